/*
 * Drives a loan payment screen where the user picks a source account, enters or picks a facility
 * id and an amount, and can mark the payment as split with its own amount and date. onCreate reads
 * the optional intent extras before initViews, so initViews can prefill the facility id and
 * amount. It then wires the views, fills the spinners and the suggestion list, and attaches the
 * numeric keyboard. The transfer button runs the annotation validator, and onSuccess hands off to
 * submitPayment, which sends the request through MobileBankingService. buildConfirmationView must
 * run before validateExtraFields, because it stores the note inputs that validateExtraFields
 * checks.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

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
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustAutoCompleteTextView;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustNumberTextView;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mobile.client.LoanByIdAddRequest;
import com.teldetra.mobile.client.FacilityPaymentRequest;
import com.teldetra.mobile.client.FacilityInquiryRequest;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.common.CalendarDate;

import app.common.TextUtils;
import app.common.PadSide;

import datepicker.DatePickerDialog;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmbLoanPaymentActivity extends FinancialTransactionActivity {
    /**
     * Static, so its value is shared by every instance of this screen; onCreate resets it to false
     * and the split checkbox toggles it.
     */
    public static boolean isSplitPayment;
    /**
     * The validator applies rules by their order values: the account spinner (0), then required
     * (1), then a length of 15 to 19 characters (2), then the facility id format (3), then the
     * required amount (4).
     */
    @TextRule(order = 2, minLength = 15, maxLength = 19, messageResId = R.string.validation_facility_id_length)
    @Required(order = 1, messageResId = R.string.validation_required)
    @FacilityInquiryPaymentId(order = 3, messageResId = R.string.validation_facility_id)
    private CustAutoCompleteTextView facilityIdInput;
    private EditText memoInput;
    private CustEditText splitAmountInput;
    private CustEditText dateInput;
    @Required(order = 4, messageResId = R.string.validation_required)
    private AmountEditText amountInput;
    @SpinnerRequired(order = 0, messageResId = R.string.validation_select_account)
    private CustomSpinner facilitySpinner;
    private CustomSpinner paymentTypeSpinner;
    private List<AuthenticationRequest> facilities;
    private CalendarDate calendar;
    private LinearLayout splitSection;
    private CheckBox splitCheckBox;
    private CustEditText primaryNoteInput;
    private CustEditText secondaryNoteInput;
    /**
     * Holds either the value supplied by the inquiry request in buildConfirmationView or the text
     * typed into primaryNoteInput once validateExtraFields accepts it.
     */
    private String primaryNote;
    private String secondaryNote;
    /**
     * Optional intent extra; when not blank, initViews copies it into the facility id input.
     */
    private String facilityPaymentId;
    /**
     * Optional intent extra; when not blank, initViews copies it into the amount input as given.
     */
    private String facilityPayableAmount;
    private String[] paymentTypes;
    private final String logTag = EmbLoanPaymentActivity.class.getName();


    /**
     * Looks up the form views, attaches the date picker, button and checkbox listeners, and
     * applies the intent defaults; it must run before setupAdapters and bindKeyboard, which use
     * the fields assigned here.
     */
    private void initViews() {
        this.facilityIdInput = findViewById(R.id.safir_txt_facility_number);
        this.amountInput = findViewById(R.id.safir_txt_amount);
        this.facilitySpinner = findViewById(R.id.safir_spinner_facility);
        this.memoInput = findViewById(R.id.safir_txt_memo);
        this.splitAmountInput = findViewById(R.id.safir_txt_split_amount);
        paymentTypeSpinner = findViewById(R.id.spinnerPaymentType);
        dateInput = findViewById(R.id.txtDate);
        // Shared with each date picker opened below, so it is the calendar every picker dialog is
        // built from.
        calendar = new CalendarDate();
        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                try {
                    final DatePickerDialog.DatePickerListener onDateSetListener = new DatePickerDialog.DatePickerListener() {
                        @Override
                        public void onDateSet(final Dialog dialog, final CalendarDate newCalendar) {
                            try {
                                dialog.dismiss();

                                // The month field is treated as zero-based, so one is added before
                                // padding; a month value of 2 becomes "03" and a day of 7 becomes
                                // "07", giving year/03/07.
                                int month = newCalendar.get(Calendar.MONTH);
                                month = month + 1;
                                final String amDate = newCalendar.get(Calendar.YEAR) + "/" + TextUtils.padWithZeros(String.valueOf(month), 2, PadSide.LEFT)
                                        + "/" + TextUtils.padWithZeros(String.valueOf(newCalendar.get(Calendar.DATE)), 2, PadSide.LEFT);

                                ((EditText) view).setText(amDate);


                            } catch (final Throwable e) {
                                // Any failure while formatting is logged, and the user sees the
                                // text from getErrorMessage, which is always the general error
                                // message resource.
                                Log.d(EmbLoanPaymentActivity.this.logTag, e.getMessage(), e);
                                DialogManager.getInstance().showErrorDialog(EmbLoanPaymentActivity.this, EmbLoanPaymentActivity.this.getErrorMessage(e));
                            }
                        }

                        @Override
                        public void onCancel(final Dialog dialog) {
                            try {
                                dialog.dismiss();
                            } catch (final Throwable e) {
                                Log.d(EmbLoanPaymentActivity.this.logTag, e.getMessage(), e);
                                DialogManager.getInstance().showErrorDialog(EmbLoanPaymentActivity.this, EmbLoanPaymentActivity.this.getErrorMessage(e));
                            }
                        }
                    };
                    final DatePickerDialog dialog = new DatePickerDialog(EmbLoanPaymentActivity.this, calendar, onDateSetListener);
                    dialog.show();

                } catch (final Throwable e) {
                    Log.d(EmbLoanPaymentActivity.this.logTag, e.getMessage(), e);
                    DialogManager.getInstance().showErrorDialog(EmbLoanPaymentActivity.this, EmbLoanPaymentActivity.this.getErrorMessage(e));
                }
            }

        });
        // The back and transfer buttons are null-checked because the layout may omit them; the
        // remaining views are used without a check.
        final Button backButton = findViewById(R.id.back_button);

        // Filling Default Field Values
        if (TextUtils.isNotBlank(facilityPaymentId)) {
            this.facilityIdInput.setText(facilityPaymentId);
        }
        if (TextUtils.isNotBlank(facilityPayableAmount)) {
            this.amountInput.setText(facilityPayableAmount);
        }

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onBackPressed();
                }
            });
        }

        final CustButton btnTransfer = findViewById(R.id.btnTransfer);

        if (null != btnTransfer) {
            btnTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View arg0) {
                    // In non-split mode only the annotated fields are validated. In split mode the
                    // split amount and date must both be non-empty first, and only the first empty
                    // one gets an error before the validator runs. splitCheckBox is assigned
                    // further down this method, which finishes before any click can reach this
                    // listener.
                    if (!splitCheckBox.isChecked()) {
                        getValidator().validate();
                    } else if (splitAmountInput.getText().toString().equals("")) {
                        splitAmountInput.setError(getResources().getString(R.string.validation_required));
                    } else if (dateInput.getText().toString().equals("")) {
                        dateInput.setError(getResources().getString(R.string.validation_required));
                    } else {
                        getValidator().validate();
                    }

                }
            });
        }

        splitCheckBox = findViewById(R.id.split_checkbox);
        splitSection = findViewById(R.id.layoutMoreOption);
        splitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton arg0, final boolean isChecked) {
                if (isChecked) {
                    // The flag decides whether submitPayment leaves the screen after sending, and
                    // the section visibility shows or hides the split amount and date inputs.
                    EmbLoanPaymentActivity.isSplitPayment = Boolean.valueOf(true);
                    splitSection.setVisibility(View.VISIBLE);
                } else {
                    EmbLoanPaymentActivity.isSplitPayment = Boolean.valueOf(false);
                    splitSection.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the account spinner, the facility id suggestion list and the payment type spinner.
     */
    private void setupAdapters() {
        // The spinner labels are the channel strings of these session accounts, built in list
        // order. A spinner index therefore maps directly into this list, which buildLoanRequest
        // and buildConfirmationView rely on. A null list gives an empty spinner.
        this.facilities = SessionManager.getInstance().loadAccounts(this);

        final CustomSpinner facilityListSpinner = findViewById(R.id.safir_spinner_facility);

        String[] facilitySpinnerStrings;
        if (facilities != null) {
            facilitySpinnerStrings = new String[facilities.size()];
            for (int i = 0; i < facilities.size(); i++) {
                facilitySpinnerStrings[i] = facilities.get(i).getChannel();
            }
        } else {
            facilitySpinnerStrings = new String[0];
        }

        final FontArrayAdapter<CharSequence> facilityAdapter = new FontArrayAdapter<CharSequence>(
                this, R.layout.font_spinner_item_numeric, facilitySpinnerStrings);
        facilityAdapter.setDropDownViewResource(R.layout.font_spinner_dropdown_numeric);

        facilityListSpinner.setAdapter(facilityAdapter);
        facilityListSpinner.setPromptId(R.string.loan_facility_prompt);
        // Maps the facility id column to text1 and the owner name column, which holds first and
        // last name joined by a space, to text2. The cursor starts as null and is supplied by the
        // filter query provider.
        final SimpleCursorAdapter structureSuggestionAdapter = new SimpleCursorAdapter(this, R.layout.loan_suggestion_item, null, new String[]{
                FacilityField.FACILITY_ID.name(), FacilityField.FACILITY_OWNER_FIRST_NAME.name()}, new int[]{
                android.R.id.text1, android.R.id.text2});
        structureSuggestionAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(final CharSequence constraint) {
                // Each typed constraint runs a database query. If the query throws, null is
                // returned, so no suggestions are shown for that text.
                try {
                    return EmbLoanPaymentActivity.this.buildSuggestionCursor(String.valueOf(constraint));
                } catch (final Exception e) {
                    EmbLoanPaymentActivity.this.getErrorMessage(e);
                    return null;
                }
            }
        });
        structureSuggestionAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(final Cursor cursor) {
                // When a suggestion is picked, the input receives the facility id rather than the
                // owner name.
                return cursor.getString(cursor.getColumnIndex(FacilityField.FACILITY_ID.name()));
            }
        });
        facilityIdInput.setAdapter(structureSuggestionAdapter);
        // A threshold of 1 starts suggestions after a single typed character.
        facilityIdInput.setThreshold(1);

        // The payment type labels come from a translated resource array, and the first entry is
        // selected by default, so this spinner always has a selection when the array is not empty.
        paymentTypes = getTranslatedStringArray(R.array.loan_payment_types);
        paymentTypeSpinner = findViewById(R.id.spinnerPaymentType);
        final ArrayAdapter adapter = new PersianArrayAdapter<>(this, android.R.layout.simple_spinner_item, paymentTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentTypeSpinner.setAdapter(adapter);
        paymentTypeSpinner.setPromptId(R.string.loan_payment_type_prompt);
        paymentTypeSpinner.setSelection(0);
    }


    /**
     * Builds the add request from the current form. The amount string is parsed as a long, and the
     * channel is copied from the session account at the spinner's selected index.
     */
    private LoanByIdAddRequest buildLoanRequest() {
        final LoanByIdAddRequest loanRequest = new LoanByIdAddRequest();
        loanRequest.setAmount(Long.parseLong(this.amountInput.getAmount()));
        loanRequest.setLoanId(this.facilityIdInput.getText().toString());
        final AuthenticationRequest authenticationDetailsType = new AuthenticationRequest();
        authenticationDetailsType.setChannel(this.facilities
                .get(this.facilitySpinner.getSelectedIndex()).getChannel());
        loanRequest.setAuthenticationRequest(authenticationDetailsType);

        return loanRequest;
    }

    /**
     * Sends the payment for the facility number currently in the input, together with the request
     * built by buildLoanRequest.
     */
    private void submitPayment() {
        final FacilityPaymentRequest request = new FacilityPaymentRequest();
        request.setFacilityPaymentNo(facilityIdInput.getText().toString());
        final LoanByIdAddRequest loanByIdAddRequest = buildLoanRequest();
        try {
            MobileBankingService.getInstance(this).requestLoanAdd(this, request,loanByIdAddRequest);
            // In non-split mode the screen closes after the request is handed to the service. In
            // split mode it stays open. If the service call throws, the screen stays open and an
            // exception dialog is shown.
            if (EmbLoanPaymentActivity.isSplitPayment == Boolean.valueOf(false)) {
                onBackPressed();
            }
        } catch (final Exception e) {

            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(EmbLoanPaymentActivity.this, e);
        }
    }

    /**
     * Attaches the in-app numeric keyboard to the amount, facility id and split amount fields. The
     * date field uses the picker instead, and the memo field is not bound.
     */
    private void bindKeyboard() {
        final CustomKeyboardView customKeyboardView = new CustomKeyboardView(this, null,
                R.id.keyboard_view_numeric);
        customKeyboardView.bindEditText(this.amountInput);
        customKeyboardView.bindEditText(this.facilityIdInput);
        customKeyboardView.bindEditText(this.splitAmountInput);
    }


    /**
     * Returns the current user's stored loan contacts whose data contains the text anywhere. The
     * value is wrapped in % for a LIKE match, so % or _ typed by the user also act as wildcards.
     */
    private List<ContactInfoData> findContactByNickName(final String nickName) throws SQLException {
        return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder().where()
                .eq("real_user_name", AppSession.getInstance().getUsername()).and().eq("mime_type", ResourceType.LOAN.name()).and()
                .like("data", "%" + nickName + "%").query();
    }

    /**
     * Converts matching contacts into a cursor for the suggestion adapter. The _id column is
     * included because cursor adapters require it.
     */
    private Cursor buildSuggestionCursor(final String nickName) throws SQLException {
        MatrixCursor matrixCursor = null;
        try {
            final List<ContactInfoData> resultList = findContactByNickName(nickName);

            // With no matches the method returns null rather than an empty cursor.
            if (resultList != null && !resultList.isEmpty()) {
                matrixCursor = new MatrixCursor(new String[]{"_id", FacilityField.FACILITY_ID.name(),
                        FacilityField.FACILITY_OWNER_FIRST_NAME.name()});
                for (final ContactInfoData contactInfoData : resultList) {
                    // Each contact's data column is parsed as JSON. If one row fails to parse, the
                    // loop stops, the error is logged, and the cursor is returned with only the
                    // rows added before that point.
                    final JSONObject jsonObject = new JSONObject(contactInfoData.getData());
                    matrixCursor.addRow(new Object[]{contactInfoData.getId(),
                            jsonObject.get(FacilityField.FACILITY_ID.name()),
                            jsonObject.get(FacilityField.FACILITY_OWNER_FIRST_NAME.name()) + " "
                                    + jsonObject.get(FacilityField.FACILITY_OWNER_LAST_NAME.name())});
                }
            }
        } catch (final JSONException e) {
            Log.e(EmbLoanPaymentActivity.class.getName(), e.getMessage());
        }
        return matrixCursor;
    }


    // lifecycle methods

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.emb_loan_payment);

        showActionBarResTitle(R.string.loan_payment_title, true, true);

        // The extras are read before initViews, because initViews uses them to prefill the
        // facility id and amount.
        Intent intent = getIntent();
        facilityPaymentId = intent.getStringExtra("facilityPaymentId");
        facilityPayableAmount = intent.getStringExtra("facilityPayableAmount");


        this.initViews();
        setupAdapters();
        this.bindKeyboard();
        // Reset after the views are wired, so a split flag left over from an earlier instance of
        // this screen does not carry over.
        isSplitPayment = Boolean.valueOf(false);
    }


    @Override
    public void onSuccess() {
        // Runs submitPayment when this callback fires, after the transfer button has passed the
        // annotated field checks.
        submitPayment();
    }


    @Override
    public void deliverResult(Intent result) {

    }

    /**
     * Builds text from the throwable's message, cause and stack frames, but returns the general
     * error message resource in every case, including a null throwable.
     */
    protected String getErrorMessage(Throwable e) {
        StringBuilder errorMessage = new StringBuilder();
        if (e != null && e.getStackTrace() != null) {
            errorMessage.append(e.getMessage());
            errorMessage.append("\n");
            errorMessage.append(e.getCause());
            for (StackTraceElement st : e.getStackTrace()) {
                errorMessage.append("\n");
                errorMessage.append(st.toString());
            }
        }
        return this.getString(R.string.general_error_message);
    }

    /**
     * Runs its checks in a fixed order: primary note, then secondary note, then one-time password.
     * It returns false at the first failure, so only that field gets an error.
     */
    protected boolean validateExtraFields(EditText otpInput, FacilityInquiryRequest request) {
        // The note inputs are only set by buildConfirmationView, and they are checked only while
        // visible. When the inquiry request already supplied a value, that input is hidden and
        // skipped here.
        if (primaryNoteInput != null && primaryNoteInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isBlank(this.primaryNoteInput.getText().toString())) {
                this.primaryNoteInput.setError(getResources().getString(
                        R.string.validation_required));
                return false;
            } else {
                primaryNote = this.primaryNoteInput.getText().toString();
            }
        }

        if (secondaryNoteInput != null && secondaryNoteInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isBlank(this.secondaryNoteInput.getText().toString())) {
                this.secondaryNoteInput.setError(getResources().getString(
                        R.string.validation_required));
                return false;
            } else {
                secondaryNote = this.secondaryNoteInput.getText().toString();
            }
        }

        // The one-time password must always be non-blank, whatever the note fields hold.
        if (TextUtils.isBlank(otpInput.getText().toString())) {
            otpInput.setError(getResources().getString(
                    R.string.response_password_empty));
            return false;
        }
        return true;
    }

    /**
     * Inflates the confirmation layout and fills it from the form's current values. It also stores
     * references to the two note inputs in fields for validateExtraFields to check later.
     */
    public View buildConfirmationView(FacilityInquiryRequest request) {

        final String amount = amountInput.getAmount();
        final String facilityId = facilityIdInput.getText().toString();
        // Uses the same index-to-list mapping as buildLoanRequest, so the account name shown here
        // matches the channel that is sent.
        final String accountName = facilities
                .get(facilitySpinner.getSelectedIndex()).getChannel();


        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View confirmationView = inflater.inflate(R.layout.emb_loan_payment_confirm, null);

        final CustTextView amountLabel = confirmationView
                .findViewById(R.id.amountLabel);

        final TextView fromAccountValue = (CustTextView) confirmationView
                .findViewById(R.id.fromAccountValue);
        final TextView paymentTypeValue = (CustNumberTextView) confirmationView
                .findViewById(R.id.paymentTypeValue);
        final TextView splitAmountValue = (CustNumberTextView) confirmationView
                .findViewById(R.id.splitAmountValue);
        final TextView dateValue = (CustNumberTextView) confirmationView
                .findViewById(R.id.dateValue);
        final CustTextView splitDateLabel = confirmationView
                .findViewById(R.id.splitDateLabel);
        final TextView amountValue = (CustTextView) confirmationView
                .findViewById(R.id.amountValue);
        final CustTextView paymentTypeLabel = confirmationView
                .findViewById(R.id.paymentTypeLabel);
        final TextView memoValue = (CustTextView) confirmationView
                .findViewById(R.id.memoValue);
        final CustTextView memoLabel = confirmationView
                .findViewById(R.id.memoLabel);

        // primary text
        primaryNoteInput = confirmationView
                .findViewById(R.id.primaryNoteInput);
        final CustTextView primaryNoteLabel = confirmationView
                .findViewById(R.id.primaryNoteLabel);
        final TextView primaryNoteValue = (CustTextView) confirmationView
                .findViewById(R.id.primaryNoteValue);
        // Both read-only note values start hidden and are shown only when the request supplies
        // them below.
        primaryNoteValue.setVisibility(View.GONE);

        // secondary text
        secondaryNoteInput = confirmationView
                .findViewById(R.id.secondaryNoteInput);
        final TextView secondaryNoteValue = (CustTextView) confirmationView
                .findViewById(R.id.secondaryNoteValue);
        final CustTextView secondaryNoteLabel = confirmationView
                .findViewById(R.id.secondaryNoteLabel);
        secondaryNoteValue.setVisibility(View.GONE);

        final TextView transactionPwdValue = (CustTextView) confirmationView
                .findViewById(R.id.transactionPwdValue);
        final CustTextView transactionPwdLabel = confirmationView
                .findViewById(R.id.transactionPwdLabel);
        final CustEditText safirOtpCode = confirmationView
                .findViewById(R.id.safir_txt_otp_code);

        paymentTypeValue.setText(paymentTypeSpinner.getSelectedItem()
                .toString());
        splitAmountValue.setText(splitAmountInput.getText().toString());
        dateValue.setText(dateInput.getText().toString());
        transactionPwdValue.setText(getOtpHint());
        fromAccountValue.setText(accountName);
        // The raw amount string from the input is formatted for display here; buildLoanRequest
        // parses the same raw string.
        amountValue.setText(NumberFormatter.formatAmountText(
                this, amount));
        // The memo slot on this screen shows the facility id text.
        memoValue.setText(facilityId);

        // A non-empty account number from the request becomes the primary note. It is shown
        // read-only, and its input is hidden so that validateExtraFields skips the input.
        if (request.getAccountNumber() != null && !request.getAccountNumber().isEmpty()) {
                primaryNoteInput.setVisibility(View.GONE);
                primaryNoteValue.setVisibility(View.VISIBLE);
                primaryNote = request.getAccountNumber();
                primaryNoteValue.setText(primaryNote);
        }
        // Likewise, a non-empty amount from the request becomes the secondary note, shown
        // read-only with its input hidden.
        if (request.getAmount() != null && !request.getAmount().isEmpty()) {
                secondaryNoteInput.setVisibility(View.GONE);
                secondaryNoteValue.setVisibility(View.VISIBLE);
                secondaryNote = request.getAmount();
                secondaryNoteValue.setText(secondaryNote);
        }
        return confirmationView;
    }

}
