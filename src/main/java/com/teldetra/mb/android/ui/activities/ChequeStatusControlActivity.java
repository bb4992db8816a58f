/*
 * Looks up a cheque's status from a chosen account and serial number and shows the reply in a
 * dialog. onCreate fills the account spinner and wires the relogin and next buttons. Next binds
 * the validated fields and runs validation, and onSuccess then sends a ChequeStatusInquiryRequest
 * built from the serial text and the selected account. deliverResult parses the reply and shows
 * either an error dialog or a status dialog whose OK returns to the account list tab. The accounts
 * list is filled once at creation and indexed by the spinner selection both when building the
 * request and when showing the result.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ChequeStatusInquiryRequest;
import com.teldetra.mobile.client.ChequeStatusResponse;
import com.teldetra.mobile.client.LoanRecord;

import app.common.ServiceError;

import java.util.List;

public class ChequeStatusControlActivity extends BaseChequeActivity {

	private final static String logTag = ChequeStatusControlActivity.class.getName();

	/**
	 * The spinner is checked first (order 0), then the serial field (order 1).
	 */
	@Required(order = 1, messageResId = R.string.validation_edit_error_text_is_empty)
	private EditText serialEdit;
	@SpinnerRequired(order = 0, messageResId = R.string.validation_spinner_error_no_account_selected)
	private CustomSpinner accountSpinner;
	private EditText referenceEdit;
	/**
	 * Loaded once at creation; the spinner entries mirror it index for index.
	 */
	private List<AuthenticationRequest> accounts;

	/**
	 * Parses the string extra into a ChequeStatusResponse and shows it. Parse or display errors
	 * are logged and shown instead of thrown.
	 */
	@Override
	public void deliverResult(Intent data) {

		String token = data.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		try {

			ChequeStatusResponse resultChequeStatusInquiryRequest = MobileBankingService
					.getInstance(this).parseChequeStatus(token);
			showResult(resultChequeStatusInquiryRequest);

		} catch (Exception e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	/**
	 * Wires two buttons. Relogin switches to the cheque tab. Next binds the validated fields to
	 * their views just before validate(), since the validator reads those fields.
	 */
	private void logoutIfSessionExpired() {
		Button buttonLogOut = (Button) findViewById(R.id.ChequeStatusControlButton_relogin);
		buttonLogOut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {

				startLoginAndFinish();
			}
		});

		Button next = (Button) findViewById(R.id.ChequeStatusControlButton_Next);
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				serialEdit = (EditText) findViewById(R.id.ChequeStatusSerialEdit);
				referenceEdit = (EditText) findViewById(R.id.ChequeStatusReferenceText);
				accountSpinner = (CustomSpinner) findViewById(R.id.ChequeStatusAccountspinner);
				getValidator().validate();
			}
		});
	}

	/**
	 * Fills the account spinner with each account's channel in list order; it stays empty when
	 * navigateBack gives null.
	 */
	private void initActionBarView() {
		accounts = navigateBack();
		// This local spinner shadows the field, which is bound only when next is pressed.
		final CustomSpinner accountSpinner = (CustomSpinner) findViewById(R.id.ChequeStatusAccountspinner);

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
		accountSpinner.setPromptId(R.string.cheque_account_prompt);
	}

	/**
	 * Builds the inquiry from the serial text and the account object at the spinner's selected
	 * index, so accounts must be loaded and a selection made.
	 */
	private ChequeStatusInquiryRequest sendFinisherResult() {
		ChequeStatusInquiryRequest chequeStatusInquiryRequest = new ChequeStatusInquiryRequest();
		EditText editText = (EditText) findViewById(R.id.ChequeStatusSerialEdit);
		chequeStatusInquiryRequest.setSerialNo(editText.getText().toString());
		CustomSpinner edit = (CustomSpinner) findViewById(R.id.ChequeStatusAccountspinner);
		chequeStatusInquiryRequest.setAccount(this.accounts.get(edit.getSelectedIndex()));
		return chequeStatusInquiryRequest;

	}

	/**
	 * Switches to the cheque tab when the parent is a HomeTabWidget and otherwise does nothing;
	 * both the relogin button and back use it.
	 */
	private void startLoginAndFinish() {

		Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showChequeTab();
		}

	}

	/**
	 * Sends the status inquiry. Failures while building or sending it are logged and shown in the
	 * exception dialog.
	 */
	private void showSessionErrorDialog() {
		try {

			MobileBankingService.getInstance(this).requestChequeStatus(this, sendFinisherResult());

		} catch (Exception e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	/**
	 * Wraps the status view in a light Holo dialog; OK dismisses it and then switches the parent
	 * tab widget to the account list.
	 */
	private void showStatusDialog(final ChequeStatusResponse res) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setCustomTitle(null);
		builder.setView(createStatusView(res));
		builder.setPositiveButton(getTranslatedString(R.string.commission_transfer_confirmed_button_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
				((HomeTabWidget) ((ChequeStatusControlActivity.this).getParent())).showAccountListTab();
			}

		});
		AlertDialog dialog = builder.create();
		// This is requested before show(), because window features must be set before the dialog
		// installs its content.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		startLoginAndFinish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cheque_status_control);

		initActionBarView();
		logoutIfSessionExpired();
	}

	@Override
	public void onSuccess() {
		showSessionErrorDialog();
	}

	/**
	 * For a non-success code, the text comes from the "messages." property for the status name and
	 * falls back to the status description; there is no cheque-specific key here. On success the
	 * status dialog is shown.
	 */
	private void showResult(ChequeStatusResponse res) {

		if (!res.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
			String errorMsg = null;

			if (PropertiesCache.getFifthProperties(this).get(
					"messages." + res.getStatus().getName()) != null)
				errorMsg = (String) PropertiesCache.getFifthProperties(this).get(
						"messages." + res.getStatus().getName());
			else
				errorMsg = res.getStatus().getDescription();
			DialogManager.getInstance().showErrorDialog(this, errorMsg);

		} else {
			showStatusDialog(res);
		}
	}

	/**
	 * Fills the status layout from the first cheque in the reply, so the reply must hold at least
	 * one. The account and serial shown are read back from the screen, not from the reply. The
	 * amount is set only when both the customer and its amount are present. The
	 * chequeStatusepositoristedText view gets the "ChequeStatus." property for the limit's name.
	 * When these values are absent, those views keep their layout defaults.
	 */
	public View createStatusView(ChequeStatusResponse res) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.cheque_status_view, null);

		TextView chequeStatusCakingAccountText = (TextView) dialogView
				.findViewById(R.id.ChequeStatusCakingAccountText);

		TextView chequeStatusTransactionIdText = (TextView) dialogView
				.findViewById(R.id.ChequeStatusTransactionIdText);

		TextView chequeStatusAmountText = (TextView) dialogView
				.findViewById(R.id.ChequeStatusAmountText);

		TextView chequeStatusespositoristedText = (TextView) dialogView
				.findViewById(R.id.chequeStatusepositoristedText);

		TextView chequeStatusStatusText = (TextView) dialogView
				.findViewById(R.id.chequeStatusStatusText);

		LoanRecord loanRecord = res.getCheques().get(0);
		chequeStatusStatusText.setText(loanRecord.getDescription());

		int loanSpinnerSelected = ((CustomSpinner) findViewById(R.id.ChequeStatusAccountspinner))
				.getSelectedIndex();
		chequeStatusCakingAccountText.setText(accounts.get(loanSpinnerSelected).getChannel());
		EditText serialEdit = (EditText) findViewById(R.id.ChequeStatusSerialEdit);
		chequeStatusTransactionIdText.setText(serialEdit.getText().toString());
		if (loanRecord.getCustomer() != null && loanRecord.getCustomer().getAmount() != null)
			chequeStatusAmountText.setText(NumberFormatter.formatAmountText(this,
					String.valueOf(loanRecord.getCustomer().getAmount())));
		if (loanRecord.getLimit() != null && loanRecord.getLimit().name() != null)
			chequeStatusespositoristedText.setText((String) PropertiesCache.getFifthProperties(this).get(
					"ChequeStatus." + loanRecord.getLimit().name()));

		return dialogView;
	}
}
