/*
 * Collects filters for a cheque inquiry on one account, checks them, sends the inquiry through the
 * banking service and shows the listed cheques. onCreate fills the account spinner from the
 * service's accounts, then binds the fields and buttons. The inquiry button runs validation, and
 * onSuccess applies date and serial-number checks before the request is built and sent. The reply
 * arrives as SMS text through deliverResult and is shown in the parent tab host's list tab or in a
 * new list activity. The accounts list and the field references set at creation are shared by all
 * these steps.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import app.common.PadSide;
import app.common.ServiceError;
import app.common.TextUtils;

import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.GenericPair;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ChakavakChequesInquiryRequest;
import com.teldetra.mobile.client.ChakavakChequesInquiryResponse;
import com.teldetra.mobile.common.CalendarDate;

import datepicker.DatePickerDialog;

import calendar.PersianDate;

import ir.smartlab.persindatepicker.PersianDatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChakavakChequeInquiryActivity extends AbstractActivity {

    /**
     * Input fields bound in readPassPhrase; the date fields hold dates as text, which onSuccess
     * parses and the request builder converts to compact form.
     */
    private EditText fromDateEdit;
    private EditText toDateEdit;
    private EditText serialNoEdit;
    private EditText sayadNoEdit;
    /**
     * The only annotated rule requires an account to be chosen; the other fields are checked by
     * hand in onSuccess.
     */
    @SpinnerRequired(messageResId = R.string.validation_msg_account_required, order = 0)
    private CustomSpinner accountSpinner;
    /**
     * Service accounts in spinner order; filled in logoutIfSessionExpired and read by selected
     * index when the request is built.
     */
    private List<AuthenticationRequest> accounts;

    private static final String logTag = ChakavakChequeInquiryActivity.class.getName();

    /**
     * Binds the fields and buttons after the layout is set; the references stored here, including
     * accountSpinner, are the ones validation and onSuccess read.
     */
    private void readPassPhrase() {

        serialNoEdit = (EditText) findViewById(R.id.serialNo);
        sayadNoEdit = (EditText) findViewById(R.id.sayadNo);
        fromDateEdit = (EditText) findViewById(R.id.fromDate);
        toDateEdit = (EditText) findViewById(R.id.toDate);
        accountSpinner = (CustomSpinner) findViewById(R.id.account_spinner);
        Button cardlessButton = (Button) findViewById(R.id.cancel_btn);
        Button inquiryButton = (Button) findViewById(R.id.inquiry_btn);


        cardlessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFinisherResult();
            }
        });

        inquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getValidator().validate();
            }
        });
        // Tapping a date field clears its error before opening the date picker, which writes the
        // chosen date into that same field.
        fromDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDateEdit.setError(null);
                showDatePicker(view);
            }
        });

        toDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDateEdit.setError(null);
                showDatePicker(view);
            }
        });

    }

    /**
     * Fills the account spinner with each account's channel string in list order; a null account
     * list leaves it empty. It uses a local spinner reference, so the field itself is set only in
     * readPassPhrase.
     */
    private void logoutIfSessionExpired() {
        MobileBankingService mobileBankingService =
                MobileBankingService.getInstance(this);

        accounts = mobileBankingService.getAccounts();

        CustomSpinner accountSpinner = (CustomSpinner) findViewById(R.id.account_spinner);


        String[] values = accounts != null ? new String[accounts.size()] : new String[0];

        if (accounts != null) {

            for (int i = 0; i < accounts.size(); i++) {
                values[i] = accounts.get(i).getChannel();
            }
        }

        ArrayAdapter<String> adapter = new PersianArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(adapter);
        accountSpinner.setPromptId(R.string.chakavak_chequeInquiry_selectAccount);

    }

    /**
     * Builds the inquiry request from the selected account's channel. Start and end dates are
     * converted to compact form only when their fields are non-blank. The sayad and serial texts
     * go in as typed, possibly empty.
     */
    private ChakavakChequesInquiryRequest initActionBarView() {
        ChakavakChequesInquiryRequest chakavakChequesInquiryRequest =
                new ChakavakChequesInquiryRequest();
        CustomSpinner accountSpinner = (CustomSpinner) findViewById(R.id.account_spinner);
        chakavakChequesInquiryRequest.setAccountNo(accounts
                .get(accountSpinner.getSelectedIndex()).getChannel());
        if (TextUtils.isNotBlank(fromDateEdit.getText().toString())) {
            chakavakChequesInquiryRequest.setStartDate(JalaliDateUtil.toCompactDate(fromDateEdit
                    .getText().toString()));
        }
        if (TextUtils.isNotBlank(toDateEdit.getText().toString())) {
            chakavakChequesInquiryRequest.setEndDate(JalaliDateUtil.toCompactDate(toDateEdit
                    .getText().toString()));
        }
        chakavakChequesInquiryRequest.setChequeId(sayadNoEdit.getText().toString());
        chakavakChequesInquiryRequest.setChequeSerialNo(serialNoEdit.getText().toString());
        return chakavakChequesInquiryRequest;

    }

    /**
     * Cancel returns the parent tab host to the cheque tab; outside a HomeTabWidget it does
     * nothing.
     */
    private void sendFinisherResult() {
        Activity activity = this.getParent();
        if (activity instanceof HomeTabWidget) {
            ((HomeTabWidget) activity).showChequeTab();
        }
    }

    /**
     * Builds and sends the request; failures in either step are logged and shown in an exception
     * dialog.
     */
    private void startLoginAndFinish() {
        try {
            MobileBankingService mobileBankingService = MobileBankingService.getInstance(this);
            mobileBankingService.requestChakavakCheques(this, initActionBarView());
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    public void deliverResult(Intent intent) {
        // Every delivered SMS text is parsed as a cheque inquiry reply; failures while parsing or
        // handling it are logged and shown in an exception dialog.
        String smsText = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        try {
            ChakavakChequesInquiryResponse resp = MobileBankingService.getInstance(this)
                    .parseChakavakCheques(smsText);
            handleInquiryResponse(resp);
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chakavak_cheque_inquiry_page);
        // Accounts are loaded and the spinner filled before the fields and buttons are bound.
        this.logoutIfSessionExpired();
        readPassPhrase();
    }

    @Override
    public void onSuccess() {

        // Each check below puts an error on its field and stops at the first failure; only when
        // all pass is the inquiry sent.
        Date toDate, fromDate;
        fromDate = new Date();
        GenericPair<Date> dates = new GenericPair<>();
        // Dates are parsed as whole days, the from date at 00:00:00 and the to date at 23:59:59,
        // so a one-day range covers all of that day. A blank field leaves its side of the pair
        // null, and that date's checks are skipped.
        if (TextUtils.isNotBlank(this.fromDateEdit.getText().toString())) {
            dates.setFirst(JalaliDateUtil.parseDateTime(this.fromDateEdit.getText().toString()
                    + " 00:00:00"));
        }
        if (TextUtils.isNotBlank(this.toDateEdit.getText().toString())) {
            dates.setSecond(JalaliDateUtil.parseDateTime(this.toDateEdit.getText().toString()
                    + " 23:59:59"));
        }
        fromDate = dates.getFirst();
        toDate = dates.getSecond();
        // The limit is the current time plus one day, not a midnight. At 10:00, a to date of today
        // ends at 23:59:59 and passes, while tomorrow's ends after tomorrow 10:00 and is rejected.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();
        // A from date later than the to date is rejected on the from field.
        if (fromDate != null && toDate != null && fromDate.compareTo(toDate) > 0) {
            if (this.fromDateEdit != null) {
                this.fromDateEdit.setFocusable(true);
                this.fromDateEdit.setFocusableInTouchMode(true);
                this.fromDateEdit.requestFocus();
                this.fromDateEdit.setError(getResources().getString(R.string.hint_validation_dates));
                return;
            }
        }
        if (toDate != null && toDate.compareTo(tomorrow) > 0) {
            if (this.toDateEdit != null) {
                this.toDateEdit.setFocusable(true);
                this.toDateEdit.setFocusableInTouchMode(true);
                this.toDateEdit.requestFocus();
                this.toDateEdit.setError(getResources().getString(R.string.date_after_today_error));
                return;
            }
        }
        // The from date is checked by the start of its day against the same limit.
        if (fromDate != null && JalaliDateUtil.startOfDay(fromDate).compareTo(tomorrow) > 0) {
            if (this.fromDateEdit != null) {
                this.fromDateEdit.setFocusable(true);
                this.fromDateEdit.setFocusableInTouchMode(true);
                this.fromDateEdit.requestFocus();
                this.fromDateEdit.setError(getResources().getString(R.string.date_after_today_error));
                return;
            }
        }
        // Sayad number and serial number go together: if one is filled without the other, the
        // empty one gets a required error.
        if (this.sayadNoEdit != null && this.serialNoEdit != null) {
            if (TextUtils.isBlank(this.sayadNoEdit.getText().toString())
                    && TextUtils.isNotBlank(this.serialNoEdit.getText().toString())) {
                this.sayadNoEdit.setError(getResources().getString(R.string.field_required_msg));
                return;

            } else if (TextUtils.isNotBlank(this.sayadNoEdit.getText().toString())
                    && TextUtils.isBlank(this.serialNoEdit.getText().toString())) {
                this.serialNoEdit.setError(getResources().getString(R.string.field_required_msg));
                return;
            }
        }
        startLoginAndFinish();
    }

    /**
     * Errors use the message under "messages." plus the status name, falling back to the status
     * description. On success the list opens inside the tab host if there is one, otherwise in a
     * new list activity; both paths pass the response under the same key.
     */
    private void handleInquiryResponse(ChakavakChequesInquiryResponse response) {
        if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            Object value =
                    PropertiesCache.getFifthProperties(this).get(
                            "messages." + response.getStatus().getName());
            String errorMessage =
                    value != null ? (String) value : response.getStatus().getDescription();
            DialogManager.getInstance().showErrorDialog(this, errorMessage);
        } else {
            Activity parent = getParent();
            if (parent instanceof HomeTabWidget) {
                HomeTabWidget tabWidget = (HomeTabWidget) parent;
                tabWidget.showChakavakListTab("chakavakChequesInquiryResponse", response);
            } else {
                Intent intent = new Intent(this, ChakavakChequeListActivity.class);
                intent.putExtra("chakavakChequesInquiryResponse", response);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows a title-less dialog holding a Persian date picker. Confirm formats the picker's
     * PersianDate into v, which must be a CustEditText for the cast; cancel only closes the
     * dialog.
     */
    public void showPersianDatePicker(View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.date_picker_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setCustomTitle(null);
        builder.setView(view);

        final PersianDatePicker datePicker =
                (PersianDatePicker) view.findViewById(R.id.date_picker);
        PersianDate today = datePicker.b();
        today.setDate(today.getYear(), today.getMonth(), today.getDay());
        datePicker.a(today);

        builder.setPositiveButton(
                TextFormatter.formatLabel(getResources().getString(R.string.button_confirm)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        PersianDate pd = datePicker.b();
                        String formatedDate = pd.getFormattedDate();
                        ((CustEditText) v).setText(formatedDate);
                    }
                });
        builder.setNegativeButton(
                TextFormatter.formatLabel(getResources().getString(R.string.button_cancel)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });


        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Opens the date picker from a new CalendarDate. The chosen date is written into view as field
     * 1, then field 2 plus one, then field 5, joined by slashes, with the last two left-padded to
     * two digits, so month 0 and day 7 become 01 and 07. Any failure is only logged.
     */
    public void showDatePicker(View view) {
        try {
            new DatePickerDialog(this, new CalendarDate(), new DatePickerDialog.DatePickerListener() {
                @Override
                public void onDateSet(Dialog dialog, CalendarDate date) {
                    try {
                        dialog.dismiss();
                        // month field is zero-based
                        int month = date.get(2) + 1;
                        String dateStr = date.get(1) + "/"
                                + TextUtils.padWithZeros(String.valueOf(month), 2, PadSide.LEFT) + "/"
                                + TextUtils.padWithZeros(String.valueOf(date.get(5)), 2, PadSide.LEFT);
                        ((EditText) view).setText(dateStr);
                    } catch (Throwable e) {
                        Log.d(logTag, e.getMessage(), e);
                    }
                }

                @Override
                public void onCancel(Dialog dialog) {
                    try {
                        dialog.dismiss();
                    } catch (Throwable e) {
                        Log.d(logTag, e.getMessage(), e);
                    }
                }
            }).show();
        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
        }
    }

    /**
     * Shows a title-less dialog with one OK button that dismisses it and returns the parent tab
     * host to the cheque tab, which expects the parent to be a HomeTabWidget.
     */
    private void showResultDialog(ChakavakChequesInquiryResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setCustomTitle(null);
        builder.setPositiveButton(
                getTranslatedString(R.string.button_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        HomeTabWidget tabWidget = (HomeTabWidget) getParent();
                        tabWidget.showChequeTab();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

}
