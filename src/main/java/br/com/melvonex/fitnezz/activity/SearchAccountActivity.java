/*
 * Finds an account by email for password recovery. After the email field passes validation, the
 * user is looked up through a UserRepository on the application's DaoSession. A match opens the
 * new-password screen with the user's ID under the same logged_user_id key the main screen uses.
 */
package br.com.melvonex.fitnezz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.Toast;

import br.com.melvonex.R;
import app.ui.FormActivity;
import app.dao.UserRepository;
import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.User;
import br.com.melvonex.fitnezz.session.Session;

public class SearchAccountActivity extends FormActivity {

    private UserRepository userRepository;

    private void setupSearchButton() {
        Button searchAccountButton = findViewById(R.id.search_account_button);


        searchAccountButton.setOnClickListener(view -> {
            if (validateEmail()) {
                DaoSession daoSession = ((Session) getApplication()).getDaoSession();
                // Rebuilt on every click from the application's DaoSession, which requires the
                // application object to be a Session.
                userRepository = new UserRepository(daoSession);
                String email = getInputText(R.id.field_email);
                User user = userRepository.findByEmail(email);

                if (user != null) {
                    Intent intent = new Intent(view.getContext(), CreateNewPasswordActivity.class);
                    // This screen is not finished, so going back from the new-password screen
                    // returns here.
                    intent.putExtra(getString(R.string.logged_user_id), user.getId());
                    startWithTransition(intent);
                } else {
                    // An unknown email only shows a long toast; the entered text is left in the
                    // field.
                    Toast.makeText(view.getContext(), R.string.user_not_found, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private boolean validateEmail() {
        return isEmailFieldValid(R.id.field_email, R.id.layout_email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_account);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupSearchButton();
    }

}
