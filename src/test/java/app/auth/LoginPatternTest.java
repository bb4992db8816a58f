/*
 * Robolectric tests drive the security settings screen against a bank fixture to create, change
 * and use a login pattern. Each test calls openSettings to start the fixture, log in and build the
 * settings activity, and stops the fixture in a finally block. makeLoginPattern picks the "ptn"
 * login mode, draws the pattern twice in the create dialog and confirms it with the second
 * password, then waits until the fixture's server holds the pattern and the preference shows the
 * mode. draw finds the PatternLockView in a dialog or page, lays it out as a 300 px square and
 * feeds it synthetic touches, then idles the main looper so the dialog reacts before the next
 * step.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.test.core.app.ApplicationProvider;

import com.andrognito.patternlockview.PatternLockView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.activities.MainLoginActivity;
import com.teldetra.mb.android.ui.activities.ShadowLocalActivityManager;
import com.teldetra.mb.android.ui.activities.StartJobTest;
import com.teldetra.mb.android.ui.activities.UserPreferencesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.database.SessionManager;
import bankserver.BankFixture;

/**
 * The login pattern on the settings screen: created (drawn twice, then the second password) and changed (the old
 * pattern, then the new one twice), each drawn on the dialog's pattern view and kept by the bank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
        ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class})
public class LoginPatternTest {
    static {
        // Runs once as the class loads, before any test starts the fixture.
        BankFixture.callbacksOnMainLooper();
    }

    private Context context;
    // Set by openSettings; every test stops it in its finally block.
    private BankFixture bank;
    private UserPreferencesActivity activity;
    // The fragment registered under the activity's preferences tag; the cast in openSettings fails
    // at once if another fragment type sits there.
    private SecurityPreferencesFragment settings;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
    }

    /** The database helper is kept for the process; each test has its own files, so it starts without one. */
    @After
    public void forgetHelper() {
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void loginPatternIsCreatedAndChangedFromTheSettings() throws Exception {
        // Called before the try, so the finally only stops a fixture that openSettings has
        // started.
        openSettings();
        try {
            makeLoginPattern("0124");
            // Waits until the settings show the change-pattern preference, which openPatternChange
            // clicks next.
            BankFixture.waitFor(() -> settings.findPreference(SecurityPreferencesFragment.CHANGE_PATTERN_KEY).isVisible());

            // The change dialog takes three drawings in order: the current pattern, then the new
            // pattern twice.
            Dialog change = openPatternChange();
            draw(change, "0124");
            draw(change, "2468");
            draw(change, "2468");

            // waitFor polls because the bank's answer arrives after draw has returned.
            BankFixture.waitFor(() -> "2468".equals(bank.server().patterns.patternOf(BankFixture.USER)));
            // The latest alert dialog's title must equal the string under this resource id, read
            // through the application context.
            BankFixture.waitFor(() -> context.getString(2131887537).equals(
                    String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        } finally {
            bank.stop();
        }
    }

    @Test
    public void differingPatternsAreRefusedAndAWrongOldPatternByTheBank() throws Exception {
        openSettings();
        try {
            ((ListPreference) settings.findPreference(SecurityPreferencesFragment.LOGIN_MODE_KEY)).callChangeListener("ptn");
            idle();
            Dialog create = dialog("PatternCreateDialogFragment");
            draw(create, "0124");
            // The second drawing differs from the first in its last dot, so the dialog refuses it
            // with a toast.
            draw(create, "0125");

            assertEquals(context.getString(R.string.draw_patters_not_equal), ShadowToast.getTextOfLatestToast());
            // the instruction over the grid, then Close
            assertEquals(Arrays.asList(context.getString(R.string.pattern_draw_pattern), context.getString(R.string.message_system_error_close)),
                    BankFixture.shown(create));
            // The instruction must be laid out above the grid: its bottom edge no lower than the
            // grid's top.
            assertTrue(create.findViewById(R.id.description).getBottom() <= create.findViewById(R.id.pattern_lock_view).getTop());
            // the pattern dialog asks for the pattern alone: no field to type into
            assertNull(find(create.getWindow().getDecorView(), android.widget.EditText.class));
            // The refused creation leaves the login mode as it was.
            assertEquals("userPass", ((ListPreference) settings.findPreference(SecurityPreferencesFragment.LOGIN_MODE_KEY)).getValue());
            makeLoginPattern("0124");

            // a wrong old pattern: the dialog cannot tell, the bank refuses it
            Dialog change = openPatternChange();
            // The wrong old pattern is accepted by the dialog; the new pattern's second drawing
            // then differs (2468 then 2467), which triggers the try-again toast and keeps the
            // dialog open.
            draw(change, "0125");
            draw(change, "2468");
            draw(change, "2467");
            assertEquals(context.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
            assertTrue(change.isShowing());
            // the refusal asks for the new pattern again, twice
            draw(change, "2468");
            draw(change, "2468");
            assertFalse(change.isShowing());

            BankFixture.waitFor(() -> context.getString(R.string.dialog_default_error_title).equals(
                            String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
            // The bank's refusal keeps the pattern set by makeLoginPattern.
            assertEquals("0124", bank.server().patterns.patternOf(BankFixture.USER));
        } finally {
            bank.stop();
        }
    }

    @Test
    public void loginPageAfterLogoutShowsThePatternWhichTheBankChecks() throws Exception {
        openSettings();
        try {
            makeLoginPattern("0124");
            // Kept so the wait below can tell a new alert from the one left over from the
            // pattern's creation.
            android.app.AlertDialog added = ShadowAlertDialog.getLatestAlertDialog();
            activity.logout();
            // bank.follow returns the login activity that the logout leads to.
            MainLoginActivity page = bank.follow(MainLoginActivity.class);
            View screen = page.getWindow().getDecorView();
            assertTrue(find(screen, PatternLockView.class).isShown());
            // a 360 x 640 dp phone scrolls the page down to its controls under the pad: Sign in and Help
            ScrollView scroll = (ScrollView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            // This list is discarded; only the one read after scrolling is checked.
            BankFixture.shown(page);
            // Scrolls by the content's full height; ScrollView clamps this to its bottom, where
            // Sign in and Help sit.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            assertTrue(BankFixture.shown(page).containsAll(Arrays.asList(page.getString(R.string.label_sign_in), page.getString(R.string.help))));

            // A wrong pattern on the login page: the bank refuses it, a new error alert appears
            // and no session user is set.
            draw(screen, "0125");
            BankFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != added && context.getString(R.string.dialog_default_error_title)
                    .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
            assertNull(SessionManager.getInstance().getUserName());

            // The right pattern logs in: the session gets a user name, the first stored account's
            // channel is the fixture's account, and the home tab widget opens with 13 tabs.
            draw(screen, "0124");
            BankFixture.waitFor(() -> SessionManager.getInstance().getUserName() != null);
            assertEquals(BankFixture.ACCOUNT, SessionManager.getInstance().loadAccounts(context).get(0).getChannel());
            assertEquals(13, ((TabHost) bank.follow(HomeTabWidget.class).findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        } finally {
            bank.stop();
        }
    }

    private void openSettings() throws Exception {
        // The fixture is started and logged in before the activity is built, so the settings open
        // for a logged-in user.
        bank = BankFixture.start(context);
        bank.activatedAndLoggedIn();
        activity = Robolectric.buildActivity(UserPreferencesActivity.class).setup().get();
        settings = (SecurityPreferencesFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UserPreferencesActivity.USER_PREFERENCES_TAG);
    }

    /** Login mode "ptn" on the settings screen: the pattern twice, then the second password; waits for the bank. */
    private void makeLoginPattern(String pattern) {
        ListPreference loginMode = settings.findPreference(SecurityPreferencesFragment.LOGIN_MODE_KEY);
        loginMode.callChangeListener("ptn");
        idle();
        // No pattern may exist yet; this also catches a second call of makeLoginPattern within one
        // test.
        assertNull(bank.server().patterns.patternOf(BankFixture.USER));
        // The create dialog is looked up again by its tag for each drawing.
        draw(dialog("PatternCreateDialogFragment"), pattern);
        draw(dialog("PatternCreateDialogFragment"), pattern);
        // After the second drawing, the latest dialog is the second password prompt.
        Dialog secondPassword = ShadowAlertDialog.getLatestDialog();
        // it asks for the second password alone, under its title: none of the pattern dialog's grid, message or Close
        assertEquals(Arrays.asList(context.getString(R.string.second_pass_dialog_title), context.getString(R.string.btn_cancel),
                context.getString(R.string.btn_confirm)), BankFixture.shown(secondPassword));
        ((TextView) secondPassword.findViewById(R.id.change_second_password_password)).setText(BankFixture.NEW_PASSWORD);
        ((android.app.AlertDialog) secondPassword).getButton(Dialog.BUTTON_POSITIVE).performClick();
        BankFixture.waitFor(() -> pattern.equals(bank.server().patterns.patternOf(BankFixture.USER)));
        BankFixture.waitFor(() -> "ptn".equals(loginMode.getValue()));
    }

    private Dialog openPatternChange() {
        // idle lets the fragment transaction run, so the change dialog's tag can be found.
        settings.findPreference(SecurityPreferencesFragment.CHANGE_PATTERN_KEY).performClick();
        idle();
        return dialog("PatternChangeDialogFragment");
    }

    private Dialog dialog(String tag) {
        // If no fragment carries the tag, the cast succeeds on null and getDialog throws a
        // NullPointerException.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so posted dialog and fragment work happens
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Depth-first, pre-order: the view itself, then each child's subtree in order; the first match
    // wins, null if there is none.
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check in the condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Draws the pattern (its dots' numbers, row * 3 + column) across the dialog's 3 x 3 pattern view. */
    private static void draw(Dialog dialog, String dots) {
        draw(dialog.getWindow().getDecorView(), dots);
    }

    private static void draw(View screen, String dots) {
        PatternLockView view = find(screen, PatternLockView.class);
        // A fixed 300 x 300 layout gives each of the 3 x 3 dots a 100 px cell, whatever size the
        // window has.
        view.layout(0, 0, 300, 300);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            // Digit to dot index; for example '5' is column 5 % 3 = 2 and row 5 / 3 = 1, touched
            // at (250, 150), the centre of its cell.
            int dot = dots.charAt(i) - '0';
            // The first dot goes down, the last goes up and the others move; a one-dot pattern
            // gets only a down. All events share one time stamp.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(time, time, action, dot % 3 * 100 + 50, dot / 3 * 100 + 50, 0));
        }
        // Lets the view's listener and the dialog handle the finished pattern before the caller
        // draws again.
        idle();
    }
}
