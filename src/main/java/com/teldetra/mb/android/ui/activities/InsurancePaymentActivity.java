/*
 * Insurance payment screen. The spinner lists the service's accounts by channel, and the user
 * enters a reference and an amount. After validation, a confirmation dialog shows the chosen
 * values with an OTP hint and asks for an input. A non-empty entry builds an InsurancePayRequest
 * and sends it through MobileBankingService, and the screen then returns to the bill tab. The
 * reply arrives in deliverResult as SMS text, is parsed into ResultDetails, and is either reported
 * as a status error or confirmed after updating balances. insuranceList is shared state: the
 * spinner's selected index is used against it both for the dialog and for the request.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.InsurancePayRequest;
import com.teldetra.mobile.client.ResultDetails;

import app.common.AbstractStatusData;
import app.common.ServiceError;

import java.util.List;

public class InsurancePaymentActivity extends FinancialTransactionActivity {

    private static final String logTag = InsurancePaymentActivity.class.getName();

    @SpinnerRequired(order = 0, messageResId = R.string.insurance_payment_validation)
    private CustomSpinner insuranceSpinner;

    @Required(order = 1, messageResId = R.string.input_incomplete)
    private EditText referenceInput;

    @Required(order = 2, messageResId = R.string.input_incomplete)
    private AmountEditText amountInput;

    /**
     * Filled once in onCreate. Spinner position i shows element i's channel, so the list must stay
     * unchanged between filling the spinner and reading the selection.
     */
    private List<AuthenticationRequest> insuranceList;

    private void readPassPhrase() {
        // Cancel switches to the bill tab. OK assigns the annotated fields and then runs the
        // validator.
        final Button cmdCancel = (Button) findViewById(R.id.insurance_payment_cancel_button);
        cmdCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                sendFinisherResult();
            }
        });
        final Button cmdOk = (Button) findViewById(R.id.insurance_payment_ok_button);
        cmdOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                amountInput = (AmountEditText) findViewById(R.id.insurance_payment_amount);
                referenceInput = (EditText) findViewById(R.id.insurance_payment_reference);
                insuranceSpinner = (CustomSpinner) findViewById(R.id.insurance_payment_types);
                getValidator().validate();
            }
        });
    }

    private void logoutIfSessionExpired() {
        final MobileBankingService service = MobileBankingService.getInstance(this);
        // getAccounts may return null; in that case the spinner receives an empty array.
        insuranceList = service.getAccounts();

        final CustomSpinner insuranceSpinner =
                (CustomSpinner) findViewById(R.id.insurance_payment_types);
        String[] insuranceArray;
        if (insuranceList != null) {
            insuranceArray = new String[insuranceList.size()];
            for (int i = 0; i < insuranceList.size(); i++) {
                final AuthenticationRequest insuranceData = insuranceList.get(i);
                // Each spinner label is the account's channel string, kept in the same order as
                // the list.
                insuranceArray[i] = insuranceData.getChannel();
            }
        } else {
            insuranceArray = new String[] {};
        }
        final ArrayAdapter<String> insuranceAdapter =
                new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                        insuranceArray);
        insuranceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        insuranceSpinner.setAdapter(insuranceAdapter);
        insuranceSpinner.setPromptId(R.string.select_insurance_type);
    }

    private InsurancePayRequest initActionBarView() {
        // Builds the request from the current view state: the selected account, the reference as
        // the description, and the amount parsed as a long. A parse failure throws here and is
        // caught by the caller, findContactByNickName.
        InsurancePayRequest insuranceRequest = new InsurancePayRequest();
        final CustomSpinner insuranceSpinner =
                (CustomSpinner) findViewById(R.id.insurance_payment_types);
        insuranceRequest
                .setAccount(insuranceList.get(insuranceSpinner.getSelectedIndex()));
        final EditText referenceInput =
                (EditText) findViewById(R.id.insurance_payment_reference);
        insuranceRequest.setDescription(referenceInput.getText().toString());
        final AmountEditText amountInput =
                (AmountEditText) findViewById(R.id.insurance_payment_amount);
        insuranceRequest.setAmount(Long.parseLong(amountInput.getAmountText()));
        return insuranceRequest;
    }

    private void sendFinisherResult() {
        final Activity parentActivity = getParent();
        if (parentActivity instanceof HomeTabWidget) {
            ((HomeTabWidget) parentActivity).showBillTab();
        }
    }

    private void startLoginAndFinish() {
        // The positive button sends only when the dialog input passes validateNotEmpty; the
        // negative button just dismisses the dialog.
        final View dialogView = navigateBack();
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int whichButton) {
                final EditText input = (EditText) dialogView
                        .findViewById(R.id.insurance_confirm_record_label_input);
                if (validateNotEmpty(input)) {
                    String nickName = input.getText().toString();
                    // The entered text is passed on as the userName argument of
                    // requestInsurancePayment.
                    findContactByNickName(nickName);
                }
            }
        };

        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int whichButton) {
                dialog.dismiss();
            }
        };
        SecondPasswordDialogUtils.getInstance()
                .showDialog(this, dialogView, R.id.insurance_confirm_record_label_input,
                        getTranslatedString(R.string.insurance_confirm_record_save_title),
                        getTranslatedString(R.string.dialog_button_cancel), positiveListener,
                        negativeListener, false);
    }

    @Override
    public void onBackPressed() {
        sendFinisherResult();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_payment_layout);
        logoutIfSessionExpired();
        readPassPhrase();
    }

    @Override
    public void deliverResult(Intent intent) {
        // The SMS reply text is read from a fixed intent extra. A parse failure is logged and
        // shown in an exception dialog.
        final String smsOtpString = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        try {
            ResultDetails paymentResult =
                    MobileBankingService.getInstance(this).parseResultDetails(
                            smsOtpString);
            handlePaymentResponse(paymentResult);
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    public void onSuccess() {
        startLoginAndFinish();
    }

    private String buildResultMessage(final ResultDetails paymentResult) {
        // The message is the success text, a blank line, the request-id label, three spaces, and
        // the request UUID.
        final String serviceCodeLabel = getTranslatedString(R.string.request_id);
        return getTranslatedString(R.string.insurance_payment_success) + "\n\n" +
                serviceCodeLabel + "   " + paymentResult.getRequestUUID();
    }

    private void handlePaymentResponse(final ResultDetails paymentResult) {
        // Any status code other than the SUCCESS code is reported through showStatusError.
        if (!paymentResult.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            showStatusError((AbstractStatusData) paymentResult);
        } else {
            final MobileBankingService service = MobileBankingService.getInstance(this);
            // Balances are updated with the reference number before the confirmation dialog is
            // shown.
            service.updateAccountsBalance(paymentResult.getReferenceNumber());
            final String title = getTranslatedString(R.string.insurance_payment_title);
            final String message = buildResultMessage(paymentResult);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                // Confirming the success dialog returns the host to the account list.
                public void onClick(DialogInterface dialog, int which) {
                    ((HomeTabWidget) getParent()).showAccountList();
                }
            };
            DialogManager.getInstance().showConfirmDialog(this, title, message, listener);
        }
    }

    private void findContactByNickName(String userName) {
        try {
            InsurancePayRequest insuranceRequest = initActionBarView();
            MobileBankingService.getInstance(this).requestInsurancePayment(this, insuranceRequest, userName);
            // Switches to the bill tab right after sending, without waiting for the SMS reply.
            onBackPressed();
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Inflates the confirmation layout and fills in the OTP hint, the selected account's channel,
     * the reference, and the amount formatted by NumberFormatter. All values are read from the
     * activity's views at call time.
     */
    public View navigateBack() {
        final LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.insurance_confirm_record, null);
        final TextView otpHintText =
                (TextView) dialogLayout.findViewById(R.id.insurance_confirm_record_otp_hint_text);
        otpHintText.setText(getOtpHint());
        final TextView insuranceTypeField =
                (TextView) dialogLayout.findViewById(R.id.insurance_confirm_record_insurance_type);
        final TextView referenceField =
                (TextView) dialogLayout.findViewById(R.id.insurance_confirm_record_reference);
        final TextView amountField =
                (TextView) dialogLayout.findViewById(R.id.insurance_confirm_record_amount);
        final CustomSpinner insuranceSpinner =
                (CustomSpinner) findViewById(R.id.insurance_payment_types);
        insuranceTypeField
                .setText(insuranceList.get(insuranceSpinner.getSelectedIndex()).getChannel());
        final EditText referenceInput =
                (EditText) findViewById(R.id.insurance_payment_reference);
        referenceField.setText(referenceInput.getText().toString());
        final AmountEditText amountInput =
                (AmountEditText) findViewById(R.id.insurance_payment_amount);
        amountField.setText(NumberFormatter.formatAmountText(this, amountInput.getAmountText()));
        return dialogLayout;
    }
}
