/*
 * Four-digit PIN lock dialog that checks the entered PIN against the encoded one kept in shared
 * preferences under PinBasedAppLock. A match vibrates, closes the dialog and hands resultCode to
 * the context if it is an IntResultListener; a mismatch clears the entry and shows an error. The
 * context and result code come from the two-argument constructor; after recreation the no-argument
 * constructor leaves context null, so onCreateDialog falls back to the activity and restores
 * resultCode from the saved state.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import app.common.TextUtils;
import crypto.CipherUtils;
import app.session.MessageFlowManager;

@SuppressLint("ValidFragment")
public class PinDialogFragment extends BaseAuthDialogFragment {

	private final String TAG = PinDialogFragment.class.getName();

	private Context context;
	private int resultCode;
	private IndicatorDots indicatorDots;
	private PinLockView pinLockView;
	private String title;
	private Boolean enabled = false;
	private CustButton cancelButton;
	/**
	 * Kept so the cancel button and a matching PIN can close the dialog built in onCreateDialog.
	 */
	private AlertDialog dialog;

	public interface PinCheck {
		boolean check();
	}

	public PinDialogFragment() {
	}

	/**
	 * Inflates the PIN layout, links the dots to the lock view and sets the listener and PIN
	 * length; the title shows only if setTitle gave it text beforehand.
	 */
	public View buildView() {
		 LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View view = inflater.inflate(R.layout.pin_auth_layout, null);
		 pinLockView = (PinLockView) view.findViewById(R.id.pin_lock_view);
		 indicatorDots = (IndicatorDots) view.findViewById(R.id.indicator_dots);
		 CustTextView titleView = view.findViewById(R.id.title_txt);
		 cancelButton = view.findViewById(R.id.btn_cancel);

		if (TextUtils.hasText(title)) titleView.setText(title);
		pinLockView.attachIndicatorDots(indicatorDots);
		pinLockView.setPinLockListener(pinListener);
		pinLockView.setPinLength(4);
		indicatorDots.setIndicatorType(0);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog; no result is reported.
				if (dialog != null) dialog.dismiss();
			}
		});

		return view;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (context == null) context = getActivity();
		// A saved bundle value wins over the constructor value, which serves as the default.
		if (savedInstanceState != null) resultCode = savedInstanceState.getInt("resultCode", resultCode);
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
		builder.setCustomTitle(null);
		builder.setView(buildView());
		builder.setCancelable(false);
		dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		// Returning false leaves key handling to the dialog, and because it is not cancelable,
		// Back does not close it.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return false;
			}
		});
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("resultCode", resultCode);
	}

	private PinLockListener pinListener = new PinLockListener() {
		@Override
		public void onComplete(String pin) {
			// The entered PIN is stored as the session device id before the comparison, so wrong
			// entries set it too.
			AppSession.getInstance().setDeviceId(pin);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			final String pinCode = CipherUtils.decode(prefs.getString("PinBasedAppLock", ""), 2);
			// Entries are rejected whenever the decoded stored PIN has no text.
			if (TextUtils.hasText(pinCode) && pinCode.equals(pin)) {
				Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrate for 500 milliseconds
				v.vibrate(500);
				// The view is reset on both paths so the next attempt starts with empty dots.
				pinLockView.resetPinLockView();
				dialog.dismiss();
				// The result goes to the stored context; contexts that are not an
				// IntResultListener get nothing.
				if (context instanceof IntResultListener) ((IntResultListener) context).onResult(resultCode);
			} else {
				pinLockView.resetPinLockView();
				DialogManager.getInstance().showErrorDialog(context, PinDialogFragment.this.getString(R.string.app_lock_wrong_code));
			}
		}

		@Override
		public void onPinChange(int position, String abbreviation) {
		}

		@Override
		public void onEmpty() {
		}
	};

	private FragmentActivity findFragmentActivity(Context context) {
		FragmentActivity res = null;
		if(context instanceof  FragmentActivity) {
			if (((FragmentActivity) context).getApplication() != null
					&& ((BaseApplication)((FragmentActivity) context).getApplication()).getActivity() != null){
				res = ((BaseApplication)((FragmentActivity) context).getApplication()).getActivity();
			}
			else if (MessageFlowManager.getAppContext() != null
					&& MessageFlowManager.getAppContext() instanceof  FragmentActivity
					&& ((FragmentActivity)MessageFlowManager.getAppContext()).getApplication() != null
					&& ((BaseApplication)((FragmentActivity)MessageFlowManager.getAppContext()).getApplication()).getActivity() != null){
				res = ((BaseApplication)((FragmentActivity)MessageFlowManager.getAppContext()).getApplication()).getActivity();
			}
		}

		return  res;
	}

	public String getTitle() {
		return title;
	}

	public Boolean isEnabled() {
		return enabled;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Used for a new dialog: context receives the result and is used for preferences and error
	 * dialogs, and resultCode is the value passed back.
	 */
	public PinDialogFragment(Context context, int resultCode) {
		this.context = context;
		this.resultCode = resultCode;
	}

}
