/*
 * Sends the user to a fresh login screen and ends the session whenever a broadcast arrives, after
 * showing a toast.
 */
package com.teldetra.mb.android.ui.receivers;

import app.database.SessionManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.teldetra.mb.android.ui.activities.MainLoginActivity;

public class AppUpdateReceiver extends BroadcastReceiver {

	private void openLoginActivity(Context context) {
		Intent intent = new Intent(context, MainLoginActivity.class);
		// NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TASK removes
		// the old activities so the login screen is the only one left.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, "app is instaaaaaled", Toast.LENGTH_LONG).show();
		openLoginActivity(context);
		SessionManager.getInstance().setLoggedIn(context, false);
		SessionManager.getInstance().logout();
	}
}
