/*
 * Lets the user pick a statement period, a record count and a channel filter, then sends a
 * statement detail request for the account passed in the launching intent. onCreate wires the
 * views in order: the channel radio group, the count spinner, the period spinner and the submit
 * button. A submit click stores the chosen period position. The custom period first runs the field
 * validator, whose onSuccess leads to the same readPassPhrase path that preset periods take
 * directly. readPassPhrase builds the date range, rejects bad ranges with field errors and calls
 * requestStatements. It finishes with result 114 only when no exception was caught there; the back
 * key finishes with 113.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.DateRangePeriod;
import com.teldetra.mb.android.dao.model.DateRangeUtils;
import com.teldetra.mb.android.dao.model.GenericPair;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.adapters.PropertyArrayAdapter;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mobile.client.StatementDetailRequest;
import com.teldetra.mobile.client.AuthenticationRequest;

import calendar.PersianDate;
import ir.smartlab.persindatepicker.PersianDatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Activity class responsible for filtering detail account statement.
 * 
 */
public class EmbStatementsFiltrationActivity extends AbstractActivity {

    @Required(order = 1, messageResId = R.string.error_mandatory)
    private CustEditText startDateField;
    @Required(order = 2, messageResId = R.string.error_mandatory)
    private CustEditText endDateField;

    private CustomSpinner periodSpinner;
    private LinearLayout customRangeLayout;
    private CustomSpinner countSpinner;
    private RadioGroup filterRadioGroup;

    /**
     * Captured when the submit button is clicked; readPassPhrase reads it, including when it is
     * reached later through onSuccess after validation.
     */
    private int selectedPeriodPosition;

    /**
     * Set by requestStatements when the statement request could not be sent.
     */
    private boolean statementRequestFailed;

    /**
     * Validates the selected date range and requests the statements.
     */
    private void readPassPhrase() {
        // The range comes from the position stored at click time, not from the spinner's live
        // selection.
        GenericPair<Date> range = buildDateRange(selectedPeriodPosition);
        String count = countSpinner.getSelectedItem().toString();
        // When sending by SMS the spinner choice is overridden, matching the count selector that
        // logoutIfSessionExpired hides in that mode.
        if (AppSession.getInstance().isSendingWithSms()) {
            count = "3"; // Set the count item to 3
        }

        // Entries of statement_count_array must be plain integers, since the spinner text is
        // parsed directly and a non-numeric entry throws NumberFormatException.
        int recordCount = Integer.parseInt(count);

        Date startDate = range.getFirst();
        Date endDate = range.getSecond();

        // The upper bound is this moment plus one day, so a custom end date of today at 23:59:59
        // passes; at 10:00 today, for example, the limit is 10:00 tomorrow.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date currentDate = c.getTime();

        // Checks run in order, and the first failure focuses its field, sets an error message and
        // returns without sending any request; a start after the end is reported on the start
        // field.
        if (startDate.compareTo(endDate) > 0) {
            startDateField.requestFocus();
            startDateField.setError(this.getResources().getString(R.string.dateRangeF));
            return;
        }
        // An end date past the limit is reported on the end field with the systemDate message.
        if (endDate.compareTo(currentDate) > 0) {
            endDateField.requestFocus();
            endDateField.setError(this.getResources().getString(R.string.systemDate));
            return;
        }
        if (startDate.compareTo(currentDate) > 0) {
            startDateField.requestFocus();
            startDateField.setError(this.getResources().getString(R.string.systemDate));
            return;
        }

        // requestStatements resets and then sets statementRequestFailed, so the flag read next
        // reflects this call only.
        requestStatements(startDate, endDate, recordCount);
        if (statementRequestFailed) {
            return;
        }
        // Reached only after a request that threw nothing; on failure the screen stays open behind
        // the exception dialog.
        this.setResult(114);
        finish();
    }


    @Override
    public void deliverResult(Intent result) {

    }

    /**
     * Hides the count selector and shows its title row instead when sending by SMS, then fills the
     * count spinner from the translated statement_count_array.
     */
    private void logoutIfSessionExpired() {

        //when sending with SMS, hide the Count selector and show its title instead
        LinearLayout llCount = (LinearLayout) findViewById(R.id.llCount);
        LinearLayout llCountTitle = (LinearLayout) findViewById(R.id.llCountTitle);

        if (AppSession.getInstance().isSendingWithSms()) {

            // llCountTitle is made visible only when llCount was found.
            if (llCount != null) {
                llCount.setVisibility(View.GONE);
                llCountTitle.setVisibility(View.VISIBLE);
            }
        }

        String[] statementCounts = this.getTranslatedStringArray(R.array.statement_count_array);

        countSpinner = (CustomSpinner) findViewById(R.id.count_spinner);
        FontArrayAdapter ca = new FontArrayAdapter<>(this, R.layout.font_spinner_item, statementCounts);
        ca.setDropDownViewResource(R.layout.font_spinner_item_dropdown);
        if (countSpinner != null) {
            countSpinner.setAdapter(ca);
            // Index 1 is the default count; readPassPhrase parses whichever entry is selected.
            countSpinner.setSelection(1);
        }
    }

    /**
     * Fills the period spinner with every DateRangePeriod value, preselects the second one and
     * keeps the custom date layout hidden until the last entry is chosen.
     */
    private void initActionBarView() {
        periodSpinner = (CustomSpinner) findViewById(R.id.period_spinner);

        PropertyArrayAdapter ca = new PropertyArrayAdapter(this, R.layout.font_spinner_item, DateRangePeriod.values());
        ca.setDropDownViewResource(R.layout.font_spinner_item_dropdown);

        periodSpinner.setAdapter(ca);
        periodSpinner.setPromptId(R.string.tx_date_range);
        periodSpinner.setSelection(1);
        customRangeLayout = (LinearLayout) findViewById(R.id.customRange);
        customRangeLayout.requestFocus();
        customRangeLayout.setClickable(true);

        if (customRangeLayout != null) {
            customRangeLayout.setVisibility(View.GONE);
        }
        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The last spinner position counts as custom, so this assumes the custom period is
                // the final DateRangePeriod value. buildDateRange picks its branch by enum value,
                // while navigateBack uses the same position test.
                if (position == periodSpinner.getCount() - 1) {
                    customRangeLayout.setVisibility(View.VISIBLE);

                    // The date fields are looked up only here, so they stay null until the custom
                    // entry has been selected once; both the validator's @Required checks and the
                    // CUSTOM branch of buildDateRange read them.
                    startDateField = (CustEditText) findViewById(R.id.startDateField);
                    endDateField = (CustEditText) findViewById(R.id.endDateField);
                    customRangeLayout.requestFocus();
                    customRangeLayout.setClickable(true);

                    // Both fields open the same picker; the view passed in decides which field
                    // receives the picked date.
                    startDateField.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDatePickerDialog(v);
                        }
                    });

                    endDateField.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDatePickerDialog(v);
                        }
                    });

                } else {
                    // Hiding the layout does not clear the date fields; preset periods ignore
                    // their text.
                    customRangeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    /**
     * Checks the all-channels radio button by default.
     */
    private void sendFinisherResult() {

        // Kept in a field for startLoginAndFinish, which reads the checked button when the request
        // is built.
        filterRadioGroup = (RadioGroup) findViewById(R.id.filter_radioGroup);
        if (filterRadioGroup != null) {
            RadioButton allRadioButton = (RadioButton) findViewById(R.id.allChannelRadio);
            if (allRadioButton != null) {
                filterRadioGroup.check(allRadioButton.getId());
            }
        }
    }

    /**
     * @return true for local, false for foreign, null for all channels
     */
    private Boolean startLoginAndFinish() {
        // With no button checked, getCheckedRadioButtonId returns -1 and falls to default, as the
        // all-channels button does, giving null.
        int checkedRadioButton = filterRadioGroup.getCheckedRadioButtonId();
        Boolean channel = null;
        switch (checkedRadioButton) {
            case R.id.isLocalRadio:
                channel = true;
                break;
            case R.id.isForeignRadio:
                channel = false;
                break;
            default:
                break;
        }
        return channel;
    }

    /**
     * Builds a date range pair item
     * 
     * @param position
     * 
     * @return pair of start date and end date
     */
    private GenericPair<Date> buildDateRange(int position) {
        // Preset periods are computed from the current time by DateRangeUtils; for any value not
        // listed below, the new unset pair is returned.
        Date date = new Date();
        GenericPair<Date> dateRange = new GenericPair<Date>();

        // The cast holds because the adapter was built from DateRangePeriod.values().
        DateRangePeriod period = (DateRangePeriod) periodSpinner.getItemAtPosition(position);
        switch (period) {
            case SEVEN_DAYS:
                dateRange = DateRangeUtils.createDateRange(date, DateRangePeriod.SEVEN_DAYS);
                break;
            case MONTH:
                dateRange = DateRangeUtils.createDateRange(date, DateRangePeriod.MONTH);
                break;
            case LAST_MONTH:
                dateRange = DateRangeUtils.createDateRange(date, DateRangePeriod.LAST_MONTH);
                break;
            case LAST_THIRTY_DAYS:
                dateRange = DateRangeUtils.createDateRange(date, DateRangePeriod.LAST_THIRTY_DAYS);
                break;
            case LAST_THREE_MONTH:
                dateRange = DateRangeUtils.createDateRange(date, DateRangePeriod.LAST_THREE_MONTH);
                break;
            case CUSTOM:
                // Appending the times makes the range cover whole days, from midnight of the start
                // day to 23:59:59 of the end day; the text is the date string written by the
                // picker dialog.
                Date startDate1 = JalaliDateUtil.parseDateTime(startDateField.getText().toString() + " 00:00:00");
                Date endDate1 = JalaliDateUtil.parseDateTime(endDateField.getText().toString() + " 23:59:59");

                dateRange.setFirst(startDate1);
                dateRange.setSecond(endDate1);

                break;
        }
        return dateRange;
    }

    protected void navigateBack() {
        CustButton back = (CustButton) findViewById(R.id.btnbtn_edit_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPeriodPosition = periodSpinner.getSelectedItemPosition();
                    if (selectedPeriodPosition == periodSpinner.getCount() - 1) {
                        getValidator().validate();
                    } else {
                        readPassPhrase();
                    }
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // 113 marks leaving by the back key, distinct from the 114 set after a sent request.
        this.setResult(113);
        finish();
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // The layout must be set before the setup calls below, since each of them looks up its
        // views.
        setContentView(R.layout.emb_statements_filtration_wizard);
        this.showActionBarResTitle(R.string.filtering, true);
        sendFinisherResult();
        logoutIfSessionExpired();
        initActionBarView();
        navigateBack();
    }

    @Override
    public void onSuccess() {
        readPassPhrase();
    }

    /**
     * Confirming writes the picker's date string into v, which must be a CustEditText; cancel
     * leaves the field as it was.
     */
    public void showDatePickerDialog(final View v) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.date_picker_layout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);

        builder.setCustomTitle(null);
        builder.setView(layout);

        final PersianDatePicker picker = (PersianDatePicker) layout.findViewById(R.id.picker);
        PersianDate date = picker.b();
        date.setDate(date.getYear(), date.getMonth(), date.getDay());
        picker.a(date);

        builder.setPositiveButton(TextFormatter.format(getResources().getString(R.string.confirm)),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        PersianDate pickedDate = picker.b();
                        String str = pickedDate.getDateString();

                        ((CustEditText) v).setText(str);

                    }
                });

        builder.setNegativeButton(TextFormatter.format(getResources().getString(R.string.cancel)),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alertDialog = builder.create();

        // requestWindowFeature has to come before show for the title-less window to apply.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Show the AlertDialog
        alertDialog.show();
    }

    /**
     * Builds the request from the intent's "Account_number" extra, placed as the channel of an
     * AuthenticationRequest, together with the date range, the radio selection and the record
     * count. It sends the request through MobileBankingService.
     */
    private void requestStatements(Date startDate, Date endDate, int count) {
        String accountNo = getIntent().getStringExtra("Account_number");

        final StatementDetailRequest request = new StatementDetailRequest();
        AuthenticationRequest authenticationRequest = new AuthenticationRequest();

        authenticationRequest.setChannel(accountNo);

        request.setAccount(authenticationRequest);
        request.setFromDate(startDate);
        request.setToDate(endDate);
        request.setIncludeBalance(startLoginAndFinish());
        request.setOffset(count);

        // Reset before each attempt so an earlier failure does not block a later successful
        // request.
        statementRequestFailed = false;
        try {
            final MobileBankingService client = MobileBankingService.getInstance(this);
            client.requestStatementCustomDetail(this, request);

        } catch (Exception e1) {
            // Any exception, including one from MobileBankingService.getInstance, marks the
            // attempt failed, is logged and is shown to the user.
            statementRequestFailed = true;
            Log.d(className, e1.getMessage(), e1);
            DialogManager.getInstance().showExceptionDialog(this, e1);
        } finally {
            // Runs on success and failure alike.
            setDialogShowing(false);
        }
    }


}
