/*
 * Login screen that starts in PIN mode and lets the user switch to a static-password form and
 * back, recording the chosen method in the session each time. onCreateView inflates the layout
 * into rootView, and onViewCreated wires the pad, shows the PIN controls and binds the checkbox
 * container. Tapping the container shows the password form, sets up the validator and submit
 * button, notifies the host and shows the logo. The submit button's click returns to PIN mode, and
 * a completed PIN is stored as the device ID before onSuccess runs.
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

import androidx.annotation.Nullable;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.util.AuthMethod;
import app.common.AuthType;

@SuppressLint("ValidFragment")
public class PinScreenFragment extends BaseLoginFragment{

    private PinLockView pinLockView;
    private ImageView logoView;
    private PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            AppSession.getInstance().setLockType(AuthMethod.PIN);
            AppSession.getInstance().setDeviceId(pin);
            // Lock type and device ID are set first so they are already in the session when
            // onSuccess runs.
            onSuccess();
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(1000);
            // Empties the pad so the next attempt starts from no digits.
            pinLockView.resetPinLockView();
        }

        @Override
        public void onEmpty() {

        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

        }
    };

    private void initSubmitButton() {
        View submitButton = this.rootView.findViewById(R.id.btnSubmit);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Restores the PIN controls and rebinds the container, which replaces its earlier
                // click listener; validator is cleared, dropping the one initValidator set.
                setVisibilitiesByIds(R.id.switchMode, View.VISIBLE, R.id.switchModeContainer, View.GONE);
                bindModeButton(R.id.switchMode, R.id.switchModeContainer);
                validator = null;
                AppSession.getInstance().setLockType(AuthMethod.PIN);
                AppSession.getInstance().setAuthType(AuthType.fromCode("pin"));
                if (logoView != null)
                    logoView.setVisibility(View.GONE);
            }
        });
    }

    private void initSwitch() {
        pinLockView = (PinLockView) rootView.findViewById(R.id.pin_lock_view);
        IndicatorDots indicatorDots = (IndicatorDots) rootView.findViewById(R.id.indicator_dots);
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(pinListener);
        pinLockView.setPinLength(4);
        indicatorDots.setIndicatorType(0);
    }

    /**
     * Applies the same view setup as the container's click, but does not notify the host or change
     * the session's lock and auth types.
     */
    protected void initCheckBox() {
        setVisibilitiesByIds(R.id.switchMode, View.GONE, R.id.switchModeContainer, View.VISIBLE);
        initValidator();
        initSubmitButton();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by super is discarded; rootView is replaced by this fragment's own
        // layout, which every other method reads.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.pin_fragment, container, false);
        logoView = rootView.findViewById(R.id.imgLogo);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pad is wired before the mode is bound, and PIN is recorded as the default method
        // each time the view is built.
        initSwitch();
        setVisibilitiesByIds(R.id.switchMode, View.VISIBLE, R.id.switchModeContainer, View.GONE);
        bindModeButton(R.id.switchMode, R.id.switchModeContainer);
        AppSession.getInstance().setLockType(AuthMethod.PIN);
        AppSession.getInstance().setAuthType(AuthType.fromCode("pin"));
        if (logoView != null)
            logoView.setVisibility(View.GONE);
    }

    @Override
    protected void bindModeButton(final int modeId, final int switchModeId) {

        // The listener goes on the checkbox container rather than the view named by modeId; the
        // two ids only choose which views swap visibility.
        rootView.findViewById(R.id.checkbox_container).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The parent fragment is cast to BaseLoginHostFragment below, so this fragment
                // must be hosted by one or the click throws.
                setVisibilitiesByIds(modeId, View.GONE, switchModeId, View.VISIBLE);
                initValidator();
                initSubmitButton();
                ((BaseLoginHostFragment) getParentFragment()).getListener().onModeSwitched();
                // Static password is paired here with the "spd" auth code, just as PIN is paired
                // with "pin" elsewhere in this class.
                AppSession.getInstance().setLockType(AuthMethod.STATIC_PASS);
                AppSession.getInstance().setAuthType(AuthType.fromCode("spd"));
                if (logoView != null)
                    logoView.setVisibility(View.VISIBLE);


            }
        });
    }


}
