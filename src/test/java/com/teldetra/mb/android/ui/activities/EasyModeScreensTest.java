package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.content.Intent;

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

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import bankserver.BankFixture;

/** The easy-mode screens, opened from the easy-mode main menu, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = BankFixture.PhoneWithoutSu.class)
public class EasyModeScreensTest {
	static {
		BankFixture.callbacksOnMainLooper();
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;

	private EmbMainActivity menu;

	@Before
	public void setUp() throws Exception {
		bank = BankFixture.start(context);
		menu = bank.activatedAndLoggedInEasy();
	}

	@After
	public void tearDown() {
		bank.stop();
		OpenHelperManager.setHelper(null);
	}

	/** Taps the row at the position of a screen's list and returns what the screen started. */
	private static Intent tap(Activity screen, int listId, int position, int viewId) {
		RecyclerView list = screen.findViewById(listId);
		list.measure(0, 0);
		list.layout(0, 0, 1000, 4000);
		View row = list.getLayoutManager().findViewByPosition(position);
		(viewId == 0 ? row : row.findViewById(viewId)).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The screen that the service tapped on the easy-mode main menu the login opened starts. */
	private Intent openService(int position) {
		return tap(menu, R.id.IconRecycler, position, 0);
	}

	/** The next screen that the screen starts once the bank's reply is in. */
	private static Intent nextStarted(Activity screen) {
		Intent[] started = new Intent[1];
		BankFixture.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Two bills paid from the first account, then its statement opened from the accounts of the main menu. */
	private EmbAccountDetailActivity statementAfterTwoBills() throws Exception {
		bank.payBill(menu, 25000L);
		bank.payBill(menu, 40000L);
		Intent opened = openService(1);
		assertEquals(EmbAccountListActivity.class.getName(), opened.getComponent().getClassName());
		EmbAccountListActivity accounts = Robolectric.buildActivity(EmbAccountListActivity.class, opened).setup().get();
		tap(accounts, R.id.account_list, 0, R.id.actionDetailButton);
		Intent statement = nextStarted(accounts);
		assertEquals(EmbAccountDetailActivity.class.getName(), statement.getComponent().getClassName());
		assertTrue(statement.getBooleanExtra("STATEMENT_DETAIL", false));
		return Robolectric.buildActivity(EmbAccountDetailActivity.class, statement).setup().get();
	}

	/** The amounts a statement shows: each line's amount and the balance after it. */
	private static List<String> amountsShown(Activity statement) {
		return BankFixture.shown(statement).stream().filter(text -> text.endsWith("Rials")).collect(Collectors.toList());
	}

	@Test
	public void accountsFromTheMainMenuShowTheStatementLinesOfATappedAccount() throws Exception {
		// the two bills' lines, newest first
		assertEquals(Arrays.asList("40,000 Rials", "4,935,000 Rials", "25,000 Rials", "4,975,000 Rials"),
				amountsShown(statementAfterTwoBills()));
	}

	@Test
	public void statementFilteredFromItsFilterButtonShowsTheLinesOfTheDaysAsked() throws Exception {
		EmbAccountDetailActivity detail = statementAfterTwoBills();
		detail.findViewById(R.id.statement_filter_button).performClick();
		Intent filter = shadowOf(detail).getNextStartedActivityForResult().intent;
		EmbStatementsFiltrationActivity screen = Robolectric.buildActivity(EmbStatementsFiltrationActivity.class, filter).setup().get();
		Spinner period = screen.findViewById(R.id.period_spinner);
		period.setSelection(period.getCount() - 1);
		BankFixture.idle();
		String yesterday = JalaliDateUtil.format(new Date(System.currentTimeMillis() - 86400000L));
		((EditText) screen.findViewById(R.id.startDateField)).setText(yesterday);
		((EditText) screen.findViewById(R.id.endDateField)).setText(JalaliDateUtil.format(new Date()));
		screen.findViewById(R.id.btnbtn_edit_back).performClick();
		Intent[] filtered = new Intent[1];
		BankFixture.waitFor(() -> (filtered[0] = bank.nextStarted(EmbAccountDetailActivity.class)) != null);
		EmbAccountDetailActivity shown = Robolectric.buildActivity(EmbAccountDetailActivity.class, filtered[0]).setup().get();
		// the days asked, the count and the lines of those days
		assertTrue(BankFixture.shown(shown).contains("2 " + shown.getString(R.string.detail_number_track)));
		assertEquals(Arrays.asList("40,000 Rials", "4,935,000 Rials", "25,000 Rials", "4,975,000 Rials"), amountsShown(shown));
	}

	@Test
	public void topUpFromTheMainMenuOffersTheAccountsOfTheLoginAsSource() {
		Intent opened = openService(2);
		assertEquals(EmbTopUpActivity.class.getName(), opened.getComponent().getClassName());
		Intent operator = tap(Robolectric.buildActivity(EmbTopUpActivity.class, opened).setup().get(), R.id.recyclerView, 0, 0);
		EmbHamrahavalTopupActivity topup = Robolectric.buildActivity(EmbHamrahavalTopupActivity.class, operator).setup().get();
		Spinner sources = topup.findViewById(R.id.operatorSpinner);
		// the prompt, then the two accounts
		assertEquals(3, sources.getAdapter().getCount());
		assertEquals(BankFixture.ACCOUNT2, String.valueOf(sources.getAdapter().getItem(2)));
	}
}
