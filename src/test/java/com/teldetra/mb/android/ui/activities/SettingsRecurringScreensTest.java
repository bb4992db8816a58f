package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.common.AuthType;
import app.database.SessionManager;
import bankserver.BankFixture;

/**
 * Standing orders (add, report, and from the report the change of a recurring loan payment and of a recurring Paya
 * order), loan payment, first and second password, second password method and the transaction log, each run from
 * the main tab menu against the bank stand-in; help and release notes pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class})
public class SettingsRecurringScreensTest {
	static {
		BankFixture.callbacksOnMainLooper();
	}

	/** Another bank's account (bank code 17), with a valid check number. */
	private static final String PAYEE_IBAN = "800170000000000000012345";

	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	private HomeTabWidget home;

	@Before
	public void logIn() throws Exception {
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		bank = BankFixture.start(context);
		bank.server().cheques.addPerson(BankFixture.USER, "0012345679", "Ali", "Rezaei");
		bank.server().addUser("reza", "Reza", "Ahmadi", "pass", "0303", 900000L);
		bank.server().cheques.addPerson("reza", "0012345687", "Reza", "Ahmadi");
		home = bank.activatedAndLoggedIn();
	}

	@After
	public void stop() {
		bank.stop();
		OpenHelperManager.setHelper(null);
	}

	/** The screen the tab menu shows, once it is of the given class (the selected tab's intent started as TabHost does). */
	private <T extends Activity> T screen(Class<T> type) {
		BankFixture.waitFor(() -> type.isInstance(home.getLocalActivityManager().getCurrentActivity()));
		return type.cast(home.getLocalActivityManager().getCurrentActivity());
	}

	/** Whether the app shows a dialog with the bank's answer (not the one that waits for it). */
	private static boolean answered() {
		Dialog shown = ShadowDialog.getLatestDialog();
		return shown instanceof AlertDialog && !(shown instanceof ProgressDialog) && shown.isShowing();
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Types the second password into the confirm dialog the bank's answer opened, and confirms. */
	private static void confirmWithSecondPassword(int passwordField, String password) {
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(passwordField) != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(passwordField)).setText(password);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** The standing order form from its tab, filled in: account 0101 (row 1) to the other customer's 0303, monthly. */
	private RecurringFundTransferAddActivity standingOrderForm(String count) {
		home.showRecurringXferAddTab();
		RecurringFundTransferAddActivity add = screen(RecurringFundTransferAddActivity.class);
		pickRow(add.findViewById(R.id.fundFrom), 1);
		pickRow(add.findViewById(R.id.txt_freq), 3);
		type(add, R.id.txt_account_number, "0303");
		type(add, R.id.txt_action_count, count);
		type(add, R.id.txt_amount, "250000");
		type(add, R.id.txt_date_start, JalaliDateUtil.format(new Date(System.currentTimeMillis() + 10 * 86400000L)));
		// the form reads top down: the payee's account and its list, amount, start, count, period, then Back
		List<String> page = BankFixture.shownScrolling(add);
		assertEquals(Arrays.asList("0303", "List", "250,000", JalaliDateUtil.format(new Date(System.currentTimeMillis() + 10 * 86400000L)), count, "Monthly", "Back"),
				page.subList(page.size() - 7, page.size()));
		return add;
	}

	/** Taps the title bar's Next, through which the form is sent. */
	private static void next(AppCompatActivity form) {
		TextView next = form.getSupportActionBar().getCustomView().findViewById(R.id.right_menu_button);
		assertEquals(form.getString(R.string.label_next), next.getText().toString());
		BankFixture.tap(next);
	}

	/** Picks the spinner's row at the position by a finger, by the text the row shows (account numbers in Persian digits). */
	private static void pickRow(Spinner spinner, int row) {
		View shown = spinner.getAdapter().getDropDownView(row, null, spinner);
		BankFixture.pick(spinner, ((TextView) (shown instanceof TextView ? shown : shown.findViewById(android.R.id.text1))).getText().toString());
	}

	@Test
	public void standingOrderAddedFromItsTabIsKeptByTheBank() {
		next(standingOrderForm("6"));
		confirmWithSecondPassword(R.id.transfer_add_otp, BankFixture.NEW_PASSWORD);
		BankFixture.waitFor(() -> !bank.server().recurring.orders(BankFixture.ACCOUNT).isEmpty());
		// to 0303, 250,000 Rials, monthly (the app's frequency 4), from the chosen date, six times
		String order = bank.server().recurring.orders(BankFixture.ACCOUNT).get(0);
		assertTrue(order, order.startsWith("0303 250000 4 ") && order.endsWith(" 6"));
		// a second order; the report lists both and stays on screen (it asked the bank once)
		next(standingOrderForm("3"));
		confirmWithSecondPassword(R.id.transfer_add_otp, BankFixture.NEW_PASSWORD);
		BankFixture.waitFor(() -> bank.server().recurring.orders(BankFixture.ACCOUNT).size() == 2);
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("recReport");
		RecyclerView list = standingOrderReport();
		Activity report = home.getLocalActivityManager().getCurrentActivity();
		long later = System.currentTimeMillis() + 1500;
		BankFixture.waitFor(() -> System.currentTimeMillis() > later);
		assertSame(report, home.getLocalActivityManager().getCurrentActivity());
		assertEquals(2, BankFixture.shownRows(report, list).stream().filter("250,000 Rials"::equals).count());
	}

	@Test
	public void standingOrderOfNoPaymentsIsRefusedByTheForm() {
		RecurringFundTransferAddActivity add = standingOrderForm("0");
		Dialog before = ShadowDialog.getLatestDialog();
		next(add);
		assertEquals(add.getString(R.string.validation_amount_positive),
				((TextView) add.findViewById(R.id.txt_action_count)).getError().toString());
		assertSame(before, ShadowDialog.getLatestDialog());
	}

	@Test
	public void loanPaymentWithoutAnAccountIsRefusedByTheForm() {
		String loan = bank.server().loans.addLoan(BankFixture.USER, "housing", BankFixture.ACCOUNT, 1200000L, 12);
		home.showLoanPaymentTab(loan, "100000");
		LoanPaymentActivity payment = screen(LoanPaymentActivity.class);
		Dialog before = ShadowDialog.getLatestDialog();
		payment.findViewById(R.id.depositSaveButton).performClick();
		BankFixture.idle();
		// the account list's prompt row shows the error; nothing goes to the bank
		assertEquals(payment.getString(R.string.spinner_input_required),
				((TextView) ((Spinner) payment.findViewById(R.id.accountNumber)).getSelectedView()).getError().toString());
		assertSame(before, ShadowDialog.getLatestDialog());
		assertEquals(1200000L, bank.server().loans.remaining(loan));
	}

	/** The first password form from its tab, filled in and sent. */
	private FirstPasswordModificationActivity changeFirstPassword(String old, String next, String again) {
		home.showFirstPasswordTab();
		FirstPasswordModificationActivity form = screen(FirstPasswordModificationActivity.class);
		type(form, R.id.old_password, old);
		type(form, R.id.first_login_password, next);
		type(form, R.id.first_login_password_confirm, again);
		form.findViewById(R.id.first_login_ok_button).performClick();
		BankFixture.idle();
		return form;
	}

	@Test
	public void firstPasswordChangedFromItsTabIsTheOneTheBankChecks() {
		changeFirstPassword(BankFixture.NEW_PASSWORD, "newSecret1", "newSecret1");
		BankFixture.waitFor(() -> bank.server().settings.hasPassword(BankFixture.USER, "newSecret1"));
	}

	@Test
	public void firstPasswordWithAWrongOldPasswordIsRefusedByTheBank() {
		changeFirstPassword("guess1234", "newSecret1", "newSecret1");
		BankFixture.waitFor(() -> answered());
		assertTrue(bank.server().settings.hasPassword(BankFixture.USER, BankFixture.NEW_PASSWORD));
	}

	@Test
	public void firstPasswordsThatDifferAreRefusedByTheForm() {
		FirstPasswordModificationActivity form = changeFirstPassword(BankFixture.NEW_PASSWORD, "newSecret1", "newSecret2");
		assertEquals(form.getString(R.string.different_passwords),
				((TextView) form.findViewById(R.id.first_login_password_confirm)).getError().toString());
	}

	/** The second password form from its tab, filled in and sent. */
	private SecondPasswordModificationActivity changeSecondPassword(String old, String next, String again) {
		home.showSecondPasswordModificationTab();
		SecondPasswordModificationActivity form = screen(SecondPasswordModificationActivity.class);
		type(form, R.id.password, old);
		type(form, R.id.new_password, next);
		type(form, R.id.confirm, again);
		BankFixture.tap(form.findViewById(R.id.btnSubmit));
		return form;
	}

	@Test
	public void secondPasswordChangedFromItsTabIsTheOneTheBankChecks() {
		SecondPasswordModificationActivity form = changeSecondPassword(BankFixture.NEW_PASSWORD, "newSecret1", "newSecret1");
		// under the title the current password, the new one, its repeat, then Cancel and Submit
		List<String> shown = BankFixture.shown(form);
		assertEquals(Arrays.asList(BankFixture.NEW_PASSWORD, "newSecret1", "newSecret1", form.getString(R.string.cancel),
				form.getString(R.string.label_submit)), shown.subList(1, shown.size()));
		BankFixture.waitFor(() -> answered());
		assertTrue(bank.server().settings.hasPassword(BankFixture.USER, "newSecret1"));
	}

	@Test
	public void secondPasswordsThatDifferAreRefusedByTheForm() {
		SecondPasswordModificationActivity form = changeSecondPassword(BankFixture.NEW_PASSWORD, "newSecret1", "newSecret2");
		assertEquals(form.getString(R.string.msg_password_not_match), ((TextView) form.findViewById(R.id.confirm)).getError().toString());
		// left empty, the new password's field asks for the new one
		form = changeSecondPassword(BankFixture.NEW_PASSWORD, "", "");
		assertEquals("Enter your new second password.", String.valueOf(((TextView) form.findViewById(R.id.new_password)).getError()));
	}

	/** From the method tab to the static password method, confirmed with a second password. */
	private void pickStaticSecondPassword(String password) {
		home.showSecondPasswordAuthMethodModification();
		screen(SecondPasswordTypeSelectionActivity.class).findViewById(R.id.second_password_type_one_time).performClick();
		screen(SecondPasswordStaticAuthenticationMethodActivity.class).findViewById(R.id.second_password_next_button).performClick();
		confirmWithSecondPassword(R.id.second_pass_input_field, password);
		BankFixture.waitFor(() -> answered());
	}

	@Test
	public void eachSecondPasswordMethodButtonOpensThePageItsWordNames() {
		Object[][] pages = { { R.string.static_second_password_input_title, SecondPasswordStaticAuthenticationMethodActivity.class },
				{ R.string.label_one_time_second_password, SecondPasswordOtpAuthenticationMethodActivity.class },
				{ R.string.sms_second_password_input_title, SecondPasswordSmsAuthenticationMethodActivity.class } };
		for (Object[] page : pages) {
			home.showSecondPasswordAuthMethodModification();
			SecondPasswordTypeSelectionActivity methods = screen(SecondPasswordTypeSelectionActivity.class);
			android.view.ViewGroup buttons = (android.view.ViewGroup) ((android.view.ViewGroup) methods.findViewById(android.R.id.content)).getChildAt(0);
			for (int i = 0; i < buttons.getChildCount(); i++) {
				if (buttons.getChildAt(i) instanceof TextView && methods.getString((Integer) page[0]).equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
					BankFixture.tap(buttons.getChildAt(i));
				}
			}
			screen((Class<? extends Activity>) page[1]);
		}
	}

	@Test
	public void secondPasswordMethodPickedFromItsTabIsTheOneTheBankAsksFor() throws Exception {
		bank.server().settings.useMethod(BankFixture.USER, "otp");
		home = bank.loggedInAgain(home); // the login's answer names the method
		assertEquals(AuthType.OTP, SessionManager.getInstance().getRequestData());
		pickStaticSecondPassword(BankFixture.NEW_PASSWORD);
		assertEquals(0, bank.server().settings.method(BankFixture.USER));
		assertEquals(AuthType.STATIC_PASSWORD, SessionManager.getInstance().getRequestData());
	}

	@Test
	public void secondPasswordMethodWithAWrongPasswordIsRefusedByTheBank() throws Exception {
		bank.server().settings.useMethod(BankFixture.USER, "otp");
		home = bank.loggedInAgain(home);
		pickStaticSecondPassword("guess");
		assertEquals(1, bank.server().settings.method(BankFixture.USER));
		assertEquals(AuthType.OTP, SessionManager.getInstance().getRequestData());
	}

	@Test
	public void secondPasswordMethodChangedToSmsCodesWithTheCodeTheBankSentAndAWrongCodeRefused() {
		home.showSecondPasswordAuthMethodModification();
		screen(SecondPasswordTypeSelectionActivity.class).findViewById(R.id.btn_type_2).performClick();
		screen(SecondPasswordSmsAuthenticationMethodActivity.class).findViewById(R.id.second_password_next_button).performClick();
		// the code page asks the bank to send a code to the phone
		SecondPasswordSmsAuthenticationMethodCodeVerificationActivity page = screen(SecondPasswordSmsAuthenticationMethodCodeVerificationActivity.class);
		BankFixture.waitFor(() -> bank.server().settings.smsCode(BankFixture.USER) != null);
		String sent = bank.server().settings.smsCode(BankFixture.USER);
		type(page, R.id.sms_code, sent.equals("12345") ? "54321" : "12345");
		// the code under the title, its resend under it, then Back and Next
		List<String> shown = BankFixture.shown(page);
		assertEquals(Arrays.asList(String.valueOf(((androidx.appcompat.widget.Toolbar) page.findViewById(R.id.toolbar)).getTitle()),
				sent.equals("12345") ? "54321" : "12345"), shown.subList(0, 2));
		assertEquals(Arrays.asList(page.getString(R.string.home_title_back), page.getString(R.string.label_next)), shown.subList(3, shown.size()));
		BankFixture.tap(page.findViewById(R.id.sms_code_next_button));
		BankFixture.waitFor(() -> answered());
		assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.second_pass_input_field));
		ShadowDialog.getLatestDialog().dismiss();
		type(page, R.id.sms_code, sent);
		page.findViewById(R.id.sms_code_next_button).performClick();
		confirmWithSecondPassword(R.id.second_pass_input_field, BankFixture.NEW_PASSWORD);
		BankFixture.waitFor(() -> bank.server().settings.method(BankFixture.USER) == 5);
		BankFixture.waitFor(() -> answered());
		assertEquals(AuthType.SMS, SessionManager.getInstance().getRequestData());
	}

	/** From the method tab to the one-time second password, its Submit tapped and the code typed in the dialog it opens: the dialog the bank's answer opens. */
	private AlertDialog pickOneTimeSecondPassword(String code) {
		home.showSecondPasswordAuthMethodModification();
		BankFixture.tapText(screen(SecondPasswordTypeSelectionActivity.class), context.getString(R.string.label_one_time_second_password));
		Dialog before = ShadowDialog.getLatestDialog();
		// the page asks for nothing itself: Cancel and Submit under its title; the code is typed in the dialog Submit opens
		SecondPasswordOtpAuthenticationMethodActivity page = screen(SecondPasswordOtpAuthenticationMethodActivity.class);
		assertFalse(page.findViewById(R.id.scCode).isShown());
		List<String> shown = BankFixture.shown(page);
		assertEquals(Arrays.asList(page.getString(R.string.cancel), page.getString(R.string.label_submit)), shown.subList(1, shown.size()));
		BankFixture.tap(page.findViewById(R.id.btnSubmit));
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() != before);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.scCode)).setText(code);
		BankFixture.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		BankFixture.waitFor(() -> answered() && ShadowDialog.getLatestDialog() != dialog);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void secondPasswordMethodChangedToOneTimeWithTheRightCodeAndAWrongCodeRefused() {
		AlertDialog refused = pickOneTimeSecondPassword("guess");
		assertEquals(context.getString(R.string.dialog_default_error_text), ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
		refused.dismiss();
		assertEquals(0, bank.server().settings.method(BankFixture.USER));
		AlertDialog done = pickOneTimeSecondPassword(BankFixture.NEW_PASSWORD);
		assertEquals(1, bank.server().settings.method(BankFixture.USER));
		assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().startsWith("Your change was made."));
	}

	@Test
	public void transactionLogListsAPaidLoanAndOpensItsDetail() {
		String loan = bank.server().loans.addLoan(BankFixture.USER, "housing", BankFixture.ACCOUNT, 1200000L, 12);
		home.showLoanPaymentTab(loan, "100000");
		LoanPaymentActivity payment = screen(LoanPaymentActivity.class);
		((Spinner) payment.findViewById(R.id.accountNumber)).setSelection(1);
		payment.findViewById(R.id.depositSaveButton).performClick();
		confirmWithSecondPassword(R.id.payment_dialog_otp_number_et, BankFixture.NEW_PASSWORD);
		BankFixture.waitFor(() -> bank.server().loans.remaining(loan) == 1100000L);
		// the bank's answer opens the payment's detail
		BankFixture.waitFor(() -> bank.nextStarted(MessageDetailActivity.class) != null);

		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("trackingTransaction");
		RecyclerView log = screen(TransactionLogActivity.class).findViewById(R.id.transaction_log_list);
		BankFixture.shown(home);
		assertEquals(1, log.getAdapter().getItemCount());
		BankFixture.tap(log.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_container));
		Intent[] detail = new Intent[1];
		BankFixture.waitFor(() -> (detail[0] = bank.nextStarted(MessageDetailActivity.class)) != null);
		MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail[0]).setup().get();
		BankFixture.idle();
		assertFalse(shown.isFinishing());
		// the facility paid and the amount, under the date and tracking number
		assertTrue(BankFixture.shownScrolling(shown).containsAll(java.util.Arrays.asList(loan, "100,000 Rials")));
	}

	/** The standing order report the menu shows, its rows laid out. */
	private RecyclerView standingOrderReport() {
		RecyclerView list = screen(RecReportListActivity.class).findViewById(R.id.recurrentTransferListView);
		BankFixture.waitFor(() -> list.getAdapter() != null);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		return list;
	}

	/** A standing order from 0101 to 0303 added from its tab, and the report from its tab. */
	private RecyclerView standingOrderAddedAndReported() {
		next(standingOrderForm("6"));
		confirmWithSecondPassword(R.id.transfer_add_otp, BankFixture.NEW_PASSWORD);
		BankFixture.waitFor(() -> !bank.server().recurring.orders(BankFixture.ACCOUNT).isEmpty());
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("recReport");
		return standingOrderReport();
	}

	@Test
	public void standingOrderCancelledFromTheReport() {
		RecyclerView list = standingOrderAddedAndReported();
		// one row, the order's, with its actions (an empty list shows a placeholder row without them)
		assertEquals(1, list.getAdapter().getItemCount());
		View row = list.getLayoutManager().findViewByPosition(0);
		assertEquals("250,000 Rials", ((TextView) row.findViewById(R.id.account_amount)).getText().toString());
		// the slot the row's target label names ("destination account"): the order's destination
		assertEquals("0303", ((TextView) row.findViewById(R.id.reference)).getText().toString());
		row.findViewById(R.id.main_button).performClick();
		Activity report = home.getLocalActivityManager().getCurrentActivity();
		confirmWithSecondPassword(R.id.passwordValue, BankFixture.NEW_PASSWORD);
		// the bank's answer brings the report back, without the order
		BankFixture.waitFor(() -> home.getLocalActivityManager().getCurrentActivity() != report);
		list = standingOrderReport();
		assertTrue(bank.server().recurring.orders(BankFixture.ACCOUNT).isEmpty());
		assertEquals("", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.account_amount)).getText().toString());
	}

	@Test
	public void standingOrderEditedFromTheReport() {
		RecyclerView list = standingOrderAddedAndReported();
		list.getLayoutManager().findViewByPosition(0).findViewById(R.id.secondary_button).performClick();
		RecurringTransferModActivity edit = screen(RecurringTransferModActivity.class);
		// the order's amount under the toolbar, then its other values and the account, Cancel and Submit last
		List<String> page = BankFixture.shownScrolling(edit);
		assertEquals(Arrays.asList("250,000 Rials", "Cancel", "Submit"), Arrays.asList(page.get(1), page.get(page.size() - 2), page.get(page.size() - 1)));
		pickRow(edit.findViewById(R.id.recurring_mod_account_origin_spn), 2);
		BankFixture.tap(BankFixture.scrolledTo(edit.findViewById(R.id.recurring_mod_ok_btn)));
		confirmWithSecondPassword(R.id.idOtp, BankFixture.NEW_PASSWORD);
		// the bank's answer goes to the edit tab through the menu; its dialog's OK brings the report back
		Intent[] reply = new Intent[1];
		BankFixture.waitFor(() -> (reply[0] = bank.nextStarted(HomeTabWidget.class)) != null
				&& "recurringXferMod".equals(reply[0].getStringExtra("tab")));
		bank.newIntent(reply[0]);
		BankFixture.waitFor(SettingsRecurringScreensTest::answered);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		list = standingOrderReport();
		assertEquals(1, list.getAdapter().getItemCount());
		assertTrue(bank.server().recurring.orders(BankFixture.ACCOUNT).get(0).startsWith("0202 250000 4 "));
		// the report's order opens with its new account
		list.getLayoutManager().findViewByPosition(0).findViewById(R.id.secondary_button).performClick();
		assertEquals("0202", ((Spinner) screen(RecurringTransferModActivity.class)
				.findViewById(R.id.recurring_mod_account_origin_spn)).getSelectedItem().toString());
	}

	@Test
	public void standingOrderConfirmOpenWhenThePhoneTurnsLeavesTheForm() {
		next(standingOrderForm("6"));
		turnedWithTheConfirmOpen();
	}

	@Test
	public void standingOrderEditConfirmOpenWhenThePhoneTurnsLeavesTheEditScreen() {
		standingOrderAddedAndReported().getLayoutManager().findViewByPosition(0).findViewById(R.id.secondary_button).performClick();
		RecurringTransferModActivity edit = screen(RecurringTransferModActivity.class);
		pickRow(edit.findViewById(R.id.recurring_mod_account_origin_spn), 2);
		BankFixture.tap(BankFixture.scrolledTo(edit.findViewById(R.id.recurring_mod_ok_btn)));
		turnedWithTheConfirmOpen();
	}

	/** The phone turned with the confirm dialog the bank's inquiry reply opened: the screen is recreated without it. */
	private void turnedWithTheConfirmOpen() {
		BankFixture.waitFor(() -> !((FragmentActivity) home.getLocalActivityManager().getCurrentActivity()).getSupportFragmentManager().getFragments().isEmpty());
		ActivityController<? extends Activity> screen = ((ShadowLocalActivityManager) Shadow.extract(home.getLocalActivityManager())).currentController();
		screen.recreate();
		BankFixture.idle();
		assertTrue(((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments().isEmpty());
		// and no error is shown in its place
		assertFalse(answered());
	}

	/** Types the second password into the confirm dialog the bank's inquiry reply opened (a dialog fragment), and confirms. */
	private void confirmInquired(int passwordField, String... shows) {
		BankFixture.waitFor(() -> !((FragmentActivity) home.getLocalActivityManager().getCurrentActivity()).getSupportFragmentManager().getFragments().isEmpty());
		AlertDialog dialog = (AlertDialog) ((DialogFragment) ((FragmentActivity) home.getLocalActivityManager().getCurrentActivity())
				.getSupportFragmentManager().getFragments().get(0)).getDialog();
		assertTrue(BankFixture.shown(dialog).containsAll(Arrays.asList(shows)));
		((TextView) dialog.findViewById(passwordField)).setText(BankFixture.NEW_PASSWORD);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // past its 5 s double-tap guard
		BankFixture.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	/** The bank's answer's OK tapped, which brings the report back; the report's first row. */
	private View answeredAndReported() {
		BankFixture.waitFor(SettingsRecurringScreensTest::answered);
		BankFixture.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		return standingOrderReport().getLayoutManager().findViewByPosition(0);
	}

	@Test
	public void recurringLoanPaymentChangedFromTheReport() {
		String loan = bank.server().loans.addLoan(BankFixture.USER, "housing", BankFixture.ACCOUNT, 1200000L, 12);
		// booked from the loan payment form: from 0101, monthly, six times
		home.showLoanPaymentTab(loan, "100000");
		LoanPaymentActivity payment = screen(LoanPaymentActivity.class);
		pickRow(payment.findViewById(R.id.accountNumber), 1);
		BankFixture.tap(BankFixture.scrolledTo(payment.findViewById(R.id.passphraseCheckBoxSchedule)));
		BankFixture.pick(payment.findViewById(R.id.type), "Monthly");
		type(payment, R.id.installments, "6");
		String start = JalaliDateUtil.format(new Date(System.currentTimeMillis() + 10 * 86400000L));
		type(payment, R.id.date, start);
		BankFixture.tap(BankFixture.scrolledTo(payment.findViewById(R.id.depositSaveButton)));
		confirmInquired(R.id.otp2, BankFixture.ACCOUNT, "Monthly", loan);
		BankFixture.waitFor(() -> !bank.server().recurring.loanOrders(BankFixture.ACCOUNT).isEmpty());
		assertEquals(loan + " 100000 4 " + start.replace("/", "") + " 6", bank.server().recurring.loanOrders(BankFixture.ACCOUNT).get(0));
		// the report lists it, paid from 0101; its Edit opens the change page: the payment, the account, Cancel and Submit
		View row = answeredAndReported();
		assertTrue(BankFixture.shownRows(screen(RecReportListActivity.class), (RecyclerView) row.getParent()).containsAll(Arrays.asList(BankFixture.ACCOUNT, loan)));
		BankFixture.tap(row.findViewById(R.id.secondary_button));
		RecurringLoanModActivity change = screen(RecurringLoanModActivity.class);
		List<String> page = BankFixture.shownScrolling(change);
		assertEquals(Arrays.asList(change.getString(R.string.app_name), change.getString(R.string.mb_menu_nav_recurring_loan)), page.subList(0, 2));
		assertEquals(Arrays.asList("100,000 Rials", "Cancel", "Submit"), Arrays.asList(page.get(3), page.get(page.size() - 2), page.get(page.size() - 1)));
		pickRow(change.findViewById(R.id.recurring_mod_account_origin_spn), 2);
		BankFixture.tap(BankFixture.scrolledTo(change.findViewById(R.id.recurring_mod_ok_btn)));
		confirmInquired(R.id.otp2, BankFixture.ACCOUNT2, loan);
		BankFixture.waitFor(() -> bank.server().recurring.loanOrders(BankFixture.ACCOUNT2).size() == 1);
		// the bank's answer, then the report: paid from 0202 now
		row = answeredAndReported();
		assertTrue(BankFixture.shownRows(screen(RecReportListActivity.class), (RecyclerView) row.getParent()).contains(BankFixture.ACCOUNT2));
		assertTrue(bank.server().recurring.loanOrders(BankFixture.ACCOUNT).isEmpty());
	}

	@Test
	public void recurringPayaOrderChangedFromTheReport() {
		bank.server().payments.addPayee("IR" + PAYEE_IBAN, "Reza", "Ahmadi");
		// booked from the Paya form: from 0101, weekly, six times
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("transferMoney");
		BankFixture.tap(screen(TransferMoneyActivity.class).findViewById(R.id.ach_button));
		AchAddActivity ach = screen(AchAddActivity.class);
		BankFixture.waitFor(() -> ((Spinner) ach.findViewById(R.id.txtContact)).getCount() > 1);
		pickRow(ach.findViewById(R.id.account), 1);
		pickRow(ach.findViewById(R.id.txtContact), 1);
		type(ach, R.id.receiverIbanCode, PAYEE_IBAN);
		type(ach, R.id.amount, "250000");
		BankFixture.tap(BankFixture.scrolledTo(ach.findViewById(R.id.recurringCheckBox)));
		BankFixture.pick(ach.findViewById(R.id.currency), "Weekly");
		type(ach, R.id.countEdit, "6");
		type(ach, R.id.startDateEdit, JalaliDateUtil.format(new Date(System.currentTimeMillis() + 10 * 86400000L)));
		BankFixture.tap(BankFixture.scrolledTo(ach.findViewById(R.id.ibanCheckButton)));
		confirmInquired(R.id.dialog_otp_input, BankFixture.ACCOUNT);
		BankFixture.waitFor(() -> !bank.server().recurring.achOrders(BankFixture.ACCOUNT).isEmpty());
		// the report lists it to the IBAN; its Edit opens the change page: the order, the account, Back and Next
		View row = answeredAndReported();
		assertTrue(BankFixture.shownRows(screen(RecReportListActivity.class), (RecyclerView) row.getParent()).containsAll(Arrays.asList("250,000 Rials", "IR" + PAYEE_IBAN)));
		BankFixture.tap(row.findViewById(R.id.secondary_button));
		RecurringAchModActivity change = screen(RecurringAchModActivity.class);
		List<String> page = BankFixture.shownScrolling(change);
		assertEquals(Arrays.asList(change.getString(R.string.app_name), "Recurring Paya", "Confirm parameters", "250,000 Rials"), page.subList(0, 4));
		assertEquals(Arrays.asList("Back", "Next"), page.subList(page.size() - 2, page.size()));
		pickRow(change.findViewById(R.id.accountSpinner), 2);
		BankFixture.tap(BankFixture.scrolledTo(change.findViewById(R.id.nextButton)));
		confirmInquired(R.id.dialog_otp_input, BankFixture.ACCOUNT2, "IR" + PAYEE_IBAN);
		BankFixture.waitFor(() -> bank.server().recurring.achOrders(BankFixture.ACCOUNT2).size() == 1);
		// the bank's answer, then the report; the order opens with its new account
		BankFixture.tap(answeredAndReported().findViewById(R.id.secondary_button));
		assertEquals(BankFixture.ACCOUNT2, ((Spinner) screen(RecurringAchModActivity.class).findViewById(R.id.accountSpinner)).getSelectedItem().toString());
		assertTrue(bank.server().recurring.achOrders(BankFixture.ACCOUNT).isEmpty());
	}

	@Test
	public void helpAndReleaseNotesShowTheirPages() {
		HelpPageActivity help = Robolectric.buildActivity(HelpPageActivity.class).setup().get();
		// the title bar shows the title alone (no button that does nothing)
		assertEquals(Arrays.asList(help.getString(R.string.help_page)), BankFixture.shown(help));
		assertTrue(shadowOf((WebView) help.findViewById(R.id.html_detail_contents)).getLastLoadDataWithBaseURL().data
				.contains("Mobile bank help"));
		NewFeatureActivity notes = Robolectric.buildActivity(NewFeatureActivity.class).setup().get();
		assertTrue(shadowOf((WebView) notes.findViewById(R.id.webView_newFeatures)).getLastLoadDataWithBaseURL().data
				.contains("Version 2.6.4"));
	}
}
