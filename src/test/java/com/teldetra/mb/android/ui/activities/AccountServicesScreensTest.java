/*
 * Drives the account-service screens of the home tab menu under Robolectric and checks both what
 * each screen shows and what the bank server behind the fixture ends up holding. Each test starts
 * from the customer that logIn sets up and logs in, opens a tab or screen, fills its fields and
 * taps its buttons. It confirms any second-password dialog through the fixture, and bankAnswers
 * then hands the bank's reply intent back to the menu. The helpers screen, nextDialog and
 * bankAnswers all poll through BankFixture.waitFor, so a reply must be waited for after its
 * request goes out and before anything it drives is read. Tests share only the fixture, the
 * HomeTabWidget it returns and ShadowDialog's record of the latest dialog.
 */
package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;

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
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.database.ContactRepository;
import bankserver.BankFixture;
import com.teldetra.mb.android.util.JalaliDateUtil;

/**
 * The classic account services (cheque book order, ATM accounts, balance SMS, access parameters, branch inquiry and
 * the utility menu, saved contacts), each opened as its HomeTabWidget tab, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class})
public class AccountServicesScreensTest {
	static {
		// Runs once as the class loads, before any @Before, so every test in the class sees the
		// fixture's callbacks set to the main looper from its first step.
		BankFixture.callbacksOnMainLooper();
	}

	// Mobile number in its leading-zero form; the access parameter tests expect the server to keep
	// it without the first digit, which is why they compare against MOBILE.substring(1).
	private static final String MOBILE = "09121234567";
	// Customer number given to addUser and to the login, and the key under which the server's
	// access parameters, default account and nickname are read back.
	private static final String CUSTOMER = "9351112233";
	// Given to addUser first, so it is row 0 of the ATM list, as the switch test's server check
	// confirms.
	private static final String SAVINGS = "0303";
	// The only account logIn opens for cheques, so the cheque order and returned-cheque spinners
	// hold a prompt and this account alone.
	private static final String CURRENT = "0404";
	// The customer's one card, tied to SAVINGS in logIn; the card tab test expects it to move to
	// CURRENT.
	private static final String CARD = "6037990000000009";
	// Robolectric's application, used for resources, the contact repository and to start the
	// fixture.
	private final Context context = RuntimeEnvironment.getApplication();
	// Reassigned in every @Before and stopped in @After, so no test sees another test's server
	// state.
	private BankFixture bank;
	// Menu activity returned by the login; its LocalActivityManager hosts each tab's screen, which
	// is how screen finds the current one.
	private HomeTabWidget home;

	// Order matters: the clock moves before any view exists, and the user, card and cheque account
	// go in before login so the login and the first screens see them.
	@Before
	public void logIn() throws Exception {
		// the phone has been on for a while (buttons ignore listeners set in their first two seconds)
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		// Starts the fixture for this application context; every later server call goes through
		// bank.server().
		bank = BankFixture.start(context);
		// this bank's customers sign in with their mobile number (the ATM inquiry sends it as the card number)
		bank.server().addUser(CUSTOMER, "Sara", "Karimi", BankFixture.PASSWORD, SAVINGS, BankFixture.BALANCE, CURRENT, BankFixture.BALANCE2);
		// Binds the card to the savings account with the fixture's second card PIN.
		bank.server().addCard(CARD, CUSTOMER, SAVINGS, BankFixture.CARD_PIN2);
		// Makes CURRENT a cheque account; the 1 + 1 spinner counts in the cheque tests rest on it
		// being the only one.
		bank.server().services.openChequeAccount(CURRENT);
		// Activates and logs in CUSTOMER and returns the menu every test opens its tabs from.
		home = bank.activatedAndLoggedIn(CUSTOMER);
	}

	// Stops the server first, then clears OrmLite's static helper so the next test gets a fresh
	// database helper instead of this one's.
	@After
	public void stop() {
		bank.stop();
		OpenHelperManager.setHelper(null);
	}

	/** The screen the tab menu shows, once it is of the given class (started as LoanChequeRecurringTest does, and shown). */
	private <T extends Activity> T screen(Class<T> type) {
		// Both the wait and the return read getCurrentActivity, so the screen returned is the one
		// that satisfied the wait as long as the tab does not change between the two reads.
		BankFixture.waitFor(() -> type.isInstance(home.getLocalActivityManager().getCurrentActivity()));
		return type.cast(home.getLocalActivityManager().getCurrentActivity());
	}

	/** Hands the bank's next reply to the menu, as the engine starts it (the menu is single-top). */
	private void bankAnswers() {
		// A one-element array lets the lambda store the intent it found, since a local captured by
		// a lambda must be effectively final.
		Intent[] reply = new Intent[1];
		// Each poll takes the next intent started toward the menu and stops once one is there; a
		// null result makes the wait try again.
		BankFixture.waitFor(() -> (reply[0] = bank.nextStarted(HomeTabWidget.class)) != null);
		// Handed over with newIntent instead of starting a second menu, because the menu is
		// single-top; idling afterwards lets the screen handle the reply before the test reads
		// anything.
		bank.newIntent(reply[0]);
		BankFixture.idle();
	}

	/** The dialog shown last, once it is another than the given one. */
	private static Dialog nextDialog(Dialog before) {
		// Comparing with the dialog seen before the action tells a new dialog from one that was
		// already showing, and isShowing skips one created but not yet shown; passing null accepts
		// any showing dialog.
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	// Sets the text directly, without key events; InputFilters on the field still apply, which the
	// nickname test relies on when it sees the typed text cut to 12 characters.
	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Lays a list out on a phone-sized screen. */
	private static void layOut(View list) {
		// Exact 480 by 1600 specs force a measure and layout without a window, so a list creates
		// and binds the rows that fit; findViewByPosition and getChildAt give null for rows never
		// laid out.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
	}

	/** The cheque book order form, filled in for the current account (the only one the spinner offers). */
	private ChequeOrderActivity chequeOrder(String date) {
		// Opens the cheque order tab; screen then waits for the activity the menu starts in it.
		home.showChequeOrderTab();
		ChequeOrderActivity order = screen(ChequeOrderActivity.class);
		Spinner accounts = order.findViewById(R.id.ChequeAccountspinner);
		assertEquals(1 + 1, accounts.getCount()); // the prompt and the one current account
		// Position 0 is the prompt, so 1 selects CURRENT.
		accounts.setSelection(1);
		type(order, R.id.ChequeAmountEdit, "500");
		type(order, R.id.ChequePayeeText, "Reza Ahmadi");
		// Date in Persian year/month/day form; the caller picks a future or a past one.
		type(order, R.id.cakingDateEdit, date);
		// the form reads top down: the toolbar, the account, payee, amount and date in the order checked, then its buttons
		List<String> page = BankFixture.shown(order);
		assertEquals(context.getString(R.string.app_name), page.get(0));
		assertEquals(Arrays.asList("Reza Ahmadi", "500", date), page.subList(page.size() - 5, page.size() - 2));
		assertEquals(Arrays.asList(context.getString(R.string.home_title_back), context.getString(R.string.label_next)),
				page.subList(page.size() - 2, page.size()));
		// Next validates the form; only a valid form goes on to the second-password dialog the
		// caller confirms.
		BankFixture.tap(order.findViewById(R.id.ChequeOrderButton_Next));
		return order;
	}

	@Test
	public void chequeBookOrderedOnTheCurrentAccountWithTheSecondPassword() {
		// A date far ahead passes the form's date check, unlike the past date of the next test.
		chequeOrder("1410/1/1");
		BankFixture.confirmWith(R.id.DialogSecondPassword_EditTextButton, BankFixture.NEW_PASSWORD);
		// Kept so nextDialog can wait for the dialog the bank's reply brings, not this one.
		Dialog asked = ShadowDialog.getLatestDialog();
		bankAnswers();
		assertEquals(1, bank.server().services.chequeOrders().size());
		// The server receives the date without separators and zero-padded: 1410/1/1 arrives as
		// 14100101.
		assertEquals(Arrays.asList(CURRENT, "Reza Ahmadi", "14100101", "500"),
				Arrays.asList(bank.server().services.chequeOrders().get(0)));
		// The success message ends with a tracking code after a fixed prefix, so only its start is
		// compared.
		assertTrue(String.valueOf(shadowOf((AlertDialog) nextDialog(asked)).getMessage())
				.startsWith("Your cheque book order was registered.\n\nTracking code:   "));
	}

	@Test
	public void chequeOrderRefusedForAPastDateAndByTheBankForAWrongSecondPassword() {
		// 1340/1/1 lies in the past, so the form refuses it and no second password is asked.
		ChequeOrderActivity order = chequeOrder("1340/1/1");
		// Idling lets the form set its error before the field is read.
		BankFixture.idle();
		assertEquals(order.getString(R.string.validation_cheque_order_date_validation),
				((EditText) order.findViewById(R.id.cakingDateEdit)).getError().toString());

		// The corrected date passes the form, so this time the wrong second password reaches the
		// bank.
		type(order, R.id.cakingDateEdit, "1410/1/1");
		order.findViewById(R.id.ChequeOrderButton_Next).performClick();
		BankFixture.confirmWith(R.id.DialogSecondPassword_EditTextButton, "wrong");
		Dialog asked = ShadowDialog.getLatestDialog();
		bankAnswers();
		// Only some new dialog is awaited; the refusal shows in the server holding no order.
		nextDialog(asked);
		assertTrue(bank.server().services.chequeOrders().isEmpty());
	}

	/** The ATM account list as the bank gives it, laid out. */
	private RecyclerView atmAccounts() {
		home.showAtmTab();
		AtmAccountListActivity atm = screen(AtmAccountListActivity.class);
		// The ATM screen asks the bank for its accounts as it opens, so the reply must be handed
		// over before the list has items.
		bankAnswers();
		RecyclerView list = atm.findViewById(R.id.beautyRecycler);
		// Both of the customer's accounts are listed.
		assertEquals(2, list.getAdapter().getItemCount());
		layOut(list);
		return list;
	}

	private static View atmSwitch(RecyclerView list, int position) {
		// Works only after layOut, because findViewByPosition gives null for rows not laid out.
		return list.getLayoutManager().findViewByPosition(position).findViewById(R.id.switch_activation);
	}

	@Test
	public void accountSwitchedOnForTheAtmCardWithTheSecondPassword() {
		RecyclerView list = atmAccounts();
		// Row 0 is SAVINGS, as the server checks below confirm.
		atmSwitch(list, 0).performClick();
		BankFixture.confirmWith(R.id.second_pass, BankFixture.NEW_PASSWORD);
		bankAnswers();
		assertTrue(bank.server().services.atmActive(SAVINGS));
		// Only the tapped account is switched on.
		assertFalse(bank.server().services.atmActive(CURRENT));
	}

	@Test
	public void atmSwitchRefusedByTheBankForAWrongSecondPasswordIsTurnedBack() {
		RecyclerView list = atmAccounts();
		atmSwitch(list, 0).performClick();
		BankFixture.confirmWith(R.id.second_pass, "wrong");
		bankAnswers();
		// The bank refused, so the server keeps the account off.
		assertFalse(bank.server().services.atmActive(SAVINGS));
		// Laid out again so the row is bound afresh; the switch must then read unchecked, turned
		// back after the refusal.
		layOut(list);
		assertFalse(((android.widget.CompoundButton) atmSwitch(list, 0)).isChecked());
	}

	@Test
	public void balanceSmsServiceOfAnAccountIsShownAndExtendedWithTheSecondPassword() {
		// Started on the server before the screen opens, so the report lists its mobile number;
		// its end date is read now to compare after extending.
		bank.server().services.startSmsService(SAVINGS, MOBILE);
		Date end = bank.server().services.smsServiceEnd(SAVINGS);
		RecyclerView report = smsReport();
		View row = report.getLayoutManager().findViewByPosition(0);
		assertEquals(MOBILE, ((TextView) row.findViewById(R.id.noteValue)).getText().toString());
		// the row's buttons name what they do: turn the service off, or extend it
		ChangeStatusSmsReportListActivity list = screen(ChangeStatusSmsReportListActivity.class);
		assertTrue(BankFixture.shown(list).containsAll(Arrays.asList("Deactivate", "Extend")));
		BankFixture.tapText(list, "Extend");
		BankFixture.confirmWith(R.id.second_password, BankFixture.NEW_PASSWORD);
		// The test ends only once the server's end date has moved past the one read before.
		BankFixture.waitFor(() -> bank.server().services.smsServiceEnd(SAVINGS).after(end));
	}

	@Test
	public void balanceSmsServiceOfAnAccountIsTurnedOffWithTheSecondPasswordItsDialogAsksFor() {
		bank.server().services.startSmsService(SAVINGS, MOBILE);
		smsReport();
		// Kept so nextDialog returns the confirmation the Deactivate tap opens, not an older
		// dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		BankFixture.tapText(screen(ChangeStatusSmsReportListActivity.class), "Deactivate");
		Dialog confirm = nextDialog(before);
		assertTrue(BankFixture.shown(confirm).contains("To turn the notices off, enter your second password."));
		// The second-password field masks what is typed.
		assertTrue(((TextView) confirm.findViewById(R.id.second_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
		BankFixture.confirmWith(R.id.second_password, BankFixture.NEW_PASSWORD);
		// Turned off shows on the server as no mobile number for the account.
		BankFixture.waitFor(() -> bank.server().services.smsMobile(SAVINGS) == null);
	}

	@Test
	public void balanceSmsServiceOfAnAccountIsStartedFromItsChangeScreen() {
		// the account has no service: its row's button opens the change screen to start one
		smsReport();
		// With no service on the account the row offers this button instead of Deactivate and
		// Extend.
		BankFixture.tapText(screen(ChangeStatusSmsReportListActivity.class), "Activate balance SMS");
		ChangeSmsNotificationStatusActivity change = screen(ChangeSmsNotificationStatusActivity.class);
		// The change screen carries the account it was opened for.
		assertEquals(SAVINGS, ((TextView) change.findViewById(R.id.text_account_number)).getText().toString());
		type(change, R.id.new_mobile_number_value, MOBILE);
		change.findViewById(R.id.button5).performClick();
		BankFixture.confirmWith(R.id.second_password, BankFixture.NEW_PASSWORD);
		// the bank's answer is told in a dialog over the screen
		BankFixture.waitFor(() -> String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())
				.startsWith(context.getString(R.string.response_card_transfer_act_message)));
		// The number typed on the change screen is now the service's mobile.
		assertEquals(MOBILE, bank.server().services.smsMobile(SAVINGS));
	}

	/** The balance SMS tab's report of the savings account, its rows laid out. */
	private RecyclerView smsReport() {
		home.showBalanceSTab();
		BalanceSmsActivity sms = screen(BalanceSmsActivity.class);
		((Spinner) sms.findViewById(R.id.sms_account)).setSelection(1);
		// the page reads top down: its title, the account, then Back and Send
		List<String> page = BankFixture.shown(sms);
		// Counting from the end: the title is fourth from last, the account third from last (not
		// compared), then Back and Send.
		assertEquals(Arrays.asList(sms.getTitle().toString(), "Back", "Send"), Arrays.asList(page.get(page.size() - 4), page.get(page.size() - 2), page.get(page.size() - 1)));
		BankFixture.tap(sms.findViewById(R.id.sms_action));
		// The report comes from the bank's reply, so it must be handed over before the report
		// screen exists.
		bankAnswers();
		ChangeStatusSmsReportListActivity list = screen(ChangeStatusSmsReportListActivity.class);
		// Called for its layout; the list of texts it gives is dropped.
		BankFixture.shown(list); // laid out as a phone shows it: the rows it draws are bound
		return list.findViewById(R.id.recycler_view);
	}

	@Test
	public void defaultEbankingAccountShownFromItsProfileButton() {
		// The server marks CURRENT as default before the page asks, so the page must show it
		// chosen.
		bank.server().services.chooseDefaultAccount(CUSTOMER, CURRENT);
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("profileManagement");
		screen(ProfileManagementActivity.class).findViewById(R.id.buttonDefaultEbAccount).performClick();
		screen(DefaultEBAccountListActivity.class);
		// the bank's answer opens the account page over the menu, which asks again and is handed that answer
		Intent[] reply = new Intent[1];
		BankFixture.waitFor(() -> (reply[0] = bank.nextStarted(DefaultEBAccountListActivity.class)) != null);
		// buildActivity with the captured intent and setup creates, starts and resumes the page,
		// which Robolectric does not do on its own for a started intent.
		ActivityController<DefaultEBAccountListActivity> page = Robolectric.buildActivity(DefaultEBAccountListActivity.class, reply[0]).setup();
		// The page's second request is awaited like the first, and its reply goes to the same page
		// through newIntent.
		BankFixture.waitFor(() -> (reply[0] = bank.nextStarted(DefaultEBAccountListActivity.class)) != null);
		page.newIntent(reply[0]);
		// both accounts, the default one chosen
		ListView accounts = page.get().findViewById(R.id.accounts);
		assertEquals(2, accounts.getAdapter().getCount());
		// getView with no recycled view builds each row fresh, so no layout pass is needed here,
		// unlike tests that use getChildAt.
		View savings = accounts.getAdapter().getView(0, null, accounts);
		View current = accounts.getAdapter().getView(1, null, accounts);
		assertEquals(SAVINGS, ((TextView) savings.findViewById(R.id.textView)).getText().toString());
		assertEquals(CURRENT, ((TextView) current.findViewById(R.id.textView)).getText().toString());
		assertFalse(((CompoundButton) savings.findViewById(R.id.radioChoice)).isChecked());
		assertTrue(((CompoundButton) current.findViewById(R.id.radioChoice)).isChecked());
	}

	/** The access parameter list as the bank gives it. */
	private AccessParamListActivity accessParams() {
		home.showAccessParamModTab();
		AccessParamListActivity list = screen(AccessParamListActivity.class);
		// The list is filled from the bank's reply, so the reply is handed over before returning.
		bankAnswers();
		return list;
	}

	@Test
	public void secondMobileNumberAllowedWithTheSecondPasswordIsListed() {
		// Stored without the leading zero; the edit screen later shows it with the zero added.
		bank.server().services.addAccessParam(CUSTOMER, "9121111111");
		AccessParamListActivity list = accessParams();
		assertEquals(1, ((ListView) list.findViewById(R.id.lv_parameters)).getAdapter().getCount());
		// With one number listed the add button opens the form; with two it shows a dialog
		// instead, as a later test checks.
		list.findViewById(R.id.btnAddAccessParamList).performClick();

		AccessParamAddActivity add = screen(AccessParamAddActivity.class);
		type(add, R.id.etMobile, MOBILE);
		type(add, R.id.etConfirmMobile, MOBILE);
		// under the title the number and its repeat, then Profile (back) and Add
		List<String> shown = BankFixture.shown(add);
		assertEquals(Arrays.asList(MOBILE, MOBILE, add.getString(R.string.label_profile), add.getString(R.string.label_add)),
				shown.subList(1, shown.size()));
		BankFixture.tap(add.findViewById(R.id.btnAddAccessParam));
		// This dialog's password field is tv_Otp; each flow's dialog has its own field id.
		BankFixture.confirmWith(R.id.tv_Otp, BankFixture.NEW_PASSWORD);
		bankAnswers();
		// The new number follows the existing one, without its leading zero.
		assertEquals(Arrays.asList("9121111111", MOBILE.substring(1)), bank.server().services.accessParams(CUSTOMER));
	}

	@Test
	public void tappedMobileNumberReplacedWithTheSecondPassword() {
		bank.server().services.addAccessParam(CUSTOMER, "9121111111");
		ListView numbers = accessParams().findViewById(R.id.lv_parameters);
		// Laid out so getChildAt(0) returns the first row.
		layOut(numbers);
		numbers.getChildAt(0).performClick();
		AccessParamEditActivity edit = screen(AccessParamEditActivity.class);
		bank.newIntent(bank.nextStarted(HomeTabWidget.class)); // the tapped number, handed to the edit tab
		BankFixture.idle();
		// The number stored as 9121111111 is shown with its leading zero.
		assertEquals("09121111111", ((TextView) edit.findViewById(R.id.tvCurrentParam)).getText().toString());
		type(edit, R.id.etParamNew, MOBILE);
		type(edit, R.id.etParamConfirm, MOBILE);
		// under the title the number replaced, the new one and its repeat, then Edit profile (back) and Edit
		List<String> shown = BankFixture.shown(edit);
		assertEquals(Arrays.asList("09121111111", MOBILE, MOBILE, edit.getString(R.string.label_edit_profile), edit.getString(R.string.label_edit)),
				shown.subList(1, shown.size()));
		BankFixture.tap(edit.findViewById(R.id.btnEditAccessParam));
		// confirmWith returns the dialog it confirmed, whose summary line is read below.
		Dialog asked = BankFixture.confirmWith(R.id.et_chargeActivationCode, BankFixture.NEW_PASSWORD);
		assertEquals("Replace the allowed mobile number 09121111111 with " + MOBILE + " so that " + MOBILE
				+ " can use your mobile banking in its place.", ((TextView) asked.findViewById(R.id.tvDestination_accessParam)).getText().toString());
		bankAnswers();
		// Replacing leaves only the new number.
		assertEquals(Arrays.asList(MOBILE.substring(1)), bank.server().services.accessParams(CUSTOMER));
		assertEquals("Allowed mobile numbers changed", String.valueOf(shadowOf((AlertDialog) nextDialog(asked)).getTitle()));
	}

	@Test
	public void allowedMobileNumberRemovedWithTheSecondPassword() {
		bank.server().services.addAccessParam(CUSTOMER, "9121111111");
		bank.server().services.addAccessParam(CUSTOMER, "9122222222");
		ListView numbers = accessParams().findViewById(R.id.lv_parameters);
		layOut(numbers);
		Dialog before = ShadowDialog.getLatestDialog();
		// Row 1 is the second number added; its delete button, not the row, opens the removal
		// dialog.
		numbers.getChildAt(1).findViewById(R.id.delete_drawer_row_btn).performClick();
		// the dialog names the number, then asks for the second password
		assertEquals("Remove the allowed mobile number 09122222222 from your mobile banking?", BankFixture.shown(nextDialog(before)).get(0));
		BankFixture.confirmWith(R.id.second_password_input, BankFixture.NEW_PASSWORD);
		bankAnswers();
		// Only the first number remains.
		assertEquals(Arrays.asList("9121111111"), bank.server().services.accessParams(CUSTOMER));
	}

	@Test
	public void accessParameterOfTooFewDigitsRefusedByTheFormAndAThirdByTheList() {
		bank.server().services.addAccessParam(CUSTOMER, "9121111111");
		bank.server().services.addAccessParam(CUSTOMER, "9122222222");
		AccessParamListActivity list = accessParams();
		Dialog before = ShadowDialog.getLatestDialog();
		list.findViewById(R.id.btnAddAccessParamList).performClick();
		BankFixture.idle();
		// With two numbers listed, the add button opens a dialog and the list stays the current
		// screen, so the form is never reached.
		assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(list == home.getLocalActivityManager().getCurrentActivity());

		// Opened straight from the menu to test the form's own rule apart from the list's limit.
		home.showAccessParamAddTab();
		AccessParamAddActivity add = screen(AccessParamAddActivity.class);
		// Four digits are too few for a mobile number; the form refuses them on the field before
		// any request.
		type(add, R.id.etMobile, "0912");
		type(add, R.id.etConfirmMobile, "0912");
		add.findViewById(R.id.btnAddAccessParam).performClick();
		BankFixture.idle();
		assertEquals(add.getString(R.string.validation_textrule_mobile),
				((EditText) add.findViewById(R.id.etMobile)).getError().toString());
	}

	@Test
	public void branchFoundByItsCodeAndAnUnknownCodeRefusedByTheBank() {
		bank.server().services.addBranch("0147", "Ferdowsi", "021-66700000", "Tehran, Ferdowsi Sq.");
		home.showBranchInquiryTab();
		BranchInquiryActivity branch = screen(BranchInquiryActivity.class);
		type(branch, R.id.branchCodeText, "0147");
		branch.findViewById(R.id.nextButton).performClick();
		bankAnswers();
		// The dialog the found branch opens, kept to tell it from the next one.
		Dialog found = ShadowDialog.getLatestDialog();
		assertEquals("Ferdowsi", ((TextView) found.findViewById(R.id.branchNameLabel)).getText().toString());
		assertEquals("Tehran, Ferdowsi Sq.", ((TextView) found.findViewById(R.id.branchAddressLabel)).getText().toString());

		// A code the server does not know; the dialog that follows has no branch name label, so it
		// is not a found-branch dialog.
		type(branch, R.id.branchCodeText, "0999");
		branch.findViewById(R.id.nextButton).performClick();
		bankAnswers();
		assertNull(nextDialog(found).findViewById(R.id.branchNameLabel));
	}

	// A branch whose address begins with its own name shows that address, not a line starting at the name.
	@Test
	public void branchWhoseAddressBeginsWithItsNameShowsTheAddressAsTheBankHoldsIt() {
		bank.server().services.addBranch("0148", "Azadi", "021-66400000", "Azadi, No. 12");
		TabHost tabs = home.findViewById(android.R.id.tabhost);
		// the Utilities tab, second in the strip
		BankFixture.tap(BankFixture.scrolledTo(tabs.getTabWidget().getChildTabViewAt(1)));
		// The directory button on the Utilities screen opens the branch inquiry screen.
		BankFixture.tap(screen(UtilityActivity.class).findViewById(R.id.btnTelephoneDirectory));
		BranchInquiryActivity branch = screen(BranchInquiryActivity.class);
		type(branch, R.id.branchCodeText, "0148");
		BankFixture.tap(branch.findViewById(R.id.nextButton));
		bankAnswers();
		Dialog found = ShadowDialog.getLatestDialog();
		assertEquals("Azadi", ((TextView) found.findViewById(R.id.branchNameLabel)).getText().toString());
		// The address reads as stored, whole, name included.
		assertEquals("Azadi, No. 12", ((TextView) found.findViewById(R.id.branchAddressLabel)).getText().toString());
	}

	/** The address the view intent started last (through the chooser the app opens) goes to. */
	private String browsed() {
		Intent started = null;
		// Drains every activity started so far and keeps the last; the loop body is empty because
		// the update clause stores each intent, and if none was started started stays null.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; started = next) {
		}
		// The last intent started wraps the view intent as its EXTRA_INTENT extra, the way a
		// chooser intent carries its target.
		Intent view = started.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	@Test
	public void utilityButtonsOpenTheStorePageTheBanksSiteAndTheBranchPhones() {
		bank.server().services.addBranch("0147", "Ferdowsi", "021-66700000", "Tehran, Ferdowsi Sq.");
		TabHost tabs = home.findViewById(android.R.id.tabhost);
		// the Utilities tab, second in the strip
		BankFixture.tap(BankFixture.scrolledTo(tabs.getTabWidget().getChildTabViewAt(1)));
		UtilityActivity utility = screen(UtilityActivity.class);
		assertTrue(BankFixture.shown(utility).containsAll(Arrays.asList("The app in the store", "Exchange rates on the bank's site", "Branch phone numbers")));
		BankFixture.tap(utility.findViewById(R.id.btnSignInCafeBazaar));
		// browsed drains the started intents each time, so every check sees only the button just
		// tapped.
		assertEquals(SupportMenuController.cafeBazaarUrl, browsed());
		BankFixture.tap(utility.findViewById(R.id.btnTradeRate));
		assertEquals(InvalidDevicePageActivity.portalUrl, browsed());
		BankFixture.tap(utility.findViewById(R.id.btnTelephoneDirectory));
		BranchInquiryActivity branch = screen(BranchInquiryActivity.class);
		type(branch, R.id.branchCodeText, "0147");
		BankFixture.tap(branch.findViewById(R.id.nextButton));
		bankAnswers();
		// The branch dialog shows the name, the phone number and a Close button.
		assertTrue(BankFixture.shown(ShadowDialog.getLatestDialog()).containsAll(Arrays.asList("Ferdowsi", "021-66700000", "Close")));
	}

	@Test
	public void chequeStatusOfAPaidChequeAndAnUnknownSerialRefusedByTheBank() {
		// Yesterday, in milliseconds; the status dialog is expected to show this day.
		Date day = new Date(System.currentTimeMillis() - 86400000L);
		bank.server().services.presentCheque(CURRENT, "123456", 750000L, day, day);
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("cheque");
		screen(ChequeActivity.class).findViewById(R.id.tab_button_status).performClick();
		ChequeStatusControlActivity status = screen(ChequeStatusControlActivity.class);
		type(status, R.id.ChequeStatusSerialEdit, "123456");
		// the account and the serial under the toolbar, then Back and Next
		List<String> page = BankFixture.shown(status);
		assertEquals(context.getString(R.string.app_name), page.get(0));
		// The button before Next shows label_log_in_again here, so the last three texts are the
		// serial and the two buttons.
		assertEquals(Arrays.asList("123456", context.getString(R.string.label_log_in_again), context.getString(R.string.label_next)),
				page.subList(page.size() - 3, page.size()));
		BankFixture.tap(status.findViewById(R.id.ChequeStatusControlButton_Next));
		bankAnswers();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertEquals(CURRENT, ((TextView) shown.findViewById(R.id.ChequeStatusCakingAccountText)).getText().toString());
		// ICU formats yesterday in the Persian calendar as year/month/day, the form the dialog
		// must show.
		assertEquals(new com.ibm.icu.text.SimpleDateFormat("yyyy/MM/dd", new com.ibm.icu.util.ULocale("en@calendar=persian")).format(day),
				((TextView) shown.findViewById(R.id.chequeStatusStatusText)).getText().toString());

		type(status, R.id.ChequeStatusSerialEdit, "654321");
		status.findViewById(R.id.ChequeStatusControlButton_Next).performClick();
		bankAnswers();
		// An unknown serial brings a dialog without the status field.
		assertNull(nextDialog(shown).findViewById(R.id.chequeStatusStatusText));
	}

	@Test
	public void chequesClearedOnTheAccountInTheDaysAskedAndARangeEndingBeforeItStartsRefused() {
		// One day in milliseconds, used to place cheques and dates relative to now.
		long day = 86400000L;
		// Cheques presented 10 and 40 days ago, both with null as their last argument.
		Date presented = new Date(System.currentTimeMillis() - 10 * day);
		bank.server().services.presentCheque(CURRENT, "123456", 750000L, presented, null);
		bank.server().services.presentCheque(CURRENT, "123457", 80000L, new Date(System.currentTimeMillis() - 40 * day), null);
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("cheque");
		screen(ChequeActivity.class).findViewById(R.id.tab_button_submit).performClick();
		ChakavakChequeInquiryActivity inquiry = screen(ChakavakChequeInquiryActivity.class);
		assertTrue(BankFixture.shown(inquiry).contains(inquiry.getString(R.string.label_inquiry)));
		((Spinner) inquiry.findViewById(R.id.account_spinner)).setSelection(2);
		// the days the two date pickers hand back
		type(inquiry, R.id.fromDate, JalaliDateUtil.format(new Date(System.currentTimeMillis() - 20 * day)));
		type(inquiry, R.id.toDate, JalaliDateUtil.format(new Date(System.currentTimeMillis() - 30 * day)));
		inquiry.findViewById(R.id.inquiry_btn).performClick();
		BankFixture.idle();
		assertEquals(inquiry.getString(R.string.hint_validation_dates), ((EditText) inquiry.findViewById(R.id.fromDate)).getError().toString());

		// the first tap on the date field opens the Persian date picker, which starts at today
		BankFixture.tap(inquiry.findViewById(R.id.toDate));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		BankFixture.idle();
		assertEquals(JalaliDateUtil.format(new Date()), ((EditText) inquiry.findViewById(R.id.toDate)).getText().toString());
		inquiry.findViewById(R.id.inquiry_btn).performClick();
		bankAnswers();
		RecyclerView cheques = screen(ChakavakChequeListActivity.class).findViewById(R.id.recyclerView);
		layOut(cheques);
		// The range is now 20 days ago to today: the cheque 10 days old falls inside and the one
		// 40 days old does not, so one row.
		assertEquals(1, cheques.getAdapter().getItemCount());
		// Row status of a cheque presented with null as its last argument.
		assertEquals(com.teldetra.mb.android.util.CollectionResponse.NO_RESPONSE.getDescription(),
				((TextView) cheques.getLayoutManager().findViewByPosition(0).findViewById(R.id.filteredStatus)).getText().toString());
	}

	@Test
	public void defaultEBankingAccountChosenWithTheSecondPassword() {
		// opened from the security settings, as SecurityPreferencesFragment opens it
		ActivityController<DefaultEBAccountListActivity> screen = Robolectric.buildActivity(DefaultEBAccountListActivity.class,
				new Intent(context, DefaultEBAccountListActivity.class)).setup();
		Intent[] reply = new Intent[1];
		// The page's request reply is awaited and handed to the same page, after which its list
		// has both accounts.
		BankFixture.waitFor(() -> (reply[0] = bank.nextStarted(DefaultEBAccountListActivity.class)) != null);
		screen.newIntent(reply[0]);
		ListView accounts = screen.get().findViewById(R.id.accounts);
		assertEquals(2, accounts.getAdapter().getCount());
		layOut(accounts);
		((android.widget.CompoundButton) accounts.getChildAt(1).findViewById(R.id.radioChoice)).performClick();
		layOut(accounts);
		screen.get().findViewById(R.id.btnSubmit).performClick();
		// This dialog's password field is R.id.prompt.
		BankFixture.confirmWith(R.id.prompt, BankFixture.NEW_PASSWORD);
		// The submit reply is handed to the page as well before the server is checked.
		BankFixture.waitFor(() -> (reply[0] = bank.nextStarted(DefaultEBAccountListActivity.class)) != null);
		screen.newIntent(reply[0]);
		// The chosen account is now the customer's default on the server.
		assertEquals(CURRENT, bank.server().services.defaultAccount(CUSTOMER));
	}

	@Test
	public void cardMovedToTheCurrentAccountWithTheSecondPassword() {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("cardDefaultAccount");
		CardAccountModificationActivity card = screen(CardAccountModificationActivity.class);
		Spinner cards = card.findViewById(R.id.card_number_spinner);
		assertEquals(1 + 1, cards.getCount()); // the prompt and the customer's one card
		// Idling lets the page finish filling its spinners before they are set.
		BankFixture.idle();
		((Spinner) card.findViewById(R.id.accountNo_mod)).setSelection(2);
		((Spinner) card.findViewById(R.id.active_card_mod)).setSelection(2);
		// the page reads top down: the card, the account, active or not, then Clear and Save
		List<String> page = BankFixture.shown(card);
		assertEquals(Arrays.asList("Active", "Clear", "Save"), page.subList(page.size() - 3, page.size()));
		BankFixture.tap(card.findViewById(R.id.mod2_card));
		Dialog asked = BankFixture.confirmWith(R.id.second_password_secondPassword, BankFixture.NEW_PASSWORD);
		bankAnswers();
		// The server records the card's account and state as one string; position 2 in both
		// spinners gave CURRENT and active.
		assertEquals(CURRENT + " active", bank.server().services.cardAccount(CARD));
		assertTrue(String.valueOf(shadowOf((AlertDialog) nextDialog(asked)).getMessage())
				.startsWith("The card's account was changed.\n\nTracking code:   "));
	}

	@Test
	public void statementByEMailStartedWithTheSecondPasswordAndAMalformedAddressRefused() {
		home.showStatementETab();
		StatementEmailManagementActivity statement = screen(StatementEmailManagementActivity.class);
		((Spinner) statement.findViewById(R.id.r_statemantByEmailManagementSpinnerPeriod)).setSelection(1);
		// An address without @, which the form refuses on the field.
		type(statement, R.id.r_statemantByEmailManagementMail, "ali.example.com");
		// the page reads top down: its title, the account, the address, then Cancel and OK
		List<String> page = BankFixture.shown(statement);
		// Counting from the end: title fifth from last, the account fourth (not compared), the
		// address third, then Cancel and OK.
		assertEquals(Arrays.asList(statement.getTitle().toString(), "ali.example.com", "Cancel", "OK"),
				Arrays.asList(page.get(page.size() - 5), page.get(page.size() - 3), page.get(page.size() - 2), page.get(page.size() - 1)));
		BankFixture.tap(statement.findViewById(R.id.r_statementMailingManagementBtnOk));
		BankFixture.idle();
		assertEquals(statement.getString(R.string.msg_validation_mail),
				((EditText) statement.findViewById(R.id.r_statemantByEmailManagementMail)).getError().toString());

		// A well-formed address passes the form and goes on to the second password.
		type(statement, R.id.r_statemantByEmailManagementMail, "ali@example.com");
		BankFixture.tap(statement.findViewById(R.id.r_statementMailingManagementBtnOk));
		BankFixture.confirmWith(R.id.statement_email_password, BankFixture.NEW_PASSWORD);
		bankAnswers();
		// the e-mail screen has no on/off choice (only the returned-cheque SMS screen sets one up): it sends "off"
		assertEquals("ali@example.com off", bank.server().services.notice(SAVINGS, "03"));
	}

	@Test
	public void statementByFaxAskedFromTheProfilePageWithTheSecondPassword() {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("profileManagement");
		BankFixture.tapText(screen(ProfileManagementActivity.class), "Statement by fax");
		StatementFaxManagementActivity statement = screen(StatementFaxManagementActivity.class);
		BankFixture.pick(statement.findViewById(R.id.r_statemantByFaxManagementSpinnerPeriod), "۰۳۰۳"); // the savings account, in Persian digits
		type(statement, R.id.r_statemantByFaxManagementFaxField, "02166700000");
		// the page reads top down: its title, the account, the fax number, then Cancel and OK
		List<String> page = BankFixture.shown(statement);
		// The last five texts are the title, the chosen account, the fax number and the two
		// buttons.
		assertEquals(Arrays.asList(statement.getTitle().toString(), "۰۳۰۳", "02166700000", "Cancel", "OK"), page.subList(page.size() - 5, page.size()));
		BankFixture.tap(statement.findViewById(R.id.r_statementFaxManagementBtnOk));
		Dialog asked = BankFixture.confirmWith(R.id.statement_fax_password, BankFixture.NEW_PASSWORD);
		bankAnswers();
		// the bank's answer: the request registered, with its tracking code
		List<String> answer = BankFixture.shown(nextDialog(asked));
		// The dialog's first text is its title, the second its message.
		assertEquals("Request registered", answer.get(0));
		assertTrue(answer.get(1).startsWith("Your request was registered.\n\nTracking code:   "));
		// sent as the e-mail screen sends it, with no on/off choice: "off"
		assertEquals("02166700000 off", bank.server().services.notice(SAVINGS, "02"));
	}

	@Test
	public void nicknameSentFromTheProfilePageWithTheSecondPasswordAndAnEmptyOneRefused() {
		// the profile tab, fourth in the strip
		BankFixture.tap(BankFixture.scrolledTo(((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3)));
		BankFixture.tapText(screen(ProfileManagementActivity.class), "Nicknames");
		NickNameModificationActivity nicknames = screen(NickNameModificationActivity.class);
		// Kept to show that the tap on an empty nickname opens no new dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		BankFixture.tap(nicknames.findViewById(R.id.nickname_save_button));
		BankFixture.idle();
		// an empty nickname gets its words and no second password is asked
		assertEquals(context.getString(R.string.msg_validation_required),
				((EditText) nicknames.findViewById(R.id.nickname_input)).getError().toString());
		assertTrue(ShadowDialog.getLatestDialog() == before);

		// the field takes the 12 characters the request carries
		type(nicknames, R.id.nickname_input, "Khaleh Nasrin");
		// Thirteen characters typed, twelve kept: the last letter is dropped.
		assertEquals("Khaleh Nasri", ((EditText) nicknames.findViewById(R.id.nickname_input)).getText().toString());
		BankFixture.tap(nicknames.findViewById(R.id.nickname_save_button));
		Dialog asked = BankFixture.confirmWith(R.id.prompt, BankFixture.NEW_PASSWORD);
		bankAnswers();
		List<String> answer = BankFixture.shown(nextDialog(asked));
		assertEquals("Success", answer.get(0));
		assertTrue(answer.get(1).startsWith("The nickname was saved\n\nTracking code:   "));
		// The server stores the nickname as the field held it, twelve characters.
		assertEquals("Khaleh Nasri", bank.server().settings.nickname(CUSTOMER));
	}

	@Test
	public void returnedChequeSmsStartedForTheCurrentAccountWithTheSecondPassword() {
		home.showReturnedChequeTab();
		ReturnedChequeSmsActivity sms = screen(ReturnedChequeSmsActivity.class);
		// A prompt and the one current account, as for the cheque order.
		assertEquals(1 + 1, ((Spinner) sms.findViewById(R.id.service_returned_cheque_sms_purchase_account_spn)).getCount());
		((Spinner) sms.findViewById(R.id.service_returned_cheque_sms_purchase_mobile_spn)).setSelection(2); // on
		type(sms, R.id.service_returned_cheque_sms_purchase_service_uid_edit_number, MOBILE);
		// the page reads top down: its title, the account, the notice on or off, the number, then Cancel and Submit
		List<String> page = BankFixture.shown(sms);
		// Counting from the end: title sixth from last, account and on/off fifth and fourth (not
		// compared), the number third, then Cancel and Submit.
		assertEquals(Arrays.asList(sms.getTitle().toString(), MOBILE, "Cancel", "Submit"),
				Arrays.asList(page.get(page.size() - 6), page.get(page.size() - 3), page.get(page.size() - 2), page.get(page.size() - 1)));
		BankFixture.tap(sms.findViewById(R.id.button_submit_returned_cheque));
		BankFixture.confirmWith(R.id.returned_cheque_sms_password, BankFixture.NEW_PASSWORD);
		bankAnswers();
		// Stored as the number and the on/off choice, the choice here being on.
		assertEquals(MOBILE + " on", bank.server().services.notice(CURRENT, "04"));
	}

	@Test
	public void savedContactIsListedAndOpensItsDetails() {
		// Saved in the app's own contact store, not on the server, before the tab opens so the
		// list reads it.
		new ContactRepository(context).saveCard("Reza Ahmadi", "6037990000000002");
		home.showContactManagementTab();
		RecyclerView contacts = screen(ContactManagementListActivity.class).findViewById(R.id.contact_management_list);
		layOut(contacts);
		assertEquals(1, contacts.getAdapter().getItemCount());
		View row = contacts.getLayoutManager().findViewByPosition(0);
		assertEquals("Reza Ahmadi", ((TextView) row.findViewById(R.id.contactNickNameValue)).getText().toString());
		// Each row offers a Delete action.
		assertTrue(BankFixture.shown(screen(ContactManagementListActivity.class)).contains("Delete"));
		row.findViewById(R.id.contactDetailView).performClick();
		ContactManagementDetailActivity detail = screen(ContactManagementDetailActivity.class);
		// The tap starts an intent toward the menu for the detail tab; handing it over is what
		// fills the detail screen.
		Intent opened = bank.nextStarted(HomeTabWidget.class);
		bank.newIntent(opened);
		BankFixture.idle();
		assertEquals("Reza Ahmadi", ((TextView) detail.findViewById(R.id.ContactManagement_list_edit_nick_name)).getText().toString());
		// One card saved, so the detail list has one entry.
		assertEquals(1, ((ListView) detail.findViewById(R.id.contact_management_detail_list)).getAdapter().getCount());
	}
}
