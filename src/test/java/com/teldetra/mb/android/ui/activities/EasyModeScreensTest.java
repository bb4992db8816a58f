/*
 * Exercises the easy-mode flow with Robolectric. Each test logs in through BankFixture into
 * EmbMainActivity, opens services by tapping rows of its icon list, builds each started activity
 * from the captured Intent, and checks the screens and the fixture server's records. The helpers
 * chain together: statementAfterTwoBills pays two bills and opens the first account's statement,
 * which the filter and line tests reuse. topUpForm opens an operator's form from the top-up page
 * for the top-up helpers, and sold checks what the bank booked and what the receipt shows. Several
 * tests end with answersIn, so no request is still waiting for its result when tearDown stops the
 * fixture.
 */
package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mb.android.util.TransactionLogManager;
import com.teldetra.mobile.common.MobileOperator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import bankserver.BankFixture;

/** The easy-mode screens, opened from the easy-mode main menu, against the bank stand-in: accounts and statement, bill payment and top-up. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = BankFixture.PhoneWithoutSu.class)
public class EasyModeScreensTest {
	static {
		// Sits in the static initializer, so it runs once when the class loads, before any test of
		// this class.
		BankFixture.callbacksOnMainLooper();
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;

	// The easy-mode main menu the login opened; every service is reached from its icon list.
	private EmbMainActivity menu;

	@Before
	public void setUp() throws Exception {
		bank = BankFixture.start(context);
		// Logs in as BankFixture.USER straight into the easy-mode menu rather than the tabbed one.
		menu = bank.activatedAndLoggedInEasy(BankFixture.USER);
	}

	@After
	public void tearDown() {
		bank.stop();
		// Clears the helper OpenHelperManager keeps statically, so the next test does not reuse
		// it.
		OpenHelperManager.setHelper(null);
	}

	/** Taps the row at the position of a screen's list and returns what the screen started. */
	private static Intent tap(Activity screen, int listId, int position) {
		RecyclerView list = screen.findViewById(listId);
		// Scroll, measure and layout are repeated so the row is laid out after the scroll has
		// taken effect and findViewByPosition finds it. The tall 1000 by 4000 frame leaves room
		// for several rows.
		for (int pass = 0; pass < 2; pass++) {
			list.scrollToPosition(position);
			list.measure(0, 0);
			list.layout(0, 0, 1000, 4000);
		}
		View row = list.getLayoutManager().findViewByPosition(position);
		row.performClick();
		// Returns the Intent the click started, or null if it started nothing; there is no waiting
		// here for a bank reply.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The screen that the service tapped on the easy-mode main menu the login opened starts. */
	private Intent openService(int position) {
		// Callers use the menu's positions 1 for accounts, 2 for top-up and 5 for bills.
		return tap(menu, R.id.IconRecycler, position);
	}

	/** The next screen that the screen starts once the bank's reply is in. */
	private static Intent nextStarted(Activity screen) {
		Intent[] started = new Intent[1];
		// Polls until the shadow reports a started activity. getNextStartedActivity consumes it,
		// so each Intent is returned once.
		BankFixture.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Two bills paid from the first account, then its statement opened from the accounts of the main menu. */
	private EmbAccountDetailActivity statementAfterTwoBills() throws Exception {
		bank.payBill(menu, 25000L);
		bank.payBill(menu, 40000L);
		// the main menu's title bar reads the app's name
		assertEquals(menu.getString(R.string.app_name), BankFixture.shown(menu).get(0));
		Intent opened = openService(1);
		assertEquals(EmbAccountListActivity.class.getName(), opened.getComponent().getClassName());
		EmbAccountListActivity accounts = Robolectric.buildActivity(EmbAccountListActivity.class, opened).setup().get();
		BankFixture.shown(accounts);
		// The detail button inside row 0, not the row itself, opens the statement.
		BankFixture.tap(((RecyclerView) accounts.findViewById(R.id.account_list)).getLayoutManager().findViewByPosition(0).findViewById(R.id.actionDetailButton));
		Intent statement = nextStarted(accounts);
		assertEquals(EmbAccountDetailActivity.class.getName(), statement.getComponent().getClassName());
		assertTrue(statement.getBooleanExtra("STATEMENT_DETAIL", false));
		return Robolectric.buildActivity(EmbAccountDetailActivity.class, statement).setup().get();
	}

	/** The amounts a statement shows: each line's amount and the balance after it. */
	private static List<String> amountsShown(Activity statement) {
		// Keeps only texts ending in Rials, so each line's amount and its balance after alternate,
		// newest line first: 40,000, then 4,935,000.
		return BankFixture.shown(statement).stream().filter(text -> text.endsWith("Rials")).collect(Collectors.toList());
	}

	@Test
	public void accountsFromTheMainMenuShowTheStatementLinesOfATappedAccount() throws Exception {
		// the two bills' lines, newest first
		assertEquals(Arrays.asList("40,000 Rials", "4,935,000 Rials", "25,000 Rials", "4,975,000 Rials"),
				amountsShown(statementAfterTwoBills()));
	}

	/** The filter opened from the statement's filter button, its period rows read, the choice tapped and sent: the statement the bank's reply opens. */
	private EmbAccountDetailActivity filtered(EmbAccountDetailActivity detail, int choice) {
		detail.findViewById(R.id.statement_filter_button).performClick();
		// The filter is started for a result; its Intent is taken here and the screen is built
		// directly.
		Intent filter = shadowOf(detail).getNextStartedActivityForResult().intent;
		EmbStatementsFiltrationActivity screen = Robolectric.buildActivity(EmbStatementsFiltrationActivity.class, filter).setup().get();
		Spinner period = screen.findViewById(R.id.period_spinner);
		List<String> rows = new java.util.ArrayList<>();
		// Row 0 is skipped, and rows from 1 on must be the six period choices in this order.
		for (int row = 1; row < period.getCount(); row++) {
			rows.add(((TextView) period.getAdapter().getDropDownView(row, null, period).findViewById(R.id.drop_down_text_view_id)).getText().toString());
		}
		assertEquals(Arrays.asList("Last seven days", "This month", "Last month", "Last thirty days", "Last three months",
				"Dates of my choice"), rows);
		assertTrue(BankFixture.shown(screen).contains("Last seven days")); // the first row, chosen
		// a preset period hides the date fields with the range
		assertFalse(screen.findViewById(R.id.startDateField).isShown() || screen.findViewById(R.id.endDateField).isShown());
		// choice is a radio button's id, tapped before the send button. The bank's reply then
		// starts a new statement screen.
		BankFixture.tap(screen.findViewById(choice));
		screen.findViewById(R.id.btnbtn_edit_back).performClick();
		Intent[] filtered = new Intent[1];
		// Uses the fixture's nextStarted rather than the local one, since the filtered statement
		// is started after the bank replies.
		BankFixture.waitFor(() -> (filtered[0] = bank.nextStarted(EmbAccountDetailActivity.class)) != null);
		return Robolectric.buildActivity(EmbAccountDetailActivity.class, filtered[0]).setup().get();
	}

	@Test
	public void statementFilteredToDepositsOrWithdrawalsOfTheLastSevenDays() throws Exception {
		EmbAccountDetailActivity detail = statementAfterTwoBills();
		// the two bills are no deposits, both withdrawals, of the last seven days
		EmbAccountDetailActivity deposits = filtered(detail, R.id.isLocalRadio);
		assertTrue(BankFixture.shown(deposits).containsAll(Arrays.asList("Deposits only", "0 " + deposits.getString(R.string.detail_number_track))));
		// The second filter starts from the same original statement, so it does not build on the
		// deposits filter.
		EmbAccountDetailActivity withdrawals = filtered(detail, R.id.isForeignRadio);
		assertTrue(BankFixture.shown(withdrawals).contains("2 " + withdrawals.getString(R.string.detail_number_track)));
		// The shown range runs from now − 7 × 86,400,000 ms (seven days back) to today, both
		// formatted by JalaliDateUtil as the screen formats them.
		assertTrue(BankFixture.shown(withdrawals).containsAll(Arrays.asList("Withdrawals only", "From "
				+ JalaliDateUtil.format(new Date(System.currentTimeMillis() - 7 * 86400000L)) + " to " + JalaliDateUtil.format(new Date()))));
	}

	@Test
	public void statementFilteredFromItsFilterButtonShowsTheLinesOfTheDaysAsked() throws Exception {
		EmbAccountDetailActivity detail = statementAfterTwoBills();
		detail.findViewById(R.id.statement_filter_button).performClick();
		Intent filter = shadowOf(detail).getNextStartedActivityForResult().intent;
		EmbStatementsFiltrationActivity screen = Robolectric.buildActivity(EmbStatementsFiltrationActivity.class, filter).setup().get();
		Spinner period = screen.findViewById(R.id.period_spinner);
		// The last row is the dates-of-my-choice entry; preset rows keep the date fields hidden.
		period.setSelection(period.getCount() - 1);
		// Idling lets the spinner's selection take effect before text goes into the date fields.
		BankFixture.idle();
		// Yesterday is now minus 86,400,000 ms, so the range from yesterday to today holds both
		// bills paid today.
		String yesterday = JalaliDateUtil.format(new Date(System.currentTimeMillis() - 86400000L));
		((EditText) screen.findViewById(R.id.startDateField)).setText(yesterday);
		((EditText) screen.findViewById(R.id.endDateField)).setText(JalaliDateUtil.format(new Date()));
		assertTrue(BankFixture.shown(screen).containsAll(Arrays.asList(yesterday, JalaliDateUtil.format(new Date()))));
		screen.findViewById(R.id.btnbtn_edit_back).performClick();
		Intent[] filtered = new Intent[1];
		BankFixture.waitFor(() -> (filtered[0] = bank.nextStarted(EmbAccountDetailActivity.class)) != null);
		EmbAccountDetailActivity shown = Robolectric.buildActivity(EmbAccountDetailActivity.class, filtered[0]).setup().get();
		// the days asked, the count and the lines of those days
		assertTrue(BankFixture.shown(shown).contains("2 " + shown.getString(R.string.detail_number_track)));
		// Both bills fall inside the typed range, so the lines match the unfiltered statement.
		assertEquals(Arrays.asList("40,000 Rials", "4,935,000 Rials", "25,000 Rials", "4,975,000 Rials"), amountsShown(shown));
	}

	@Test
	public void statementLineTappedShowsThatLinesDetail() throws Exception {
		EmbAccountDetailActivity statement = statementAfterTwoBills();
		BankFixture.shown(statement);
		// the second line, the first bill's
		BankFixture.tap(((RecyclerView) statement.findViewById(R.id.transaction_list)).getLayoutManager().findViewByPosition(1));
		Intent opened = nextStarted(statement);
		assertEquals(EmbStatementDetailActivity.class.getName(), opened.getComponent().getClassName());
		List<String> shown = BankFixture.shown(Robolectric.buildActivity(EmbStatementDetailActivity.class, opened).setup().get());
		// the title, the line's amount, its description, the balance after it and its day
		assertEquals(Arrays.asList("Transaction details", "25,000 Rials", "service 04", "4,975,000 Rials", JalaliDateUtil.format(new Date())),
				shown.subList(0, 5));
	}

	@Test
	public void topUpFromTheMainMenuOffersTheAccountsOfTheLoginAsSource() {
		EmbHamrahavalTopupActivity topup = Robolectric.buildActivity(EmbHamrahavalTopupActivity.class, topUpForm(EmbTopUpActivity.TYPE_HAMRAHAVAL)).setup().get();
		Spinner sources = topup.findViewById(R.id.operatorSpinner);
		// the prompt, then the two accounts
		assertEquals(3, sources.getAdapter().getCount());
		assertEquals(BankFixture.ACCOUNT2, String.valueOf(sources.getAdapter().getItem(2)));
	}

	/** Waits until the app has taken in every answer of the bank (the log of each request it sent holds its result). */
	private void answersIn() {
		// Looks for transaction log rows whose result is still null; an empty list means every
		// sent request has its result recorded.
		BankFixture.waitFor(() -> TransactionLogManager.getInstance(context).findByField("result", null).isEmpty());
	}

	/** The bill form from the main menu's bill item. */
	private EmbBillPaymentActivity billForm() {
		// Position 5 of the main menu's icon list is the bill item.
		return Robolectric.buildActivity(EmbBillPaymentActivity.class, openService(5)).setup().get();
	}

	@Test
	public void easyBillPaidAfterScanningItsBarcode() {
		// The camera permission is granted before the form opens, since tapping scan is expected
		// to start an activity for a result.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		EmbBillPaymentActivity bill = billForm();
		// the scan button names what it does
		assertEquals(bill.getString(R.string.label_scan_barcode), bill.findViewById(R.id.activity_bill_payment_barcode_button).getContentDescription());
		BankFixture.tap(bill.findViewById(R.id.activity_bill_payment_barcode_button));
		Intent scan = shadowOf(bill).getNextStartedActivityForResult().intent;
		// Hands the form the scanned text as a RESULT_OK reply carrying SCAN_RESULT, as a
		// returning scanner would.
		shadowOf(bill).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "1234567890010" + "0000012000014"));
		((Spinner) bill.findViewById(R.id.emb_biller_spinner)).setSelection(2); // the second account
		bill.findViewById(R.id.activity_bill_payment_continue_button).performClick();
		BankFixture.confirmWith(R.id.note_value, BankFixture.NEW_PASSWORD);
		// Ends once ACCOUNT2's balance has fallen by 120,000, the bill's amount.
		BankFixture.waitFor(() -> bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT2) == BankFixture.BALANCE2 - 120000);
		answersIn();
	}

	@Test
	public void easyTrafficBillIsLookedUpAtTheBankAndPaidWithTheSecondPassword() {
		EmbBillPaymentActivity bill = billForm();
		((Spinner) bill.findViewById(R.id.emb_biller_spinner)).setSelection(2); // the second account
		// a mistyped bill ID (its check digit wrong) is refused by the form
		((TextView) bill.findViewById(R.id.emb_bill_id)).setText("4155454412191");
		bill.findViewById(R.id.activity_bill_payment_continue_button).performClick();
		// Idling lets the form's check run. The wrong check digit leaves this error on the bill ID
		// field, and nothing is sent.
		BankFixture.idle();
		assertEquals("The bill ID is not valid.", String.valueOf(((TextView) bill.findViewById(R.id.emb_bill_id)).getError()));
		// type digit 9: the bank tells the amount, 120,000 in the payment id's thousands
		((TextView) bill.findViewById(R.id.emb_bill_id)).setText("4155454412190");
		((TextView) bill.findViewById(R.id.emb_payment_no)).setText("12000090");
		// This time the bill ID passes, so the bank is asked for the bill before the
		// second-password dialog opens.
		bill.findViewById(R.id.activity_bill_payment_continue_button).performClick();
		// the dialog that asks for the second password shows the bank's biller and amount
		Dialog confirm = BankFixture.confirmWith(R.id.edt_one_time_pass, BankFixture.NEW_PASSWORD);
		assertEquals("Traffic fines", ((TextView) confirm.findViewById(R.id.payee_name_value)).getText().toString());
		assertEquals("120,000 Rials", ((TextView) confirm.findViewById(R.id.payment_amount_value)).getText().toString());
		Intent[] done = new Intent[1];
		BankFixture.waitFor(() -> (done[0] = bank.nextStarted(MessageDetailActivity.class)) != null);
		MessageDetailActivity receipt = Robolectric.buildActivity(MessageDetailActivity.class, done[0]).setup().get();
		assertTrue(BankFixture.shownScrolling(receipt).containsAll(Arrays.asList("4155454412190", "12000090", "Traffic fines", "120,000 Rials")));
		// The balance falls by the 120,000 the confirm showed, from the second account chosen in
		// the spinner.
		assertEquals(BankFixture.BALANCE2 - 120000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT2));
	}

	/** The operator's top-up form, from the main menu's top-up item and the top-up page's row of that operator. */
	private Intent topUpForm(int operator) {
		Intent opened = openService(2);
		assertEquals(EmbTopUpActivity.class.getName(), opened.getComponent().getClassName());
		EmbTopUpActivity page = Robolectric.buildActivity(EmbTopUpActivity.class, opened).setup().get();
		// operator indexes this array, so the TYPE_ constants must follow the array's order of
		// operator titles.
		String[] operators = page.getResources().getStringArray(R.array.titleToppupList);
		assertTrue(BankFixture.shown(page).containsAll(Arrays.asList(operators))); // all on one screen
		BankFixture.tapText(page, operators[operator]);
		// Tapping the operator's row starts its form; the Intent is returned for the caller to
		// build.
		return shadowOf(page).getNextStartedActivity();
	}

	/** The easy-mode MCI top-up filled in (the number after its 09) and submitted. */
	private EmbHamrahavalTopupActivity easyHamrahavalTopup(String amount) {
		EmbHamrahavalTopupActivity topup = Robolectric.buildActivity(EmbHamrahavalTopupActivity.class, topUpForm(EmbTopUpActivity.TYPE_HAMRAHAVAL)).setup().get();
		((Spinner) topup.findViewById(R.id.operatorSpinner)).setSelection(1); // the first account, under the prompt
		((TextView) topup.findViewById(R.id.phoneNumberEditText)).setText("121234567");
		((TextView) topup.findViewById(R.id.amount_input)).setText(amount);
		// Submit, then idle, lets the form's validation run: a valid form opens the
		// second-password dialog, while an invalid one leaves an error on a field.
		topup.findViewById(R.id.btn_submit).performClick();
		BankFixture.idle();
		return topup;
	}

	@Test
	public void easyHamrahavalTopUpIsBoughtFromTheChosenAccount() {
		easyHamrahavalTopup("30000");
		Dialog confirm = BankFixture.confirmWith(R.id.secondPasswordEditText, BankFixture.NEW_PASSWORD);
		BankFixture.waitFor(() -> !bank.server().topups.topups("09121234567").isEmpty());
		// The booked record joins the operator code, the amount and 700001 with commas.
		assertEquals(MobileOperator.MCI.getCode() + ",30000,700001", bank.server().topups.topups("09121234567").get(0));
		// the confirm names the normal charge, the one booked
		assertEquals("Normal", ((TextView) confirm.findViewById(R.id.typeTextView)).getText().toString());
		// Charge 1 is the normal charge, matching the Normal the confirm names.
		assertEquals("1", bank.server().topups.charges("09121234567").get(0));
		// 30,000 comes off the first account, the one selected under the spinner's first row.
		assertEquals(BankFixture.BALANCE - 30000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
		answersIn();
	}

	/**
	 * The easy-mode Irancell top-up by finger: the first account, the number after its 09, the charge type picked (Normal: an
	 * amount typed; Amazing: one of the fixed amounts picked), Create tapped and the second password confirmed. Checks that
	 * the page reads top down and returns the confirm once the bank has sold the top-up.
	 */
	private Dialog easyIrancellTopup(String chargeType, String amount) {
		EmbIrancellTopupActivity topup = Robolectric.buildActivity(EmbIrancellTopupActivity.class, topUpForm(EmbTopUpActivity.TYPE_IRANCELL)).setup().get();
		// The account is picked by its shown number rather than by position.
		BankFixture.pick(topup.findViewById(R.id.operatorSpinner), BankFixture.ACCOUNT);
		((TextView) topup.findViewById(R.id.phoneNumberEditText)).setText("351234567");
		BankFixture.pick(topup.findViewById(R.id.auto_charge_frequency), chargeType);
		// Normal takes a typed amount in the field with id auto_charge_type_spinner; any other
		// type picks a listed amount by its text.
		if (chargeType.equals("Normal")) {
			((TextView) topup.findViewById(R.id.auto_charge_type_spinner)).setText(amount); // the amount field
		} else {
			BankFixture.pick(topup.findViewById(R.id.topup_amount_spinner), amount);
		}
		// the account, the number, the charge type, the amount, then Back and Create (no second number field)
		List<String> page = BankFixture.shown(topup);
		// Index 3, the amount, is not compared, because its text differs by charge type. The shown
		// number is grouped 4, 3 and 2 digits.
		assertEquals(Arrays.asList(BankFixture.ACCOUNT, "3512 345 67", chargeType), page.subList(0, 3));
		assertEquals(Arrays.asList("Back", "Create"), page.subList(4, page.size()));
		BankFixture.tap(BankFixture.scrolledTo(topup.findViewById(R.id.create_button)));
		Dialog confirm = BankFixture.confirmWith(R.id.secondPasswordEditText, BankFixture.NEW_PASSWORD);
		// The bank keys top-ups by the number with its 09 prefix, so that is what is polled.
		BankFixture.waitFor(() -> !bank.server().topups.topups("09351234567").isEmpty());
		return confirm;
	}

	@Test
	public void easyIrancellTopUpOfATypedAmountIsBought() {
		// Normal: a typed 20000 is booked as 20000 with charge 1.
		boughtAs("Normal", "20000", "20000", "1", "عادی");
	}

	@Test
	public void easyIrancellAmazingTopUpIsBookedAsAmazing() {
		// Amazing: the listed amount is picked by its shown text with the currency word and booked
		// as 50000 with charge 2.
		boughtAs("Amazing", "50,000 ریال", "50000", "2", "شگفت انگیز");
	}

	/** An easy Irancell top-up of the charge type: the bank books the amount and the charge (1: normal, 2: amazing), and the confirm and the receipt name it. */
	private void boughtAs(String chargeType, String amount, String booked, String charge, String receiptWord) {
		// Every easy top-up from this form is booked for MobileOperator.MTN on the number with its
		// 09 prefix.
		sold(easyIrancellTopup(chargeType, amount), MobileOperator.MTN, "09351234567", booked, chargeType, charge, receiptWord);
	}

	/** The top-up the confirm asked for, sold: the bank books the operator, the amount and the charge the confirm names, and the receipt shows the words given. */
	private void sold(Dialog confirm, MobileOperator operator, String mobileNo, String booked, String chargeType, String charge, String... receipt) {
		// Only the first booked record and the first charge are checked, so a test must sell one
		// top-up per number.
		assertEquals(operator.getCode() + "," + booked + ",700001", bank.server().topups.topups(mobileNo).get(0));
		assertEquals(chargeType, ((TextView) confirm.findViewById(R.id.typeTextView)).getText().toString());
		assertEquals(charge, bank.server().topups.charges(mobileNo).get(0));
		Intent[] done = new Intent[1];
		BankFixture.waitFor(() -> (done[0] = bank.nextStarted(MessageDetailActivity.class)) != null);
		// Every receipt text given must appear on the scrolled receipt, in any order.
		assertTrue(BankFixture.shownScrolling(Robolectric.buildActivity(MessageDetailActivity.class, done[0]).setup().get()).containsAll(Arrays.asList(receipt)));
		answersIn();
	}

	/**
	 * The easy Rightel top-up, which offers no charge type, by finger from the top-up page's Rightel row: the page reads
	 * top down (its title and the title bar's Next first), its confirm names the normal charge and the bank books the normal one (it booked the amazing one).
	 */
	@Test
	public void easyRightelTopUpIsBookedAsTheNormalChargeItsConfirmNames() {
		EmbRightelTopupActivity topup = Robolectric.buildActivity(EmbRightelTopupActivity.class, topUpForm(EmbTopUpActivity.TYPE_RIGHTEL)).setup().get();
		BankFixture.pick(topup.findViewById(R.id.operatorSpinner), BankFixture.ACCOUNT);
		((TextView) topup.findViewById(R.id.phoneNumberEditText)).setText("211234567");
		((TextView) topup.findViewById(R.id.topup_amount_field)).setText("20000");
		// The whole page in order, title bar included, with the number grouped and the amount
		// shown as 20,000.
		assertEquals(Arrays.asList("Rightel top-up", "Next", BankFixture.ACCOUNT, "2112 345 67", "20,000", "Back", "Submit"), BankFixture.shown(topup));
		BankFixture.tap(topup.findViewById(R.id.btnSubmit));
		Dialog confirm = BankFixture.confirmWith(R.id.secondPasswordEditText, BankFixture.NEW_PASSWORD);
		BankFixture.waitFor(() -> !bank.server().topups.topups("09211234567").isEmpty());
		// The confirm names Normal and the bank books charge 1, and the receipt names the
		// operator, the full number and the amount.
		sold(confirm, MobileOperator.RIGHTEL, "09211234567", "20000", "Normal", "1", "Rightel", "09211234567", "20,000 Rials");
	}

	@Test
	public void laterLoginWithAWrongPasswordAsksAgainSayingThePasswordWasWrong() {
		// Logging out and following the app to MainLoginActivity reaches the later-login path
		// before the wrong password is sent.
		menu.logout();
		bank.follow(MainLoginActivity.class);
		bank.logIn("wrong");
		// Waits for an AlertDialog that has the diag_msg view, so an unrelated dialog does not end
		// the wait.
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.diag_msg) != null);
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		// the message over the password field, and buttons that say what they do: log in, cancel, or go on to log out
		assertEquals(context.getString(R.string.login_again_message), ((TextView) again.findViewById(R.id.diag_msg)).getText().toString());
		assertTrue(again.findViewById(R.id.diag_msg).isShown());
		assertEquals(Arrays.asList("Log in", "Cancel", "Log out"), Arrays.asList(again.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString(),
				again.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString(), again.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString()));
	}

	@Test
	public void easyTopUpBelowTenThousandIsRefusedByTheForm() {
		EmbHamrahavalTopupActivity topup = easyHamrahavalTopup("5000");
		// 5000 falls below the 10,000 the test name gives, so the amount field carries the
		// validation error.
		assertEquals(topup.getString(R.string.validate_text_quotamount), ((TextView) topup.findViewById(R.id.amount_input)).getError().toString());
		// no dialog asks for the second password
		Dialog latest = ShadowDialog.getLatestDialog();
		// Passes if there is no dialog, a hidden one, or one without a second-password field.
		assertTrue(latest == null || !latest.isShowing() || latest.findViewById(R.id.secondPasswordEditText) == null);
	}

	@Test
	public void easyTopUpWithAWrongSecondPasswordIsRefusedByTheBank() {
		easyHamrahavalTopup("30000");
		// The dialog showing after submit is the confirm; it is kept so the bank's refusal dialog
		// can be told apart from it.
		Dialog confirm = ShadowDialog.getLatestDialog();
		BankFixture.confirmWith(R.id.secondPasswordEditText, "wrong");
		// the bank's refusal is shown in a dialog of its own
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
		// Nothing was booked for the number and the first account keeps its full BALANCE.
		assertTrue(bank.server().topups.topups("09121234567").isEmpty());
		assertEquals(BankFixture.BALANCE, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
	}
}
