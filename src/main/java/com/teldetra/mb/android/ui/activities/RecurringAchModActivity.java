/*
 * Shows a review screen for modifying a recurring ACH transfer and submits the change. onCreate
 * fills the account spinner, wires the back and next buttons, reads the RecAchXferModRequest
 * passed under the "recurring" extra, and copies its fields into the views. The next button runs
 * the Saripaar validator, which requires a source account to be chosen. onSuccess then writes the
 * chosen account into the shared recurringAch request and sends it, together with an IBAN inquiry,
 * through MobileBankingService. Back navigation switches the hosting HomeTabWidget to its
 * recurring report tab.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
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
import com.teldetra.mobile.client.RecAchXferModRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryRequest;
import com.teldetra.mobile.client.AchTransferModTask;
import com.teldetra.mobile.client.AuthenticationRequest;

import java.util.List;

public class RecurringAchModActivity
        extends AbstractActivity {

    private final String logTag = RecurringAchModActivity.class.getName();
    /**
     * Saripaar reads this field during validation, so it must point at the layout spinner before
     * validate() runs.
     */
    @SpinnerRequired(order = 0, messageResId = R.string.error_null_selected_source_account)
    private CustomSpinner accountSpinner;
    private List<AuthenticationRequest> accountList;
    /**
     * Set in onCreate from the intent extra; it is read by the view filling and mutated before
     * submission.
     */
    private RecAchXferModRequest recurringAch;
    private CustTextView titleView;

    private CustTextView subtitleView;

    private void navigateBack() {
        try {
            startLoginAndFinish();
        } catch (Throwable t) {
            Log.d(logTag, t.getMessage(), t);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(t));
        }
    }

    private void readPassPhrase() throws Exception {
        try {
            ((Button) findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateBack();
                }
            });
            ((Button) findViewById(R.id.nextButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The field is assigned here, right before validation, because the
                        // annotation check reads this field and not the view.
                        accountSpinner = (CustomSpinner) findViewById(R.id.accountSpinner);
                        getValidator().validate();
                    } catch (Throwable t) {
                        Log.d(logTag, t.getMessage(), t);
                        DialogManager.getInstance().showErrorDialog(RecurringAchModActivity.this, getErrorMessage(t));
                    }
                }
            });
        } catch (Throwable t) {
            // Any Throwable is wrapped in a checked Exception, so onCreate's catch logs it and
            // shows the error dialog.
            throw new Exception(t);
        }
    }

    private void logoutIfSessionExpired() throws Exception {
        try {
            accountList = MobileBankingService.getInstance(this).getAccounts();
            CustomSpinner spinner = (CustomSpinner) findViewById(R.id.accountSpinner);
            // With a null account list the spinner gets an empty adapter and shows no entries.
            String[] accountStringList = new String[]{};
            if (accountList != null) {
                accountStringList = new String[accountList.size()];
                for (int i = 0; i < accountList.size(); i++) {
                    accountStringList[i] = accountList.get(i).getChannel();
                }
            }
            @SuppressWarnings("unchecked")
            ArrayAdapter<String> adapter = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountStringList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setPromptId(R.string.temp1);
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    private AchTransferModTask initActionBarView() {
        // The account list is fetched again and indexed by the spinner's selected index.
        // accountSpinner is only assigned by the next button's click handler, so this must run
        // after that handler.
        AuthenticationRequest sourceAccount = MobileBankingService.getInstance(this).getAccounts().get(accountSpinner.getSelectedIndex());
        // This changes the shared recurringAch object, so the source account chosen here replaces
        // the one it arrived with.
        recurringAch.getAchFundTransfer().setSourceAccountNo(sourceAccount.getChannel());
        AchTransferModTask task = new AchTransferModTask();
        task.setEntity(recurringAch);
        return task;
    }

    private void sendFinisherResult() {
        CustTextView sourceAccount = (CustTextView) findViewById(R.id.sourceAccount);
        // The view with id sourceAccount receives the formatted transfer amount.
        sourceAccount.setText(NumberFormatter.formatAmount(this, recurringAch.getAchFundTransfer().getAmount()));

        CustTextView startDate = (CustTextView) findViewById(R.id.startDate);
        startDate.setText(PersianDateFormatter.formatCompactDate(recurringAch.getStartDate()));

        CustTextView endDate = (CustTextView) findViewById(R.id.endDate);
        // If there is no next payment date, the view is cleared instead of calling the formatter
        // with null.
        endDate.setText(recurringAch.getNextPaymentDate() != null ? PersianDateFormatter.formatDate(recurringAch.getNextPaymentDate()) : "");

        CustTextView frequency = (CustTextView) findViewById(R.id.frequency);
        // The label is looked up in the properties under "Frequency." followed by the enum
        // constant's name.
        frequency.setText((String) PropertiesCache.getFifthProperties(this).get("Frequency." + recurringAch.getFrequency().name()));

        CustTextView numberOfTransfer = (CustTextView) findViewById(R.id.numberOfTransfer);
        numberOfTransfer.setText(String.valueOf(recurringAch.getInstallmentCount()));

        CustTextView numberOfExecuted = (CustTextView) findViewById(R.id.numberOfExecuted);
        numberOfExecuted.setText(String.valueOf(recurringAch.getPayedInstalmentCount()));

        CustTextView ibanView = (CustTextView) findViewById(R.id.iban);
        ibanView.setText(recurringAch.getAchFundTransfer().getIban());

        List<AuthenticationRequest> accountList = MobileBankingService.getInstance(this).getAccounts();
        for (int index = 0; index < accountList.size(); index++) {
            // The first account whose channel matches the request's source account number is
            // preselected. Its spinner position is offset by one: the account at list index 0
            // selects position 1.
            if (accountList.get(index).getChannel().equals(recurringAch.getAchFundTransfer().getSourceAccountNumber())) {
                CustomSpinner accountSpinner = (CustomSpinner) findViewById(R.id.accountSpinner);
                accountSpinner.setSelection(index + 1);
                break;
            }
        }
    }

    private void startLoginAndFinish() throws Exception {
        try {
            Activity tabWidget = this.getParent();
            // The tab switch happens only when the parent is a HomeTabWidget. Otherwise the call
            // does nothing and the activity stays open.
            if (tabWidget instanceof HomeTabWidget) {
                HomeTabWidget homeTabWidget = (HomeTabWidget) tabWidget;
                homeTabWidget.showRecReportTab();
            }
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    private void showSessionErrorDialog() throws Exception {
        ExternalIbanInquiryRequest ibanRequest = new ExternalIbanInquiryRequest();
        // Every "IR" in the stored IBAN is removed before a single prefix is added. So "IR0123"
        // and "0123" both become "IR0123".
        ibanRequest.setIban("IR" + recurringAch.getAchFundTransfer().getIban().replaceAll("IR", ""));
        ibanRequest.setAmount(String.valueOf(recurringAch.getAchFundTransfer().getAmount()));
        // Built before the service call, so a failure here escapes to onSuccess's catch instead of
        // the exception dialog below.
        AchTransferModTask task = initActionBarView();
        try {
            MobileBankingService mobileBankingService = MobileBankingService.getInstance(RecurringAchModActivity.this);
            // Service errors are shown with the exception dialog rather than the generic
            // internal-error message.
            mobileBankingService.requestRecAchTransferMod(RecurringAchModActivity.this, ibanRequest, task);
        } catch (Exception ee) {
            Log.d(logTag, ee.getMessage(), ee);
            DialogManager.getInstance().showExceptionDialog(this, ee);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            startLoginAndFinish();
        } catch (Throwable t) {
            Log.d(logTag, t.getMessage(), t);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(t));
        }
    }

    /**
     * Intents delivered through this callback are ignored.
     */
    @Override
    public void deliverResult(Intent response) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.mod_ach_review_layout);
            titleView = (CustTextView) findViewById(R.id.titleText);
            subtitleView = (CustTextView) findViewById(R.id.subGroupTitleText);
            titleView.setText(getResources().getString(R.string.recurringAchHome));
            subtitleView.setText(getResources().getString(R.string.confirmParameters));
            // The spinner must be populated before sendFinisherResult selects an entry in it.
            logoutIfSessionExpired();
            readPassPhrase();
            // The cast expects the "recurring" extra to hold a RecAchXferModRequest. If the extras
            // are missing, the failure is caught below, recurringAch stays null and the views stay
            // unfilled.
            recurringAch = (RecAchXferModRequest) getIntent().getExtras().getSerializable("recurring");
            // This needs recurringAch, so it runs only after the extra has been read.
            sendFinisherResult();
        } catch (Throwable t) {
            Log.d(logTag, t.getMessage(), t);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(t));
        }
    }

    @Override
    public void onSuccess() {
        try {
            showSessionErrorDialog();
        } catch (Throwable t) {
            Log.d(logTag, t.getMessage(), t);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(t));
        }
    }

    /**
     * Whatever the throwable, the returned text is always the localized internal_error string.
     */
    private String getErrorMessage(Throwable t) {
        StringBuilder builder = new StringBuilder();
        if (t != null && t.getStackTrace() != null) {
            builder.append(t.getMessage());
            builder.append("\n");
            builder.append(t.getCause());
            for (StackTraceElement traceElement : t.getStackTrace()) {
                builder.append("\n");
                builder.append(traceElement.toString());
            }
        }
        return this.getString(R.string.internal_error);
    }
}
