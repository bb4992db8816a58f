/*
 * Collects the current and new second password, runs the annotated field rules when the commit
 * button is pressed, and on success sends a SecondPasswordModCommand through MobileBankingService.
 * onCreate inflates the layout, and navigateBack then binds the three EditText fields and the
 * buttons. The validator reads those fields, so that binding has to happen before any validation
 * runs. The validator's onSuccess callback leads to logoutIfSessionExpired, which builds the
 * command with readPassPhrase and sends it; the confirmation field only takes part in validation
 * and is never sent.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.OldPassword;
import com.mobsandgeeks.saripaar.annotation.OnlyContainsLatinChars;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.ClientCredentials;
import com.teldetra.mobile.client.SecondPasswordModCommand;

/**
 * Lets the customer change the second password: validates the old, new and
 * confirmation fields and finally submits the new one.
 */
public class EmbSecondPasswordModificationActivity extends AbstractActivity {

	private final String logTag = EmbSecondPasswordModificationActivity.class
			.getName();
	// validations
	@OldPassword(order = 3, messageResId = R.string.validation_api_OldPassword)
	@Required(order = 1, messageResId = R.string.validation_Required_vcode)
	EditText oldPasswordField;
	@Password(order = 2, messageResId = R.string.validation_Required_vcode)
	@TextRule(order = 6, minLength = 8, maxLength = 18, messageResId = R.string.invalid_length_password)
	@Required(order = 4, messageResId = R.string.validation_Required_vcode)
	@OnlyContainsLatinChars(order = 5, messageResId = R.string.invalid_chars_error)
	EditText newPasswordField;
	/**
	 * Must match newPasswordField, and repeats its required, Latin-only and 8 to 18 length rules.
	 */
	@ConfirmPassword(order = 7, messageResId = R.string.validation_ConfirmPassword)
	@Required(order = 8, messageResId = R.string.validation_Required_vcode)
	@OnlyContainsLatinChars(order = 9, messageResId = R.string.invalid_chars_error)
	@TextRule(order = 10, minLength = 8, maxLength = 18, messageResId = R.string.invalid_length_password)
	EditText confirmPasswordField;

	/**
	 * Binds the annotated fields to their views and wires the buttons. Close finishes the screen,
	 * commit only starts validation, and the request is sent later from onSuccess.
	 */
	private void navigateBack() {
		oldPasswordField = (EditText) findViewById(R.id.old_second_password);
		newPasswordField = (EditText) findViewById(R.id.new_second_password);
		confirmPasswordField = (EditText) findViewById(R.id.confirm_second_password);

		Button btnClose = (Button) findViewById(R.id.close_sc_emb);
		// Each button may be absent from the layout; a missing one is skipped rather than
		// dereferenced.
		if (btnClose != null)
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		CustButton btnCommit = (CustButton) findViewById(R.id.commit_sc_button);
		if (btnCommit != null)
			btnCommit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					getValidator().validate();
				}
			});

	}

	/**
	 * Builds the request from the current view text: the old password goes into the credentials'
	 * token and the new one into its password. The text is used as typed, with no trimming. The
	 * views are looked up again by the same ids the annotated fields were bound to.
	 */
	private SecondPasswordModCommand readPassPhrase() {
		SecondPasswordModCommand secondPasswordModCommand = new SecondPasswordModCommand();
		ClientCredentials creds = new ClientCredentials();

		EditText clientOldSurname = (EditText) findViewById(R.id.old_second_password);
		String sOldSurname = clientOldSurname.getText().toString();
		creds.setToken(sOldSurname);

		EditText clientNewOldSurname = (EditText) findViewById(R.id.new_second_password);
		String sNewSurname = clientNewOldSurname.getText().toString();
		creds.setPassword(sNewSurname);

		secondPasswordModCommand.setCredentials(creds);
		return secondPasswordModCommand;
	}

	/**
	 * Sends the change request and closes the screen once it is sent. Any exception is logged and
	 * shown in a dialog instead of propagating to the validator callback, and the screen stays open.
	 */
	private void logoutIfSessionExpired() {
		try {
			SecondPasswordModCommand secondPasswordModCommand = readPassPhrase();
			MobileBankingService.getInstance(this).requestSecondPasswordMod(secondPasswordModCommand);
			finish();
		} catch (Exception ex) {
			Log.d(logTag, ex.getMessage(), ex);
			DialogManager.getInstance().showExceptionDialog(this, ex);
		}

	}

	/**
	 * Back closes the screen directly, discarding whatever was typed.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_second_password);
		showActionBarResTitle(R.string.title_activity_deposit_account, true,
				true);
		navigateBack();
	}

	/**
	 * Validator callback after all rules pass. The screen closes only when the request was sent, so
	 * the error dialog of a request that threw stays shown.
	 */
	@Override
	public void onSuccess() {
		logoutIfSessionExpired();
	}

	/**
	 * This screen takes no delivered result, so the body is empty.
	 */
	@Override
	public void deliverResult(Intent intent) {

	}

}
