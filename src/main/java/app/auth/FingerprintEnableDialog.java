/*
 * Asks whether to turn on fingerprint login, as the step after the setup dialog in a chain of
 * fingerprint dialogs. Confirming opens the easy-mode fingerprint prompt and hands it the same
 * prefs, but only when FingerprintState reports the device ready. Cancelling opens the skip
 * notice, stores false under the "userPass" login preference and marks the fingerprint offer as
 * presented.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.util.FingerprintState;

@SuppressLint("ValidFragment")
public class FingerprintEnableDialog extends FingerprintDialogFragment {

    private final String TAG = FingerprintEnableDialog.class.getName();

    public FingerprintEnableDialog() {
        setListener(new DialogContent() {
            @Override
            public String getPositiveText() {
                return getContext().getResources().getString(R.string.OK);
            }

            @Override
            public void onPositive() {
                // When the device is not ready, no follow-up dialog is added, so the chain ends
                // with this dialog.
                if (FingerprintState.getInstance().isFingerprintReady(FingerprintEnableDialog.this.getContext())) {
                    FingerprintDialogFragment fingerprintDialogFragment = new FingerprintEasyModeDialog();
                    fingerprintDialogFragment.setPrefs(prefs);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    // Each step is added as a new tagged fragment. commitAllowingStateLoss lets
                    // the commit go through even after the activity has saved its state, at the
                    // cost that the added dialog can be lost if that state is later restored.
                    ft.add(fingerprintDialogFragment, "FingerprintDialogFragmentFlow3");
                    ft.commitAllowingStateLoss();
                }
            }

            @Override
            public View getContentView() {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.logout_dialog, null);
                // The setup dialog uses the same layout; here its text view is filled with the
                // yes/no question string.
                CustTextView custTextView = view.findViewById(R.id.logout_dialog_tv);
                String result = getContext().getResources().getString(R.string.fingerprint_yes_no_dialog);
                custTextView.setText(result);
                return view;
            }

            @Override
            public void cancel() {
                FingerprintDialogFragment fingerprintDialogFragment = new FingerprintSkipDialog();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(fingerprintDialogFragment, "FingerprintDialogFragmentFlow2");
                ft.commitAllowingStateLoss();
                // These run after the transaction is only scheduled, because commit work is queued
                // rather than run at once, so the skip dialog appears after this method returns.
                saveLoginPreferences("userPass", false);
                markFingerprintPresented();
            }

            @Override
            public String getNegativeText() {
                return getContext().getResources().getString(R.string.cancel);
            }
        });
    }
}
