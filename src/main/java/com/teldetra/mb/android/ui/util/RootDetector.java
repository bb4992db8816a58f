/*
 * Judges whether the device is compromised by combining su file checks, su command lookups,
 * emulator build markers and debuggability into one RootStatus. The su checks share a three-valued
 * result: true when "su -c id" reports uid 0, false when nothing is found or su answers otherwise,
 * and null when su cannot be confirmed either way. getSecurityStatus maps that null to an
 * "Unknown" status.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;

import app.common.TextUtils;
import app.calendar.Logger;

import com.teldetra.mb.android.util.RootStatus;
import com.teldetra.mb.android.util.SignatureVerifier;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootDetector {

	/**
	 * Runs the given lookup command with the argument su. Any first output line means su was
	 * located, and the answer then comes from checkSuIdentity, which may return null. Any error
	 * gives false, and a started process is destroyed in finally.
	 */
	private Boolean canExecuteSu(String commandPath) {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(
					new String[] { commandPath, "s" + "u" });
			String line = new BufferedReader(new InputStreamReader(
					process.getInputStream())).readLine();
			if (line != null) {
				return checkSuIdentity();
			} else {
				return false;
			}
		} catch (Throwable t) {
			return false;
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}

	private static RootDetector instance;

	public static RootDetector getInstance() {
		if (instance == null) {
			instance = new RootDetector();
		}
		return instance;
	}

	private Boolean checkSuPaths() {
		String systemString = "/sy" + "stem";
		String xBineString = "/xb" + "in/";
		String whichProcess = "wh" + "ich";

		String dataString = "/da" + "ta/l" + "ocal";
		String fileSafeString1 = "/fai" + "lsafe/";
		return firstSuResult(whichProcess,
				systemString + xBineString + whichProcess,
				systemString + "/bin/" + whichProcess,
				"/sbin/" + whichProcess,
				dataString + xBineString + whichProcess,

				dataString + "/bin/" + whichProcess,
				systemString + "/sd" + xBineString
						+ whichProcess,
				systemString + "/bin" + fileSafeString1
						+ whichProcess,

				dataString + "/" + whichProcess,
				"/su/bin/" + whichProcess);
	}

	/**
	 * Stops at the first true; otherwise it remembers any null, so true beats null and null beats
	 * false, and results false, null, false give null.
	 */
	private Boolean firstSuResult(String... commandPaths) {
		Boolean result = false;
		for (String commandPath : commandPaths) {
			Boolean found = canExecuteSu(commandPath);
			if (found == null) {
				result = null;
			} else if (found) {
				return true;
			}
		}
		return result;
	}

	private Boolean checkSuFiles() {
		String systemString = "/sy" + "stem";
		String dataString = "/da" + "ta/l" + "ocal";
		String fileSafeString1 = "/fai" + "lsafe/";
		String xBinesString = "in/s" + "u";

		String[] paths = {
				systemString + "/app/Superuser.apk",
				"/sb" + xBinesString,
				systemString + "/b" + xBinesString,
				systemString + "/xb" + xBinesString,
				dataString + "/xb" + xBinesString,
				dataString + "/b" + xBinesString,
				systemString + "/sd/xb" + xBinesString,
				systemString + "/bin" + fileSafeString1 + "su",
				dataString + "/su",
				"/su/b" + xBinesString
		};
		// Only the first existing path is tested with su, and its verdict is returned without
		// checking the rest; if no path exists, the result is false.
		for (String path : paths) {
			if (new File(path).exists()) {
				return checkSuIdentity();
			}
		}

		return false;
	}

	private boolean looksLikeEmulator() {
		String debut = Build.TAGS;
		if (debut != null && debut.contains("te" + "st-ke" + "ys")) {
			return true;
		}

		if (Build.BRAND.equalsIgnoreCase("ge" + "ner" + "ic")) {
			return true;
		}

		if (Build.MANUFACTURER.equalsIgnoreCase("unk" + "nown")) {
			return true;
		}

		if (Build.MANUFACTURER.equalsIgnoreCase("gen" + "ymot" + "ion")) {
			return true;
		}

		if (Build.MANUFACTURER.contains("gen" + "ymot" + "ion")) {
			return true;
		}

		if (Build.MANUFACTURER.contains("unk" + "nown")) {
			return true;
		}

		if (Build.FINGERPRINT.startsWith("ge" + "ner" + "ic")) {
			return true;
		}

		if (Build.BRAND.startsWith("ge" + "ner" + "ic")
				&& Build.DEVICE.startsWith("ge" + "ner" + "ic")) {
			return true;
		}

		return false;
	}

	public RootStatus getSecurityStatus(Context context) {
		boolean emulator = looksLikeEmulator();
		// the result does not affect the returned status
		hasSpoofedIdentifiers(context);

		Boolean withoutTest = checkSuFiles();

		boolean secureDebug = isDebuggable(context);

		RootStatus rootStatus = new RootStatus();

		rootStatus.setRooted(false);

		// The path lookups run only when the file check returns false; a true or null from the
		// files decides the status on its own.
		if (withoutTest == null || withoutTest) {
			rootStatus.setRooted(true);
			rootStatus
					.setStatus(withoutTest == null ? "Unkn" + "own"
							: "Unl"+ "ock");
		} else {
			Boolean withTest = checkSuPaths();
			if (withTest == null || withTest) {
				rootStatus.setRooted(true);
				rootStatus
						.setStatus(withTest == null ? "Unkn" + "own"
								: "Unl"+ "ock");
			}
		}

		// The emulator and debug findings append suffixes to the status already set, so a device
		// with an su file, emulator markers and a debugger yields "Unlock-Sml-Debug".
		if (emulator) {
			rootStatus.setRooted(true);
			rootStatus.setStatus(rootStatus.getStatus() + "-Sml");
		}

		if (secureDebug) {
			rootStatus.setRooted(true);
			rootStatus.setStatus(rootStatus.getStatus() + "-Debug");
		}

		return rootStatus;
	}

	private boolean isDebuggable(final Context context) {
		// 2 is ApplicationInfo.FLAG_DEBUGGABLE
		boolean debuggable = (0 != (context.getApplicationInfo().flags & 2));
		// True when the manifest marks the app debuggable or a debugger is attached right now.
		return debuggable || Debug.isDebuggerConnected();
	}

	/**
	 * The result comes only from the SignatureVerifier comparison; no su check runs here.
	 */
	public boolean isRooted(final Context context) {
		SignatureVerifier verifier = new SignatureVerifier(context);
		return verifier.compareFirstSignature();
	}

	/**
	 * With manufacturer "samsung" and model "SM-G900" this gives "Samsung SM-G900"; a model that
	 * already starts with the manufacturer is returned alone, capitalized. The startsWith test is
	 * case-sensitive.
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Reads five telephony identifiers and returns true if any equals its fixed value. A
	 * SecurityException is logged, and identifiers not yet read stay as empty strings.
	 */
	private boolean hasSpoofedIdentifiers(Context context) {
		String imei = "";
		String numero = "";
		String imsi = "";
		String serie = "";
		String mail = "";

		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = mTelephonyMgr.getDeviceId();
			numero = mTelephonyMgr.getLine1Number();
			serie = mTelephonyMgr.getSimSerialNumber();
			imsi = mTelephonyMgr.getSubscriberId();
			mail = mTelephonyMgr.getVoiceMailNumber();

		} catch (SecurityException e) {
			Logger.error("s", e.getMessage());
		}

		if ((TextUtils.isNotBlank(imei) && (imei.equals("0")
				|| imei.equals("0's") || imei.equals("s")))
				|| (TextUtils.isNotBlank(numero) && numero
						.equals("155552155"))
				|| (TextUtils.isNotBlank(serie) && serie
						.equals("8901411673118510720"))
				|| (TextUtils.isNotBlank(imsi) && imsi
						.equals("310260000000000"))
				|| (TextUtils.isNotBlank(mail) && mail
						.equals("15552175049"))) {
			return true;
		}

		return false;
	}

	/**
	 * Reads only the first output line of "su -c id": a line containing "uid=0" after lowercasing
	 * gives true, any other line gives false, and no output or an IOException gives null.
	 */
	private Boolean checkSuIdentity() {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(new String[] { "su", "-c", "id" });
			String line = new BufferedReader(new InputStreamReader(
					process.getInputStream())).readLine();
			if (line != null && line.toLowerCase().contains("uid=0")) {
				return true;
			}
			if (line != null) {
				return false;
			}
		} catch (IOException igonred) {
		}
		return null;
	}

	private String capitalize(String string) {
		// Null or empty gives ""; only the first character is uppercased, so "samsung" becomes
		// "Samsung".
		if (string == null || string.length() == 0) {
			return "";
		}
		char first = string.charAt(0);
		if (Character.isUpperCase(first)) {
			return string;
		} else {
			return Character.toUpperCase(first) + string.substring(1);
		}
	}
}
