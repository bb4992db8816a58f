/*
 * Shows a non-cancelable login prompt with a password field, plus a username field for the
 * username-and-password lock type, then checks the input and starts a login. onCreateDialog builds
 * the view through createView, which assigns the two EditText fields that the button handlers read
 * later. A valid submit first adjusts the fingerprint or debug state. saveCredentials then writes
 * the input into the AppSession singleton, and only after that does performLogin send the login
 * through LoginMessageSender. Callers learn of empty input and of dismissal only through the two
 * listener interfaces.
 */
package app.auth;
import com.teldetra.mb.android.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.common.TextUtils;
import app.database.OrmDaoProvider;
import app.session.MessageFlowManager;
import com.teldetra.mb.android.service.LoginMessageSender;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.util.AuthMethod;
import com.teldetra.mb.android.util.FingerprintState;

@SuppressLint("ValidFragment")
public class LoginConfirmDialog extends DialogFragment {

	private final String tag = LoginConfirmDialog.class.getName();

	/**
	 * Null after the framework recreates the fragment through the no-arg constructor, so every
	 * call site checks it first.
	 */
	private ConfirmListener confirmListener;

	private DismissListener dismissListener;

	private EditText usernameField;
	private EditText passwordField;

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 3);
		builder.setCustomTitle(null);

		builder.setView(createView());
		builder.setCancelable(false);

		// login
		builder.setPositiveButton(R.string.login_btn_login, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The username check applies only when createView made the field visible, so a
				// hidden empty field never blocks login; an empty visible username is reported
				// before an empty password.
				if ((usernameField != null && usernameField.getVisibility() == View.VISIBLE
						&& TextUtils.isEmpty(usernameField.getText().toString()))) {

					if (confirmListener != null) {
						confirmListener.onUsernameValid();
					}

				} else if (passwordField.getText().toString().length() == 0) {

					if (confirmListener != null) {
						confirmListener.onPasswordEmpty();
					}

				} else {

					// With a fingerprint lock, a submit either just turns debug mode off when it
					// is on, or else clears the stored fingerprint security parameters, never
					// both.
					if (AppSession.getInstance().getLockType().getValue().equals(AuthMethod.FINGERPRINT.getValue())) {
						if (AppSession.getInstance().isDebugMode())
							AppSession.getInstance().setDebugMode(false);
						else
							FingerprintState.getInstance().clearSecParam(getContext());
					}

					// Credentials go into the session before the login call because performLogin
					// passes only the context.
					saveCredentials();

					performLogin();
				}
			}
		});

		// go back
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener is told before the dialog closes.
				if (dismissListener != null) {
					dismissListener.onDismissed();
				}
				dialog.dismiss();
			}
		});

		// notification
		builder.setNeutralButton(R.string.btn_disconnect_navigate_home, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// getActivity() is checked after closing, so the navigation dialog and sound are
				// skipped once the fragment is detached.
				dialog.dismiss();

				if (dismissListener != null) {
					dismissListener.onDismissed();
				}

				if (getActivity() != null) {
					DialogManager.getInstance().showNavigationDialog(getActivity(), getHostActivity(getContext()));
					DialogManager.getInstance().playNotificationSound(getContext());
				}
			}
		});

		// create dialog
		final Dialog dialog = builder.create();
		// Cancel is turned off on both the builder and the created dialog, and outside touches are
		// ignored, so only the buttons close it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// dismiss listener
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dismissListener != null) {
					dismissListener.onDismissed();
				}
			}
		});


		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
			builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					if (dismissListener != null) {
						dismissListener.onDismissed();
					}
				}
			});

		return dialog;
	}

	/**
	 * An exception is logged with "Login Error" as text when it has no message, then shown in the
	 * exception dialog rather than rethrown.
	 */
	private void performLogin() {
		try {
			LoginMessageSender.getInstance().login(getContext(), false);
		} catch (Exception e) {
			String msg = e.getMessage() == null ? "Login Error" : e.getMessage();
			Log.d(tag, msg, e);
			DialogManager.getInstance().showExceptionDialog(getContext(), e);
		}
	}

	private void saveCredentials() {

		// The password text is stored as the session device id; the phone number is replaced only
		// by a visible, non-empty username and otherwise keeps its previous value.
		String password = passwordField.getText().toString();
		AppSession.getInstance().setDeviceId(password);

		if (usernameField != null && usernameField.getVisibility() == View.VISIBLE
				&& TextUtils.isNotEmpty(usernameField.getText().toString())) {
			AppSession.getInstance().setPhoneNumber(usernameField.getText().toString());
		}
	}


	public View createView() {

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.login_dialog, null);

		// Reads the application config row with id 1; when easy mode is off the message text is
		// drawn in white.
		boolean easyMode = OrmDaoProvider.getInstance(getContext()).getApplicationConfigDao().queryForId(1).getEasyMode();

		if (!easyMode)
			((CustTextView)layout.findViewById(R.id.diag_msg)).setTextColor(Color.WHITE);

		passwordField = (EditText)layout.findViewById(R.id.plain_text_input);

		usernameField = (EditText)layout.findViewById(R.id.plain_text_input_username);

		// Only the username-and-password lock type shows the username field; the positive button
		// relies on this visibility.
		if (AppSession.getInstance().getLockType().getValue().equals(AuthMethod.USERNAME_PASS.getValue())) {
			usernameField.setVisibility(View.VISIBLE);
		} else {
			usernameField.setVisibility(View.GONE);
		}

		return layout;
	}

	/**
	 * Used by the fragment manager on recreation; both listeners then stay null.
	 */
	public LoginConfirmDialog() {

	}

	public LoginConfirmDialog(ConfirmListener confirmListener,
							  DismissListener dismissListener) {

		this.confirmListener = confirmListener;
		this.dismissListener = dismissListener;

		// Also marks the fragment non-cancelable, so the back key does not cancel it.
		setCancelable(false);
	}

	/**
	 * The context must be a FragmentActivity; returns the activity tracked by BaseApplication,
	 * else the one tracked for MessageFlowManager's app context when that is a FragmentActivity,
	 * else null.
	 */
	private FragmentActivity getHostActivity(Context context) {

		if (context instanceof FragmentActivity) {
			FragmentActivity hostContext = (FragmentActivity) context;
			if (hostContext.getApplication() != null && ((BaseApplication) hostContext.getApplication()).getActivity() != null)
				return ((BaseApplication) hostContext.getApplication()).getActivity();
			else if (MessageFlowManager.getAppContext() != null
					&& MessageFlowManager.getAppContext() instanceof FragmentActivity
					&& ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication() != null
					&& ((BaseApplication) ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication()).getActivity() != null)
				return ((BaseApplication) ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication()).getActivity();
		}

		return null;
	}

	/**
	 * onUsernameValid fires when the visible username is empty, and onPasswordEmpty when the
	 * password is empty.
	 */
	public interface ConfirmListener {

		void onUsernameValid();

		void onPasswordEmpty();
	}

	public interface DismissListener {

		void onDismissed();
	}
}
