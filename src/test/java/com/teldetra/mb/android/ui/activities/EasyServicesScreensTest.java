/*
 * Drives the easy-mode screens end to end under Robolectric. Each test starts a fresh BankFixture
 * and logs in once through menu(). It then reaches a screen by tapping grid positions and building
 * the activity from the started intent. Checks are made both on the views and on the fixture
 * server's state. tap returns whatever intent a click started at once, open checks that intent's
 * target and builds it, and nextStarted polls for intents started later, after a bank reply.
 * answersIn and replyDialog wait on the transaction log and on dialogs, so no assertion runs
 * before a reply has been handled.
 */
package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.util.TransactionLogManager;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.NumberFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.auth.SecurityPreferencesFragment;
import app.database.ContactRepository;
import bankserver.BankFixture;

/** The easy mode's other services, password changes, loans, transaction log and card pages, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = BankFixture.PhoneWithoutSu.class)
public class EasyServicesScreensTest {
	static {
		// Runs once when the class loads, before the runner creates any test instance, so it is in
		// force for every test.
		BankFixture.callbacksOnMainLooper();
	}

	// Customer id, the customer's two account numbers and the card number used by the tests that
	// sign in with a mobile number.
	private static final String MOBILE_CUSTOMER = "9351112233";
	private static final String SAVINGS = "0303";
	private static final String CURRENT = "0404";
	private static final String MOBILE_CARD = "6037990000000009";
	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	/** The customer the phone is activated for, and the easy main menu the app opens after the first login. */
	private String customer = BankFixture.USER;
	// Null at the start of every test, because JUnit creates a new instance for each test method;
	// menu() fills it on first use.
	private EmbMainActivity menu;

	@Before
	public void setUp() throws Exception {
		// A new fixture for each test, so no server state carries over from one test to the next.
		bank = BankFixture.start(context);
		bank.server().cheques.addPerson(BankFixture.USER, "0012345679", "Ali", "Rezaei");
	}

	@After
	public void tearDown() {
		bank.stop();
		// Drops the ORMLite helper so the next test does not reuse this test's database helper.
		OpenHelperManager.setHelper(null);
	}

	// Scrolling binds the row, and measure plus layout give it a real view, so findViewByPosition
	// does not return null. The returned intent is null when the click started nothing
	// synchronously, which the app lock test relies on.
	private static Intent tap(Activity screen, int listId, int position) {
		RecyclerView list = screen.findViewById(listId);
		list.scrollToPosition(position);
		list.measure(0, 0);
		list.layout(0, 0, 1000, 4000);
		list.getLayoutManager().findViewByPosition(position).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	// A null intent fails here with a NullPointerException on getComponent rather than an
	// assertion. setup() takes the activity through create, start and resume, so its views are
	// ready on return.
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	// A one-element array lets the lambda store the intent, since lambdas may only capture
	// effectively final locals. getNextStartedActivity consumes the intent, so the loop keeps the
	// first one it sees.
	private static Intent nextStarted(Activity screen) {
		Intent[] started = new Intent[1];
		BankFixture.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return started[0];
	}

	/** The easy main menu the app opens after its activation in easy mode and the first login (once a test). */
	private EmbMainActivity menu() {
		// Logs in on the first call only, using the current value of customer. mobileCustomer()
		// must therefore run before anything calls menu().
		try {
			return menu != null ? menu : (menu = bank.activatedAndLoggedInEasy(customer));
		} catch (Exception e) {
			// Wraps the checked exception so the many helpers built on menu() need not declare it.
			throw new AssertionError(e);
		}
	}

	private EmbOtherServicesActivity otherServices() {
		// Position 6 of the main grid is the other services item.
		return open(EmbOtherServicesActivity.class, tap(menu(), R.id.IconRecycler, 6));
	}

	/** Types the three fields of a password screen and presses its button. */
	private static void type(Activity screen, int old, String oldText, int fresh, String freshText, int confirm, String confirmText, int button) {
		((TextView) screen.findViewById(old)).setText(oldText);
		((TextView) screen.findViewById(fresh)).setText(freshText);
		((TextView) screen.findViewById(confirm)).setText(confirmText);
		// The click comes after all three fields are set, so the screen validates the full input.
		screen.findViewById(button).performClick();
	}

	/** The password menu, from the main menu's other services. */
	private EmbPasswordModificationActivity passwordMenu() {
		// Position 0 of the other services grid opens the password menu, which the app lock test
		// also expects.
		return open(EmbPasswordModificationActivity.class, tap(otherServices(), R.id.IconRecycler, 0));
	}

	/** Waits until the app has taken in every answer of the bank (the log of each request it sent holds its result). */
	private void answersIn() {
		// An entry whose result is still null is a request not yet answered. An empty log passes
		// at once.
		BankFixture.waitFor(() -> TransactionLogManager.getInstance(context).findByField("result", null).isEmpty());
	}

	/** The next dialog that is shown once the bank's reply is in. */
	private static AlertDialog replyDialog() {
		// ProgressDialog is itself an AlertDialog, so without the last check the wait would stop
		// on the progress spinner shown while the request is out.
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void secondPasswordChangedFromOtherServicesIsTheOneTheBankAsksFor() {
		// Row 1 of the password menu is the second password screen.
		EmbSecondPasswordModificationActivity second = open(EmbSecondPasswordModificationActivity.class, tap(passwordMenu(), R.id.rc_sub_menu, 1));
		// NEW_PASSWORD is the user's current second password here; the refusal test shows it is
		// still held after a failed change.
		type(second, R.id.old_second_password, BankFixture.NEW_PASSWORD, R.id.new_second_password, "newsecret1",
				R.id.confirm_second_password, "newsecret1", R.id.commit_sc_button);
		// The expected title comes from a string resource given by its numeric id.
		assertEquals(context.getString(2131886324), shadowOf(replyDialog()).getTitle().toString());
		assertTrue(bank.server().settings.hasPassword(BankFixture.USER, "newsecret1"));
	}

	@Test
	public void wrongOldSecondPasswordIsRefusedByTheBank() {
		EmbSecondPasswordModificationActivity second = open(EmbSecondPasswordModificationActivity.class, tap(passwordMenu(), R.id.rc_sub_menu, 1));
		type(second, R.id.old_second_password, "notmine12", R.id.new_second_password, "newsecret1",
				R.id.confirm_second_password, "newsecret1", R.id.commit_sc_button);
		// String.valueOf accepts a null title, so a dialog with no title still counts as a
		// different one.
		assertNotEquals(context.getString(2131886324), String.valueOf(shadowOf(replyDialog()).getTitle()));
		assertTrue(bank.server().settings.hasPassword(BankFixture.USER, BankFixture.NEW_PASSWORD));
	}

	@Test
	public void firstPasswordIsSentOnlyOnceItsConfirmationMatches() {
		// Row 0 of the password menu is the first password screen.
		EmbFirstPasswordModificationActivity first = open(EmbFirstPasswordModificationActivity.class, tap(passwordMenu(), R.id.rc_sub_menu, 0));
		type(first, R.id.old_password_input, BankFixture.NEW_PASSWORD, R.id.new_pass_input, "newsecret1",
				R.id.confirm_pass_input, "newsecret2", R.id.btn_submit);
		// A mismatched confirmation only sets an error on the confirm field, so the same screen
		// can be filled again below.
		assertEquals(context.getString(R.string.validation_password_not_match_error),
				String.valueOf(((TextView) first.findViewById(R.id.confirm_pass_input)).getError()));
		type(first, R.id.old_password_input, BankFixture.NEW_PASSWORD, R.id.new_pass_input, "newsecret1",
				R.id.confirm_pass_input, "newsecret1", R.id.btn_submit);
		// Waits on the server because the change is sent asynchronously.
		BankFixture.waitFor(() -> bank.server().settings.hasPassword(BankFixture.USER, "newsecret1"));
		// The reply dialog must be shown before the session is read, so the app has handled the
		// reply.
		replyDialog();
		assertEquals("newsecret1", AppSession.getInstance().getDeviceId());
	}

	/** Lays a list out on a phone-sized screen and taps its row at the position, as a finger does. */
	private static void touchRow(RecyclerView list, int position) {
		// Exact specs of 480 by 1600 give the rows real bounds. Without them the row centre used
		// below would be zero.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		View row = list.getLayoutManager().findViewByPosition(position);
		// For example, a row from top 0 with height 120 is touched at y 60.
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Down then up, 50 ms apart, pass through the list's own touch handling, unlike
		// performClick on the row.
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
	}

	/** From the main menu's loan item to the installments of the user's one loan. */
	private EmbLoanInstallmentsActivity installmentsOfTheLoan() {
		// Position 4 of the main grid is the loan item.
		EmbLoanActivity loan = open(EmbLoanActivity.class, tap(menu(), R.id.IconRecycler, 4));
		assertTrue(BankFixture.shown(loan).containsAll(java.util.Arrays.asList("Loan payment", "Loans"))); // both on one screen
		BankFixture.tapText(loan, "Loans");
		// Tapping the text starts the list screen asynchronously, so nextStarted polls for it.
		EmbLoanListActivity list = open(EmbLoanListActivity.class, nextStarted(loan));
		// Row 0 is the user's only loan, added by each test before this runs.
		touchRow(list.findViewById(R.id.loan_recycler_view), 0);
		EmbLoanListItemDetailActivity detail = open(EmbLoanListItemDetailActivity.class, nextStarted(list));
		// This button on the loan detail opens the installments list.
		detail.findViewById(R.id.account_number_btn).performClick();
		EmbLoanInstallmentsActivity installments = open(EmbLoanInstallmentsActivity.class, nextStarted(detail));
		// Laid out here so callers can read rows without doing it themselves.
		laidOut(installments.findViewById(R.id.rv_loan_installments_list));
		return installments;
	}

	/** The payment of the first installment of the user's one loan. */
	private EmbLoanPaymentActivity paymentOfTheFirstInstallment() {
		EmbLoanInstallmentsActivity installments = installmentsOfTheLoan();
		RecyclerView rows = installments.findViewById(R.id.rv_loan_installments_list);
		((CompoundButton) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.checkbox)).setChecked(true);
		installments.findViewById(R.id.cb_next).performClick();
		// Read directly, because the next button starts the payment screen synchronously.
		return open(EmbLoanPaymentActivity.class, shadowOf(installments).getNextStartedActivity());
	}

	@Test
	public void eachEasyInstallmentRowShowsItsOwnNumberAndAmount() {
		// 1,200,005 = 12 x 100,000 + 5, and the extra 5 goes one each to the first five rows.
		bank.server().loans.addLoan(BankFixture.USER, "housing", BankFixture.ACCOUNT, 1200005L, 12); // 5 x 100,001 then 7 x 100,000
		EmbLoanInstallmentsActivity installments = installmentsOfTheLoan();
		RecyclerView rows = installments.findViewById(R.id.rv_loan_installments_list);
		// The views found by id date hold the amounts, as these assertions expect. Row 5 is the
		// sixth installment, the first at 100,000.
		assertEquals(NumberFormatter.formatAmount(context, 100001L), text(rows, 0, R.id.date));
		assertEquals(NumberFormatter.formatAmount(context, 100000L), text(rows, 5, R.id.date));
		// Row 5 may be off screen, so it is scrolled in and laid out before it is tapped.
		rows.scrollToPosition(5);
		BankFixture.shown(installments);
		BankFixture.tap(rows.getLayoutManager().findViewByPosition(5).findViewById(R.id.clickable_row));
		EmbLoanInstallmentItemDetailActivity detail = open(EmbLoanInstallmentItemDetailActivity.class, shadowOf(installments).getNextStartedActivity());
		// The detail's installment number must match the row's text in the view with id amount.
		assertEquals(((TextView) detail.findViewById(R.id.textViewInstallmentNo)).getText().toString(), text(rows, 5, R.id.amount));
	}

	// The row must already be laid out; otherwise findViewByPosition returns null and this throws.
	private static String text(RecyclerView rows, int position, int id) {
		return ((TextView) rows.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
	}

	/** Pays what the payment screen holds from the user's first account, confirmed with the second password. */
	private static void pay(EmbLoanPaymentActivity payment) {
		((Spinner) payment.findViewById(R.id.safir_spinner_facility)).setSelection(1); // under the prompt
		// The confirm dialog comes after the click, and replyDialog waits until it is shown.
		payment.findViewById(R.id.btnTransfer).performClick();
		AlertDialog confirm = replyDialog();
		((TextView) confirm.findViewById(R.id.payment_dialog_otp_number_et)).setText(BankFixture.NEW_PASSWORD);
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void firstInstallmentPaidFromTheEasyLoanMenuLowersWhatIsDue() {
		// 1,200,000 over 12 gives installments of 100,000 each.
		String loan = bank.server().loans.addLoan(BankFixture.USER, "housing", BankFixture.ACCOUNT, 1200000L, 12);
		EmbLoanPaymentActivity payment = paymentOfTheFirstInstallment();
		assertEquals(loan, ((TextView) payment.findViewById(R.id.safir_txt_facility_number)).getText().toString());
		pay(payment);
		// 1,200,000 less one installment of 100,000.
		BankFixture.waitFor(() -> bank.server().loans.remaining(loan) == 1100000L);
		// Lets every reply be taken in before checking the balance, so the test does not end with
		// a request still open.
		answersIn();
		// The first account paid the installment, so its balance fell by exactly one installment.
		assertEquals(BankFixture.BALANCE - 100000L, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
	}

	@Test
	public void loanPaymentWithNoAccountChosenIsRefusedByTheScreen() {
		String loan = bank.server().loans.addLoan(BankFixture.USER, "housing", BankFixture.ACCOUNT, 1200000L, 12);
		EmbLoanPaymentActivity payment = paymentOfTheFirstInstallment();
		// Pressed with the spinner still on its prompt.
		payment.findViewById(R.id.btnTransfer).performClick();
		Spinner accounts = payment.findViewById(R.id.safir_spinner_facility);
		// The error sits on the spinner's selected view, because a Spinner has no error of its
		// own.
		assertEquals(context.getString(2131886191), String.valueOf(((TextView) accounts.getSelectedView()).getError()));
		// Lets any pending work run, so an unchanged amount shows no payment was sent.
		BankFixture.idle();
		assertEquals(1200000L, bank.server().loans.remaining(loan));
	}

	/** A loan payment made on the easy-mode payment screen, from the main menu's loans. */
	private void aLoanPayment() {
		bank.server().loans.addLoan(BankFixture.USER, "housing", BankFixture.ACCOUNT, 1200000L, 12);
		pay(paymentOfTheFirstInstallment());
		// A logged entry with the payment's service code appears only once the reply is in.
		BankFixture.waitFor(() -> loggedPayment() != null);
	}

	/** The payment's entry in the transaction log, once its reply is in. */
	private TransactionLog loggedPayment() {
		// Takes the first entry with service code "20", or null when there is none yet.
		return TransactionLogManager.getInstance(context).findAllForCurrentUser(false).stream().filter(l -> "20".equals(l.getServiceCode()))
				.findFirst().orElse(null);
	}

	/** The transaction log from the main menu, its one row tapped; answers the log screen. */
	private EmbTransactionLogActivity tapTheLoggedPayment() {
		// Position 7 of the main grid is the transaction log.
		EmbTransactionLogActivity log = open(EmbTransactionLogActivity.class, tap(menu(), R.id.IconRecycler, 7));
		RecyclerView rows = log.findViewById(R.id.ll_message_flow);
		// Exactly one entry: the single payment made before this.
		assertEquals(1, rows.getAdapter().getItemCount());
		BankFixture.shown(log);
		bank.nextStarted(Void.class); // the screens that the payment opened are behind the user
		// Tapping the item container is what opens the entry's detail.
		BankFixture.tap(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_container));
		return log;
	}

	@Test
	public void loggedPaymentOpensItsDetail() {
		// before any payment the log says it has none
		assertTrue(BankFixture.shown(open(EmbTransactionLogActivity.class, tap(menu(), R.id.IconRecycler, 7))).contains("No transactions yet."));
		aLoanPayment();
		EmbTransactionLogActivity log = tapTheLoggedPayment();
		assertEquals(MessageDetailActivity.class.getName(), nextStarted(log).getComponent().getClassName());
	}

	@Test
	public void paymentWhoseReplyWasLostIsTrackedAtTheBank() {
		aLoanPayment();
		// the reply never reached the phone, and the payment was sent three minutes ago
		TransactionLogManager logs = TransactionLogManager.getInstance(context);
		TransactionLog payment = loggedPayment();
		// Clearing the result and received time makes the entry look unanswered, and the sent time
		// is set 180,000 ms, that is three minutes, in the past.
		payment.setResult(null);
		payment.setReceivedLogTime(null);
		payment.setSentLogTime(new Date(System.currentTimeMillis() - 180000));
		// Saves the changed entry so the log screen reads it back from the database.
		logs.update(payment);
		EmbTransactionLogActivity log = tapTheLoggedPayment();
		Intent detail = nextStarted(log);
		assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Opening the detail of an unanswered entry makes the app ask the bank about it, and the
		// answer is then stored as result "0".
		assertEquals("0", logs.findByMessageSequenceId(payment.getMessageSequenceId()).getResult());
	}

	/** Lays a list out on a phone-sized screen. */
	private static RecyclerView laidOut(RecyclerView list) {
		// Same phone-sized bounds as touchRow, without the touch.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		return list;
	}

	/** Presses the keys of a PIN on the keypad of that id: the app lock's, or the one the lock's PIN is set on. */
	private static void typePin(Dialog lock, int keypadId, String pin) {
		// Every child of the keypad must be a TextView, or the cast below throws.
		ViewGroup keypad = lock.findViewById(keypadId);
		// Digits are pressed in the order given, each by clicking every key whose label equals
		// that digit.
		for (char digit : pin.toCharArray()) {
			for (int i = 0; i < keypad.getChildCount(); i++) {
				if (((TextView) keypad.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
					keypad.getChildAt(i).performClick();
				}
			}
		}
	}

	/** Taps each item of an easy menu grid where a phone shows the grid as it opens: the screens they open, in order. */
	private static List<String> tapEach(Activity grid) {
		// The grid is shown first, so every item has a view to tap.
		RecyclerView items = grid.findViewById(R.id.IconRecycler);
		BankFixture.shown(grid);
		List<String> opened = new ArrayList<>();
		for (int position = 0; position < items.getAdapter().getItemCount(); position++) {
			// Every item must start its screen synchronously; a null intent here throws a
			// NullPointerException.
			BankFixture.tap(items.getLayoutManager().findViewByPosition(position));
			opened.add(shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
		}
		return opened;
	}

	@Test
	public void everyItemOfTheEasyMenusOpensItsScreenOnATap() {
		List<String> main = tapEach(menu());
		// Eight distinct screens from the main grid, the last being the transaction log.
		assertEquals(8, new HashSet<>(main).size());
		assertEquals(EmbTransactionLogActivity.class.getName(), main.get(7));
		List<String> other = tapEach(otherServices());
		// Nine distinct screens from other services, the last being help.
		assertEquals(9, new HashSet<>(other).size());
		assertEquals(EmbHelpActivity.class.getName(), other.get(8));
	}

	@Test
	public void otherServicesAskForTheAppLockPinBeforeAService() {
		// the customer locks the services with a PIN, typed twice, on the settings page of the other services
		EmbOtherServicesActivity services = otherServices();
		// Position 1 of other services opens the settings page.
		UserPreferencesActivity settings = open(UserPreferencesActivity.class, tap(services, R.id.IconRecycler, 1));
		((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag(UserPreferencesActivity.USER_PREFERENCES_TAG))
				.findPreference(SecurityPreferencesFragment.APP_LOCK_MODE_KEY).callChangeListener("appLockPin");
		// Lets the PIN creation dialog that the change listener opens be shown.
		BankFixture.idle();
		Dialog create = ShadowDialog.getLatestDialog();
		// The same PIN typed twice sets it and confirms it.
		typePin(create, R.id.app_lock_pin_view, "1357");
		typePin(create, R.id.app_lock_pin_view, "1357");
		// Once the lock is on, tapping a service starts nothing at once; the lock dialog comes
		// first.
		assertNull(tap(services, R.id.IconRecycler, 0));
		BankFixture.idle();
		Dialog lock = ShadowDialog.getLatestDialog();
		// A wrong PIN opens nothing.
		typePin(lock, R.id.pin_lock_view, "2468");
		assertNull(shadowOf(services).getNextStartedActivity());
		// The right PIN opens the service tapped, the password menu at position 0.
		typePin(lock, R.id.pin_lock_view, "1357");
		assertEquals(EmbPasswordModificationActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void helpFromOtherServicesOpensTheHelpPage() {
		// Position 8 of other services is help.
		EmbHelpActivity help = open(EmbHelpActivity.class, tap(otherServices(), R.id.IconRecycler, 8));
		ListView entries = help.findViewById(R.id.support_menu_list);
		assertEquals(5, entries.getAdapter().getCount());
		// Clicks the first entry with a fresh view from the adapter, since the ListView here has
		// not been laid out.
		entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
		assertEquals(HelpPageActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
	}

	/** Ticks or unticks the row of a service on the menu management list. */
	private static void tick(RecyclerView rows, int titleRes, boolean checked) {
		// Rows are laid out one at a time, so each row's view holder exists when its checkbox is
		// read.
		for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
			rows.scrollToPosition(i);
			laidOut(rows);
			CompoundButton box = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checkBox);
			// Rows are matched by the checkbox text against the title resource, not by position.
			if (box.getText().toString().equals(rows.getContext().getString(titleRes))) {
				box.setChecked(checked);
				return;
			}
		}
		// Reached only when no row carries that title.
		throw new AssertionError("no row " + titleRes);
	}

	@Test
	public void servicesChosenInTheSettingsMakeTheMainMenu() {
		UserPreferencesActivity settings = open(UserPreferencesActivity.class, tap(otherServices(), R.id.IconRecycler, 1));
		PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
				.findFragmentByTag(UserPreferencesActivity.USER_PREFERENCES_TAG);
		Preference customize = preferences.findPreference(SecurityPreferencesFragment.CUSTOMIZE_MENU_KEY);
		// Calls the click listener directly, as a tap on the preference would.
		customize.getOnPreferenceClickListener().onPreferenceClick(customize);
		EmbServiceMenuManagementActivity management = open(EmbServiceMenuManagementActivity.class, shadowOf(settings).getNextStartedActivity());
		RecyclerView rows = management.findViewById(R.id.serv_menu_list);
		// eight services are the most the main menu holds
		tick(rows, R.string.pref_title_quick_xfer, true);
		assertEquals(context.getString(R.string.dialog_serv_menu_max_selected_title), String.valueOf(shadowOf(replyDialog()).getTitle()));
		// Unticking loans frees a place, so the second tick of quick transfer is accepted.
		tick(rows, R.string.pref_title_loan, false);
		tick(rows, R.string.pref_title_quick_xfer, true);
		// Pressing h3_btn_mod_left keeps the new choice.
		management.findViewById(R.id.h3_btn_mod_left).performClick();
		// A main menu built afterwards reads the saved choice, and quick transfer now takes
		// position 7.
		EmbMainActivity menu = Robolectric.buildActivity(EmbMainActivity.class).setup().get();
		assertEquals(EmbQuickXferActivity.class.getName(), tap(menu, R.id.IconRecycler, 7).getComponent().getClassName());
	}

	/** The phone is activated for a customer of this bank who signs in with a mobile number (the ATM inquiry sends it as the card number). */
	private void mobileCustomer() {
		// A user with two accounts, SAVINGS and CURRENT, each with its own balance.
		bank.server().addUser(MOBILE_CUSTOMER, "Sara", "Karimi", BankFixture.PASSWORD, SAVINGS, BankFixture.BALANCE, CURRENT, BankFixture.BALANCE2);
		// The card starts out linked to SAVINGS, which the refusal test checks is unchanged.
		bank.server().addCard(MOBILE_CARD, MOBILE_CUSTOMER, SAVINGS, BankFixture.CARD_PIN2);
		// Set before menu() is first called, so login uses this customer.
		customer = MOBILE_CUSTOMER;
	}

	/** The accounts of the customer's card, from the other services' card status item, as the bank lists them. */
	private RecyclerView cardAccounts() throws Exception {
		mobileCustomer();
		// Position 4 of other services is card status.
		EmbCardListStatusActivity status = open(EmbCardListStatusActivity.class, tap(otherServices(), R.id.IconRecycler, 4));
		EmbAtmAccountListActivity accounts = open(EmbAtmAccountListActivity.class, nextStarted(status));
		RecyclerView list = accounts.findViewById(R.id.recycler_view);
		// the card status page's one reply is what the accounts page shows, the bank is not asked again
		assertEquals(2, list.getAdapter().getItemCount());
		answersIn();
		// Exactly one request with service code "81" was logged for both pages.
		assertEquals(1, TransactionLogManager.getInstance(context).findByField("service_code", "81").size());
		return laidOut(list);
	}

	@Test
	public void cardStatusFromOtherServicesListsTheAccountsOfTheCard() throws Exception {
		RecyclerView list = cardAccounts();
		assertEquals(SAVINGS, ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.subtitle_account_item)).getText().toString());
	}

	@Test
	public void easyAtmAccountOfTheCardSwitchedOnWithTheSecondPassword() throws Exception {
		RecyclerView list = cardAccounts();
		// Row 0 is SAVINGS, the account switched on here.
		list.getLayoutManager().findViewByPosition(0).findViewById(R.id.switch_activation).performClick();
		BankFixture.confirmWith(R.id.accStatusSecondPassword, BankFixture.NEW_PASSWORD);
		BankFixture.waitFor(() -> bank.server().services.atmActive(SAVINGS));
		// Only the chosen account is switched on; the other stays off.
		assertFalse(bank.server().services.atmActive(CURRENT));
		answersIn();
	}

	/** The card management page from other services, the card linked to the current account and switched on, sent with the password. */
	private void linkTheCardToTheCurrentAccount(String password) throws Exception {
		mobileCustomer();
		// Position 5 of other services is card management.
		EmbCardManagementActivity cards = open(EmbCardManagementActivity.class, tap(otherServices(), R.id.IconRecycler, 5));
		Spinner card = cards.findViewById(R.id.card_number_spinner);
		// The card spinner is shown only after the card list reply arrives, so selecting before
		// that would have no effect.
		BankFixture.waitFor(() -> card.getVisibility() == View.VISIBLE);
		card.setSelection(1);
		((Spinner) cards.findViewById(R.id.accountNo_mod)).setSelection(2);
		((Spinner) cards.findViewById(R.id.active_card_mod)).setSelection(2);
		cards.findViewById(R.id.mod2_card).performClick();
		BankFixture.confirmWith(R.id.second_password_secondPassword, password);
	}

	@Test
	public void cardLinkedToAnotherAccountFromOtherServicesWithTheSecondPassword() throws Exception {
		linkTheCardToTheCurrentAccount(BankFixture.NEW_PASSWORD);
		// The card's account and state are read from the server once the change has been sent.
		BankFixture.waitFor(() -> (CURRENT + " active").equals(bank.server().services.cardAccount(MOBILE_CARD)));
		answersIn();
	}

	@Test
	public void cardLinkRefusedByTheBankForAWrongSecondPassword() throws Exception {
		linkTheCardToTheCurrentAccount("wrong");
		replyDialog();
		// After the refused change the card keeps its first link.
		assertEquals(SAVINGS + " active", bank.server().services.cardAccount(MOBILE_CARD));
	}

	@Test
	public void savedContactOpensItsDetailsFromTheContactList() {
		EmbOtherServicesActivity services = otherServices();
		// Saved after other services opens and before the contact list opens, so the list loads
		// it.
		new ContactRepository(context).saveCard("Reza Ahmadi", "6037990000000002");
		EmbContactListManagementActivity contacts = open(EmbContactListManagementActivity.class, tap(services, R.id.IconRecycler, 3));
		RecyclerView rows = laidOut(contacts.findViewById(R.id.recycler_view));
		rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.contact_item_detail_button).performClick();
		EmbContactDetailManagementActivity detail = open(EmbContactDetailManagementActivity.class, shadowOf(contacts).getNextStartedActivity());
		assertEquals("Reza Ahmadi", ((TextView) detail.findViewById(R.id.ContactManagement_list_edit_nick_name)).getText().toString());
		// One saved card gives exactly one detail row.
		assertEquals(1, ((ListView) detail.findViewById(R.id.contact_management_detail_list)).getAdapter().getCount());
	}

	@Test
	public void savedContactDeletedFromTheContactListAfterItsQuestion() {
		EmbOtherServicesActivity services = otherServices();
		new ContactRepository(context).saveCard("Reza Ahmadi", "6037990000000002");
		EmbContactListManagementActivity contacts = open(EmbContactListManagementActivity.class, tap(services, R.id.IconRecycler, 3));
		BankFixture.tap(laidOut(contacts.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(0).findViewById(R.id.contact_item_delete_button));
		AlertDialog question = replyDialog();
		// The delete question names the contact before anything is removed.
		assertEquals("Delete Reza Ahmadi from your contacts?", ((TextView) question.findViewById(R.id.app_dialog_view_text)).getText().toString());
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After the positive button the contact is gone from the shown list.
		assertFalse(BankFixture.shown(contacts).contains("Reza Ahmadi"));
	}

	@Test
	public void balanceSmsServiceOfAnAccountChosenFromOtherServicesIsExtendedWithTheSecondPassword() {
		// Starts an SMS service on the account with a phone number, and records its end date for
		// the comparison below.
		bank.server().services.startSmsService(BankFixture.ACCOUNT, "09121234567");
		Date end = bank.server().services.smsServiceEnd(BankFixture.ACCOUNT);
		// Position 7 of other services is the SMS account list.
		EmbChangeStatusSmsAccountListActivity sms = open(EmbChangeStatusSmsAccountListActivity.class, tap(otherServices(), R.id.IconRecycler, 7));
		((Spinner) sms.findViewById(R.id.sms_account)).setSelection(1); // the first account, under the prompt
		sms.findViewById(R.id.sms_action).performClick();
		ChangeStatusSmsReportListActivity report = open(ChangeStatusSmsReportListActivity.class, nextStarted(sms));
		View row = laidOut(report.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(0);
		assertEquals("09121234567", ((TextView) row.findViewById(R.id.noteValue)).getText().toString());
		// The button with id reject_button is the one pressed here to extend the service.
		row.findViewById(R.id.reject_button).performClick();
		BankFixture.confirmWith(R.id.second_password, BankFixture.NEW_PASSWORD);
		// The new end must be later than the recorded one.
		BankFixture.waitFor(() -> bank.server().services.smsServiceEnd(BankFixture.ACCOUNT).after(end));
		answersIn();
	}
}
