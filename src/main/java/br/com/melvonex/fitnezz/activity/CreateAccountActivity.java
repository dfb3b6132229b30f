/*
 * Registers a new user. A button click runs every form check. When all checks pass and the email
 * is not stored yet, the user is saved, a login session is started with the new id, and
 * MainActivity opens on a fresh task. An email that is already stored only shows a toast. Field
 * errors are set and cleared through FormActivity helpers.
 */
package br.com.melvonex.fitnezz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.Toast;

import app.dao.UserRepository;

import br.com.melvonex.R;
import app.ui.FormActivity;
import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.User;
import br.com.melvonex.fitnezz.session.Session;
import br.com.melvonex.fitnezz.session.SessionManager;

public class CreateAccountActivity extends FormActivity {

    /**
     * Built on the first valid submit from the application's DaoSession, so it stays null until
     * then.
     */
    private UserRepository userRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupCreateButton();
    }

    private void setupCreateButton() {
        Button button = findViewById(R.id.create_account_button);
        button.setOnClickListener((view) -> {
            boolean isFormValid = validateForm();

            if (isFormValid) {
                User user = new User(
                        getInputText(R.id.name_user),
                        getInputText(R.id.email_user),
                        getInputText(R.id.password_user));

                // The application object must be a Session for this cast to work.
                Session session = (Session)getApplication();
                DaoSession daoSession = session.getDaoSession();
                userRepository = new UserRepository(daoSession);

                boolean hasEmail = userRepository.existsByEmail(user.getEmail());
                if (!hasEmail) {
                    // The returned id feeds both the login session and the MainActivity extra.
                    long userId = userRepository.save(user);

                    Toast.makeText(view.getContext(), R.string.account_has_been_created, Toast.LENGTH_LONG).show();
                    // This screen finishes with a slide animation before MainActivity is started.
                    finish();
                    overridePendingTransition(R.anim.ali_slide_from_left, R.anim.ali_slide_to_right);

                    SessionManager sessionManager = new SessionManager(getApplicationContext());
                    sessionManager.createLoginSession(userId);
                    Intent intent = new Intent(view.getContext(), MainActivity.class);
                    intent.putExtra(getString(R.string.logged_user_id), userId);
                    // These flags remove any activities above an existing MainActivity and start
                    // it as a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startWithTransition(intent);
                } else {
                    Toast.makeText(view.getContext(), R.string.email_already_exists, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private boolean validateForm() {
        // Each check runs in its own statement so all fields show their errors at once; a single
        // && chain would stop at the first false and skip the rest.
        boolean isNameValid = validateRequired(
                R.id.name_user,
                R.id.name_user_layout,
                R.string.required_field);
        boolean isEmailValid = isEmailFieldValid(
                R.id.email_user,
                R.id.email_user_layout);
        boolean arePasswordOkay = validatePasswords();

        return isNameValid && isEmailValid && arePasswordOkay;
    }

    private boolean validatePasswords() {
        boolean isPasswordValid = validateRequired(
                R.id.password_user,
                R.id.password_user_layout,
                R.string.required_field);
        boolean isPasswordConfirmationValid = validateRequired(
                R.id.confirm_password_user,
                R.id.confirm_password_user_layout,
                R.string.required_field);

        // An empty field ends the check here, before matching or complexity.
        if (isPasswordValid && isPasswordConfirmationValid) {
            String password = getInputText(R.id.password_user);
            String passwordConfirmation = getInputText(R.id.confirm_password_user);

            // This is an exact, case-sensitive match, so "Abc1" and "abc1" count as different.
            boolean arePasswordsValid = password.equals(passwordConfirmation);

            if (!arePasswordsValid) {
                // On a mismatch, the error goes only on the first field and the confirmation's
                // error is cleared.
                return checkPasswordsMatch(R.id.password_user_layout, R.id.confirm_password_user_layout);
            } else {
                clearError(R.id.password_user_layout);
                clearError(R.id.confirm_password_user_layout);
                // Complexity is judged only for matching passwords, with any error shown on the
                // first field.
                return validatePassword(R.id.password_user_layout, password);
            }
        }

        return false;
    }

    private boolean validatePassword(int errorFieldId, String value) {
        boolean isPasswordStrong = isPasswordComplex(value);

        if (!isPasswordStrong) {
            showErrorRes(errorFieldId, R.string.password_complexity_error);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Always returns false, so validatePasswords can return its result directly.
     */
    private boolean checkPasswordsMatch(int mainFieldError, int confirmationFieldError) {
        showErrorRes(mainFieldError, R.string.password_must_be_identical);
        clearError(confirmationFieldError);

        return false;
    }

}
