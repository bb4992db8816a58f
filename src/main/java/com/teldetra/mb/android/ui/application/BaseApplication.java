/*
 * Runs the app's one-time start-up work and stores the state it needs between launches. A database
 * helper created in initialize is used by both the version check and the version save, which
 * compare against one integer kept in a private preferences file. Config row 1 is migrated before
 * it is read, so AppSession receives the rewritten values. The schema version is saved only after
 * loading has returned. The class also holds a FragmentActivity reference for other code to fetch.
 */
package com.teldetra.mb.android.ui.application;

import com.rey.material.app.ThemeManager;

import app.common.TextUtils;
import app.database.MbDatabaseHelper;
import app.database.SessionManager;

import com.teldetra.mb.android.ui.util.AppSession;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.evdaza.bank.MVVMApplication;
import com.evdaza.bank.R;

import crypto.CipherUtils;

/**
 * Application entry point. On process start it brings the database up to date, migrates config row
 * 1 and loads it into AppSession, records the schema version, and then starts the font-size ThemeManager.
 */
public class BaseApplication extends MVVMApplication {

    /**
     * Preferences key for the last recorded schema version; isDatabaseUpToDate reads it and
     * saveDatabaseVersion writes it.
     */
    private static final String databaseVersionKey = "databaseVersion";
    public static final String smsType = "sms";
    /**
     * Created at the start of initialize; both the version check and the version save dereference
     * it, so neither may run before onCreate.
     */
    MbDatabaseHelper dbHelper;
    private FragmentActivity activity;

    /**
     * Both version methods go through this private file, so they read and write the same stored
     * integer.
     */
    private SharedPreferences getPreferences() {
        return getSharedPreferences("mb-preferences", Context.MODE_PRIVATE);
    }

    private void initialize() {
        dbHelper = new MbDatabaseHelper(this);
        // On first run the key is absent, so the stored value is -1, which no SQLite version
        // matches, and prepareDatabase runs; a stored 5 against a database now at 6 triggers it
        // the same way.
        if (!isDatabaseUpToDate()) {
            dbHelper.prepareDatabase();
        }

        loadConfig();
        saveDatabaseVersion();
        // Views in the components package call ThemeManager.getInstance() when they attach, so the
        // manager is set up here at process start, before any activity inflates them.
        ThemeManager.init(this, 3, 1, null);
    }

    private void loadConfig() {
        // Migrating first means the values copied into AppSession below are the ones just
        // rewritten, not what was stored before this start.
        migrateConfig();
        ApplicationConfig applicationConfig = getConfigDao(this).queryForId(1);
        AppSession.getInstance().setSendingWithSms(applicationConfig.isSendingWithSms());
        AppSession.getInstance().setSessionId(applicationConfig.getIp());
        // A blank port gives a retry count of 0; a non-blank, non-numeric port makes parseInt
        // throw NumberFormatException out of onCreate.
        AppSession.getInstance().setRetryCount(TextUtils.isNotBlank(applicationConfig.getPort()) ?
                Integer.parseInt(applicationConfig.getPort()) : 0);

        AppSession.getInstance().setLanguage(applicationConfig.getSmsCenterNo());
    }

    private void migrateConfig() {

        ApplicationConfig applicationConfig = getConfigDao(this).queryForId(1);

        // No row 1 means there is nothing to migrate, and nothing is written.
        if (applicationConfig == null)
            return;
        applicationConfig.isFirstLogin();
        // These three fields are reset to the resource defaults on every start, whatever was
        // stored in them.
        applicationConfig.setIp(getResources().getString(R.string.default_ip));
        applicationConfig.setPort(getResources().getString(R.string.default_port));
        applicationConfig.setSmsCenterNo(getResources().getString(R.string.default_sms_center_no));

        // re-encrypt a stored passphrase once, then mark the config as updated
        if (TextUtils.isNotBlank(applicationConfig.getPassPhrase())
                && applicationConfig.getModUpdate() == 0) {
            // The guard makes modUpdate a one-shot flag: once it is 1, later starts leave the
            // passphrase as it is and the transform is not applied again.
            String decryptedPassPhrase = CipherUtils.transform(applicationConfig.getPassPhrase(), 2, null, null, getResources().getString(R.string.default_passphrase));
            String encryptedPassPhrase = CipherUtils.transform(decryptedPassPhrase, 1);

            applicationConfig.setPassPhrase(encryptedPassPhrase);
            applicationConfig.setModUpdate(1);
        }
        // Runs whether or not the passphrase branch fired, so the reset defaults are always
        // persisted.
        getConfigDao(this).update(applicationConfig);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null until setActivity has been called.
     */
    public FragmentActivity getActivity() {
        return activity;
    }

    public boolean isDatabaseUpToDate() {
        int lastVersion = getPreferences().getInt(databaseVersionKey, -1);
        return dbHelper.getReadableDatabase().getVersion() == lastVersion;
    }

    public void saveDatabaseVersion() {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putInt(databaseVersionKey, dbHelper.getReadableDatabase().getVersion());
        // commit writes synchronously. Because this runs after loadConfig, a failure there leaves
        // the old value in place, and prepareDatabase runs again on the next start.
        edit.commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
        // the settings' defaults (e.g. the app lock's "disable"), which the app reads before the settings page is opened
        androidx.preference.PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Clears the logged-in flag first, then ends the session.
        SessionManager.getInstance().setLoggedIn(this, false);
        SessionManager.getInstance().logout();
    }

    private RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context) {
        // Looks up the helper on every call, so migrateConfig fetches the DAO twice and loadConfig
        // once more.
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class)
                .getRuntimeExceptionDao(ApplicationConfig.class);
    }

}
