/*
 * Helpers shared by the screen tests, which also inherit the Robolectric runner from here. The
 * database is reached through the Session application, and users are saved through UserRepository.
 * Intents carry the user id under a key that is itself a string resource. Every start and click
 * drains the main looper, so work posted by the activity finishes before the test asserts.
 */
package br.com.melvonex.fitnezz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dao.UserRepository;
import br.com.melvonex.R;
import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.User;
import br.com.melvonex.fitnezz.session.Session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for driving the app's screens in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected static DaoSession db() {
        // Works only while the test application is Session; any other application fails the cast.
        return ((Session) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    protected static String str(int id, Object... args) {
        // Extra arguments fill the format placeholders of the resource string.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    protected static long saveUser(String name, String email, String password) {
        // Returns the id that UserRepository.save gives the new row, which tests pass on as the
        // logged user id.
        return new UserRepository(db()).save(new User(name, email, password));
    }

    protected static Intent forUser(Class<?> screen, long userId) {
        // Activities and tests both read this key from the same string resource, so changing the
        // resource moves both together.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(str(R.string.logged_user_id), userId);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the full lifecycle up to visible, and the idle that follows lets anything
        // posted during creation run before the test looks.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No idle is needed here: setText runs the field's text watchers synchronously, and the next
     * click idles anyway.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static CharSequence error(Activity activity, int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    /** The next screen that the activity started must be the given one; returns its intent. */
    protected static Intent opened(Activity activity, Class<?> screen) {
        // Consumes the intent, so a second call sees the next one. If nothing was started the
        // intent is null and the check fails with NullPointerException rather than an assertion
        // message.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
