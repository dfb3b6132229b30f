/*
 * Chooses the first real screen. With a stored login session it goes straight to the main screen
 * with the saved user ID; otherwise it shows the splash layout for one second and then opens the
 * login screen. Both paths finish the splash so it does not stay behind in the back stack.
 */
package br.com.melvonex.fitnezz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import br.com.melvonex.R;
import br.com.melvonex.fitnezz.session.SessionManager;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

    /**
     * Only created on the not-logged-in path; stays null when a stored session skips the delay.
     */
    private Timer taskTimer;

    private class RedirectToLoginTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's own background thread after the 1000 ms delay, not on the main
            // thread.
            SplashActivity.this.finish();
            SplashActivity.this.overridePendingTransition(R.anim.ali_slide_from_left, R.anim.ali_slide_to_right);
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.overridePendingTransition(R.anim.ali_slide_from_right, R.anim.ali_slide_to_left);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SessionManager sessionManager = new SessionManager(getApplicationContext());

        if (sessionManager.isLoggedIn()) {
            finish();
            overridePendingTransition(R.anim.ali_slide_from_left, R.anim.ali_slide_to_right);

            Map<String, Long> user = sessionManager.getUserDetails();
            Intent intent = new Intent(this, MainActivity.class);
            // The user ID is read from the session map under the key "userID"; CLEAR_TOP and
            // NEW_TASK are set just as on the login redirect.
            intent.putExtra(getString(R.string.logged_user_id), user.get("userID"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            taskTimer = new Timer();
            taskTimer.schedule(new RedirectToLoginTask(), 1000);
        }

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early stops the pending redirect and ends the timer's thread.
        if (taskTimer != null) taskTimer.cancel();
        super.onDestroy();
    }

}
