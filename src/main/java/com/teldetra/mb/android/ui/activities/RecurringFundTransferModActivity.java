/*
 * Lets the user change the source account of a selected recurring transfer and submit that change
 * in two round trips. The screen shows the transfer the MobileBankService holds as selected, fills
 * a spinner with account numbers and preselects the transfer's current source account. Continue
 * runs the annotation validator, and a passing validation reaches onSuccess, which requests
 * details of the destination account. Replies arrive through deliverResult and are routed by the
 * command RequestTracker reports as pending: an account-info reply opens a confirmation dialog
 * asking for a second password, and a modification reply shows the outcome. The selected
 * RecurringTransfer is shared state, and its source account is overwritten before the request and
 * the confirmation view are built.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldetra.mb.android.ui.util.NumberFormatter;
import util.DateUtil;
import util.DialogUtil;
import util.MessageResources;

import constants.ResultCode;

import dto.Account;
import dto.AccountInfoRequest;
import dto.AccountInfoResponse;
import dto.RecurringTransfer;
import dto.RecurringTransferModConfirmResponse;
import dto.RecurringTransferModRequest;
import dto.RecurringTransferModResponse;

import state.RequestTracker;

import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankService;
import com.teldetra.mb.android.ui.adapters.CustomArrayAdapter;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.components.CustTextView;

import java.util.List;

public class RecurringFundTransferModActivity extends AbstractActivity {

    final String tag = RecurringFundTransferModActivity.class.getName();

    @SpinnerRequired(order = 0, messageResId = R.string.accountNotSelected)
    CustomSpinner fromAccountSpinner;

    /**
     * Captured when the spinner is filled; spinner entries are built from this list in the same
     * order.
     */
    private List<Account> accounts;

    // =======================================
    // onCreate
    // =======================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A failure anywhere in setup is logged and shown as an alert carrying the stack trace.
        // The helpers wrap whatever they catch in Exception so it ends up here.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.rec_mod);
            // The adapter has to be in place before showTransferDetails selects the current source
            // account in the spinner.
            setupAccountSpinner();
            setupButtons();
            showTransferDetails();
        } catch (Throwable t) {
            Log.d(tag, t.getMessage(), t);
            DialogUtil.getInstance().showAlert(this, this.buildStackTraceText(t));
        }
    }

    private void showTransferDetails() {

        // Every field comes from the transfer the service holds as selected; a null next date is
        // shown as an empty string, and the frequency label is looked up as Frequency. plus the
        // enum constant name, e.g. a constant WEEKLY reads Frequency.WEEKLY.
        final RecurringTransfer recurringTransfer = MobileBankService.getInstance(this).getSelectedRecurringTransfer();
        ((CustTextView) findViewById(R.id.rec_mod_amount)).setText(NumberFormatter.formatAmount(this,
                recurringTransfer.getTransfer().getAmount().toString()));
        ((CustTextView) findViewById(R.id.rec_mod_date)).setText(DateUtil.formatDate(recurringTransfer.getStartDate()));
        ((CustTextView) findViewById(R.id.rec_mod_next_date))
                .setText((recurringTransfer.getNextDate() != null ? DateUtil.formatDate(recurringTransfer.getNextDate()) : ""));
        ((CustTextView) findViewById(R.id.rec_mod_frequencies)).setText((String) MessageResources.getMessages(this)
                .get("Frequency." + recurringTransfer.getFrequency().name()));
        ((CustTextView) findViewById(R.id.rec_mod_installment_count)).setText(String.valueOf(recurringTransfer
                .getInstallmentCount()));
        ((CustTextView) findViewById(R.id.rec_mod_payed_installment_count)).setText(String
                .valueOf(recurringTransfer.getPaidInstallmentCount()));
        ((CustTextView) findViewById(R.id.rec_mod_remain_installment_count)).setText(String
                .valueOf(recurringTransfer.getRemainingInstallmentCount()));
        ((CustTextView) findViewById(R.id.rec_mod_to_account)).setText(recurringTransfer.getTransfer()
                .getToAccount());

        // the spinner's first entry is the prompt, so account positions are shifted by one
        final List<Account> accounts = MobileBankService.getInstance(this).getAccounts();
        // Compares each account number with the transfer's current source account; a match at list
        // index 2 selects spinner position 3. With no match the spinner keeps its default
        // selection.
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getAccountNumber().equals(recurringTransfer.getTransfer().getFromAccount())) {
                ((CustomSpinner) findViewById(R.id.rec_mod_fromAccount)).setSelection(i + 1);
                break;
            }
        }

    }

    /**
     * Cancel returns to the home tab; Continue starts validation, whose success path continues in
     * onSuccess.
     */
    private void setupButtons() throws Exception {
        try {
            final Button cancelButton = (Button) findViewById(R.id.rec_mod_cancelButton);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View aView) {
                    onCancelClicked();
                }
            });

            final Button continueButton = (Button) findViewById(R.id.rec_mod_continueButton);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Must be assigned before validate(), because the validator inspects this
                        // field for the required-selection rule.
                        fromAccountSpinner = (CustomSpinner) findViewById(R.id.rec_mod_fromAccount);
                        getValidator().validate();
                    } catch (Throwable t) {
                        Log.d(tag, t.getMessage(), t);
                        DialogUtil.getInstance().showAlert(RecurringFundTransferModActivity.this,
                                buildStackTraceText(t));
                    }
                }
            });

        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /**
     * Builds one spinner entry per account number in list order; a null account list yields an
     * empty spinner rather than an error.
     */
    private void setupAccountSpinner() throws Exception {
        try {
            accounts = MobileBankService.getInstance(this).getAccounts();
            final CustomSpinner accountSp = (CustomSpinner) findViewById(R.id.rec_mod_fromAccount);
            final String[] strAccounts;
            if (accounts != null) {
                strAccounts = new String[accounts.size()];
                for (int i = 0; i < accounts.size(); i++) {
                    strAccounts[i] = accounts.get(i).getAccountNumber();
                }
            } else {
                strAccounts = new String[0];
            }
            final CustomArrayAdapter<String> spinnerArrayAdapter = new CustomArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, strAccounts);
            spinnerArrayAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            accountSp.setAdapter(spinnerArrayAdapter);
            // The prompt text is shown when the spinner opens its selection list.
            accountSp.setPromptId(R.string.loanPayment_from_account_prompt);

        } catch (Throwable t) {
            throw new Exception(t);
        }

    }

    /**
     * Cancel and Back share returnToHomeTab; errors are shown as an alert instead of propagating.
     */
    final void onCancelClicked() {
        try {
            returnToHomeTab();
        } catch (Throwable t) {
            Log.d(tag, t.getMessage(), t);
            DialogUtil.getInstance().showAlert(RecurringFundTransferModActivity.this, buildStackTraceText(t));
        }
    }

    /**
     * Does not call the superclass, so Back never finishes this activity by itself; it only asks
     * the hosting tab widget to go back.
     */
    @Override
    public void onBackPressed() {
        try {
            returnToHomeTab();
        } catch (Throwable t) {
            Log.d(tag, t.getMessage(), t);
            DialogUtil.getInstance().showAlert(RecurringFundTransferModActivity.this, buildStackTraceText(t));
        }
    }

    private void returnToHomeTab() throws Exception {
        try {
            final Activity parentActivity = (Activity) this.getParent();
            // When the activity is not hosted by a HomeTabWidget, nothing happens.
            if (parentActivity instanceof HomeTabWidget) {
                HomeTabWidget homeTabWidget = (HomeTabWidget) parentActivity;
                homeTabWidget.goBack();
            }
        } catch (Throwable t) {
            throw new Exception(t);
        }

    }

    /**
     * Inflates the confirmation layout and fills it from the selected transfer plus the
     * destination owner taken from the account-info reply, shown as first and last name joined by
     * one space. As a side effect it writes the chosen source account number into the shared
     * selected transfer, so performTransfer later sends that account.
     */
    public View createConfirmView(final AccountInfoResponse info) throws Exception {
        try {
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // create view from the xml layout
            final View layout = inflater.inflate(R.layout.rec_mod_confirm_dialog, null);
            // find the textviews
            final TextView fromAccountTV = (TextView) layout
                    .findViewById(R.id.recModDialog_fromAccount);
            final TextView amountTV = (TextView) layout.findViewById(R.id.recModDialog_amount);
            final TextView recurringFrequency = (TextView) layout
                    .findViewById(R.id.recModDialog_frequency);
            final TextView installmentCountTV = (TextView) layout
                    .findViewById(R.id.recModDialog_installmentCount);
            final TextView toAccountTV = (TextView) layout.findViewById(R.id.recModDialog_toAccount);
            final TextView toAccountOwnerTV = (TextView) layout
                    .findViewById(R.id.recModDialog_toAccountOwner);
            final TextView passwordHint = (TextView) layout
                    .findViewById(R.id.recModDialog_secondPasswordHint);
            // set the textviews
            passwordHint.setText(getSecondPasswordHint());

            // get the selected account
            final Account fromAccount = MobileBankService.getInstance(this).getAccounts()
                    .get(fromAccountSpinner.getSelectedIndex());
            final RecurringTransfer recurringTransfer = MobileBankService.getInstance(this).getSelectedRecurringTransfer();
            recurringTransfer.getTransfer().setFromAccount(fromAccount.getAccountNumber());

            fromAccountTV.setText(fromAccount.getAccountNumber());
            amountTV.setText(NumberFormatter.formatAmount(this, recurringTransfer.getTransfer().getAmount()
                    .toString()));
            installmentCountTV.setText(String.valueOf(recurringTransfer.getInstallmentCount()));
            toAccountTV.setText(recurringTransfer.getTransfer().getToAccount());
            toAccountOwnerTV.setText(info.getAccountDetail().getOwner().getFirstName() + " "
                    + info.getAccountDetail().getOwner().getLastName());
            String frequency = (String) MessageResources.getMessages(this).get(
                    "Frequency." + recurringTransfer.getFrequency().name());
            recurringFrequency.setText(frequency);
            return layout;
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /**
     * Showing the confirm dialog
     * 
     * @param info
     */
    private void showConfirmDialog(final AccountInfoResponse info) {
        try {

            // Built fresh for each successful account-info reply; the inflated view is kept so the
            // perform handler can read the password field from it.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCustomTitle(null);

            final View view = createConfirmView(info);
            builder.setView(view);

            // The positive slot carries the cancel label and only dismisses; the negative slot
            // carries the perform label and submits.
            builder.setPositiveButton(getResourceString(R.string.cancelButton),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.dismiss();
                            } catch (Throwable t) {
                                Log.d(tag, t.getMessage(), t);
                                DialogUtil.getInstance()
                                        .showAlert(RecurringFundTransferModActivity.this,
                                                buildStackTraceText(t));
                            }
                        }
                    }).setNegativeButton(getResourceString(R.string.performButton),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                final EditText secondPasswordET = (EditText) view
                                        .findViewById(R.id.recModDialog_secondPassword);
                                // The transfer is sent only when the second password passes
                                // validation; otherwise the click sends nothing.
                                if (validateSecondPassword(secondPasswordET)) {
                                    final String secondPassword = secondPasswordET.getText()
                                            .toString();
                                    performTransfer(secondPassword);
                                }
                            } catch (Throwable t) {
                                Log.d(tag, t.getMessage(), t);
                                DialogUtil.getInstance()
                                        .showAlert(RecurringFundTransferModActivity.this,
                                                buildStackTraceText(t));
                            }
                        }
                    });
            final AlertDialog alert = builder.create();
            // Requested before show, since window features must be set before the dialog installs
            // its content on first display.
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.show();
        } catch (Throwable t) {
            Log.d(tag, t.getMessage(), t);
            DialogUtil.getInstance().showAlert(RecurringFundTransferModActivity.this, buildStackTraceText(t));
        }
    }

    /**
     * Sends the selected transfer, including the source account written into it earlier, together
     * with the second password; deliverResult handles a REC_XFER_MOD reply by showing the outcome.
     */
    private void performTransfer(String password) throws Exception {
        try {
            final RecurringTransfer recurringTransfer = MobileBankService.getInstance(this).getSelectedRecurringTransfer();
            MobileBankService.getInstance(this).modifyRecurringTransfer(recurringTransfer, password);
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    private void showTransferResult(final RecurringTransferModResponse recurringXferResult) throws Exception {
        try {

            // A non-success status shows an alert; for message key K the localized text under
            // messages.K is preferred, and the server's status description is used when no such
            // entry exists.
            if (!recurringXferResult.getStatus().getCode().equals(ResultCode.SUCCESS.getCode())) {
                final String message;
                if (MessageResources.getMessages(this).get("messages." + recurringXferResult.getStatus().getMessageKey()) != null) {
                    message = (String) MessageResources.getMessages(this).get("messages."
                            + recurringXferResult.getStatus().getMessageKey());
                } else {
                    message = recurringXferResult.getStatus().getDescription();
                }
                DialogUtil.getInstance().showAlert(this, message);
            } else {
                final String title = getResourceString(R.string.xferConfirmResult_title);
                // On success the response is cast to the confirmation subtype to read its
                // confirmation number.
                final String message = buildResultMessage((RecurringTransferModConfirmResponse) recurringXferResult);
                final DialogInterface.OnClickListener onOkClick = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            // OK switches the hosting tab widget to its main tab.
                            HomeTabWidget parent = (HomeTabWidget)getParent();
                            parent.showMainTab();
                        } catch (Throwable t) {
                            Log.d(tag, t.getMessage(), t);
                            DialogUtil.getInstance().showAlert(RecurringFundTransferModActivity.this, buildStackTraceText(t));
                        }
                    }
                  };
                  DialogUtil.getInstance().showInfoDialog(this, title, message, onOkClick);
            }

        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /**
     * Build the result message.
     * 
     * @param conf
     */
    private String buildResultMessage(final RecurringTransferModConfirmResponse conf) throws Exception {
        try {
            // The text is the fixed result message, a blank line, then the confirmation label,
            // three spaces and the confirmation number.
            final StringBuilder message = new StringBuilder();
            message.append(getResourceString(R.string.recurringXferConfirmResult_message));
            message.append("\n\n");
            message.append(getResourceString(R.string.xferConfirmResult_confirmationNo));
            message.append("   ");
            message.append(conf.getConfirmationNumber());
            return message.toString();
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    @Override
    public void deliverResult(Intent incomingIntent) {
        try {
            // The reply text travels as a string extra; it is parsed according to the command
            // RequestTracker reports as pending.
            final String message = incomingIntent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
            // Only the two commands below are handled; any other pending command leaves the screen
            // unchanged.
            switch (RequestTracker.getInstance(this).getPendingCommand()) {
                case REC_XFER_MOD:
                    showTransferResult(MobileBankService.getInstance(this).parseRecurringTransferModResponse(message));
                    break;
                case ACCOUNT_INFO:
                    handleAccountInfo(MobileBankService.getInstance(this).parseAccountInfoResponse(message));
                    break;
            }
        } catch (Throwable t) {
            Log.d(tag, t.getMessage(), t);
            DialogUtil.getInstance().showAlert(RecurringFundTransferModActivity.this,
                    buildStackTraceText(t));
        }
    }

    /**
     * @param accountInfo
     */
    private void handleAccountInfo(final AccountInfoResponse accountInfo) throws Exception {
        try {
            // Same status handling as showTransferResult; only a successful account-info reply
            // leads to the confirmation dialog.
            if (!accountInfo.getStatus().getCode().equals(ResultCode.SUCCESS.getCode())) {
                final String message;
                if (MessageResources.getMessages(this).get("messages." + accountInfo.getStatus().getMessageKey()) != null) {
                    message = (String) MessageResources.getMessages(this).get("messages."
                            + accountInfo.getStatus().getMessageKey());
                } else {
                    message = accountInfo.getStatus().getDescription();
                }
                DialogUtil.getInstance().showAlert(this, message);
            } else {
                showConfirmDialog((AccountInfoResponse) accountInfo);
            }
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /**
     * Called by the validation flow once the spinner rule passes; it starts the first round trip.
     */
    @Override
    public void onSuccess() {
        try {
            submitTransfer();
        } catch (Throwable t) {
            Log.d(tag, t.getMessage(), t);
            DialogUtil.getInstance().showAlert(this, buildStackTraceText(t));
        }

    }

    /**
     * Requests details of the destination account and passes the prepared modification request to
     * the service alongside it; the account-info reply later opens the confirmation dialog.
     */
    private void submitTransfer() throws Exception {
        try {
            AccountInfoRequest r = new AccountInfoRequest();
            final RecurringTransfer recurringTransfer = MobileBankService.getInstance(this).getSelectedRecurringTransfer();
            r.setAccountNumber(recurringTransfer.getTransfer().getToAccountNumber());
            MobileBankService.getInstance(this).requestAccountInfo(this, r, buildTransferRequest());
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /**
     * Build the transfer request object.
     */
    private RecurringTransferModRequest buildTransferRequest() {
        // Uses the spinner's selected index directly as a position in the service's account list,
        // writes that account's number into the shared selected transfer, and wraps the transfer
        // in the returned request.
        final Account fromAccount = MobileBankService.getInstance(this).getAccounts().get(fromAccountSpinner.getSelectedIndex());
        final RecurringTransfer recurringTransfer = MobileBankService.getInstance(this).getSelectedRecurringTransfer();
        recurringTransfer.getTransfer().setFromAccount(fromAccount.getAccountNumber());
        RecurringTransferModRequest request = new RecurringTransferModRequest();
        request.setRecurringTransfer(recurringTransfer);
        return request;
    }

    /**
     * Lists the message, the cause and one stack frame per line; a null throwable or null stack
     * trace gives an empty string, and a null message or cause prints as the text null.
     */
    private String buildStackTraceText(final Throwable t) {
        final StringBuilder sb = new StringBuilder();
        if (t != null && t.getStackTrace() != null) {
            sb.append(t.getMessage());
            sb.append("\n");
            sb.append(t.getCause());
            for (StackTraceElement element : t.getStackTrace()) {
                sb.append("\n");
                sb.append(element.toString());
            }
        }
        return sb.toString();
    }

}
