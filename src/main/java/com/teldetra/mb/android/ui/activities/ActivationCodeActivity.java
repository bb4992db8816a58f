/*
 * Sends the typed activation code and then waits for the replies. submitActivation hands
 * MobileBankingService the user name that ActivationActivity keeps, together with the code, and
 * deliverResult reads each incoming reply text. Only a successful reply that arrives while
 * MessageFlowManager's current message type is ACTIVATION_CODE finishes the activation through
 * completeActivation.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.util.Log;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.ActivationTask;

import app.messages.RequestType;
import app.session.MessageFlowManager;

/**
 * Activation in two steps (MobileBankingService.startActivation with useActivationCode): the
 * ACTIVATION reply arrives here, and the code the bank then sends to the user is typed and sent
 * (requestActivation); the ACTIVATION_CODE reply completes the activation as ActivationActivity
 * does.
 */
public class ActivationCodeActivity extends ActivationActivity {

    @Override
    protected void submitActivation(String activationCode) {
        try {
            // A failure to send is logged at debug level and shown as an exception dialog, and the
            // page stays open.
            MobileBankingService.getInstance(this).requestActivation(username, activationCode);
        } catch (Exception e) {
            Log.d(ActivationCodeActivity.class.getName(), e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    public void deliverResult(Intent intent) {
        String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        if (message == null) {
            // An intent with no reply text is ignored.
            return;
        }
        try {
            ActivationTask response = MobileBankingService.getInstance(this).parseActivation(message);
            // The first reply only opens the code entry; the code's reply completes the activation.
            if (isSuccess(response) && MessageFlowManager.isAccessAllowed(this).getCurrentMessageType() == RequestType.ACTIVATION_CODE) {
                completeActivation();
            }
        } catch (Exception e) {
            Log.e(ActivationCodeActivity.class.getName(), e.getMessage(), e);
            // A reply that cannot be parsed, or any other exception, shows the generic
            // read-failure message rather than the exception itself.
            DialogManager.getInstance().showErrorDialog(this, getTranslatedString(R.string.FailedToReadServerResponse));
        }
    }
}
