/*
 * Collects a 4-digit PIN on a keypad in three passes and sends it as a password change. createView
 * connects the keypad to its indicator dots and to pinListener. Each completed entry vibrates and
 * then fills pin, then pinConfirmation; the third entry is compared with pinConfirmation. A match
 * sends a PasswordChangeRequest whose token is the first entry and whose password is the second,
 * then closes the dialog; a mismatch clears only pinConfirmation. Back and outside touches do not
 * cancel the dialog; it closes through the close button or after a send.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.common.TextUtils;
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.ToastHelper;
import com.teldetra.mobile.client.ClientCredentials;
import com.teldetra.mobile.client.PasswordChangeCredentials;
import com.teldetra.mobile.client.PasswordChangeRequest;

@SuppressLint("ValidFragment")
public class PinSetupDialog extends BaseAuthDialogFragment {

	private final String TAG = PinSetupDialog.class.getName();

	private PinLockView pinLockView;
	private IndicatorDots indicatorDots;
	private AlertDialog dialog;
	private CustTextView messageView;

	private Context context;
	private CustButton closeButton;

	/**
	 * First completed entry. This class never clears it once set, so every later entry goes to the
	 * confirmation branches.
	 */
	private String pin;
	/**
	 * Second completed entry; a mismatch resets it to empty, so the next entry becomes the new
	 * second entry.
	 */
	private String pinConfirmation;

	private EditText pinEditText;

	final private PinLockListener pinListener = new PinLockListener() {
		@Override
		public void onEmpty() {

		}

		@Override
		public void onComplete(String pin) {
			// Vibrates on every complete entry, before any branch. It uses the context field, which
			// comes from the Context constructor or from the fragment when the dialog is created.
			Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(500);
			if (TextUtils.isNotEmpty(PinSetupDialog.this.pin)) {
				// pins are not empty
				if (TextUtils.isNotEmpty(PinSetupDialog.this.pinConfirmation)) {
					// confirmation is not empty try to confirm
					if (pin.equals(PinSetupDialog.this.pinConfirmation)) {
						// The request is built from the fields, not from this third entry, which
						// equals pinConfirmation in this branch.
						sendPin();
						dialog.dismiss();
					} else {
						// show message
						if (messageView != null){
							messageView.setVisibility(View.VISIBLE);
							messageView.setText(getString(R.string.pin_draw_again));
						}
						// After a mismatch such as 1111, 2222, 3333, pin stays 1111 and the next
						// entry replaces 2222 as the value to confirm.
						ToastHelper.showRepeatedToast(getString(R.string.draw_diffrent_pin), 3, getContext());
						PinSetupDialog.this.pinConfirmation = "";
						pinLockView.resetPinLockView();
					}
				} else {
					// confirmation is empty enter confirmation
					PinSetupDialog.this.pinConfirmation = pin;
					if (messageView != null){
						messageView.setVisibility(View.VISIBLE);
						messageView.setText(getString(R.string.pin_confirm_draw_again));
					}
					pinLockView.resetPinLockView();
				}
			} else {
				// pins are empty
				PinSetupDialog.this.pin = pin;
				// print message
				if (messageView != null){
					messageView.setVisibility(View.VISIBLE);
					messageView.setText(getString(R.string.pin_draw_again));
				}
				pinLockView.resetPinLockView();
			}
		}

		@Override
		public void onPinChange(int pinLength, String intermediatePin) {

		}
	};

	public PinSetupDialog() {
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (context == null) {
			context = getContext();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getContext(), AlertDialog.THEME_HOLO_LIGHT);

		builder.setCustomTitle(null);
		builder.setView(createView());
		builder.setCancelable(false);

		dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			// retVal is only ever set to false, so every key returns false and falls to the
			// dialog's default handling; with setCancelable(false), Back does not close it.
			boolean retVal = false;
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					retVal = false;
				}
				return retVal;
			}
		});

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	/**
	 * Maps the second entry to the password and the first entry to the token, with the session
	 * username on both the credentials and the request.
	 */
	private PasswordChangeRequest buildPinRequest() {
		PasswordChangeRequest request = new PasswordChangeRequest();
		String username = AppSession.getInstance().getUsername();
		PasswordChangeCredentials passwordChangeCredentials = new PasswordChangeCredentials();
		passwordChangeCredentials.setPassword(PinSetupDialog.this.pinConfirmation);
		passwordChangeCredentials.setToken(PinSetupDialog.this.pin);
		passwordChangeCredentials.setUsername(username);
		request.setCredentials(passwordChangeCredentials);
		request.setUsername(username);
		return request;
	}

	/**
	 * Uses the context field, which onCreateDialog fills from the fragment when no context was
	 * given to the constructor.
	 */
	private void sendPin() {
		MobileBankingService
				.getInstance(context)
				.requestPinPasswordMod(context, buildPinRequest());
	}

	public View createView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.pin_setup_dialog, null);

		pinLockView = (PinLockView) view.findViewById(R.id.pin_lock_view);
		indicatorDots = (IndicatorDots) view.findViewById(R.id.indicator_dots);

		messageView = (CustTextView) view.findViewById(R.id.description);
		closeButton = (CustButton) view.findViewById(R.id.pin_close_button);

		messageView.setText(getString(R.string.pin_draw_pin));

		// Attaching the dots lets them follow the digits as they are typed, while the listener
		// receives each full entry.
		pinLockView.attachIndicatorDots(indicatorDots);
		pinLockView.setPinLockListener(pinListener);
		// Each entry is four digits long, so onComplete fires when the fourth digit is entered.
		pinLockView.setPinLength(4);

		indicatorDots.setIndicatorType(0);

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});

		return view;
	}

	public PinSetupDialog(Context context) {
		this.context = context;
	}

}
