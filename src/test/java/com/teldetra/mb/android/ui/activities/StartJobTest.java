package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mobile.client.AuthenticationRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.database.OrmDaoProvider;
import app.database.SessionManager;
import bankserver.BankFixture;

/**
 * The classic app's start from the launcher on a fresh install, against the bank stand-in on the port the app's
 * settings name: the mode page, the user name (KeyExchangeActivity), online activation, the login, the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
        ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class,
        StartJobTest.PlatformTabSpec.class})
public class StartJobTest {
    /** The platform's own TabHost: Robolectric's stand-in tells the listener of a tab already selected and keeps cleared tabs. */
    @Implements(TabHost.class)
    public static class PlatformTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    // With no @Implementation methods, every TabSpec call runs the real code.
    @Implements(TabHost.TabSpec.class)
    public static class PlatformTabSpec {
    }

    static {
        // Runs once when the class loads, before any test's @Before.
        BankFixture.callbacksOnMainLooper();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private BankFixture bank;
    // The activity a test is checking; assertFullMenu reads it, so each test sets it before
    // calling that.
    private Activity top;

    @Before
    public void genuinePhoneAndBank() throws Exception {
        // a genuine phone: a ready SIM with its serial and number, the permissions granted, the app signed,
        // and up for a while (buttons take no listener within 2 s of boot)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        // The SIM, line number and device id below are fixed test values.
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimSerialNumber("8998101234567890123");
        shadowOf(telephony).setLine1Number("09121234567");
        shadowOf(telephony).setDeviceId("356938035643809");
        // Overwrites the package's signatures with a single fixed one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] { new Signature("3082010a0282010100c3") };
        // Advances the main looper's clock a minute, well past the 2 s after boot the comment
        // above names.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // a fresh process: no session of an earlier test
        java.lang.reflect.Field session = AppSession.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        // the bank stand-in on loopback, the app's settings (config row 1) pointing at it
        bank = BankFixture.start(app);
    }

    /** The database helper is kept for the process; each test has its own files, so it starts without one. */
    @After
    public void stopBankAndForgetHelper() {
        // The bank is stopped first, and the helper is dropped so the next test opens its own.
        bank.stop();
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void freshInstallActivatesLogsInAndOpensTheMainMenu() throws Exception {
        // Returns the main menu activity after activation and the first login.
        top = bank.activatedAndLoggedIn();
        // the bank's accounts are in the session; the first password change done, the full menu
        List<String> accounts = new ArrayList<>();
        // Accounts are compared by channel, in the order loadAccounts returns them.
        for (AuthenticationRequest account : SessionManager.getInstance().loadAccounts(app)) {
            accounts.add(account.getChannel());
        }
        // Both accounts, in this order, must have come from the bank's replies.
        assertEquals(List.of(BankFixture.ACCOUNT, BankFixture.ACCOUNT2), accounts);
        assertFullMenu();

        // logging out returns to the login page, where the new password opens the full menu
        ((HomeTabWidget) top).logoutAndExit();
        bank.follow(MainLoginActivity.class);
        // Logging out sets the logout flag on config row 1.
        assertTrue(OrmDaoProvider.getInstance(app).getApplicationConfigDao().queryForId(1).isLogout());
        // The new password must work, since the first login changed it.
        bank.logIn(BankFixture.NEW_PASSWORD);
        top = bank.follow(HomeTabWidget.class);
        assertFullMenu();
    }

    private void assertFullMenu() {
        TabHost tabs = top.findViewById(android.R.id.tabhost);
        // 13 tabs is the full menu.
        assertEquals(13, tabs.getTabWidget().getTabCount());
        // The menu opens on the account list tab.
        assertEquals("accountList", tabs.getCurrentTabTag());
        // The first-login flag is cleared once the password change is done.
        assertFalse(OrmDaoProvider.getInstance(app).getApplicationConfigDao().queryForId(1).isFirstLogin());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        top = bank.activatedPhone();
        bank.logIn("guess");
        // the bank's refusal: the page says so, the login form asks again for the password (the user name is the
        // one activation kept), and the main menu does not open
        EditText password = top.findViewById(R.id.txt_password);
        // Waits until the field is cleared and the latest dialog is showing with the app's default
        // error title; all three must hold at once.
        waitFor(() -> password.getText().length() == 0 && ShadowDialog.getLatestDialog().isShowing() && app.getString(
                R.string.dialog_default_error_title).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // The user name field stays hidden because activation already kept the name.
        assertEquals(View.GONE, top.findViewById(R.id.txt_username).getVisibility());
        // No activity was started, so the main menu did not open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(OrmDaoProvider.getInstance(app).getApplicationConfigDao().queryForId(1).isLogout());
        // A refused login leaves no user name in the session.
        assertNull(SessionManager.getInstance().getUserName());
    }

    @Test
    public void selectionScreenOpensTheNewAppAndTheClassicPages() {
        // setup runs create, start, postCreate, resume and makes the window visible, so the
        // buttons can be tapped.
        top = Robolectric.buildActivity(EvdazaBankAppsSelectionActivity.class).setup().get();
        assertTrue(BankFixture.shown(top).contains("Open mobile bank"));
        BankFixture.tapText(top, app.getString(R.string.evdaza_bank_selection_evdaza_plus));
        // Only the start request is checked; the new app's splash activity is not built.
        assertEquals(com.evdaza.bank.view.ui.activity.SplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        BankFixture.tapText(top, app.getString(R.string.evdaza_bank_selection_irbank));
        // The classic choice opens PageActivity, which then leads to the login page.
        bank.follow(PageActivity.class);
        // the classic pages begin at the login page
        bank.follow(MainLoginActivity.class);
    }

    /** Runs the main looper until the condition holds; the bank's replies arrive from OkHttp's threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 20 s wall-clock limit; each round idles 20 ms of looper time and sleeps 20 ms, so
        // there are at most about 1000 rounds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // Fails the test once the deadline passes with the condition still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives OkHttp's threads time to post their replies to the looper.
            Thread.sleep(20);
        }
    }

    // Depth-first, parents before children, collects the text of every shown TextView with
    // non-empty text, EditText and Button included, and returns the same list it was given.
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
