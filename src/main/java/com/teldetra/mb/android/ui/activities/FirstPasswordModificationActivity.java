/*
 * First-login password change screen. The user enters the old password, a new password and its
 * confirmation, and Saripaar annotations check these in the order given by their order values. The
 * annotated fields are assigned only when OK is pressed, immediately before validation runs.
 * onSuccess builds a FirstPasswordMod request from the current view text and sends it through
 * MobileBankingService. While the first-login flag in ApplicationConfig row 1 is set,
 * onSessionReady clears that flag, clears the inputs and switches the hosting HomeTabWidget to the
 * account list. Back press logs out and exits while the flag is still set, and opens the password
 * tab otherwise.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.database.OrmDaoProvider;
import app.messages.ResponseHandler;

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
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.ClientCredentials;
import com.teldetra.mobile.client.FirstPasswordMod;

public class FirstPasswordModificationActivity extends PreferenceMigrationActivity implements
        ResponseHandler.SessionScreen {

    private final String logTag = FirstPasswordModificationActivity.class.getName();

    /**
     * The order values set the sequence in which the validator checks rules across all three
     * fields. The old-password check runs third, after the new password's Password rule at order
     * 2.
     */
    @OldPassword(messageResId = R.string.old_password_incorrect, order = 3)
    @Required(messageResId = R.string.input_incomplete, order = 1)
    private EditText oldPasswordInput;

    /**
     * The new password must be present, use only Latin characters, and be 8 to 18 characters long.
     */
    @Password(messageResId = R.string.input_incomplete, order = 2)
    @OnlyContainsLatinChars(messageResId = R.string.bad_password, order = 5)
    @Required(messageResId = R.string.input_incomplete, order = 4)
    @TextRule(order = 6, minLength = 8, maxLength = 18, messageResId = R.string.input_password_policy)
    private EditText newPasswordInput;

    /**
     * ConfirmPassword is checked against the Password-annotated field; a mismatch reports
     * different_passwords.
     */
    @ConfirmPassword(messageResId = R.string.different_passwords, order = 7)
    @OnlyContainsLatinChars(messageResId = R.string.bad_password, order = 9)
    @Required(messageResId = R.string.input_incomplete, order = 8)
    @TextRule(order = 10, minLength = 8, maxLength = 18, messageResId = R.string.input_password_policy)
    private EditText confirmPasswordInput;

    @NonNull
    private String readPassPhrase() {
        // Reads the new password straight from the layout, so it does not depend on
        // newPasswordInput having been assigned.
        final EditText edtPassword = (EditText) findViewById(R.id.first_login_password);
        return edtPassword.getText().toString();
    }

    private void logoutIfSessionExpired() {
        // Wires the cancel and OK buttons. Cancel follows the same path as the back key.
        Button cmdCancel = (Button) findViewById(R.id.first_login_cancel_button);
        cmdCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        Button cmdOk = (Button) findViewById(R.id.first_login_ok_button);
        cmdOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The three fields are looked up here, so the validator always sees the current
                // views when validate runs.
                oldPasswordInput = (EditText) findViewById(R.id.old_password);
                newPasswordInput = (EditText) findViewById(R.id.first_login_password);
                confirmPasswordInput = (EditText) findViewById(R.id.first_login_password_confirm);
                getValidator().validate();
            }
        });
    }

    private void initActionBarView() {
        final HomeTabWidget parent = (HomeTabWidget) getParent();
        // Configuration row id 1 holds the first-login flag.
        final ApplicationConfig configData = getConfigDao(FirstPasswordModificationActivity.this).queryForId(1);
        parent.showAccountList();
        // When called from onSessionReady the flag has already been cleared there, so this second
        // update does not run in that path.
        if (configData.isFirstLogin()) {
            configData.setFirstLogin(false);
            getConfigDao(FirstPasswordModificationActivity.this).update(configData);
        }
        final Intent intent = new Intent(FirstPasswordModificationActivity.this,
                HomeTabWidget.class);
        // The receiver finishes this activity whenever any result is delivered to it, regardless
        // of the result code.
        final ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                finish();
            }
        };
        intent.putExtra("finisher", receiver);
        // Clears the password inputs, then switches the host to the account list tab.
        startLoginAndFinish();
        ((HomeTabWidget) getParent()).showAccountListTab();
    }

    private FirstPasswordMod sendFinisherResult() {
        // Builds the request: the old password text goes into the credentials token, and the new
        // password goes into the password field.
        final FirstPasswordMod finisherData = new FirstPasswordMod();
        final EditText oldPasswordEditText = (EditText) findViewById(R.id.old_password);
        final ClientCredentials authData = new ClientCredentials();
        authData.setToken(oldPasswordEditText.getText().toString());
        authData.setPassword(readPassPhrase());
        finisherData.setCredentials(authData);
        return finisherData;
    }

    private void startLoginAndFinish() {
        // The fields stay null until OK has been pressed once, so clearing is skipped before then.
        if (oldPasswordInput != null && newPasswordInput != null && confirmPasswordInput != null) {
            oldPasswordInput.getText().clear();
            newPasswordInput.getText().clear();
            confirmPasswordInput.getText().clear();
        }
    }

    private void showSessionErrorDialog() {
        // Switches to the password tab only when hosted by a HomeTabWidget; otherwise nothing
        // happens.
        final Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showPasswordTab();
        }
    }

    private void submitPasswordChange() {
        try {
            // A failure while building or sending the request is logged and shown in an exception
            // dialog.
            final MobileBankingService service = MobileBankingService.getInstance(this);
            final FirstPasswordMod finisherData = sendFinisherResult();
            service.requestFirstPasswordMod(this, finisherData);
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    public void onBackPressed() {
        // The flag decides what back does: during first login it logs out and exits the app;
        // afterwards it only switches tabs.
        final ApplicationConfig configData = getConfigDao(FirstPasswordModificationActivity.this).queryForId(1);
        if (configData.isFirstLogin()) {
            ((HomeTabWidget) getParent()).logoutAndExit();
        } else {
            showSessionErrorDialog();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_login_layout);
        logoutIfSessionExpired();
    }

    @Override
    public void deliverResult(Intent intent) {
        //nothing to do
    }

    @Override
    public void onSessionReady() {
        final RuntimeExceptionDao<ApplicationConfig, Integer> configDao =
                OrmDaoProvider.getInstance(this).getApplicationConfigDao();
        final ApplicationConfig configData = configDao.queryForId(1);
        if (configData.isFirstLogin()) {
            configData.setFirstLogin(false);
            configDao.update(configData);
            initActionBarView();
            navigateBack();
        }
    }

    @Override
    public void onSuccess() {
        // Reached after validation passes, and sends the password change request.
        submitPasswordChange();
    }

    @Override
    public void onSessionExpired() {

    }
}
