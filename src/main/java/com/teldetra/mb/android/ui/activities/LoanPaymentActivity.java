/*
 * Collects a loan payment and sends it to the banking service, either as a one-off payment or as a
 * recurring schedule. onCreate binds the views and their listeners through readPassPhrase, fills
 * the source-account spinner, the facility-id autocomplete and the frequency spinner through
 * logoutIfSessionExpired, and then copies any facility id and amount passed in the launching
 * intent. The save button runs the validator. preValidation swaps the rule set according to the
 * schedule checkbox, and onSuccess uses the scheduled flag to pick submitLoanPayment or
 * submitRecurringLoanPayment. The payees list loaded at setup is indexed by the spinner's selected
 * position when requests are built, so the list and the spinner adapter must keep the same order.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.TableRow;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.CustomRules;
import com.mobsandgeeks.saripaar.Rules;
import com.mobsandgeeks.saripaar.annotation.FacilityInquiryPaymentId;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.FacilityField;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustAutoCompleteTextView;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.FacilityPaymentRequest;
import com.teldetra.mobile.client.LoanByIdAddRequest;
import com.teldetra.mobile.client.PayeeDetails;
import com.teldetra.mobile.client.RecLoanPaymentAddRequest;
import com.teldetra.mobile.client.RecLoanPaymentRequest;
import com.teldetra.mobile.common.CalendarDate;
import com.teldetra.mobile.common.IntegerConverter;

import app.common.PadSide;
import app.common.TextUtils;

import datepicker.DatePickerDialog;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The validation annotations on the fields below are the default rules, and their order values set
 * the sequence in which each field's rules are checked.
 */
public class LoanPaymentActivity extends FinancialTransactionActivity {

    private final String logTag = LoanPaymentActivity.class.getName();

    /**
     * Source-account chooser, where entry i shows payeeNames[i], the channel of payees.get(i).
     */
    @SpinnerRequired(messageResId = R.string.spinner_input_required, order = 0)
    private CustomSpinner payeeSpinner;

    /**
     * Accounts loaded from MobileBankingService in logoutIfSessionExpired. When the service
     * returns null, the spinner gets an empty array.
     */
    private List<AuthenticationRequest> payees;

    String[] payeeNames;

    /**
     * Checked in order: required (1), length 15 to 19 (2), then the payment-id check (3). A
     * 14-character id therefore fails at the length rule before the id check runs.
     */
    @FacilityInquiryPaymentId(messageResId = R.string.facility_inquiry_payment_id_invalid, order = 3)
    @Required(messageResId = R.string.field_required, order = 1)
    @TextRule(messageResId = R.string.facility_payment_no_format, minLength = 15, maxLength = 19, order = 2)
    private CustAutoCompleteTextView facilityIdInput;

    private EditText descriptionInput;

    @Required(messageResId = R.string.field_required, order = 4)
    private AmountEditText amountInput;

    /**
     * Mirrors the schedule checkbox; onSuccess reads it to choose the recurring path.
     */
    private boolean scheduled = false;

    private boolean fromHome = false;

    private long rowNo;

    private CustomSpinner typeSpinner;

    private String[] typeNames;

    private CheckBox scheduleCheckBox;

    private TableRow scheduleRow1;

    private TableRow scheduleRow2;

    private TableRow scheduleRow3;

    private CustEditText installmentsInput;

    private CustEditText dateInput;

    /**
     * Bound to the accountNumberSpinner view and hidden in onCreate, so only payeeSpinner shows in
     * that row.
     */
    protected CustEditText hiddenRow;

    /**
     * Passed to the date picker as its starting date each time it opens.
     */
    private CalendarDate selectedDate;

    /**
     * When scheduling is on, every field's rules are cleared and rebuilt so the installment, type
     * and date fields are checked along with the base fields. When it is off, only the
     * schedule-field rules are dropped, so hidden rows cannot block a one-off payment.
     */
    @Override
    public void preValidation() {
        if (scheduleCheckBox.isChecked()) {
            getValidator().removeRulesFor(payeeSpinner);
            getValidator().removeRulesFor(facilityIdInput);
            getValidator().removeRulesFor(amountInput);
            getValidator().removeRulesFor(installmentsInput);
            getValidator().removeRulesFor(typeSpinner);
            getValidator().removeRulesFor(dateInput);
            // These rebuilt payee, facility and amount rules repeat the annotation rules, so a
            // scheduled payment is checked the same way on those fields.
            getValidator().put(payeeSpinner, CustomRules.spinnerRequired(getString(R.string.spinner_input_required), true));
            getValidator().put(facilityIdInput, Rules.required(getString(R.string.field_required), true));
            getValidator().put(facilityIdInput, Rules.minLength(getString(R.string.facility_payment_no_format), 15, true));
            getValidator().put(facilityIdInput, Rules.maxLength(getString(R.string.facility_payment_no_format), 19, true));
            getValidator().put(facilityIdInput, CustomRules.validFacilityInquiryPaymentId(getString(R.string.facility_inquiry_payment_id_invalid)));
            getValidator().put(amountInput, Rules.required(getString(R.string.field_required), true));
            getValidator().put(installmentsInput, Rules.required(getString(R.string.field_required), true));
            // Accepts 1 to 100: "5" and "99" match the first branch and "100" the second, while
            // "0", "05" and "101" fail.
            getValidator().put(installmentsInput, Rules.regex(getString(R.string.installments_format), "^[1-9][0-9]?$|^100$", true));
            getValidator().put(typeSpinner, CustomRules.spinnerRequired(getString(R.string.non_spinner_input_required), true));
            getValidator().put(dateInput, Rules.required(getString(R.string.field_required), true));
            getValidator().put(dateInput, CustomRules.dateMustBeFuture(getString(R.string.date_field_is_invalid), true));
        } else {
            // The payee, facility and amount rules stay as last registered, either from the
            // annotations or from an earlier checked pass.
            getValidator().removeRulesFor(installmentsInput);
            getValidator().removeRulesFor(typeSpinner);
            getValidator().removeRulesFor(dateInput);
        }
    }

    /**
     * Binds every view field and attaches the back, date, save and checkbox listeners. It must run
     * before logoutIfSessionExpired and before any validation, because both use these fields.
     */
    private void readPassPhrase() {

        facilityIdInput = (CustAutoCompleteTextView) findViewById(R.id.transferDepositNumberInput);
        descriptionInput = (EditText) findViewById(R.id.descriptionInput);
        amountInput = (AmountEditText) findViewById(R.id.amountInput);
        payeeSpinner = (CustomSpinner) findViewById(R.id.accountNumber);
        hiddenRow = (CustEditText) findViewById(R.id.accountNumberSpinner);
        typeSpinner = (CustomSpinner) findViewById(R.id.type);
        installmentsInput = (CustEditText) findViewById(R.id.installments);
        dateInput = (CustEditText) findViewById(R.id.date);
        scheduleRow1 = (TableRow) findViewById(R.id.scheduleRow1);
        scheduleRow2 = (TableRow) findViewById(R.id.scheduleRow2);
        scheduleRow3 = (TableRow) findViewById(R.id.scheduleRow3);
        scheduleCheckBox = (CheckBox) findViewById(R.id.passphraseCheckBoxSchedule);
        Button backButton = (Button) findViewById(R.id.backButton1);

        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                returnToParentTab();
            }

        });

        selectedDate = new CalendarDate();
        dateInput.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                ((EditText) v).setError(null);
                try {
                    DatePickerDialog df = new DatePickerDialog(LoanPaymentActivity.this, selectedDate, new DatePickerDialog.DatePickerListener() {
                        @Override
                        public void onDateSet(final Dialog dialog, final CalendarDate date) {
                            try {
                                dialog.dismiss();
                                // Calendar.MONTH is zero-based, so 1 is added before formatting.
                                final int month = date.get(Calendar.MONTH) + 1;
                                // Builds year/MM/DD with zero padding. For example, year 2024,
                                // MONTH 2 and day 7 give 2024/03/07.
                                final StringBuilder date1 = new StringBuilder().append(date.get(Calendar.YEAR)).append("/")
                                        .append(TextUtils.padWithZeros(String.valueOf(month), 2, PadSide.LEFT)).append("/")
                                        .append(TextUtils.padWithZeros(String.valueOf(date.get(Calendar.DAY_OF_MONTH)), 2, PadSide.LEFT));
                                ((EditText) v).setText(date1.toString());
                                ((EditText) v).setFocusable(false);
                                ((EditText) v).setFocusableInTouchMode(false);
                            } catch (final Throwable e) {
                                Log.d(logTag, e.getMessage(), e);
                                DialogManager.getInstance().showErrorDialog(LoanPaymentActivity.this, getErrorMessage(e));
                            }
                        }

                        @Override
                        public void onCancel(final Dialog dialog) {
                            try {
                                ((EditText) v).setFocusable(false);
                                ((EditText) v).setFocusableInTouchMode(false);
                                dialog.dismiss();
                            } catch (final Throwable e) {
                                Log.d(logTag, e.getMessage(), e);
                                DialogManager.getInstance().showErrorDialog(LoanPaymentActivity.this, getErrorMessage(e));
                            }
                        }
                    });
                    df.show();
                } catch (final Throwable e) {
                    Log.d(logTag, e.getMessage(), e);
                    DialogManager.getInstance().showErrorDialog(LoanPaymentActivity.this, getErrorMessage(e));
                }
            }
        });
        // Long-press, selection and the cursor are turned off so the date cannot be edited by
        // hand. setTextIsSelectable needs API 11, hence the version check.
        dateInput.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dateInput.setTextIsSelectable(false);
        }
        dateInput.setCursorVisible(false);

        Button savePassPhraseButton = (Button) findViewById(R.id.depositSaveButton);
        savePassPhraseButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Validation flows through this activity's listener callbacks: preValidation
                // first, then onSuccess or onFailure.
                getValidator().validate();
            }
        });

        scheduleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows or hides the three schedule rows and keeps scheduled in step with the box.
                if (isChecked) {
                    scheduled = true;
                    scheduleRow1.setVisibility(View.VISIBLE);
                    scheduleRow2.setVisibility(View.VISIBLE);
                    scheduleRow3.setVisibility(View.VISIBLE);
                } else {
                    scheduled = false;
                    scheduleRow1.setVisibility(View.GONE);
                    scheduleRow2.setVisibility(View.GONE);
                    scheduleRow3.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Re-enables focus on the date field when the failure is the future-date rule or the failed
     * view is dateInput, so the error can show on it. The base class then reports the failure.
     */
    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {
        if (failedRule.getFailureMessage().equals(getString(R.string.date_field_is_invalid)) ||
                failedView.getId() == dateInput.getId()) {
            CustEditText failedInput = (CustEditText) failedView;
            failedInput.setEnabled(true);
            failedInput.setFocusable(true);
            failedInput.setFocusableInTouchMode(true);
        }
        super.onFailure(failedView, failedRule);
    }

    @Override
    public void deliverResult(Intent intent) {

    }

    /**
     * Loads the accounts, fills the source spinner with their channels, and sets up the
     * facility-id suggestions and the frequency spinner. It needs the fields bound by
     * readPassPhrase.
     */
    private void logoutIfSessionExpired() {
        this.payees = MobileBankingService.getInstance(this).getAccounts();
        CustomSpinner sourceAccount = (CustomSpinner) findViewById(R.id.accountNumber);

        if (payees != null) {
            this.payeeNames = new String[payees.size()];
            for (int i = 0; i < payees.size(); i++) {
                this.payeeNames[i] = payees.get(i).getChannel();
            }
        } else {
            // A null account list becomes an empty array, so the adapter gets no items.
            this.payeeNames = new String[0];
        }

        ArrayAdapter<String> adapter = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                payeeNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sourceAccount.setAdapter(adapter);
        sourceAccount.setPromptId(R.string.transferSource);

        // Starts with no cursor; each filter query supplies a new one from buildSuggestionCursor.
        final SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(this, R.layout.accounts_suggestion_layout, null,
                new String[]{FacilityField.FACILITY_ID.name(), FacilityField.FACILITY_OWNER_FIRST_NAME.name()},
                new int[]{android.R.id.text1, android.R.id.text2});
        cursorAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            public Cursor runQuery(CharSequence constraint) {
                try {
                    return buildSuggestionCursor(String.valueOf(constraint));
                } catch (Exception e) {
                    // Any exception from the query yields a null cursor, so no suggestions appear.
                    getErrorMessage(e);
                    return null;
                }
            }
        });
        // Choosing a suggestion puts its FACILITY_ID column into the input, not the owner name.
        cursorAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            public CharSequence convertToString(Cursor cursor) {
                final int accountNumbereIndex = cursor.getColumnIndex(FacilityField.FACILITY_ID.name());
                return cursor.getString(accountNumbereIndex);
            }
        });
        facilityIdInput.setAdapter(cursorAdapter);
        // Suggestions start after the first typed character.
        facilityIdInput.setThreshold(1);

        // The positions of these labels match recLoanTypeSelections, which
        // buildRecurringLoanPaymentRequest reads by the same index.
        this.typeNames = getTranslatedStringArray(R.array.recLoanType);
        this.typeSpinner = (CustomSpinner) findViewById(R.id.type);
        ArrayAdapter<String> adapter2 = new PersianArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, typeNames);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter2);
        typeSpinner.setPromptId(R.string.loan_payment_type);
        // The first frequency type is preselected.
        typeSpinner.setSelection(0);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_layout);
        // Both flags are reset. The schedule rows only respond to later checkbox changes.
        fromHome = false;
        scheduled = false;
        readPassPhrase();
        logoutIfSessionExpired();
        // Optional extras prefill the facility id and amount. Missing or blank values leave the
        // inputs empty.
        String facilityPaymentId = getIntent().getStringExtra("facilityPaymentId");
        String amount = getIntent().getStringExtra("facilityPayableAmount");
        if (this.facilityIdInput != null && TextUtils.isNotBlank(facilityPaymentId)) {
            facilityIdInput.setText(facilityPaymentId);
        }
        if (this.amountInput != null && TextUtils.isNotBlank(amount)) {
            amountInput.setText(amount);
        }
        CustTextView transferTypeTextView = (CustTextView) findViewById(R.id.transferTypeTextView);
        transferTypeTextView.setText(getResources().getString(R.string.loan_payment_transfer));
        payeeSpinner.setVisibility(View.VISIBLE);
        hiddenRow.setVisibility(View.GONE);

    }

    /**
     * Runs only after every registered rule has passed.
     */
    @Override
    public void onSuccess() {
        if (scheduled) {
            submitRecurringLoanPayment();
        } else {
            submitLoanPayment();
        }
    }

    /**
     * Builds the one-off request from the validated inputs: the amount from AmountEditText parsed
     * as a long, the loan id from the facility input, and the channel of the selected payee.
     */
    private LoanByIdAddRequest initActionBarView() {

        CustomSpinner payeeAccountNo = (CustomSpinner) findViewById(R.id.accountNumber);

        final LoanByIdAddRequest paymentRequest = new LoanByIdAddRequest();
        paymentRequest.setAmount(Long.parseLong(this.amountInput.getAmountValue()));
        paymentRequest.setLoanId(this.facilityIdInput.getText().toString());

        final AuthenticationRequest authentication = new AuthenticationRequest();
        // The spinner's selected index is used directly as the position in payees.
        authentication.setChannel((payees.get(payeeAccountNo.getSelectedIndex())).getChannel());
        paymentRequest.setAuthenticationRequest(authentication);

        return paymentRequest;
    }

    /**
     * Builds the recurring request. Inputs are mapped this way: amount to count, facility id to
     * name, payee channel to description, and description text to phone.
     */
    private RecLoanPaymentAddRequest buildRecurringLoanPaymentRequest() {
        final RecLoanPaymentAddRequest addRequest = new RecLoanPaymentAddRequest();
        final RecLoanPaymentRequest request = new RecLoanPaymentRequest();
        final PayeeDetails loanRequest = new PayeeDetails();
        loanRequest.setCount(Long.parseLong(amountInput.getAmountValue()));
        loanRequest.setName(facilityIdInput.getText().toString());

        loanRequest.setDescription(this.payees.get(payeeSpinner.getSelectedIndex()).getChannel());
        // A null description text is sent as an empty string.
        loanRequest.setPhone((descriptionInput.getText() != null) ? descriptionInput.getText().toString() : "");
        request.setPayment(loanRequest);
        String[] typeSelections = getTranslatedStringArray(R.array.recLoanTypeSelections);
        // The spinner position picks the matching entry in the parallel selections array. For
        // example, index 1 sends typeSelections[1] converted to an integer frequency.
        request.setFrequency(IntegerConverter.getInstance().convert(typeSelections[typeSpinner.getSelectedIndex()]));
        // The picker's year/MM/DD text is normalized by PersianDateFormatter before sending.
        request.setStartDate(PersianDateFormatter.normalizeCompactDate(dateInput.getText()
                .toString()));
        // The regex rule from preValidation keeps this between 1 and 100 on the scheduled path.
        request.setInstallmentCount(Integer.valueOf(installmentsInput.getText().toString()));
        addRequest.setEntity(request);
        return addRequest;
    }

    /**
     * Sends the facility payment number together with the one-off loan request. Service exceptions
     * are logged and shown in an exception dialog.
     */
    private void submitLoanPayment() {

        FacilityPaymentRequest facilityRequest = new FacilityPaymentRequest();
        facilityRequest.setFacilityPaymentNo(facilityIdInput.getText().toString());

        LoanByIdAddRequest loanRequest = initActionBarView();
        try {
            MobileBankingService.getInstance(this)
                    .requestLoanAdd(this, facilityRequest, loanRequest);
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance()
                    .showExceptionDialog(this, e);
        }

    }

    /**
     * Same flow as submitLoanPayment, but it sends the recurring request.
     */
    private void submitRecurringLoanPayment() {
        FacilityPaymentRequest facilityRequest = new FacilityPaymentRequest();
        facilityRequest.setFacilityPaymentNo(facilityIdInput.getText().toString());
        RecLoanPaymentAddRequest recLoanRequest = buildRecurringLoanPaymentRequest();
        try {
            MobileBankingService.getInstance(this)
                    .requestRecLoanPaymentAdd(this, facilityRequest, recLoanRequest);
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance()
                    .showExceptionDialog(this, e);
        }
    }

    /**
     * Finds saved LOAN contacts of the logged-in user whose data text contains nickName anywhere.
     * For example, "123" matches any data containing 123.
     */
    private List<ContactInfoData> findContactByNickName(final String nickName) throws SQLException {
        return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder().where()
                .eq("real_user_name", AppSession.getInstance()
                        .getUsername())
                .and()
                .eq("mime_type", ResourceType.LOAN.name())
                .and()
                .like("data", "%" + nickName + "%")
                .query();

    }

    /**
     * Returns null when nothing matches. Otherwise it returns one row per contact, with the _id
     * column that cursor adapters require. A JSON error stops the loop and returns the rows added
     * so far.
     */
    private Cursor buildSuggestionCursor(final String constraint) throws SQLException {
        MatrixCursor matrixCursor = null;
        try {
            List<ContactInfoData> contactInfos = findContactByNickName(constraint);
            if (contactInfos != null && !contactInfos.isEmpty()) {
                matrixCursor = new MatrixCursor(new String[]{"_id", FacilityField.FACILITY_ID.name(), FacilityField.FACILITY_OWNER_FIRST_NAME.name()});
                for (final ContactInfoData cd : contactInfos) {
                    final JSONObject json = new JSONObject(cd.getData());
                    matrixCursor.addRow(new Object[]{
                            cd.getId(),
                            json.get(FacilityField.FACILITY_ID.name()),
                            json.get(FacilityField.FACILITY_OWNER_FIRST_NAME.name()) + " " + json.get(FacilityField.FACILITY_OWNER_LAST_NAME.name()),

                    });
                }
            }
        } catch (final JSONException e) {
            Log.e(LoanPaymentActivity.class.getName(), e.getMessage());
        }
        return matrixCursor;
    }

    /**
     * Acts only when hosted in HomeTabWidget; otherwise it does nothing.
     */
    protected void returnToParentTab() {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            if (fromHome) {
                ((HomeTabWidget) parent).showRecReportTab();
            } else {
                ((HomeTabWidget) parent).showLoanTab();
            }
        }
    }

    /**
     * Back switches the parent tab instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {
        returnToParentTab();
    }

    /**
     * The returned text is always the transaction_exception_message resource, whatever t is.
     */
    protected String getErrorMessage(Throwable t) {
        final StringBuilder builder = new StringBuilder();
        if (t != null && t.getStackTrace() != null) {
            builder.append(t.getMessage());
            builder.append("\n");
            builder.append(t.getCause());
            for (StackTraceElement stackTraceElement : t.getStackTrace()) {
                builder.append("\n");
                builder.append(stackTraceElement.toString());
            }
        }
        return getString(R.string.transaction_exception_message);
    }

}
