/*
 * Robolectric tests that drive the statement filter screen as a logged-in customer would, then
 * check the statement that the bank's answer opens. Each test puts lines on the first account's
 * statement by paying a bill, and one test also adds a transfer in. The test then opens that
 * account's statement from the account list tab and opens the filter screen from the statement's
 * filter button. openFilter must run before filter, because filter types into the screen
 * openFilter returns. shownStatement and shownCount must come after a confirm, because they wait
 * for the next started AccountDetailActivity. A fresh BankFixture is started and logged in before
 * each test and stopped after it.
 */
package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mobile.client.TransferAddRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Date;
import java.util.List;


import app.database.SessionManager;
import app.messages.RequestType;
import bankserver.BankFixture;

/**
 * The statement filter by a Persian date range and by deposits or withdrawals, opened from an
 * account's statement as a logged-in customer finds it, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class})
public class StatementFilterTest {
	static {
		// Static initialisation runs once, before the first test's logIn starts a fixture, so the
		// setting is in place for every test in the class.
		BankFixture.callbacksOnMainLooper();
	}

	// Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000. The L makes the product a long, so
	// 3 * DAY and today.getTime() - DAY stay in long arithmetic.
	private static final long DAY = 24L * 60 * 60 * 1000;

	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	private HomeTabWidget home;

	@Before
	public void logIn() throws Exception {
		// A new fixture per test means the statement holds only the lines that test makes, which
		// is what lets the range test expect exactly one line.
		bank = BankFixture.start(context);
		home = bank.activatedAndLoggedIn();
	}

	@After
	public void stop() {
		bank.stop();
	}

	/**
	 * A bill paid today from the first account, then its statement opened from the account list
	 * tab, and the filter screen opened from the statement's filter button.
	 */
	private StatementsFiltrationActivity openFilter() throws Exception {
		// Each call pays another 25,000 bill today, so a test that calls openFilter twice has two
		// of today's lines by its second filter.
		bank.payBill(home, 25000L);
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("accountList");
		AccountListActivity list = (AccountListActivity) home.getLocalActivityManager().getCurrentActivity();

		((ListView) list.findViewById(R.id.accounts_list)).performItemClick(null, 0, 0);
		// A one-element array lets the lambda below hand the started intent out, since a lambda
		// can only capture effectively final locals.
		Intent[] statement = new Intent[1];
		BankFixture.waitFor(() -> (statement[0] = bank.nextStarted(AccountDetailActivity.class)) != null);
		// Robolectric records the start without running it, so the statement is built here from
		// the recorded intent.
		AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class, statement[0]).setup().get();
		detail.findViewById(R.id.statement_filter_button).performClick();
		// The filter screen is started for a result, so its intent comes from the for-result queue
		// and not from the plain started-activity queue.
		Intent filter = shadowOf(detail).getNextStartedActivityForResult().intent;
		// the confirm button keeps no listener set within 2 s of the device's start
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		StatementsFiltrationActivity screen = Robolectric.buildActivity(StatementsFiltrationActivity.class, filter).setup().get();
		Spinner period = screen.findViewById(R.id.r_searchStatementAccountTypeSpinner);
		// The last row is "Dates of my choice" (see the row list in the period test), which is the
		// row that keeps the from and to fields on the page for filter to type into.
		period.setSelection(period.getCount() - 1);
		// Lets the selection's handlers run, so the date fields are shown before the screen is
		// returned.
		BankFixture.idle();
		return screen;
	}

	/** Types the Persian dates of the given days into the range (the page shows both) and confirms. */
	private static void filter(Activity screen, Date from, Date to) {
		((EditText) screen.findViewById(R.id.r_searchStatementFromDate)).setText(JalaliDateUtil.format(from));
		((EditText) screen.findViewById(R.id.r_searchStatementToDate)).setText(JalaliDateUtil.format(to));
		// Both formatted dates must be readable on the page, which fails if the period spinner has
		// hidden the fields.
		assertTrue(BankFixture.shown(screen).containsAll(java.util.Arrays.asList(JalaliDateUtil.format(from), JalaliDateUtil.format(to))));
		// The tests treat a click on this view as the filter's confirm: a statement is expected to
		// open after it.
		screen.findViewById(R.id.auth_legal_certificate_back).performClick();
	}

	/** The statement the bank's reply opens. */
	private AccountDetailActivity shownStatement() {
		Intent[] statement = new Intent[1];
		BankFixture.waitFor(() -> (statement[0] = bank.nextStarted(AccountDetailActivity.class)) != null);
		return Robolectric.buildActivity(AccountDetailActivity.class, statement[0]).setup().get();
	}

	/** The count of lines the statement the bank's reply opens shows. */
	private String shownCount() {
		// Returned as text so the tests compare with "1" and "0"; it counts the adapter's items,
		// not the rows laid out on screen.
		return String.valueOf(((RecyclerView) shownStatement().findViewById(R.id.stmnt_dtl_recycler)).getAdapter().getItemCount());
	}

	/** A transfer from the second account into the first, as the transfer confirm sends it: a deposit line on the first. */
	private void transferIn(long amount) throws Exception {
		// Built as the transfer confirm builds it and submitted straight to the service, so no
		// transfer screen is involved. Account index 1 is the source and index 0 the destination,
		// which gives the first account a deposit line.
		TransferAddRequest transfer = new TransferAddRequest();
		transfer.setAmount(amount);
		transfer.setSrcAccount(SessionManager.getInstance().getAccounts().get(1));
		transfer.setDestAccount(SessionManager.getInstance().getAccounts().get(0));
		MessageFlow flow = new MessageFlow();
		flow.setMessageType(RequestType.QUICK_XFER_ADD);
		flow.setRequestMessage(transfer);
		MobileBankingService.getInstance(home).submitFlow(home, flow, BankFixture.NEW_PASSWORD);
		// The result screen being started marks the transfer as done before the statement is
		// opened.
		BankFixture.waitFor(() -> bank.nextStarted(MessageDetailActivity.class) != null);
	}

	@Test
	public void statementFilteredByAPersianDateRangeShowsOnlyThatRangesLines() throws Exception {
		// Taken once so both filters and the expected dates use the same day.
		Date today = new Date();
		StatementsFiltrationActivity screen = openFilter();
		filter(screen, today, today);
		// Only the first bill exists at this point, so today's range holds one line.
		assertEquals("1", shownCount());

		screen = openFilter();
		// Three days ago to yesterday excludes both of today's bills, although the second
		// openFilter has just paid another one.
		filter(screen, new Date(today.getTime() - 3 * DAY), new Date(today.getTime() - DAY));
		assertEquals("0", shownCount());
	}

	@Test
	public void statementFilteredToDepositsShowsItsRangeAndCountAndOnlyTheDeposits() throws Exception {
		// Done before openFilter, so the statement holds a 60,000 deposit and a 25,000 withdrawal.
		transferIn(60000L);
		StatementsFiltrationActivity screen = openFilter(); // and a bill of 25,000 paid
		screen.findViewById(R.id.radio_statemant_deposit).performClick();
		String day = JalaliDateUtil.format(new Date());
		filter(screen, new Date(), new Date());
		AccountDetailActivity detail = shownStatement();
		List<String> shown = BankFixture.shown(detail);
		assertTrue(shown.toString(), shown.contains("60,000 Rials"));
		assertFalse(shown.toString(), shown.contains("25,000 Rials"));
		assertTrue(shown.toString(), shown.contains(detail.getString(R.string.history_from_date) + " " + day + " "
				+ detail.getString(R.string.history_to_date) + " " + day));
		// One line is counted because the deposit filter leaves only the 60,000 transfer.
		assertTrue(shown.toString(), shown.contains("1 " + detail.getString(R.string.change_list_title)));
	}

	@Test
	public void eachPeriodRowReadsItsPeriodAndTheLastSevenDaysAreAsked() throws Exception {
		StatementsFiltrationActivity screen = openFilter();
		Spinner period = screen.findViewById(R.id.r_searchStatementAccountTypeSpinner);
		List<String> rows = new java.util.ArrayList<>();
		// Row 0 is skipped: the six expected labels start at row 1, so the spinner holds seven
		// rows.
		for (int row = 1; row < period.getCount(); row++) {
			rows.add(((android.widget.TextView) period.getAdapter().getDropDownView(row, null, period)
					.findViewById(R.id.spinner_dropdown_textView)).getText().toString());
		}
		assertEquals(java.util.Arrays.asList("Last seven days", "This month", "Last month", "Last thirty days", "Last three months",
				"Dates of my choice"), rows);
		period.setSelection(1);
		assertTrue(BankFixture.shown(screen).contains("Last seven days"));
		// a preset period hides the date fields with the range
		assertFalse(screen.findViewById(R.id.r_searchStatementFromDate).isShown() || screen.findViewById(R.id.r_searchStatementToDate).isShown());
		screen.findViewById(R.id.auth_legal_certificate_back).performClick();
		AccountDetailActivity detail = shownStatement();
		// Seven preset days end today; the expected start is today minus 7 × 86,400,000 ms,
		// formatted the same way as the page.
		assertTrue(BankFixture.shown(detail).contains(detail.getString(R.string.history_from_date) + " "
				+ JalaliDateUtil.format(new Date(System.currentTimeMillis() - 7 * DAY)) + " "
				+ detail.getString(R.string.history_to_date) + " " + JalaliDateUtil.format(new Date())));
	}

	@Test
	public void anEndDateBeforeTheStartDateIsRefusedByTheScreen() throws Exception {
		Date today = new Date();
		StatementsFiltrationActivity screen = openFilter();
		// The to date is one day before the from date.
		filter(screen, today, new Date(today.getTime() - DAY));
		BankFixture.idle();
		assertEquals(screen.getString(R.string.error_from_date_more_than_to_date),
				((EditText) screen.findViewById(R.id.r_searchStatementFromDate)).getError().toString());
		// Null shows that no statement was started, so nothing was asked of the bank.
		assertNull(bank.nextStarted(AccountDetailActivity.class));
	}
}
