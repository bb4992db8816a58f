/*
 * Tests the path of a bank reply that arrives as a data SMS. keyExchangeReply makes the app send a
 * key-exchange request by SMS and has a local BankServer answer it. deliver then wraps that answer
 * in SMS-DELIVER PDUs built by pdus and broadcasts them on port 12500. Each test sets the SMS
 * permissions first and then checks for one of three outcomes: KeyExchangeActivity started with
 * the reply, nothing started, or an error dialog shown. The BankServer is stopped in finally, so
 * it stops even when an assertion fails.
 */
package com.teldetra.mb.android.ui.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsManager;
import androidx.fragment.app.FragmentActivity;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.activities.KeyExchangeActivity;
import com.teldetra.mb.android.ui.activities.RoutingActivity;
import com.teldetra.mb.android.ui.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import app.messages.RequestType;
import app.session.MessageFlowManager;
import bankserver.BankServer;

/** The bank's replies come back as data SMS from the SMS centre to port 12500 and drive the message engine. */
@RunWith(RobolectricTestRunner.class)
public class SmsMessageReceiverTest {

	/**
	 * Taken from Robolectric when the test instance is created, so each test works with the
	 * application of its own run.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Each test has a new application: the launcher's receiver of an earlier one is not registered in it. */
	@Before
	public void newProcess() {
		// Clearing the static field lets the RoutingActivity built in keyExchangeReply register
		// its receiver again in the current application.
		ReflectionHelpers.setStaticField(RoutingActivity.class, "smsReceiver", null);
	}

	/** SMS-DELIVER PDUs as the SMS centre hands them to the phone: UCS-2 text in parts, each to port 12500. */
	static Object[] pdus(String from, String text) {
		// 60 UTF-16 characters give 120 octets of body, and with the 12-octet header the user data
		// is 132 octets.
		int perPart = 60;
		// Ceiling division: a 130-character reply gives (130 + 59) / 60 = 3 parts, and an empty
		// text gives 0 parts and an empty array.
		int parts = (text.length() + perPart - 1) / perPart;
		Object[] pdus = new Object[parts];
		for (int i = 0; i < parts; i++) {
			ByteArrayOutputStream pdu = new ByteArrayOutputStream();
			pdu.write(0); // no SMS centre address
			pdu.write(0x44); // SMS-DELIVER with a user data header
			// The address length is the count of digits, written before any padding.
			pdu.write(from.length());
			pdu.write(0x81);
			// Digits are packed in pairs with each pair swapped, and an odd count is padded with
			// F: 09120000000 becomes 09120000000F, and its last pair 0F is written as 0xF0. A
			// character that is not a hex digit makes parseInt throw NumberFormatException.
			String digits = from.length() % 2 == 0 ? from : from + "F";
			for (int d = 0; d < digits.length(); d += 2) {
				pdu.write(Integer.parseInt("" + digits.charAt(d + 1) + digits.charAt(d), 16));
			}
			pdu.write(0); // protocol id
			pdu.write(8); // UCS-2
			pdu.write(new byte[] {0x62, 0x21, 0x41, 0x22, 0x03, 0x00, 0x00}, 0, 7);
			// Each part takes its own slice of the text; the last slice ends at text.length(), so
			// it may be shorter than 60 characters.
			byte[] body = text.substring(i * perPart, Math.min(text.length(), (i + 1) * perPart))
					.getBytes(StandardCharsets.UTF_16BE);
			// The header carries the total part count and this part's 1-based index so the parts
			// can be joined in order; its other octets are the same in every part.
			byte[] header = {11, 0, 3, 7, (byte) parts, (byte) (i + 1), 5, 4, 0x30, (byte) 0xD4, 0, 0};
			// For UCS-2 the user data length counts octets, header included.
			pdu.write(header.length + body.length);
			pdu.write(header, 0, header.length);
			pdu.write(body, 0, body.length);
			pdus[i] = pdu.toByteArray();
		}
		return pdus;
	}

	/**
	 * Sends the PDUs as an ordered broadcast whose URI carries port 12500. It then idles the main
	 * looper so the receiver has run, and any activity start or dialog it causes is recorded,
	 * before the caller asserts.
	 */
	static void deliver(Context context, String from, String text) {
		Intent intent = new Intent(Telephony.Sms.Intents.DATA_SMS_RECEIVED_ACTION, Uri.parse("sms://localhost:12500"));
		intent.putExtra("pdus", pdus(from, text));
		intent.putExtra("format", "3gpp");
		context.sendOrderedBroadcast(intent, null);
		ShadowLooper.idleMainLooper();
	}

	/** The app asks for a key exchange by SMS to the SMS centre; returns the bank's reply to it. */
	private String keyExchangeReply(BankServer bank) throws Exception {
		// a phone with a SIM: its default SMS subscription is 1
		ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
		// the launcher screen registers the receiver for the bank's data SMS
		Robolectric.buildActivity(RoutingActivity.class).create();
		// A set-up FragmentActivity serves as the context for the message engine and the banking
		// service.
		FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MessageFlowManager.getInstance(screen);
		// With sending by SMS switched on, requestKeyExchange goes out as a text SMS that the
		// SmsManager shadow records.
		AppSession.getInstance().setSendingWithSms(true);
		AppSession.getInstance().setServerUrl("device pass phrase");
		MobileBankingService.getInstance(screen).requestKeyExchange("ali");

		// The request must go to the address held by AppSession.getLanguage(), the same address
		// the tests later use as the reply's sender.
		TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals(AppSession.getInstance().getLanguage(), sent.getDestinationAddress());
		// The bank answers the request text for the number 09120000000, which comes back as the
		// fourth comma-separated field checked in the first test.
		return bank.answer(RequestType.KEY_EXCHANGE.getServiceName(), "09120000000", sent.getText());
	}

	@Test
	public void bankReplyBySmsFromTheCentreDrivesTheMessageEngine() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS);
		BankServer bank = new BankServer("stubs/bankserver/bank-server.p12", "bankserver");
		try {
			deliver(app, AppSession.getInstance().getLanguage(), keyExchangeReply(bank));

			Intent next = shadowOf(app).getNextStartedActivity();
			assertEquals(KeyExchangeActivity.class.getName(), next.getComponent().getClassName());
			// The reply reaches KeyExchangeActivity as one comma-separated string extra: field 0
			// must be "0" and field 3 the number given to the bank.
			String[] answer = next.getStringExtra("com.example.android.apis.os.SMS_MESSAGE").split(",");
			assertEquals("0", answer[0]);
			assertEquals("09120000000", answer[3]);
		} finally {
			bank.stop();
		}
	}

	@Test
	public void aReplyFromAnotherNumberThanTheCentreIsIgnored() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS);
		BankServer bank = new BankServer("stubs/bankserver/bank-server.p12", "bankserver");
		try {
			// This is the same reply as in the first test, but from a number other than the one
			// the request went to; no started activity means the receiver dropped it.
			deliver(app, "09121234567", keyExchangeReply(bank));

			assertNull(shadowOf(app).getNextStartedActivity());
		} finally {
			bank.stop();
		}
	}

	@Test
	public void withoutReadSmsPermissionTheReplyIsRefusedWithAnError() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
		// SEND_SMS stays granted, so keyExchangeReply still sends and records the request and only
		// the receiving side lacks READ_SMS.
		shadowOf(app).denyPermissions(Manifest.permission.READ_SMS);
		BankServer bank = new BankServer("stubs/bankserver/bank-server.p12", "bankserver");
		try {
			deliver(app, AppSession.getInstance().getLanguage(), keyExchangeReply(bank));

			// The refusal shows as the latest alert dialog with the app's default error title.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(app.getString(R.string.dialog_default_error_title), shadowOf(dialog).getTitle().toString());
			assertNull(shadowOf(app).getNextStartedActivity());
		} finally {
			bank.stop();
		}
	}
}
