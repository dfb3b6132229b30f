/*
 * Lets a user set a new password. onCreate takes the user id from the intent, loads that user and
 * greets them by name. Without an id, it shows a session-expired toast and goes to LoginActivity.
 * On a valid submit, the password is set on the loaded user and saved, and the login screen opens.
 * Validation requires both fields, an exact match, and a password that passes the complexity
 * check.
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

public class CreateNewPasswordActivity extends FormActivity {

    /**
     * Both fields are set only when a user id arrived; otherwise they stay null.
     */
    private UserRepository userRepository;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_password);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // -1 is the default when the extra is absent.
        long loggedUserId = intent.getLongExtra(getString(R.string.logged_user_id), -1);

        if (loggedUserId != -1) {
            Session session = (Session) getApplication();
            DaoSession daoSession = session.getDaoSession();
            userRepository = new UserRepository(daoSession);

            user = userRepository.findById(loggedUserId);

            setText(R.id.label_create_new_password,
                    getString(R.string.label_create_new_password, user.getName()));
        } else {
            Toast.makeText(getApplicationContext(), R.string.session_has_expired, Toast.LENGTH_LONG).show();
            // onCreate does not return here, so setupSaveButton still runs; finish() only takes
            // effect once onCreate is done.
            finish();
            openActivity(getWindow()
                    .getDecorView().getRootView(), LoginActivity.class);
        }

        setupSaveButton();
    }

    private void setupSaveButton() {
        Button button = findViewById(R.id.create_new_password_button);
        button.setOnClickListener((view) -> {
            boolean isFormValid = validateForm();

            if (isFormValid) {
                String password = getInputText(R.id.password_user);
                // The user object from onCreate gets the first field's text as its password and is
                // saved through the same repository.
                user.setPassword(password);
                userRepository.save(user);

                Toast.makeText(view.getContext(), R.string.password_has_been_updated, Toast.LENGTH_LONG).show();
                finish();
                overridePendingTransition(R.anim.ali_slide_from_left, R.anim.ali_slide_to_right);
                openActivity(view, LoginActivity.class);
            }
        });
    }

    private boolean validateForm() {
        // Only the password pair is on this form, so the check is just validatePasswords.
        return validatePasswords();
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

        // An empty field ends here with false, skipping the match and complexity checks.
        if (isPasswordValid && isPasswordConfirmationValid) {
            String password = getInputText(R.id.password_user);
            String passwordConfirmation = getInputText(R.id.confirm_password_user);

            boolean arePasswordsValid = password.equals(passwordConfirmation);

            if (!arePasswordsValid) {
                // A mismatch marks only the first field and clears the confirmation's error.
                return checkPasswordsMatch(R.id.password_user_layout, R.id.confirm_password_user_layout);
            } else {
                clearError(R.id.password_user_layout);
                clearError(R.id.confirm_password_user_layout);
                // Both errors are cleared before the complexity check, which can mark the first
                // field again.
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
     * Always false, so the caller can return its result directly.
     */
    private boolean checkPasswordsMatch(int mainFieldError, int confirmationFieldError) {
        showErrorRes(mainFieldError, R.string.password_must_be_identical);
        clearError(confirmationFieldError);

        return false;
    }

}
