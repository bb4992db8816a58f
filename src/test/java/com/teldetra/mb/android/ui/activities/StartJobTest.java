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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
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

    @Implements(TabHost.TabSpec.class)
    public static class PlatformTabSpec {
    }

    static {
        BankFixture.callbacksOnMainLooper();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private BankFixture bank;
    private ActivityController<? extends Activity> controller;
    private Activity top;

    @Before
    public void genuinePhoneAndBank() throws Exception {
        // a genuine phone: a ready SIM with its serial and number, the permissions granted, the app signed,
        // and up for a while (buttons take no listener within 2 s of boot)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimSerialNumber("8998101234567890123");
        shadowOf(telephony).setLine1Number("09121234567");
        shadowOf(telephony).setDeviceId("356938035643809");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] { new Signature("3082010a0282010100c3") };
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // a fresh process: no SMS receiver left registered by an earlier start, no session of an earlier test
        RoutingActivity.smsReceiver = null;
        java.lang.reflect.Field session = AppSession.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        // the bank stand-in on loopback, the app's settings (config row 1) pointing at it
        bank = BankFixture.start(app);
    }

    /** The database helper is kept for the process; each test has its own files, so it starts without one. */
    @After
    public void stopBankAndForgetHelper() {
        bank.stop();
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void freshInstallActivatesLogsInAndOpensTheMainMenu() throws Exception {
        activateAndOpenLogin();
        logIn(BankFixture.PASSWORD);
        assertEquals(HomeTabWidget.class, followReply().getClass());
        // first login: the menu holds the first password change; the bank's accounts are in the session
        TabHost tabs = top.findViewById(android.R.id.tabhost);
        assertEquals("firstPasswordModification", tabs.getCurrentTabTag());
        List<String> accounts = new ArrayList<>();
        for (AuthenticationRequest account : SessionManager.getInstance().loadAccounts(app)) {
            accounts.add(account.getChannel());
        }
        assertEquals(List.of(BankFixture.ACCOUNT, BankFixture.ACCOUNT2), accounts);

        // the first password change: the bank's tracking number confirmed, the full menu opens
        Activity change = ((HomeTabWidget) top).getLocalActivityManager().getCurrentActivity();
        ((EditText) change.findViewById(R.id.old_password)).setText(BankFixture.PASSWORD);
        ((EditText) change.findViewById(R.id.first_login_password)).setText("newSecret9");
        ((EditText) change.findViewById(R.id.first_login_password_confirm)).setText("newSecret9");
        change.findViewById(R.id.first_login_ok_button).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && app.getString(2131887030).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFullMenu();

        // logging out returns to the login page, where the new password opens the full menu
        ((HomeTabWidget) top).logoutAndExit();
        assertEquals(MainLoginActivity.class, follow().getClass());
        assertTrue(OrmDaoProvider.getInstance(app).getApplicationConfigDao().queryForId(1).isLogout());
        logIn("newSecret9");
        assertEquals(HomeTabWidget.class, followReply().getClass());
        assertFullMenu();
    }

    private void assertFullMenu() {
        TabHost tabs = top.findViewById(android.R.id.tabhost);
        assertEquals(13, tabs.getTabWidget().getTabCount());
        assertEquals("accountList", tabs.getCurrentTabTag());
        assertFalse(OrmDaoProvider.getInstance(app).getApplicationConfigDao().queryForId(1).isFirstLogin());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        activateAndOpenLogin();
        logIn("guess");
        // the bank's refusal: the page says so, the login form asks again with its fields emptied, and the
        // main menu does not open
        EditText password = top.findViewById(R.id.txt_password);
        waitFor(() -> password.getText().length() == 0 && ShadowDialog.getLatestDialog().isShowing() && app.getString(
                R.string.dialog_default_error_title).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals("", ((EditText) top.findViewById(R.id.txt_username)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(OrmDaoProvider.getInstance(app).getApplicationConfigDao().queryForId(1).isLogout());
        assertNull(SessionManager.getInstance().getUserName());
    }

    @Test
    public void selectionScreenOpensTheNewAppAndTheClassicPages() {
        top = Robolectric.buildActivity(EvdazaBankAppsSelectionActivity.class).setup().get();
        clickItem(R.id.evdaza_items_recycler_view, app.getString(R.string.evdaza_bank_selection_evdaza_plus));
        assertEquals(com.evdaza.bank.view.ui.activity.SplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        clickItem(R.id.evdaza_items_recycler_view, app.getString(R.string.evdaza_bank_selection_irbank));
        assertEquals(PageActivity.class, follow().getClass());
        // the classic pages begin at the login page
        assertEquals(MainLoginActivity.class, follow().getClass());
    }

    /** From the launcher: the mode page, the user name, online activation, the mode page again, the login page. */
    private void activateAndOpenLogin() throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        top = Robolectric.buildActivity(RoutingActivity.class, launch).setup().get();
        assertEquals(ActivationModeActivity.class, follow().getClass());
        clickItem(R.id.activation_mode_list, null);
        assertEquals(KeyExchangeActivity.class, follow().getClass());
        // the page shows the one field it sends, the user name
        assertFalse(top.findViewById(R.id.txt_username).isShown() || top.findViewById(R.id.txt_password).isShown());
        ((EditText) top.findViewById(R.id.editTextUsernameInputKeyExchange)).setText(BankFixture.USER);
        click(R.id.buttonKeyExchangeSubmitRequest);
        assertEquals(ActivationActivity.class, follow().getClass());
        click(R.id.activation_submit_button);
        followReply();
        assertEquals(ActivationModeActivity.class, follow().getClass());
        clickItem(R.id.activation_mode_list, null);
        assertEquals(MainLoginActivity.class, follow().getClass());
    }

    private void logIn(String password) {
        ((EditText) top.findViewById(R.id.txt_username)).setText(BankFixture.USER);
        ((EditText) top.findViewById(R.id.txt_password)).setText(password);
        click(R.id.login_button);
    }

    /**
     * Does what Android does with the screen the app started last: a single-top intent for the screen on top
     * goes to its onNewIntent, any other opens its screen.
     */
    private Activity follow() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(top.getClass().getSimpleName() + " started nothing", intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                && top.getClass().getName().equals(intent.getComponent().getClassName())) {
            controller.newIntent(intent);
        } else {
            try {
                controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            top = controller.get();
        }
        return top;
    }

    /** Waits for the bank's reply to start its screen, then follows it. */
    private Activity followReply() throws InterruptedException {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return follow();
    }

    private void click(int id) {
        top.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button of the list row that shows the given text (null: the mode page's standard mode). */
    private void clickItem(int listId, String label) {
        RecyclerView list = top.findViewById(listId);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            View row = list.getLayoutManager().findViewByPosition(position);
            View button = label == null ? (position == 1 ? row.findViewById(R.id.item_mode_selection_action_button) : null)
                    : findText(row, label);
            if (button != null) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds; the bank's replies arrive from OkHttp's threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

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
