/*
 * Runs loans, Pichack cheques and recurring loan payments from the classic tab menu under
 * Robolectric, against a BankFixture bank server seeded by each test. Before each test the clock
 * is moved forward and the user is logged in, which leaves the HomeTabWidget in home. Tabs are
 * switched by tag, and screen() reads the current activity from the menu's local activity manager,
 * waiting until it has the wanted class. Each test walks the screens and checks the top-down order
 * of what BankFixture.shown reports. It answers confirm dialogs with the second password, then
 * waits until the server's loan balance or cheque status changes.
 */
package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TabHost;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;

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
import java.util.Date;

import com.teldetra.mb.android.util.JalaliDateUtil;
import bankserver.BankFixture;

/** Loans, Pichack cheques and standing orders, each run from the main tab menu against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class})
public class LoanChequeRecurringTest {
	static {
		// Runs once when the class loads, before any test's logIn.
		BankFixture.callbacksOnMainLooper();
	}

	// The user's own national code, registered as a person on the cheque server; cheques are drawn
	// to it.
	private static final String NATIONAL_CODE = "0012345679";
	// The receivers' codes; the server's holder list is compared against them in the order they
	// were added.
	private static final String RECEIVER_CODE = "0012345687";
	private static final String RECEIVER_CODE2 = "0012345695";
	// The Sayad id the test cheque book starts at, typed into every inquiry screen.
	private static final String SAYAD_ID = "1000000000000001";
	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	// Set in logIn to the classic tab menu; every screen in these tests is reached through it.
	private HomeTabWidget home;

	@Before
	public void logIn() throws Exception {
		// the phone has been on for a while (buttons ignore listeners set in their first two seconds)
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		// The fixture starts after the clock moves, so screens built during login see a time past
		// the buttons' two-second window.
		bank = BankFixture.start(context);
		home = bank.activatedAndLoggedIn();
	}

	@After
	public void stop() {
		bank.stop();
		// Clears ORMLite's static helper so the next test's app opens its own.
		OpenHelperManager.setHelper(null);
	}

	/**
	 * The screen the tab menu shows, once it is of the given class. Robolectric keeps a tab strip's specs without
	 * starting their activities: the test starts the selected tab's intent through the menu's activity manager, as
	 * the platform's tab host does when a strip is shown.
	 */
	private <T extends Activity> T screen(Class<T> type) {
		// Waits because a tab switch or a button starts its activity asynchronously through the
		// local activity manager.
		BankFixture.waitFor(() -> type.isInstance(home.getLocalActivityManager().getCurrentActivity()));
		return type.cast(home.getLocalActivityManager().getCurrentActivity());
	}

	/** Taps a tab of the menu strip. */
	private void tap(String tag) {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
	}

	/** Lays a list out on a phone-sized screen and taps its row at the position, as a finger does. */
	private static void tapRow(RecyclerView list, int position) {
		// Exact measure specs give the list a fixed 480 by 1600 size, so its rows get real
		// positions and sizes.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		View row = list.getLayoutManager().findViewByPosition(position);
		// Aims at the centre of the row, computed from its laid-out bounds.
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same spot make a tap that goes through the list's
		// touch handling, which performClick on the row would skip.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void installmentsArePaidInTurn() {
		// Worked example: 1,200,000 over 12 installments makes each installment 100,000.
		bank.server().loans.addLoan(BankFixture.USER, "housing", BankFixture.ACCOUNT, 1200000L, 12);
		RecyclerView installments = installmentsOfTheLoan();
		LoanInstallmentsActivity screen = screen(LoanInstallmentsActivity.class);
		BankFixture.shown(screen);
		// Ticks the second installment alone, which the list refuses to pay ahead of the first.
		tick(installments, 1);
		// the list's one button, under its last row, asks for more installments; the tick stays picked as the list scrolls
		assertEquals(1, java.util.Collections.frequency(BankFixture.shownRows(screen, installments), context.getString(R.string.label_more_installments)));
		// Scrolls back so row 0 has a view again for the later tick.
		installments.scrollToPosition(0);
		BankFixture.shown(screen);
		// With only the second installment ticked, Next is refused with a message and the
		// loanInstallments tab stays current.
		screen(LoanInstallmentsActivity.class).findViewById(R.id.cb_next).performClick();
		BankFixture.idle();
		assertEquals(context.getString(R.string.label_error_loan_must_select_installment_after),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals("loanInstallments", ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTabTag());
		// Now the first and second are both ticked, which the list accepts.
		tick(installments, 0);
		// the page reads top down: the rows, then Next under them, on the phone's page
		List<String> page = BankFixture.shown(screen);
		assertEquals(context.getString(R.string.label_next), page.get(page.size() - 1));
		BankFixture.tap(screen.findViewById(R.id.cb_next));
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// the first two together: the dialog asks to pay their sum, with its own Cancel and Pay only
		assertEquals(Arrays.asList("200,000 Rials", context.getString(R.string.label_cancel), context.getString(R.string.label_pay)),
				BankFixture.shown(confirm));
		// Paying sets the form's amount to the sum: 2 × 100,000 = 200,000.
		BankFixture.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("200,000", ((TextView) screen(LoanPaymentActivity.class).findViewById(R.id.amountInput)).getText().toString());
	}

	@Test
	public void installmentDetailPaysOnlyTheNextInstallment() {
		// Keeps the loan number the server assigned, which the detail screen shows.
		String loan = bank.server().loans.addLoan(BankFixture.USER, "housing", BankFixture.ACCOUNT, 1200000L, 12);
		tapRow(installmentsOfTheLoan(), 1);
		LoanInstallmentItemDetailActivity second = screen(LoanInstallmentItemDetailActivity.class);
		// the second installment waits for the first: its details, then the note in place of Pay installment
		assertEquals(Arrays.asList(context.getString(R.string.app_name), "2", loan, "100,000 Rials", "0 Rials", "100,000 Rials", "open",
				context.getString(R.string.label_pay_earlier_installments_first)), BankFixture.shown(second));
		// Back returns to the installments list, where the first installment is opened next.
		second.onBackPressed();
		tapRow(screen(LoanInstallmentsActivity.class).findViewById(R.id.rv_loan_installments_list), 0);
		LoanInstallmentItemDetailActivity first = screen(LoanInstallmentItemDetailActivity.class);
		List<String> detail = BankFixture.shown(first);
		// Index 1 holds the installment number and the last entry the pay button, so only the next
		// installment can be paid.
		assertEquals(Arrays.asList("1", context.getString(R.string.label_pay_installment)), Arrays.asList(detail.get(1), detail.get(detail.size() - 1)));
		BankFixture.tap(first.findViewById(R.id.buttonPayInstallment));
		// the payment form takes what is due on this installment
		assertEquals("100,000", ((TextView) screen(LoanPaymentActivity.class).findViewById(R.id.amountInput)).getText().toString());
	}

	/** Types the second password into the confirm dialog the bank's answer opened, and confirms. */
	private static void confirmWithSecondPassword(int passwordField) {
		// Waits for a showing AlertDialog that has this password field, so a different dialog that
		// happens to be shown is not taken for the confirm dialog.
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(passwordField) != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(passwordField)).setText(BankFixture.NEW_PASSWORD);
		// The positive button sends the confirmation to the bank; callers then wait for the
		// server's state to change.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** From the loan tab to the installments of the user's one loan, laid out; answers that list. */
	private RecyclerView installmentsOfTheLoan() {
		// Shared path of the installment tests; it requires the user to have exactly one loan,
		// which the assertion below enforces.
		tap("loan");
		LoanActivity menu = screen(LoanActivity.class);
		// the loan page reads top down: the toolbar, the inquiry, then the loan payment
		assertEquals(Arrays.asList(context.getString(R.string.app_name), context.getString(R.string.session_title_facility_inq),
				"Loan payment"), BankFixture.shown(menu));
		BankFixture.tap(menu.findViewById(R.id.buttonLoanInquiry));
		RecyclerView loans = screen(LoanListActivity.class).findViewById(R.id.loan_recycler_view);
		assertEquals(1, loans.getAdapter().getItemCount());
		// Opens the only loan with a real tap, as tapRow does it.
		tapRow(loans, 0);

		LoanListItemDetailActivity detail = screen(LoanListItemDetailActivity.class);
		// the loan's details under the toolbar, then its Installments button
		List<String> loan = BankFixture.shown(detail);
		assertEquals(context.getString(R.string.app_name), loan.get(0));
		assertEquals(context.getString(R.string.loan_installments_title), loan.get(loan.size() - 1));
		// On the loan's detail screen, the Installments button is the one with this id.
		BankFixture.tap(detail.findViewById(R.id.account_number_btn));

		RecyclerView installments = screen(LoanInstallmentsActivity.class).findViewById(R.id.rv_loan_installments_list);
		// Works only for a loan of 12 installments; callers create one.
		assertEquals(12 + 1, installments.getAdapter().getItemCount()); // and the row that asks for more
		// Lays the list out again on the same phone size, so callers can find rows by position.
		installments.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		installments.layout(0, 0, 480, 1600);
		return installments;
	}

	/** The loan tab's Loan payment button tapped: the facility payment form, by number. */
	private LoanPaymentActivity loanPaymentFromTheLoanTab() {
		// Reaches the payment form by the button's text, with no loan picked, so the form asks for
		// the facility number.
		tap("loan");
		BankFixture.tapText(screen(LoanActivity.class), "Loan payment");
		return screen(LoanPaymentActivity.class);
	}

	@Test
	public void loanTabsLoanPaymentButtonOpensTheLoanPayment() {
		LoanPaymentActivity payment = loanPaymentFromTheLoanTab();
		// the form under the toolbar names itself, and asks for the facility number
		List<String> form = BankFixture.shownScrolling(payment);
		assertEquals(Arrays.asList(context.getString(R.string.app_name), "Loan payment"), form.subList(0, 2));
		assertTrue(payment.findViewById(R.id.transferDepositNumberInput).isShown());
	}

	@Test
	public void recurringLoanPaymentsStartDateOpensItsPickerOnTheFirstTap() {
		LoanPaymentActivity payment = loanPaymentFromTheLoanTab();
		// Recurring must be ticked first, because the date field shows only while it is ticked.
		BankFixture.tap(BankFixture.scrolledTo(payment.findViewById(R.id.passphraseCheckBoxSchedule)));
		BankFixture.tap(BankFixture.scrolledTo(payment.findViewById(R.id.date)));
		// one tap opens the date picker, which starts at today; its OK writes that day into the field
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// A single tap must already open the picker, not just focus the field.
		assertTrue(picker instanceof datepicker.DatePickerDialog && picker.isShowing());
		BankFixture.tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
		// The picker starts at today, so OK writes today's date in the format JalaliDateUtil
		// produces.
		assertTrue(BankFixture.shownScrolling(payment).contains(JalaliDateUtil.format(new Date())));
	}

	/** Ticks an installment of the list. */
	private static void tick(RecyclerView installments, int position) {
		((CompoundButton) installments.getLayoutManager().findViewByPosition(position).findViewById(R.id.checkbox)).setChecked(true);
	}

	@Test
	public void loanListInstallmentsAndPayingOneInstallmentLowersTheBalance() {
		String loan = bank.server().loans.addLoan(BankFixture.USER, "housing", BankFixture.ACCOUNT, 1200000L, 12);
		// Ticks the first installment, which can be paid at once.
		tick(installmentsOfTheLoan(), 0);
		screen(LoanInstallmentsActivity.class).findViewById(R.id.cb_next).performClick();

		LoanPaymentActivity payment = screen(LoanPaymentActivity.class);
		// the form reads top down: the toolbar, its title, the account, the loan, the amount, then its buttons
		List<String> form = BankFixture.shownScrolling(payment);
		assertEquals(Arrays.asList(context.getString(R.string.app_name), "Loan payment"), form.subList(0, 2));
		// The loan number appears above the amount on the form.
		assertTrue(form.indexOf(loan) < form.indexOf("100,000"));
		assertEquals(Arrays.asList(context.getString(R.string.label_recurring), context.getString(R.string.home_title_back),
				context.getString(R.string.label_pay)), form.subList(form.size() - 3, form.size()));
		// the schedule's fields show once Recurring is ticked, and go with it
		View recurring = payment.findViewById(R.id.passphraseCheckBoxSchedule);
		// The schedule's fields are hidden until Recurring is ticked; ticking it again hides them
		// once more.
		assertFalse(payment.findViewById(R.id.installments).isShown());
		BankFixture.tap(recurring);
		assertTrue(payment.findViewById(R.id.installments).isShown() && payment.findViewById(R.id.date).isShown());
		BankFixture.tap(recurring);
		assertFalse(payment.findViewById(R.id.type).isShown());
		((Spinner) payment.findViewById(R.id.accountNumber)).setSelection(1); // the first account, under the prompt
		// The save button lies below the fold, so it is scrolled into view first.
		BankFixture.tap(BankFixture.scrolledTo(payment.findViewById(R.id.depositSaveButton)));
		confirmWithSecondPassword(R.id.payment_dialog_otp_number_et);
		// the bank's facility inquiry named the holder, whom the confirm dialog showed
		assertEquals(BankFixture.LAST_NAME,
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.payment_dialog_last_name_et)).getText().toString());
		// Worked example: 1,200,000 − 100,000 leaves 1,100,000 owed on the loan.
		BankFixture.waitFor(() -> bank.server().loans.remaining(loan) == 1100000L);
		// The installment was paid from ACCOUNT, so its balance falls by the same 100,000.
		assertEquals(BankFixture.BALANCE - 100000L, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
		// the receipt the bank's answer opens shows the loan and the amount paid
		Intent[] receipt = new Intent[1];
		// A one-element array lets the lambda keep the started intent for building the receipt
		// screen.
		BankFixture.waitFor(() -> (receipt[0] = bank.nextStarted(MessageDetailActivity.class)) != null);
		assertTrue(BankFixture.shownScrolling(Robolectric.buildActivity(MessageDetailActivity.class, receipt[0]).setup().get())
				.containsAll(java.util.Arrays.asList(loan, "100,000 Rials")));
	}

	/** Taps the button of the Pichack menu, from the cheque tab. */
	private void chequeMenu(int button) {
		// Starts from the cheque tab's first screen; callers have to be there before calling.
		screen(ChequeActivity.class).findViewById(R.id.tab_button_cheque).performClick();
		PichackChequeMenuActivity menu = screen(PichackChequeMenuActivity.class);
		// the menu reads top down: the toolbar, the Pichack services, then Back
		assertEquals(Arrays.asList(context.getString(R.string.app_name), context.getString(R.string.label_inquiry_as_issuer),
				context.getString(R.string.label_register_cheque), context.getString(R.string.label_inquiry_as_transferee),
				context.getString(R.string.label_confirm_as_receiver), context.getString(R.string.label_inquiry_as_holder),
				context.getString(R.string.home_title_back)), BankFixture.shown(menu));
		// Only after the menu's order has been checked is the requested service tapped.
		BankFixture.tap(menu.findViewById(button));
	}

	/** Types the cheque's Sayad id into an inquiry screen, under its title, and sends it with Submit, the page's last button. */
	private void inquire(Class<? extends Activity> type) {
		Activity inquiry = screen(type);
		// The field is tapped first, as a finger would, before its text is set.
		BankFixture.tap(inquiry.findViewById(R.id.txt_idCode));
		((TextView) inquiry.findViewById(R.id.txt_idCode)).setText(SAYAD_ID);
		List<String> page = BankFixture.shown(inquiry);
		assertEquals(context.getString(R.string.app_name), page.get(0));
		assertEquals(Arrays.asList(context.getString(R.string.home_title_back), context.getString(R.string.label_submit)),
				page.subList(page.size() - 2, page.size()));
		// Submit sends the inquiry; the caller then waits for the result screen.
		BankFixture.tap(inquiry.findViewById(R.id.btn_submit));
	}

	@Test
	public void chequeRegisteredOnALeafOfTheBookAwaitsItsReceiver() {
		// Registers the user's person, whose name and code the leaf's result shows.
		bank.server().cheques.addPerson(BankFixture.USER, NATIONAL_CODE, "Ali", "Rezaei");
		// A book of 10 leaves beginning at SAYAD_ID, on the user's ACCOUNT.
		bank.server().cheques.addChequeBook(BankFixture.USER, BankFixture.ACCOUNT, SAYAD_ID, 10);
		tap("cheque");
		chequeMenu(R.id.btn_create_cheque);
		inquire(PichackChequeRegisterSayadIdInquiryActivity.class);

		PichackChequeRegisterSayadIdInquiryResultActivity leaf = screen(PichackChequeRegisterSayadIdInquiryResultActivity.class);
		// the result reads top down: the Sayad id under the toolbar, the leaf's details, then Submit and Back
		List<String> result = BankFixture.shown(leaf);
		// The first five lines of the result: toolbar, Sayad id, national code, name, then the
		// bank's name as the server sends it.
		assertEquals(Arrays.asList(context.getString(R.string.app_name), SAYAD_ID, NATIONAL_CODE, "Ali Rezaei", "بانک نمونه"), result.subList(0, 5));
		assertEquals(Arrays.asList(context.getString(R.string.label_submit), context.getString(R.string.home_title_back)),
				result.subList(result.size() - 2, result.size()));
		BankFixture.tap(leaf.findViewById(R.id.submit_button));

		PichackChequeRegisterChequeContentsActivity contents = screen(PichackChequeRegisterChequeContentsActivity.class);
		((TextView) contents.findViewById(R.id.pichack_register_amount_input)).setText("2500000");
		// the date the picker hands back: ten days from now
		((TextView) contents.findViewById(R.id.pichack_register_date_input))
				.setText(JalaliDateUtil.format(new Date(System.currentTimeMillis() + 10 * 86400000L)));
		((TextView) contents.findViewById(R.id.pichack_register_description_input)).setText("rent");
		// two receivers, each added through the dialog's form (no other page's buttons in it), tapped on a phone
		for (String[] person : new String[][] {{"Sara Karimi", RECEIVER_CODE}, {"Reza Ahmadi", RECEIVER_CODE2}}) {
			// Each round adds one receiver: it opens the dialog, fills it, checks what it shows
			// and confirms.
			BankFixture.tap(BankFixture.scrolledTo(contents.findViewById(R.id.add_receiver_button)));
			AlertDialog receiver = (AlertDialog) ShadowDialog.getLatestDialog();
			((Spinner) receiver.findViewById(R.id.receiver_id_type_list)).setSelection(1); // a person, under the prompt
			((TextView) receiver.findViewById(R.id.receiver_name_value)).setText(person[0]);
			((TextView) receiver.findViewById(R.id.receiver_idcode_value)).setText(person[1]);
			assertEquals(Arrays.asList(person[1], person[0], context.getString(R.string.cust_cancel), context.getString(R.string.cust_ok)),
					BankFixture.shown(receiver).subList(1, 5)); // under the id type
			BankFixture.tap(receiver.getButton(AlertDialog.BUTTON_POSITIVE));
		}
		assertTrue(BankFixture.shownScrolling(contents).containsAll(Arrays.asList("Sara Karimi", "Reza Ahmadi", context.getString(R.string.delete))));
		BankFixture.tap(BankFixture.scrolledTo(contents.findViewById(R.id.submit_button)));
		// Waits for the second-password dialog that Submit opens.
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.otp_input) != null);
		AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
		List<String> summary = BankFixture.shown(password);
		assertTrue(summary.containsAll(Arrays.asList("Sara Karimi", "Reza Ahmadi")));
		// The summary lists the receivers but does not carry the contents page's add-receiver
		// button.
		assertFalse(summary.contains(context.getString(R.string.label_add_receiver)));
		// it reads top down: the leaf's Sayad id first, the details, then the password field a finger reaches
		assertEquals(SAYAD_ID, summary.get(0));
		BankFixture.tap(password.findViewById(R.id.otp_input));
		((TextView) password.findViewById(R.id.otp_input)).setText(BankFixture.NEW_PASSWORD);
		BankFixture.tap(password.getButton(AlertDialog.BUTTON_POSITIVE));

		// After the password, the cheque waits for its receivers to approve it.
		BankFixture.waitFor(() -> "AWAITING_ISSUE_RECEIVER_APPROVAL".equals(bank.server().cheques.status(SAYAD_ID)));
		// Both receivers are on the cheque, joined by a comma in the order they were added.
		assertEquals(RECEIVER_CODE + "," + RECEIVER_CODE2, bank.server().cheques.holders(SAYAD_ID));
	}

	@Test
	public void receiverConfirmsAChequeDrawnToHimAndHandsItOn() {
		bank.server().cheques.addPerson(BankFixture.USER, NATIONAL_CODE, "Ali", "Rezaei");
		// A second user owns the cheque book, so the logged-in user is not the drawer.
		bank.server().addUser("reza", "Reza", "Ahmadi", "pass", "0303", 900000L);
		bank.server().cheques.addChequeBook("reza", "0303", SAYAD_ID, 1);
		// Draws the cheque to NATIONAL_CODE, the logged-in user's own code, so that user can
		// confirm it as receiver.
		bank.server().cheques.drawCheque(SAYAD_ID, 900000L, new Date(System.currentTimeMillis() + 10 * 86400000L),
				NATIONAL_CODE, "Ali Rezaei");
		tap("cheque");
		chequeMenu(R.id.btn_inquiry_as_creditor);
		inquire(PichackChequeConfirmSayadIdInquiryActivity.class);
		PichackChequeConfirmActivity confirm = screen(PichackChequeConfirmActivity.class);
		List<String> cheque = BankFixture.shownScrolling(confirm);
		// the toolbar, the cheque's status and Sayad id, its details and holders, then Cancel, Reject and Accept
		assertEquals(SAYAD_ID, cheque.get(2));
		assertEquals(Arrays.asList(context.getString(R.string.cancel), context.getString(R.string.label_reject), context.getString(R.string.label_accept)),
				cheque.subList(cheque.size() - 3, cheque.size()));
		BankFixture.tap(BankFixture.scrolledTo(confirm.findViewById(R.id.b_cb_accept)));
		confirmWithSecondPassword(R.id.et_dcca_password);
		// Accepting moves the cheque to ISSUED, which hands it to the user to pass on.
		BankFixture.waitFor(() -> "ISSUED".equals(bank.server().cheques.status(SAYAD_ID)));

		// Back leaves the confirm screen, so the next step starts again from the cheque tab's
		// screen that chequeMenu waits for.
		confirm.onBackPressed();
		chequeMenu(R.id.btn_button_inquiry_as_transferee);
		inquire(PichackChequeTransferSayadIdInquiryActivity.class);
		PichackChequeTransferActivity transfer = screen(PichackChequeTransferActivity.class);
		List<String> held = BankFixture.shownScrolling(transfer);
		// The Sayad id sits in the same place as on the confirm screen, under the toolbar and the
		// status.
		assertEquals(SAYAD_ID, held.get(2));
		assertEquals(Arrays.asList(context.getString(R.string.home_title_back), context.getString(R.string.label_new_receiver)),
				held.subList(held.size() - 2, held.size()));
		BankFixture.tap(BankFixture.scrolledTo(transfer.findViewById(R.id.butNewReceiver)));
		PichackChequeTransferNewRecipientContentsActivity handOn = screen(PichackChequeTransferNewRecipientContentsActivity.class);
		BankFixture.tap(handOn.findViewById(R.id.etTransferDescription));
		((TextView) handOn.findViewById(R.id.etTransferDescription)).setText("rent");
		// The add-receiver control is found by its text, and idling the looper lets the dialog
		// show before it is read.
		BankFixture.tapText(handOn, context.getString(R.string.label_add_receiver));
		BankFixture.idle();
		AlertDialog receiver = (AlertDialog) ShadowDialog.getLatestDialog();
		((Spinner) receiver.findViewById(R.id.spinnerReceiverIdType)).setSelection(1); // a person, under the prompt
		((TextView) receiver.findViewById(R.id.txtViewReceiverName)).setText("Sara Karimi");
		((TextView) receiver.findViewById(R.id.txtViewReceiverIdCode)).setText(RECEIVER_CODE);
		// Adds the receiver to the page; the page is then checked before Confirm.
		receiver.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// the note, the receiver added, then the buttons, Confirm last
		List<String> handOnPage = BankFixture.shownScrolling(handOn);
		assertEquals(Arrays.asList(context.getString(R.string.app_name), "rent", "Sara Karimi"), handOnPage.subList(0, 3));
		assertEquals(context.getString(R.string.confirm), handOnPage.get(handOnPage.size() - 1));
		BankFixture.tap(BankFixture.scrolledTo(handOn.findViewById(R.id.butConfirmTransfer)));
		confirmWithSecondPassword(R.id.editTokenOtp);

		// Passing the cheque on leaves it waiting for the new receiver to approve.
		BankFixture.waitFor(() -> "AWAITING_TRANSFER_RECEIVER_APPROVAL".equals(bank.server().cheques.status(SAYAD_ID)));
		// Only the new receiver is now listed as holder.
		assertEquals(RECEIVER_CODE, bank.server().cheques.holders(SAYAD_ID));
	}
}
