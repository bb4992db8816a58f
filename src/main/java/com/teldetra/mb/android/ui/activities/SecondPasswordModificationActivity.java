/*
 * Screen for changing the second password. Cancel or back switches the parent HomeTabWidget to the
 * password tab. Submit binds the three annotated fields and runs the Saripaar validator. When
 * onSuccess is called, a SecondPasswordModCommand holding the old and new passwords is sent
 * through MobileBankingService. The result comes back later through deliverResult as a string
 * extra, which is parsed and shown as an error dialog or a confirmation.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.ClientCredentials;
import com.teldetra.mobile.client.SecondPasswordModCommand;
import com.teldetra.mobile.client.SecondPasswordModService;

import app.common.ServiceError;

public class SecondPasswordModificationActivity extends AbstractActivity {

	private final String tag = SecondPasswordModificationActivity.class.getName();

	/**
	 * The old password must be present (order 1) before the old-password rule is checked (order
	 * 2).
	 */
	@Required(order = 1, messageResId = R.string.second_password_required)
	@OldPassword(order = 2, messageResId = R.string.msg_old_password_invalid)
	EditText oldPasswordField;
	@Required(order = 2, messageResId = R.string.prompt_required)
	@Password(order = 1, messageResId = R.string.msg_my_password)
	@OnlyContainsLatinChars(order = 5, messageResId = R.string.msg_password_not_latin_char)
	@TextRule(order = 2, minLength = 8,  maxLength = 18, messageResId = R.string.msg_password_limit)
	EditText newPasswordField;
	@Required(order = 3, messageResId = R.string.prompt_required)
	@TextRule(order = 3, minLength = 8,  maxLength = 18, messageResId = R.string.msg_password_limit)
	@ConfirmPassword(order = 3, messageResId = R.string.msg_password_not_match)
	@OnlyContainsLatinChars(order = 5, messageResId = R.string.msg_password_not_latin_char)
	EditText confirmPasswordField;

	private void navigateBack() {
		Button button = (Button) findViewById(R.id.btnCancel);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
                logoutIfSessionExpired();
			}
		});
		button = (Button) findViewById(R.id.btnSubmit);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				bindFieldsAndValidate(view);
			}
		});
	}

	private SecondPasswordModCommand readPassPhrase() {
		SecondPasswordModCommand modCommand = new SecondPasswordModCommand();

		ClientCredentials clientCredentials = new ClientCredentials();
		// Values are read straight from the views. The old password goes into the token and the
		// new password into the password; the confirmation text is not put into the credentials.
		String oldPass = ((EditText) findViewById(R.id.password)).getText().toString();
		String newPass = ((EditText) findViewById(R.id.new_password)).getText().toString();
		String confirmPass = ((EditText) findViewById(R.id.confirm)).getText().toString();
		clientCredentials.setToken(oldPass);
		clientCredentials.setPassword(newPass);
		modCommand.setCredentials(clientCredentials);

		return modCommand;
	}

	private void logoutIfSessionExpired() {
		// Only switches tabs when hosted in HomeTabWidget.
		Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showPasswordTab();
		}
	}

	private void initActionBarView() {
		try {
			// Any exception from building or sending the command is logged and shown in a dialog.
			MobileBankingService.getInstance(this).requestSecondPasswordMod(readPassPhrase());
		} catch (Exception e) {
			Log.d(tag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	private void bindFieldsAndValidate(View view) {
		// Bound immediately before validate() because the validator reads these fields.
		oldPasswordField = (EditText) findViewById(R.id.password);
		newPasswordField = (EditText) findViewById(R.id.new_password);
		confirmPasswordField = (EditText) findViewById(R.id.confirm);
		getValidator().validate();
	}

	@Override
	public void deliverResult(Intent intent) {
		// The response text comes from the intent's SMS_MESSAGE string extra; parsing errors are
		// shown in a dialog.
		String result = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		try {
			SecondPasswordModService response =		MobileBankingService.getInstance(this).parseSecondPasswordMod(result);
			showResult(response);
		} catch (Exception e) {
			Log.d(tag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	@Override
	public void onBackPressed() {
		logoutIfSessionExpired();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must exist before navigateBack looks up the buttons.
		setContentView(R.layout.second_pass_mod);
		navigateBack();
	}

	@Override
	public void onSuccess() {
		initActionBarView();
	}

	private void showResult(SecondPasswordModService response) {
		// For a non-success status, a localized text is looked up under "messages." plus the
		// status name, for example status X becomes "messages.X". The status description is used
		// when no such key exists.
		if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
			String faName = PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName()) != null ? (String) PropertiesCache
					.getFifthProperties(this).get("messages." + response.getStatus().getName())
					: response.getStatus().getDescription();
			DialogManager.getInstance().showErrorDialog(this, faName);
		} else {
            DialogInterface.OnClickListener onOkListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The parent is cast without an instanceof check, so this relies on the
                    // activity being hosted in HomeTabWidget.
                    Activity parent = getParent();
                    ((HomeTabWidget) parent).showAccountList();
                }
            };
			DialogManager.getInstance().showConfirmDialog(this, getTranslatedString(R.string.title_alert_info),
                    getTranslatedString(R.string.msg_second_pass_set), onOkListener);
		}
	}

}
