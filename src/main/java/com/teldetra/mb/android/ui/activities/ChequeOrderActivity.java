/*
 * Collects a cheque order (account, payee, amount and date), validates it, asks for a second
 * password, sends the order and then reports the reply. onCreate fills the account spinner from
 * the list that navigateBack returns, then wires the header, date and next buttons. After
 * validation passes, onSuccess shows a summary dialog with a password field. Confirming submits a
 * ChequeOrderRequest through MobileBankingService. The reply arrives as a string extra in
 * deliverResult, which parses it and shows either an error or a confirmation. Spinner setup, the
 * summary view and request building all share the accounts field, and each reads the spinner's
 * selected index against it.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.DateMustBeFuture;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ChequeDetails;
import com.teldetra.mobile.client.ChequeOrderRequest;
import com.teldetra.mobile.client.ChequeOrderResponse;
import com.teldetra.mobile.common.CalendarDate;

import app.common.ServiceError;

import java.util.Calendar;
import java.util.List;

public class ChequeOrderActivity extends BaseChequeActivity {

	private final String logTag = ChequeOrderActivity.class.getName();
	/**
	 * The order values set the sequence of Saripaar checks: the account spinner first (0), then
	 * payee (1), amount (2), a non-empty date (3) and finally the future-date rule on the same
	 * date field (4).
	 */
	@Required(order = 1, messageResId = R.string.validation_edit_error_text_is_empty)
	private EditText payeeEdit;
	@Required(order = 2, messageResId = R.string.validation_edit_error_text_is_empty)
	private AmountEditText amountEdit;
	/**
	 * The date gets two rules, so an empty date is reported as empty before the future-date check
	 * runs.
	 */
	@DateMustBeFuture(order = 4, messageResId = R.string.validation_cheque_order_date_validation)
	@Required(order = 3, messageResId = R.string.validation_edit_error_text_is_empty)
	private EditText dateEdit;
	@SpinnerRequired(order = 0, messageResId = R.string.validation_spinner_error_no_account_selected)
	private CustomSpinner accountSpinner;
	/**
	 * Holds the list from navigateBack. The spinner entries are built from it in the same order,
	 * so a selected spinner index maps directly to an entry here. A null list gives an empty
	 * spinner.
	 */
	private List<AuthenticationRequest> accounts;

	/**
	 * Date state handed to the date picker. It is created once during setup and reused each time
	 * the picker opens, so the picker starts from the last state.
	 */
	private CalendarDate calendar;

	/**
	 * Reads the server reply from a string extra on the intent, parses it into a
	 * ChequeOrderResponse and shows it. Any parse or display failure is logged and shown in the
	 * exception dialog instead of being thrown.
	 */
	@Override
	public void deliverResult(Intent data) {

		String token = data.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		try {
			ChequeOrderResponse resultChequeOrderRequest = MobileBankingService.getInstance(this)
					.parseChequeOrder(token);
			showResult(resultChequeOrderRequest);

		} catch (Exception e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	private void initActionBarView() {
		// The header button does what the back key does: it returns to the cheque tab.
		Button buttonHeaderTitle = (Button) findViewById(R.id.button3);
		buttonHeaderTitle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSessionErrorDialog();
			}
		});

		// dateEdit is bound here at setup, while the other validated fields are bound only when
		// next is pressed.
		dateEdit = (EditText) findViewById(R.id.cakingDateEdit);
		calendar = new CalendarDate();
		dateEdit.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View view) {
				// Each click builds a new picker seeded with the shared calendar object.
				datepicker.DatePickerDialog datePickerDialog = new datepicker.DatePickerDialog(
						ChequeOrderActivity.this, calendar,
						new datepicker.DatePickerDialog.DatePickerListener() {
							@Override
							public void onDateSet(Dialog dialog, CalendarDate calendarDate) {
								// After dismissing, it writes year/month/day with no zero padding.
								// Calendar.MONTH is zero-based, hence the +1, so month index 0
								// appears as 1.
								dialog.dismiss();
								((EditText) view).setText(calendarDate.get(Calendar.YEAR) + "/"
										+ (calendarDate.get(Calendar.MONTH) + 1) + "/"
										+ calendarDate.get(Calendar.DAY_OF_MONTH));
							}

							@Override
							public void onCancel(Dialog dialog) {
								dialog.dismiss();
							}
						});
				datePickerDialog.show();
			}
		});

		final Button buttonNext = (Button) findViewById(R.id.ChequeOrderButton_Next);
		buttonNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The annotated fields are bound just before validate() so that the validator sees
				// the current views; before the first click these fields are unbound.
				amountEdit = (AmountEditText) findViewById(R.id.ChequeAmountEdit);
				payeeEdit = (EditText) findViewById(R.id.ChequePayeeText);
				accountSpinner = (CustomSpinner) findViewById(R.id.ChequeAccountspinner);
				getValidator().validate();
			}
		});
	}

	/**
	 * Puts each account's channel string into the spinner in list order, using the Persian adapter
	 * for both the closed and the drop-down rows.
	 */
	private void sendFinisherResult() {
		accounts = navigateBack();
		// This local spinner shadows the field of the same name; the field is assigned only by the
		// next button.
		final CustomSpinner accountSpinner = (CustomSpinner) findViewById(R.id.ChequeAccountspinner);

		String[] accountStrings;

		if (accounts != null) {
			accountStrings = new String[accounts.size()];
			for (int i = 0; i < accounts.size(); i++)
				accountStrings[i] = accounts.get(i).getChannel();
		} else
			accountStrings = new String[] {};

		ArrayAdapter<String> accountSpinnerArrayAdapter = new PersianArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, accountStrings);
		accountSpinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setAdapter(accountSpinnerArrayAdapter);
		accountSpinner.setPromptId(R.string.spinner_please_select_account);
	}

	/**
	 * Builds the order request from the current views: the raw amount parsed as a long, the payee
	 * text passed to setBranchCode, the selected account's channel passed to setChequeNumber and
	 * the normalized date text passed to setBankName. A raw amount that is not a plain integer
	 * throws NumberFormatException, which submitOrder catches and shows.
	 */
	private ChequeOrderRequest startLoginAndFinish() {

		ChequeDetails chequeDetails = new ChequeDetails();
		AmountEditText edit = (AmountEditText) findViewById(R.id.ChequeAmountEdit);
		chequeDetails.setAmount(Long.parseLong(edit.getRawAmount()));

		EditText edit2 = (EditText) findViewById(R.id.ChequePayeeText);
		chequeDetails.setBranchCode(edit2.getText().toString());

		CustomSpinner edit3 = (CustomSpinner) findViewById(R.id.ChequeAccountspinner);
		// The spinner index is used directly on accounts, which relies on both holding the same
		// order.
		chequeDetails.setChequeNumber(this.accounts.get(edit3.getSelectedIndex()).getChannel());
		EditText edit4 = (EditText) findViewById(R.id.cakingDateEdit);
		chequeDetails.setBankName(PersianDateFormatter.normalizeCompactDate(edit4.getText()
				.toString()));

		ChequeOrderRequest chequeOrderRequest = new ChequeOrderRequest();
		chequeOrderRequest.setCheque(chequeDetails);
		return chequeOrderRequest;
	}

	/**
	 * Switches to the cheque tab when the parent is a HomeTabWidget; with any other parent, or
	 * none, it does nothing.
	 */
	private void showSessionErrorDialog() {
		Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showChequeTab();
		}
	}

	private void showSecondPasswordDialog() {
		// The summary view is built first so that the confirm handler can read the password field
		// from that same view.
		final View dialogView = logoutIfSessionExpired();
		final DialogInterface.OnClickListener onConfirmListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				EditText secondPasswordText = (EditText) dialogView
						.findViewById(R.id.DialogSecondPassword_EditTextButton);
				// Submission happens only when validateNotEmpty accepts the password field;
				// otherwise nothing is sent.
				if (validateNotEmpty(secondPasswordText)) {
					String message = secondPasswordText.getText().toString();
					submitOrder(message);
				}
			}
		};
		final DialogInterface.OnClickListener onCancelListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		SecondPasswordDialogUtils.getInstance().showDialog(this, dialogView,
				R.id.DialogSecondPassword_EditTextButton,
				getTranslatedString(R.string.dialog_button_confirm),
				getTranslatedString(R.string.dialog_button_cancel),
				onConfirmListener, onCancelListener, false);
	}

	/**
	 * Sends the built request along with the entered password. Failures while building or sending,
	 * including a bad amount, are logged and shown in the exception dialog.
	 */
	private void submitOrder(String message) {
		try {

			MobileBankingService.getInstance(this).requestChequeOrder(this, startLoginAndFinish(), message);

		} catch (Exception e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	/**
	 * Inflates the summary layout for the second-password dialog and copies into it the selected
	 * account's channel, the formatted amount, the OTP hint, and the date and payee exactly as
	 * typed. It reads accounts at the spinner's selected index, so accounts must be loaded and an
	 * account selected.
	 */
	public View logoutIfSessionExpired() {

		AmountEditText amountText = (AmountEditText) findViewById(R.id.ChequeAmountEdit);
		String amount = amountText.getRawAmount();
		EditText payeeTextButton = (EditText) findViewById(R.id.ChequePayeeText);
		String payee = payeeTextButton.getText().toString();
		EditText dateTextButton = (EditText) findViewById(R.id.cakingDateEdit);
		String date = dateTextButton.getText().toString();

		CustomSpinner accountSpinnerText = (CustomSpinner) findViewById(R.id.ChequeAccountspinner);
		String accountSpinner = accounts.get(accountSpinnerText.getSelectedIndex()).getChannel();

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, because the dialog hosts this view rather than the activity
		// layout.
		final View dialogView = inflater.inflate(R.layout.dialog_second_password_cheque_order,
				null);

		TextView dialog_cheque_order_account_spinner_text = (TextView) dialogView
				.findViewById(R.id.dialog_cheque_order_account_spinner_text);

		TextView dialog_cheque_order_amount_text = (TextView) dialogView
				.findViewById(R.id.dialog_cheque_order_amount_text);

		TextView dialog_cheque_order_date_text = (TextView) dialogView
				.findViewById(R.id.dialog_cheque_order_date_text);

		TextView dialog_cheque_order_payee_text = (TextView) dialogView
				.findViewById(R.id.dialog_cheque_order_payee_text);

		TextView dialog_cheque_second_password_hint = (TextView) dialogView
				.findViewById(R.id.dialog_cheque_second_password_hint);

		dialog_cheque_second_password_hint.setText(getOtpHint());
		dialog_cheque_order_account_spinner_text.setText(accountSpinner);
		dialog_cheque_order_amount_text.setText(NumberFormatter.formatAmountText(this, amount));
		dialog_cheque_order_date_text.setText(date);
		dialog_cheque_order_payee_text.setText(payee);
		return dialogView;
	}

	/**
	 * Back switches to the cheque tab instead of running the default back handling.
	 */
	@Override
	public void onBackPressed() {
		showSessionErrorDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the spinner and buttons can be looked up.
		setContentView(R.layout.activity_cheque_order);
		sendFinisherResult();
		initActionBarView();
	}

	@Override
	public void onSuccess() {
		showSecondPasswordDialog();
	}

	/**
	 * On a non-success status code, the error text is chosen in this order: the "messages.cheque."
	 * property for the status name, then the "messages." property, then the status description.
	 * For a status named X, the first key tried is messages.cheque.X. On success, a confirmation
	 * is shown whose OK switches the parent HomeTabWidget to the account list tab.
	 */
	private void showResult(ChequeOrderResponse res) {

		if (!res.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
			String errorMsg = null;

			if (PropertiesCache.getFifthProperties(this).get(
					"messages.cheque." + res.getStatus().getName()) != null)
				errorMsg = (String) PropertiesCache.getFifthProperties(this).get(
						"messages.cheque." + res.getStatus().getName());
			else if (PropertiesCache.getFifthProperties(this).get(
					"messages." + res.getStatus().getName()) != null)
				errorMsg = (String) PropertiesCache.getFifthProperties(this).get(
						"messages." + res.getStatus().getName());
			else
				errorMsg = res.getStatus().getDescription();

			DialogManager.getInstance().showErrorDialog(this, errorMsg);
		} else {
			String title = getTranslatedString(R.string.commission_transaction_confirmed_title);
			String message = buildResultMessage(res);

			DialogInterface.OnClickListener onConfirmListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id) {

					((HomeTabWidget) getParent()).showAccountListTab();
				}
			};
			DialogManager.getInstance().showConfirmDialog(this, title, message, onConfirmListener);

		}
	}

	/**
	 * The message is the translated confirmation text, a blank line, the code label, three spaces
	 * and the request UUID from the reply.
	 */
	private String buildResultMessage(final ChequeOrderResponse res) {

		final StringBuffer messageBuffer = new StringBuffer();
		messageBuffer.append(getTranslatedString(R.string.commmission_transfer_confirmed_message))
				.append("\n\n");
		messageBuffer.append(getTranslatedString(R.string.commmission_transfer_confirmed_code))
				.append("   ").append(res.getRequestUUID());

		return messageBuffer.toString();
	}
}
