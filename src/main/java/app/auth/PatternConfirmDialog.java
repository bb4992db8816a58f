/*
 * Lets the user draw a new unlock pattern three times and submits it as a pattern password change.
 * createView inflates the layout and must run before configurePatternView, which looks up the
 * pattern view inside contentView. The listener then steps the draws through confirmedPattern and
 * firstPattern. When the third draw matches the second, buildRequest packs both stored strings and
 * the session phone number into a PasswordModRequest, and submitPattern hands it to
 * MobileBankingService before the dialog closes.
 */
package app.auth;
import com.teldetra.mb.android.R;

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

import androidx.annotation.NonNull;

import app.common.TextUtils;
import com.andrognito.patternlockview.PatternLockView;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.ToastHelper;
import com.teldetra.mobile.client.ClientCredentials;
import com.teldetra.mobile.client.PasswordModCredentials;
import com.teldetra.mobile.client.PasswordModRequest;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

@SuppressLint("ValidFragment")
public class PatternConfirmDialog extends BaseAuthDialogFragment {

	/**
	 * Used for the submission; set by the one-arg constructor, or filled from getContext() in
	 * onCreateDialog when still null.
	 */
	private Context context;
	private AlertDialog dialog;
	private PatternLockView patternView;
	private CustTextView messageText;

	/**
	 * confirmedPattern keeps the very first draw and firstPattern the draw that must be repeated;
	 * null or empty means not drawn yet.
	 */
	private String firstPattern;
	private String confirmedPattern;

	private View contentView;

	private PatternLockViewListener patternListener = new PatternLockViewListener() {

		@Override public void onStarted() {

		}

		@Override public void onComplete(List<PatternLockView.Dot> pattern) {

			String patternStr = PatternLockUtils.patternToString(patternView, pattern);

			// The first draw fills confirmedPattern, the second fills firstPattern and asks for a
			// repeat, and the third is compared with firstPattern. For example, draws A, B, B
			// submit password B with token A. Draws A, B, C empty firstPattern, so the next draw
			// becomes the new repeat target while A is kept.
			if (TextUtils.isNotEmpty(confirmedPattern)) {
				if (TextUtils.isNotEmpty(firstPattern)) {
					if (patternStr.equals(firstPattern)) {
						// submit
						submitPattern();
						dialog.dismiss();
					} else {
						if (messageText != null) {
							messageText.setVisibility(View.VISIBLE);
							messageText.setText(getString(R.string.not_matched_pattern));
						}
						// On a mismatch the device vibrates for 500 ms and a try-again toast is
						// shown.
						Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(500);
						ToastHelper.showRepeatedToast(getString(R.string.try_again), 3, getContext());
						firstPattern = "";
						patternView.clearPattern();
					}
					patternView.clearPattern();
				} else {
					firstPattern = PatternLockUtils.patternToString(patternView, pattern);
					if (messageText != null) {
						messageText.setVisibility(View.VISIBLE);
						messageText.setText(getString(R.string.enter_pattern_again));
					}
					patternView.clearPattern();
				}
			} else {
				// The first draw is answered with the not-matched text before the second is asked
				// for.
				confirmedPattern = PatternLockUtils.patternToString(patternView, pattern);
				if (messageText != null) {
					messageText.setVisibility(View.VISIBLE);
					messageText.setText(getString(R.string.not_matched_pattern));
				}
				patternView.clearPattern();
			}

		}

		@Override public void onCleared() {

		}
		@Override public void onProgress(List<PatternLockView.Dot> pattern) {
		}
	};

	@NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (context == null) {
			context = getContext();
		}

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), 3);
		dialogBuilder.setCustomTitle(null);

		dialogBuilder.setView(createView());
		dialogBuilder.setCancelable(false);

		// Must follow createView, since contentView is assigned there.
		configurePatternView();

		dialog = dialogBuilder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		// Returning false leaves every key to default handling; because the dialog is
		// non-cancelable, the back key does not close it.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return false;
			}
		});

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	private void configurePatternView() {

		patternView = (PatternLockView)contentView.findViewById(R.id.pattern_lock_view);

		// The dot count of 3, sizes, timings and colour match the pattern view setup in
		// PatternLoginFragment.
		patternView.setDotCount(3);

		patternView.setDotNormalSize((int)ResourceUtils.getDimensionInPx(getContext(), R.dimen.normal_pattern_lines_width));
		patternView.setDotSelectedSize((int)ResourceUtils.getDimensionInPx(getContext(), R.dimen.selected_pattern_lines_width));
		patternView.setPathWidth((int)ResourceUtils.getDimensionInPx(getContext(), R.dimen.normal_dots_radius));
		patternView.setAspectRatioEnabled(true);
		patternView.setAspectRatio(2);
		patternView.setViewMode(0);
		patternView.setDotAnimationDuration(150);
		patternView.setPathEndAnimationDuration(100);
		patternView.setCorrectStateColor(ResourceUtils.getColor(getContext(),  R.color.normalDotsColor));
		patternView.setInStealthMode(false);
		patternView.setTactileFeedbackEnabled(true);
		patternView.setInputEnabled(true);

		// The listener is added after configuration, so completed draws reach onComplete.
		patternView.addPatternLockListener(patternListener);
	}

	private PasswordModRequest buildRequest() {

		PasswordModRequest request = new PasswordModRequest();

		AppSession appSession = AppSession.getInstance();
		String username = appSession.getPhoneNumber();

		PasswordModCredentials clientCredentials = new PasswordModCredentials();

		// The password is the repeated draw and the token is the first draw; the session phone
		// number is set as the username on both the credentials and the request.
		clientCredentials.setPassword(firstPattern);
		clientCredentials.setToken(confirmedPattern);

		clientCredentials.setUsername(username);

		request.setCredentials(clientCredentials);
		request.setUsername(username);

		return request;
	}

	/**
	 * context is set by the one-arg constructor; after recreation through the no-arg one it is
	 * taken from getContext() in onCreateDialog.
	 */
	private void submitPattern() {
		MobileBankingService.getInstance(context).requestPatternPasswordMod(context, buildRequest());
	}

	public PatternConfirmDialog() {

	}

	public PatternConfirmDialog(Context context) {
		this.context = context;
	}

	public View createView() {

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pattern_confirm_dialog, null);

		// messageText starts with the new-pattern prompt that onComplete later replaces.
		patternView = (PatternLockView)contentView.findViewById(R.id.pattern_lock_view);

		messageText = (CustTextView)contentView.findViewById(R.id.pattern_diag_msg);
		messageText.setText(getString(R.string.new_pattern_msg));

		CustButton closeIcon = (CustButton)contentView.findViewById(R.id.btn_close);
		closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// dialog is assigned in onCreateDialog only after createView returns, hence the
				// null check.
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});

		return contentView;
	}
}
