/*
 * Filter screen that collects a date range, a deposit/credit choice and a count, then sends a
 * statement detail request for the account number passed in the intent. The period spinner either
 * picks a preset range or, at its last position, shows two date fields that open a Persian date
 * picker. The submit button stores the chosen period index and either runs the validator (custom
 * range) or goes straight to readPassPhrase; onSuccess also leads to readPassPhrase. There the
 * range is checked, the request is sent, and after a successful send the activity finishes with
 * result code 114. Back finishes with 113.
 */
package com.teldetra.mb.android.ui.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.DateRangePeriod;
import com.teldetra.mb.android.dao.model.DateRangeUtils;
import com.teldetra.mb.android.dao.model.GenericPair;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.EnumSpinnerAdapter;
import com.teldetra.mb.android.ui.adapters.PersianSpinnerAdapter;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.StatementDetailRequest;

import calendar.PersianDate;
import ir.smartlab.persindatepicker.PersianDatePicker;

import java.util.Calendar;
import java.util.Date;

public class StatementsFiltrationActivity extends AbstractActivity {

	/**
	 * Holds the custom date fields; hidden unless the period spinner is on its last position.
	 */
	private LinearLayout customRangeLayout;
	private RadioGroup radioGroup;
	/**
	 * These two fields stay null until the custom period is first selected, which is why only the
	 * custom path runs the validator that reads them.
	 */
	@Required(order = 1, messageResId = R.string.msg_validation_required)
	private CustEditText startDateField;
	@Required(order = 2, messageResId = R.string.msg_validation_required)
	private CustEditText endDateField;
	private CustomSpinner periodSpinner;
	private CustomSpinner dayCountSpinner;
	/**
	 * Written by the submit click before readPassPhrase runs, either directly or through
	 * onSuccess; it is not updated when the spinner changes.
	 */
	private int selectedPeriodIndex;
	private Button backButton;

	/**
	 * Validates the chosen range and, if it passes, sends the request and closes the screen. The
	 * first failing check puts an error on a date field and stops without sending.
	 */
	private void readPassPhrase() {

		GenericPair<Date> dateRange = getDateRange(selectedPeriodIndex);
		String selectedItem = dayCountSpinner.getSelectedItem().toString();

		// In SMS mode the count is always 3 and the spinner value is not parsed. Otherwise the
		// selected text must be a whole number, or parseInt throws.
		int unvisibleCodeCount = AppSession.getInstance().isSendingWithSms() ? 3 : Integer
				.parseInt(selectedItem);

		Date firstTime = dateRange.getFirst();
		Date secondTime = dateRange.getSecond();
		
		Calendar c = Calendar.getInstance();
		// The limit is one day after the current time, so a custom end of today at 23:59:59
		// passes. For example, at 10:00 the limit is 10:00 tomorrow, which is later than 23:59:59
		// today.
		c.add(Calendar.DAY_OF_YEAR, 1);
		Date today = c.getTime();

		// check from date bigger than todate
		if (firstTime.compareTo(secondTime) > 0) {
			startDateField.requestFocus();
			startDateField.setError(getResources().getString(R.string.error_from_date_more_than_to_date));
			return;
		} else if (secondTime.compareTo(today) > 0) {
			endDateField.requestFocus();
			endDateField.setError(getResources().getString(R.string.error_toDate_more_than_today));
			return;
		} else if (firstTime.compareTo(today) > 0) {
			startDateField.requestFocus();
			startDateField.setError(getResources().getString(R.string.error_toDate_more_than_today));
			return;
		}

		// requestStatements catches its own exceptions and shows them; the result is set and the
		// activity finishes only when sending succeeded.
		if (!requestStatements(firstTime, secondTime, unvisibleCodeCount))
			return;
		// Sent back to the caller as a custom result code; onBackPressed uses 113 instead, so the
		// caller can tell a sent request from a cancel.
		setResult(114);
		finish();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initDayCountSpinner() {
		LinearLayout layDayCount = (LinearLayout) findViewById(R.id.r_passPhraseLayDayCount);
		LinearLayout layUnknownGett = (LinearLayout) findViewById(R.id.r_passPhraseLayUnknownGett);

		// The second layout is changed only when the first one was found; the other layout is not
		// checked for null.
		if (AppSession.getInstance().isSendingWithSms()) {
			if (layDayCount != null) {
				layDayCount.setVisibility(View.GONE);
				layUnknownGett.setVisibility(View.VISIBLE);
			}
		}

		String[] itemsArray = getTranslatedStringArray(R.array.statement_day_count);

		dayCountSpinner = (CustomSpinner) findViewById(R.id.statementFiltrationSpiDayCount);
		PersianSpinnerAdapter<String> dayCountAdapter = new PersianSpinnerAdapter<String>(this, R.layout.mb_login_spinner_row_item, itemsArray);
		dayCountAdapter.setDropDownViewResource(R.layout.mb_login_spinner_drop_down);
		if (dayCountSpinner != null) {
			dayCountSpinner.setAdapter(dayCountAdapter);
			// Preselects the second entry, so the array must have at least two items.
			dayCountSpinner.setSelection(1);
		}
	}

	/**
	 * Fills the period spinner with every DateRangePeriod constant in declaration order. Its last
	 * position counts as the custom range, so the listener and getDateRange agree only while the
	 * last constant is CUSTOM.
	 */
	private void initPeriodSpinner() {

		periodSpinner = (CustomSpinner) findViewById(R.id.r_searchStatementAccountTypeSpinner);

		EnumSpinnerAdapter dateRangePeriodAdapter = new EnumSpinnerAdapter(this,
				R.layout.mb_login_spinner_row_item, DateRangePeriod.values());
		dateRangePeriodAdapter.setDropDownViewResource(R.layout.mb_login_spinner_drop_down);

		periodSpinner.setAdapter(dateRangePeriodAdapter);
		periodSpinner.setPromptId(R.string.report_statement_filtration_choose_period);
		// Starts on the second constant, so a preset range is active at first and the custom
		// fields stay hidden.
		periodSpinner.setSelection(1);

		customRangeLayout = (LinearLayout) findViewById(R.id.r_searchStatementRangeLayout);
		customRangeLayout.requestFocus();
		customRangeLayout.setClickable(true);

		if (customRangeLayout != null)
			customRangeLayout.setVisibility(View.GONE);

		periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On each selection of the last item the date fields are looked up again and their
				// click listeners are set again, replacing the earlier ones.
				if (position == periodSpinner.getCount() - 1) {
					customRangeLayout.setVisibility(View.VISIBLE);
					startDateField = (CustEditText) findViewById(R.id.r_searchStatementFromDate);
					endDateField = (CustEditText) findViewById(R.id.r_searchStatementToDate);

					customRangeLayout.requestFocus();
					customRangeLayout.setClickable(true);

					// Both fields open the same picker; the clicked view is passed along so the
					// chosen date goes back into that field.
					startDateField.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							showDatePicker(v);
						}
					});

					endDateField.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							showDatePicker(v);
						}
					});
				} else {
					customRangeLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Checks the combined deposit-and-credit button, which makes getDepositFilter return null
	 * until the user picks another option.
	 */
	private void initRadioGroup() {
		radioGroup = (RadioGroup) findViewById(R.id.radio_statemant_group);
		if (radioGroup != null) {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radio_statemant_depositAndCredit);
			if (radioButton != null)
				radioGroup.check(radioButton.getId());
		}
	}

	@Override
	public void deliverResult(Intent intent) {
	}

	/**
	 * Maps the checked radio button to a three-state filter: true for deposit only, false for
	 * credit only, null for both or for any other id.
	 */
	private Boolean getDepositFilter() {
		int btnId = radioGroup.getCheckedRadioButtonId();
		Boolean depositByte = null;// both deposit and credit is checked
		switch (btnId) {
			case R.id.radio_statemant_deposit:
				depositByte = true;
				break;
			case R.id.radio_statemant_credit:
				depositByte = false;
				break;
			default:
				break;
		}
		return depositByte;
	}

	/** on back button click */
	@Override
	public void onBackPressed() {
		// Custom result code for a cancel, distinct from the 114 set after a successful request.
		setResult(113);
		finish();
	}

	@Override
	public void onSuccess() {
		readPassPhrase();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Custom title features have to be requested before setContentView; the title layout
		// itself is installed in onPostCreate.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.mb_password_activity);

		initRadioGroup();
		initDayCountSpinner();
		initPeriodSpinner();
		// Wires the submit button; it must come after initPeriodSpinner, because its click reads
		// periodSpinner.
		navigateBack();
	}

	/**
	 * Submit handler: the custom range goes through the validator first so both date fields must
	 * be non-empty, while presets skip validation because their dates come from DateRangeUtils.
	 */
	protected void navigateBack() {
		CustButton backbtn = (CustButton) findViewById(R.id.auth_legal_certificate_back);
		if (backbtn != null)
			backbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectedPeriodIndex = periodSpinner.getSelectedItemPosition();
					if (selectedPeriodIndex == periodSpinner.getCount() - 1) {
						getValidator().validate();
					} else {
						readPassPhrase();
					}
				}
			});
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The title layout exists only from this point on, so the action bar back button is looked
		// up here and not in onCreate.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.actionbar_statement_activity);

		backButton = (Button) findViewById(R.id.actionbar_back_button);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Opens a dialog with a Persian date picker for the clicked date field. OK writes the picker's
	 * date string into that field, and Cancel leaves the field unchanged.
	 */
	public void showDatePicker(View v) {

		final LayoutInflater layoutInflater = (LayoutInflater) StatementsFiltrationActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = layoutInflater.inflate(R.layout.mb_date_picker_activity, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(StatementsFiltrationActivity.this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setCustomTitle(null);
		builder.setView(layout);

		final PersianDatePicker picker = (PersianDatePicker) layout.findViewById(R.id.r_datePickerPersianDatePicker1);
		PersianDate persianDate = picker.b();
		int year = persianDate.getYear();
		int month = persianDate.getMonth();
		int day = persianDate.getDay();

		persianDate.setDate(year, month, day);
		picker.a(persianDate);

		builder.setPositiveButton(TextFormatter.formatLabel(getResources().getString(R.string.app_label_alertdialog_ok)),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						PersianDate persianDate = picker.b();
						// The text written here is later parsed by getDateRange with a time
						// appended, so its format has to match what JalaliDateUtil.parseDateTime
						// reads.
						String formatString = persianDate.getDateString();
						((CustEditText) v).setText(formatString);
					}
				});
		builder.setNegativeButton(TextFormatter.formatLabel(getResources().getString(R.string.app_label_alertdialog_cancel)),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		AlertDialog filterDateDialog = builder.create();
		filterDateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		filterDateDialog.show();
	}

	/**
	 * Builds the request from the account number in the intent extra, the two dates, the deposit
	 * filter and the count, then hands it to MobileBankingService. Returns false after logging and
	 * showing any exception in a dialog, so readPassPhrase keeps the screen open.
	 */
	private boolean requestStatements(Date firstTime, Date secondTime, int unVisibility) {
		String accountNo = getIntent().getStringExtra("Account_number");

		StatementDetailRequest request = new StatementDetailRequest();
		AuthenticationRequest authenticationRequest = new AuthenticationRequest();
		authenticationRequest.setChannel(accountNo);
		request.setAccount(authenticationRequest);
		
		request.setFromDate(firstTime);
		request.setToDate(secondTime);
		// A null filter, meaning both deposit and credit, is passed through as is.
		request.setIncludeBalance(getDepositFilter());
		request.setOffset(unVisibility);
		try {
			MobileBankingService mobileBankingService = MobileBankingService.getInstance(StatementsFiltrationActivity.this);
			mobileBankingService.requestStatementCustomDetail(this, request);
			return true;
		}catch (Exception ex) {
			Log.d(className, ex.getMessage(), ex);
			DialogManager.getInstance().showExceptionDialog(StatementsFiltrationActivity.this, ex);
			return false;
		}finally {
			// Runs on success and on failure, so the dialog-showing flag is cleared either way.
			setDialogShowing(false);
		}
	}

	/**
	 * Presets are computed from the current moment by DateRangeUtils. A constant with no case
	 * leaves both ends unset.
	 */
	private GenericPair<Date> getDateRange(int position) {
		Date today = new Date();
		GenericPair<Date> dateRange = new GenericPair<Date>();
		DateRangePeriod dateRangePeriod = (DateRangePeriod) periodSpinner.getItemAtPosition(position);
		switch (dateRangePeriod) {
		case SEVEN_DAYS:
			dateRange = DateRangeUtils.createDateRange(today, DateRangePeriod.SEVEN_DAYS);
			break;
		case MONTH:
			dateRange = DateRangeUtils.createDateRange(today, DateRangePeriod.MONTH);
			break;
		case LAST_MONTH:
			dateRange = DateRangeUtils.createDateRange(today, DateRangePeriod.LAST_MONTH);
			break;
		case LAST_THIRTY_DAYS:
			dateRange = DateRangeUtils.createDateRange(today, DateRangePeriod.LAST_THIRTY_DAYS);
			break;
		case LAST_THREE_MONTH:
			dateRange = DateRangeUtils.createDateRange(today, DateRangePeriod.LAST_THREE_MONTH);
			break;
		case CUSTOM:
			// Start is fixed to the beginning and end to the last second of the chosen days, so
			// choosing the same day in both fields covers that whole day from 00:00:00 to
			// 23:59:59.
			dateRange.setFirst(JalaliDateUtil.parseDateTime(startDateField.getText().toString() + " 00:00:00"));
			dateRange.setSecond(JalaliDateUtil.parseDateTime(endDateField.getText().toString() + " 23:59:59"));
			break;
		default:
			break;
		}
		return dateRange;
	}
}
