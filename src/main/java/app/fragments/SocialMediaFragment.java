/*
 * Fills a screen with four buttons; each opens a web address from a string resource and carries a
 * left-side icon from a drawable resource. onCreateView stores the inflated view in rootView
 * first, because both helpers find their button through it.
 */
package app.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.melvonex.R;

/**
 * A fragment that shows the social media
 */
public class SocialMediaFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_social_media, container, false);

        setupSocialButton(R.id.social_insta_button, R.string.instagram_url, R.drawable.social_instagram);
        setupSocialButton(R.id.social_spotify_button, R.string.spotify_url, R.drawable.social_spotify);
        setupSocialButton(R.id.social_facebook_button, R.string.facebook_url, R.drawable.social_fb);
        setupSocialButton(R.id.social_google_play_button, R.string.google_play_url, R.drawable.social_play);

        return rootView;
    }

    private void setupSocialButton(int componentId, int urlId, int drawableId) {
        AppCompatButton button = rootView.findViewById(componentId);
        button.setOnClickListener((view) -> {
            // The address is read from resources on each click; if no installed app handles the
            // view intent, startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlId)));
            startActivity(intent);
        });
        setButtonIcon(componentId, drawableId);
    }

    private void setButtonIcon(int componentId, int drawableIcon) {
        AppCompatButton button = rootView.findViewById(componentId);
        Drawable iconDraw;
        // API 21 and later load the icon through AppCompatResources with the view's context; older
        // releases use ResourcesCompat with no theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconDraw = AppCompatResources.getDrawable(rootView.getContext(), drawableIcon);
        } else {
            iconDraw = ResourcesCompat.getDrawable(rootView.getResources(), drawableIcon, null);
        }

        // The icon goes on the left at its own size, and the other three sides are cleared.
        button.setCompoundDrawablesWithIntrinsicBounds(iconDraw, null, null, null);
    }

}
