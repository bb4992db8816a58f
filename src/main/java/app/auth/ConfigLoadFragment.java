/*
 * On success, tells the login listener that fingerprint was selected, then reads the stored
 * application configuration and passes it to the same listener; without a listener nothing runs.
 */
package app.auth;

import android.annotation.SuppressLint;

import com.teldetra.mb.android.dao.model.ApplicationConfig;

import app.database.OrmDaoProvider;

@SuppressLint("ValidFragment")
public class ConfigLoadFragment extends BaseLoginHostFragment {
    public ConfigLoadFragment(BaseLoginHostFragment.LoginActions listener) {
        super(listener);
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onFingerprintSelected();
            // Configuration is looked up by the fixed id 1.
            ApplicationConfig applicationConfig = OrmDaoProvider.getInstance(getContext()).getApplicationConfigDao().queryForId(1);
            listener.onConfigReceived(applicationConfig);
        }
    }

    public ConfigLoadFragment() {}
}
