/*
 * Drives the account screens end to end: creating an account, signing in, finding an account and
 * replacing its password, logging out, and being sent to login when no user id arrives. Each test
 * saves its users through the shared helpers, types into fields by id and clicks. It then checks
 * the errors on the TextInputLayouts, the latest toast, the next started activity, and the
 * database rows or session preferences those actions left behind.
 */
package br.com.melvonex.fitnezz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.dao.UserRepository;
import br.com.melvonex.R;
import br.com.melvonex.fitnezz.ScreenTest;
import br.com.melvonex.fitnezz.entity.User;
import br.com.melvonex.fitnezz.session.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountsTest extends ScreenTest {

    /**
     * Overwrites all four fields before each submit, so one screen can serve several attempts in a
     * row.
     */
    private static void fillAccount(CreateAccountActivity screen, String name, String email,
                                    String password, String confirmation) {
        type(screen, R.id.name_user, name);
        type(screen, R.id.email_user, email);
        type(screen, R.id.password_user, password);
        type(screen, R.id.confirm_password_user, confirmation);
        click(screen, R.id.create_account_button);
    }

    @Test
    public void createAccountSavesUserLogsInAndOpensMain() {
        // The create-account screen needs no extras.
        CreateAccountActivity screen = start(CreateAccountActivity.class, new Intent());
        // The email is typed in mixed case and is expected back from the database in lower case.
        fillAccount(screen, "Ana", "Ana@Mail.com", "secret1", "secret1");

        Intent main = opened(screen, MainActivity.class);
        // A missing extra yields -1, which finds no user, so the assertions after it cannot pass
        // by accident.
        long id = main.getLongExtra(str(R.string.logged_user_id), -1);
        User user = new UserRepository(db()).findById(id);
        assertEquals("ana@mail.com", user.getEmail());
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        // The session map is keyed by the literal userID, the key SessionManager writes.
        assertEquals(Long.valueOf(id), session.getUserDetails().get("userID"));
    }

    @Test
    public void createAccountRefusesInvalidForms() {
        CreateAccountActivity screen = start(CreateAccountActivity.class, new Intent());
        // With every field empty, all four layouts must show the required-field error at once, so
        // validation does not stop at the first bad field.
        fillAccount(screen, "", "", "", "");
        String required = str(R.string.required_field);
        assertEquals(required, error(screen, R.id.name_user_layout));
        assertEquals(required, error(screen, R.id.email_user_layout));
        assertEquals(required, error(screen, R.id.password_user_layout));
        assertEquals(required, error(screen, R.id.confirm_password_user_layout));

        // An address without an at sign is refused on the email layout.
        fillAccount(screen, "Ana", "ana.mail.com", "secret1", "secret1");
        assertEquals(str(R.string.invalid_email), error(screen, R.id.email_user_layout));

        // A mismatched confirmation is reported on the password layout, not on the confirmation
        // layout.
        fillAccount(screen, "Ana", "ana@mail.com", "secret1", "secret2");
        assertEquals(str(R.string.password_must_be_identical), error(screen, R.id.password_user_layout));

        // Three weak values are refused: five characters of letters and digits, seven letters only
        // and seven digits only. The seven-character secret1 passes.
        for (String weak : new String[]{"abc12", "abcdefg", "1234567"}) {
            fillAccount(screen, "Ana", "ana@mail.com", weak, weak);
            assertEquals(str(R.string.password_complexity_error), error(screen, R.id.password_user_layout));
        }
        // None of the refused submits may have opened another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The stored email differs from the typed one only in case, so the duplicate check must
        // ignore case. A toast reports the clash and no second row is written.
        saveUser("Ana", "Ana@Mail.com", "secret1");
        fillAccount(screen, "Other", "ANA@mail.com", "secret2", "secret2");
        assertEquals(str(R.string.email_already_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db().getDao(User.class).count());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void loginChecksTheFieldsAndOpensMainWithTheUsersHeader() {
        long id = saveUser("Ana", "Ana@Mail.com", "secret1");
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Index 0 of the compound drawables is the left one, which the email field must have.
        assertNotNull(((TextView) login.findViewById(R.id.field_email)).getCompoundDrawables()[0]);

        // Submitting with both fields empty flags both fields.
        click(login, R.id.sign_button);
        assertEquals(str(R.string.required_field), error(login, R.id.input_layout_email));
        assertEquals(str(R.string.required_field), error(login, R.id.input_layout_password));

        type(login, R.id.field_email, "ana@mail.com");
        // A wrong password gives a toast and opens nothing.
        type(login, R.id.field_password, "wrong1");
        click(login, R.id.sign_button);
        assertEquals(str(R.string.incorrect_email_or_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Only the password is retyped; the email from before stays in its field.
        type(login, R.id.field_password, "secret1");
        click(login, R.id.sign_button);
        Intent main = opened(login, MainActivity.class);
        // The intent that opens main carries the id that saveUser returned, and the login also
        // stored a session.
        assertEquals(id, main.getLongExtra(str(R.string.logged_user_id), -1));
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());

        MainActivity screen = start(MainActivity.class, main);
        NavigationView nav = screen.findViewById(R.id.nav_view);
        TextView name = nav.getHeaderView(0).findViewById(R.id.logged_user_name);
        TextView email = nav.getHeaderView(0).findViewById(R.id.logged_user_email);
        assertEquals("Ana", name.getText().toString());
        assertEquals("ana@mail.com", email.getText().toString());
    }

    @Test
    public void forgotPasswordFindsTheUserAndReplacesThePassword() {
        long id = saveUser("Ana", "ana@mail.com", "secret1");
        SearchAccountActivity search = start(SearchAccountActivity.class, new Intent());
        // An unknown email gives the user_not_found toast and stays on the search screen.
        type(search, R.id.field_email, "bob@mail.com");
        click(search, R.id.search_account_button);
        assertEquals(str(R.string.user_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        type(search, R.id.field_email, "ANA@mail.com");
        click(search, R.id.search_account_button);
        // The reset screen is built from the intent the search screen started. Its label must be
        // the resource string formatted with the found user's name.
        CreateNewPasswordActivity reset = start(CreateNewPasswordActivity.class,
                opened(search, CreateNewPasswordActivity.class));
        assertEquals(str(R.string.label_create_new_password, "Ana"),
                ((TextView) reset.findViewById(R.id.label_create_new_password)).getText().toString());

        // The reset screen applies the same complexity rule as account creation.
        type(reset, R.id.password_user, "short");
        type(reset, R.id.confirm_password_user, "short");
        click(reset, R.id.create_new_password_button);
        assertEquals(str(R.string.password_complexity_error), error(reset, R.id.password_user_layout));

        type(reset, R.id.password_user, "newer22");
        type(reset, R.id.confirm_password_user, "newer22");
        click(reset, R.id.create_new_password_button);
        // A valid new password sends the user back to login.
        opened(reset, LoginActivity.class);
        // Detaching the cached User entities makes the lookups below read the rows again rather
        // than reuse objects already in memory.
        db().getDao(User.class).detachAll();
        UserRepository users = new UserRepository(db());
        // The old password must no longer match, and the new one must find the same id.
        assertNull(users.findByEmailAndPassword("ana@mail.com", "secret1"));
        assertEquals(Long.valueOf(id), users.findByEmailAndPassword("ana@mail.com", "newer22").getId());
    }

    @Test
    public void logoutClearsTheSessionAndShowsLogin() {
        long id = saveUser("Ana", "ana@mail.com", "secret1");
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Both a stored session and a user id extra are set up, as they would be after a real
        // login.
        session.createLoginSession(id);
        MainActivity main = start(MainActivity.class, forUser(MainActivity.class, id));
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The exit item is selected directly, without opening the drawer, and must first ask for
        // confirmation.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_exit));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(str(R.string.logout_title), shadowOf(dialog).getTitle().toString());
        // Confirming logs out. The test then checks that the separate SessionManager sees an empty
        // preferences file, because both instances read the same file.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(session.isLoggedIn());
        // The login intent is read from the application's started activities, and it must carry
        // CLEAR_TASK, which matches what logoutUser builds.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void screensWithoutAUserShowTheLogin() {
        // Each of these screens, started without a user id extra, must toast session_has_expired,
        // finish itself and open login.
        for (Class<? extends android.app.Activity> screen : new Class[]{MainActivity.class,
                FormMeasureActivity.class, EvaluationResultActivity.class}) {
            android.app.Activity activity = start(screen, new Intent());
            assertEquals(str(R.string.session_has_expired), ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
            opened(activity, LoginActivity.class);
        }
    }
}
