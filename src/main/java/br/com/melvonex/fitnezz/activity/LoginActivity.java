/*
 * Signs a user in. The sign-in button validates the email and password fields and looks the pair
 * up through a UserRepository built on the application's DaoSession. On a match it records the
 * user's ID in a login session and opens the main screen with that ID as an extra. The other two
 * buttons only open the account-creation and password-recovery screens.
 */
package br.com.melvonex.fitnezz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import br.com.melvonex.R;
import app.ui.FormActivity;
import app.dao.UserRepository;
import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.User;
import br.com.melvonex.fitnezz.session.Session;
import br.com.melvonex.fitnezz.session.SessionManager;

public class LoginActivity extends FormActivity {

    private UserRepository userRepository;
    /**
     * Assigned only after a successful sign-in; null before that.
     */
    SessionManager sessionManager;

    private void setupCreateAccountButton() {
        Button createAccountButton = findViewById(R.id.button_create_account);

        createAccountButton.setOnClickListener(view ->
                openActivity(view, CreateAccountActivity.class));
    }

    private void setupForgotPasswordButton() {
        Button forgotPasswordButton = findViewById(R.id.button_forgot_password);

        forgotPasswordButton.setOnClickListener(view ->
                openActivity(view, SearchAccountActivity.class));
    }

    private void setupSignInButton() {
        Button signInButton = findViewById(R.id.sign_button);

        signInButton.setOnClickListener(view -> {
            // A new repository is built on every click from the DaoSession held by the application
            // object, which must be a Session.
            DaoSession daoSession = ((Session) getApplication()).getDaoSession();
            userRepository = new UserRepository(daoSession);

            if (validateFields()) {
                String email = getInputText(R.id.field_email);
                String password = getInputText(R.id.field_password);
                User loggedUser = userRepository.findByEmailAndPassword(email, password);

                if (loggedUser == null) {
                    Toast.makeText(view.getContext(), R.string.incorrect_email_or_password, Toast.LENGTH_SHORT).show();
                } else {
                    // finish() only marks this screen for closing, so the session and navigation
                    // code below still runs; the login screen then does not stay in the back
                    // stack.
                    finish();
                    overridePendingTransition(R.anim.ali_slide_from_left, R.anim.ali_slide_to_right);

                    Long userID = loggedUser.getId();
                    this.sessionManager = new SessionManager(getApplicationContext());
                    this.sessionManager.createLoginSession(userID);

                    Intent intent = new Intent(view.getContext(), MainActivity.class);
                    intent.putExtra(getString(R.string.logged_user_id), userID);
                    startWithTransition(intent);
                }
            }
        });
    }

    private boolean validateFields() {
        // Both validators run before the && so each field shows its own error state, even when the
        // first one already failed.
        boolean emailValid = isEmailFieldValid(R.id.field_email, R.id.input_layout_email);
        boolean passwordValid = isPasswordFieldValid(R.id.field_password, R.id.input_layout_password);

        return emailValid && passwordValid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setupCreateAccountButton();
        setupForgotPasswordButton();
        setupSignInButton();
        setFieldIcon(R.id.field_email, R.drawable.ic_mail);
    }

}
