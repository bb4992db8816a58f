/*
 * Derives, stores and restores a device-bound pass phrase, and saves activation data into the
 * ApplicationConfig and User rows with id 1. registerSmsReceiver decrypts a stored pass phrase or
 * builds one from hardware identifiers. storeDeviceId puts that value into AppSession's server URL
 * slot, and savePassPhrase encrypts whatever that slot holds into the config row, so storeDeviceId
 * must run first. onPostCreate starts the subclass's key exchange.
 */
package com.teldetra.mb.android.ui.activities;

import app.calendar.Logger;
import app.common.TextUtils;
import crypto.CipherUtils;
import app.database.OrmDaoProvider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.dao.model.User;
import com.teldetra.mb.android.ui.util.AppSession;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Cipher;

public abstract class BaseKeyExchangeActivity extends BaseFirstPageActivity {

	public static final String USERNAME_KEY = "username";

	public static final String PHONE_NUMBER_KEY = "phoneNumber";

	private byte[] sha256Bytes(String input) {
		// If the digest algorithm is unavailable, the exception is logged and an empty array is
		// returned, which adds no bytes to the combined input.
		byte[] value = new byte[0];
		StringBuilder algorithm = new StringBuilder();
		algorithm.append("S").append("HA2").append("56");
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance(algorithm.toString());
			digest.update(input.getBytes());
			value = digest.digest();

		} catch (NoSuchAlgorithmException e) {
			Logger.log("s", e.getMessage());
		}
		return value;
	}

	// Returns the stored pass phrase, or derives a device-bound one from hardware identifiers
	@SuppressLint("HardwareIds")
	protected String registerSmsReceiver() {
		ApplicationConfig config = getConfigDao(this).queryForId(1);
		if (TextUtils.isNotBlank(config.getPassPhrase())) {
			return CipherUtils.crypt(config.getPassPhrase(), Cipher.DECRYPT_MODE);
		} else {
			String deviceId = "";
			String simSerialNumber = "";
			try {
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null) {
					// A null identifier becomes the text "null" through the concatenation, and
					// that text is what gets hashed. When permission is denied, the empty string
					// is used instead.
					deviceId = "" + telephonyManager.getDeviceId();
					simSerialNumber = "" + telephonyManager.getSimSerialNumber();
				}
			} catch (SecurityException e) {
				Logger.log("s", e.getMessage());
			}
			String androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			byte[] bytes1 = sha256Bytes(androidId);
			byte[] bytes2 = sha256Bytes(deviceId);
			byte[] bytes3 = sha256Bytes(simSerialNumber);
			// With three 32-byte SHA-256 digests the combined input is 96 bytes. nameUUIDFromBytes
			// turns it into a version 3, MD5-based UUID, so the same identifiers always give the
			// same value.
			byte[] both = new byte[bytes1.length + bytes2.length + bytes3.length];
			System.arraycopy(bytes1, 0, both, 0, bytes1.length);
			System.arraycopy(bytes2, 0, both, bytes1.length, bytes2.length);
			System.arraycopy(bytes3, 0, both, bytes1.length + bytes2.length,
					bytes3.length);
			return (UUID.nameUUIDFromBytes(both).toString());
		}
	}

	protected void resetAndActivate() {
		// The pass phrase is saved before the activation screen starts; the flags clear the task,
		// so no earlier screen is left behind it.
		savePassPhrase();
		initActionBarView();
		Intent intent = new Intent(this, ActivationModeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	protected abstract void startKeyExchange();

	protected void storeDeviceId() {
		AppSession.getInstance().setServerUrl(registerSmsReceiver());
	}

	protected void savePassPhrase() {
		ApplicationConfig config = getConfigDao(this).queryForId(1);
		config.setPassPhrase(CipherUtils.crypt(AppSession.getInstance()
				.getServerUrl(), Cipher.ENCRYPT_MODE));
		// The row is saved with setModUpdate(1) along with the encrypted pass phrase.
		config.setModUpdate(1);
		getConfigDao(this).update(config);
	}

	protected void saveUserName() {
		RuntimeExceptionDao<User, Integer> userDao = OrmDaoProvider.getInstance(
				this).getUserDao();
		Integer id = Integer.valueOf(1);
		User user = userDao.queryForId(id);
		// A missing user row is created with id 1, so createOrUpdate always writes that single
		// row.
		if (user == null) {
			user = new User();
			user.setId(id);
		}
		// The name stored is the session's verification code, encrypted with cryptUserName.
		user.setUserName(CipherUtils.cryptUserName(AppSession.getInstance()
				.getVerificationCode(), Cipher.ENCRYPT_MODE));
		userDao.createOrUpdate(user);
	}

	protected void saveMobileNo(String mobileNo) {
		ApplicationConfig config = getConfigDao(this).queryForId(1);
		config.setMobileNo(mobileNo);
		getConfigDao(this).update(config);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the superclass's own post-create step, once per creation of the activity.
		startKeyExchange();
	}
}
