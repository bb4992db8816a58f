package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.database.MbDatabaseHelper;
import bankserver.BankFixture;

/** Auto top-up registered with its line type, and cancelled from its list; a cardless code cancelled, run from their tabs against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class})
public class PaymentLeftoversTest {
	static {
		BankFixture.callbacksOnMainLooper();
	}

	private static final String MOBILE_NO = "09351234567";
	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	private ActivityController<HomeTabWidget> menu;
	private HomeTabWidget home;
	private TabHost.TabSpec shown;

	@Before
	public void logIn() throws Exception {
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		bank = BankFixture.start(context);
		bank.login();
		RuntimeExceptionDao<ApplicationConfig, Integer> configs = OpenHelperManager.getHelper(context, MbDatabaseHelper.class)
				.getRuntimeExceptionDao(ApplicationConfig.class);
		ApplicationConfig config = configs.queryForId(1);
		config.setFirstLogin(false);
		config.setLogout(false); // as the login screen leaves it
		configs.update(config);
		menu = Robolectric.buildActivity(HomeTabWidget.class).setup();
		home = menu.get();
	}

	@After
	public void stop() {
		bank.stop();
		OpenHelperManager.setHelper(null);
	}

	private <T extends Activity> T screen(Class<T> type) {
		BankFixture.waitFor(() -> {
			TabHost.TabSpec spec = shadowOf((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTabSpec();
			if (spec != null && spec != shown) {
				shown = spec;
				home.getLocalActivityManager().startActivity(spec.getTag(), shadowOf(spec).getContentAsIntent());
			}
			return type.isInstance(home.getLocalActivityManager().getCurrentActivity());
		});
		// the tab host shows the screen's window in its content, where the form's rules check the views shown
		View window = home.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
		if (window.getParent() == null) {
			((ViewGroup) home.findViewById(android.R.id.tabcontent)).addView(window);
		}
		return type.cast(home.getLocalActivityManager().getCurrentActivity());
	}

	/** Hands the bank's reply, which the app addresses to a tab of the menu, to the menu. */
	private void deliverReply() {
		Intent[] reply = new Intent[1];
		BankFixture.waitFor(() -> (reply[0] = bank.nextStarted(HomeTabWidget.class)) != null);
		menu.newIntent(reply[0]);
		BankFixture.idle();
	}

	/** Types the second password into the dialog the screen opened, and confirms. */
	private static void confirmWith(int passwordField, String secondPassword) {
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(passwordField) != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(passwordField)).setText(secondPassword);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Registers an MTN auto top-up from the auto top-up tab, with the form's first choices: normal charge, amount 10000, credit line. */
	private void autoChargeEnabled() {
		home.showAutoIrancellTab();
		screen(AutoChargeActivity.class).findViewById(R.id.btnEnableAutoIrancell).performClick();
		AutoChargeEnableIrancellTopupActivity form = screen(AutoChargeEnableIrancellTopupActivity.class);
		((Spinner) form.findViewById(R.id.out_operator_spinner)).setSelection(1); // the first account, under the prompt
		((TextView) form.findViewById(R.id.out_mobile_no_edit_text)).setText(MOBILE_NO);
		((TextView) form.findViewById(R.id.atas_amount_threshold)).setText("2000");
		((TextView) form.findViewById(R.id.atai_amount)).setText("5000");
		form.findViewById(R.id.atas_enable_button).performClick();
		BankFixture.idle();
		confirmWith(R.id.out_second_password_edit_text, BankFixture.PASSWORD);
		deliverReply();
	}

	@Test
	public void autoChargeOfACreditLineIsRegisteredWithItsAmountAsPrepaid() {
		autoChargeEnabled();
		// amount, threshold, monthly limit, charge type (normal), SIM type (prepaid)
		assertEquals("10000,2000,5000,1,0", bank.server().topups.autoCharges(MOBILE_NO).get(0));
	}

	/** The list of auto top-ups the registration's dialog opens, laid out, and the button of its first row tapped. */
	private AutoChargeReportListActivity tapOnFirstRow(int button) {
		autoChargeEnabled();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AutoChargeReportListActivity list = screen(AutoChargeReportListActivity.class);
		deliverReply();
		RecyclerView rows = list.findViewById(R.id.listView);
		rows.measure(0, 0);
		rows.layout(0, 0, 1000, 4000);
		rows.getLayoutManager().findViewByPosition(0).findViewById(button).performClick();
		BankFixture.idle();
		return list;
	}

	@Test
	public void autoChargeCancelledFromItsList() {
		tapOnFirstRow(R.id.btn_delete);
		confirmWith(R.id.second_password_editText, BankFixture.PASSWORD);
		deliverReply();
		assertTrue(bank.server().topups.autoCharges(MOBILE_NO).isEmpty());
	}

	/** A cardless code of 500000 for 09121234567 issued on the card from the cardless tab. */
	private void cardlessCodeIssued() {
		home.showCardlessTab();
		screen(CardlessActivity.class).findViewById(R.id.btnEnableCardless).performClick();
		EnableCardLessActivity cardless = screen(EnableCardLessActivity.class);
		((Spinner) cardless.findViewById(R.id.source_card_number_spinner)).setSelection(1); // the card, under the prompt
		((TextView) cardless.findViewById(R.id.amount)).setText("500000");
		((TextView) cardless.findViewById(R.id.card_number)).setText(BankFixture.CARD_PIN2);
		((TextView) cardless.findViewById(R.id.cvv2)).setText("123");
		((TextView) cardless.findViewById(R.id.mobile_number)).setText("09121234567");
		((TextView) cardless.findViewById(R.id.password)).setText("48213");
		((Spinner) cardless.findViewById(R.id.expiry_month)).setSelection(5);
		((Spinner) cardless.findViewById(R.id.expiry_year)).setSelection(3);
		cardless.findViewById(R.id.submit_card2card_form).performClick();
		BankFixture.idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// the app has taken in the bank's answer once it opens the receipt
		BankFixture.waitFor(() -> bank.nextStarted(MessageDetailActivity.class) != null);
	}

	/** The cancel form from the cardless tab, filled in for the code on the card and submitted. */
	private DisableCardLessActivity cardlessCancelForm(String code) {
		home.showCardlessTab();
		screen(CardlessActivity.class).findViewById(R.id.btnDisableCardless).performClick();
		DisableCardLessActivity cancel = screen(DisableCardLessActivity.class);
		((Spinner) cancel.findViewById(R.id.actionBarCardsSpinner)).setSelection(1); // the card, under the prompt
		((TextView) cancel.findViewById(R.id.cardless_enabler_amount_edittext)).setText("500000");
		((TextView) cancel.findViewById(R.id.cardless_enabler_source_card_edittext)).setText("123");
		((TextView) cancel.findViewById(R.id.cardless_enabler_destination_card_edittext)).setText(BankFixture.CARD_PIN2);
		((TextView) cancel.findViewById(R.id.cardless_enabler_destination_card_pin)).setText(code);
		((TextView) cancel.findViewById(R.id.cardless_enabler_receive_sms_number_edittext)).setText("09121234567");
		((Spinner) cancel.findViewById(R.id.cardless_enabler_expire_month_spinner)).setSelection(5);
		((Spinner) cancel.findViewById(R.id.cardless_enabler_expire_year_spinner)).setSelection(3);
		cancel.findViewById(R.id.cardless_enabler_confirm_button).performClick();
		BankFixture.idle();
		return cancel;
	}

	@Test
	public void cardlessCodeCancelledGivesItsAmountBack() {
		cardlessCodeIssued();
		cardlessCancelForm("38000001");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		deliverReply();
		assertTrue(bank.server().cardless.codes("09121234567").isEmpty());
		assertEquals(BankFixture.BALANCE, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
	}

	@Test
	public void cardlessCancelOfACodeNotIssuedIsRefusedByTheBank() {
		cardlessCodeIssued();
		cardlessCancelForm("38000009");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		deliverReply();
		assertEquals("38000001,500000", bank.server().cardless.codes("09121234567").get(0));
		assertEquals(BankFixture.BALANCE - 500000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
	}
}
