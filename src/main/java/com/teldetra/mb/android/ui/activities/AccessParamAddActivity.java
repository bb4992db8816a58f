/*
 * Lets the signed-in user register another mobile number as an access parameter and, once the
 * server confirms it, records the number in the local database. The add button binds the two
 * number fields and runs the annotation-driven validation. On success a one-time-code dialog
 * appears, and its confirm button sends the code and the number, minus its leading digit, to the
 * banking service. The reply arrives through deliverResult, which parses it and either shows an
 * error or saves the full number and shows the request id. The mobileNumber field links the
 * request to the reply, so a reply is saved correctly only after a request from this instance has
 * set it.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.StatementBuilder;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.AccessParameter;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AccessParamAddResponse;
import com.teldetra.mobile.client.LoginCredentials;

import app.common.ServiceError;
import app.database.MbDatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * An activity offering the user to fill all the information to add an access parameter.
 */
public class AccessParamAddActivity extends AbstractActivity {

	private final String logTag = AccessParamAddActivity.class.getName();

	// UI references.
	@Regex(messageResId = R.string.validation_password_mobile_regex, order = 1, pattern = "^(09).*$")
	@Password(messageResId = R.string.validation_notempty_required, order = 1)
	@Required(messageResId = R.string.validation_notempty_required, order = 1)
	@TextRule(order = 1, messageResId = R.string.validation_textrule_mobile, minLength = 11, maxLength = 11)
	private EditText mobileEditText;
	/**
	 * Checked after the number field (order 2) and compared with it. Like that field, it stays
	 * null until the add button assigns it just before validation.
	 */
	@ConfirmPassword(messageResId = R.string.validation_password_passwordagain, order = 2)
	@Required(messageResId = R.string.validation_notempty_required, order = 2)
	@TextRule(order = 2, messageResId = R.string.validation_textrule_mobile, minLength = 11, maxLength = 11)
	private EditText confirmMobileEditText;

	/**
	 * Holds the number without its first character, as sent to the server. It is set in
	 * logoutIfSessionExpired and read back in handleAddResult. For example, input "09123456789" is
	 * kept here as "9123456789".
	 */
	private String mobileNumber;
	
	
	/**
	 * Wires the profile and add buttons.
	 */
	private void readPassPhrase() {

		/** Completing the action bar */
		final Button btnProfile = (Button) findViewById(R.id.btnProfile);
		// Switches to the profile tab only when the activity is hosted inside a HomeTabWidget;
		// otherwise the click does nothing.
		btnProfile.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Activity parent = getParent();
				if (parent instanceof HomeTabWidget) {
					((HomeTabWidget) parent)
							.showProfileManagementTab();
				}
			}
		});

		final Button btnAddAccessParam = (Button) findViewById(R.id.btnAddAccessParam);
		btnAddAccessParam.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The annotated fields are assigned here, right before validate(), so the rules
				// declared on them check the views as they are at this moment.
				mobileEditText = (EditText) findViewById(R.id.etMobile);
				confirmMobileEditText = (EditText) findViewById(R.id.etConfirmMobile);
				getValidator().validate();
			}
		});
	}

	/**
	 * Builds the request credentials from the number field. It drops the first character and
	 * caches the rest in mobileNumber, so "09123456789" becomes the username "9123456789". The
	 * value has already passed the 11-character rule and the 09-prefix rule when this runs from
	 * the dialog flow.
	 */
	private LoginCredentials logoutIfSessionExpired() {
		EditText userNameEditText = (EditText) findViewById(R.id.etMobile);
		// the leading zero is dropped before sending
		mobileNumber = userNameEditText.getText().toString().substring(1);
		LoginCredentials data = new LoginCredentials();
		data.setUsername(mobileNumber);
		return data;
	}

	/**
	 * Performs the same tab switch as the profile button and is used as the back action.
	 */
	private void initActionBarView() {
		Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent)
					.showProfileManagementTab();
		}
	}
	
	/**
	 * Confirm reads the code from the tv_Otp field of the same view that navigateBack built. It
	 * sends the request only when validateNotEmpty accepts the code. Cancel just dismisses the
	 * dialog.
	 */
	private void sendFinisherResult() {
		final View v = navigateBack();
		DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				EditText activationCode = (EditText) v
						.findViewById(R.id.tv_Otp);
				if (AccessParamAddActivity.this.validateNotEmpty(activationCode)) {
					String passPhraseSensitive = activationCode
							.getText().toString();
					addAccessParam(passPhraseSensitive);
				}
			}


		};
		DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		SecondPasswordDialogUtils.getInstance().showDialog(
				this, v, R.id.tv_Otp,
				getTranslatedString(R.string.dialog_button_confirm),
				getTranslatedString(R.string.dialog_button_cancel), okClickListener,
				cancelClickListener, false);
	}
	
	
	/**
	 * Any exception, including one thrown while building the credentials, is logged and shown in
	 * an exception dialog. The response is parsed in deliverResult, not here.
	 */
	private void addAccessParam(String passPhraseSensitive) {
		try {
			MobileBankingService service = MobileBankingService.getInstance(this);
			service.requestAccessParamAdd(this, passPhraseSensitive, logoutIfSessionExpired());
		} catch (Exception e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	/**
	 * Inflates a fresh OTP layout on each call. It fills the hint from getOtpHint, shows the full
	 * typed number (leading zero kept) as the destination, and returns the view detached for the
	 * dialog to host.
	 */
	public View navigateBack() {
		EditText mobileETxt = (EditText) findViewById(R.id.etMobile);
		String mobileStr = mobileETxt.getText().toString();
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = layoutInflater.inflate(R.layout.activity_otp, null);

		TextView tvPassPhraseHint = (TextView) v
				.findViewById(R.id.tv_passPhraseHint);
		tvPassPhraseHint.setText(getOtpHint());
		TextView tvDestination = (TextView) v
				.findViewById(R.id.tv_Destination);
		tvDestination.setText(mobileStr);

		return v;
	}

	/**
	 * The raw reply text is read from the intent extra and parsed as an add response. Any
	 * exception from parsing or handling ends in the exception dialog.
	 */
	@Override
	public void deliverResult(Intent result) {
		String passPhrase = result
				.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		try {
			AccessParamAddResponse response = MobileBankingService.getInstance(this)
					.parseAccessParamAddResponse(passPhrase);
			handleAddResult(response);
		} catch (Exception e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	/**
	 * Does not call super, so back never finishes this activity; it only switches tabs.
	 */
	@Override
	public void onBackPressed() {
		initActionBarView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_access_param_add);

		readPassPhrase();
	}

	/**
	 * Success callback of the validation started by the add button. It opens the OTP dialog.
	 */
	@Override
	public void onSuccess() {
		sendFinisherResult();
	}

	/**
	 * For a non-success status, the error text comes from the "messages.<status name>" entry if
	 * one exists, otherwise from the status description. On success, the zero dropped before
	 * sending is added back, so "9123456789" is stored as "09123456789". The number is saved
	 * before the confirm dialog appears, and that dialog's OK returns to the profile tab.
	 */
	private void handleAddResult(AccessParamAddResponse addResult) {
		String msg = null;
		if (!(addResult.getStatus().getCode()).equals(ServiceError.SUCCESS
				.getCode())) {
			if (PropertiesCache.getFifthProperties(AccessParamAddActivity.this)
					.get(
							"messages." + addResult.getStatus().getName()) != null)
				msg = (String) PropertiesCache.getFifthProperties(
						AccessParamAddActivity.this).get(
						"messages." + addResult.getStatus().getName());
			else {
				msg = addResult.getStatus().getDescription();
			}

			DialogManager.getInstance().showErrorDialog(this, msg);
		} else {

			// save
			saveAccessParam("0" + mobileNumber);
			
			
			String title = getTranslatedString(R.string.authorization_result);
			String message = buildResultMessage(addResult);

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
	 * Builds the completed text, then a blank line, the id label, three spaces and the request
	 * UUID.
	 */
	private String buildResultMessage(AccessParamAddResponse addResult) {
		StringBuilder b = new StringBuilder();
		b.append(getTranslatedString(R.string.authorization_completed));
		b.append("\n\n");
		b.append(getTranslatedString(R.string.authorization_id));
		b.append("   ").append(addResult.getRequestUUID());
		return b.toString();
	}

	/**
	 * Gets the ORMLite helper for this context and returns its AccessParameter DAO, which wraps
	 * SQLException in runtime exceptions.
	 */
	public static RuntimeExceptionDao<AccessParameter, Integer> getAccessParamDao(
			Context context) {
		MbDatabaseHelper helper = OpenHelperManager.getHelper(context,
				MbDatabaseHelper.class);
		RuntimeExceptionDao<AccessParameter, Integer> accessParamDao = helper
				.getRuntimeExceptionDao(AccessParameter.class);
		return accessParamDao;
	}
	
	
	/**
	 * Inserts the session username and the parameter only when no row with both values exists, so
	 * saving the same number twice leaves one row. The query builder's query still throws the
	 * checked SQLException. That exception is logged and otherwise ignored, so a failed lookup
	 * saves nothing.
	 */
	protected void saveAccessParam(String accessParam) {
		RuntimeExceptionDao<AccessParameter, Integer> accessParamDao = getAccessParamDao(this);
		StatementBuilder<AccessParameter, Integer> postBuilder = accessParamDao
				.queryBuilder();
		try {

			List<AccessParameter> accessParameters = postBuilder.where().eq("real_user_name", AppSession.getInstance().getUsername())
					.and().eq("access_parameter", accessParam).query();
			if (accessParameters != null && accessParameters.isEmpty()) {
				//save parameter to table if not exist
				AccessParameter entity = new AccessParameter();
				entity.setAccessParameter(accessParam);
				entity.setRealUserName(AppSession.getInstance().getUsername());
				accessParamDao.createOrUpdate(entity);
			}
		} catch (SQLException e) {
			Log.d(logTag, e.getMessage(), e);
		}
	}
	
	
}
