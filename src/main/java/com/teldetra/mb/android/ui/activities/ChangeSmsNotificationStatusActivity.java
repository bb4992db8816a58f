/*
 * Lets the user activate SMS notifications for the account shown on screen, or change the mobile
 * number used for them. The submit button removes spaces from the typed number and runs the form
 * validator. Once validation passes, onSuccess opens a one-time-password dialog. The intent's
 * "pageTitle" extra is copied into the title view, and that title decides whether an activation
 * request or a modification request is sent. Both requests read the account and mobile numbers
 * back from the on-screen views at send time. Back and the back button switch tabs in the hosting
 * HomeTabWidget instead of finishing.
 */
package com.teldetra.mb.android.ui.activities;

import com.teldetra.mb.android.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustNumberTextView;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.SmsNotificationModRequest;
import com.teldetra.mobile.client.SmsActivationRequest;
import com.teldetra.mobile.common.SequenceCode;

public class ChangeSmsNotificationStatusActivity extends FinancialTransactionActivity {

    private final String logTag = ChangeSmsNotificationStatusActivity.class.getName();

    public CustButton backButton;
    public CustNumberTextView numberText;
    /**
     * The rules run in order: the field is required, then it must be exactly 13 characters, then
     * it must start with "09". They check the text after the submit handler has removed spaces.
     */
    @Required(order = 1, messageResId = R.string.require)
    @TextRule(order = 2, minLength = 13, maxLength = 13, messageResId = R.string.email_size)
    @Regex(order = 3, pattern = "^(09).*$", messageResId = R.string.email_wrong_format)
    public MobileNumberEditText mobileNumberInput;
    public RecyclerView recyclerView;
    public CustTextView titleText;
    public CustButton submitButton;

    /**
     * Builds the dialog content from what is on screen right now: the account and mobile numbers,
     * the OTP hint and the "pageTitle" extra. The dialog therefore carries the same title that
     * later selects the request type.
     */
    private View buildConfirmView() {
        final TextView mobileNumber = findViewById(R.id.new_mobile_number_value);
        final TextView accountNo = findViewById(R.id.text_account_number);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sms_change_status_success, null);
        String newMobileNumber = mobileNumber.getText().toString();
        String accountNumber = accountNo.getText().toString();
        ((TextView) view.findViewById(R.id.pin_pad_label)).setText(getOtpHint());
        ((TextView) view.findViewById(R.id.text_dialog_title)).setText(getIntent().
                getStringExtra("pageTitle"));
        TextView accountNoField = view.findViewById(R.id.text_account_no);
        TextView mobileNoField = view.findViewById(R.id.text_mobile_no);
        accountNoField.setText(accountNumber);
        mobileNoField.setText(newMobileNumber);
        return view;
    }

    /**
     * Values are read from the views when the dialog is confirmed. The commission unit is always
     * SequenceCode.ONE.
     */
    private SmsActivationRequest buildRequest() {
        final TextView mobileNumber = findViewById(R.id.new_mobile_number_value);
        final TextView accountNo = findViewById(R.id.text_account_number);
        String newMobileNumber = mobileNumber.getText().toString();
        String accountNumber = accountNo.getText().toString();
        final SmsActivationRequest request = new SmsActivationRequest();
        request.setAccountNo(accountNumber);
        request.setMobileNo(newMobileNumber);
        request.setCommissionUnit(SequenceCode.ONE);
        return request;
    }

    @Override
    public void deliverResult(Intent o) {
    }

    /**
     * Wraps any Throwable in a checked Exception so onBackPressed can catch it and show an error
     * dialog. When the parent is not a HomeTabWidget, nothing happens.
     */
    private void navigateBack() throws Exception {
        try {
            Activity parent = getParent();
            if (parent instanceof HomeTabWidget) {
                ((HomeTabWidget) parent).showBalanceSReportTab();
            }

        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Does not call super, so back never finishes this activity. Failures are logged and shown
     * with the generic error text.
     */
    @Override
    public void onBackPressed() {
        try {
            navigateBack();

        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    /**
     * The view fields must be assigned before the listeners run, because both click handlers use
     * them. The account number displayed is whatever MobileBankingService.getPassword returns.
     * buildRequest and sendModificationRequest later read it back from this view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_change_status);
        titleText = findViewById(R.id.text_dialog_title);
        backButton = findViewById(R.id.button4);
        submitButton = findViewById(R.id.button5);
        numberText = findViewById(R.id.text_account_number);
        mobileNumberInput = findViewById(R.id.new_mobile_number_value);
        titleText.setText(getIntent().
                getStringExtra("pageTitle"));
        String accountNumber = MobileBankingService.getInstance(this).getPassword();
        numberText.setText(accountNumber);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, "0912 345 6789" becomes "09123456789" before any rule sees it. The
                // cleaned text is written back into the field, so later reads also get it without
                // spaces.
                mobileNumberInput.setText(mobileNumberInput.getText().toString().replaceAll(" ", ""));
                getValidator().validate();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * This is the path taken once the form is accepted; it opens the OTP confirmation.
     */
    @Override
    public void onSuccess() {
        showConfirmDialog();
    }

    /**
     * securedPhrase is the password typed into the confirm dialog. Service errors are shown in an
     * exception dialog rather than thrown to the caller.
     */
    private void sendActivationRequest(String securedPhrase) {

        try {
            MobileBankingService.getInstance(this).requestActivationStatus(this, buildRequest(), securedPhrase);
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * number is the dialog password. The on-screen account number goes into setPhoneNumber and the
     * typed mobile number into setEmail, with enabled set to true.
     */
    private void sendModificationRequest(String number) {
        final SmsNotificationModRequest request = new SmsNotificationModRequest();
        final TextView mobileNumber = findViewById(R.id.new_mobile_number_value);
        final TextView accountNo = findViewById(R.id.text_account_number);
        String newMobileNumber = mobileNumber.getText().toString();
        String accountNumber = accountNo.getText().toString();


        request.setPhoneNumber(accountNumber);
        request.setEmail(newMobileNumber);
        request.setEnabled(true);
        try {
            MobileBankingService.getInstance(this).requestSmsNotificationMod(this, request, number);
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * The positive button sends nothing when the password field is empty. It also sends nothing
     * when the title matches neither R.string.sms_activate_title nor R.string.sms_modify_title.
     */
    private void showConfirmDialog() {
        final View dialogView = buildConfirmView();
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final EditText passWordControl = dialogView.findViewById(R.id.second_password);
                String pass = "";
                if (validateNotEmpty(passWordControl)) {
                    pass = passWordControl.getText().toString();
                    if (titleText.getText() != null && titleText.getText().toString().equals(getString(R.string.sms_activate_title))) {
                        sendActivationRequest(pass);
                    } else if (titleText.getText() != null && titleText.getText().toString().equals(getString(R.string.sms_modify_title))) {
                        sendModificationRequest(pass);
                    }
                }


            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        SecondPasswordDialogUtils.getInstance().showDialog(this, dialogView,
                R.id.second_password, getTranslatedString(R.string.otp_alert),
                getTranslatedString(R.string.send),
                positiveListener, negativeListener, false);
    }

    /**
     * The text returned to the user is always the localized
     * R.string.ui_uncaught_exception_occurred message, whatever the Throwable is.
     */
    private String buildErrorMessage(Throwable e) {
        StringBuilder builder = new StringBuilder();
        if (e != null && e.getStackTrace() != null) {
            builder.append(e.getMessage());
            builder.append("\n");
            builder.append(e.getCause());
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                builder.append("\n");
                builder.append(stackTraceElement.toString());
            }
        }
        return getString(R.string.ui_uncaught_exception_occurred);
    }
}
