/*
 * Drives the app's easy-mode transfer screens and both IBAN calculators under Robolectric against
 * a BankFixture bank server, and checks both what the app shows and what the server booked. Each
 * test gets a fresh fixture and logs in at most once through menu(), which caches the main menu in
 * a field. Menus are walked by tap(), which clicks a RecyclerView row, reads the intent the click
 * started and builds the next screen from it, so each screen comes from the one before. A form is
 * filled and sent with next() or its own button. Then either confirmWith() answers the bank's
 * confirm dialog and shownAsDone() and balance() check the outcome, or errorShown() and the field
 * errors check a refusal.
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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.util.JalaliDateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import bankserver.BankFixture;

/**
 * The easy-mode transfer menu (MenuType.TRANSFER_MONEY) and its account, mobile, Paya (ACH) and
 * Satna (RTGS) transfers, and the IBAN calculators of easy mode (MenuType.IBAN_CALCULATION) and
 * of the classic tabs, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class})
public class EasyTransferScreensTest {
	static {
		// Runs once when the class loads, before any setUp, so this fixture setting is in place
		// before any screen or server call is made.
		BankFixture.callbacksOnMainLooper();
	}

	/** Another bank's account (bank code 17), with a valid check number. */
	private static final String PAYEE_IBAN = "800170000000000000012345";
	// Eleven digits, so it passes the form's length check; the bank knows it only after a test
	// calls addMobile.
	private static final String MOBILE = "09121234567";

	private final Context context = RuntimeEnvironment.getApplication();
	// Started anew for each test in setUp and stopped in tearDown, so no server state carries over
	// between tests.
	private BankFixture bank;
	// Null at the start of every test, because JUnit builds a new instance per test; filled by the
	// first call to menu().
	private EmbMainActivity menu;

	@Before
	public void setUp() throws Exception {
		// Every test then works against this server's users, accounts and balances.
		bank = BankFixture.start(context);
	}

	@After
	public void tearDown() {
		bank.stop();
		// Clears the helper held by ORMLite's OpenHelperManager, so the next test's app does not
		// pick up this test's database helper.
		OpenHelperManager.setHelper(null);
	}

	/** Taps the row at the position of a screen's list and returns the screen it started, of the given class. */
	private static <T extends Activity> T tap(Activity screen, int listId, int position, Class<T> type) {
		RecyclerView list = screen.findViewById(listId);
		// Without a measure and layout pass the list has no child views, and findViewByPosition
		// would return null; the 1000 by 4000 bounds are tall enough for the deepest row used
		// here, position 6 of the main menu.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 4000);
		list.getLayoutManager().findViewByPosition(position).performClick();
		// The click only records the intent; the test builds the next screen itself, and checking
		// the class name first makes a wrong row fail with a clear message.
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		// setup() takes the built activity through create, start and resume, so its lists and
		// spinners are filled before the caller uses them.
		return Robolectric.buildActivity(type, started).setup().get();
	}

	/** The easy-mode main menu the app opens after its activation in easy mode and the first login (once a test). */
	private EmbMainActivity menu() {
		try {
			// The cache lets a test that opens several menus, such as transferMenu twice, reuse
			// one logged-in screen instead of logging in again.
			return menu != null ? menu : (menu = bank.activatedAndLoggedInEasy(BankFixture.USER));
		} catch (Exception e) {
			// Wraps the checked exception so the helpers need no throws clause; the test fails
			// with the original exception as the cause.
			throw new AssertionError(e);
		}
	}

	/** The easy-mode transfer menu, opened from the easy-mode main menu. */
	private EmbFundTransferActivity transferMenu() {
		// Row 0 of the easy-mode main menu's icon list opens the transfer menu.
		return tap(menu(), R.id.IconRecycler, 0, EmbFundTransferActivity.class);
	}

	/** The screen a row of the easy-mode transfer menu opens. */
	private <T extends Activity> T transferMenu(int position, Class<T> type) {
		// Rows as the tests use them: 0 account transfer, 1 transfer between own accounts, 2
		// mobile, 3 card, 4 Paya, 5 Satna.
		return tap(transferMenu(), R.id.fund_transfer_recycler, position, type);
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** The "next" button of the screen's action bar, which checks the form. */
	private static void next(AppCompatActivity screen) {
		// The button sits in the action bar's custom view, not in the form's layout, so it is
		// looked up there.
		screen.getSupportActionBar().getCustomView().findViewById(R.id.right_menu_button).performClick();
	}

	/** Waits for the confirm dialog the bank's inquiry reply opens, types the second password and confirms. */
	private static void confirmWith(AppCompatActivity screen, int passwordField, String secondPassword) {
		// The confirm dialog is a fragment that appears only after the bank answers the inquiry,
		// so the test waits for it; the first fragment is taken to be that dialog.
		BankFixture.waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
		Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).getDialog();
		((EditText) dialog.findViewById(passwordField)).setText(secondPassword);
		// the dialog drops a confirm within 5 s of the device's start (its double-tap guard)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The transaction the app shows as done, once the bank's reply is in. */
	private Intent shownAsDone() {
		// A one-element array, because the lambda cannot assign a local variable; waitFor polls
		// until the fixture reports a started MessageDetailActivity.
		Intent[] done = new Intent[1];
		BankFixture.waitFor(() -> (done[0] = bank.nextStarted(MessageDetailActivity.class)) != null);
		return done[0];
	}

	/** The message of the error dialog the screen shows, once it is up. */
	private static String errorShown() {
		// All three conditions are needed: the latest dialog must be an AlertDialog, be showing,
		// and have its positive button built, so its message is read from a finished dialog and
		// not from an earlier one.
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
		// String.valueOf turns a null message into "null" instead of throwing.
		return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	private long balance(String account) {
		// Reads the balance from the server, so the assertions check what the bank booked, not
		// what the app displays.
		return bank.server().balance(BankFixture.USER, account);
	}

	/** The account transfer form filled in: from the first account to the given one. */
	private EmbQuickXferActivity quickTransfer(String destination, String amount) {
		// Spinner position 0 is not an account, so position 1 is the first account.
		EmbQuickXferActivity quick = transferMenu(0, EmbQuickXferActivity.class);
		((Spinner) quick.findViewById(R.id.quick_xfer_src_account_no)).setSelection(1);
		type(quick, R.id.quick_xfer_dest_account_no, destination);
		type(quick, R.id.editTextAmount, amount);
		// After next the caller sees either the confirm dialog (the bank answered the inquiry) or
		// an error (the form or the bank refused).
		next(quick);
		return quick;
	}

	/** Picks the spinner's row at the position by a finger, by the text the row shows (account numbers in Persian digits). */
	private static void pickRow(Spinner spinner, int row) {
		// A null convertView makes the adapter build a fresh row; that row is either a TextView
		// itself or holds one under android.R.id.text1.
		View shown = spinner.getAdapter().getDropDownView(row, null, spinner);
		// The pick goes by the exact text the row shows, so it has to match the Persian digits the
		// adapter displays.
		BankFixture.pick(spinner, ((TextView) (shown instanceof TextView ? shown : shown.findViewById(android.R.id.text1))).getText().toString());
	}

	@Test
	public void accountTransferFromTheEasyTransferMenuIsShownAsDoneAndMovesTheBalances() {
		// Worked example: 25,000 leaves ACCOUNT and arrives in ACCOUNT2, so the two balances
		// become BALANCE − 25,000 and BALANCE2 + 25,000.
		confirmWith(quickTransfer(BankFixture.ACCOUNT2, "25000"), R.id.secondPassEditText, BankFixture.NEW_PASSWORD);
		Intent done = shownAsDone();
		assertEquals(BankFixture.BALANCE - 25000, balance(BankFixture.ACCOUNT));
		assertEquals(BankFixture.BALANCE2 + 25000, balance(BankFixture.ACCOUNT2));
		// the result shows both accounts and the amount, in easy mode's styles
		assertTrue(BankFixture.shownScrolling(Robolectric.buildActivity(MessageDetailActivity.class, done).setup().get())
				.containsAll(Arrays.asList(BankFixture.ACCOUNT, BankFixture.ACCOUNT2, "25,000 Rials")));
	}

	@Test
	public void accountTransferWithAWrongSecondPasswordIsRefusedByTheBank() {
		// Same form and amount as the successful test; only the second password differs.
		confirmWith(quickTransfer(BankFixture.ACCOUNT2, "25000"), R.id.secondPassEditText, "wrong");
		errorShown();
		// The bank refused, so no result screen was started and the source balance did not move.
		assertNull(bank.nextStarted(MessageDetailActivity.class));
		assertEquals(BankFixture.BALANCE, balance(BankFixture.ACCOUNT));
	}

	@Test
	public void accountTransferToItsOwnSourceAccountIsRefusedByTheForm() {
		// Source and destination are the same account, so the form refuses before any inquiry.
		EmbQuickXferActivity quick = quickTransfer(BankFixture.ACCOUNT, "25000");
		// the error dialog shows a message in the app's language as it is, and another in its place
		assertEquals(quick.getString(R.string.dialog_default_error_text), errorShown());
		// the form stays open, and nothing went to the bank
		assertFalse(quick.isFinishing());
		// No fragment means no confirm dialog was opened, so no inquiry reached the bank.
		assertTrue(quick.getSupportFragmentManager().getFragments().isEmpty());
	}

	/** The mobile transfer form filled in: from the first account to the given number. */
	private EmbMobileXferActivity mobileTransfer(String mobileNo) {
		EmbMobileXferActivity mobile = transferMenu(2, EmbMobileXferActivity.class);
		((Spinner) mobile.findViewById(R.id.spinnerSrcAcc)).setSelection(1);
		type(mobile, R.id.editTextMobileNo, mobileNo);
		type(mobile, R.id.editTextAmount, "7000");
		next(mobile);
		return mobile;
	}

	@Test
	public void mobileTransferGoesToTheAccountOfTheNumbersHolder() {
		// Ties the number to the user's ACCOUNT2; without this step the bank refuses the number,
		// as the next test shows.
		bank.server().transfers.addMobile(MOBILE, BankFixture.USER, BankFixture.ACCOUNT2);
		confirmWith(mobileTransfer(MOBILE), R.id.secondPassEditText, BankFixture.NEW_PASSWORD);
		shownAsDone();
		assertEquals(BankFixture.BALANCE - 7000, balance(BankFixture.ACCOUNT));
		assertEquals(BankFixture.BALANCE2 + 7000, balance(BankFixture.ACCOUNT2));
	}

	@Test
	public void mobileTransferToANumberTheBankDoesNotKnowIsRefused() {
		// No addMobile here, so the bank does not know MOBILE.
		EmbMobileXferActivity mobile = mobileTransfer(MOBILE);
		errorShown();
		// The refusal came before any confirm dialog could open.
		assertTrue(mobile.getSupportFragmentManager().getFragments().isEmpty());
		assertEquals(BankFixture.BALANCE, balance(BankFixture.ACCOUNT));
	}

	@Test
	public void mobileTransferToANumberNotOfElevenDigitsIsRefusedByTheForm() {
		// Four digits fail the form's length check.
		EmbMobileXferActivity mobile = mobileTransfer("0912");
		// Runs the main looper's pending tasks, so the field's error has been set before it is
		// read.
		BankFixture.idle();
		assertNotNull(((EditText) mobile.findViewById(R.id.editTextMobileNo)).getError());
		// the form stays open, and nothing went to the bank
		assertFalse(mobile.isFinishing());
	}

	/** The Paya form filled in: the first account, the bank's first payment reason, the payee's IBAN. */
	private EmbAchAddActivity achForm(String iban, String amount) {
		// The payee is added before the form opens, so the form's load of the payee list includes
		// it.
		bank.server().payments.addPayee("IR" + PAYEE_IBAN, "Reza", "Ahmadi");
		EmbAchAddActivity ach = transferMenu(4, EmbAchAddActivity.class);
		// Position 0 is a prompt row, so a count above 1 means the bank's payment reasons have
		// arrived.
		BankFixture.waitFor(() -> ((Spinner) ach.findViewById(R.id.txtContact)).getCount() > 1);
		pickRow(ach.findViewById(R.id.ach_source_spinner), 1);
		pickRow(ach.findViewById(R.id.txtContact), 1);
		type(ach, R.id.destinationIBAN, iban);
		type(ach, R.id.edt_amount, amount);
		// the form reads top down: the fields, the optional ones' toggle under them, Back, then Inquiry
		List<String> page = BankFixture.shownScrolling(ach);
		// Checks the last four strings of the scrolled page, which is how the order of the fields
		// and buttons is asserted.
		assertEquals(Arrays.asList("Salary", "Hide details", "Back", "Inquiry"), page.subList(page.size() - 4, page.size()));
		// The inquiry button lies below the fold, so it is scrolled into view before the tap.
		BankFixture.tap(BankFixture.scrolledTo(ach.findViewById(R.id.btn_ach_inquiry)));
		return ach;
	}

	@Test
	public void payaTransferToAnotherBanksIbanWithTheSecondPasswordIsDone() {
		// Gives the source account 900,000,000, enough for an amount above the Paya minimum.
		bank.server().addUser(BankFixture.USER, BankFixture.FIRST_NAME, BankFixture.LAST_NAME, BankFixture.PASSWORD, BankFixture.ACCOUNT, 900000000L);
		confirmWith(achForm(PAYEE_IBAN, "600000000"), R.id.confrim_dialog_otp_number_et, BankFixture.NEW_PASSWORD);
		shownAsDone();
		// Worked example: 900,000,000 − 600,000,000 leaves 300,000,000.
		assertEquals(300000000L, balance(BankFixture.ACCOUNT));
	}

	@Test
	public void payaTransferBelowItsMinimumIsRefusedByTheForm() {
		// 900 is under the minimum the form enforces, so the form sets a field error and sends
		// nothing.
		EmbAchAddActivity ach = achForm(PAYEE_IBAN, "900");
		BankFixture.idle();
		assertEquals("The amount must be more than 500,000,001 rials.", String.valueOf(((EditText) ach.findViewById(R.id.edt_amount)).getError()));
		assertTrue(ach.getSupportFragmentManager().getFragments().isEmpty());
	}

	@Test
	public void payaTransferToAnIbanWithAWrongCheckNumberIsRefusedByTheForm() {
		// Differs from PAYEE_IBAN only in its second digit, so the IBAN's check fails in the form.
		EmbAchAddActivity ach = achForm("810170000000000000012345", "600000000");
		BankFixture.idle();
		assertEquals(ach.getString(R.string.invalid_iban), String.valueOf(((EditText) ach.findViewById(R.id.destinationIBAN)).getError()));
		assertTrue(ach.getSupportFragmentManager().getFragments().isEmpty());
	}

	/** The Satna form filled in: the first account, a payment reason the bank sent when asked, the payee's IBAN. */
	private EmbRtgsAddActivity rtgsForm(String amount) {
		bank.server().payments.addPayee("IR" + PAYEE_IBAN, "Reza", "Ahmadi");
		EmbRtgsAddActivity rtgs = transferMenu(5, EmbRtgsAddActivity.class);
		// no payment reasons yet: the form offers to ask the bank for them
		rtgs.findViewById(R.id.emptyListText).performClick();
		// Waits until the bank's answer to that request fills the payment reasons; position 0 is a
		// prompt row.
		BankFixture.waitFor(() -> ((Spinner) rtgs.findViewById(R.id.txtContact)).getCount() > 1);
		((Spinner) rtgs.findViewById(R.id.rtgs_my_account_no)).setSelection(1);
		((Spinner) rtgs.findViewById(R.id.txtContact)).setSelection(1);
		type(rtgs, R.id.rtgs_iban, PAYEE_IBAN);
		type(rtgs, R.id.rtgs_amount, amount);
		type(rtgs, R.id.rtgs_beneficiary_name, "Ahmadi");
		// Satna sends with the form's own Submit button, not the action bar's next.
		rtgs.findViewById(R.id.btnSubmit).performClick();
		return rtgs;
	}

	@Test
	public void satnaTransferToAnotherBanksIbanWithTheSecondPasswordIsDone() {
		// 1,500,000 is under the form's Satna limit, so the form passes it on to the bank.
		confirmWith(rtgsForm("1500000"), R.id.confrim_dialog_otp_number_et, BankFixture.NEW_PASSWORD);
		Intent done = shownAsDone();
		// Worked example: the balance falls by exactly the 1,500,000 sent.
		assertEquals(BankFixture.BALANCE - 1500000, balance(BankFixture.ACCOUNT));
		// the result shows the payee, the amount and the day the transfer takes effect, in easy mode's styles
		assertTrue(BankFixture.shownScrolling(Robolectric.buildActivity(MessageDetailActivity.class, done).setup().get())
				.containsAll(Arrays.asList("Reza Ahmadi", "1,500,000 Rials", JalaliDateUtil.format(new Date()))));
	}

	@Test
	public void satnaTransferWithAWrongSecondPasswordIsRefusedByTheBank() {
		confirmWith(rtgsForm("1500000"), R.id.confrim_dialog_otp_number_et, "wrong");
		errorShown();
		assertNull(bank.nextStarted(MessageDetailActivity.class));
		assertEquals(BankFixture.BALANCE, balance(BankFixture.ACCOUNT));
	}

	@Test
	public void satnaTransferOverItsLimitIsRefusedByTheForm() {
		// 150,000,000 is above the limit the error message states, so the form refuses it.
		EmbRtgsAddActivity rtgs = rtgsForm("150000000");
		BankFixture.idle();
		assertEquals("The amount must be less than 149,999,999 rials.",
				String.valueOf(((EditText) rtgs.findViewById(R.id.rtgs_amount)).getError()));
		// No confirm dialog, so nothing went to the bank.
		assertTrue(rtgs.getSupportFragmentManager().getFragments().isEmpty());
	}

	@Test
	public void theTransferMenuOpensTheCardTransferAndTheTransferBetweenOwnAccounts() {
		// Each call goes through the main menu again, reusing the cached login from menu().
		assertNotNull(transferMenu(3, CardToCardXferActivity.class));
		assertNotNull(transferMenu(1, EmbQuickXferActivity.class));
	}

	@Test
	public void transferBetweenOwnAccountsIsRefusedToACustomerWithOneAccount() throws Exception {
		// Sets the user up with only ACCOUNT, so a transfer between own accounts has no second
		// account to go to.
		bank.server().addUser(BankFixture.USER, BankFixture.FIRST_NAME, BankFixture.LAST_NAME, BankFixture.PASSWORD, BankFixture.ACCOUNT, BankFixture.BALANCE);
		EmbFundTransferActivity transfers = transferMenu();
		RecyclerView rows = transfers.findViewById(R.id.fund_transfer_recycler);
		rows.getLayoutManager().findViewByPosition(1).performClick();
		assertEquals(transfers.getString(R.string.dialog_default_error_text), errorShown());
		// The refusal happens on the menu itself, so no screen was started.
		assertNull(shadowOf(transfers).getNextStartedActivity());
	}

	/** The easy-mode IBAN calculator menu, opened from the other services of the main menu. */
	private EmbIbanCalculatorActivity ibanMenu() {
		// Icon 6 of the main menu opens the other services, and icon 2 of those opens the IBAN
		// calculator.
		EmbOtherServicesActivity services = tap(menu(), R.id.IconRecycler, 6, EmbOtherServicesActivity.class);
		return tap(services, R.id.IconRecycler, 2, EmbIbanCalculatorActivity.class);
	}

	@Test
	public void ownIbanOfEachAccountIsListedCopiedAndShared() {
		MyIbanCalculatorActivity mine = tap(ibanMenu(), R.id.iban_calculator_recycler, 0, MyIbanCalculatorActivity.class);
		RecyclerView list = mine.findViewById(R.id.rv_ibanList);
		list.measure(0, 0);
		list.layout(0, 0, 1000, 4000);
		// One row per account of the fixture user.
		assertEquals(2, list.getAdapter().getItemCount());
		// Tapping this format of the IBAN copies it to the system clipboard, which is read back
		// below.
		list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iban_tv_format2).performClick();
		String copied = String.valueOf(((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
				.getPrimaryClip().getItemAt(0).getText());
		// the bank's IBAN of account 0202: check digits, bank 013, the account in 17 digits
		assertTrue(copied, copied.matches("[0-9]{2}0130100000000000000202"));
		// Moves the two check digits to the end, after the country letters in their numeric form,
		// and requires the remainder modulo 97 to be 1, as the IBAN standard's check does.
		assertEquals(1, new BigInteger(copied.substring(2) + "1827" + copied.substring(0, 2)).mod(BigInteger.valueOf(97)).intValue());
		// sharing hands the IBAN, formatted, to the app the user picks
		list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iban_tv_format1).performClick();
		// Sharing starts a chooser whose EXTRA_INTENT extra carries the actual send intent.
		Intent shared = shadowOf(mine).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text groups the IBAN in fours after "IR" and the check digits.
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("IR" + copied.substring(0, 2) + "-0130-1000-0000-0000-0002-02"));
	}

	@Test
	public void ibanOfAnotherAccountIsShownAndAnEmptyAccountRefused() {
		OthersIbanCalculatorActivity others = tap(ibanMenu(), R.id.iban_calculator_recycler, 1, OthersIbanCalculatorActivity.class);
		// An empty account field is refused with a field error before anything is worked out.
		others.findViewById(R.id.others_iban_calculate_button).performClick();
		assertEquals(others.getString(R.string.others_iban_account_required),
				String.valueOf(((EditText) others.findViewById(R.id.others_iban_account_input)).getError()));
		type(others, R.id.others_iban_account_input, "35128069");
		others.findViewById(R.id.others_iban_calculate_button).performClick();
		// The result opens as a new screen, built here from the intent that was started.
		Intent result = shadowOf(others).getNextStartedActivity();
		OtherAccountsIbanResultActivity shown = Robolectric.buildActivity(OtherAccountsIbanResultActivity.class, result).setup().get();
		assertEquals("IR29-0130-1000-0000-0035-1280-69", ((TextView) shown.findViewById(R.id.others_iban_result_text)).getText().toString());
	}

	/** The screen the tab menu shows once it is of the given class. */
	private static <T extends Activity> T screen(HomeTabWidget home, Class<T> type) {
		// A tab switch starts its activity through the tab menu's local activity manager, so the
		// test waits until the current activity has the wanted class.
		BankFixture.waitFor(() -> type.isInstance(home.getLocalActivityManager().getCurrentActivity()));
		return type.cast(home.getLocalActivityManager().getCurrentActivity());
	}

	@Test
	public void classicIbanTabsListTheOwnIbansAndShowTheIbanOfAnotherAccount() throws Exception {
		// the classic tab menu the app opens after its activation in standard mode and the first password change
		HomeTabWidget home = bank.activatedAndLoggedIn();
		home.showIbanCalculatorTab();
		screen(home, IbanCalculatorActivity.class).findViewById(R.id.iban_calculator_first_button).performClick();
		RecyclerView list = screen(home, MyIbanCalculatorActivity.class).findViewById(R.id.rv_ibanList);
		assertEquals(2, list.getAdapter().getItemCount());
		// Returns from the list of own IBANs to the calculator's first screen.
		home.showIbanCalculatorTab();
		screen(home, IbanCalculatorActivity.class).findViewById(R.id.iban_calculator_second_button).performClick();
		OthersIbanCalculatorActivity others = screen(home, OthersIbanCalculatorActivity.class);
		type(others, R.id.others_iban_account_input, "35128069");
		others.findViewById(R.id.others_iban_calculate_button).performClick();
		OtherAccountsIbanResultActivity shown = screen(home, OtherAccountsIbanResultActivity.class);
		assertEquals("IR29-0130-1000-0000-0035-1280-69", ((TextView) shown.findViewById(R.id.others_iban_result_text)).getText().toString());
	}
}
