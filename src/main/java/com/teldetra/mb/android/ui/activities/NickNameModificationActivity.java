/*
 * Collects a new nickname and sends it after a second-password prompt, then reports the bank's
 * reply. The save button runs the validator over the required field, and onSuccess, reached when
 * the form passes, opens the prompt; confirming the prompt builds the NicknameModRequest and calls
 * MobileBankingService. The reply text later arrives through deliverResult, which parses it as
 * NICK_NAME_MOD and shows either the bank's status or a success dialog with the request's tracking
 * id.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.NicknameModRequest;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.messages.ResponseParser;
import app.messages.RequestType;

/**
 * The "nicknameModification" tab (ProfileManagementActivity's nick names button): the customer's
 * nickname, sent to the bank (NICKNAME_MOD) with the user name and the second password.
 */
public class NickNameModificationActivity extends AbstractActivity {

    /**
     * An empty field fails validation with msg_validation_required, so onSuccess is not reached.
     */
    @Required(order = 1, messageResId = R.string.msg_validation_required)
    private EditText nicknameInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nickname_modification);
        nicknameInput = (EditText) findViewById(R.id.nickname_input);
        ((Button) findViewById(R.id.nickname_save_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getValidator().validate();
            }
        });
    }

    /** Asks the second password, then sends the nickname with the customer's user name. */
    @Override
    public void onSuccess() {
        // Inflated without a parent, because the dialog utility receives the whole view together
        // with the id of its input field.
        final View view = getLayoutInflater().inflate(R.layout.dialog_passphrase_layout, null);
        ((TextView) view.findViewById(R.id.desc)).setText(nicknameInput.getText().toString().trim());
        ((TextView) view.findViewById(R.id.promptTitle)).setText(getOtpHint());
        DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText password = (EditText) view.findViewById(R.id.prompt);
                // An empty second password sends nothing.
                if (validateNotEmpty(password)) {
                    NicknameModRequest request = new NicknameModRequest();
                    // The user name comes from the session singleton, not from the form.
                    request.setUsername(AppSession.getInstance().getUsername());
                    // The nickname is read again here, so the request carries the field's text as
                    // it is at confirm time, trimmed: "  Home " is sent as "Home".
                    request.setNickname(nicknameInput.getText().toString().trim());
                    try {
                        MobileBankingService.getInstance(NickNameModificationActivity.this)
                                .requestNicknameMod(NickNameModificationActivity.this, request, password.getText().toString());
                    } catch (Exception e) {
                        // A send failure is shown through showException, and the confirm action
                        // ends there.
                        showException(e);
                    }
                }
            }
        };
        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        SecondPasswordDialogUtils.getInstance().showDialog(this, view, R.id.prompt, getTranslatedString(R.string.dialog_button_confirm),
                getTranslatedString(R.string.dialog_button_cancel), confirm, cancel, false);
    }

    /** The bank's answer: the nickname saved, with its tracking code, or the bank's refusal. */
    @Override
    public void deliverResult(Intent intent) {
        try {
            // The reply text is read from the intent extra and parsed as a NICK_NAME_MOD reply; a
            // parse failure, a missing status or a null code all end in the catch below.
            AbstractStatusData response = new ResponseParser().send(
                    intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE"), RequestType.NICK_NAME_MOD);
            // Any status code other than SUCCESS's is shown by showStatusMessage, and nothing else
            // happens.
            if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                showStatusMessage(response);
                return;
            }
            // The body is nickname_saved, a blank line, the tracking label, three spaces and the
            // request UUID.
            DialogManager.getInstance().showConfirmDialog(this, getTranslatedString(R.string.success),
                    getTranslatedString(R.string.nickname_saved) + "\n\n"
                            + getTranslatedString(R.string.label_notification_submit_result_message_description) + "   " + response.getRequestUUID(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The button moves to the profile management tab only inside
                            // HomeTabWidget; a standalone page stays where it is.
                            Activity parent = getParent();
                            if (parent instanceof HomeTabWidget) {
                                ((HomeTabWidget) parent).showProfileManagementTab();
                            }
                        }
                    });
        } catch (Exception e) {
            showException(e);
        }
    }
}
