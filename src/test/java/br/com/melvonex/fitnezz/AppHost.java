/*
 * Prints the app's first screens instead of asserting anything. It resolves the package's launch
 * intent and builds that activity through setup. It then waits 1500 ms of wall time and drains the
 * main looper, and builds whatever activity the first one started. Finally it walks the view tree
 * depth first and prints the class name and text of each visible text view.
 */
package br.com.melvonex.fitnezz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric as the app's host: starts the launcher activity that the manifest names, waits out
 * its timer, and prints the screen that opened with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = launch(launch);
        // The looper is drained after the sleep, so tasks that are already due on the main thread
        // run before the started intent is read.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null if the launcher started nothing, and launch then
        // fails with NullPointerException.
        Activity screen = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class named by the intent's component is loaded by reflection. asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views exist when they are printed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so an empty input still shows its label. A
            // view with neither is not printed.
            CharSequence value = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (value != null && value.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + value);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
