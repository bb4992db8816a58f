/*
 * Edits one recurring transfer received in the "recurring" intent extra. onSuccess copies the
 * chosen account's channel into the transfer's destination account number, refuses the change when
 * destination and source accounts are equal, and sends it with an account inquiry. The reply
 * arrives as SMS text in deliverResult. It is parsed only while MessageFlowManager's current
 * message type is REC_TRANSFER_MOD, and it leads to either a mapped error message or a
 * confirmation that returns to the recurring report tab. onCreate must read the extra before
 * bindDetails, and cancel and back both lead to the report tab.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.AccountInfoRequest;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.TransferDetailsRequest;
import com.teldetra.mobile.client.TransferModRequest;
import com.teldetra.mobile.client.TransferModResponse;

import app.common.ServiceError;
import app.session.MessageFlowManager;

import java.util.List;

public class RecurringTransferModActivity extends AbstractActivity {

    private final String tag = RecurringTransferModActivity.class.getName();
    /**
     * Validated through this annotation; assigned from the layout only when OK is tapped, and
     * buildRequest depends on that assignment.
     */
    @SpinnerRequired(order = 0, messageResId = R.string.validation_account_expected)
    private CustomSpinner _accountSpinner;
    private List<AuthenticationRequest> _accounts;
    /**
     * The transfer being edited; buildRequest rewrites its destination account number in place.
     */
    private TransferDetailsRequest recurringItem;

    private void navigateBack() {
        try {
            // Nothing visible happens when the parent is not a HomeTabWidget.
            showReportTab();
        } catch (Throwable e) {
            Log.d(tag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    private void bindButtons() throws Exception {
        try {
            Button cancelButton = (Button) findViewById(R.id.recurring_mod_cancel_btn);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateBack();
                }
            });

            Button submitButton = (Button) findViewById(R.id.recurring_mod_ok_btn);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Bound right before validate() so the annotated field holds the spinner
                        // when it is checked.
                        _accountSpinner = (CustomSpinner) findViewById(R.id.recurring_mod_account_origin_spn);
                        getValidator().validate();
                    } catch (Throwable e) {
                        Log.d(tag, e.getMessage(), e);
                        DialogManager.getInstance().showErrorDialog(
                                RecurringTransferModActivity.this, buildErrorMessage(e));
                    }
                }
            });

        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    private void populateAccounts() throws Exception {
        try {
            _accounts = MobileBankingService.getInstance(this).getAccounts();
            String[] source;

            CustomSpinner accountSpinner =
                    (CustomSpinner) findViewById(R.id.recurring_mod_account_origin_spn);

            // A null account list gives an empty spinner instead of an exception.
            if (_accounts != null) {
                source = new String[_accounts.size()];
                // Position i shows the channel of account i, so spinner order follows the
                // service's list order.
                for (int i = 0; i < _accounts.size(); i++)
                    source[i] = _accounts.get(i).getChannel();
            } else
                source = new String[]{};

            ArrayAdapter<String> spinnerDataAdapter =
                    new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, source);

            spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            accountSpinner.setAdapter(spinnerDataAdapter);
            accountSpinner.setPromptId(R.string.recurring_mod_account_origin_hint);

        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    private void bindDetails() {
        CustTextView amountView = (CustTextView) findViewById(R.id.recurring_mod_wage_value_view);
        // The amount comes from the transfer details and is formatted for display.
        amountView.setText(NumberFormatter.formatAmountText(this, recurringItem.getTransferDetails()
                .getAmount().toString()));

        CustTextView startDateView = (CustTextView) findViewById(R.id.recurring_mod_start_date_value_view);
        startDateView.setText(PersianDateFormatter.formatCompactDate(recurringItem.getStartDate()));

        CustTextView endDateView = (CustTextView) findViewById(R.id.recurring_mod_end_date_value_view);
        // The field stays blank when there is no next payment date.
        endDateView.setText(recurringItem.getNextPaymentDate() != null ? PersianDateFormatter
                .formatDate(recurringItem.getNextPaymentDate()) : "");

        CustTextView typeView = (CustTextView) findViewById(R.id.recurring_mod_type_value_view);
        String typeString = recurringItem.getFrequency().name();
        // The label comes from the properties key "Frequency." plus the enum name, and an absent
        // key yields null text.
        typeString = (String) PropertiesCache.getFifthProperties(this).get("Frequency." + typeString);
        typeView.setText(typeString);

        CustTextView countView = (CustTextView) findViewById(R.id.recurring_mod_count_value_view);
        countView.setText(String.valueOf(recurringItem.getCount()));

        CustTextView retriesView = (CustTextView) findViewById(R.id.recurring_mod_retries_value_view);
        retriesView.setText(String.valueOf(recurringItem.getRetries()));

        CustTextView descView = (CustTextView) findViewById(R.id.recurring_mod_description_value_view);
        descView.setText(recurringItem.getTransferDetails().getDescription());

        List<AuthenticationRequest> accounts = MobileBankingService.getInstance(this).getAccounts();
        for (int i = 0; i < accounts.size(); i++) {
            // Preselects the account whose channel equals the current destination account number,
            // at position index plus one. Without a match the spinner keeps its default.
            if (accounts.get(i).getChannel()
                    .equals(recurringItem.getTransferDetails().getDestinationAccountNo())) {
                CustomSpinner accountSpn = (CustomSpinner) findViewById(R.id.recurring_mod_account_origin_spn);
                accountSpn.setSelection(i + 1);
                break;
            }
        }
    }

    private TransferModRequest buildRequest() {
        // getSelectedIndex() indexes a freshly fetched list, and a value outside it throws, which
        // onSuccess catches.
        AuthenticationRequest selectedAccount = MobileBankingService.getInstance(this).getAccounts()
                .get(_accountSpinner.getSelectedIndex());
        // The chosen account replaces the destination account number inside recurringItem itself.
        recurringItem.getTransferDetails().setDestinationAccountNo(selectedAccount.getChannel());

        TransferModRequest request = new TransferModRequest();
        request.setEntity(recurringItem);
        return request;
    }

    private void showReportTab() throws Exception {
        try {
            Activity parentActivity = this.getParent();

            if (parentActivity instanceof HomeTabWidget)
                ((HomeTabWidget) parentActivity).showRecReportTab();

        } catch (Throwable th) {
            throw new Exception(th);
        }
    }

    @Override
    public void deliverResult(Intent intent) {

        try {
            // The reply text is read from this extra; any failure while reading or parsing ends in
            // the generic error dialog.
            String sms = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");

            // Replies that arrive while another message type is current are ignored.
            switch (MessageFlowManager.getInstance(this).getCurrentMessageType()) {
                case REC_TRANSFER_MOD:
                    showTransferModResult(MobileBankingService.getInstance(this).parseTransferMod(sms));
                    break;
                default:
                    break;
            }

        } catch (Throwable th) {
            Log.d(tag, th.getMessage(), th);
            DialogManager.getInstance().showErrorDialog(RecurringTransferModActivity.this,
                    buildErrorMessage(th));
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed() is not called, so back never finishes the activity and behaves
            // like cancel.
            showReportTab();
        } catch (Throwable e) {
            Log.d(tag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.recurring_modify_fragment);

            populateAccounts();
            bindButtons();

            // The extras must hold a TransferDetailsRequest under "recurring"; otherwise the catch
            // runs and bindDetails is skipped.
            recurringItem = (TransferDetailsRequest) getIntent().getExtras().getSerializable("recurring");
            bindDetails();

        } catch (Throwable e) {
            Log.d(tag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    @Override
    public void onSuccess() {
        try {
            // buildRequest runs first, so the entity checked below already carries the chosen
            // account.
            TransferModRequest request = buildRequest();

            // source and destination accounts must differ
            String dstAccount = ((TransferDetailsRequest) request.getEntity()).getTransferDetails()
                    .getDestinationAccount();
            String orgAccount = ((TransferDetailsRequest) request.getEntity()).getTransferDetails()
                    .getSourceAccount();
            // Equal values stop the submission and show transfer_equal_account_error. A null
            // destination account throws here, and the catch reports it as the generic error.
            if (!dstAccount.equals(orgAccount))
                submitRequest(request);
            else {
                String errorMsg = getString(R.string.transfer_equal_account_error);
                DialogManager.getInstance().showErrorDialog(this, errorMsg);
            }
        } catch (Throwable e) {
            Log.d(tag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    private void showTransferModResult(TransferModResponse request) throws Exception {
        try {
            // Any status code other than ServiceError.SUCCESS's code counts as a failure.
            if (!request.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                String message = null;
                // The error text prefers the properties entry "messages." plus the status name and
                // falls back to the status description when that key is absent.
                if (PropertiesCache.getFifthProperties(this).get("messages." + request.getStatus().getName()) != null)
                    message = (String) PropertiesCache.getFifthProperties(this).get(
                            "messages." + request.getStatus().getName());
                else
                    message = request.getStatus().getDescription();
                DialogManager.getInstance().showErrorDialog(this, message);
                // The early return keeps the success dialog from appearing after an error.
                return;
            }

            String title = getTranslatedString(R.string.title_correct_info_dialog);

            String description = buildResultMessage(request);

            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // This cast has no instanceof check: a parent of another type throws
                        // ClassCastException, and a null parent throws NullPointerException, both
                        // shown as the generic error.
                        HomeTabWidget parentActivity = (HomeTabWidget) RecurringTransferModActivity.this.getParent();
                        parentActivity.showRecReportTab();
                    } catch (Throwable e) {
                        Log.d(tag, e.getMessage(), e);
                        DialogManager.getInstance().showErrorDialog(RecurringTransferModActivity.this, buildErrorMessage(e));
                    }
                }
            };

            // The report tab is shown only after the user confirms this dialog, through the
            // listener above.
            DialogManager.getInstance().showConfirmDialog(this, title, description, listener);

        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    private String buildResultMessage(TransferModResponse request) throws Exception {
        try {
            // The message is reserve_message_part2, a blank line, then reserve_uid_key_string,
            // three spaces and the request UUID.
            return getTranslatedString(R.string.reserve_message_part2) + "\n\n" + getTranslatedString(R.string.reserve_uid_key_string) + "   " + request.getRequestUUID();

        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    private void submitRequest(TransferModRequest request) throws Exception {

        try {
            // The inquiry uses getDestinationAccount from the same transfer details and is sent
            // together with the modification request.
            AccountInfoRequest accountInfo = new AccountInfoRequest();
            accountInfo.setAccountNo(recurringItem.getTransferDetails().getDestinationAccount());
            MobileBankingService.getInstance(this).requestRecTransferModWithInquiry(this, accountInfo, request);
        } catch (Throwable th) {
            throw new Exception(th);
        }
    }

    private String buildErrorMessage(Throwable th) {
        StringBuilder builder = new StringBuilder();
        if (th != null && th.getStackTrace() != null) {
            builder.append(th.getMessage());
            builder.append("\n");
            builder.append(th.getCause());
            for (StackTraceElement element : th.getStackTrace()) {
                builder.append("\n");
                builder.append(element.toString());
            }
        }
        // Whatever the throwable, the dialog text is the message_general_error string.
        return getString(R.string.message_general_error);
    }
}
