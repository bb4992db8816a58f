/*
 * Opens the fingerprint chain by offering to register a fingerprint. Register opens the
 * enable-question dialog with the same prefs. Ignore opens the skip notice with those prefs,
 * stores false under the "userPass" login preference and marks the offer as presented.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.teldetra.mb.android.R;

@SuppressLint("ValidFragment")
public class FingerprintSetupDialog extends FingerprintDialogFragment {

    private final String TAG = FingerprintSetupDialog.class.getName();

    public FingerprintSetupDialog() {
        setListener(new DialogContent() {
            @Override
            public String getPositiveText() {
                return getContext().getResources().getString(R.string.register);
            }

            @Override
            public void onPositive() {
                FingerprintDialogFragment fingerprintDialogFragment = new FingerprintEnableDialog();
                // Passing prefs down lets later dialogs in the chain call back into it.
                fingerprintDialogFragment.setPrefs(prefs);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(fingerprintDialogFragment, "FingerprintDialogFragmentFlow1");
                ft.commitAllowingStateLoss();
            }

            @Override
            public View getContentView() {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Unlike the enable and skip dialogs, no message is set on the layout's text view
                // here, so it shows whatever text the layout itself holds.
                return inflater.inflate(R.layout.logout_dialog, null);
            }

            @Override
            public void cancel() {
                FingerprintDialogFragment fingerprintDialogFragment = new FingerprintSkipDialog();
                fingerprintDialogFragment.setPrefs(prefs);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(fingerprintDialogFragment, "FingerprintDialogFragmentFlow2");
                ft.commitAllowingStateLoss();
                // Runs after the skip dialog is only scheduled, since commitAllowingStateLoss
                // queues the add instead of performing it at once.
                saveLoginPreferences("userPass", false);
                markFingerprintPresented();
            }

            @Override
            public String getNegativeText() {
                return getContext().getResources().getString(R.string.ignore);
            }
        });
    }


}
