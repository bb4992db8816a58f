/*
 * Builds and sends an ACH fund transfer from a form: a source account from the service's account
 * list, the receiver IBAN, an amount, a payment id, a national code, a note and, when a checkbox
 * is ticked, a recurring schedule of frequency, start date and count. onCreate sets the layout,
 * binds views, installs listeners and fills the spinners. At submit time, preValidation swaps the
 * schedule rules in or out, and submitTransfer builds either a one-off or a recurring request and
 * passes it, with an IBAN inquiry request, to MobileBankingService. createFlowView then builds a
 * confirmation view from the inquiry response and the stored MessageFlow, and it still reads the
 * schedule fields from the live form.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.CustomRules;
import com.mobsandgeeks.saripaar.Rules;
import com.mobsandgeeks.saripaar.CustomRules;
import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustNumberTextView;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.IBANNumberEditText;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mobile.client.AchFundTransfer;
import com.teldetra.mobile.client.AchFundTransferRequest;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryResponse;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.RecAchTransferAddRequest;
import com.teldetra.mobile.client.RecAchXferModRequest;
import com.teldetra.mobile.client.RtgsXferAddRequest;
import com.teldetra.mobile.common.CalendarDate;
import com.teldetra.mobile.common.IntegerConverter;

import datepicker.DatePickerDialog;
import app.messages.RequestType;
import app.common.PadSide;
import app.common.TextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * ibanEditText, nationalCodeField, descriptionField, payeeNameField, contactSpinner and the
 * validator are not declared here, so they come from the StdBaseIbanXferActivity hierarchy; this
 * class assigns some of them in bindViews and createFlowView.
 */
public class AchAddActivity extends StdBaseIbanXferActivity  {

    private final String TAG = AchAddActivity.class.getName();
    private long lastUpdateValue = 0;
    private long previousUpdateValue;

    protected CustEditText descriptionEdit;

    private CustomSpinner accountSpinner;
    /**
     * Filled in setupIbanAutoComplete in the same order as bankNames2, so the account spinner's
     * selected index is also a position in this list; both request builders rely on that match.
     */
    private List<AuthenticationRequest> accounts;
    private EditText paymentIdEdit;
    private CustEditText receiverCifEdit;

    /**
     * Saripaar checks Required (order 5) before NumberRule (order 6); the bound is strict and
     * compared as a double, so 500000000 passes and 500000001 fails.
     */
    @NumberRule(lt = 500000001d, type = NumberRule.NumberType.DOUBLE, messageResId = R.string.errAchLessThanOrEqualTo500000000, order = 6)
    @Required(messageResId = R.string.errNotEmpty, order = 5)
    private AmountEditText amountEdit;

    private CustButton toggleButton;
    /**
     * Set to true in onCreate before bindViews; each toggle click reads it to choose between
     * hiding and showing the IBAN, amount and recurring rows, then flips it.
     */
    private boolean showingRecurringForm;

    private TableRow ibanRow;
    private TableRow amountRow;
    private TableRow recurringRow;
    private CustomSpinner currencySpinner;
    private CheckBox recurringCheckBox;

    private TableRow startDateRow;
    private TableRow endDateRow;
    private TableRow countRow;

    private CustEditText countEdit;
    private CustEditText startDateEdit;
    private CustEditText endDateEdit;
    /**
     * Index first selected in the frequency spinner; at 0 the first label of
     * transfer_frequency_array is shown.
     */
    private int selectedCurrencyIndex = 0;

    /**
     * Labels shown by the frequency spinner; an index into this array is also used as an index
     * into transfer_frequency_values in buildRecurringRequest.
     */
    private String[] currencyItems;
    /**
     * Created once in bindViews and passed to each DatePickerDialog as its starting date; the date
     * listener writes only the field text, not this value.
     */
    private CalendarDate selectedDate;
    /**
     * Comma-joined first names from the last IBAN inquiry response, filled in createFlowView.
     */
    private String receiverFirstNames;
    /**
     * Comma-joined last names from the same response, shown in the CIF value text view.
     */
    private String receiverLastNames;
    /**
     * Being static, this flag is shared by every instance and outlives the activity; only the
     * recurring checkbox listener writes it.
     */
    public static boolean recurringEnabled = false;
    /**
     * Called by the cancel button; it inherits returnToHomeTab's rule of acting only inside a
     * HomeTabWidget parent.
     */
    private void returnToParent()
    {
        returnToHomeTab();
    }

    /**
     * Fills the spinner with id currency with the translated transfer frequency labels and selects
     * selectedCurrencyIndex.
     */
    private void setupCurrencySpinner()
    {
        currencyItems = getTranslatedStringArray(R.array.transfer_frequency_array);
        currencySpinner = (CustomSpinner) findViewById(R.id.currency);

        ArrayAdapter<String> allCurrenciesAdapter = new PersianArrayAdapter<>(
        this, android.R.layout.simple_spinner_item, currencyItems);
        allCurrenciesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        currencySpinner.setAdapter(allCurrenciesAdapter);
        currencySpinner.setPromptId(R.string.select_frequency);
        // The default index is 0, so the header is preselected and a period must be picked.
        currencySpinner.setSelection(selectedCurrencyIndex);
    }
    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout.
     * Besides binding fields, it makes the start date field act as a date-picker button, wires the
     * row toggle, fills the account spinner through setupIbanAutoComplete and sets the transfer
     * type label.
     */
    private void bindViews() {

        accountSpinner = (CustomSpinner) findViewById(R.id.account);
        descriptionEdit = (CustEditText) findViewById(R.id.description);

        ibanEditText = (IBANNumberEditText) findViewById(R.id.receiverIbanCode);
        amountEdit = (AmountEditText) findViewById(R.id.amount);
        toggleButton = (CustButton) findViewById(R.id.toggle);
        paymentIdEdit = (EditText) findViewById(R.id.paymentId);
        nationalCodeField = (EditText) findViewById(R.id.nationalCode);
        descriptionField = (EditText)findViewById(R.id.note);
        ibanRow =(TableRow) findViewById(R.id.ibanRow);
        amountRow =(TableRow) findViewById(R.id.amountRow);
        recurringRow = (TableRow) findViewById(R.id.recurringRow);

        countEdit = (CustEditText)  findViewById(R.id.countEdit);
        startDateEdit = (CustEditText)  findViewById(R.id.startDateEdit);

        startDateRow = (TableRow)  findViewById(R.id.startDateRow);
        endDateRow = (TableRow) findViewById(R.id.endDateRow);
        countRow = (TableRow) findViewById(R.id.countRow);
        recurringCheckBox = (CheckBox) findViewById(R.id.recurringCheckBox);
        // This runs before setupListeners installs the checked-change listener, so no listener
        // fires and the date and count rows keep the visibility given in the layout.
        if (recurringCheckBox != null) {
            recurringCheckBox.setChecked(false);
        }

        selectedDate = new CalendarDate();

        setupCurrencySpinner();

        // Clears any earlier validation error on the field first, so a failed start-date message
        // goes away when the user picks again.
        startDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                    ((EditText) view).setError(null);

                    try {
                        final DatePickerDialog dp = new DatePickerDialog(AchAddActivity.this,
                                selectedDate, new DatePickerDialog.DatePickerListener() {

                            @Override
                            public void onDateSet(Dialog dialog, CalendarDate c) {

                                try {
                                    dialog.dismiss();
                                    // Calendar.MONTH is zero-based, hence the +1, and month and
                                    // day are left-padded to two digits; a month index of 2 and a
                                    // day of 7 produce text of the form yyyy/03/07, the shape
                                    // normalizeCompactDate later reads.
                                    int month = c.get(Calendar.MONTH) + 1;
                                    String secquelOfhour = TextUtils.padWithZeros( String.valueOf(month),2, PadSide.LEFT);
                                    String days  =TextUtils.padWithZeros( String.valueOf(c.get(Calendar.DAY_OF_MONTH)),2, PadSide.LEFT);

                                    String yyyy  = String.valueOf(c.get(Calendar.YEAR));

                                    ((EditText) view)
                                            .setText(yyyy+"/"+secquelOfhour+"/"+days);
                                    ((EditText) view).setFocusable(false);
                                    ((EditText) view).setFocusableInTouchMode(false);

                                } catch (Throwable e) {
                                    // buildErrorMessage always yields the fixed errIBANTranfer
                                    // string, so the dialog shows no exception details; those go
                                    // only to the debug log.
                                    Log.d(TAG, e.getMessage(),e);
                                    DialogManager.getInstance().showErrorDialog(AchAddActivity.this, buildErrorMessage(e));
                                }

                            }

                            // Cancelling leaves the existing text unchanged and only restores the
                            // non-focusable state before closing.
                            @Override
                            public void onCancel(Dialog dialog) {

                                try {
                                    ((EditText) view).setFocusable(false);
                                    ((EditText) view).setFocusableInTouchMode(false);
                                    dialog.dismiss();
                                } catch (Throwable e) {
                                    Log.d(TAG, e.getMessage(),e);
                                    DialogManager.getInstance().showErrorDialog(AchAddActivity.this, buildErrorMessage(e));
                                }
                            }

                        });
                        dp.show();}
                    catch (Throwable e) {
                        Log.d(TAG, e.getMessage(), e);
                        DialogManager.getInstance().showErrorDialog(AchAddActivity.this, buildErrorMessage(e));
                    }

            }
        });
        // Long-click, text selection and the cursor are turned off so the field behaves like a
        // button; setTextIsSelectable exists only from Honeycomb (API 11), hence the version
        // check.
        startDateEdit.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            startDateEdit.setTextIsSelectable(false);
        }
        startDateEdit.setCursorVisible(false);

        // When showingRecurringForm is true the click hides the IBAN, amount and recurring rows
        // and sets the amount IME action to NEXT; otherwise it shows them and uses DONE. Because
        // onCreate starts the flag at true, the first click hides the rows.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showingRecurringForm)
                {
                    toggleButton.setText(getResources().getString(R.string.moreDetails));
                    hideRows(new TableRow[] { ibanRow,amountRow, recurringRow });
                    amountEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    showingRecurringForm = false;
                }
                else
                {
                    toggleButton.setText(getResources().getString(R.string.lessDetails));
                    showRows(new TableRow[] { ibanRow,amountRow, recurringRow });
                    amountEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    showingRecurringForm = true;
                }
            }
        });

        // This override loads the accounts list, which both request builders need, so it has to
        // run before any submit.
        setupIbanAutoComplete();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // Labels the shared transfer form as ACH.
        CustTextView tv = (CustTextView) findViewById(R.id.fundTransferTypeDescription);
        tv.setText(getResources().getString(R.string.ach_label));

        accountSpinner.setVisibility(View.VISIBLE);
        descriptionEdit.setVisibility(View.GONE);
    }

    // Build ACH Fund Transfer Request
    private AchFundTransferRequest buildTransferRequest() {
        CustomSpinner accSp = (CustomSpinner) findViewById(R.id.account);
        AuthenticationRequest authenticationRequest ;
        AchFundTransferRequest achFundTransferRequest = new AchFundTransferRequest();
        AchFundTransfer achFundTransferData = new AchFundTransfer();

        AmountEditText amountEditText = (AmountEditText) findViewById(R.id.amount);
        achFundTransferData.setAmount(Long.parseLong(amountEditText.getAmountValue()));

        authenticationRequest = new AuthenticationRequest();
        CustomSpinner accountSpinnerView = (CustomSpinner) findViewById(R.id.account);
        authenticationRequest.setChannel(accounts.get(accountSpinnerView.getSelectedIndex()).getChannel());

        EditText paymentIdEditText = ((EditText)findViewById(R.id.paymentId));
        achFundTransferData.setPaymentId(paymentIdEditText.getText().toString());

        IBANNumberEditText ibanCodeEditText = (IBANNumberEditText) findViewById(R.id.receiverIbanCode);
        achFundTransferData.setReceiverIban("IR" + ibanCodeEditText.applyFont());

        EditText nationalCodeEditText = ((EditText)findViewById(R.id.nationalCode));
        achFundTransferData.setReceiverNationalCode(nationalCodeEditText.getText().toString());

        EditText noteEditText = ((EditText)findViewById(R.id.note));
        achFundTransferData.setDescription(noteEditText.getText().toString());

        // The selected account's channel string becomes the source account number, passed through
        // a temporary AuthenticationRequest.
        AuthenticationRequest accNoAuthenticationRequestData = new AuthenticationRequest();
        CustomSpinner sp = (CustomSpinner) findViewById(R.id.account);
        accNoAuthenticationRequestData.setChannel(accounts.get(sp.getSelectedIndex()).getChannel());

        achFundTransferData.setSourceAccountNo(accNoAuthenticationRequestData.getChannel());
        // The receiver bank number is the two characters at indexes 3 and 4 of applyFont's text
        // with dashes removed; for a stripped text of ABCDEFGH it would be DE.
        achFundTransferData.setReceiverBankNo(ibanCodeEditText.applyFont().replaceAll("-", "").substring(3, 5));
            // The payment reason code is looked up from the selected contact's nickname, and the
            // nickname text itself becomes the reference number.
            achFundTransferData.setPaymentReasonCode(findContactByNickName(contactSpinner
                    .getSelectedItem().toString()));
            achFundTransferData.setReferenceNo(contactSpinner
                    .getSelectedItem().toString());

        achFundTransferRequest.setAchFundTransfer(achFundTransferData);

        return achFundTransferRequest;
    }

    // Build Recurring ACH Fund Transfer Request
    private RecAchTransferAddRequest buildRecurringRequest()  {
        RecAchXferModRequest id = new RecAchXferModRequest();
        AchFundTransfer achFundTransferData = new AchFundTransfer();
        RecAchTransferAddRequest  data = new RecAchTransferAddRequest() ;
        achFundTransferData.setPaymentId(paymentIdEdit.getText().toString());
        achFundTransferData.setSourceAccountNo(accounts.get(accountSpinner.getSelectedIndex()).getChannel());
        achFundTransferData.setAmount(Long.parseLong(amountEdit.getAmountValue()));
        achFundTransferData.setDescription(descriptionField.getText().toString());
        achFundTransferData.setReceiverIban("IR" + ibanEditText.getText().toString());

        IBANNumberEditText ibanCodeEditText = (IBANNumberEditText) findViewById(R.id.receiverIbanCode);
        achFundTransferData.setReceiverBankNo(ibanCodeEditText.applyFont().replaceAll("-", "").substring(3, 5));

        achFundTransferData.setPaymentReasonCode(findContactByNickName(contactSpinner
                .getSelectedItem().toString()));
        achFundTransferData.setReferenceNo(contactSpinner
                .getSelectedItem().toString());
        id.setAchFundTransfer(achFundTransferData);

        String[] allCurrencyCodes = getTranslatedStringArray(R.array.transfer_frequency_values);
        // R.array.transfer_frequency_values must stay parallel to R.array.transfer_frequency_array,
        // with the same order and length, because the spinner index selects the code.
        id.setFrequency(IntegerConverter.getInstance().convert(allCurrencyCodes[currencySpinner.getSelectedIndex()]));
        // The field holds yyyy/MM/dd text written by the date picker listener, and
        // PersianDateFormatter turns it into the compact form the request expects.
        id.setStartDate(PersianDateFormatter.normalizeCompactDate(startDateEdit.getText().toString()));
        // When the checkbox is checked, preValidation's regex limits the count to 1 through 100;
        // text that is not an integer makes Integer.valueOf throw NumberFormatException, which
        // submitTransfer catches.
        id.setCount(Integer.valueOf(countEdit.getText().toString()));
        data.setEntity(id);

        return data;
    }

    /**
     * Works only when this activity is hosted inside a HomeTabWidget; with any other parent, or
     * none, the call does nothing.
     */
    private void returnToHomeTab() {
        Activity parent = this.getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showTransferMoneyTab();
        }
    }
    /**
     * Calls super first so the base listeners are in place. The cancel and IBAN check buttons are
     * optional in the layout and null-checked, but recurringCheckBox must already be bound by
     * bindViews.
     */
    @Override
    protected void setupListeners() {

        super.setupListeners();

        Button btn = (Button) findViewById(R.id.cancelButton);
        if (btn != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnToParent();
                }
            });
        }

        btn = (Button) findViewById(R.id.ibanCheckButton);
        if (btn != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes both the field and its applyFont text to the base class's
                    // validateIban.
                    validateIban(ibanEditText, ibanEditText.applyFont());
                }
            });
        }

        // Besides setting the static flag, ticking the box shows the start date, end date and
        // count rows, and unticking hides them with GONE so they take no space; preValidation
        // reads the same checkbox to decide which rules apply.
        recurringCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if( isChecked )
                {
                    recurringEnabled = true;
                    startDateRow.setVisibility(View.VISIBLE);
                    endDateRow.setVisibility(View.VISIBLE);
                    countRow.setVisibility(View.VISIBLE);
                }
                else
                {
                    recurringEnabled = false;
                    startDateRow.setVisibility(View.GONE);
                    endDateRow.setVisibility(View.GONE);
                    countRow.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Channel strings of accounts in list order, used as the account spinner labels; left empty
     * when the service returns no list.
     */
    String bankNames2[] ;
    @Override
    protected void setupIbanAutoComplete() {

        super.setupIbanAutoComplete();

        accounts = MobileBankingService.getInstance(this).getAccounts();
        CustomSpinner mSpinner3 = (CustomSpinner) findViewById(R.id.account);
        if(accounts!=null) {
            bankNames2 = new String[accounts.size()];
            for (int i = 0; i < accounts.size(); i++) {
                bankNames2[i] = accounts.get(i).getChannel();
            }
        }
        else
        {
            bankNames2 = new String[0];
        }

        ArrayAdapter<String> allAccountsAdapter = new PersianArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, bankNames2);
        allAccountsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpinner3.setAdapter(allAccountsAdapter);
        mSpinner3.setPromptId(R.string.selectSourceAccount);
    }

    /**
     * First builds the IBAN inquiry request from the payment id text, the IR-prefixed IBAN and the
     * amount string. The checkbox then decides between a recurring and a one-off request. Any
     * exception thrown while building, such as a parse or index error, is logged and shown through
     * showExceptionDialog, and then no service request is made.
     */
    @Override
    protected void submitTransfer() {

        ExternalIbanInquiryRequest externalIbanInquiryRequest = new ExternalIbanInquiryRequest();
        if((EditText)findViewById(R.id.paymentId)!=null) {
            externalIbanInquiryRequest.setBankName(((EditText) findViewById(R.id.paymentId)).getText().toString());
        }
        IBANNumberEditText ibanCodeEditText = ((IBANNumberEditText)findViewById(R.id.receiverIbanCode));
        externalIbanInquiryRequest.setIban("IR" + ibanCodeEditText.applyFont());

        AmountEditText amountEditText = (AmountEditText) findViewById(R.id.amount);
        externalIbanInquiryRequest.setAmount(amountEditText.getAmountValue());

        try {
            if(recurringCheckBox.isChecked()) {
                RecAchTransferAddRequest requestMessage = buildRecurringRequest();
                MobileBankingService.getInstance(this).requestRecAchTransferAdd(AchAddActivity.this, externalIbanInquiryRequest, requestMessage);
            }
            else
            {
                AchFundTransferRequest requestMessage = buildTransferRequest();
                MobileBankingService.getInstance(this).requestAchTransfer(AchAddActivity.this, externalIbanInquiryRequest, requestMessage);
            }
        } catch (Exception e) {
            Log.d(TAG,e.getMessage(),e);
                DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }
    /**
     * Item layout handed to the base class for its spinners.
     */
    @Override
    protected int getItemResource() {
        return R.layout.font_spinner_item;
    }

    /**
     * Dropdown layout handed to the base class for its spinners.
     */
    @Override
    protected int getDropDownResource() {
        return R.layout.font_spinner_item_dropdown;
    }

    /**
     * super is not called, so the back key does not finish this activity; it only switches the
     * parent HomeTabWidget to the transfer tab, and does nothing under any other parent.
     */
    @Override
    public void onBackPressed() {
        returnToHomeTab();
    }

    /**
     * The order matters: the layout must exist before bindViews looks up views, bindViews must
     * bind recurringCheckBox before setupListeners attaches to it, and showingRecurringForm is set
     * first so the toggle's first click hides the rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_add);

        showingRecurringForm = true;
        readPassPhrase();
        bindViews();
        setupListeners();
        setupBankSpinner();

    }

    /**
     * Only startDateEdit gets a rule with the start-date-future message in preValidation, so the
     * cast applies to that field; turning focus back on lets the base class show and focus the
     * error on a field the date picker had made non-focusable.
     */
    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {
        if (failedRule.getFailureMessage().equals( getString(R.string.errStartDateMustBeFutureLabel)) )
        {
            CustEditText c = (CustEditText)failedView;
            c.setEnabled(true);
            c.setFocusable(true);
            c.setFocusableInTouchMode(true);

        }
        super.onFailure(failedView, failedRule);
    }

    /**
     * Removes any earlier rules for the three schedule fields on every call, so repeated submits
     * do not pile up duplicate rules. With the checkbox checked, the count must be 1 through 100:
     * "7", "45" and "100" match, while "0", "05" and "101" fail. The frequency spinner needs a
     * selection, and the start date must be in the future.
     */
    @Override
    public void preValidation()
    {
        if (recurringCheckBox.isChecked() )
        {
            getValidator().removeRulesFor(countEdit);
            getValidator().removeRulesFor(currencySpinner);
            getValidator().removeRulesFor(startDateEdit);
            getValidator().put(countEdit, Rules.required(getString(R.string.errNotEmpty), true));
            getValidator().put(countEdit, Rules.regex(getString(R.string.errIncorrectCount), "^[1-9][0-9]?$|^100$", true));
            getValidator().put(currencySpinner, CustomRules.spinnerRequired(getString(R.string.validation_select_frequency), true));
            getValidator().put(startDateEdit, CustomRules.dateMustBeFuture(getString(R.string.errStartDateMustBeFutureLabel), true));

        }
        else
        {
            getValidator().removeRulesFor(countEdit);
            getValidator().removeRulesFor(currencySpinner);
            getValidator().removeRulesFor(startDateEdit);
        }

    }

    /**
     * The body is empty, so any result delivered to this activity is dropped.
     */
    @Override
    public void deliverResult(final Intent result) {
    }
    /**
     * The returned text is always the errIBANTranfer string, whatever throwable is passed in,
     * including null.
     */
    protected String buildErrorMessage(Throwable e) {

        StringBuilder sb = new StringBuilder();
        if (e != null && e.getStackTrace() != null) {
            sb.append(e.getMessage());
            sb.append("\n");
            sb.append(e.getCause());
            for (StackTraceElement ste : e.getStackTrace()) {
                sb.append("\n");
                sb.append(ste.toString());
            }
        }

        return getString(R.string.errIBANTranfer);
    }

    /**
     * Builds the confirmation view for a pending transfer. ACH and REC_ACH_XFER_ADD messages are
     * read as AchFundTransferRequest, and any other message type as RtgsXferAddRequest, to get the
     * amount, receiver IBAN and source account. Receiver names from the inquiry response, the
     * form's schedule fields and a bank name looked up from the IBAN fill the rest.
     */
    public View createFlowView(ExternalIbanInquiryResponse ibanReceiverNameInquiryResponse,
            MessageFlow messageFlow) {
        String amountStr;
        String ibanStr;
        String srcAccNoStr ;

        if (RequestType.ACH.equals(messageFlow.getMessageType())
                || RequestType.REC_ACH_XFER_ADD.equals(messageFlow
                .getMessageType())) {
            AchFundTransferRequest r = (AchFundTransferRequest) messageFlow
                    .getRequestMessage();
            amountStr = String.valueOf(r.getAchFundTransfer().getAmount());
            ibanStr = r.getAchFundTransfer().getReceiverIban();
            srcAccNoStr = r.getAchFundTransfer().getSourceAccountNo();
        } else {
            RtgsXferAddRequest r = (RtgsXferAddRequest) messageFlow.getRequestMessage();
            amountStr = String.valueOf(r.getRtgsFundTransfer().getAmount());
            ibanStr = r.getRtgsFundTransfer().getReceiverIBan();
            srcAccNoStr = r.getRtgsFundTransfer().getSourceAccountNo();
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View achFlowView = inflater.inflate(R.layout.ibantransferflow_persian, null);

        CustTextView tv = (CustTextView) achFlowView.findViewById(R.id.flowTransferTypeDescription);
        tv.setText(getMessageTypeLabel(messageFlow.getMessageType()));
        TextView currencyText = (CustNumberTextView) achFlowView.findViewById(R.id.currencyValue);
        TextView countText = (CustNumberTextView) achFlowView.findViewById(R.id.count);
        TextView startDate =(CustNumberTextView) achFlowView.findViewById(R.id.startDate);

        CustEditText paymentDescription = (CustEditText) achFlowView
                .findViewById(R.id.paymentDescription);
        CustTextView addLabel = (CustTextView) achFlowView
                .findViewById(R.id.addLabel);
        CustTextView receiverAddTextView = (CustTextView) achFlowView
                .findViewById(R.id.addTextView);

        CustTextView accountNoValueTextView = (CustTextView) achFlowView
                .findViewById(R.id.accountNoValue);
        CustTextView accountNoLabelTextView = (CustTextView) achFlowView
                .findViewById(R.id.accountNoLabel);

        CustTextView amountValueTextView = (CustTextView) achFlowView
                .findViewById(R.id.amountValue);
        CustTextView amountLabelTextView = (CustTextView) achFlowView
                .findViewById(R.id.amountLabel);

        CustTextView ibanValueTextView = (CustTextView) achFlowView
                .findViewById(R.id.ibanValue);
        CustTextView ibanLabelTextView = (CustTextView) achFlowView
                .findViewById(R.id.ibanLabel);

        CustTextView bankNameValueTextView = (CustTextView) achFlowView
                .findViewById(R.id.bankNameValue);
        CustTextView bankNameLabelTextView = (CustTextView) achFlowView
                .findViewById(R.id.bankNameLable);

        CustTextView nameValueTextView = (CustTextView) achFlowView
                .findViewById(R.id.nameValue);
        CustTextView nameLabelTextView = (CustTextView) achFlowView
                .findViewById(R.id.nameLable);

        CustTextView cifValueTextView = (CustTextView) achFlowView
                .findViewById(R.id.cifValue);
        CustTextView cifLabelTextView = (CustTextView) achFlowView
                .findViewById(R.id.cifLabel);

        // These inherited and class fields are pointed at the confirmation view's editable name
        // and CIF inputs, replacing any earlier view references.
        payeeNameField = (CustEditText) achFlowView
                .findViewById(R.id.receiverNameText);
        receiverCifEdit = (CustEditText) achFlowView
                .findViewById(R.id.receiverCifText);

        List<PersonName> receiverFullNames = ibanReceiverNameInquiryResponse
                .getPersonNames();
        // When the inquiry returns names, the editable name and CIF inputs are hidden and
        // read-only text views show the joined names instead. Entries (A,B) and (C,D) give "A,C"
        // for first names and "B,D" for last names; a null entry adds an empty slot, so [null,
        // (A,B)] gives ",A" and ",B".
        if (receiverFullNames != null && !receiverFullNames.isEmpty()) {
            payeeNameField.setVisibility(View.GONE);
            nameValueTextView.setVisibility(View.VISIBLE);
            receiverCifEdit.setVisibility(View.GONE);
            cifValueTextView.setVisibility(View.VISIBLE);
            StringBuilder namesBuffer = new StringBuilder();
            StringBuilder cifBuffer = new StringBuilder();

            for (PersonName receiverFullName : receiverFullNames) {
                namesBuffer
                        .append(receiverFullName != null ? receiverFullName.getFirstName() : "");
                namesBuffer.append(",");
                cifBuffer
                        .append(receiverFullName != null ? receiverFullName.getLastName() : "");
                cifBuffer.append(",");
            }
            // lastIndexOf finds the trailing comma added after the last entry, so "A,C," becomes
            // "A,C".
            receiverFirstNames = namesBuffer.substring(0, namesBuffer.lastIndexOf(","));
            receiverLastNames = cifBuffer.substring(0, cifBuffer.lastIndexOf(","));
            nameValueTextView.setText(receiverFirstNames);
            cifValueTextView.setText(receiverLastNames);
        }

        // If correct payment cod show img
        if ("0".equals(ibanReceiverNameInquiryResponse.getPaymentCodeValid())) {
            achFlowView.findViewById(R.id.paymentCodeImg).setVisibility(
                    View.VISIBLE);
        }

        // The period, count and start date are copied from the form whether or not the transfer
        // is recurring.
        currencyText.setText(currencySpinner.getSelectedItem().toString());
        countText.setText(countEdit.getText().toString());
        startDate.setText(startDateEdit.getText().toString());

        accountNoValueTextView.setText(srcAccNoStr);
        // The raw amount string is formatted for display by NumberFormatter.
        amountValueTextView.setText(NumberFormatter.formatAmountText(this, amountStr));
        ibanValueTextView.setText(ibanStr);
        // Dashes and the IR prefix are removed first, so the bank code lands on the same indexes 3
        // and 4 the request builders used; "IRABCDEFG" becomes "ABCDEFG", giving "DE", which
        // BankHelper turns into a bank name.
        String bankCode = ibanStr.replaceAll("-", "").replaceAll("IR","").substring(3,5);
        bankNameValueTextView.setText(BankHelper.getNameByCode(this, bankCode));
        return achFlowView;
    }


}
