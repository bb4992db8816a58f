/*
 * Login screen fragment that lets the user draw a pattern or switch to a static password, keeping
 * the AppSession lock and auth types in step with the visible mode. onViewCreated configures the
 * pattern view, shows the indicator-dots area with the pattern container hidden, and wires the
 * switch button through bindModeButton. A completed pattern becomes the session device id and
 * triggers the inherited onSuccess. The switch button and the submit area toggle the two
 * containers in opposite directions and update the session and the fallback icon.
 */
package app.auth;
import com.teldetra.mb.android.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import app.common.AuthType;
import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.IndicatorDots;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.util.AuthMethod;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

@SuppressLint("ValidFragment")
public class PatternLoginFragment extends BaseLoginFragment {

	private ImageView fallbackIcon;
	private PatternLockView patternView;
	private IndicatorDots indicatorDots;

	private PatternLockViewListener patternListener = new PatternLockViewListener() {

		@Override public void onStarted() {
			// Stops the enclosing scroll view from taking the drag while a pattern is drawn, and
			// onComplete releases it; both require the activity to contain scl_scroller2.
			ScrollView parentScrollView = (ScrollView)getActivity().findViewById(R.id.scl_scroller2);
			parentScrollView.requestDisallowInterceptTouchEvent(true);
		}

		@Override public void onComplete(List<PatternLockView.Dot> pattern) {

			// Both types are reset to pattern first, so a completed draw counts as pattern login
			// even after a switch to static password.
			AppSession.getInstance().setLockType(AuthMethod.PATTERN);
			AppSession.getInstance().setAuthType(AuthType.PATTERN);

			// The pattern string is stored before onSuccess runs, so onSuccess sees it.
			AppSession.getInstance().setDeviceId(PatternLockUtils.patternToString(patternView, pattern));

			onSuccess();

			// Vibrates for 500 ms after onSuccess returns, then clears the drawn pattern.
			Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(500);

			patternView.clearPattern();

			ScrollView parentScrollView = (ScrollView)getActivity().findViewById(R.id.scl_scroller2);
			parentScrollView.requestDisallowInterceptTouchEvent(false);
		}

		@Override public void onCleared() {

		}

		@Override public void onProgress(List<PatternLockView.Dot> pattern) {

		}
	};

	private void initSubmitButton() {
		final View submitParent = rootView.findViewById(R.id.layout_pattern_submit);
		// Reveals the submit area; each call replaces the earlier click listener rather than
		// adding another.
		submitParent.setVisibility(View.VISIBLE);
		submitParent.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				// bind modes
				setVisibilitiesByIds(R.id.indicator_dots, View.VISIBLE, R.id.pattern_lock_container, View.GONE);
				// Restores the starting layout with dots shown and the pattern container hidden,
				// binds the switch again, drops the validator and sets the lock type back to
				// pattern, while the auth type is left as the switch set it.
				bindModeButton(R.id.indicator_dots, R.id.pattern_lock_container);

				validator = null;

				// update session
				AppSession.getInstance().setLockType(AuthMethod.PATTERN);

				if (fallbackIcon != null) {
					fallbackIcon.setVisibility(View.GONE);
				}
			}
		});
	}

	private void initSwitch() {

		patternView = (PatternLockView)rootView.findViewById(R.id.pattern_lock_view);

		// Same settings as the pattern view in PatternConfirmDialog.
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

		patternView.addPatternLockListener(patternListener);
	}

	protected void initCheckBox() {

		// set visibility for pattern mode
		setVisibilitiesByIds(R.id.indicator_dots, View.GONE, R.id.pattern_lock_container, View.VISIBLE);

		// Runs after the pattern container is shown and the dots hidden.
		initValidator();
		initSubmitButton();
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// super runs first, then rootView is replaced with this fragment's own layout, which all
		// later lookups use.
		rootView = inflater.inflate(R.layout.pattern_login_fragment, container, false);

		fallbackIcon = (ImageView)rootView.findViewById(R.id.ic_fallback);

		return rootView;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initSwitch();

		// With these arguments the switch button later hides indicator_dots and shows the pattern
		// container.
		setVisibilitiesByIds(R.id.indicator_dots, View.VISIBLE, R.id.pattern_lock_container, View.GONE);
		bindModeButton(R.id.indicator_dots, R.id.pattern_lock_container);

		AppSession.getInstance().setLockType(AuthMethod.PATTERN);
		AppSession.getInstance().setAuthType(AuthType.PATTERN);

		if (fallbackIcon != null) {
			fallbackIcon.setVisibility(View.GONE);
		}

	}

	/**
	 * Switches to static password: the session types change, the parent is notified and the
	 * fallback icon shows. The parent fragment must be a BaseLoginHostFragment.
	 */
	@Override protected void bindModeButton(final int hideId, final int showId) {

		// hideId and showId come from the caller; onViewCreated and the submit area both pass
		// indicator_dots and the pattern container.
		final View button = rootView.findViewById(R.id.ic_switch_2_normal_pass);
		button.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				// change visibility by hideId, showId
				setVisibilitiesByIds(hideId, View.GONE, showId, View.VISIBLE);

				// Validation and the submit area are set up before the parent is notified.
				initValidator();
				initSubmitButton();

				((BaseLoginHostFragment) getParentFragment()).getListener().onModeSwitched();


				// update session
				AppSession.getInstance().setLockType(AuthMethod.STATIC_PASS);
				AppSession.getInstance().setAuthType(AuthType.STATIC_PASSWORD);

				if (fallbackIcon != null) {
					fallbackIcon.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
