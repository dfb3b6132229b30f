/*
 * Robolectric tests of SplashActivity's routing. It opens LoginActivity after its timer when no
 * session is saved, and MainActivity with the saved user id when one is.
 */
package br.com.melvonex.fitnezz.activity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import br.com.melvonex.R;
import br.com.melvonex.fitnezz.ScreenTest;
import br.com.melvonex.fitnezz.session.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ScreenTest {

    @Test
    public void splashWithoutSessionOpensLoginAfterItsTimer() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls for up to 5 seconds of real time, every 100 ms, and stops as soon as the splash
        // has started an activity.
        for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
        }
        opened(splash, LoginActivity.class);
    }

    @Test
    public void splashWithSavedSessionOpensMainWithThatUser() {
        // The session must be saved before the splash is built, so that the splash finds user 7
        // when it starts.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(7L);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = opened(splash, MainActivity.class);
        assertEquals(7L, main.getLongExtra(str(R.string.logged_user_id), -1));
    }
}
