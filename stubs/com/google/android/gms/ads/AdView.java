// Stand-in for the ad service's AdView: no ad service is served here. It shows a plain box with
// the word "Ad" and keeps the request it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView showing a fixed grey box, where the library's AdView is a layout that fetches and
 * shows ads. The ad size and unit given in the layout attributes are not read here.
 */
public class AdView extends TextView {

    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest request) {
        // Only stores the request. Nothing is fetched and no listener is called, unlike the
        // library.
        this.request = request;
    }

    /** True once a request was given. */
    public boolean isLoading() {
        return request != null;
    }
}
