/*
 * Robolectric tests that drive the app-lock PIN, the login PIN and the transfer confirm dialogs
 * through real screens. Each dialog is found by its fragment tag, and digits are typed by clicking
 * the matching keys on its PinLockView keypad. The app-lock tests need no bank: they write the
 * lock mode and a PIN encrypted under the device key into the default preferences, then build the
 * screen. The bank tests start a BankFixture, sign in, act on screens, wait for the fixture
 * server's PINs or balances to change, and stop the bank in a finally block. After each click the
 * main looper is idled so posted work runs before the next lookup.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.database.SessionManager;
import com.andrognito.pinlockview.PinLockView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.activities.EmbOtherServicesActivity;
import com.teldetra.mb.android.ui.activities.EmbPasswordModificationActivity;
import com.teldetra.mb.android.ui.activities.EmbQuickXferActivity;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.activities.MainLoginActivity;
import com.teldetra.mb.android.ui.activities.ShadowLocalActivityManager;
import com.teldetra.mb.android.ui.activities.StartJobTest;
import com.teldetra.mb.android.ui.activities.UserPreferencesActivity;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.util.TransactionLogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import bankserver.BankFixture;
import crypto.CipherUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The lock, PIN and confirm dialogs, each opened from the screen that shows it: the settings screen, the service
 * menu's lock and the bank's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
        ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class})
public class LoginDialogsTest {
    static {
        // Called once when the class loads, before any test builds a screen.
        BankFixture.callbacksOnMainLooper();
    }

    private Context context;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // The app-lock tests write the lock mode and "PinBasedAppLock" here, and read
        // "PinBasedAppLock" back to check what the dialogs stored.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The database helper is kept for the process; each test has its own files, so it starts without one. */
    @After
    public void forgetHelper() {
        OpenHelperManager.setHelper(null);
    }

    /** The service menu of a signed-in user, its lock set to a PIN as the settings store it. */
    private EmbOtherServicesActivity lockedServiceMenu(String pin) {
        SessionManager.getInstance().setUserName("demo");
        // Mode 1 is Cipher.ENCRYPT_MODE, so the PIN is stored as device-key cipher text. The same
        // text always gives the same cipher text, so the app can compare an entry against this
        // stored value.
        preferences.edit().putString(SecurityPreferencesFragment.APP_LOCK_MODE_KEY, "appLockPin")
                .putString("PinBasedAppLock", CipherUtils.crypt(pin, 1)).commit();
        EmbOtherServicesActivity menu = Robolectric.buildActivity(EmbOtherServicesActivity.class).setup().get();
        RecyclerView grid = menu.findViewById(R.id.IconRecycler);
        // A RecyclerView creates its child views only during layout; without a measure and layout
        // in a 1000 x 1000 box, getChildAt(0) would be null.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        // The first tile is tapped; the unlock test expects EmbPasswordModificationActivity to
        // start once the lock opens.
        grid.getChildAt(0).performClick();
        // Runs the posted work, so the lock's dialog fragment is added before dialog() looks it up
        // by tag.
        idle();
        return menu;
    }

    @Test
    public void wrongAppLockPinIsRefused() {
        EmbOtherServicesActivity menu = lockedServiceMenu("1357");
        Dialog lock = dialog(menu, "appLockPinDialogFragment");

        // A PIN that differs from the stored 1357 must raise the error alert and leave the lock
        // open on screen.
        press(lock, "2468");

        assertEquals(context.getString(R.string.dialog_default_error_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(lock.isShowing());
        // getNextStartedActivity consumes the next started intent; null means no service screen
        // was opened.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void serviceMenuOpensTheTappedServiceOnceTheLockIsOpened() {
        EmbOtherServicesActivity menu = lockedServiceMenu("1357");
        Dialog lock = dialog(menu, "appLockPinDialogFragment");

        // The right PIN closes the lock, and the tapped service's screen is the next activity
        // started.
        press(lock, "1357");

        assertFalse(lock.isShowing());
        assertEquals(EmbPasswordModificationActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinSetTwiceWithDifferentEntriesIsRefused() {
        UserPreferencesActivity activity = Robolectric.buildActivity(UserPreferencesActivity.class).setup().get();
        ListPreference lockMode = settings(activity).findPreference(SecurityPreferencesFragment.APP_LOCK_MODE_KEY);
        // callChangeListener runs the preference's listener with the new value as if the user
        // chose it, but does not set the value; any value the test sees afterwards is set by the
        // listener.
        lockMode.callChangeListener("appLockPin");
        idle();
        Dialog create = dialog(activity, "appLockPinCreateDialogFragment");

        // Two different entries in a row: the dialog must refuse them with a toast, store nothing,
        // and set the mode back to "disable".
        press(create, "1234");
        press(create, "5678");

        assertEquals(context.getString(R.string.app_lock_pins_differ), ShadowToast.getTextOfLatestToast());
        assertNull(preferences.getString("PinBasedAppLock", null));
        assertEquals("disable", lockMode.getValue());

        // the refusal starts over: the next two equal entries set the lock
        press(create, "1234");
        press(create, "1234");

        // Mode 2 is Cipher.DECRYPT_MODE under the same device key, so the stored value must
        // decrypt to the entered PIN.
        assertEquals("1234", CipherUtils.decode(preferences.getString("PinBasedAppLock", null), 2));
        assertEquals("appLockPin", lockMode.getValue());
        assertFalse(create.isShowing());
    }

    @Test
    public void appLockPinChangeNeedsTheCurrentPin() {
        preferences.edit().putString(SecurityPreferencesFragment.APP_LOCK_MODE_KEY, "appLockPin")
                .putString("PinBasedAppLock", CipherUtils.crypt("1357", 1)).commit();
        UserPreferencesActivity activity = Robolectric.buildActivity(UserPreferencesActivity.class).setup().get();
        androidx.preference.Preference changePin = settings(activity).findPreference(SecurityPreferencesFragment.CHANGE_PIN_KEY);
        assertTrue(changePin.isVisible());

        changePin.performClick();
        idle();
        // The first entry is the current PIN. 2468 is wrong, so the two following 1111 entries
        // must not replace the stored 1357. The dialog is looked up again by its tag before every
        // entry.
        press(dialog(activity, "appLockPinChangeDialogFragment"), "2468");
        press(dialog(activity, "appLockPinChangeDialogFragment"), "1111");
        press(dialog(activity, "appLockPinChangeDialogFragment"), "1111");
        assertEquals("1357", CipherUtils.decode(preferences.getString("PinBasedAppLock", null), 2));

        changePin.performClick();
        idle();
        // This time the current PIN is right, so the two equal entries replace it and the stored
        // value decrypts to 1111.
        press(dialog(activity, "appLockPinChangeDialogFragment"), "1357");
        press(dialog(activity, "appLockPinChangeDialogFragment"), "1111");
        press(dialog(activity, "appLockPinChangeDialogFragment"), "1111");
        assertEquals("1111", CipherUtils.decode(preferences.getString("PinBasedAppLock", null), 2));
    }

    @Test
    public void changingTheLoginPinIsSentAndTheBankAnswerShown() throws Exception {
        BankFixture bank = BankFixture.start(context);
        try {
            bank.login();
            UserPreferencesActivity activity = Robolectric.buildActivity(UserPreferencesActivity.class).setup().get();
            SecurityPreferencesFragment settings = settings(activity);
            // Sets the login PIN to 2580 and returns only after the fixture server holds it and
            // the login mode reads "pin".
            makeLoginPin(bank, activity, settings, "2580", BankFixture.PASSWORD);
            // waitFor keeps checking until the change-PIN preference turns visible after the mode
            // change.
            BankFixture.waitFor(() -> settings.findPreference(SecurityPreferencesFragment.CHANGE_PIN_KEY).isVisible());

            settings.findPreference(SecurityPreferencesFragment.CHANGE_PIN_KEY).performClick();
            idle();
            Dialog change = dialog(activity, "pinChangeDialogFragment");
            // The sequence is the old PIN 2580, then the new PIN 1470 twice.
            press(change, "2580");
            press(change, "1470");
            press(change, "1470");

            // The change counts only once the fixture server records 1470 for USER.
            BankFixture.waitFor(() -> "1470".equals(bank.server().pins.pinOf(BankFixture.USER)));
            // String.valueOf turns a missing title into "null", so the check stays false instead
            // of throwing while no alert is titled yet.
            BankFixture.waitFor(() -> context.getString(2131887576).equals(
                    String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        } finally {
            bank.stop();
        }
    }

    @Test
    public void loginPageAfterLogoutShowsThePinPadWhichTheBankChecks() throws Exception {
        BankFixture bank = BankFixture.start(context);
        try {
            bank.activatedAndLoggedIn();
            UserPreferencesActivity activity = Robolectric.buildActivity(UserPreferencesActivity.class).setup().get();
            makeLoginPin(bank, activity, settings(activity), "2580", BankFixture.NEW_PASSWORD);
            // The alert shown when the PIN was added; answerAfter waits for a later one, so this
            // one is not mistaken for the bank's answer.
            android.app.AlertDialog added = ShadowAlertDialog.getLatestAlertDialog();
            activity.logout();
            // bank.follow gives the login page that the logout opened.
            MainLoginActivity page = bank.follow(MainLoginActivity.class);
            assertTrue(find(page.getWindow().getDecorView(), PinLockView.class).isShown());
            // a 360 x 640 dp phone scrolls the page down to its controls under the pad: Sign in and Help
            ScrollView scroll = (ScrollView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            BankFixture.shown(page);
            // Scrolls by the full content height. ScrollView clamps the offset to its maximum, so
            // this lands at the bottom.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            assertTrue(BankFixture.shown(page).containsAll(Arrays.asList(page.getString(R.string.label_sign_in), page.getString(R.string.help))));

            // A wrong PIN must bring the error alert, leave no signed-in user, and start no
            // screen.
            press(page.getWindow().getDecorView(), "1111");
            assertEquals(context.getString(R.string.dialog_default_error_title), answerAfter(added));
            assertNull(SessionManager.getInstance().getUserName());
            assertNull(shadowOf(page).getNextStartedActivity());

            // The bank accepts 2580. waitFor polls until the session has a user, and then the
            // first loaded account must be ACCOUNT.
            press(page.getWindow().getDecorView(), "2580");
            BankFixture.waitFor(() -> SessionManager.getInstance().getUserName() != null);
            assertEquals(BankFixture.ACCOUNT, SessionManager.getInstance().loadAccounts(context).get(0).getChannel());
            // The home screen followed after login must build all 13 tabs.
            assertEquals(13, ((TabHost) bank.follow(HomeTabWidget.class).findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        } finally {
            bank.stop();
        }
    }

    /** Scrolls the page's scroll view as a finger does until the view shows, and taps it. */
    private static void scrollToAndTap(MainLoginActivity page, int id) {
        // scrolledTo returns the view after bringing it into sight, and tap presses it there.
        BankFixture.tap(BankFixture.scrolledTo(page.findViewById(id)));
    }

    @Test
    public void pinLoginPageSwitchesToThePasswordWhichLogsIn() throws Exception {
        BankFixture bank = BankFixture.start(context);
        try {
            bank.activatedAndLoggedIn();
            UserPreferencesActivity activity = Robolectric.buildActivity(UserPreferencesActivity.class).setup().get();
            makeLoginPin(bank, activity, settings(activity), "2580", BankFixture.NEW_PASSWORD);
            activity.logout();
            MainLoginActivity page = bank.follow(MainLoginActivity.class);
            // Show-password hides the keypad and relabels the submit button to offer the PIN login
            // again.
            scrollToAndTap(page, R.id.easy_mode_show_password_button);
            assertFalse(find(page.getWindow().getDecorView(), PinLockView.class).isShown());
            assertEquals(page.getString(R.string.label_login_with_pin), ((TextView) page.findViewById(R.id.btnSubmit)).getText().toString());
            // Tapping that button brings the keypad back. Show-password is then tapped a second
            // time, so the password field can be filled and submitted.
            scrollToAndTap(page, R.id.btnSubmit);
            assertTrue(find(page.getWindow().getDecorView(), PinLockView.class).isShown());
            scrollToAndTap(page, R.id.easy_mode_show_password_button);
            ((TextView) page.findViewById(R.id.password_edit_text)).setText(BankFixture.NEW_PASSWORD);
            scrollToAndTap(page, R.id.button_easy_mode_submit);
            // The password login ends on the home screen with all its 13 tabs.
            assertEquals(13, ((TabHost) bank.follow(HomeTabWidget.class).findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        } finally {
            bank.stop();
        }
    }

    @Test
    public void loginModePinFromTheMenuSettingsShowsTheKeypadAndNoField() throws Exception {
        BankFixture bank = BankFixture.start(context);
        try {
            HomeTabWidget home = bank.activatedAndLoggedIn();
            // The theme button starts the settings screen; nextStarted gives that intent, so the
            // activity is built as the app launched it.
            BankFixture.tap(home.findViewById(R.id.home_title_theme_button));
            UserPreferencesActivity activity = Robolectric.buildActivity(UserPreferencesActivity.class,
                    bank.nextStarted(UserPreferencesActivity.class)).setup().get();
            BankFixture.tapText(activity, "Login mode");
            BankFixture.tapText(ShadowAlertDialog.getLatestDialog(), context.getString(R.string.preference_login_mode_pin));
            // Advances the main looper clock by 200 ms so work posted with a delay up to then runs
            // before the PIN dialog is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Dialog pin = dialog(activity, "pinCreateDialogFragment");
            // the keypad, its message and Close: nothing to type into
            List<String> shown = BankFixture.shown(pin);
            // Compared positions: the first shown text is the keypad's "1", and the last two are
            // the message and Close.
            assertEquals(Arrays.asList("1", activity.getString(R.string.pin_first_message), activity.getString(R.string.message_system_error_close)),
                    Arrays.asList(shown.get(0), shown.get(shown.size() - 2), shown.get(shown.size() - 1)));
            // find returns null when no EditText is anywhere in the dialog's views.
            assertNull(find(pin.getWindow().getDecorView(), android.widget.EditText.class));
        } finally {
            bank.stop();
        }
    }

    @Test
    public void settingsScreenTurnedStillShowsItsListAndBackLeavesIt() throws Exception {
        // the phone turned on the settings screen: the list is shown again and back still closes it
        BankFixture bank = BankFixture.start(context);
        try {
            HomeTabWidget home = bank.activatedAndLoggedIn();
            BankFixture.tap(home.findViewById(R.id.home_title_theme_button));
            ActivityController<UserPreferencesActivity> settings = Robolectric.buildActivity(UserPreferencesActivity.class,
                    bank.nextStarted(UserPreferencesActivity.class)).setup();
            // recreate tears the activity down and builds a new instance, and settings.get() then
            // returns the new one.
            settings.recreate();
            UserPreferencesActivity activity = settings.get();
            assertTrue(BankFixture.shown(activity).contains("Login mode"));
            activity.onBackPressed();
            // onBackPressed must finish the recreated settings screen.
            assertTrue(activity.isFinishing());
        } finally {
            bank.stop();
        }
    }

    @Test
    public void confirmDialogSendsTheConfirmedTransfer() throws Exception {
        BankFixture bank = BankFixture.start(context);
        try {
            bank.login();
            // 250000 moves from the first account to ACCOUNT2; the confirm dialog shows the
            // receiver's name.
            android.app.AlertDialog confirm = quickTransferConfirmDialog(BankFixture.ACCOUNT2, "250000");
            assertEquals(BankFixture.USER, ((TextView) confirm.findViewById(R.id.receiverNameView)).getText().toString().trim());

            ((TextView) confirm.findViewById(R.id.secondPassEditText)).setText(BankFixture.PASSWORD);
            // The dialog sends only after the second password is typed and the positive button is
            // clicked.
            confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();

            // Once ACCOUNT2 reaches BALANCE2 + 250000, the first account must show BALANCE -
            // 250000.
            BankFixture.waitFor(() -> bank.server().holders.balanceOf(BankFixture.ACCOUNT2) == BankFixture.BALANCE2 + 250000);
            assertEquals(BankFixture.BALANCE - 250000, (long) bank.server().holders.balanceOf(BankFixture.ACCOUNT));
        } finally {
            bank.stop();
        }
    }

    @Test
    public void confirmDialogOpenWhenThePhoneTurnsLeavesTheTransferScreen() throws Exception {
        BankFixture bank = BankFixture.start(context);
        try {
            bank.login();
            android.app.AlertDialog confirm = quickTransferConfirmDialog(BankFixture.ACCOUNT2, "250000");
            // the phone turned: the screen is recreated, without the dialog that lost its transfer
            ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(confirm.getOwnerActivity()), "controller");
            screen.recreate();
            idle();
            // No fragment under OtpConfirmDialog's class name may exist on the recreated screen.
            assertNull(((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentByTag(OtpConfirmDialog.class.getName()));
        } finally {
            bank.stop();
        }
    }

    @Test
    public void loginPinChangeWithAWrongOldPinIsRefusedByTheBank() throws Exception {
        BankFixture bank = BankFixture.start(context);
        try {
            bank.login();
            UserPreferencesActivity activity = Robolectric.buildActivity(UserPreferencesActivity.class).setup().get();
            SecurityPreferencesFragment settings = settings(activity);
            makeLoginPin(bank, activity, settings, "2580", BankFixture.PASSWORD);
            // The alert left by makeLoginPin, so answerAfter waits for the bank's answer that
            // comes after it.
            android.app.AlertDialog added = ShadowAlertDialog.getLatestAlertDialog();

            settings.findPreference(SecurityPreferencesFragment.CHANGE_PIN_KEY).performClick();
            idle();
            Dialog change = dialog(activity, "pinChangeDialogFragment");
            // 1111 is not the current 2580; 1470 is then entered twice as the new PIN.
            press(change, "1111");
            press(change, "1470");
            press(change, "1470");

            assertEquals(context.getString(R.string.dialog_default_error_title), answerAfter(added));
            // The refusal leaves the fixture server holding 2580 for USER.
            assertEquals("2580", bank.server().pins.pinOf(BankFixture.USER));
        } finally {
            bank.stop();
        }
    }

    @Test
    public void transferWithAWrongSecondPasswordIsRefusedByTheBank() throws Exception {
        BankFixture bank = BankFixture.start(context);
        try {
            bank.login();
            android.app.AlertDialog confirm = quickTransferConfirmDialog(BankFixture.ACCOUNT2, "250000");

            ((TextView) confirm.findViewById(R.id.secondPassEditText)).setText("wrong");
            confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();

            // A wrong second password brings the error alert, and both balances keep their
            // starting values.
            assertEquals(context.getString(R.string.dialog_default_error_title), answerAfter(confirm));
            assertEquals(BankFixture.BALANCE, (long) bank.server().holders.balanceOf(BankFixture.ACCOUNT));
            assertEquals(BankFixture.BALANCE2, (long) bank.server().holders.balanceOf(BankFixture.ACCOUNT2));
        } finally {
            bank.stop();
        }
    }

    @Test
    public void requestPendingAtLogoutTimesOutOnNothing() throws Exception {
        BankFixture bank = BankFixture.start(context);
        try {
            bank.login();
            int toasts = ShadowToast.shownToastCount();
            // Until the block ends, the test holds the monitor of the fixture server object.
            synchronized (bank.server()) {
                // the bank has not answered the holder inquiry when the user logs out
                EmbQuickXferActivity screen = quickTransferSent(BankFixture.ACCOUNT2, "250000");
                screen.logout();
                assertEquals(MainLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                // two minutes on, the progress dialog's timer runs its task unless logout cancelled it
                java.util.TimerTask timeout = ReflectionHelpers.getField(DialogManager.getInstance(), "timeoutTask");
                // TimerTask.cancel returns true only if it stops a pending run; the task is then
                // run by hand as if the timeout fired. It returns false if logout already
                // cancelled the task, and then nothing runs.
                if (timeout.cancel()) {
                    timeout.run();
                }
                // Moves the main looper two minutes on, so any work the task posted runs before
                // the checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
                // No toast was added, and the logged-out screen starts nothing more.
                assertEquals(toasts, ShadowToast.shownToastCount());
                assertNull(shadowOf(screen).getNextStartedActivity());
            }
            // the bank's late answer taken in (the app drops it), before the test ends
            BankFixture.waitFor(() -> TransactionLogManager.getInstance(context).findByField("result", null).isEmpty());
        } finally {
            bank.stop();
        }
    }

    /** The quick transfer screen filled in (first account to the given one) and sent. */
    private static EmbQuickXferActivity quickTransferSent(String account, String amount) {
        // the phone has been on for a while: the screen's buttons take their listeners
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Only the fourth of these lines runs after the six idle seconds: fields are filled, then
        // the right menu button sends the transfer.
        EmbQuickXferActivity screen = Robolectric.buildActivity(EmbQuickXferActivity.class).setup().get();
        ((CustomSpinner) screen.findViewById(R.id.quick_xfer_src_account_no)).setSelection(1);
        ((TextView) screen.findViewById(R.id.quick_xfer_dest_account_no)).setText(account);
        ((TextView) screen.findViewById(R.id.editTextAmount)).setText(amount);
        // After the source account (spinner position 1), destination and amount are set, this
        // click sends the quick transfer.
        screen.findViewById(R.id.right_menu_button).performClick();
        idle();
        return screen;
    }

    /** The quick transfer sent: the bank's holder inquiry answered, the confirm dialog the reply opens. */
    private static android.app.AlertDialog quickTransferConfirmDialog(String account, String amount) {
        EmbQuickXferActivity screen = quickTransferSent(account, amount);
        // The fixture's holder-inquiry answer opens the confirm dialog; polling stops once its
        // fragment is added under its class name.
        BankFixture.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(OtpConfirmDialog.class.getName()) != null);
        // Cast to AlertDialog so that callers can use getButton on it.
        return (android.app.AlertDialog) dialog(screen, OtpConfirmDialog.class.getName());
    }

    /** The title of the first message dialog (no progress dialog) shown after the given one. */
    private static String answerAfter(Dialog earlier) {
        // The wait ends only on an alert newer than the given one that is not a ProgressDialog, so
        // a spinner shown while the request runs is passed over.
        BankFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != earlier
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        // String.valueOf returns "null" for a missing title instead of throwing.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /** Login mode "pin" on the settings screen: the PIN twice, then the second password; waits for the bank. */
    private static void makeLoginPin(BankFixture bank, UserPreferencesActivity activity, SecurityPreferencesFragment settings,
            String pin, String secondPassword) {
        ((ListPreference) settings.findPreference(SecurityPreferencesFragment.LOGIN_MODE_KEY)).callChangeListener("pin");
        // Runs the posted work so the create dialog exists before the first lookup.
        idle();
        press(dialog(activity, "pinCreateDialogFragment"), pin);
        // The same PIN is typed a second time to confirm it; with a different entry the dialog
        // would refuse, as pinSetTwiceWithDifferentEntriesIsRefused shows.
        press(dialog(activity, "pinCreateDialogFragment"), pin);
        // The latest dialog after both entries is the one asking for the second password.
        Dialog confirm = ShadowAlertDialog.getLatestDialog();
        // the second password's dialog asks for it over its buttons: no keypad, no Close
        List<String> shown = BankFixture.shown(confirm);
        // The second-password dialog shows its label first, and it has neither the keypad's "1"
        // nor Close.
        assertEquals(activity.getString(R.string.second_password_label), shown.get(0));
        assertFalse(shown.contains("1") || shown.contains(activity.getString(R.string.message_system_error_close)));
        ((TextView) confirm.findViewById(R.id.warnSecondPassEditText)).setText(secondPassword);
        ((android.app.AlertDialog) confirm).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Returns only after the fixture server holds the PIN and the preference reads "pin", so
        // callers can rely on both.
        BankFixture.waitFor(() -> pin.equals(bank.server().pins.pinOf(BankFixture.USER)));
        BankFixture.waitFor(() -> "pin".equals(((ListPreference) settings.findPreference(SecurityPreferencesFragment.LOGIN_MODE_KEY)).getValue()));
    }

    private static SecurityPreferencesFragment settings(UserPreferencesActivity activity) {
        // Casts the fragment tagged USER_PREFERENCES_TAG to SecurityPreferencesFragment; a
        // different fragment under that tag throws ClassCastException.
        return (SecurityPreferencesFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UserPreferencesActivity.USER_PREFERENCES_TAG);
    }

    private static Dialog dialog(FragmentActivity activity, String tag) {
        // If no fragment has the tag, the cast gives null and getDialog throws
        // NullPointerException.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void idle() {
        // Runs every task already due on the main looper; delayed tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked first, so a search starting at a PinLockView returns that
        // view.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // Depth-first through each ViewGroup's children in order; the first match found is
        // returned, and null if the whole tree holds none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the digits on the dialog's PIN keypad. */
    private static void press(Dialog dialog, String digits) {
        // The keypad is searched for from the dialog window's decor view.
        press(dialog.getWindow().getDecorView(), digits);
    }

    private static void press(View screen, String digits) {
        // Every child of the keypad is cast to TextView, so this needs a keypad whose children are
        // all TextViews.
        PinLockView keypad = find(screen, PinLockView.class);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                TextView key = (TextView) keypad.getChildAt(i);
                // Each digit clicks every key whose text equals it, and a digit with no key is
                // skipped. For "2580", the keys 2, 5, 8 and 0 are clicked once each, in that
                // order.
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        // Runs once after all digits, so the dialog handles the full entry before the caller looks
        // again.
        idle();
    }
}
