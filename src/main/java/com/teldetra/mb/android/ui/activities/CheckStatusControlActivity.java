/*
 * Runs the cheque status inquiry. onCreate fills the account spinner with CCA account numbers. The
 * inquiry button binds the annotated fields and validates them. onSuccess sends the request at
 * once, with no confirmation step, and the reply text reaches deliverResult. deliverResult parses
 * it and shows either an error message or a preview dialog of the first status item. The preview
 * dialog's OK button ends the operation through the HomeTabWidget parent.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.BankService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.StringSpinnerAdapter;

import java.util.List;

import util.MessageResolver;
import util.DateFormatter;
import util.DialogHelper;

import common.ResultCode;

import model.ChequeStatusItem;
import model.ChequeStatusRequest;
import model.ChequeStatusResponse;
import model.Account;

public class CheckStatusControlActivity extends BaseCheckActivity {

	/**
	 * The validator checks the account spinner first, then that the tracking number is present.
	 */
	@SpinnerRequired(order = 0, messageResId = 2131689581)
	private CustomSpinner accountSpinner;

	@Required(order = 1, messageResId = R.string.validation_this_field_is_required)
	private EditText trackingField;

	private EditText amountField;

	/**
	 * Kept in spinner order, so the selected index picks the matching account when building the
	 * request and the preview.
	 */
	private List<Account> accounts;
	private final static String className = CheckStatusControlActivity.class.getName();

	private void initListeners() {
		Button back = (Button) findViewById(R.id.statusCheckBackBuuton);
		back.setOnClickListener(v -> {
			goBack();
		});

		Button inquiry = (Button) findViewById(R.id.statusCheckInquiryButton);
		inquiry.setOnClickListener(v -> {
			// Fields are bound just before validate, so the validator reads the current views.
			trackingField = (EditText) findViewById(R.id.statusCheckTrackingNoEditText);
			amountField = (EditText) findViewById(R.id.statusCheckAmountEditText);
			accountSpinner = (CustomSpinner) findViewById(R.id.statusCheckAccountSpinner);
			getValidator().validate();

		});
	}

	private void initAccountSpinner() {
		accounts = getCcaAccounts();
		CustomSpinner accountSpinner = (CustomSpinner) findViewById(R.id.statusCheckAccountSpinner);
		String[] accountSpinnerArray;
		if (accounts != null) {
			accountSpinnerArray = new String[accounts.size()];
			for (int i = 0; i < accounts.size(); i++) {
				accountSpinnerArray[i] = (accounts.get(i)).getAccountNumber();
			}
		} else {
			// A null account list gives an empty spinner.
			accountSpinnerArray = new String[] {};
		}

		ArrayAdapter<String> spinnerArrayAdapter = new StringSpinnerAdapter<String>(this,
				android.R.layout.simple_spinner_item, accountSpinnerArray);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		accountSpinner.setAdapter(spinnerArrayAdapter);
		accountSpinner.setPromptId(R.string.select_ccaccount);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.status_check);
		initAccountSpinner();
		initListeners();
	}

	@Override
	public void deliverResult(Intent intent) {
		// Parse failures, and errors raised while building the preview, are logged and shown as an
		// error dialog.
		String mf = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");

		try {
			ChequeStatusResponse response = BankService.getInstance(this).parseChequeStatusResponse(mf);
			showResult(response);
		} catch (Exception e) {
			Log.d(className, e.getMessage(), e);
			DialogHelper.getInstance().showError(this, e);
		}

	}

	@Override
	public void onSuccess() {
		submitInquiry();

	}

	private ChequeStatusRequest buildStatusRequest() {
		ChequeStatusRequest request = new ChequeStatusRequest();
		request.setTrackingNumber(((EditText) findViewById(R.id.statusCheckTrackingNoEditText)).getText().toString());
		CustomSpinner accountSpinner = (CustomSpinner) findViewById(R.id.statusCheckAccountSpinner);
		// Sends the whole Account object, not just its number.
		request.setAccount((accounts.get(accountSpinner.getSelectedIndex())));
		return request;
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	private void goBack() {
		Activity parent = getParent();
		if (parent instanceof HomeTabWidget)
			((HomeTabWidget) parent).showCheckMenu();

	}

	private void showStatusDialog(ChequeStatusResponse resp) {

		AlertDialog.Builder aDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		aDialog.setCustomTitle(null);

		aDialog.setView(buildStatusView(resp));
		aDialog.setPositiveButton(getResourceString(R.string.time_modify_ok), (dialog, which) -> {
			dialog.dismiss();
			// Cast without a check, so OK expects a HomeTabWidget parent.
			HomeTabWidget parent = (HomeTabWidget) getParent();
			parent.finishOperation();
		});

		AlertDialog dialog = aDialog.create();
		dialog.requestWindowFeature(1);
		dialog.show();

	}

	private void submitInquiry() {
		try {
			BankService.getInstance(this).inquireChequeStatus(this, buildStatusRequest());
		} catch (Exception e) {
			Log.d(className, e.getMessage(), e);
			DialogHelper.getInstance().showError(this, e);
		}
	}

	public View buildStatusView(ChequeStatusResponse resp) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View smsConfirmDialogView = inflater.inflate(R.layout.status_check_preview_dialog, null);

		TextView tvAccount = (TextView) smsConfirmDialogView.findViewById(R.id.statusCheckResultAccountTextView);
		TextView tvAmount = (TextView) smsConfirmDialogView.findViewById(R.id.statusCheckResultAmountTextView);
		TextView tvDate = (TextView) smsConfirmDialogView.findViewById(R.id.statusCheckResultDateTextView);
		TextView tvTrackingNo = (TextView) smsConfirmDialogView.findViewById(R.id.statusCheckResultTrackingNoTextView);
		TextView tvStatus = (TextView) smsConfirmDialogView.findViewById(R.id.statusCheckResultStatusTextView);
		// Only the first item is shown. A response with no items makes get(0) throw, and the catch
		// in deliverResult shows that as an error.
		ChequeStatusItem statusItem = (ChequeStatusItem) resp.getItems().get(0);
		// The date view is filled with the item's description text.
		tvDate.setText(statusItem.getDescription());
		// Account and tracking number come from the form's current values, not from the response.
		CustomSpinner accountSpinner = (CustomSpinner) findViewById(R.id.statusCheckAccountSpinner);
		int accountPosition = accountSpinner.getSelectedIndex();

		tvAccount.setText((accounts.get(accountPosition)).getAccountNumber());
		tvTrackingNo.setText(((EditText) findViewById(R.id.statusCheckTrackingNoEditText)).getText().toString());
		// The amount view stays empty when the amount or its value is null.
		if (statusItem.getAmount() != null)
			if (statusItem.getAmount().getValue() != null)
				tvAmount.setText(String.valueOf(statusItem.getAmount().getValue()));
		// The status is shown through the message key ChequeStatus. followed by the enum name; for
		// example, a constant named A looks up ChequeStatus.A.
		if (statusItem.getStatus() != null)
			if (statusItem.getStatus().name() != null)
				tvStatus
						.setText((String) MessageResolver.getInstance(this).get("ChequeStatus." + statusItem.getStatus().name()));
		return smsConfirmDialogView;
	}

	private void showResult(ChequeStatusResponse resp) {
		if (!resp.getStatus().getCode().equals(ResultCode.SUCCESS.getCode())) {
			// Unlike the order screen, there is one fallback: the messages. key, then the status
			// description.
			String key = "messages." + resp.getStatus().getName();
			String errorMessage;
			if (MessageResolver.getInstance(this).get(key) != null)
				errorMessage = (String) MessageResolver.getInstance(this).get(key);
			else
				errorMessage = resp.getStatus().getDescription();

			DialogHelper.getInstance().showErrorMessage(this, errorMessage);

		} else
			showStatusDialog(resp);

	}
}
