/*
 * Screen that switches the second-password method to a static password, hosted as a tab in a
 * HomeTabWidget. Next opens a dialog asking for the password. Confirming a non-empty value sends a
 * method-change request with AuthType.STATIC_PASSWORD and type SVC_SEC_AUTH_METHOD_MOD_SPD, then
 * returns the parent to the auth-method modification tab, as Back also does. deliverResult parses
 * a message from the intent into a SecondPasswordModService and shows either an error dialog or a
 * success dialog whose OK opens the account list.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.SecAuthMethodModRequest;
import com.teldetra.mobile.client.SecondPasswordModService;

import app.common.AuthType;
import app.common.ServiceError;

import app.messages.RequestType;

/**
 * Use this Activity to get input pass phrase-one of the modes of providing
 * Authentication Method
 */
public class SecondPasswordStaticAuthenticationMethodActivity extends
        AbstractActivity {

	/**
	 * TAG
	 */
	private final String className = SecondPasswordStaticAuthenticationMethodActivity.class
			.getName();

	/**
	 * Wires the back and next buttons of second_password_progress_bar, so it runs from onCreate
	 * after setContentView.
	 */
	private void readPassPhrase() {
		((Button) findViewById(R.id.second_password_back_button))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						sendFinisherResult();
					}
				});

		((Button) findViewById(R.id.second_password_next_button))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						onPasswordButtonClicked(view);
					}
				});
	}

	/**
	 * Builds the method-change body for a static password, which submitStaticPassword sends.
	 */
	private SecAuthMethodModRequest logoutIfSessionExpired() {
		SecAuthMethodModRequest addSecAuthMethodRequest = new SecAuthMethodModRequest();
		addSecAuthMethodRequest.setAuthMethod(AuthType.STATIC_PASSWORD);
		return addSecAuthMethodRequest;
	}

	/**
	 * Switches the parent to the password tab; does nothing without a HomeTabWidget parent.
	 */
	private void initActionBarView() {
		Activity parent = getParent();

		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showPasswordTab();
		}
	}

	/**
	 * Event for the Back button
	 */
	private void sendFinisherResult() {
		// Returns the parent to the auth-method modification tab; does nothing without a
		// HomeTabWidget parent.
		Activity parent = getParent();

		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showSecondPasswordAuthMethodModification();
		}
	}

	/**
	 * Shows the dialog that asks for the static password
	 */
	private void startLoginAndFinish() {
		// Confirm submits only when validateNotEmpty accepts the field, then switches the tab at
		// once without waiting for the reply. Cancel only dismisses the dialog.
		final View layout = navigateBack();
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				EditText passwordInputView = (EditText) layout
						.findViewById(R.id.second_pass_input_field);
				if (validateNotEmpty(passwordInputView)) {
					String passwordInput = passwordInputView.getText()
							.toString();
					submitStaticPassword(passwordInput);
					sendFinisherResult();
				}
			}
		};
		DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		};
		SecondPasswordDialogUtils.getInstance().showDialog(this, layout,
				R.id.second_pass_input_field,
				getTranslatedString(R.string.dialog_button_confirm),
				getTranslatedString(R.string.dialog_button_cancel),
				positiveListener, negativeListener, false);
	}

	private void onPasswordButtonClicked(View view) {
		startLoginAndFinish();
	}

	/**
	 * Submit pass phrase
	 * 
	 * @param passwordInput
	 *            Input
	 */
	private void submitStaticPassword(String passwordInput) {
		// Any exception from building or sending the request is logged and shown in an exception
		// dialog.
		try {
			MobileBankingService
					.getInstance(
							SecondPasswordStaticAuthenticationMethodActivity.this)
					.requestAuthMethodMod(SecondPasswordStaticAuthenticationMethodActivity.this, logoutIfSessionExpired(),
							RequestType.SVC_SEC_AUTH_METHOD_MOD_SPD,
							passwordInput);
		} catch (Exception iex) {
			Log.d(className, iex.getMessage(), iex);
			DialogManager.getInstance().showExceptionDialog(this, iex);
		}
	}

	/**
	 * Inflates the second password input view
	 */
	public View navigateBack() {
		// Inflates a new detached modal on each call, titled with the static input title and
		// showing getOtpHint() in the hint line.
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(
				R.layout.second_password_input_modal, null);
		final TextView title = (TextView) layout.findViewById(R.id.modal_title);

		TextView balance = (TextView) layout.findViewById(R.id.balance_hint);
		balance.setText(getOtpHint());

		title.setText(getTranslatedString(R.string.static_second_password_input_title));
		return layout;
	}

	@Override
	public void deliverResult(Intent intent) {
		// The raw message text is read from this extra and handed to parseSecondPasswordMod. Parse
		// failures end in an exception dialog.
		String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		try {
			handleServiceResponse(MobileBankingService.getInstance(this)
					.parseSecondPasswordMod(message));
		} catch (Exception iex) {
			Log.d(className, iex.getMessage(), iex);
			DialogManager.getInstance().showExceptionDialog(this, iex);
		}
	}

	@Override
	public void onBackPressed() {
		sendFinisherResult();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_password_progress_bar);
		readPassPhrase();
	}

	private void handleServiceResponse(SecondPasswordModService response) {
		// Any status code other than SUCCESS is treated as an error.
		if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
			String msg;
			// The error text prefers a cached property keyed "messages." plus the status name. For
			// a status named X, it looks up messages.X and falls back to the status description
			// when that key is absent.
			if (PropertiesCache.getFifthProperties(this)
					.get("messages." + response.getStatus().getName()) != null) {
				msg = (String) PropertiesCache
						.getFifthProperties(this).get(
								"messages."
										+ response.getStatus().getName());
			} else {
				msg = response.getStatus().getDescription();
			}
			DialogManager.getInstance().showErrorDialog(this, msg);
		} else {
			DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					((HomeTabWidget) SecondPasswordStaticAuthenticationMethodActivity.this.getParent())
							.showAccountList();
				}
			};
			DialogManager
					.getInstance()
					.showConfirmDialog(
							this,
							getTranslatedString(R.string.second_password_activitation_success_title),
							getTranslatedString(R.string.second_password_activitation_success_message),
							okListener);
		}
	}

	@Override
	public void onSuccess() {
	}
}
