/*
 * Shows a non-cancelable dialog with a pattern grid. Once a pattern is drawn, it stores the
 * pattern's string form in AppSession and starts a login. onCreateDialog inflates the view through
 * createView, configures the grid in setupPatternLock, then creates the AlertDialog, whose
 * reference the listener and the close button use to dismiss it. The order matters:
 * setupPatternLock reads the view that createView assigns, and the dialog field is null until
 * builder.create() returns. After a draw, the listener vibrates, clears the grid and dismisses.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import app.common.TextUtils;
import com.andrognito.patternlockview.PatternLockView;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.LoginMessageSender;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

/**
 * Single-draw pattern dialog. The first completed pattern is stored in AppSession and a login is
 * started, with no confirmation draw.
 */
@SuppressLint("ValidFragment")
public class PatternLoginDialog extends BaseAuthDialogFragment {

	private PatternLockView patternLockView;
	private AlertDialog dialog;
	private CustTextView messageView;

	private Context context;
	private View view;

	/**
	 * Optional text that replaces the layout's description. It is read once in createView(), so
	 * setMessage must be called before the dialog is created.
	 */
	private String message;

	private String pattern;

	/**
	 * Only onComplete acts. Starting, progress and clearing are ignored, so a partial draw changes
	 * nothing.
	 */
	final private PatternLockViewListener patternListener = new PatternLockViewListener() {

		@Override
		public void onStarted() {
		}

		@Override
		public void onComplete(List<PatternLockView.Dot> ids) {
			// The session pattern is replaced before logout() runs, so it is already updated when
			// the login call starts.
			String newPattern = PatternLockUtils.patternToString(patternLockView, ids);

			// save pattern
			AppSession.getInstance().setDeviceId(newPattern);

			logout();

			// vibration
			Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates for 500 ms as feedback that the pattern was taken.
			v.vibrate(500);

			// reset pattern
			patternLockView.clearPattern();
			// dialog is assigned in onCreateDialog before the view is shown, so it is already set
			// when a draw can complete.
			dialog.dismiss();
		}

		@Override
		public void onCleared() {
		}

		@Override
		public void onProgress(List<PatternLockView.Dot> ids) {
		}
	};

	/**
	 * No-argument constructor for the fragment framework, which re-creates fragments through it;
	 * context stays null on this path.
	 */
	public PatternLoginDialog() {
	}

	/**
	 * Must run after createView, because it reads the view field. The grid gets 3 dots per side,
	 * and its dot sizes and stroke width come from dimension resources.
	 */
	private void setupPatternLock() {
		patternLockView = (PatternLockView) view.findViewById(R.id.pattern_lock_view);
		patternLockView.setDotCount(3);
		patternLockView.setDotNormalSize((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.normal_pattern_lock_dot_size));
		patternLockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.small_pattern_lock_dot_size));
		patternLockView.setPathWidth((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.normal_pattern_lock_stroke_width));
		patternLockView.setAspectRatioEnabled(true);
		patternLockView.setAspectRatio(2);
		patternLockView.setViewMode(0);
		patternLockView.setDotAnimationDuration(150);
		patternLockView.setPathEndAnimationDuration(100);
		patternLockView.setCorrectStateColor(ResourceUtils.getColor(getContext(), R.color.green));
		patternLockView.setInStealthMode(false);
		patternLockView.setTactileFeedbackEnabled(true);
		patternLockView.setInputEnabled(true);
		// Attaches the listener whose onComplete stores the pattern and starts the login.
		patternLockView.addPatternLockListener(patternListener);
	}

	/**
	 * Starts LoginMessageSender.login with false. An exception is logged, with a fixed text when
	 * it has no message, and shown in a dialog rather than rethrown. The caller therefore still
	 * vibrates and dismisses.
	 */
	private void logout() {
		try {
			LoginMessageSender.getInstance().login(getContext(), false);
		} catch (Exception e) {
			Log.d("ContentValues", e.getMessage() == null ? "Login Error" : e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(getContext(), e);
		}
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog
				.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);

		// No custom title here, plus FEATURE_NO_TITLE below, leaves the custom view as the only
		// content.
		builder.setCustomTitle(null);
		builder.setView(createView());
		builder.setCancelable(false);

		// Must follow createView(), which assigns the view this method searches.
		setupPatternLock();

		dialog = builder.create();
		// Cancel is disabled on the dialog as well as the builder, and outside touches are
		// ignored, so only the close button or a completed pattern dismisses it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		// Returns false for every key, back included, so no key is consumed here. The dialog is
		// not cancelable, so back still does not close it.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				boolean retVal = false;
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					retVal = false;
				}
				return retVal;
			}
		});

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	public String getMessage() {
		return message;
	}

	public PatternLoginDialog(Context context) {
		this.context = context;
	}

	/**
	 * Inflates the layout into the view field that setupPatternLock needs, and wires the close
	 * button. It relies on getContext() being available, as it is in onCreateDialog.
	 */
	public View createView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.pattern_setup_dialog, null);

		// Assigned here and looked up again from the same view by setupPatternLock.
		patternLockView = (PatternLockView) view.findViewById(R.id.pattern_lock_view);

		messageView = (CustTextView) view.findViewById(R.id.description);
		// A null or empty message keeps the layout's own text.
		if (TextUtils.isNotEmpty(message)) {
			messageView.setText(message);
		}

		CustButton closeButton = (CustButton) view.findViewById(R.id.pin_close_button);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The null check covers a click that comes before onCreateDialog has assigned
				// dialog.
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});

		return view;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
