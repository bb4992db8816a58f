package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;
import com.teldetra.mobile.common.MobileOperator;
import com.teldetra.mb.android.ui.util.NumberFormatter;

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
import java.util.Collections;
import java.util.List;

import bankserver.BankFixture;

/** Bill and insurance payment, top-up, auto top-up (register, list, cancel) and cardless withdrawal (issue, cancel), each run from its entry against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class})
public class PaymentScreensTest {
	static {
		BankFixture.callbacksOnMainLooper();
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	private HomeTabWidget home;
	/** A water bill's id (type digit 1, check digit valid). */
	private static final String BILL_ID = "1234567890010";
	private static final String MOBILE_NO = "09351234567";

	@Before
	public void logIn() throws Exception {
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		bank = BankFixture.start(context);
		home = bank.activatedAndLoggedIn();
	}

	@After
	public void stop() {
		AutoChargeIrancellTopupBaseActivity.secondPasswordEnabled = false; // as a new process starts
		bank.stop();
		OpenHelperManager.setHelper(null);
	}

	private <T extends Activity> T screen(Class<T> type) {
		BankFixture.waitFor(() -> type.isInstance(home.getLocalActivityManager().getCurrentActivity()));
		return type.cast(home.getLocalActivityManager().getCurrentActivity());
	}

	private void tap(String tag) {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
	}

	/** No dialog asks for the second password: the form refused what was typed. */
	private static void assertNothingToConfirm(int passwordField) {
		Dialog latest = ShadowDialog.getLatestDialog();
		assertTrue(latest == null || !latest.isShowing() || latest.findViewById(passwordField) == null);
	}

	/** The receipt screen the app opens once the bank's reply is in. */
	private Intent detail() {
		Intent[] done = new Intent[1];
		BankFixture.waitFor(() -> (done[0] = bank.nextStarted(MessageDetailActivity.class)) != null);
		return done[0];
	}

	/** Hands the bank's reply, which the app addresses to a tab of the menu, to the menu. */
	private void deliverReply() {
		Intent[] reply = new Intent[1];
		BankFixture.waitFor(() -> (reply[0] = bank.nextStarted(HomeTabWidget.class)) != null);
		bank.newIntent(reply[0]);
		BankFixture.idle();
	}

	/** Types the second password into the dialog the screen opened, and confirms. */
	private static AlertDialog confirmWithSecondPassword(int passwordField) {
		return BankFixture.confirmWith(passwordField, BankFixture.NEW_PASSWORD);
	}

	/** The bill payment tab with the barcode scanned: the scanner hands back the bill id and the payment id. */
	private BillPaymentActivity scanBill(String barcode) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		tap("bill");
		screen(BillActivity.class).findViewById(R.id.billButton).performClick();
		BillPaymentActivity bill = screen(BillPaymentActivity.class);
		// the scan button names what it does
		assertEquals(bill.getString(R.string.label_scan_barcode), bill.findViewById(R.id.bill_scan_button).getContentDescription());
		BankFixture.tap(bill.findViewById(R.id.bill_scan_button));
		Intent scan = shadowOf(bill).getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		shadowOf(bill).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", barcode));
		((Spinner) bill.findViewById(R.id.bill_type_spinner)).setSelection(1); // the first account, under the prompt
		bill.findViewById(R.id.bill_pay_button).performClick();
		BankFixture.idle();
		return bill;
	}

	@Test
	public void billPaidAfterScanningItsBarcode() {
		// the water bill's barcode: bill id, then the payment id (amount 120,000) padded to 13 digits
		BillPaymentActivity bill = scanBill(BILL_ID + "0000012000014");
		assertEquals(BILL_ID, ((TextView) bill.findViewById(R.id.bill_id_input)).getText().toString());
		assertEquals("Pay", confirmWithSecondPassword(R.id.bill_second_password).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertNotNull(detail());
		assertEquals(BankFixture.BALANCE - 120000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
	}

	@Test
	public void trafficBillIsLookedUpAtTheBankAndPaidFromTheBillForm() {
		tap("bill");
		screen(BillActivity.class).findViewById(R.id.billButton).performClick();
		BillPaymentActivity bill = screen(BillPaymentActivity.class);
		// type digit 9: the bank tells the amount, 120,000 in the payment id's thousands
		((TextView) bill.findViewById(R.id.bill_id_input)).setText("4155454412190");
		((TextView) bill.findViewById(R.id.bill_payment_id_input)).setText("12000090");
		((Spinner) bill.findViewById(R.id.bill_type_spinner)).setSelection(1); // the first account, under the prompt
		bill.findViewById(R.id.bill_pay_button).performClick();
		deliverReply();
		confirmWithSecondPassword(R.id.bill_second_password);
		// the dialog that asked for the second password showed the bank's biller and amount
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Traffic fines", ((TextView) confirm.findViewById(R.id.bill_confirm_biller_name)).getText().toString());
		assertEquals(NumberFormatter.formatAmount(context, 120000), ((TextView) confirm.findViewById(R.id.bill_confirm_amount)).getText().toString());
		MessageDetailActivity receipt = Robolectric.buildActivity(MessageDetailActivity.class, detail()).setup().get();
		assertEquals(BankFixture.BALANCE - 120000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
		// the receipt sent by SMS names the payment id as the payment id
		shadowOf(receipt).clickMenuItem(R.id.action_finished);
		assertTrue(shadowOf(receipt).getNextStartedActivity().getStringExtra("sms_body").contains("Payment ID: 12000090"));
		// the receipt saved as an image: its dialog's share button writes the picture and offers it
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		BankFixture.tap(BankFixture.scrolledTo(receipt.findViewById(R.id.button_sign_in)));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the dialog's scroll to its buttons ends
		BankFixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_share));
		Intent chooser = shadowOf(receipt).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// the picture stays in the app's cache, offered to the chosen app through the app's file provider
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.teldetra.mb.android.fileprovider", ((android.net.Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
		assertTrue(new java.io.File(receipt.getCacheDir(), "receipt.jpg").length() > 0);
	}

	@Test
	public void paidBillsAreListedWithTheirBillersAmongThePaymentIds() {
		scanBill(BILL_ID + "0000012000014");
		confirmWithSecondPassword(R.id.bill_second_password);
		assertNotNull(detail());
		// an electricity bill (type digit 2) of 80,000
		scanBill("1234567890028" + "0000008000026");
		confirmWithSecondPassword(R.id.bill_second_password);
		assertNotNull(detail());
		tap("profileManagement");
		screen(ProfileManagementActivity.class).findViewById(R.id.buttonOwnership).performClick();
		ListView rows = screen(PaymentIdManagementListActivity.class).findViewById(R.id.payment_id_list);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals(BILL_ID + " Water", rowText(rows, 0));
		assertEquals("1234567890028 Electricity", rowText(rows, 1));
	}

	/** The bill id and the biller name a row of the payment-id list shows. */
	private static String rowText(ListView rows, int position) {
		View row = rows.getAdapter().getView(position, null, rows);
		return ((TextView) row.findViewById(R.id.contactInfoTitleTextView)).getText() + " "
				+ ((TextView) row.findViewById(R.id.contactInfoSubTitleTextView)).getText();
	}

	@Test
	public void billWithAWrongCheckDigitIsRefusedByTheForm() {
		BillPaymentActivity bill = scanBill("1234567890011" + "0000012000014");
		assertEquals(bill.getString(R.string.validation_bill_id), ((TextView) bill.findViewById(R.id.bill_id_input)).getError().toString());
		assertNothingToConfirm(R.id.bill_second_password);
	}

	/** The top-up page that the charge tab's button of that word (the operator's top-up) opens, tapped. */
	private <T extends Activity> T chargeMenu(String item, Class<T> page) {
		tap("charge");
		BankFixture.tapText(screen(ChargeActivity.class), item);
		return screen(page);
	}

	/** The top-up of 20,000 from the first account confirmed with the second password: what its receipt shows, once the bank booked it to the operator. */
	private List<String> toppedUp(MobileOperator operator, String mobileNo) {
		confirmWithSecondPassword(R.id.topup_confirm_password);
		List<String> receipt = BankFixture.shownScrolling(Robolectric.buildActivity(MessageDetailActivity.class, detail()).setup().get());
		assertEquals(BankFixture.BALANCE - 20000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
		assertEquals(operator.getCode() + ",20000,700001", bank.server().topups.topups(mobileNo).get(0));
		return receipt;
	}

	@Test
	public void irancellTopUpFromTheChargeMenuIsBoughtFromTheChosenAccount() {
		IrancellTopupActivity topup = chargeMenu("Irancell top-up", IrancellTopupActivity.class);
		((Spinner) topup.findViewById(R.id.topup_operator_spinner)).setSelection(1); // the first account, under the prompt
		((TextView) topup.findViewById(R.id.topup_mobile_number_input)).setText("09121234567");
		((TextView) topup.findViewById(R.id.editTextAmountInput)).setText("20000");
		BankFixture.idle();
		topup.findViewById(R.id.buttonNextTopupBusiness).performClick();
		BankFixture.idle();
		// the picker's first type, the normal charge, goes to the bank and the receipt names it and the operator
		assertTrue(toppedUp(MobileOperator.MTN, "09121234567").containsAll(Arrays.asList("عادی", "Irancell")));
		assertEquals("1", bank.server().topups.charges("09121234567").get(0));
	}

	@Test
	public void rightelTopUpFromTheChargeMenuIsBoughtFromTheChosenAccount() {
		RightelTopupActivity topup = chargeMenu("Rightel top-up", RightelTopupActivity.class);
		BankFixture.pick(topup.findViewById(R.id.topup_operator_spinner), "۰۱۰۱"); // the first account, in Persian digits
		((TextView) topup.findViewById(R.id.topup_mobile_number_input)).setText("09201234567");
		((TextView) topup.findViewById(R.id.auto_charge_type_spinner)).setText("20000");
		// the form reads top down: the toolbar, the account, the number, the amount, then Finish (back to the charge tab) and Top up
		assertEquals(Arrays.asList(context.getString(R.string.app_name), "۰۱۰۱", "0920 123 4567", "20,000", "Finish", "Top up"), BankFixture.shown(topup));
		BankFixture.tap(topup.findViewById(R.id.rightel_topup_button));
		assertTrue(Collections.indexOfSubList(toppedUp(MobileOperator.RIGHTEL, "09201234567"), Arrays.asList("0101", "Rightel", "09201234567", "20,000 Rials")) >= 0);
	}

	@Test
	public void irancellAmazingTopUpOfAFixedAmountShowsItsFeeAndGoesAsAmazing() {
		IrancellTopupActivity topup = chargeMenu("Irancell top-up", IrancellTopupActivity.class);
		((Spinner) topup.findViewById(R.id.topup_operator_spinner)).setSelection(1); // the first account, under the prompt
		((TextView) topup.findViewById(R.id.topup_mobile_number_input)).setText(MOBILE_NO);
		// the amazing charge, which offers the fixed amounts (picked as a phone does: one selection event, where Robolectric's setSelection(int) sends two)
		((Spinner) topup.findViewById(R.id.spinnerTopupType)).setSelection(2, false);
		BankFixture.idle();
		((Spinner) topup.findViewById(R.id.spinnerFixAmount)).setSelection(2); // the second amount
		BankFixture.idle();
		BankFixture.tap(topup.findViewById(R.id.buttonNextTopupBusiness));
		Dialog confirm = confirmWithSecondPassword(R.id.topup_confirm_password);
		// the confirm names the charge, the amount and its 9% fee
		assertEquals("شگفت انگیز", ((TextView) confirm.findViewById(R.id.topup_confirm_price)).getText().toString());
		assertEquals(NumberFormatter.formatAmountText(context, "20000"), ((TextView) confirm.findViewById(R.id.topup_confirm_amount)).getText().toString());
		assertEquals(NumberFormatter.formatAmountText(context, "1800"), ((TextView) confirm.findViewById(R.id.topup_confirm_discount_value)).getText().toString());
		assertTrue(BankFixture.shownScrolling(Robolectric.buildActivity(MessageDetailActivity.class, detail()).setup().get()).contains("شگفت انگیز"));
		assertEquals(MobileOperator.MTN.getCode() + ",20000,700001", bank.server().topups.topups(MOBILE_NO).get(0));
		assertEquals("2", bank.server().topups.charges(MOBILE_NO).get(0));
	}

	@Test
	public void hamrahavalTopUpTakesWholeThousandsOnly() {
		HamrahavalTopupActivity topup = chargeMenu("Hamrahe Aval top-up", HamrahavalTopupActivity.class);
		((Spinner) topup.findViewById(R.id.topup_operator_spinner)).setSelection(2); // the second account
		((TextView) topup.findViewById(R.id.topup_mobile_number_input)).setText("09191234567");
		((TextView) topup.findViewById(R.id.topup_amount)).setText("20500");
		topup.findViewById(R.id.topup_ok_button).performClick();
		BankFixture.idle();
		assertEquals("The amount must be a multiple of 1,000 rials.", ((TextView) topup.findViewById(R.id.topup_amount)).getError().toString());
		((TextView) topup.findViewById(R.id.topup_amount)).setText("20000");
		topup.findViewById(R.id.topup_ok_button).performClick();
		// the confirm names what is bought
		assertEquals("Mobile top-up", ((TextView) confirmWithSecondPassword(R.id.topup_confirm_password).findViewById(R.id.topup_confirm_price)).getText().toString());
		assertNotNull(detail());
		assertEquals(BankFixture.BALANCE2 - 20000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT2));
	}

	/** The auto top-up form from the auto top-up tab, filled in for an MTN number of that SIM type (اعتباری prepaid, دائمی postpaid) and submitted. */
	private AutoChargeEnableIrancellTopupActivity autoChargeForm(String threshold, String amount, String simType) {
		home.showAutoIrancellTab();
		screen(AutoChargeActivity.class).findViewById(R.id.btnEnableAutoIrancell).performClick();
		AutoChargeEnableIrancellTopupActivity form = screen(AutoChargeEnableIrancellTopupActivity.class);
		((TextView) form.findViewById(R.id.out_mobile_no_edit_text)).setText("09351234567");
		BankFixture.pick(form.findViewById(R.id.out_operator_spinner), "۰۱۰۱"); // the first account, in Persian digits
		BankFixture.pick(form.findViewById(R.id.atas_is_permament_spinner), simType);
		((TextView) form.findViewById(R.id.atas_amount_threshold)).setText(threshold);
		((TextView) form.findViewById(R.id.atai_amount)).setText(amount);
		// the form reads top down: number, account, SIM type, charge type, (the amount of a credit line,) threshold, limit, Back, Enable
		List<String> page = BankFixture.shownScrolling(form);
		assertEquals(Arrays.asList("0935 123 4567", "۰۱۰۱", simType, "عادی"), page.subList(0, 4));
		assertEquals(Arrays.asList("Back", "Enable"), page.subList(page.size() - 2, page.size()));
		BankFixture.tap(BankFixture.scrolledTo(form.findViewById(R.id.atas_enable_button)));
		return form;
	}

	@Test
	public void autoChargeEnabledThenListed() {
		autoChargeForm("2000", "5000", "اعتباری");
		confirmWithSecondPassword(R.id.out_second_password_edit_text);
		// the bank's reply goes to the form's tab; its dialog's OK opens the list of registrations
		deliverReply();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AutoChargeReportListActivity list = screen(AutoChargeReportListActivity.class);
		deliverReply();
		assertEquals(1, ((RecyclerView) list.findViewById(R.id.listView)).getAdapter().getItemCount());
		// its row shows the number, the SIM type, the amount and the threshold
		assertTrue(BankFixture.shown(list).containsAll(Arrays.asList("09351234567", "Prepaid", "10,000 Rials", "2,000 Rials")));
	}

	@Test
	public void autoChargeOfAPostpaidLineIsConfirmedListedAndBookedAsPostpaid() {
		autoChargeForm("2000", "5000", "دائمی");
		// the confirm names the SIM type picked, and the bank books that type
		assertEquals("Postpaid", ((TextView) confirmWithSecondPassword(R.id.out_second_password_edit_text).findViewById(R.id.lbl_trans_date_value)).getText().toString());
		deliverReply();
		assertEquals("0,2000,5000,1,1", bank.server().topups.autoCharges(MOBILE_NO).get(0));
		// its list row and its change form name it too
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AutoChargeReportListActivity list = screen(AutoChargeReportListActivity.class);
		deliverReply();
		assertTrue(BankFixture.shown(list).containsAll(Arrays.asList(MOBILE_NO, "Postpaid")));
		BankFixture.tapText(list, list.getString(R.string.response_auto_charge_edit_title));
		deliverReply();
		assertEquals("Postpaid", ((TextView) screen(AutoChargeEnableIrancellTopupActivity.class).findViewById(R.id.out_alternate_left_source_spinner)).getText().toString());
	}

	@Test
	public void autoChargeWithAThresholdAboveItsAmountIsRefusedByTheForm() {
		AutoChargeEnableIrancellTopupActivity form = autoChargeForm("6000", "5000", "اعتباری");
		// the refusal names the limit as the form labels its field
		String limit = ((TextView) form.findViewById(R.id.atai_amount)).getHint().toString();
		assertEquals("The balance threshold can't be more than the " + limit.toLowerCase() + ".",
				((TextView) form.findViewById(R.id.atas_amount_threshold)).getError().toString());
		assertNothingToConfirm(R.id.out_second_password_edit_text);
	}

	/** The cardless withdrawal form from its tab, filled in for the card (its second PIN, CVV2, expiry) and submitted. */
	private EnableCardLessActivity cardlessForm(String password) {
		home.showCardlessTab();
		screen(CardlessActivity.class).findViewById(R.id.btnEnableCardless).performClick();
		EnableCardLessActivity cardless = screen(EnableCardLessActivity.class);
		((Spinner) cardless.findViewById(R.id.source_card_number_spinner)).setSelection(1); // the card, under the prompt
		((TextView) cardless.findViewById(R.id.amount)).setText("500000");
		((TextView) cardless.findViewById(R.id.card_number)).setText(BankFixture.CARD_PIN2);
		((TextView) cardless.findViewById(R.id.cvv2)).setText("123");
		((TextView) cardless.findViewById(R.id.mobile_number)).setText("09121234567");
		((TextView) cardless.findViewById(R.id.password)).setText(password);
		((Spinner) cardless.findViewById(R.id.expiry_month)).setSelection(5);
		((Spinner) cardless.findViewById(R.id.expiry_year)).setSelection(3);
		// the form reads top down: the card, its fields, then Back and the button that asks for the code
		List<String> page = BankFixture.shownScrolling(cardless);
		assertEquals(Arrays.asList("Back", "Enable cardless withdrawal"), page.subList(page.size() - 2, page.size()));
		BankFixture.tap(BankFixture.scrolledTo(cardless.findViewById(R.id.submit_card2card_form)));
		return cardless;
	}

	@Test
	public void cardlessWithdrawalCodeIsIssuedOnTheChosenCard() {
		cardlessForm("48213");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// the receipt names each row: the card's tail, the number the code goes to, the amount, until when the code holds, the code
		List<String> receipt = BankFixture.shownScrolling(Robolectric.buildActivity(MessageDetailActivity.class, detail()).setup().get());
		assertTrue(Collections.indexOfSubList(receipt, Arrays.asList("Source card:", "0001", "Destination mobile number", "09121234567", "Amount:", "500,000 Rials", "Code valid until:",
				new com.ibm.icu.text.SimpleDateFormat("yyyy/MM/dd", new com.ibm.icu.util.ULocale("en@calendar=persian")).format(new java.util.Date(System.currentTimeMillis() + 86400000L)))) >= 0);
		assertTrue(Collections.indexOfSubList(receipt, Arrays.asList("Withdrawal code:", "38000001")) >= 0);
		assertEquals("38000001,500000", bank.server().cardless.codes("09121234567").get(0));
		assertEquals(BankFixture.BALANCE - 500000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
	}

	@Test
	public void cardlessCodeWithAShortPasswordIsRefusedByTheForm() {
		EnableCardLessActivity cardless = cardlessForm("482");
		assertEquals(cardless.getString(R.string.validation_text_invalid_password_combination),
				((TextView) cardless.findViewById(R.id.password)).getError().toString());
		assertNothingToConfirm(R.id.card_number_value);
		// the form's buttons name what they do: the one sent asks for the code, Back returns to the cardless page
		assertEquals("Enable cardless withdrawal", ((TextView) cardless.findViewById(R.id.submit_card2card_form)).getText().toString());
		BankFixture.tap(BankFixture.scrolledTo(cardless.findViewById(R.id.login_and_finish)));
		screen(CardlessActivity.class);
	}

	@Test
	public void insurancePaidFromTheBillMenu() {
		tap("bill");
		screen(BillActivity.class).findViewById(R.id.insuranceButton).performClick();
		InsurancePaymentActivity insurance = screen(InsurancePaymentActivity.class);
		((Spinner) insurance.findViewById(R.id.insurance_payment_types)).setSelection(1); // the first account, under the prompt
		((TextView) insurance.findViewById(R.id.insurance_payment_reference)).setText("5566778899");
		((TextView) insurance.findViewById(R.id.insurance_payment_amount)).setText("350000");
		// the form reads top down: the toolbar, the account, the insurance number and the amount, then Cancel and Pay
		List<String> page = BankFixture.shown(insurance);
		assertEquals(context.getString(R.string.app_name), page.get(0));
		assertEquals(Arrays.asList("5566778899", "350,000", context.getString(R.string.cancel), "Pay"), page.subList(page.size() - 4, page.size()));
		BankFixture.tap(insurance.findViewById(R.id.insurance_payment_ok_button));
		BankFixture.idle();
		assertEquals("Pay", confirmWithSecondPassword(R.id.insurance_confirm_record_label_input).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertTrue(BankFixture.shownScrolling(Robolectric.buildActivity(MessageDetailActivity.class, detail()).setup().get())
				.containsAll(Arrays.asList("5566778899", "350,000 Rials")));
		assertEquals(BankFixture.BALANCE - 350000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
		assertEquals("5566778899,350000,910001", bank.server().insurance.paid().get(0));
	}

	/** Registers an MTN auto top-up of that charge type (عادی normal, شگفت انگیز amazing) from the auto top-up tab, with the form's first choices: amount 10000, credit line. */
	private void autoChargeEnabled(String chargeType) {
		home.showAutoIrancellTab();
		screen(AutoChargeActivity.class).findViewById(R.id.btnEnableAutoIrancell).performClick();
		AutoChargeEnableIrancellTopupActivity form = screen(AutoChargeEnableIrancellTopupActivity.class);
		((Spinner) form.findViewById(R.id.out_operator_spinner)).setSelection(1); // the first account, under the prompt
		((TextView) form.findViewById(R.id.out_mobile_no_edit_text)).setText(MOBILE_NO);
		BankFixture.pick(form.findViewById(R.id.atas_extra_spinner), chargeType);
		((TextView) form.findViewById(R.id.atas_amount_threshold)).setText("2000");
		((TextView) form.findViewById(R.id.atai_amount)).setText("5000");
		form.findViewById(R.id.atas_enable_button).performClick();
		BankFixture.idle();
		BankFixture.confirmWith(R.id.out_second_password_edit_text, BankFixture.NEW_PASSWORD);
		deliverReply();
	}

	@Test
	public void autoChargeOfACreditLineIsRegisteredWithItsAmountAsPrepaid() {
		autoChargeEnabled("عادی");
		// amount, threshold, monthly limit, charge type (normal), SIM type (prepaid)
		assertEquals("10000,2000,5000,1,0", bank.server().topups.autoCharges(MOBILE_NO).get(0));
	}

	/** The list of auto top-ups the latest reply's dialog opens, laid out, and the button of its first row tapped. */
	private AutoChargeReportListActivity tapOnFirstRow(int button) {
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
	public void autoChargeChangedThenCancelledFromItsList() {
		autoChargeEnabled("شگفت انگیز");
		tapOnFirstRow(R.id.btn_enable);
		deliverReply(); // the list also addresses the row's change form to the menu
		AutoChargeEnableIrancellTopupActivity form = screen(AutoChargeEnableIrancellTopupActivity.class);
		// the change form shows the registration's number, account, threshold and monthly limit, and takes a new threshold
		assertEquals(MOBILE_NO, ((TextView) form.findViewById(R.id.out_mobile_no_edit_text)).getText().toString());
		assertEquals(BankFixture.ACCOUNT, ((TextView) form.findViewById(R.id.out_operator_spinner)).getText().toString());
		assertEquals("2,000", ((TextView) form.findViewById(R.id.atas_amount_threshold)).getText().toString());
		assertEquals("5,000", ((TextView) form.findViewById(R.id.atai_amount)).getText().toString());
		((TextView) form.findViewById(R.id.atas_amount_threshold)).setText("3000");
		form.findViewById(R.id.atas_enable_button).performClick();
		BankFixture.confirmWith(R.id.out_second_password_edit_text, BankFixture.NEW_PASSWORD);
		deliverReply();
		assertEquals("10000,3000,5000,2,0", bank.server().topups.autoCharges(MOBILE_NO).get(0));
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()
				.startsWith(form.getString(R.string.confirm_auto_charge_request_modify_message)));
		tapOnFirstRow(R.id.btn_delete);
		AlertDialog cancel = BankFixture.confirmWith(R.id.second_password_editText, BankFixture.NEW_PASSWORD);
		// the dialog that asked named the number, its operator and its charge type
		assertEquals("Mobile number:", ((TextView) cancel.findViewById(R.id.reference_id_label)).getText().toString());
		assertEquals("Irancell", ((TextView) cancel.findViewById(R.id.enable_disable_editText)).getText().toString());
		assertEquals("شگفت انگیز", ((TextView) cancel.findViewById(R.id.status_password_editText)).getText().toString());
		deliverReply();
		assertTrue(bank.server().topups.autoCharges(MOBILE_NO).isEmpty());
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()
				.startsWith(form.getString(R.string.service_disable_success)));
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
		// the form reads top down: the card, its fields, then Back and Confirm
		List<String> page = BankFixture.shownScrolling(cancel);
		assertEquals(Arrays.asList("0912 123 4567", "Back", "Confirm"), page.subList(page.size() - 3, page.size()));
		BankFixture.tap(BankFixture.scrolledTo(cancel.findViewById(R.id.cardless_enabler_confirm_button)));
		return cancel;
	}

	@Test
	public void cardlessCodeCancelledGivesItsAmountBack() {
		cardlessCodeIssued();
		DisableCardLessActivity cancel = cardlessCancelForm("38000001");
		// the card is named by its last digits, apart from the words before them
		assertTrue(String.valueOf(((Spinner) cancel.findViewById(R.id.actionBarCardsSpinner)).getSelectedItem()).matches("Card ending in \\d+"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		deliverReply();
		assertTrue(bank.server().cardless.codes("09121234567").isEmpty());
		assertEquals(BankFixture.BALANCE, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
	}

	@Test
	public void cardlessCancelConfirmShowsTheAmountTyped() {
		// the dialog that asks names the amount typed, not the card's account number
		cardlessCancelForm("38000001");
		TextView amount = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_cardless_reversal_amount_text_view);
		assertEquals("IRR500,000", amount.getText().toString());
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
