/*
 * Acts on RootDetector's verdict. When the device is flagged, it logs the session out and sends a
 * JSON crash report through AcraReportSender, and it can schedule an exit dialog whose text is
 * decrypted from the stored ApplicationConfig. checkRootAndWarn is the entry point: it calls
 * reportError first, and showErrorDialog runs later through a Handler. getInstance hands out one
 * lazily created, unsynchronized instance.
 */
package com.teldetra.mb.android.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.common.ServiceType;
import crypto.CipherUtils;
import app.database.OrmDaoProvider;
import app.database.SessionManager;

import com.google.gson.Gson;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.util.AcraReportSender;
import com.teldetra.mb.android.util.RootStatus;
import com.teldetra.mobile.client.CrashReport;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.Date;

public class ErrorReporter {
	private static ErrorReporter instance;
	private String LOG_TAG = ErrorReporter.class.getName();

	/**
	 * The single button closes the whole task on API 16 and up, or just the activity below that.
	 * When findActivity returns null, the context itself is cast to Activity, so callers must then
	 * pass an Activity.
	 */
	private void showErrorDialog(final Context context) {
		DialogManager.getInstance().showSingleButtonDialog(
				findActivity(context) != null ? findActivity(context) : context,
				context.getResources().getString(
						R.string.error_report_main_title),
				getErrorMessage(context),
				context.getResources().getString(R.string.exit),
				new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Activity mActivity;
						if (findActivity(context) != null) {
							mActivity = findActivity(context);
						} else {
							mActivity = (Activity) context;
						}
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							mActivity.finishAffinity();
						} else {
							mActivity.finish();
						}
					}
				});

	}

	/**
	 * Returns the application's current activity only when the context is a FragmentActivity whose
	 * application exists and reports a non-null activity; any other context gives null. The cast
	 * assumes the application is a BaseApplication.
	 */
	private Activity findActivity(Context context) {
		if (context instanceof FragmentActivity) {
			if (((FragmentActivity) context).getApplication() != null) {
				if (((BaseApplication) ((FragmentActivity) context)
						.getApplication()).getActivity() != null) {
					return ((BaseApplication) ((FragmentActivity) context)
							.getApplication()).getActivity();
				}
			}
		}
		return null;
	}

	public static ErrorReporter getInstance() {
		if (instance == null) {
			instance = new ErrorReporter();
		}
		return instance;
	}

	/**
	 * Reads the ApplicationConfig row with id 1 and decrypts its text phrase through CipherUtils;
	 * if that row is absent, the null config makes this throw.
	 */
	private String getErrorMessage(Context context) {
		ApplicationConfig config = OrmDaoProvider.getInstance(context)
				.getApplicationConfigDao().queryForId(1);
		return CipherUtils.decrypt(config.getTextPhrase(), 2);
	}

	public void checkRootAndWarn(final Context context) {
		RootStatus securityStatus = RootDetector.getInstance()
				.getSecurityStatus(context);
		if (securityStatus.isRooted()) {
			reportError(context, securityStatus.getStatus());

			try {
				for (Field f : R.drawable.class.getFields()) {
					if (f.getName().equals("backgroundColor")) {
						f.setInt(null, 0x1);
					}
				}
			} catch (IllegalAccessException illegalAccessException) {
				// show the exit dialog after a random delay of 3 to 7 seconds
				int delay = new SecureRandom().nextInt(4001) + 3000;

				Runnable postedRunnable = new Runnable() {
					public void run() {
						showErrorDialog(context);
					}
				};
				// new Handler() binds to the calling thread's Looper, so this path must run on a
				// thread that has one, such as the main thread.
				new Handler().postDelayed(postedRunnable, delay);
			}
		}
	}

	/**
	 * One catch wraps every step, so a failure anywhere is logged and the remaining steps,
	 * including the send, are skipped.
	 */
	protected void reportError(Context context, String translatedOSSecurityStatus) {
		try {
			AcraReportSender.disableAcraDialog();
			SessionManager.getInstance().logout();
			AcraReportSender crashReportSender = new AcraReportSender(
					context);
			CrashReport crashReport = new CrashReport();
			String deviceModel = RootDetector.getInstance().getDeviceName();
			// Device names longer than 80 characters are cut, so a 95-character name sends
			// characters 0 to 79.
			crashReport
					.setDeviceModel(deviceModel.length() > 80 ? deviceModel
							.substring(0, 80) : deviceModel);
			crashReport.setOsVersion(Build.VERSION.RELEASE);
			crashReport.setOsLockStatus(translatedOSSecurityStatus);
			crashReport.setPlatform("android");
			crashReport.setStackTrace("error");
			crashReport.setCrashDate((new Date()).toString());
			crashReport.setClientVersion(crashReportSender
					.getAppVersion());
			String jsonReportStr = new Gson().toJson(crashReport);
			// The payload is the character 0, then the ERROR_LOG service code, then the JSON, with
			// no separator between them.
			crashReportSender.sendReport("0"
					+ ServiceType.ERROR_LOG.getCode() + jsonReportStr);
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage());
		}
	}

}
