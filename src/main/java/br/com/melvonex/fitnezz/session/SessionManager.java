/*
 * The only session state is the user id, stored under userID in a private preferences file named
 * session. A user counts as logged in whenever that key exists, whatever its value.
 * createLoginSession writes the id, getUserDetails reads it into a one-entry map, and logoutUser
 * wipes the whole file before opening LoginActivity.
 */
package br.com.melvonex.fitnezz.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import br.com.melvonex.fitnezz.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the logged user's id in shared preferences.
 */
public class SessionManager {

    private static final String PREFERENCES = "session";
    private static final String KEY_USER_ID = "userID";

    private final Context context;
    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void createLoginSession(Long userId) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // an isLoggedIn call right after already sees the id. A null userId fails on unboxing.
        preferences.edit().putLong(KEY_USER_ID, userId).apply();
    }

    public boolean isLoggedIn() {
        return preferences.contains(KEY_USER_ID);
    }

    public Map<String, Long> getUserDetails() {
        Map<String, Long> user = new HashMap<>();
        // When no id is stored the map holds -1, never null, so check isLoggedIn first.
        user.put(KEY_USER_ID, preferences.getLong(KEY_USER_ID, -1));
        return user;
    }

    /**
     * Clears the session and shows the login screen.
     */
    public void logoutUser() {
        preferences.edit().clear().apply();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a context that is not an activity start the screen. CLEAR_TASK drops the
        // existing back stack, so back does not return to a screen that needs the user.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
