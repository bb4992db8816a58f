/*
 * Extends the password login with other login modes and handles the outcomes of a login. onCreate
 * reads the saved login mode; for any mode other than "userPass" it hides the password field and
 * button and adds ConfigLoadFragment, which reports back through the LoginActions callbacks.
 * ResponseHandler then drives the LoginScreen methods: success, refusal, retry and fingerprint
 * failure.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.EasyModeManager;

import app.auth.BaseLoginHostFragment;
import app.auth.ConfigLoadFragment;
import app.auth.SecurityPreferencesFragment;
import app.messages.ResponseHandler;

/**
 * The login page that the app opens (RoutingActivity, AbstractActivity, MessageFlowManager, the
 * fingerprint helper...). Its form, the root and signature check (openUserPreferences) and the
 * button wiring (registerSmsReceiver) are LoginActivity's; ResponseHandler hands it the accepted
 * login, which opens the main menu. A login mode other than the password (PIN, pattern, fingerprint)
 * is shown by BaseLoginHostFragment's host, ConfigLoadFragment, whose LoginActions this page is.
 */
public class MainLoginActivity extends LoginActivity implements ResponseHandler.LoginScreen, BaseLoginHostFragment.LoginActions {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved mode the default "userPass" applies, so a fresh install shows the plain
        // password form.
        String mode = PreferenceManager.getDefaultSharedPreferences(this).getString(SecurityPreferencesFragment.LOGIN_MODE_KEY, "userPass");
        if (!"userPass".equals(mode)) {
            // the mode's fragment takes the password (sent as a PIN or pattern in this mode) in its own form
            findViewById(R.id.txt_password).setVisibility(View.GONE);
            findViewById(R.id.login_button).setVisibility(View.GONE);
            // On re-creation the fragment manager restores the fragment by itself, and adding it
            // again would put a second copy in the container.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.login_mode_container, new ConfigLoadFragment(this)).commit();
            }
        }
    }

    /** The PIN or pattern is in the session (BaseLoginFragment.saveCredentials, with the kept user name): the form's login. */
    @Override
    public void onConfigReceived(ApplicationConfig config) {
        sendFinisherResult();
    }

    @Override
    public void onFingerprintSelected() {
    }

    @Override
    public void onLoginRequested() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onModeSwitched() {
    }

    /**
     * The login reply was accepted: the main menu opens, HomeTabWidget in the standard mode and
     * EmbMainActivity in the easy mode (on the first login the easy mode's forced first password change,
     * EmbFirstPasswordModificationActivity, which then opens EmbMainActivity), and this page closes.
     * The logout flag of row 1 is cleared first, as logout() sets it (the main menu leaves at once while
     * it is set); on a returning user's login MessageFlowManager.onLoginSuccess clears it too.
     */
    @Override
    public void onLoginSuccess() {
        // Row 1 of the application config holds the logout and first-login flags read below, and
        // it is written back before the menu starts.
        ApplicationConfig config = getConfigDao(this).queryForId(1);
        config.setLogout(false);
        getConfigDao(this).update(config);
        // The standard mode always gets HomeTabWidget, whatever isFirstLogin says; only in the
        // easy mode does the first-login flag choose between the two pages.
        Class<?> menu = !new EasyModeManager(this).isEasyMode() ? HomeTabWidget.class
                : config.isFirstLogin() ? EmbFirstPasswordModificationActivity.class : EmbMainActivity.class;
        Intent intent = new Intent(this, menu);
        // CLEAR_TOP removes any activities above an existing instance of the menu in its task, and
        // NEW_TASK places the menu in the task for its affinity, creating that task if needed;
        // finish then drops this login page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /** The bank refused the login: it says so, and the login form is shown again with both fields emptied. */
    @Override
    public void onLoginPrompt() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.response_login_failed_retry));
        startLoginAndFinish();
    }

    /** Only the password is typed again. */
    @Override
    public void onLoginRetry() {
        // With no password field there is nothing to clear, and the user name is left as typed
        // either way.
        if (passwordField != null) {
            passwordField.setText("");
        }
    }

    /** A failed fingerprint falls back to the password form. */
    @Override
    public void onFingerprintFailed() {
        onLoginPrompt();
    }
}
