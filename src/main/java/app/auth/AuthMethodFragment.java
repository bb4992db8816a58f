/*
 * Chooses between fingerprint and password login on the authentication screen. onViewCreated asks
 * FingerprintState whether fingerprint login is active. If it is, the fingerprint holder is shown
 * and the session lock type becomes FINGERPRINT. Otherwise the password holder is shown, a
 * validator and an optional fingerprint button are set up, and the lock type becomes STATIC_PASS.
 * Pressing that button switches back to fingerprint mode, drops the validator, notifies the host
 * fragment's listener and records FINGERPRINT.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.util.AuthMethod;
import com.teldetra.mb.android.util.FingerprintState;

@SuppressLint("ValidFragment")
public class AuthMethodFragment extends BaseLoginFragment {

    @Override
    public boolean isPasswordVisible() {
        // Gives true only when the field exists and is VISIBLE; a null field or an INVISIBLE or
        // GONE one gives false.
        if (passwordField != null) {
            if (passwordField.getVisibility() == View.VISIBLE)
                return true;
        }
        return false;
    }

    /**
     * Needs rootView already inflated, because initSubmitButton looks the fingerprint button up in
     * it.
     */
    protected void initCheckBox() {
        setVisibilitiesByIds(R.id.auth_finger_print_holder, View.GONE, R.id.auth_pass_holder, View.VISIBLE);
        initValidator();
        initSubmitButton();
    }

    private void initSubmitButton() {
        final View fingerAuth = rootView.findViewById(R.id.auth_finger_print);

        final FingerprintState fingerprintState = FingerprintState.getInstance();
        // The button is shown and wired only when both a security parameter and the fingerprint
        // preference are present; otherwise it keeps the visibility from the layout.
        if (fingerprintState.hasSecParam(getContext()) && fingerprintState.isFingerprintPref(getContext())) {
            fingerAuth.setVisibility(View.VISIBLE);
            fingerAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuthMethodFragment.this.setVisibilities(View.VISIBLE, View.GONE);
                    AuthMethodFragment.this.bindModeButton(R.id.auth_finger_print_holder, R.id.auth_pass_holder);
                    // Drops the validator set up by initCheckBox, since fingerprint mode takes no
                    // password.
                    AuthMethodFragment.this.validator = null;
                    ((BaseLoginHostFragment) getParentFragment()).getListener().onFingerprintSelected();
                    AppSession.getInstance().setLockType(AuthMethod.FINGERPRINT);
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is stored here so the view lookups in onViewCreated and initSubmitButton can
        // use it.
        rootView = inflater.inflate(R.layout.fragment_auth_method, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (FingerprintState.getInstance().isFingerprintLoginActive(getContext())) {
            setVisibilitiesByIds(R.id.auth_finger_print_holder, View.VISIBLE, R.id.auth_pass_holder, View.GONE);
            bindModeButton(R.id.auth_finger_print_holder, R.id.auth_pass_holder);
            AppSession.getInstance().setLockType(AuthMethod.FINGERPRINT);
        }else{
            initCheckBox();
            AppSession.getInstance().setLockType(AuthMethod.STATIC_PASS);
        }
    }
}
