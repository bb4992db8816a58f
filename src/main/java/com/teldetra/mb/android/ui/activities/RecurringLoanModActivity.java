/*
 * Edits one recurring loan payment received in the "recurring" intent extra, letting the user pick
 * an account from MobileBankingService's list. onCreate fills the account spinner and wires the
 * cancel and OK buttons, then reads the extra and binds its details; bindDetails dereferences
 * recurringItem, so it must run after the extra is read. OK runs the validator, and onSuccess
 * calls submitRequest. submitRequest, through buildRequest, writes the chosen account's channel
 * into the payment's description and sends it with a FacilityPaymentRequest. Cancel and back both
 * ask the parent HomeTabWidget for its recurring report tab, and failures end in the generic error
 * dialog.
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
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.FacilityPaymentRequest;
import com.teldetra.mobile.client.RecLoanPaymentModRequest;
import com.teldetra.mobile.client.RecLoanPaymentRequest;

import java.util.List;

public class RecurringLoanModActivity extends AbstractActivity {

    private final String tag = RecurringLoanModActivity.class.getName();

    private CustTextView titleView;
    private CustTextView subtitleView;

    /**
     * Checked through this Saripaar annotation when validate() runs; the field stays null until OK
     * is tapped, and buildRequest reads its selected index.
     */
    @SpinnerRequired(order = 0, messageResId = R.string.validation_account_expected)
    private CustomSpinner _accountSpinner;
    /**
     * Set by populateAccounts; adapter position i shows the channel of entry i. bindDetails and
     * buildRequest fetch the list again instead of reading this field.
     */
    private List<AuthenticationRequest> _accounts;

    /**
     * Deserialized from the "recurring" extra; buildRequest changes its payment description in
     * place, so the edit persists in this object even if sending fails.
     */
    private RecLoanPaymentRequest recurringItem;

    private void navigateBack() {
        try {
            // showReportTab acts only when the parent is a HomeTabWidget, so outside that host the
            // cancel tap has no visible effect.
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
                        // The field is bound right before validate() so the annotated spinner is
                        // not null when checked.
                        _accountSpinner = (CustomSpinner) findViewById(R.id.recurring_mod_account_origin_spn);
                        getValidator().validate();
                    } catch (Throwable e) {
                        Log.d(tag, e.getMessage(), e);
                        DialogManager.getInstance().showErrorDialog(
                                RecurringLoanModActivity.this, buildErrorMessage(e));
                    }
                }
            });
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    private void populateAccounts() throws Exception {
        try {
            // A null account list yields an empty spinner below rather than an exception.
            _accounts = MobileBankingService.getInstance(this).getAccounts();
            String[] source;

            CustomSpinner accountSpinner =
                    (CustomSpinner) findViewById(R.id.recurring_mod_account_origin_spn);

            if (_accounts != null) {
                source = new String[_accounts.size()];
                // Each label is the account's channel string, kept in list order so spinner data
                // and account list line up.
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
        // The amount shown is the payment's count, formatted as a money amount.
        amountView.setText(NumberFormatter.formatAmountText(this, recurringItem.getPayment()
                .getCount().toString()));

        CustTextView startDateView = (CustTextView) findViewById(R.id.recurring_mod_start_date_value_view);
        startDateView.setText(PersianDateFormatter.formatCompactDate(recurringItem.getStartDate()));

        CustTextView endDateView = (CustTextView) findViewById(R.id.recurring_mod_end_date_value_view);
        // A missing next-payment date leaves the field blank instead of reaching the formatter.
        endDateView.setText(recurringItem.getNextPaymentDate() != null ? PersianDateFormatter
                .formatDate(recurringItem.getNextPaymentDate()) : "");

        CustTextView typeView = (CustTextView) findViewById(R.id.recurring_mod_type_value_view);
        String typeString = recurringItem.getFrequency().name();
        // The frequency's enum name becomes a properties key; a constant named MONTHLY would be
        // looked up as "Frequency.MONTHLY", and a missing key gives null.
        typeString = (String) PropertiesCache.getFifthProperties(this).get("Frequency." + typeString);
        typeView.setText(typeString);

        CustTextView countView = (CustTextView) findViewById(R.id.recurring_mod_count_value_view);
        countView.setText(String.valueOf(recurringItem.getCount()));

        CustTextView retriesView = (CustTextView) findViewById(R.id.recurring_mod_retries_value_view);
        retriesView.setText(String.valueOf(recurringItem.getRetries()));

        CustTextView descView = (CustTextView) findViewById(R.id.recurring_mod_description_value_view);
        // The payment's name is shown as the description, while its description field holds the
        // account channel matched below.
        descView.setText(recurringItem.getPayment().getName());

        List<AuthenticationRequest> accounts = MobileBankingService.getInstance(this).getAccounts();
        for (int i = 0; i < accounts.size(); i++) {
            // Preselects the account whose channel equals the stored description, at position list
            // index plus one, so account 0 is position 1. With no match, the spinner keeps its
            // default selection.
            if (accounts.get(i).getChannel().equals(recurringItem.getPayment().getDescription())) {
                CustomSpinner accountSpn = (CustomSpinner) findViewById(R.id.recurring_mod_account_origin_spn);
                accountSpn.setSelection(i + 1);
                break;
            }
        }
    }

    private RecLoanPaymentModRequest buildRequest() {
        // getSelectedIndex() is used directly as an index into a freshly fetched list, and get()
        // throws if it falls outside that list.
        AuthenticationRequest selectedAccount = MobileBankingService.getInstance(this).getAccounts()
                .get(_accountSpinner.getSelectedIndex());
        // The chosen account is stored by overwriting the payment's description.
        recurringItem.getPayment().setDescription(selectedAccount.getChannel());

        RecLoanPaymentModRequest request = new RecLoanPaymentModRequest();
        request.setEntity(recurringItem);
        return request;
    }

    private void showReportTab() throws Exception {
        try {
            // getParent() gives the host activity only when this screen is embedded in one;
            // otherwise it is null and the instanceof check skips the switch.
            Activity parentActivity = this.getParent();

            if (parentActivity instanceof HomeTabWidget)
                ((HomeTabWidget) parentActivity).showRecReportTab();

        } catch (Throwable th) {
            throw new Exception(th);
        }
    }

    private void submitRequest() throws Exception {

        // The facility payment number sent with the modification is the payment's name.
        FacilityPaymentRequest payment = new FacilityPaymentRequest();
        payment.setFacilityPaymentNo(recurringItem.getPayment().getName());
        try {
            // buildRequest runs inside this try, so an index or lookup failure is reported through
            // showExceptionDialog instead of propagating.
            MobileBankingService.getInstance(this).requestRecLoanPaymentMod(this, payment, buildRequest());

        } catch (Exception ex) {
            Log.d(tag, ex.getMessage(), ex);
            DialogManager.getInstance().showExceptionDialog(RecurringLoanModActivity.this, ex);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back never finishes this activity; it only
        // switches the parent's tab.
        try {
            showReportTab();
        } catch (Throwable e) {
            Log.d(tag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // A failure anywhere in onCreate skips every later step and shows the generic error,
            // leaving the screen partly bound.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.recurring_modify_fragment);

            titleView = (CustTextView) findViewById(R.id.tab_service_payment_title);
            subtitleView = (CustTextView) findViewById(R.id.tab_service_payment_title2);

            titleView.setText(getResources().getString(R.string.mb_menu_nav_recurring_loan));
            subtitleView.setText(getResources().getString(R.string.tab_service_loan_content));

            populateAccounts();
            bindButtons();

            // The extras must exist and hold a RecLoanPaymentRequest under "recurring"; otherwise
            // the exception goes to the catch and bindDetails does not run.
            recurringItem = (RecLoanPaymentRequest) getIntent().getExtras().getSerializable("recurring");
            bindDetails();

        } catch (Throwable e) {
            Log.d(tag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    @Override
    public void deliverResult(Intent intent) {

    }

    @Override
    public void onSuccess() {
        try {
            submitRequest();
        } catch (Throwable e) {
            Log.d(tag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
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
        // The returned text is always the message_general_error string, whatever th is.
        return getString(R.string.message_general_error);
    }

}
