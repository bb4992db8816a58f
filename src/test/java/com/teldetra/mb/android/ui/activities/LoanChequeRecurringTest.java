package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TabHost;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;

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

import app.database.MbDatabaseHelper;
import bankserver.BankFixture;

/** Loans, Pichack cheques and standing orders, each run from the main tab menu against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class})
public class LoanChequeRecurringTest {
	static {
		BankFixture.callbacksOnMainLooper();
	}

	private static final String NATIONAL_CODE = "0012345679";
	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	private HomeTabWidget home;
	private TabHost.TabSpec shown;

	@Before
	public void logIn() throws Exception {
		// the phone has been on for a while (buttons ignore listeners set in their first two seconds)
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		bank = BankFixture.start(context);
		bank.server().cheques.addPerson(BankFixture.USER, NATIONAL_CODE, "Ali", "Rezaei");
		bank.login();
		// the customer changed the first password on an earlier run: the menu shows all its tabs
		RuntimeExceptionDao<ApplicationConfig, Integer> configs = OpenHelperManager.getHelper(context, MbDatabaseHelper.class)
				.getRuntimeExceptionDao(ApplicationConfig.class);
		ApplicationConfig config = configs.queryForId(1);
		config.setFirstLogin(false);
		configs.update(config);
		home = Robolectric.buildActivity(HomeTabWidget.class).setup().get();
	}

	@After
	public void stop() {
		bank.stop();
		OpenHelperManager.setHelper(null);
	}

	/**
	 * The screen the tab menu shows, once it is of the given class. Robolectric keeps a tab strip's specs without
	 * starting their activities: the test starts the selected tab's intent through the menu's activity manager, as
	 * the platform's tab host does when a strip is shown.
	 */
	private <T extends Activity> T screen(Class<T> type) {
		BankFixture.waitFor(() -> {
			TabHost.TabSpec spec = shadowOf((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTabSpec();
			if (spec != null && spec != shown) {
				shown = spec;
				home.getLocalActivityManager().startActivity(spec.getTag(), shadowOf(spec).getContentAsIntent());
			}
			return type.isInstance(home.getLocalActivityManager().getCurrentActivity());
		});
		return type.cast(home.getLocalActivityManager().getCurrentActivity());
	}

	/** Taps a tab of the menu strip. */
	private void tap(String tag) {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
	}

	/** Lays a list out on a phone-sized screen and taps its row at the position, as a finger does. */
	private static void tapRow(RecyclerView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		View row = list.getLayoutManager().findViewByPosition(position);
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Types the second password into the confirm dialog the bank's answer opened, and confirms. */
	private static void confirmWithSecondPassword(int passwordField) {
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(passwordField) != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(passwordField)).setText(BankFixture.PASSWORD);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void loanListInstallmentsAndPayingOneInstallmentLowersTheBalance() {
		String loan = bank.server().loans.addLoan(BankFixture.USER, "housing", BankFixture.ACCOUNT, 1200000L, 12);
		tap("loan");
		screen(LoanActivity.class).findViewById(R.id.buttonLoanInquiry).performClick();
		RecyclerView loans = screen(LoanListActivity.class).findViewById(R.id.loan_recycler_view);
		assertEquals(1, loans.getAdapter().getItemCount());
		tapRow(loans, 0);

		LoanListItemDetailActivity detail = screen(LoanListItemDetailActivity.class);
		View pay = detail.findViewById(R.id.account_number_btn);
		assertEquals(View.VISIBLE, pay.getVisibility());
		pay.performClick();

		RecyclerView installments = screen(LoanInstallmentsActivity.class).findViewById(R.id.rv_loan_installments_list);
		assertEquals(12 + 1, installments.getAdapter().getItemCount()); // and the row that asks for more
		installments.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		installments.layout(0, 0, 480, 1600);
		((CompoundButton) installments.getLayoutManager().findViewByPosition(0).findViewById(R.id.checkbox)).setChecked(true);
		screen(LoanInstallmentsActivity.class).findViewById(R.id.cb_next).performClick();

		LoanPaymentActivity payment = screen(LoanPaymentActivity.class);
		assertEquals(loan, ((TextView) payment.findViewById(R.id.transferDepositNumberInput)).getText().toString());
		((Spinner) payment.findViewById(R.id.accountNumber)).setSelection(1); // the first account, under the prompt
		payment.findViewById(R.id.depositSaveButton).performClick();
		confirmWithSecondPassword(R.id.payment_dialog_otp_number_et);
		BankFixture.waitFor(() -> bank.server().loans.remaining(loan) == 1100000L);
		assertEquals(BankFixture.BALANCE - 100000L, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
	}
}
