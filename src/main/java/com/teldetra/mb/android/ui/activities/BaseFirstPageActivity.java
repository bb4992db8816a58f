/*
 * Provides shared behaviour for an app's entry screens: reopening the login screen, sending a
 * minimal error report after logging the user out, and closing the app from the back button or
 * from a result code of 113. openUserPreferences and onActivityResult use 113 both as a request
 * code and as a result code, so either value arriving here finishes the activity. The
 * ResultReceiver passed as "finisher" lets each screen close the one that opened it.
 */
package com.teldetra.mb.android.ui.activities;

import app.common.ServiceType;
import app.database.OrmDaoProvider;
import app.database.SessionManager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.google.gson.Gson;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.util.AcraReportSender;
import com.teldetra.mb.android.util.RootChecker;
import com.teldetra.mobile.client.CrashReport;

import java.util.Date;

public abstract class BaseFirstPageActivity extends BaseLoginPageActivity {

	protected void openUserPreferences() {
		ApplicationConfig applicationConfig = OrmDaoProvider
				.getInstance(this).getApplicationConfigDao().queryForId(1);
		Intent i = new Intent(BaseFirstPageActivity.this,
				MainLoginActivity.class);
		putPassPhrase(i, AppSession.getInstance().getServerUrl());
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// Lets the login screen close this activity and any activity that started it
		i.putExtra("finisher", new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				Intent intent = new Intent(BaseFirstPageActivity.this,
						RoutingActivity.class);
				setResult(113, intent);
				finish();

				if (getIntent().getExtras() != null
						&& getIntent().getExtras().get("finisher") != null) {
					ResultReceiver r = (ResultReceiver) getIntent().getExtras()
							.get("finisher");
					r.send(113, new Bundle());
				}
			}
		});
		startActivityForResult(i, 113);
		// The activity finishes right after launching, and the flags clear the task, so later
		// closing goes through the "finisher" receiver rather than through this activity's own
		// result.
		finish();
	}

	/**
	 * Logs the session out before building the report, so the user stays logged out even if
	 * sending fails; any exception is only logged.
	 */
	protected void logError(Context ctx, String osLockStatus) {
		try {
			AcraReportSender.disableAcraDialog();
			SessionManager.getInstance().setLoggedIn(this, false);
			SessionManager.getInstance().logout();
			final AcraReportSender reporter2 = new AcraReportSender(ctx);
			CrashReport crashReport = new CrashReport();
			String deviceModel = RootChecker.getInstance().getDeviceName();
			// Device names longer than 80 characters are cut to their first 80, e.g. a
			// 95-character name keeps characters 0 to 79.
			crashReport
					.setDeviceModel(
							deviceModel.length() > 80 ? deviceModel.substring(
									0, 80) : deviceModel);
			crashReport.setOsVersion(Build.VERSION.RELEASE);
			crashReport.setOsLockStatus(osLockStatus);
			crashReport.setPlatform("android");
			crashReport.setStackTrace("error");
			crashReport.setCrashDate(new Date().toString());
			crashReport.setClientVersion(reporter2.getAppVersion());
			// The payload is "0", then the error-log service code, then the report as JSON.
			reporter2.sendReport("0" + ServiceType.ERROR_LOG.getCode()
					+ new Gson().toJson(crashReport));
		} catch (Exception e) {
			Log.e(className, e.getMessage());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 113
				|| resultCode == 113) {
			finish();
			getApplication().onTerminate();
		}
	}

	@Override
	public void onBackPressed() {
		// While a component is active, back only hides its keyboard; otherwise the activity
		// finishes and the process exits.
		if (currentComponent != null) {
			currentComponent.hideKeyboard();
		} else {
			finish();
			System.exit(0);
		}
	}
}
