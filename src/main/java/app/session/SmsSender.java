/*
 * Sends a text message through the default SmsManager, splitting it into parts when needed. It
 * first consults DeviceInfo and refuses only when a second device id exists and neither SIM is
 * ready. In that case it shows an error and dismisses the progress dialog.
 */
package app.session;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.util.DialogManager;

import java.util.ArrayList;

public class SmsSender {

	private static SmsSender	instance;
	private Context				context;

	public static final String	SMS_SENT_ACTION	= "com.teldetra.mb.android.SMS_SENT_ACTION";

	private SmsSender(final Context context) {
		this.context = context;
	}

	/**
	 * The context from the first call is kept for all later calls.
	 */
	public static SmsSender getInstance(final Context context) {
		if (instance == null) {
			instance = new SmsSender(context);
		}
		return instance;
	}

	public void sendSms(final String text, final String destinationNumber) {
		DeviceInfo deviceInfo = DeviceInfo.getInstance(this.context);
		boolean simReady = deviceInfo.isSimReady();
		boolean secondSimReady = deviceInfo.isSecondSimReady();

		// A device with no second id always proceeds to send, whatever its SIM state.
		if (deviceInfo.hasSecondDeviceId() && !simReady && !secondSimReady) {
			DialogManager.getInstance().showMessageDialog(this.context, this.context.getResources().getString(R.string.err_sim_card_not_ready));
			DialogManager.getInstance().dismissProgressDialog();

		} else {
			// Send SMS
			SmsManager smsManager = SmsManager.getDefault();
			ArrayList<String> parts = smsManager.divideMessage(text);
			if (parts.size() > 1) {
				PendingIntent pendingIntent;
				ArrayList<PendingIntent> pendingIntents = new ArrayList<PendingIntent>();
				for (int i = 0; i < parts.size(); i++) {
					// Equal intents with request code 0 resolve to the same PendingIntent, so
					// every part reports through one SMS_SENT_ACTION broadcast.
					pendingIntent = PendingIntent.getBroadcast(this.context, 0, new Intent(SMS_SENT_ACTION), 0);
					pendingIntents.add(pendingIntent);
				}
				smsManager.sendMultipartTextMessage(destinationNumber, null, parts, pendingIntents, null);
			} else {
				smsManager.sendTextMessage(destinationNumber, null, parts.get(0), PendingIntent.getBroadcast(this.context, 0, new Intent(SMS_SENT_ACTION), 0), null);
			}
		}
	}
}
