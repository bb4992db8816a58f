/*
 * Runs the app's start-up and login device checks on a simulated phone. genuinePhone sets release
 * build properties, clears the debuggable flag, stores the user name "ali" and drops three static
 * singletons so each test begins like a fresh process. Each test then changes one thing (test-keys
 * tags, the debuggable flag, a large screen, a stored error count). It reads the outcome from what
 * the code leaves behind: a cleared user name, a dialog title, a finishing screen or the next
 * started activity. Idling the looper for a number of seconds also runs work posted with a delay,
 * such as dialogs that appear late.
 */
package com.teldetra.mb.android.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.activities.AccountListActivity;
import com.teldetra.mb.android.ui.activities.ActivationModeActivity;
import com.teldetra.mb.android.ui.activities.InvalidDevicePageActivity;
import com.teldetra.mb.android.ui.activities.RoutingActivity;
import com.teldetra.mb.android.util.AppCounterStoreC;
import com.teldetra.mb.android.util.FingerprintAuthHelper;
import com.teldetra.mb.android.util.FingerprintState;
import com.teldetra.mb.android.util.RootStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.database.SessionManager;
import bankserver.BankFixture;

/** The old app's shared dialogs and its device checks, as the app's start and login run them. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = bankserver.BankFixture.PhoneWithoutSu.class)
public class UiSupportTest {
	static {
		// Runs once when the class loads, before any test method.
		BankFixture.callbacksOnMainLooper();
	}

	private final Application app = RuntimeEnvironment.getApplication();

	/** A retail phone: release-signed build of a real maker, app installed from a release package. */
	@Before
	public void genuinePhone() {
		// Tags and fingerprint together describe a release build; testKeysBuildIsRefusedAtLogin
		// changes only the tags.
		ShadowBuild.setTags("release-keys");
		ShadowBuild.setBrand("samsung");
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setDevice("a52q");
		ShadowBuild.setModel("SM-A525F");
		ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXU4CWB1:user/release-keys");
		// Only the debuggable bit is cleared, leaving the other flags; debuggableInstallIsRefused
		// sets it again.
		app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		// The stored user name is the observable result: refusals below clear it to null, while
		// passing checks leave "ali".
		SessionManager.getInstance().setUserName("ali");
		// a new process: the launcher's receiver, the registry (which runs the tamper check) and its store are made again
		ReflectionHelpers.setStaticField(RoutingActivity.class, "smsReceiver", null);
		ReflectionHelpers.setStaticField(ActivityRegistry.class, "instance", null);
		ReflectionHelpers.setStaticField(AppCounterStoreC.class, "instance", null);
	}

	@Test
	public void errorDialogAskedFromAWorkerThreadShowsOnTheMainThread() throws Exception {
		FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The dialog is asked for off the main thread; join makes sure the request was made before
		// idling, and only the idle runs the posted show.
		Thread worker = new Thread(() -> DialogManager.getInstance().showErrorDialog(screen, null));
		worker.start();
		worker.join();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// A null message still gives the default error title.
		assertEquals(screen.getString(R.string.dialog_default_error_title), shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void genuinePhonePassesTheRootEmulatorAndIntegrityChecksOfTheLogin() {
		// Both calls run as the login runs them; on this phone nothing is refused, so the user
		// name survives.
		FingerprintState.getInstance().init(app, true);
		new FingerprintAuthHelper(app);
		assertFalse(RootDetector.getInstance().getSecurityStatus(app).isRooted());
		assertEquals("ali", SessionManager.getInstance().getUserName());
	}

	@Test
	public void testKeysBuildIsRefusedAtLogin() {
		ShadowBuild.setTags("test-keys");
		RootStatus status = RootDetector.getInstance().getSecurityStatus(app);
		assertTrue(status.isRooted());
		// A test-keys build reports rooted with status "-Sml"; the tags are read at call time, so
		// changing them after setUp is enough.
		assertEquals("-Sml", status.getStatus());
		FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FingerprintState.getInstance().init(screen, true);
		assertNull(SessionManager.getInstance().getUserName());
		// The error dialog shows only after a delay, which seven seconds of idling reaches.
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.error_report_main_title), shadowOf(dialog).getTitle().toString());
		// The tap's follow-up runs on the next idle, after which the screen is finishing.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void debuggableInstallIsRefused() {
		app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		// With FLAG_DEBUGGABLE set the status is "-Debug", and building FingerprintAuthHelper then
		// clears the stored user.
		assertEquals("-Debug", RootDetector.getInstance().getSecurityStatus(app).getStatus());
		new FingerprintAuthHelper(app);
		assertNull(SessionManager.getInstance().getUserName());
	}

	@Test
	public void genuinePhoneStartsThroughTheLauncher() {
		// setup runs create through resume, and ten seconds of idling lets the launcher's delayed
		// routing start the next activity.
		Robolectric.buildActivity(RoutingActivity.class).setup();
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(ActivationModeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("ali", SessionManager.getInstance().getUserName());
		// No dialog of any kind appeared during a genuine start.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletStartsOnTheInvalidDevicePageWhoseLaterGoesOnToTheModePage() {
		// The "large" qualifier gives a tablet-sized screen, which the launcher routes to the
		// invalid device page.
		Robolectric.buildActivity(RoutingActivity.class).setup();
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(InvalidDevicePageActivity.class.getName(), next.getComponent().getClassName());
		// The page is built from the launcher's own intent, so it gets whatever extras the
		// launcher put in.
		InvalidDevicePageActivity page = Robolectric.buildActivity(InvalidDevicePageActivity.class, next).setup().get();
		assertEquals(Arrays.asList(app.getString(R.string.app_name), app.getString(R.string.register),
				app.getString(R.string.participate_at_other_times)), BankFixture.shown(page));
		// The texts are listed in screen order: app name, register, then the later option, which
		// is tapped here.
		BankFixture.tapText(page, app.getString(R.string.participate_at_other_times));
		// the launcher again, told the customer chose to go on: past the screen-size check, to the mode page
		Robolectric.buildActivity(RoutingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(ActivationModeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tamperCountStopsTheAppAtStart() {
		// An error count of 2 is written under key_error before the launcher starts; the counter
		// store, made again after setUp cleared its singleton, starts from this value.
		app.getSharedPreferences("counter_store_c", Context.MODE_PRIVATE).edit().putInt(app.getString(R.string.key_error), 2).commit();
		RoutingActivity screen = Robolectric.buildActivity(RoutingActivity.class).setup().get();
		assertNull(SessionManager.getInstance().getUserName());
		// Eight seconds bring up the system error dialog; five more let the screen finish without
		// any tap.
		ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.message_system_error_title), shadowOf(dialog).getTitle().toString());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void accountListShowsTheAccountsOfTheLogin() throws Exception {
		// The fixture's bank is stopped in finally whatever the assertions do.
		BankFixture bank = BankFixture.start(app);
		try {
			bank.login();
			AccountListActivity screen = Robolectric.buildActivity(AccountListActivity.class).setup().get();
			ListView list = screen.findViewById(R.id.accounts_list);
			// The login yields two accounts; row 1, the second, is inflated fresh because
			// convertView is null.
			assertEquals(2, list.getAdapter().getCount());
			View row = list.getAdapter().getView(1, null, list);
			assertTrue(((TextView) row.findViewById(R.id.account_item_number)).getText().toString().endsWith(BankFixture.ACCOUNT2));
			// The balance must match formatAmount exactly, unit included.
			assertEquals(NumberFormatter.formatAmount(app, BankFixture.BALANCE2),
					((TextView) row.findViewById(R.id.account_item_balance)).getText().toString());
		} finally {
			bank.stop();
		}
	}
}
