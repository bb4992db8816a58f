package com.teldetra.mb.android.ui.receivers;

import app.session.MessageFlowManager;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;

public class SmsMessageReceiver extends BroadcastReceiver {

	private static final String TAG = "SmsMessageReceiver";

	private void showErrorMessage(Context context) {
		DialogManager.getInstance().showErrorDialog(context, context.getResources().getString(R.string.error_header_err_0101_text));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
			showErrorMessage(context);
		} else {
			try {
				handleSms(context, intent);
			} catch (SecurityException e) {
				showErrorMessage(context);
				Log.d(TAG, "Read sms message security exception: " + e.getMessage(), e);
			}
		}

	}

	private void handleSms(Context context, Intent intent) {
		if (intent.getData() != null) {
			if (intent.getData().toString().equals("sms://localhost:12500")) {
				// Aborting here, before the extras check, keeps lower-priority receivers of an
				// ordered broadcast from getting a matching message even when it has no extras.
				abortBroadcast();

				Bundle bundle = intent.getExtras();
				if (bundle == null) {
					return;
				}

				Object[] data = (Object[]) bundle.get("pdus");
				SmsMessage messages[] = new SmsMessage[data.length];

				for (int i = 0; i < data.length; i++) {
					messages[i] = SmsMessage.createFromPdu((byte[]) data[i]);
				}

				// The first part supplies the sender address and the replace flag for the whole
				// message.
				SmsMessage msg = messages[0];
				String messageBody;
				// if sms is longer than one page
				if (messages.length == 1 || msg.isReplace()) {
					messageBody = msg.getDisplayMessageBody();
				} else {
					StringBuilder body = new StringBuilder();
					for (SmsMessage message : messages) {
						body.append(message.getMessageBody());
					}
					messageBody = body.toString();
				}

				String language = AppSession.getInstance().getLanguage();
				String originator = msg.getOriginatingAddress();
				if (originator != null && originator.length() > 0) {
					// Case is ignored, so sender "EN" matches language "en".
					if (originator.equalsIgnoreCase(language)) {
						abortBroadcast();
						MessageFlowManager.getInstance(context).setSessionToken(messageBody);
					}
				}
			}
		}
	}
}
