/*
 * Reads and writes the easy-mode flag, which is kept in two places: the ApplicationConfig row with
 * id 1 and the "mobile_bank_mode_preference" string in the default shared preferences. isEasyMode
 * reads only the database row. setEasyMode updates the row first and then the preference.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.ApplicationConfig;

import app.database.OrmDaoProvider;

public class EasyModeManager {

	public static final String EASY_MODE = "easy";
	public static final String STANDARD_MODE = "standard";

	private Context context;

	public EasyModeManager(Context context) {
		this.context = context;
	}

	public ApplicationConfig getApplicationConfig() {
		return getConfigDao().queryForId(1);
	}

	public RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao() {
		return OrmDaoProvider.getInstance(context).getApplicationConfigDao();
	}

	public boolean isEasyMode() {
		return getApplicationConfig().getEasyMode();
	}

	/**
	 * Nothing ties stringValue to value; the caller must keep the preference string and the
	 * boolean consistent.
	 */
	public void setEasyMode(String stringValue, Boolean value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		ApplicationConfig applicationConfig = getApplicationConfig();
		applicationConfig.setEasyMode(value);
		getConfigDao().update(applicationConfig);
		prefs.edit().putString("mobile_bank_mode_preference", stringValue).apply();
	}
}
