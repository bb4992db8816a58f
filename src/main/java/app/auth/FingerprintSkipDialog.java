/*
 * Tells the user that fingerprint login was skipped and finishes the fingerprint step. Its content
 * returns null for the positive label and an OK string as the negative label. The positive handler
 * and the cancel handler both call onFingerprintDone on prefs when prefs is set.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;

@SuppressLint("ValidFragment")
public class FingerprintSkipDialog extends FingerprintDialogFragment {

    private final String TAG = FingerprintSkipDialog.class.getName();

    public FingerprintSkipDialog() {
        setListener(new DialogContent() {
            @Override
            public String getPositiveText() {
                return null;
            }

            @Override
            public void onPositive() {
                if (prefs != null) {
                    prefs.onFingerprintDone();
                }
            }

            @Override
            public View getContentView() {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.logout_dialog, null);
                CustTextView custTextView = view.findViewById(R.id.logout_dialog_tv);
                // Same layout and text view as the enable dialog; only the message string differs.
                String result = getContext().getResources().getString(R.string.fingerprint_skip_dialog);
                custTextView.setText(result);
                return view;
            }

            @Override
            public void cancel() {
                if (prefs != null) {
                    prefs.onFingerprintDone();
                }
            }

            @Override
            public String getNegativeText() {
                return getContext().getResources().getString(R.string.ok);
            }
        });
    }
}
