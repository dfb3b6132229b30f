/*
 * Robolectric tests of MainActivity's navigation drawer, info guide, social links and about page.
 * Each test starts MainActivity for a freshly saved user. Items are picked by calling
 * onNavigationItemSelected directly, and settle then runs the drawer's close slide to its end.
 * Started activities are read from the intents MainActivity sends. The first test also walks the
 * back stack down to the exit dialog.
 */
package br.com.melvonex.fitnezz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.fragments.EvaluationListFragment;
import app.fragments.GroupInfoFragment;
import app.fragments.SocialMediaFragment;
import br.com.melvonex.R;
import br.com.melvonex.fitnezz.ScreenTest;

import com.google.android.gms.ads.AdView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NavigationTest extends ScreenTest {

    private static MainActivity main() {
        long id = saveUser("Ana", "ana@mail.com", "secret1");
        return start(MainActivity.class, forUser(MainActivity.class, id));
    }

    /**
     * Feeds the drawer's real menu item to the activity's handler, as a tap would, then waits out
     * the drawer slide that the handler starts.
     */
    private static void navigate(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        settle(main.findViewById(R.id.drawer_layout));
    }

    /** Lets the drawer finish its slide; Robolectric draws no frames that would advance it. */
    private static void settle(DrawerLayout drawer) {
        // Moves the simulated clock past the slide. computeScroll then runs the drag step a frame
        // would normally run, so the drawer lands fully open or closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerItemsShowTheirScreensAndBackAsksToExit() {
        MainActivity main = main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Each entry holds a menu id, the fragment class expected in content_main, and the title
        // string expected for that screen.
        Object[][] items = {
                {R.id.nav_info, GroupInfoFragment.class, R.string.info_label_menu},
                {R.id.nav_social_media, SocialMediaFragment.class, R.string.social_media_label_menu},
                {R.id.nav_evaluation, EvaluationListFragment.class, R.string.evaluations_label_menu}};
        for (Object[] item : items) {
            // Opened without animation before each pick, so the closed-drawer check below shows
            // that the pick closed it.
            drawer.openDrawer(Gravity.START, false);
            settle(drawer);
            navigate(main, (Integer) item[0]);
            assertEquals(item[1], main.getSupportFragmentManager()
                    .findFragmentById(R.id.content_main).getClass());
            assertEquals((int) (Integer) item[0], nav.getCheckedItem().getItemId());
            assertEquals(str((Integer) item[2]), main.getTitle().toString());
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }

        drawer.openDrawer(Gravity.START, false);
        settle(drawer);
        // With the drawer open, back only closes the drawer and leaves the fragments as they are.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // One back per navigation above leaves one entry on the stack. The next back then shows
        // the exit dialog instead of popping.
        for (int i = 0; i < items.length; i++) {
            main.onBackPressed();
        }
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(str(R.string.exit_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void infoGuideOpensEachMeasurePage() {
        MainActivity main = main();
        navigate(main, R.id.nav_info);
        AdView ad = main.findViewById(R.id.adView);
        // With this AdView, isLoading is true once loadAd was called.
        assertTrue(ad.isShown() && ad.isLoading());
        click(main, R.id.button_triceps);
        Intent intent = opened(main, InfoActivity.class);
        assertEquals("TRICEPS", intent.getStringExtra(str(R.string.chosen_info)));

        InfoActivity info = start(InfoActivity.class, intent);
        // Index 0 is the title, 1 the body (compared after trim), and 2 the source, which is
        // formatted into label_source_unformatted.
        String[] triceps = info.getResources().getStringArray(R.array.triceps_array);
        assertEquals(triceps[0], text(info, R.id.text_title_info));
        assertEquals(triceps[1], text(info, R.id.text_info).trim());
        assertEquals(str(R.string.label_source_unformatted, triceps[2]), text(info, R.id.text_source_info));
        ImageView image = info.findViewById(R.id.image_info);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(R.drawable.ic_triceps, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(((AdView) info.findViewById(R.id.adView)).isLoading());

        // The BMI page has no picture, so its image view is hidden.
        InfoActivity bmi = start(InfoActivity.class, new Intent(main, InfoActivity.class)
                .putExtra(str(R.string.chosen_info), "BODY_MASS_INDEX"));
        assertEquals(View.GONE, bmi.findViewById(R.id.image_info).getVisibility());
        assertEquals(str(R.string.body_mass_index), text(bmi, R.id.text_title_info));
    }

    @Test
    public void socialButtonsOpenTheirPages() {
        MainActivity main = main();
        navigate(main, R.id.nav_social_media);
        TextView instagram = main.findViewById(R.id.social_insta_button);
        // Index 0 is the left drawable.
        assertNotNull(instagram.getCompoundDrawables()[0]);
        instagram.performClick();
        // getNextStartedActivity removes the intent it returns.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(str(R.string.instagram_url), view.getDataString());
    }

    @Test
    public void aboutOpensFromTheDrawerAndShowsItsToolbar() {
        MainActivity main = main();
        navigate(main, R.id.nav_about);
        // The intent that MainActivity started is used to launch AboutActivity.
        AboutActivity about = start(AboutActivity.class, opened(main, AboutActivity.class));
        assertEquals(str(R.string.about), about.getSupportActionBar().getTitle().toString());
    }
}
