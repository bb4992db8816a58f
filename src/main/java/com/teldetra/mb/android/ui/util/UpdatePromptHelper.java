/*
 * Tracks whether the user has confirmed the update prompt. The confirmation lives in
 * SessionManager's session settings, while a separate notification log status is stored as an int
 * in the default shared preferences. showUpdateDialog inflates the prompt layout; on confirm it
 * marks the session CONFIRMED_AND_UPDATED and notifies the calling context if that context
 * implements UpdateConfirmedListener.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import app.database.SessionManager;

import com.teldetra.mb.android.R;
import com.teldetra.mobile.common.ConfirmationStatus;

public class UpdatePromptHelper {
	private Context context;
	public static UpdatePromptHelper instance;

	public UpdatePromptHelper(Context context) {
		this.context = context;
	}

	/**
	 * The first context passed is kept for the process lifetime; later calls return that instance
	 * and ignore their argument.
	 */
	public static UpdatePromptHelper getInstance(Context context) {
		if(instance==null){
			instance = new UpdatePromptHelper(context);
		}
		return instance;
	}

	public void setLogStatus(int status) {

		SharedPreferences preference = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = preference.edit();
		edit.putInt("NotificationMessageLogStatus", status);
		edit.apply();
	}

	public boolean hasPendingUpdate() {

		// Null session settings count as no pending update; any value other than
		// CONFIRMED_AND_UPDATED counts as pending.
		return (SessionManager.getInstance().getSessionSettings() != null
				&& SessionManager.getInstance().getSessionSettings().getValue() != ConfirmationStatus.CONFIRMED_AND_UPDATED
				.getValue());

	}

	public ConfirmationStatus getLogStatus() {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);

		// If nothing has been stored yet, the UNKNOWN value is returned.
		return ConfirmationStatus.fromValue(preferences.getInt(
				"NotificationMessageLogStatus",
				ConfirmationStatus.UNKNOWN.getValue()));
	}

	public void showUpdateDialog(final Context context) {
		Resources r = context.getResources();
		String title = r.getString(R.string.TRTitle);
		String detailedText = r.getString(R.string.TRLine1) + "\n\n"
				+ r.getString(R.string.TRLine2);
		String message = r.getString(R.string.TRLine3);
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The session is marked confirmed before onUpdateConfirmed runs, and the dialog is
				// dismissed last.
				SessionManager
						.getInstance()
						.setSessionSettings(
								ConfirmationStatus.CONFIRMED_AND_UPDATED);
				if (context instanceof UpdateConfirmedListener) {
					((UpdateConfirmedListener) context).onUpdateConfirmed();
				}
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View updateContentView = inflater.inflate(R.layout.rule_prompt_content,
				null);
		DialogManager.getInstance().showViewDialog(context, updateContentView,
				message, null, listener, null, false);

	}

	/**
	 * Implemented by the context passed to showUpdateDialog, which is then told once the user
	 * confirms.
	 */
	public interface UpdateConfirmedListener {
		public void onUpdateConfirmed();
	}

}
