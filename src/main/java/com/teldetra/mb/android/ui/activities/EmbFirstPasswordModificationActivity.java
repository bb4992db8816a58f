/*
 * Shows the forced password-change screen and sends the first password modification request. The
 * three password inputs are checked by Saripaar annotation rules, and the submit button starts
 * that check. When validation passes, onSuccess builds a FirstPasswordMod from the session
 * username and the typed passwords and hands it to MobileBankingService. The first-login flag
 * lives in the ApplicationConfig row with id 1. That flag decides whether back logs out, and
 * onSessionReady clears it and moves on to the main screen.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.messages.ResponseHandler;

import app.database.OrmDaoProvider;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.OldPassword;
import com.mobsandgeeks.saripaar.annotation.OnlyContainsLatinChars;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.ClientCredentials;
import com.teldetra.mobile.client.FirstPasswordMod;

public class EmbFirstPasswordModificationActivity extends PreferenceMigrationActivity implements ResponseHandler.SessionScreen {

    /**
     * Saripaar runs rules in ascending order across all annotated fields, so the empty check on
     * this field comes first and the old-password check only at step 3.
     */
    @Required(order = 1, messageResId = R.string.validation_text_rule_empty)
    @OldPassword(order = 3, messageResId = R.string.validation_password_rule_wrong_password)
    private EditText oldPasswordInput;

    @Required(order = 4, messageResId = R.string.validation_text_rule_empty)
    @Password(order = 2, messageResId = R.string.validation_text_rule_empty)
    @TextRule(order = 6, minLength = 8, maxLength = 18, messageResId = R.string.validation_password_safe_corrupted)
    @OnlyContainsLatinChars(order = 5, messageResId = R.string.validation_text_rule_latin_chars)
    private EditText newPasswordInput;

    /**
     * Must equal the new password (step 7) before its own empty, Latin and 8–18 length rules run.
     */
    @Required(order = 8, messageResId = R.string.validation_text_rule_empty)
    @ConfirmPassword(order = 7, messageResId = R.string.validation_password_not_match_error)
    @TextRule(order = 10, minLength = 8, maxLength = 18, messageResId = R.string.validation_password_safe_corrupted)
    @OnlyContainsLatinChars(order = 9, messageResId = R.string.validation_text_rule_latin_chars)
    private EditText confirmPasswordInput;

    private final String TAG = EmbFirstPasswordModificationActivity.class.getName();

    /**
     * Reads the new password from the view by id instead of through the newPasswordInput field.
     */
    @NonNull
    private String readPassPhrase() {
        final EditText passInput = (EditText) findViewById(R.id.new_pass_input);
        return passInput.getText().toString();
    }

    /**
     * Despite its name, only binds views and click handlers; it must run after setContentView
     * because the annotated fields are filled here and the validator reads them.
     */
    private void logoutIfSessionExpired() {
        oldPasswordInput = (EditText) findViewById(R.id.old_password_input);
        newPasswordInput = (EditText) findViewById(R.id.new_pass_input);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_pass_input);
        Button backBtn = (Button) findViewById(R.id.btn_back);
        // Each button is null-checked, so a layout without it still loads.
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onBackPressed();
                }
            });
        }
        CustButton submitBtn = (CustButton) findViewById(R.id.btn_submit);
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Submit only starts validation; the outcome arrives in onSuccess or
                    // onFailure.
                    getValidator().validate();
                }
            });
        }
    }

    /**
     * Opens the main screen as a first login and closes this one straight away.
     */
    private void initActionBarView() {
        final Intent intent = new Intent(this, EmbMainActivity.class);
        intent.putExtra("firstLogin", true);
        // The main screen can report back through this receiver; this activity then ends with
        // result 114 and passes 114 on to any finisher it was itself started with.
        intent.putExtra("finisher", new ResultReceiver(null) {

            @Override
            protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                EmbFirstPasswordModificationActivity.this.setResult(114);
                EmbFirstPasswordModificationActivity.this.finish();
                if (getIntent().getExtras() != null && getIntent().getExtras().get("finisher") != null) {
                    ((ResultReceiver) getIntent().getExtras().get("finisher")).send(114, new Bundle());
                }
            }
        });
        intent.putExtra("isLogin", true);
        startActivity(intent);
        // Finishing right after startActivity takes this screen off the back stack.
        finish();
    }

    /**
     * Builds the request: the session username goes into both the request and the credentials, the
     * old password goes into the token field and the new password into the password field.
     */
    private FirstPasswordMod sendFinisherResult() {
        final FirstPasswordMod firstPassModRequest = new FirstPasswordMod();
        final String username = AppSession.getInstance().getUsername();
        firstPassModRequest.setUsername(username);
        final ClientCredentials credential = new ClientCredentials();
        final EditText oldPassInput = (EditText) findViewById(R.id.old_password_input);
        credential.setToken(oldPassInput.getText().toString());
        credential.setPassword(readPassPhrase());
        credential.setUsername(username);
        firstPassModRequest.setCredentials(credential);
        return firstPassModRequest;
    }

    private void startLoginAndFinish() {
        try {
            // Any exception thrown while sending is logged and shown in a dialog, and the screen
            // stays open.
            MobileBankingService.getInstance(this).requestFirstPasswordMod(this, sendFinisherResult());
        } catch (final Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    public void deliverResult(final Intent result) {

    }

    @Override
    public void onBackPressed() {
        final RuntimeExceptionDao<ApplicationConfig, Integer> appConfigDao = getConfigDao(this);
        // Config row 1 holds the first-login flag; while it is set, back logs the user out instead
        // of leaving the password change unfinished.
        final ApplicationConfig applicationConfig = appConfigDao.queryForId(1);
        if (applicationConfig.isFirstLogin()) {
            logout();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emb_activity_first_login_change_password);
        showActionBarResTitle(R.string.change_password_required_title, true, true);
        logoutIfSessionExpired();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The action bar home button behaves like back, so it also logs out during first
            // login.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSuccess() {
        final RuntimeExceptionDao<ApplicationConfig, Integer> appConfigDao = OrmDaoProvider.getInstance(this).getApplicationConfigDao();
        final ApplicationConfig applicationConfig = appConfigDao.queryForId(1);
        startLoginAndFinish();
        // If this is not a first login, the screen closes at once; otherwise it stays until
        // onSessionReady clears the flag.
        if (!applicationConfig.isFirstLogin()) {
            finish();
        }
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void onSessionReady() {
        final RuntimeExceptionDao<ApplicationConfig, Integer> appConfigDao = OrmDaoProvider.getInstance(this).getApplicationConfigDao();
        final ApplicationConfig applicationConfig = appConfigDao.queryForId(1);
        if (applicationConfig.isFirstLogin()) {
            applicationConfig.setFirstLogin(false);
            appConfigDao.update(applicationConfig);
            initActionBarView();
            navigateBack();
        }
    }

}
