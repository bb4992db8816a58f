/*
 * Lets the user replace one of their access parameters with a new number after confirming with a
 * one-time code. The edit button binds the new-number fields and validates them. On success a
 * dialog shows a summary naming the current and new numbers. Its confirm button sends the code
 * together with credentials built from both numbers, each minus its first character. Replies
 * arrive through deliverResult, which uses the current message type from MessageFlowManager to
 * decide whether a reply is the edit outcome or the current parameter to display.
 * currentParameter, filled by the second kind of reply, feeds the summary text.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.LoginCredentials;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.messages.RequestType;
import app.session.MessageFlowManager;

/**
 * An activity letting the user replace an existing access parameter.
 */
public class AccessParamEditActivity extends AbstractActivity {

	// UI references.
	@Regex(messageResId = R.string.validation_password_mobile_regex, order = 1, pattern = "^(09).*$")
	@Password(messageResId = R.string.validation_notempty_required, order = 1)
	@Required(messageResId = R.string.validation_notempty_required, order = 1)
	@TextRule(order = 1, messageResId = R.string.validation_textrule_mobile, minLength = 11, maxLength = 11)
	private EditText mobileEditText;
	/**
	 * Checked after the new-number field (order 2) and compared with it. Both fields stay null
	 * until the edit button assigns them.
	 */
	@ConfirmPassword(messageResId = R.string.validation_password_passwordagain, order = 2)
	@Required(messageResId = R.string.validation_notempty_required, order = 2)
	@TextRule(order = 2, messageResId = R.string.validation_textrule_mobile, minLength = 11, maxLength = 11)
	private EditText confirmMobileEditText;

	/**
	 * Holds the current parameter as received from the server; it is shown in tvCurrentParam and
	 * quoted in the summary. Until such a reply arrives it is null, and StringBuilder then writes
	 * "null" into the summary.
	 */
	private String currentParameter;

	/**
	 * Wires the profile and edit buttons.
	 */
	private void navigateBack() {

		/** Completing the action bar */
		final Button btnProfile = (Button) findViewById(R.id.btnProfileEdit);
		// Returns to the profile tab, but only when the activity is hosted in a HomeTabWidget.
		btnProfile.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Activity parent = getParent();
				if (parent instanceof HomeTabWidget) {
					((HomeTabWidget) parent)
							.showProfileManagementTab();
				}
			}
		});

		final Button btnEditAccessParam = (Button) findViewById(R.id.btnEditAccessParam);
		btnEditAccessParam.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Assigned just before validate() so the rules declared on these fields check the
				// current views.
				mobileEditText = (EditText) findViewById(R.id.etParamNew);
				confirmMobileEditText = (EditText) findViewById(R.id.etParamConfirm);
				getValidator().validate();
			}
		});
	}

	/**
	 * Builds credentials that carry only the displayed current parameter, stripped of its first
	 * character. removeAccessParam uses them.
	 */
	private LoginCredentials readPassPhrase() {

		TextView tvCurrentParam = (TextView) findViewById(R.id.tvCurrentParam);
		String currentParameterSensitive = tvCurrentParam.getText().toString().substring(1);
		LoginCredentials data = new LoginCredentials();
		data.setUsername(currentParameterSensitive);
		return data;
	}

	/**
	 * For the edit request, the password is the new number and the username is the displayed
	 * current one, each without its first character. For example, current "09111111111" and new
	 * "09222222222" give username "9111111111" and password "9222222222".
	 */
	private LoginCredentials logoutIfSessionExpired() {
		EditText newParamET = (EditText) findViewById(R.id.etParamNew);
		String newParamSensitive = newParamET.getText().toString().substring(1);
		TextView tvCurrentParam = (TextView) findViewById(R.id.tvCurrentParam);
		String currentParameterSensitive = tvCurrentParam.getText().toString().substring(1);
		LoginCredentials data = new LoginCredentials();
		data.setPassword(newParamSensitive);
		data.setUsername(currentParameterSensitive);
		return data;
	}

	/**
	 * Builds the summary "<replacing> current <with> new <left> new <right>" from translated
	 * pieces, so the new number (leading zero kept) appears twice. It inflates a fresh
	 * activity_otp_ap layout on each call and returns it detached.
	 */
	private View initActionBarView() {
		StringBuilder sms = new StringBuilder();
		sms.append(getTranslatedString(R.string.ap_replacing))
		.append(" ").append(currentParameter).append(" ");
		sms.append(getTranslatedString(R.string.ap_with));
		EditText newParamET = (EditText) findViewById(R.id.etParamNew);
		String newParamSensitive = newParamET.getText().toString();
		sms.append(" ").append(newParamSensitive).append(" ");
		sms.append(getTranslatedString(R.string.ap_message_left));
		sms.append(" ").append(newParamSensitive).append(" ");
		sms.append(getTranslatedString(R.string.ap_message_right));
		
		
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = layoutInflater.inflate(R.layout.activity_otp_ap, null);

		TextView tvPassPhraseHint = (TextView) v
				.findViewById(R.id.tv_passPhraseHint_accessParam);
		tvPassPhraseHint.setText(getOtpHint());
		TextView tvDestination = (TextView) v
				.findViewById(R.id.tvDestination_accessParam);
		tvDestination.setText(sms.toString());

		return v;
	}

	private void sendFinisherResult() {
		Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent)
			.showProfileManagementTab();
		}
	}
	
	/**
	 * Skips super, so back never finishes this activity; it only switches to the profile tab.
	 */
	@Override
	public void onBackPressed() {
		sendFinisherResult();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_access_param_edit);

		navigateBack();
	}

	/**
	 * Success callback of the validation started by the edit button.
	 */
	@Override
	public void onSuccess() {
		startLoginAndFinish();
	}

	
	/**
	 * Confirm sends the edit only when the code field is non-empty; cancel just dismisses the
	 * dialog.
	 */
	private void startLoginAndFinish() {
		final View v = initActionBarView();
		DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// This id must equal the one passed to showDialog below.
				EditText activationCode = (EditText) v
						.findViewById(R.id.et_chargeActivationCode);
				if (AccessParamEditActivity.this.validateNotEmpty(activationCode)) {
					String passPhraseSensitive = activationCode
							.getText().toString();
					updateAccessParam(passPhraseSensitive);
				}
			}


		};
		DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		SecondPasswordDialogUtils.getInstance().showDialog(
				this, v, R.id.et_chargeActivationCode,
				getTranslatedString(R.string.dialog_button_confirm),
				getTranslatedString(R.string.dialog_button_cancel), okClickListener,
				cancelClickListener, false);
	}
	
	/**
	 * Builds the completed text, then a blank line, the id label, three spaces and the request
	 * UUID.
	 */
	private String buildResultMessage(AbstractStatusData editResult) {
		StringBuilder b = new StringBuilder();
		b.append(getTranslatedString(R.string.authorization_completed));
		b.append("\n\n");
		b.append(getTranslatedString(R.string.authorization_id));
		b.append("   ").append(editResult.getRequestUUID());
		return b.toString();
	}
	
	/**
	 * The error text prefers the "messages.<status name>" entry and falls back to the status
	 * description. On success only the confirm dialog is shown, and its OK returns to the profile
	 * tab.
	 */
	private void handleEditResult(AbstractStatusData editResult) {
		String msg = null;
		if (!(editResult.getStatus().getCode()).equals(ServiceError.SUCCESS
				.getCode())) {
			if (PropertiesCache.getFifthProperties(AccessParamEditActivity.this)
					.get(
							"messages." + editResult.getStatus().getName()) != null)
				msg = (String) PropertiesCache.getFifthProperties(
						AccessParamEditActivity.this).get(
								"messages." + editResult.getStatus().getName());
			else {
				msg = editResult.getStatus().getDescription();
			}

			DialogManager.getInstance().showErrorDialog(this, msg);
		} else {

			String title = getTranslatedString(R.string.ap_result);
			String message = buildResultMessage(editResult);

			DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					((HomeTabWidget) getParent())
							.showProfileManagementTab();
				}
			};
			DialogManager.getInstance().showConfirmDialog(this, title, message,
					okClickListener);
		}
	}
	
	/**
	 * Takes the whole reply text as the current parameter and displays it. readPassPhrase and
	 * logoutIfSessionExpired later read it back from this view.
	 */
	private void showCurrentParameter(String passPhrase) {
		currentParameter = passPhrase;
		TextView tvCurrentParam = (TextView) findViewById(R.id.tvCurrentParam);
		tvCurrentParam.setText(currentParameter);
	}

	/**
	 * Sends a delete request authorised by the given code for the displayed parameter. Any
	 * exception is logged and shown in a dialog.
	 */
	private void removeAccessParam(String passPhraseSensitive) {
		try {
			MobileBankingService service = MobileBankingService.getInstance(this);
			service.requestAccessParamDelete(this, passPhraseSensitive, readPassPhrase());
		} catch (Exception e) {
			Log.d(className, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}
	
	/**
	 * Sends the edit request with the confirmed code. Any exception, including one from reading
	 * the fields, ends in the exception dialog.
	 */
	private void updateAccessParam(String passPhraseSensitive) {
		try {
			MobileBankingService service = MobileBankingService.getInstance(this);
			service.requestAccessParamEdit(this, passPhraseSensitive, logoutIfSessionExpired());
		} catch (Exception e) {
			Log.d(className, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}
	
	/**
	 * Dispatch depends on the message type MessageFlowManager reports when the reply is delivered.
	 * ACCESS_PARAM_EDIT replies are parsed as the edit outcome; every other reply is taken
	 * verbatim as the current parameter.
	 */
	@Override
	public void deliverResult(Intent result) {
		String passPhrase = result
				.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		try {
			if (MessageFlowManager
					.getInstance(this).getCurrentMessageType() == RequestType.ACCESS_PARAM_EDIT) {
				AbstractStatusData editResult = MobileBankingService
						.getInstance(this).parseAccessParamEdit(passPhrase);
				handleEditResult(editResult);
			} else {
				showCurrentParameter(passPhrase);
			}
		} catch (Exception e) {
			Log.d(className, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

}
