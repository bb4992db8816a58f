/*
 * Drives three flows end to end through the logged-in tab widget and the bank server that
 * BankFixture runs: the personal finance sign-on, the contact page's support list, and the update
 * prompt a newer base version triggers at login. Each test starts a fresh fixture in logIn and
 * tears it down in stop, so no server or database state carries over between tests. Screens are
 * reached through the tab host's LocalActivityManager and awaited with BankFixture.waitFor.
 * Outcomes are read from the server's counters, from dialogs via ShadowDialog, and from the
 * intents Robolectric records as started.
 */
package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.util.ActivityRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import bankserver.BankFixture;

/**
 * The personal finance sign-on (registry key "pfm"), the contact page's support list (tab
 * "contactUs") and the app update the tab menu's update check opens, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class})
public class PfmContactUpdateTest {
	static {
		// Runs once when the class loads, before any test's fixture is started.
		BankFixture.callbacksOnMainLooper();
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	private HomeTabWidget home;

	@Before
	public void logIn() throws Exception {
		// The shadow clock is moved forward before the fixture starts, so whatever the login
		// records is stamped after that step.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		bank = BankFixture.start(context);
		// Every test drives its screens through this widget's LocalActivityManager, and
		// loggedInAgain replaces it.
		home = bank.activatedAndLoggedIn();
	}

	@After
	public void stop() {
		// The server is stopped before ORMLite's shared helper is cleared, so the next test's
		// fixture opens its own helper.
		bank.stop();
		OpenHelperManager.setHelper(null);
	}

	/** The screen the tab menu shows, once it is of the given class (the selected tab's intent started as TabHost does). */
	private <T extends Activity> T screen(Class<T> type) {
		// Polls until the embedded manager's current activity has the requested class; the cast on
		// the next line then cannot fail.
		BankFixture.waitFor(() -> type.isInstance(home.getLocalActivityManager().getCurrentActivity()));
		return type.cast(home.getLocalActivityManager().getCurrentActivity());
	}

	/** Whether the app shows a dialog with the bank's answer (not the one that waits for it). */
	private static boolean answered() {
		Dialog shown = ShadowDialog.getLatestDialog();
		// ProgressDialog is a subclass of AlertDialog, so it has to be excluded explicitly;
		// isShowing also rejects a dialog that was already dismissed.
		return shown instanceof AlertDialog && !(shown instanceof ProgressDialog) && shown.isShowing();
	}

	@Test
	public void pfmSignOnGetsATokenFromTheBankAndClosesOnTheMessage() {
		// no tab strip holds "pfm": its registered screen is started as a tab, as the menu starts one
		home.getLocalActivityManager().startActivity("pfm",
				new Intent(context, ActivityRegistry.getInstance(context).getActivityClass("pfm")));
		// startActivity on the local manager makes the started screen current at once, so it can
		// be read straight back.
		Activity pfm = home.getLocalActivityManager().getCurrentActivity();
		assertTrue(pfm instanceof PfmActivity);
		BankFixture.waitFor(PfmContactUpdateTest::answered);
		// Exactly one token was issued, so the sign-on asked the bank once and did not retry.
		assertEquals(1, bank.server().pfm.issued());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the click's queued work run before the screen's finishing state is checked.
		BankFixture.idle();
		assertTrue(pfm.isFinishing());
	}

	@Test
	public void contactPageListsTheSupportEntriesAndDialsTheBank() {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("contactUs");
		ContactUsActivity contact = screen(ContactUsActivity.class);
		ListView list = contact.findViewById(R.id.support_menu_list);
		// The support list has five rows; positions 0, 1 and 2 are help, phone and e-mail as
		// exercised below.
		assertEquals(5, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		assertNotNull(bank.nextStarted(HelpPageActivity.class));
		shadowOf(list).performItemClick(1);
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The app starts a chooser, and the actual dial intent travels inside it as EXTRA_INTENT.
		Intent dial = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("tel:" + contact.getString(R.string.contact_us_number_text), dial.getDataString());
		// the e-mail, once its notice is confirmed, goes to the phone's mail app and names the app's version
		ResolveInfo mailApp = new ResolveInfo();
		// Robolectric's package manager resolves nothing by default, so a mail app is registered
		// for the SENDTO mailto intent the e-mail row resolves.
		mailApp.activityInfo = new ActivityInfo();
		mailApp.activityInfo.packageName = "mail";
		mailApp.activityInfo.name = "mail.Compose";
		shadowOf(contact.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto:" + contact.getString(R.string.support_email_title))), mailApp);
		// Tapping the e-mail row first opens a notice dialog; only its positive button leads on to
		// the mail app.
		shadowOf(list).performItemClick(2);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		BankFixture.idle();
		Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("App version 2.6.4 - "));
	}

	@Test
	public void updateCheckOpensTheUpdatePageOnceWhoseUpdateOpensTheBrowserAndLaterGoesOn() {
		// The first login's answer named no newer version, so no update page was started.
		assertNull(bank.nextStarted(AppUpdateActivity.class));
		// the bank's base version, which the next login's answer names, is a newer one
		bank.server().setBaseVersion("9.9");
		home = bank.loggedInAgain(home);
		Intent started = bank.nextStarted(AppUpdateActivity.class);
		assertNotNull(started);
		// The update page is built from the intent the login started, so it sees exactly the
		// extras that intent carries.
		AppUpdateActivity update = Robolectric.buildActivity(AppUpdateActivity.class, started).setup().get();
		assertTrue(((TextView) update.findViewById(R.id.app_passphrase_text)).getText().toString().startsWith("Latest version 9"));
		// under Update the page offers Later; a tap on the blank page below them closes nothing
		List<String> shown = BankFixture.shown(update);
		// Only the last two shown texts are compared, so anything above them on the page does not
		// affect the check.
		assertEquals(Arrays.asList(update.getString(R.string.label_update), "Later"), shown.subList(shown.size() - 2, shown.size()));
		// A tap on the content root hits the empty area below the buttons, and the page must stay
		// open.
		BankFixture.tap(update.findViewById(android.R.id.content));
		assertFalse(update.isFinishing());
		BankFixture.tap(update.findViewById(R.id.app_update_button));
		// The Update button starts an ACTION_VIEW intent that carries a URI.
		Intent browser = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertNotNull(browser.getData());
		BankFixture.tapText(update, "Later");
		assertTrue(update.isFinishing());
		// the page noted the day: the next login within ten days asks no more
		home = bank.loggedInAgain(home);
		assertNull(bank.nextStarted(AppUpdateActivity.class));
	}
}
