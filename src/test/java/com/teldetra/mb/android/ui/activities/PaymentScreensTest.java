package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.Spinner;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.database.MbDatabaseHelper;
import bankserver.BankFixture;

/** Bill and insurance payment, top-up, auto top-up and cardless withdrawal, each run from its entry against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class})
public class PaymentScreensTest {
	static {
		BankFixture.callbacksOnMainLooper();
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	private ActivityController<HomeTabWidget> menu;
	private HomeTabWidget home;
	private TabHost.TabSpec shown;
	/** A water bill's id (type digit 1, check digit valid). */
	private static final String BILL_ID = "1234567890010";

	@Before
	public void logIn() throws Exception {
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		org.robolectric.shadows.ShadowLog.stream = System.err;
		bank = BankFixture.start(context);
		bank.login();
		RuntimeExceptionDao<ApplicationConfig, Integer> configs = OpenHelperManager.getHelper(context, MbDatabaseHelper.class)
				.getRuntimeExceptionDao(ApplicationConfig.class);
		ApplicationConfig config = configs.queryForId(1);
		config.setFirstLogin(false);
		config.setLogout(false); // as the login screen leaves it
		configs.update(config);
		menu = Robolectric.buildActivity(HomeTabWidget.class).setup();
		home = menu.get();
	}

	@After
	public void stop() {
		bank.stop();
		OpenHelperManager.setHelper(null);
	}

	private <T extends Activity> T screen(Class<T> type) {
		BankFixture.waitFor(() -> {
			TabHost.TabSpec spec = shadowOf((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTabSpec();
			if (spec != null && spec != shown) {
				shown = spec;
				home.getLocalActivityManager().startActivity(spec.getTag(), shadowOf(spec).getContentAsIntent());
			}
			return type.isInstance(home.getLocalActivityManager().getCurrentActivity());
		});
		return type.cast(home.getLocalActivityManager().getCurrentActivity());
	}

	private void tap(String tag) {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
	}

	/** The receipt screen the app opens once the bank's reply is in. */
	private Intent detail() {
		Intent[] done = new Intent[1];
		BankFixture.waitFor(() -> (done[0] = bank.nextStarted(MessageDetailActivity.class)) != null);
		return done[0];
	}

	/** Hands the bank's reply, which the app addresses to a tab of the menu, to the menu. */
	private void deliverReply() {
		Intent[] reply = new Intent[1];
		BankFixture.waitFor(() -> (reply[0] = bank.nextStarted(HomeTabWidget.class)) != null);
		menu.newIntent(reply[0]);
		BankFixture.idle();
	}

	/** Types the second password into the dialog the screen opened, and confirms. */
	private static void confirmWithSecondPassword(int passwordField) {
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(passwordField) != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(passwordField)).setText(BankFixture.PASSWORD);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void billPaidAfterScanningItsBarcode() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		BankFixture.idle();
		System.err.println("HOME " + home.isFinishing() + " " + org.robolectric.util.ReflectionHelpers.getField(home, "tabScrollView") + " attached " + home.getWindow().getDecorView().isAttachedToWindow());
		tap("bill");
		screen(BillActivity.class).findViewById(R.id.billButton).performClick();
		BillPaymentActivity bill = screen(BillPaymentActivity.class);
		bill.findViewById(R.id.bill_scan_button).performClick();
		Intent scan = shadowOf(bill).getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		// the water bill's barcode: bill id, then the payment id (amount 120,000) padded to 13 digits
		shadowOf(bill).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", BILL_ID + "0000012000014"));
		assertEquals(BILL_ID, ((TextView) bill.findViewById(R.id.bill_id_input)).getText().toString());
		((Spinner) bill.findViewById(R.id.bill_type_spinner)).setSelection(1); // the first account, under the prompt
		bill.findViewById(R.id.bill_pay_button).performClick();
		BankFixture.idle();
		System.err.println("ERR " + ((TextView) bill.findViewById(R.id.bill_id_input)).getError() + " / " + ((TextView) bill.findViewById(R.id.bill_payment_id_input)).getError()
			+ " / " + ((TextView) bill.findViewById(R.id.bill_payment_id_input)).getText() + " dlg " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage() + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle() + ((Spinner) bill.findViewById(R.id.bill_type_spinner)).getSelectedItem() + " sp " + ((Spinner) bill.findViewById(R.id.bill_type_spinner)).getCount());
		confirmWithSecondPassword(R.id.bill_second_password);
		assertNotNull(detail());
		assertEquals(BankFixture.BALANCE - 120000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
	}
}
