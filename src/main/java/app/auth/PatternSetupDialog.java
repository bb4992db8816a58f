/*
 * Lets the user set a pattern by drawing it twice on a 3x3 lock grid, then asks for a second
 * password before sending both to the banking service. onCreateDialog inflates the layout through
 * createView, which stores the root in the view field, and only then calls setupPatternLock, which
 * looks up the grid in that view and attaches patternListener. The listener keeps the first
 * drawing in savedPattern and compares the next drawing with it. A match opens the second-password
 * dialog and closes this one; a mismatch clears savedPattern so the user starts over. The
 * confirmed pattern then goes through showSecondPasswordDialog and saveSecondPassword into a
 * PatternPasswordAddRequest.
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
import com.andrognito.patternlockview.PatternLockView;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mb.android.ui.util.ToastHelper;
import com.teldetra.mobile.client.ClientCredentials;
import com.teldetra.mobile.client.PatternPasswordAddRequest;
import com.teldetra.mobile.client.PasswordRequest;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

@SuppressLint("ValidFragment")
public class PatternSetupDialog extends BaseAuthDialogFragment {

	private PatternLockView patternLockView;
	/**
	 * Null until onCreateDialog builds it, which is why the close button's handler checks for null
	 * before dismissing.
	 */
	private AlertDialog dialog;
	private CustTextView messageView;

	/**
	 * Set by the PatternSetupDialog(Context) constructor, or from the fragment's context in
	 * onCreateDialog when absent. createSecondPasswordView and the save path read it.
	 */
	private Context context;
	/**
	 * Root of the inflated pattern layout, set by createView; setupPatternLock searches it, so
	 * createView must run first.
	 */
	private View view;

	/**
	 * First drawing of the current attempt. While it is null or empty, the next completed drawing
	 * is taken as the first one; otherwise that drawing is the confirmation.
	 */
	private String savedPattern;

	final private PatternLockViewListener patternListener = new PatternLockViewListener() {

		@Override
		public void onStarted() {
		}

		@Override
		public void onComplete(List<PatternLockView.Dot> ids) {
			String newPattern = PatternLockUtils.patternToString(patternLockView, ids);
			if (TextUtils.isNotEmpty(savedPattern)) {
				// verify pattern
				if (newPattern.equals(savedPattern)) {
					// The second-password dialog opens before this one closes and receives
					// savedPattern, which equals the new drawing in this branch.
					showSecondPasswordDialog(savedPattern);
					dialog.dismiss();
				} else {
					if (messageView != null) {
						messageView.setVisibility(View.VISIBLE);
						messageView.setText(getString(R.string.pattern_draw_pattern));
					}
					// Vibrates for 500 ms and shows the mismatch toast 3 times; this uses the
					// fragment's getContext(), not the context field.
					Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
					v.vibrate(500);
					ToastHelper.showRepeatedToast(getString(R.string.draw_patters_not_equal), 3, getContext());
					// Resetting to empty sends the next drawing down the first-drawing branch, so
					// the user must draw the pattern twice again.
					savedPattern = "";
					patternLockView.clearPattern();
				}
				patternLockView.clearPattern();
			} else {
				// Uses the same string encoding as the comparison above, so drawing the same dots
				// again produces an equal string.
				savedPattern = PatternLockUtils.patternToString(patternLockView, ids);
				if (messageView != null) {
					messageView.setVisibility(View.VISIBLE);
					messageView.setText(getString(R.string.pattern_draw_again));
				}
				patternLockView.clearPattern();
			}
		}

		@Override
		public void onCleared() {
		}

		@Override
		public void onProgress(List<PatternLockView.Dot> ids) {
		}
	};

	public PatternSetupDialog() {
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Keeps a context passed to the constructor and otherwise takes the fragment's, so the
		// save path has one even after the no-argument constructor.
		if (context == null) {
			context = getContext();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getContext(), AlertDialog.THEME_HOLO_LIGHT);

		builder.setCustomTitle(null);
		// createView must run before setupPatternLock, because it sets the view field that
		// setupPatternLock searches for the grid.
		builder.setView(createView());
		builder.setCancelable(false);

		setupPatternLock();

		dialog = builder.create();
		// Together with setCanceledOnTouchOutside(false), this means Back and outside touches do
		// not close the dialog; in this class it closes only through the close button or a
		// matching pattern.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				// Both branches return false, so no key is consumed here and the dialog's default
				// key handling applies.
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					return false;
				} else {
					return false;
				}
			}
		});

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	private void setupPatternLock() {
		patternLockView = (PatternLockView) view.findViewById(R.id.pattern_lock_view);
		// 3 dots per side gives a 3x3 grid; the dot sizes and stroke width come from dimension
		// resources converted to pixels.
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
		// This registration is what routes completed drawings to patternListener.
		patternLockView.addPatternLockListener(patternListener);
	}

	/**
	 * Builds the password view and passes it, with confirm and cancel handlers, to
	 * SecondPasswordDialogUtils; the pattern is captured as a final parameter for the confirm
	 * handler.
	 */
	private void showSecondPasswordDialog(final String pattern) {
		View view = createSecondPasswordView();
		DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Reads the field from the view created above. Saving happens only when
				// checkNotBlank accepts the field; otherwise nothing is sent.
				EditText passwordEditText = (EditText) view.findViewById(R.id.change_second_password_password);
				if (checkNotBlank(context, passwordEditText)) {
					String password = passwordEditText.getText().toString();
					saveSecondPassword(context, pattern, password);
				}
			}
		};
		DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		SecondPasswordDialogUtils.getInstance().showDialog(
			getActivity(),
			view,
			R.id.change_second_password_password,
			getString(R.string.btn_confirm),
			getString(R.string.btn_cancel),
			yesListener,
			noListener,
			false
		);
	}

	/**
	 * Uses the context field, so either onCreateDialog or the Context constructor must have set it
	 * first.
	 */
	private View createSecondPasswordView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
			Context.LAYOUT_INFLATER_SERVICE
		);
		View layout = inflater.inflate(R.layout._new_second_password_dialog_layout, null);
		CustTextView titleView = (CustTextView) layout.findViewById(R.id.change_second_password_title);
		titleView.setText(context.getResources().getString(R.string.second_pass_dialog_title));
		return layout;
	}

	public PatternSetupDialog(Context context) {
		this.context = context;
	}

	public View createView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.pattern_setup_dialog, null);

		patternLockView = (PatternLockView) view.findViewById(R.id.pattern_lock_view);

		messageView = (CustTextView) view.findViewById(R.id.description);
		messageView.setText(getString(R.string.pattern_draw_pattern));

		CustButton closeButton = (CustButton) view.findViewById(R.id.pin_close_button);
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

	/**
	 * The pattern goes inside the request's credentials, while the second password is passed to
	 * the service as a separate argument.
	 */
	private void saveSecondPassword(Context context, String pattern, String password) {
		MobileBankingService
			.getInstance(context)
			.requestPatternPasswordAdd(context, buildSecondPasswordRequest(pattern), password);
	}

	/**
	 * The argument is the drawn pattern string and is set as the credentials' password; the
	 * session username is set on both the credentials and the request.
	 */
	private PatternPasswordAddRequest buildSecondPasswordRequest(String password) {
		PatternPasswordAddRequest request = new PatternPasswordAddRequest();
		String username = AppSession.getInstance().getUsername();

		PasswordRequest patternCredentials =
				new PasswordRequest();
		patternCredentials.setPassword(password);
		patternCredentials.setUsername(username);
		request.setCredentials(patternCredentials);
		request.setUsername(username);

		return request;
	}

}
