/*
 * Screen where the user enters the SMS one-time code that moves the second-password method to SMS.
 * If the previous screen left its flag set, setup sends an OTP SMS request, stamps requestTime,
 * starts the inquiry service and a broadcast receiver, and runs a 60-second countdown on the
 * resend button. Each broadcast checks READ_SMS; once it is granted, the four constants are signed
 * with requestTime so PasswordReader can return the code that fills the input. Next runs the
 * validator. onSuccess sends the OTP for verification, and onOtpVerified asks for the second
 * password and submits the SMS method change.
 */
package com.teldetra.mb.android.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import app.messages.RequestType;
import app.messages.ResponseHandler;

import app.common.AuthType;
import app.common.TextUtils;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.service.OneTimePasswordInquiryService;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mb.android.util.PasswordReader;
import com.teldetra.mb.android.util.RequestSigner;
import com.teldetra.mobile.client.OtpSmsVerifyRequest;
import com.teldetra.mobile.client.SecAuthMethodModRequest;
import com.teldetra.mobile.client.SendOtpSmsRequest;

import java.util.Date;

/**
 * Use this Activity to get input pass phrase-one of the modes of providing
 * Authentication Method
 */
public class SecondPasswordSmsAuthenticationMethodCodeVerificationActivity
        extends AbstractActivity implements ResponseHandler.PasswordPromptListener {

    /**
     * TAG
     */
    private final String className = SecondPasswordSmsAuthenticationMethodCodeVerificationActivity.class
            .getName();

    /**
     * Input fields
     */
    @Required(order = 5, messageResId = R.string.validation_not_empty_field)
    CustEditText codeInput;

    /**
     * These four values and requestTime are the inputs RequestSigner.sign combines in readSmsCode.
     * The resulting signature is what PasswordReader.read receives, so changing any of them
     * changes that signature.
     */
    public final String appCode = "300000";
    public final String channelCode = "100000";
    public final String productCode = "100001";
    public final String bankName = "Acme Savings";

    /**
     * Set in startVerificationFlow just before the receiver is registered, so readSmsCode has a
     * send time to sign with. Each resend replaces it.
     */
    private Date requestTime;
    /**
     * Only one countdown drives resendButton at a time, because startResendCountdown cancels this
     * one before creating the next.
     */
    private CountDownTimer countDownTimer;
    /**
     * Replaced by every startSmsListener call. It is unregistered in onDestroy, after a code is
     * read, and while READ_SMS is being requested.
     */
    private BroadcastReceiver smsReceiver;
    private CustButton resendButton;

    /**
     * Runs from onCreate after setContentView: finds the views, consumes the one-shot flag and
     * wires the three buttons.
     */
    private void readPassPhrase() {

        // resendButton and codeInput are assigned before startVerificationFlow can run, because
        // the countdown's ticks and finish write to both.
        resendButton = (CustButton) findViewById(R.id.resend_button);
        resendButton.setText(R.string.agreement_resend_captcha_label);
        codeInput = (CustEditText) findViewById(R.id.sms_code);

        Button backButton = (Button) findViewById(R.id.sms_code_back_button);
        Button nextButton = (Button) findViewById(R.id.sms_code_next_button);

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // One-shot flag from the method-selection screen. The SMS is sent automatically only when
        // that screen set it, and the flag is reset to false so a later onCreate does not send
        // another.
        if (sharedPreferences
                .getBoolean(
                        "smsSecondPasswordCodeVerificationSelected",
                        false)) {
            startVerificationFlow(this);
            sharedPreferences.edit().putBoolean(
                    "smsSecondPasswordCodeVerificationSelected",
                    false).apply();
        }

        // Back returns the parent to the SMS method tab.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFinisherResult();
            }
        });

        // Next only triggers validation of the required codeInput; the verify request itself is
        // sent from onSuccess.
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit(view);
            }
        });

        // Resend reruns the whole flow: a new SMS request, a new requestTime, a new receiver and a
        // restarted countdown.
        resendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startVerificationFlow(SecondPasswordSmsAuthenticationMethodCodeVerificationActivity.this);
            }
        });
    }

    /**
     * Builds the method-change body with AuthType.SMS. submitSecondPassword sends it together with
     * the entered second password.
     */
    private SecAuthMethodModRequest logoutIfSessionExpired() {
        SecAuthMethodModRequest addSecAuthMethodRequest = new SecAuthMethodModRequest();
        addSecAuthMethodRequest.setAuthMethod(AuthType.SMS);
        return addSecAuthMethodRequest;
    }

    /**
     * Wraps whatever text is in codeInput as the OTP; no emptiness check happens here.
     */
    private OtpSmsVerifyRequest initActionBarView() {
        OtpSmsVerifyRequest otpSmsVerifyRequest = new OtpSmsVerifyRequest();
        otpSmsVerifyRequest.setOtp(codeInput.getText().toString());
        return otpSmsVerifyRequest;
    }

    /**
     * Event for the Back button
     */
    private void sendFinisherResult() {
        // Returns the parent to the SMS method tab. Without a HomeTabWidget parent, nothing
        // happens.
        Activity parent = getParent();

        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showSmsSecondPasswordTab();
        }
    }

    /**
     * Sends the typed OTP for verification, passing this activity, a PasswordPromptListener, as
     * the handler. Any exception is logged and shown in an exception dialog instead of
     * propagating.
     */
    private void startLoginAndFinish() {
        try {
            MobileBankingService
                    .getInstance(
                            SecondPasswordSmsAuthenticationMethodCodeVerificationActivity.this)
                    .requestVerifyOtpSms(SecondPasswordSmsAuthenticationMethodCodeVerificationActivity.this, initActionBarView());
        } catch (Exception iex) {
            Log.d(className, iex.getMessage(), iex);
            DialogManager.getInstance().showExceptionDialog(this, iex);
        }
    }

    /**
     * Shows the dialog that asks for the second password
     */
    private void showSessionErrorDialog() {

        // The modal comes from navigateBack. Confirm submits only when validateNotEmpty passes;
        // with an empty field nothing is sent and the tab stays as it is.
        final View layout = navigateBack();
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                EditText passwordInputView = (EditText) layout
                        .findViewById(R.id.second_pass_input_field);
                if (validateNotEmpty(passwordInputView)) {
                    String passwordInput = passwordInputView.getText()
                            .toString();
                    // The tab switch follows the submit call at once, without waiting for the
                    // server's reply.
                    submitSecondPassword(passwordInput);
                    sendFinisherResult();
                }
            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        SecondPasswordDialogUtils.getInstance().showDialog(this, layout,
                R.id.second_pass_input_field,
                getTranslatedString(R.string.dialog_button_confirm),
                getTranslatedString(R.string.dialog_button_cancel),
                positiveListener, negativeListener, false);
    }

    /**
     * Shown when READ_SMS is permanently refused. The OK button has no listener.
     */
    private void showSmsPermissionDenied() {

        DialogManager.getInstance()
                .showSingleButtonDialog(
                        this,
                        getString(R.string.dialog_title_autofill_sms_verification_permission_denied),
                        getString(R.string.dialog_message_autofill_sms_verification_permission_denied),
                        getString(R.string.dialog_button_ok), null);
    }

    /**
     * Shown when the system reports that a rationale should be displayed, meaning the refusal is
     * not permanent.
     */
    private void showSmsPermissionRationale() {
        DialogManager
                .getInstance()
                .showSingleButtonDialog(
                        this,
                        getString(R.string.dialog_title_autofill_sms_verification_permission_denied),
                        getString(R.string.dialog_message_autofill_sms_verification_permission_rationale),
                        getString(R.string.dialog_button_ok), null);
    }

    /**
     * Starts OneTimePasswordInquiryService and registers a receiver for the broadcast action named
     * after it. Inside onReceive, this refers to the receiver itself, which is passed on so it can
     * be unregistered once a code has been read.
     */
    private void startSmsListener(final Context context) {
        context.startService(new Intent(context,
                OneTimePasswordInquiryService.class));

        try {
            smsReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    checkSmsPermissionAndRead(context, this);
                }
            };

        } catch (Exception ignored) {
        }
        if (smsReceiver != null) {
            context.registerReceiver(smsReceiver, new IntentFilter(
                    "com.teldetra.mb.android.service.OneTimePasswordInquiryService"));
        }
    }

    /**
     * Sends an empty SendOtpSmsRequest. A failure is logged and shown, but startVerificationFlow
     * still goes on to stamp the time, start listening and start the countdown.
     */
    private void requestSmsCode(final Context context) {
        try {

            SendOtpSmsRequest sendOtpSmsRequest = new SendOtpSmsRequest();
            MobileBankingService.getInstance(context).requestSendOtpSms(context, sendOtpSmsRequest);

        } catch (Exception e) {
            Log.d(className, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(context, e);
        }
    }

    /**
     * Submit pass phrase
     *
     * @param passwordInput Input
     */
    private void submitSecondPassword(String passwordInput) {
        // Uses request type SVC_SEC_AUTH_METHOD_MOD_SMS with the body from logoutIfSessionExpired.
        // Exceptions become an exception dialog.
        try {
            MobileBankingService
                    .getInstance(
                            SecondPasswordSmsAuthenticationMethodCodeVerificationActivity.this)
                    .requestAuthMethodMod(SecondPasswordSmsAuthenticationMethodCodeVerificationActivity.this, logoutIfSessionExpired(),
                            RequestType.SVC_SEC_AUTH_METHOD_MOD_SMS,
                            passwordInput);
        } catch (Exception iex) {
            Log.d(className, iex.getMessage(), iex);
            DialogManager.getInstance().showExceptionDialog(this, iex);
        }
    }

    /**
     * Inflates the second password input view
     */
    public View navigateBack() {
        // Inflates a new detached modal on each call. Its title is the SMS input title and its
        // hint line shows getOtpHint().
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(
                R.layout.second_password_input_modal, null);
        final TextView spInputTitle = (TextView) layout
                .findViewById(R.id.modal_title);

        TextView balance = (TextView) layout.findViewById(R.id.balance_hint);
        balance.setText(getOtpHint());

        spInputTitle.setText(getTranslatedString(R.string.sms_second_password_input_title));
        return layout;
    }

    /**
     * Clears the code field, then opens the second-password dialog.
     */
    @Override
    public void onOtpVerified() {
        if (codeInput != null) {
            codeInput.setText("");
        }
        showSessionErrorDialog();
    }

    @Override
    public void onBackPressed() {
        sendFinisherResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_pass_sms_progress_bar);
        readPassPhrase();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts from reaching a destroyed screen.
        // unregisterSmsReceiver tolerates a receiver that was already removed.
        unregisterSmsReceiver(this, smsReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        // 10000 is the request code checkSmsPermissionAndRead uses. Only one permission is
        // requested, so only the first result is checked; an empty result array, as after a
        // cancelled request, is ignored.
        if (requestCode == 10000
                && grantResults.length > 0) {
            // The receiver was unregistered before the request, so it is registered again here.
            // The SMS is then read straight away instead of waiting for the next broadcast.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // PERMISSION GRANTED
                if (smsReceiver != null)

                    registerReceiver(
                            smsReceiver,
                            new IntentFilter(
                                    "com.teldetra.mb.android.service.OneTimePasswordInquiryService"));

                readSmsCode(this, smsReceiver);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // PERMISSION DENIED

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_SMS)) {
                    // User has not permanently denied the permission

                    showSmsPermissionRationale();
                } else {
                    // User has permanently denied the permission

                    SharedPreferences permissionStatus = android.preference.PreferenceManager
                            .getDefaultSharedPreferences(this);

                    // The denial dialog is shown only once

                    if (!permissionStatus
                            .getBoolean(
                                    "harim_read_sms_grant_shown_easy_mod",
                                    false)) {

                        // The flag is saved before the dialog is shown, so a permanent refusal
                        // produces the denial dialog only once for as long as the preference stays
                        // set.
                        permissionStatus
                                .edit()
                                .putBoolean(
                                        "harim_read_sms_grant_shown_easy_mod",
                                        true).apply();
                        showSmsPermissionDenied();
                    }

                }
            }
        }
    }

    @Override
    public void deliverResult(Intent intent) {
    }

    @Override
    public void onSuccess() {

        startLoginAndFinish();
    }

    /**
     * Runs the validator over the annotated fields, such as the required codeInput.
     */
    private void validateAndSubmit(View view) {
        getValidator().validate();
    }

    /**
     * Order matters here: requestTime must be set before startSmsListener registers the receiver,
     * because readSmsCode signs with it. This countdown uses the redirection_title format with
     * accent and background colours.
     */
    protected void startVerificationFlow(final Context context) {

        requestSmsCode(context);
        requestTime = new Date();
        startSmsListener(context);
        startResendCountdown(context, R.string.redirection_title,
                R.color.colorAccent, R.color.colorBackground);

    }

    /**
     * Cancels any running timer, then counts down 60 s in 1 s ticks. Each tick disables
     * resendButton and shows the remaining seconds through resendFormatId, using wait as the
     * background colour and color as the text colour. onFinish re-enables the button with the
     * resend label and default colours.
     */
    private void startResendCountdown(final Context context,
                                      final int resendFormatId, final int wait, final int color) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                resendButton.setEnabled(false);
                // Integer division truncates, so 45300 ms left shows as 45.
                long second = millisUntilFinished / 1000;
                resendButton.setText(context.getString(resendFormatId, second));
                resendButton.setBackgroundColor(context.getResources().getColor(
                        wait));
                resendButton.setTextColor(context.getResources().getColor(color));
            }

            @Override
            public void onFinish() {
                resendButton.setEnabled(true);
                resendButton.setText(context
                        .getString(R.string.agreement_resend_captcha_label));
                resendButton.setBackgroundColor(context.getResources().getColor(
                        R.color.colorButton));
                resendButton.setTextColor(context.getResources().getColor(
                        R.color.colorTitle));
                // The code field is emptied when time runs out, even if it already holds a code.
                codeInput.setText("");
            }
        };

        countDownTimer.start();
    }

    /**
     * The parameter shadows the field. Android throws IllegalArgumentException for a receiver that
     * is not registered; here it is only logged, so removing the same receiver twice is harmless.
     */
    private void unregisterSmsReceiver(Context context, BroadcastReceiver smsReceiver){

        if (smsReceiver != null && context != null) {

            try {
                context.unregisterReceiver(smsReceiver);
            } catch (IllegalArgumentException iae) {
                Log.d(className, iae.getMessage());
            } catch (Exception e) {
                Log.d(className, e.getMessage());
            }
        }
    }

    /**
     * Without READ_SMS the listener is removed, and the permission is requested. The
     * request is made on the parent when there is one.
     */
    private void checkSmsPermissionAndRead(Context context, BroadcastReceiver smsReceiver) {

        // A null context skips both the permission request and the read.
        if (context != null) {

            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {

                // Unregisters the field, not the parameter, so broadcasts stop while the
                // permission dialog is up. The grant branch of onRequestPermissionsResult
                // registers it again.
                unregisterSmsReceiver(context, this.smsReceiver);

                // When the activity is hosted in a tab, the request goes to the parent, so the
                // result is delivered to the parent's onRequestPermissionsResult. This activity's
                // own override receives it only when there is no parent.
                Activity parentActivity;
                if (getParent() != null)
                    parentActivity = getParent();
                else
                    parentActivity = this;

                ActivityCompat
                        .requestPermissions(
                                parentActivity,
                                new String[]{Manifest.permission.READ_SMS},
                                10000);
            } else {
                readSmsCode(context, smsReceiver);
            }
        }
    }

    /**
     * Signs the four constants with requestTime in milliseconds and asks PasswordReader for a code
     * under that signature. A non-blank code fills codeInput, restarts the countdown in the
     * resend-after style with disabled colours, and unregisters the receiver so later messages
     * cannot overwrite it. A blank result leaves the receiver listening, and a SecurityException
     * is only logged.
     */
    private void readSmsCode(Context context, BroadcastReceiver smsReceiver) {

        try {

            String sign = RequestSigner.sign(context, new String[]{
                            appCode, channelCode, productCode,
                            bankName},
                    requestTime.getTime());

            String otpPass = PasswordReader.read(context, sign);

            if (TextUtils.isNotBlank(otpPass)) {

                if (codeInput != null) {
                    codeInput.setText(otpPass);
                }
                startResendCountdown(
                        context,
                        R.string.resend_after_format,
                        R.color.colorBackgroundDisabled,
                        R.color.colorTitle);

                unregisterSmsReceiver(context, smsReceiver);

            }

        } catch (SecurityException sex) {
            Log.d(className, "readSmsVerificationCode security exception: "
                    + sex.getMessage(), sex);
        }
    }
}
