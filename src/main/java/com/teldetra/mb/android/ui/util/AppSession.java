/*
 * Holds session state for the app in one lazily created shared instance: login details, tokens,
 * device and server data, the lock method, and a few display and sending flags. Nearly every
 * member is a plain getter or setter with no checks, so any caller can overwrite any value. Only
 * updateSendingWithSms touches storage. It reads configuration row 1 through an ORMLite helper,
 * writes the new flag both there and in memory, and then notifies a listener.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;

import app.common.AuthType;
import app.database.MbDatabaseHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.util.AuthMethod;

public class AppSession {

	/**
	 * A static field, so the values set here persist across screens until they are set again.
	 */
	private static AppSession instance;

	private String username;

	private String sessionId;

	private String language;

	private String phoneNumber;

	private AuthMethod lockType;

	/**
	 * Defaults to true until a setter or updateSendingWithSms changes it. ToastHelper reads it to
	 * choose the toast duration.
	 */
	private boolean sendingWithSms = true;

	private boolean notificationsEnabled = true;

    /**
     * Boxed, so it stays null until setEasyModeEnabled is called, and callers that unbox
     * getEasyModeEnabled must allow for that.
     */
    private Boolean easyModeEnabled;

	private String accessToken;

	private String verificationCode;

    private String deviceId;

	private String serverUrl;

	private int retryCount;

	private AuthType settings;

	private boolean debugMode = false;

	private boolean loggedIn;

    private SendingModeListener sendingListener;

	private AppSession() {
	}

	public static AppSession getInstance() {
		if (instance == null) {
			instance = new AppSession();
		}
		return instance;
	}

    /**
     * Returns early if configuration row 1 is missing, so nothing changes and the callback is not
     * called. The in-memory field is set before the DAO update, so if the update throws its
     * RuntimeException, the field already holds the new value. A non-null callback is also kept in
     * sendingListener, replacing any earlier one.
     */
    public void updateSendingWithSms(Context context, boolean value, SendingModeListener callback) {
        ApplicationConfig config = getConfigDao(context).queryForId(1);
        if (config == null)
            return;
        config.setSendingWithSms(value);
        sendingWithSms = value;
        getConfigDao(context).update(config);
        if (callback != null) {
            this.sendingListener = callback;
            callback.onSendingModeChanged(value);
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setDeviceId(String uid) {
        this.deviceId = uid;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getRetryCount() {
		return retryCount;
	}

	public String getUsername() {
		return username;
	}

	public String getLanguage() {
		return language;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public boolean isNotificationsEnabled() {
		return notificationsEnabled;
	}

	public boolean isSendingWithSms() {
		return sendingWithSms;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * Changes only the in-memory flag; unlike updateSendingWithSms, it writes nothing to the
	 * stored configuration.
	 */
	public void setSendingWithSms(boolean shouldSendWithSms) {
		this.sendingWithSms = shouldSendWithSms;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public AuthMethod getLockType() {
		return lockType;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public Boolean getEasyModeEnabled() {
        return easyModeEnabled;
    }

    public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

    /**
     * Fetches the ApplicationConfig DAO through the OpenHelperManager helper for MbDatabaseHelper.
     * updateSendingWithSms calls it twice, once to read and once to update.
     */
    private RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context ctx) {
        return OpenHelperManager.getHelper(ctx, MbDatabaseHelper.class).getRuntimeExceptionDao(ApplicationConfig.class);
    }

    public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

    public void setEasyModeEnabled(Boolean easyModeEnabled) {
        this.easyModeEnabled = easyModeEnabled;
    }

    public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public AuthType getSettings() {
		return settings;
	}

	/**
	 * Sets the same AuthType value that getSettings returns, even though the names differ.
	 */
	public void setAuthType(AuthType settings) {
		this.settings = settings;
	}

	public void setLockType(AuthMethod lockType) {
		this.lockType = lockType;
	}

    /**
     * Called synchronously by updateSendingWithSms with the new value, after the database update.
     */
    public interface SendingModeListener {
        void onSendingModeChanged(boolean value);
    }
}
