/*
 * Locks the app behind a password. Once the Validator confirms that the required field is filled,
 * the typed text is encrypted and compared with the pass phrase stored in the config record with
 * id 1. On a match, the activity launches LoginActivity with the pass phrase and a ResultReceiver
 * that finishes this screen and exits the process. On a mismatch it shows an error. Pressing back,
 * or getting code 113 as the request or result code, also ends the app.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Window;
import android.widget.EditText;

import com.teldetra.mb.android.ui.util.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.util.DialogManager;

import crypto.CipherUtils;
import app.common.TextUtils;
import security.SecurityInitializer;
import app.session.RestClient;

public class UnlockActivity extends AbstractActivity {
	private final String tag = UnlockActivity.class.getName();
	@Required(order = 1, messageResId = R.string.context_required)
	private EditText passwordField;
	private Validator validator;
	private final int loaderId = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 113 ends the app whether it comes back as the request code used for LoginActivity
		// or as a result code.
		if (requestCode == 113 || resultCode == 113) {
			finish();
			getApplication().onTerminate();
		}
	}

	@Override
	public void onAttachedToWindow() {
		// When the window attaches, any pending RestClient loader is cancelled and loader 1 is
		// destroyed, stopping background requests while the lock screen is shown.
		RestClient.getInstance().cancelLoader();
		getSupportLoaderManager().destroyLoader(loaderId);
	}

	@Override
	public void onBackPressed() {
		finish();
		System.exit(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SecurityInitializer.initialize(this);
		// The custom title feature must be requested before setContentView; the title layout
		// itself is installed in onPostCreate.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.unlock_layout);
		readPassPhrase();

		validator = new Validator(this);
		// onSuccess runs only after the Validator passes the @Required password field.
		validator.setValidationListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readPassPhrase();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
		initCustomTitle();
	}

	@Override
	public void onSuccess() {
		String s = getConfigDao(this).queryForId(1).getPassPhrase();
		final String pass = passwordField.getText().toString();
		// A blank stored pass phrase fails every attempt, whatever the user types.
		if (!TextUtils.isNotBlank(s) || !s.equals(CipherUtils.encrypt(pass.getBytes()))) {
			DialogManager.getInstance().showErrorDialog(this,
					this.getTranslatedString(R.string.unlock_fail_message));
			return;
		}
		Intent intent = new Intent(this, LoginActivity.class);
		putPassPhrase(intent, pass);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The receiver lets LoginActivity end this activity and the process by sending any result.
		intent.putExtra("finisher", new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(final int resultCode, final Bundle resultData) {
				UnlockActivity.this.finish();
				System.exit(0);
			}

		});
		startActivityForResult(intent, 113);
	}

	/**
	 * Binds the password field and clears it, so every new intent starts with empty input.
	 */
	private void readPassPhrase() {
		this.passwordField = (EditText) this.findViewById(R.id.passwordField);
		this.passwordField.setText("");
	}

	private void initCustomTitle() {
	}

	@Override
	public void deliverResult(Intent intent) {

	}

}
