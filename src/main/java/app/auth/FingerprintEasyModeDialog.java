/*
 * Shows the fingerprint prompt and ties fingerprint authentication to the dialog's visible
 * lifetime. Authentication starts in onResume and stops in onPause, both through the prefs object
 * the opener passed in with setPrefs. The content comes from an anonymous DialogContent handed to
 * setListener in the constructor, and that content supplies only a cancel label. Cancelling
 * finishes the fingerprint step, stops authentication and clears the stored fingerprint settings.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.database.OrmDaoProvider;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.activities.UserPreferencesActivity;

@SuppressLint("ValidFragment")
public class FingerprintEasyModeDialog extends FingerprintDialogFragment {

    private final String TAG = FingerprintEasyModeDialog.class.getName();

    public FingerprintEasyModeDialog() {
        setListener(new DialogContent() {
            @Override
            public String getPositiveText() {
                return null;
            }

            @Override
            public void onPositive() {
                // Do nothing
            }

            @Override
            public View getContentView() {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view;
                ApplicationConfig applicationConfig = OrmDaoProvider.getInstance(getContext()).getApplicationConfigDao().queryForId(Integer.valueOf(1));
                if ((applicationConfig.getEasyMode() || (getContext() instanceof UserPreferencesActivity))) {
                    view = inflater.inflate(R.layout.fingerprint_dialog, null);
                } else {
                    view = inflater.inflate(R.layout.fingerprint_dialog, null);
                }

                return view;
            }

            @Override
            public void cancel() {
                // All three calls are skipped when prefs is null.
                if (prefs != null) {
                    prefs.onFingerprintDone();
                    prefs.stopAuthentication();
                    prefs.clearFingerprintSettings();
                }
            }

            @Override
            public String getNegativeText() {
                return getContext().getResources().getString(R.string.cancel);
            }
        });
    }

    @Override
    public void onPause() {
        // Stopping here pairs with the start in onResume, so authentication does not keep running
        // while the fragment is paused. onResume restarts it when the fragment comes back.
        super.onPause();

        if (prefs != null) {
            prefs.stopAuthentication();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (prefs != null) {
            prefs.startAuthentication();
        }
    }
}
