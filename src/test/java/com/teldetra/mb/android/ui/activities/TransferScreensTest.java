package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TabHost;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;


import bankserver.BankFixture;

/** The classic transfer screens, each run from the transfer menu tab against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class})
public class TransferScreensTest {
	static {
		BankFixture.callbacksOnMainLooper();
	}

	/** Another customer of the bank: his account, the mobile number linked to it, his card. */
	private static final String PAYEE = "reza";
	private static final String PAYEE_ACCOUNT = "0303";
	private static final long PAYEE_BALANCE = 900000L;
	private static final String PAYEE_MOBILE = "09121234567";
	private static final String PAYEE_CARD = "6037990000000003";
	/** Another bank's account (bank code 17), with a valid check number. */
	private static final String PAYEE_IBAN = "800170000000000000012345";

	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	private HomeTabWidget home;

	@Before
	public void logIn() throws Exception {
		// the phone has been on for a while (buttons ignore listeners set in their first two seconds)
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		bank = BankFixture.start(context);
		home = bank.activatedAndLoggedIn();
	}

	@After
	public void stop() {
		bank.stop();
		OpenHelperManager.setHelper(null);
	}

	/** The screen of the selected tab, as the menu's tab host started and shows it. */
	private <T extends Activity> T openSelectedTab(Class<T> type) {
		BankFixture.waitFor(() -> type.isInstance(home.getLocalActivityManager().getCurrentActivity()));
		return type.cast(home.getLocalActivityManager().getCurrentActivity());
	}

	/** The transfer menu tab tapped on the menu's strip, and one of its buttons. */
	private <T extends Activity> T fromTransferMenu(int button, Class<T> type) {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("transferMoney");
		TransferMoneyActivity menu = openSelectedTab(TransferMoneyActivity.class);
		assertTrue(BankFixture.shown(menu).contains(((TextView) menu.findViewById(button)).getText().toString()));
		BankFixture.tap(menu.findViewById(button));
		return openSelectedTab(type);
	}

	/** The account transfer form filled in: from account 0101 (row 1, under the prompt) to the given account. */
	private QuickXferActivity quickTransfer(String destination, String amount) {
		QuickXferActivity quick = fromTransferMenu(R.id.quick_xfer_button, QuickXferActivity.class);
		pickRow(quick.findViewById(R.id.spinnerAlt), 1);
		((TextView) quick.findViewById(R.id.etTextAccountID)).setText(destination);
		((TextView) quick.findViewById(R.id.amountQuick)).setText(amount);
		// the form reads top down: the toolbar, the accounts, the amount, then Back and the check
		List<String> page = BankFixture.shown(quick);
		assertEquals(Arrays.asList(destination, "25,000", "Back", "Transfer"), page.subList(page.size() - 4, page.size()));
		BankFixture.tap(quick.findViewById(R.id.dialogButtonOK));
		return quick;
	}

	/**
	 * The confirm dialog the bank's inquiry reply to the form opens over the screen the menu shows then (a form that
	 * returns to the transfer menu once it sent the inquiry: over the menu).
	 */
	private Dialog confirmDialog(Activity form) {
		BankFixture.waitFor(() -> !((FragmentActivity) home.getLocalActivityManager().getCurrentActivity()).getSupportFragmentManager().getFragments().isEmpty());
		return ((DialogFragment) ((FragmentActivity) home.getLocalActivityManager().getCurrentActivity()).getSupportFragmentManager().getFragments().get(0)).getDialog();
	}

	/** Types the second password into the confirm dialog and confirms (past its 5 s double-tap guard). */
	private static void confirm(Dialog dialog, int passwordField, String secondPassword) {
		((TextView) dialog.findViewById(passwordField)).setText(secondPassword);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The message of the dialog the app shows next, once it shows (not the wait for the bank's answer). */
	private static String shownMessage() {
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	/** Picks the spinner's row at the position by a finger, by the text the row shows (account numbers in Persian digits). */
	private static void pickRow(Spinner spinner, int row) {
		View shown = spinner.getAdapter().getDropDownView(row, null, spinner);
		BankFixture.pick(spinner, ((TextView) (shown instanceof TextView ? shown : shown.findViewById(android.R.id.text1))).getText().toString());
	}

	@Test
	public void quickTransferToAnotherAccountShowsTheHolderIsDoneAndMovesTheAmount() {
		Dialog dialog = confirmDialog(quickTransfer(BankFixture.ACCOUNT2, "25000"));
		assertEquals(BankFixture.USER, ((TextView) dialog.findViewById(R.id.receiverNameView)).getText().toString().trim());
		confirm(dialog, R.id.secondPassEditText, BankFixture.NEW_PASSWORD);
		Intent[] done = new Intent[1];
		BankFixture.waitFor(() -> (done[0] = bank.nextStarted(MessageDetailActivity.class)) != null);
		assertNotNull(done[0].getExtras().get("transactionLogId"));
		assertEquals(BankFixture.BALANCE - 25000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
		assertEquals(BankFixture.BALANCE2 + 25000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT2));
	}

	@Test
	public void quickTransferWithAWrongSecondPasswordIsRefusedByTheBank() {
		confirm(confirmDialog(quickTransfer(BankFixture.ACCOUNT2, "25000")), R.id.secondPassEditText, "wrong");
		shownMessage();
		assertNull(bank.nextStarted(MessageDetailActivity.class));
		assertEquals(BankFixture.BALANCE, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
	}

	@Test
	public void quickTransferToTheSourceAccountOrToNoAccountIsRefusedByTheScreen() {
		QuickXferActivity quick = quickTransfer(BankFixture.ACCOUNT, "25000");
		// an error dialog (its text is the generic one while the message is plain ASCII) and nothing asked of the bank
		assertEquals(quick.getString(R.string.dialog_default_error_text), shownMessage());
		ShadowDialog.getLatestDialog().dismiss();
		assertTrue(quick.getSupportFragmentManager().getFragments().isEmpty());
		((TextView) quick.findViewById(R.id.etTextAccountID)).setText("");
		quick.findViewById(R.id.dialogButtonOK).performClick();
		assertEquals(quick.getString(R.string.empty_value), shownMessage());
		BankFixture.idle();
		assertTrue(quick.getSupportFragmentManager().getFragments().isEmpty());
	}

	/** The mobile transfer form filled in: from account 0101 (row 1) to the given mobile number. */
	private MobileXferActivity mobileTransfer(String mobileNo) {
		bank.server().addUser(PAYEE, "Reza", "Ahmadi", "pass", PAYEE_ACCOUNT, PAYEE_BALANCE);
		bank.server().transfers.addMobile(PAYEE_MOBILE, PAYEE, PAYEE_ACCOUNT);
		MobileXferActivity mobile = fromTransferMenu(R.id.mobile_xfer_button, MobileXferActivity.class);
		pickRow(mobile.findViewById(R.id.spinnerSrcAcc), 1);
		((TextView) mobile.findViewById(R.id.editTextMobileNo)).setText(mobileNo);
		((TextView) mobile.findViewById(R.id.editTextAmount)).setText("30000");
		List<String> page = BankFixture.shownScrolling(mobile);
		assertEquals(Arrays.asList(mobileNo, "30,000", "Back", "Next"), page.subList(page.size() - 4, page.size()));
		for (int id : new int[]{R.id.accountSpinner, R.id.accountNumberText, R.id.amountText, R.id.mobileNumberText}) assertEquals(View.GONE, mobile.findViewById(id).getVisibility()); // nothing reads them
		BankFixture.tap(BankFixture.scrolledTo(mobile.findViewById(R.id.buttonNext)));
		return mobile;
	}

	@Test
	public void mobileTransferReachesTheAccountLinkedToTheNumber() {
		Dialog dialog = confirmDialog(mobileTransfer(PAYEE_MOBILE));
		assertEquals(PAYEE, ((TextView) dialog.findViewById(R.id.receiverNameView)).getText().toString().trim());
		confirm(dialog, R.id.secondPassEditText, BankFixture.NEW_PASSWORD);
		BankFixture.waitFor(() -> bank.nextStarted(MessageDetailActivity.class) != null);
		assertEquals(BankFixture.BALANCE - 30000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
		assertEquals(PAYEE_BALANCE + 30000, bank.server().balance(PAYEE, PAYEE_ACCOUNT));
	}


	@Test
	public void mobileTransferToANumberThatIsNoMobileNumberIsRefusedByTheForm() {
		MobileXferActivity mobile = mobileTransfer("0212345678");
		BankFixture.idle();
		assertEquals(mobile.getString(R.string.validation_mobile_length),
				String.valueOf(((TextView) mobile.findViewById(R.id.editTextMobileNo)).getError()));
		assertTrue(mobile.getSupportFragmentManager().getFragments().isEmpty());
	}

	/** The phone's contacts: one contact with the payee's number, written as a phone shows it. */
	public static class PhoneContacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor rows;
			if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
				rows = new MatrixCursor(new String[] { "data1", "data2" });
				rows.addRow(new Object[] { "+98 912 123 4567", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE });
			} else {
				rows = new MatrixCursor(new String[] { "_id" });
				rows.addRow(new Object[] { uri.getLastPathSegment() });
			}
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void aContactPickedFromThePhoneGivesItsMobileNumber() {
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
		MobileXferActivity mobile = fromTransferMenu(R.id.mobile_xfer_button, MobileXferActivity.class);
		BankFixture.tap(mobile.findViewById(R.id.btnContactPick));
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// the phone's contact picker hands back the picked contact
		mobile.onActivityResult(118, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		BankFixture.idle();
		RecyclerView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.base_select_dialog_recyclerview);
		numbers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		numbers.layout(0, 0, 480, 800);
		numbers.getChildAt(0).findViewById(R.id.action).performClick();
		assertEquals(PAYEE_MOBILE, ((TextView) mobile.findViewById(R.id.editTextMobileNo)).getText().toString());
	}

	/** The card transfer form filled in: from the customer's card (row 1) to the given card, checked with the bank. */
	private CardToCardXferActivity cardTransfer(String payeeCard) {
		bank.server().addUser(PAYEE, "Reza", "Ahmadi", "pass", PAYEE_ACCOUNT, PAYEE_BALANCE);
		bank.server().addCard(PAYEE_CARD, PAYEE, PAYEE_ACCOUNT, "1111");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_SMS);
		CardToCardXferActivity card = fromTransferMenu(R.id.card2card_button, CardToCardXferActivity.class);
		BankFixture.shown(card); // as a phone draws the form: the expiry month's picker tells what to choose
		assertEquals(card.getString(R.string.spinner_header_hint), ((TextView) ((Spinner) card.findViewById(R.id.monthSpinner)).getSelectedView()
				.findViewById(android.R.id.text1)).getHint().toString());
		((Spinner) card.findViewById(R.id.fundTransferCardSpinner)).setSelection(1);
		((TextView) card.findViewById(R.id.cardNumberInput)).setText(payeeCard);
		((TextView) card.findViewById(R.id.amountInput)).setText("40000");
		((TextView) card.findViewById(R.id.cvv2Input)).setText("123");
		((Spinner) card.findViewById(R.id.monthSpinner)).setSelection(3);
		((Spinner) card.findViewById(R.id.yearSpinner)).setSelection(5);
		card.findViewById(R.id.doCheckBtn).performClick();
		return card;
	}

	@Test
	public void cardToCardAfterTheCardInquiryShowsThePayeeAndMovesTheAmount() {
		Dialog dialog = confirmDialog(cardTransfer(PAYEE_CARD));
		assertEquals(PAYEE, ((TextView) dialog.findViewById(R.id.card_payee)).getText().toString());
		confirm(dialog, R.id.dynamic_passwd, BankFixture.CARD_PIN2);
		BankFixture.waitFor(() -> bank.nextStarted(MessageDetailActivity.class) != null);
		assertEquals(BankFixture.BALANCE - 40000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
		assertEquals(PAYEE_BALANCE + 40000, bank.server().balance(PAYEE, PAYEE_ACCOUNT));
	}

	@Test
	public void cardToCardConfirmOpenWhenThePhoneTurnsLeavesTheScreen() {
		confirmDialog(cardTransfer(PAYEE_CARD));
		// the phone turned: the screen is recreated, without the dialog that lost its transfer
		ActivityController<? extends Activity> screen = ((ShadowLocalActivityManager) Shadow.extract(home.getLocalActivityManager())).currentController();
		screen.recreate();
		BankFixture.idle();
		assertTrue(((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments().isEmpty());
	}

	@Test
	public void cardToCardWithAWrongSecondPinIsRefusedByTheBank() {
		confirm(confirmDialog(cardTransfer(PAYEE_CARD)), R.id.dynamic_passwd, "9999");
		shownMessage();
		assertNull(bank.nextStarted(MessageDetailActivity.class));
		assertEquals(BankFixture.BALANCE, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
	}


	@Test
	public void cardToCardToAShortCardNumberIsRefusedByTheForm() {
		CardToCardXferActivity card = cardTransfer("603799000000");
		BankFixture.idle();
		assertEquals("The card number must be 16 digits.", String.valueOf(((TextView) card.findViewById(R.id.cardNumberInput)).getError()));
		assertTrue(card.getSupportFragmentManager().getFragments().isEmpty());
	}

	/**
	 * The RTGS form by finger: account 0101, a payment reason the bank lists (the line that offers to load them tapped),
	 * the IBAN, amount and description, then Continue, the page's last word.
	 */
	private RtgsAddActivity rtgsTransfer(String amount) {
		bank.server().payments.addPayee("IR" + PAYEE_IBAN, "Reza", "Ahmadi");
		RtgsAddActivity rtgs = fromTransferMenu(R.id.rtgs_button, RtgsAddActivity.class);
		BankFixture.tapText(rtgs, rtgs.getString(R.string.label_load_payment_reasons));
		BankFixture.waitFor(() -> ((Spinner) rtgs.findViewById(R.id.txtContact)).getCount() > 1);
		BankFixture.pick(rtgs.findViewById(R.id.account_src), "۰۱۰۱"); // 0101 in Persian digits
		BankFixture.pick(rtgs.findViewById(R.id.txtContact), "Salary");
		((TextView) rtgs.findViewById(R.id.IBAN)).setText(PAYEE_IBAN);
		((TextView) rtgs.findViewById(R.id.amount)).setText(amount);
		((TextView) rtgs.findViewById(R.id.description)).setText("rent");
		List<String> page = BankFixture.shownScrolling(rtgs);
		assertEquals(Arrays.asList("Mobile Bank", "۰۱۰۱", "Salary", "rent", "Details", "Reset", "Continue"),
				page.stream().filter(text -> !text.matches("[0-9,-]{5,}")).distinct().collect(Collectors.toList()));
		// Details shows the optional fields under the description (the national id first)
		BankFixture.tap(BankFixture.scrolledTo(rtgs.findViewById(R.id.toggle)));
		assertTrue(rtgs.findViewById(R.id.cid).isShown());
		BankFixture.tap(BankFixture.scrolledTo(rtgs.findViewById(R.id.btnReset)));
		return rtgs;
	}

	@Test
	public void rtgsToAnIbanWithTheSecondPasswordIsDoneAndLowersTheBalance() {
		Dialog dialog = confirmDialog(rtgsTransfer("3000000"));
		assertEquals("IR" + PAYEE_IBAN, ((TextView) dialog.findViewById(R.id.confrim_dialog_dest_acc_et)).getText().toString());
		confirm(dialog, R.id.confrim_dialog_otp_number_et, BankFixture.NEW_PASSWORD);
		Intent[] done = new Intent[1];
		BankFixture.waitFor(() -> (done[0] = bank.nextStarted(MessageDetailActivity.class)) != null);
		assertEquals(BankFixture.BALANCE - 3000000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
		// the result shows the payee the bank named, the amount and the day it takes effect
		assertTrue(BankFixture.shownScrolling(Robolectric.buildActivity(MessageDetailActivity.class, done[0]).setup().get())
				.containsAll(Arrays.asList("Reza Ahmadi", "3,000,000 Rials", JalaliDateUtil.format(new Date()))));
	}

	@Test
	public void recurringPayaOrderIsPlacedAfterTheIbanInquiry() {
		bank.server().payments.addPayee("IR" + PAYEE_IBAN, "Reza", "Ahmadi");
		AchAddActivity ach = fromTransferMenu(R.id.ach_button, AchAddActivity.class);
		BankFixture.waitFor(() -> ((Spinner) ach.findViewById(R.id.txtContact)).getCount() > 1);
		((Spinner) ach.findViewById(R.id.account)).setSelection(1);
		((Spinner) ach.findViewById(R.id.txtContact)).setSelection(1);
		((TextView) ach.findViewById(R.id.receiverIbanCode)).setText(PAYEE_IBAN);
		((TextView) ach.findViewById(R.id.amount)).setText("250000");
		// recurring, ticked and its period picked by a finger: weekly, six payments from ten days ahead
		List<View> recurring = Arrays.asList(ach.findViewById(R.id.currency), ach.findViewById(R.id.countEdit), ach.findViewById(R.id.startDateEdit));
		assertTrue(recurring.stream().noneMatch(View::isShown));
		BankFixture.tap(BankFixture.scrolledTo(ach.findViewById(R.id.recurringCheckBox)));
		assertTrue(recurring.stream().allMatch(View::isShown));
		BankFixture.pick(ach.findViewById(R.id.currency), "Weekly");
		((TextView) ach.findViewById(R.id.countEdit)).setText("6");
		String start = JalaliDateUtil.format(new Date(System.currentTimeMillis() + 10 * 86400000L));
		((TextView) ach.findViewById(R.id.startDateEdit)).setText(start);
		BankFixture.tap(BankFixture.scrolledTo(ach.findViewById(R.id.ibanCheckButton)));
		// the dialog the IBAN inquiry's answer opens shows the order, its period and the holder the bank named
		Dialog dialog = confirmDialog(ach);
		assertEquals("250,000 Rials", ((TextView) dialog.findViewById(R.id.text_view_amount)).getText().toString());
		assertEquals("Reza", ((TextView) dialog.findViewById(R.id.text_view_title_payers)).getText().toString());
		assertEquals(start, ((TextView) dialog.findViewById(R.id.label_dateText)).getText().toString());
		assertEquals("Weekly", ((TextView) dialog.findViewById(R.id.label_frequencyText)).getText().toString());
		confirm(dialog, R.id.dialog_otp_input, BankFixture.NEW_PASSWORD);
		assertTrue(shownMessage().startsWith(context.getString(R.string.response_rec_ach_xfer_add_message)));
		// booked weekly (the app's code 1)
		String order = bank.server().recurring.achOrders(BankFixture.ACCOUNT).get(0);
		assertEquals("IR" + PAYEE_IBAN + " 250000 1 " + start.replace("/", "") + " 6", order);
	}

	@Test
	public void rtgsOverTheLimitIsRefusedByTheForm() {
		RtgsAddActivity rtgs = rtgsTransfer("150000000");
		BankFixture.idle();
		assertEquals(rtgs.getString(R.string.msg_amount_limit), String.valueOf(((TextView) rtgs.findViewById(R.id.amount)).getError()));
		assertTrue(rtgs.getSupportFragmentManager().getFragments().isEmpty());
	}

	/**
	 * One more transfer in the batch (CVV2 and second PIN on the form), sent for its inquiry, and the payee the bank
	 * names confirmed.
	 */
	private static void addToBatch(BatchCardToCardXferActivity batch, String amount) {
		BankFixture.tap(batch.findViewById(R.id.addCardButton));
		// each entry opens at its fields, under them Next, then Back
		List<String> entry = BankFixture.shownScrolling(batch);
		assertEquals(Arrays.asList("Next", "Back"), entry.subList(entry.size() - 2, entry.size()));
		// the first entry's source card stands for the batch: later entries show it, not its list
		Spinner source = batch.findViewById(R.id.bankSpinner);
		if (source.isShown()) {
			pickRow(source, 1);
		}
		((TextView) batch.findViewById(R.id.cardNumber)).setText(PAYEE_CARD);
		((TextView) batch.findViewById(R.id.amount)).setText(amount);
		((TextView) batch.findViewById(R.id.ownerName)).setText("123");
		((TextView) batch.findViewById(R.id.ownerFamily)).setText(BankFixture.CARD_PIN2);
		// the CVV2 and the second PIN show dots
		assertTrue(((TextView) batch.findViewById(R.id.ownerName)).getTransformationMethod() instanceof PasswordTransformationMethod
				&& ((TextView) batch.findViewById(R.id.ownerFamily)).getTransformationMethod() instanceof PasswordTransformationMethod);
		Spinner month = batch.findViewById(R.id.monthSpinner), year = batch.findViewById(R.id.yearSpinner);
		pickRow(month, 3);
		pickRow(year, 5);
		BankFixture.tap(BankFixture.scrolledTo(batch.findViewById(R.id.button_next)));
		BankFixture.tap(BankFixture.scrolledTo(batch.findViewById(R.id.button_submit)));
		confirmPayee();
	}

	/** The payee the bank's inquiry names, shown in the dialog its answer opens, confirmed: the transfer joins the batch. */
	private static void confirmPayee() {
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.confirmOwnerName) != null);
		AlertDialog payee = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(PAYEE, ((TextView) payee.findViewById(R.id.confirmOwnerName)).getText().toString());
		payee.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		BankFixture.idle();
	}

	@Test
	public void batchOfTwoCardToCardTransfersListsThemSendsThemAndShowsTheirResults() {
		bank.server().addUser(PAYEE, "Reza", "Ahmadi", "pass", PAYEE_ACCOUNT, PAYEE_BALANCE);
		bank.server().addCard(PAYEE_CARD, PAYEE, PAYEE_ACCOUNT, "1111");
		BatchCardToCardXferActivity batch = fromTransferMenu(R.id.card2card_batch_button, BatchCardToCardXferActivity.class);
		addToBatch(batch, "40000");
		addToBatch(batch, "30000");
		// the batch lists both transfers, each with the card, the amount and the payee the bank named
		assertTrue(BankFixture.shownScrolling(batch, batch.findViewById(R.id.batchList)).containsAll(Arrays.asList("6037-9900-0000-0003", "40,000 Rials", "30,000 Rials", PAYEE)));
		batch.findViewById(R.id.submitButton).performClick();
		Intent[] done = new Intent[1];
		BankFixture.waitFor(() -> (done[0] = bank.nextStarted(MessageDetailPagerActivity.class)) != null);
		assertEquals(BankFixture.BALANCE - 70000, bank.server().balance(BankFixture.USER, BankFixture.ACCOUNT));
		assertEquals(PAYEE_BALANCE + 70000, bank.server().balance(PAYEE, PAYEE_ACCOUNT));
		// the result pages, one per transfer, each with its amount, the second swiped to
		MessageDetailPagerActivity results = Robolectric.buildActivity(MessageDetailPagerActivity.class, done[0]).setup().get();
		List<String> shown = new ArrayList<>(BankFixture.shown(results));
		// the page reads top down: its title, the transfer's result, then Send and Share
		assertEquals(results.getString(R.string.transaction), shown.get(0));
		assertEquals(Arrays.asList("Send", "Share"), shown.subList(shown.size() - 2, shown.size()));
		((ViewPager) results.findViewById(R.id.view_pager)).setCurrentItem(1, false);
		shown.addAll(BankFixture.shown(results));
		assertEquals(Arrays.asList("40,000 Rials", "30,000 Rials"), shown.stream().filter(text -> text.endsWith("Rials")).collect(Collectors.toList()));
		// Share shows the receipt's capture, scrolled by the app to its end: Cancel, then Send; Cancel closes it
		BankFixture.tap(results.findViewById(R.id.btn_Share));
		Dialog capture = ShadowDialog.getLatestDialog();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // its scroll has ended
		List<String> ends = BankFixture.shown(capture);
		assertEquals(Arrays.asList("Cancel", "Send"), ends.subList(ends.size() - 2, ends.size()));
		BankFixture.tap(capture.findViewById(R.id.btn_Cancel));
		assertFalse(capture.isShowing());
		// Send offers the capture from the app's cache through the app's file provider
		BankFixture.tap(results.findViewById(R.id.btn_Share));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		BankFixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_SendCaptionText));
		Intent sent = shadowOf(results).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.teldetra.mb.android.fileprovider", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
		assertTrue(new java.io.File(results.getCacheDir(), "receipt.jpg").length() > 0);
	}

	/** A dialog shows: the wait for the bank's answer, or the answer. */
	private static boolean aDialogShows() {
		return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
	}

	@Test
	public void batchEntryWithAShortCardOrNoAmountShowsItsErrorSendsNothingAndOnceMendedIsBooked() {
		bank.server().addUser(PAYEE, "Reza", "Ahmadi", "pass", PAYEE_ACCOUNT, PAYEE_BALANCE);
		bank.server().addCard(PAYEE_CARD, PAYEE, PAYEE_ACCOUNT, "1111");
		BatchCardToCardXferActivity batch = fromTransferMenu(R.id.card2card_batch_button, BatchCardToCardXferActivity.class);
		addToBatch(batch, "40000");
		BankFixture.tap(batch.findViewById(R.id.addCardButton));
		TextView card = batch.findViewById(R.id.cardNumber), amount = batch.findViewById(R.id.amount);
		card.setText("603799000000");
		amount.setText("30000");
		BankFixture.tap(BankFixture.scrolledTo(batch.findViewById(R.id.button_next)));
		BankFixture.tap(BankFixture.scrolledTo(batch.findViewById(R.id.button_submit)));
		// the 12-digit card stays on the confirm step with its error words, and nothing goes to the bank
		assertTrue(BankFixture.shownScrolling(batch).contains("6037-9900-0000"));
		assertEquals(batch.getString(R.string.REQUIRED_CARD_LENGTH), String.valueOf(card.getError()));
		assertFalse(aDialogShows());
		card.setText(PAYEE_CARD);
		amount.setText("");
		BankFixture.tap(BankFixture.scrolledTo(batch.findViewById(R.id.button_submit)));
		assertEquals("This field is required.", String.valueOf(amount.getError()));
		assertFalse(aDialogShows());
		// mended, the entry joins the batch, and the batch books both
		amount.setText("30000");
		BankFixture.tap(BankFixture.scrolledTo(batch.findViewById(R.id.button_submit)));
		confirmPayee();
		BankFixture.tap(batch.findViewById(R.id.submitButton));
		BankFixture.waitFor(() -> bank.nextStarted(MessageDetailPagerActivity.class) != null);
		assertEquals(PAYEE_BALANCE + 70000, bank.server().balance(PAYEE, PAYEE_ACCOUNT));
	}

	@Test
	public void batchWithNoTransferListedSendsNothing() {
		fromTransferMenu(R.id.card2card_batch_button, BatchCardToCardXferActivity.class).findViewById(R.id.submitButton).performClick();
		BankFixture.idle();
		assertEquals("انتقال وجهی ثبت نشده است", ShadowToast.getTextOfLatestToast());
	}
}
