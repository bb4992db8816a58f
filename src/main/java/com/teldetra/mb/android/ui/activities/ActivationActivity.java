/*
 * Reads username and phoneNumber from the launching intent and wires the submit button in the
 * startKeyExchange override. The typed code is sent from there, and the reply is handled when it
 * arrives as a new intent. MobileBankingService parses the reply. A success status saves the phone
 * number and continues through resetAndActivate; any other status shows a localized message and
 * leaves the screen open. Errors while sending or parsing show a dialog instead of propagating.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.ActivationTask;

import app.common.AbstractStatusData;
import app.common.ServiceError;

/**
 * Activation without the key-exchange SMS: KeyExchangeActivity opens it, when the app does not send
 * by SMS, with the extras "username", "phoneNumber" and "finisher". The optional activation code is
 * sent with the username (MobileBankingService.startActivation); MessageFlowManager routes the
 * ACTIVATION reply back here. On success the user is stored and resetAndActivate goes on to the
 * mode page, which clears the task as the key exchange does (KeyExchangeActivity.handleResponse).
 */
public class ActivationActivity extends BaseKeyExchangeActivity {

    private final String logTag = ActivationActivity.class.getName();

    protected EditText codeInput;

    protected String username;

    protected String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation);
        // Read at click time, so what is sent is the text present when the button is pressed.
        codeInput = (EditText) findViewById(R.id.activation_code_input);
        Bundle extras = getIntent().getExtras();
        // Without extras both fields stay null: submitActivation then sends a null username, and
        // completeActivation skips the phone number.
        if (extras != null) {
            username = extras.getString("username");
            phoneNumber = extras.getString("phoneNumber");
        }
    }

    /**
     * The button gets its listener only here, so it does nothing until the base class has called
     * this method.
     */
    @Override
    protected void startKeyExchange() {
        ((Button) findViewById(R.id.activation_submit_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitActivation(codeInput.getText().toString());
            }
        });
    }

    protected void submitActivation(String activationCode) {
        try {
            // These two steps run before startActivation inside the same try, so a failure in
            // either skips the request and shows the exception dialog.
            AppSession.getInstance().setVerificationCode(username);
            storeDeviceId();
            MobileBankingService.getInstance(this).startActivation(username, activationCode, false);
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reply reaches this running activity as a new intent; the base handling runs first,
        // then the reply is read.
        deliverResult(intent);
    }

    @Override
    public void deliverResult(Intent intent) {
        // An intent without this extra is ignored, so a new intent that carries no reply changes
        // nothing.
        String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        if (message == null) {
            return;
        }
        try {
            ActivationTask response = MobileBankingService.getInstance(this).parseActivation(message);
            // Only a success continues; for any other status isSuccess has already shown the
            // error.
            if (isSuccess(response)) {
                completeActivation();
            }
        } catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getTranslatedString(R.string.FailedToReadServerResponse));
        }
    }

    /**
     * A failed status is shown as KeyExchangeActivity shows it: "messages." plus the status name
     * from the properties, else the server's description.
     */
    protected boolean isSuccess(AbstractStatusData response) {
        // Statuses are compared by code only, not by name or object identity.
        if (response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            return true;
        }
        // A status named X is looked up as "messages.X"; when the properties lack that key, the
        // server's description is shown instead.
        Object localized = PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName());
        String message = (localized != null) ? (String) localized : response.getStatus().getDescription();
        DialogManager.getInstance().showErrorDialog(this, TextFormatter.formatText(message));
        return false;
    }

    protected void completeActivation() {
        // The phone number is saved only when the launching intent carried one.
        if (phoneNumber != null) {
            saveMobileNo(phoneNumber);
        }
        resetAndActivate();
        // stored after resetAndActivate, whose saveUsername(null) writes this page's empty user name over it
        saveUserName();
        // Closes this screen once resetAndActivate has started the next page and the user name has
        // been stored.
        finish();
    }
}
