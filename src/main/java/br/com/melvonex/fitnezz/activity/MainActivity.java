/*
 * Hosts the signed-in area: a navigation drawer swaps fragments into the content area, and each
 * fragment receives the logged-in user's ID as an argument. The ID comes from the starting intent.
 * When it is absent, the session is treated as expired; otherwise the drawer header is filled from
 * the stored user and the evaluation list is shown first. Every fragment swap is added to the back
 * stack, and the back button uses the stack's size to decide between popping a fragment and asking
 * to leave the app.
 */
package br.com.melvonex.fitnezz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import br.com.melvonex.R;
import app.ui.FormActivity;
import app.fragments.EvaluationListFragment;
import app.fragments.GroupInfoFragment;
import app.fragments.SocialMediaFragment;
import app.dao.UserRepository;
import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.User;
import br.com.melvonex.fitnezz.session.Session;
import br.com.melvonex.fitnezz.session.SessionManager;

import com.google.android.gms.ads.MobileAds;

public class MainActivity extends FormActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read once in onCreate; -1 means the intent carried no ID.
     */
    private long userId;

    private void setupDrawer(Toolbar toolbar) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    private void showDefaultFragment() {
        Bundle bundle = new Bundle();
        bundle.putLong(getString(R.string.logged_user_id), userId);
        EvaluationListFragment fragment = new EvaluationListFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_main, fragment);
        // This is the first back-stack entry, which onBackPressed treats as the bottom: with only
        // it left, back asks to exit instead of popping to an empty content area.
        transaction.addToBackStack(EvaluationListFragment.class.getName());
        transaction.commit();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setCheckedItem(R.id.nav_evaluation);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        Fragment fragment = null;
        // Kept as the app name when the chosen item loads no fragment, so the About and exit items
        // reset the title while leaving the shown fragment and checked item as they were.
        String title = getString(R.string.app_name);

        if (id == R.id.nav_evaluation) {
            fragment = new EvaluationListFragment();
            title = getString(R.string.evaluations_label_menu);
        } else if (id == R.id.nav_info) {
            fragment = new GroupInfoFragment();
            title = getString(R.string.info_label_menu);
        } else if (id == R.id.nav_social_media) {
            fragment = new SocialMediaFragment();
            title = getString(R.string.social_media_label_menu);
        } else if (id == R.id.nav_about) {
            startWithTransition(new Intent(this, AboutActivity.class));
        } else if (id == R.id.nav_exit) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder
                    .setTitle(R.string.logout_title)
                    .setPositiveButton(R.string.logout_confirm, (dialog, which) -> {
                        SessionManager sessionManager = new SessionManager(getApplicationContext());
                        sessionManager.logoutUser();
                    })
                    .setNegativeButton(R.string.logout_cancel, (dialog, which) -> dialog.dismiss())
                    .show();
        }

        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putLong(getString(R.string.logged_user_id), userId);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_main, fragment);
            // Each selection pushes another entry, even for the item already shown, so repeated
            // taps deepen the stack that back later pops.
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commit();

            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setCheckedItem(id);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        setTitle(title);

        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // Count 1 means only the default list remains; e.g. open Info (count 2), back pops to
            // 1, and the next back shows the exit dialog.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.exit_title))
                        .setMessage(getString(R.string.exit_description))
                        .setPositiveButton(getString(R.string.exit_confirm), (dialog, which) -> finish())
                        .setNegativeButton(getString(R.string.exit_cancel), (dialog, which) -> dialog.dismiss())
                        .show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Initialised with the app's ad ID each time this screen is created.
        MobileAds.initialize(this, getString(R.string.app_ad_id));

        setupDrawer(toolbar);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Intent callingIntent = getIntent();
        // -1 is the default when the starting intent has no logged_user_id extra.
        userId = callingIntent.getLongExtra(getString(R.string.logged_user_id), -1);
        if (userId != -1) {
            DaoSession daoSession = ((Session) getApplication()).getDaoSession();
            UserRepository userRepository = new UserRepository(daoSession);
            User user = userRepository.findById(userId);

            // The drawer header is the navigation view's first header view; its email and name
            // views are filled from the stored user.
            View headerView = navigationView.getHeaderView(0);
            ImageView userProfile = headerView.findViewById(R.id.logged_user_profile);

            userProfile.setImageResource(R.mipmap.ic_profile_man);
            setTextInView(R.id.logged_user_email, user.getEmail(), headerView);
            setTextInView(R.id.logged_user_name, user.getName(), headerView);

            showDefaultFragment();
        } else {
            // No fragment is shown in this branch; handling the missing user is left to the
            // inherited handleExpiredSession.
            handleExpiredSession();
        }
    }

}
