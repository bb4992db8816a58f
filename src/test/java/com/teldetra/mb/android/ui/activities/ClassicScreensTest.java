package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;


import bankserver.BankFixture;

/**
 * The classic screens' jobs, each opened from its HomeTabWidget tab as a logged-in customer finds
 * them, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = { "retrofit2", "com.teldetra.mb.android.ui.util" }, shadows = { BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class })
public class ClassicScreensTest {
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
		bank = BankFixture.start(context);
		home = bank.activatedAndLoggedIn();
	}

	@After
	public void stop() {
		bank.stop();
		OpenHelperManager.setHelper(null);
	}

	/** The selected tab's screen, as the menu's tab host started it. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T openSelectedTab() {
		return (T) home.getLocalActivityManager().getCurrentActivity();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Picks the spinner's row at the position by a finger, by the text the row shows (account numbers in Persian digits). */
	private static void pickRow(Spinner spinner, int row) {
		View shown = spinner.getAdapter().getDropDownView(row, null, spinner);
		BankFixture.pick(spinner, ((TextView) (shown instanceof TextView ? shown : shown.findViewById(android.R.id.text1))).getText().toString());
	}

	/** The ACH form filled in: account 0101 (row 1), the payee's IBAN, a payment reason from the bank's list picked by a finger. */
	private AchAddActivity openAchForm(String amount) throws Exception {
		bank.server().payments.addPayee("IR" + PAYEE_IBAN, "Reza", "Ahmadi");
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("transferMoney");
		BankFixture.tap(((TransferMoneyActivity) openSelectedTab()).findViewById(R.id.ach_button));
		AchAddActivity ach = openSelectedTab();
		BankFixture.waitFor(() -> ((Spinner) ach.findViewById(R.id.txtContact)).getCount() > 1);
		pickRow(ach.findViewById(R.id.account), 1);
		type(ach, R.id.receiverIbanCode, PAYEE_IBAN);
		type(ach, R.id.amount, amount);
		// the bank's reasons read their descriptions
		BankFixture.pick(ach.findViewById(R.id.txtContact), "Salary");
		return ach;
	}

	/** Confirms the transfer dialog the IBAN inquiry's reply opens, with the second password. */
	private static void confirmWith(AchAddActivity ach, String secondPassword) {
		assertEquals("Continue", ((Button) ach.findViewById(R.id.ibanCheckButton)).getText().toString());
		BankFixture.tap(BankFixture.scrolledTo(ach.findViewById(R.id.ibanCheckButton)));
		BankFixture.waitFor(() -> !ach.getSupportFragmentManager().getFragments().isEmpty());
		Dialog dialog = ((DialogFragment) ach.getSupportFragmentManager().getFragments().get(0)).getDialog();
		((EditText) dialog.findViewById(R.id.confrim_dialog_otp_number_et)).setText(secondPassword);
		// the dialog drops a confirm within 5 s of the device's start (its double-tap guard)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void achTransferToAnotherBanksIbanWithTheSecondPasswordIsDoneAndLowersTheBalance() throws Exception {
		AchAddActivity ach = openAchForm("1500000");
		confirmWith(ach, BankFixture.NEW_PASSWORD);
		Intent[] done = new Intent[1];
		BankFixture.waitFor(() -> (done[0] = bank.nextStarted(MessageDetailActivity.class)) != null);
		assertNotNull(done[0].getExtras().get("transactionLogId"));
		assertEquals(BankFixture.BALANCE - 1500000, bank.server().payments.balance(BankFixture.USER, BankFixture.ACCOUNT));
		MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, done[0]).setup().get();
		// the result screen shows the payee the bank named, the amount and the IBAN
		assertTrue(BankFixture.shownScrolling(shown).containsAll(Arrays.asList("Reza Ahmadi", "1,500,000 Rials", "IR" + PAYEE_IBAN)));
		// the receipt sent by SMS names the amount as the amount
		shadowOf(shown).clickMenuItem(R.id.action_finished);
		assertTrue(shadowOf(shown).getNextStartedActivity().getStringExtra("sms_body").contains("Amount: 1,500,000 Rials"));
	}

	@Test
	public void achConfirmDialogOpenWhenThePhoneTurnsLeavesTheForm() throws Exception {
		AchAddActivity ach = openAchForm("1500000");
		BankFixture.tap(BankFixture.scrolledTo(ach.findViewById(R.id.ibanCheckButton)));
		BankFixture.waitFor(() -> !ach.getSupportFragmentManager().getFragments().isEmpty());
		// the phone turned: the form is recreated, without the dialog that lost its transfer
		ActivityController<? extends Activity> form = ((ShadowLocalActivityManager) Shadow.extract(home.getLocalActivityManager())).currentController();
		form.recreate();
		BankFixture.idle();
		assertTrue(((AchAddActivity) form.get()).getSupportFragmentManager().getFragments().isEmpty());
		assertTrue(BankFixture.shownScrolling(form.get()).contains("Continue"));
	}

	@Test
	public void achWithAWrongSecondPasswordIsRefusedByTheBank() throws Exception {
		AchAddActivity ach = openAchForm("900");
		confirmWith(ach, "wrong");
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertNull(bank.nextStarted(MessageDetailActivity.class));
		assertEquals(BankFixture.BALANCE, bank.server().payments.balance(BankFixture.USER, BankFixture.ACCOUNT));
	}

	@Test
	public void achWithoutAnAmountIsRefusedByTheForm() throws Exception {
		AchAddActivity ach = openAchForm("");
		// Less Details hides the optional fields and the recurring option, then names More Details, which shows them again
		List<View> optional = Arrays.asList(ach.findViewById(R.id.paymentId), ach.findViewById(R.id.nationalCode), ach.findViewById(R.id.note), ach.findViewById(R.id.recurringCheckBox));
		BankFixture.tap(BankFixture.scrolledTo(ach.findViewById(R.id.toggle)));
		// the page reads top down: its title, the reason, then the toggle under the fields it hides, Cancel and Continue
		List<String> shown = BankFixture.shownScrolling(ach);
		assertEquals(Arrays.asList(ach.getString(R.string.ach_label), "Salary", "More Details", "Cancel", "Continue"), shown.stream()
				.filter(Arrays.asList(ach.getString(R.string.ach_label), "Salary", "More Details", "Cancel", "Continue")::contains).distinct().collect(Collectors.toList()));
		assertTrue(optional.stream().noneMatch(View::isShown));
		BankFixture.tap(BankFixture.scrolledTo(ach.findViewById(R.id.toggle)));
		assertTrue(BankFixture.shownScrolling(ach).contains("Less Details") && optional.stream().allMatch(View::isShown));
		BankFixture.tap(BankFixture.scrolledTo(ach.findViewById(R.id.ibanCheckButton)));
		BankFixture.idle();
		assertEquals(ach.getString(R.string.errNotEmpty), ((EditText) ach.findViewById(R.id.amount)).getError().toString());
		assertTrue(ach.getSupportFragmentManager().getFragments().isEmpty());
		// Cancel, under the form, returns to the transfer menu
		BankFixture.tap(BankFixture.scrolledTo(ach.findViewById(R.id.cancelButton)));
		assertTrue(openSelectedTab() instanceof TransferMoneyActivity);
	}

	@Test
	public void accountListShowsTheBalancesAndTypesAndATappedAccountShowsItsStatementLines() throws Exception {
		bank.server().services.openChequeAccount(BankFixture.ACCOUNT2);
		// the login's answer gives each account's type: the customer logs in again
		home = bank.loggedInAgain(home);
		// the menu opens on the accounts tab, shown anew after each bill
		bank.payBill(home, 25000L);
		bank.payBill(home, 40000L);
		AccountListActivity list = openSelectedTab();
		ListView accounts = list.findViewById(R.id.accounts_list);
		assertEquals(2, accounts.getAdapter().getCount());
		// each row shows its account's type, in the list's order
		assertEquals(Arrays.asList("Savings", "Current"), BankFixture.shown(list).stream()
				.filter(Arrays.asList("Savings", "Current")::contains).collect(Collectors.toList()));
		accounts.performItemClick(null, 0, 0);
		Intent[] statement = new Intent[1];
		BankFixture.waitFor(() -> (statement[0] = bank.nextStarted(AccountDetailActivity.class)) != null);
		assertTrue(statement[0].getBooleanExtra("STATEMENT_DETAIL", false));
		AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class, statement[0]).setup().get();
		// the two bills' lines, newest first: amount and balance after, each dated today in the Persian calendar
		List<String> shown = BankFixture.shownRows(detail, detail.findViewById(R.id.stmnt_dtl_recycler));
		assertEquals(Arrays.asList("40,000 Rials", "4,935,000 Rials", "25,000 Rials", "4,975,000 Rials"),
				shown.stream().filter(text -> text.endsWith("Rials")).collect(Collectors.toList()));
		assertEquals(2, Collections.frequency(shown, new SimpleDateFormat("d MMMM", new ULocale("en@calendar=persian")).format(new Date())));
		// a tapped line opens its page: the title bar's Back, the title, then the line's amount, description and balance after
		androidx.recyclerview.widget.RecyclerView lines = detail.findViewById(R.id.stmnt_dtl_recycler);
		lines.scrollToPosition(0);
		BankFixture.shown(detail);
		BankFixture.tap(lines.getLayoutManager().findViewByPosition(0));
		StatementDetailActivity line = Robolectric.buildActivity(StatementDetailActivity.class, bank.nextStarted(StatementDetailActivity.class)).setup().get();
		List<String> page = BankFixture.shown(line);
		assertEquals(Arrays.asList("Back", line.getTitle().toString(), "40,000 Rials"), page.subList(0, 3));
		assertEquals("4,935,000 Rials", page.get(4));
		BankFixture.tap(line.findViewById(R.id.back_button));
		assertTrue(line.isFinishing());
	}
}
