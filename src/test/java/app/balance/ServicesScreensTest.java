/*
 * Drives the app's service screens end to end under Robolectric. Each test starts a local
 * RestServer, points the app at it through the rest.base.url property, signs up and registers one
 * card, then walks from the home menu into the bill, insurance, top-up, cheque, settings, contact,
 * password or menu-order pages. Small helpers find the fragment in R.id.layout_main, type into and
 * tap its views, and read the latest dialog or toast. waitFor pumps the main looper until server
 * replies, which arrive on other threads, have reached the UI. Assertions check both what the
 * screens show and the server's in-memory state, such as card balances, bills' paid flags and
 * cheque status codes.
 */
package app.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evdaza.bank.MVVMApplication;
import com.evdaza.bank.StartPathTest;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import bankserver.BankFixture;
import standin.rest.BillHandler;
import standin.rest.ChequeHandler;
import standin.rest.JsonHandler;
import standin.rest.RestServer;

/**
 * The bill, insurance, top-up, cheque, settings and contact jobs, each from MainMenuActivity's home menu through
 * the real fragments and ViewModels against the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MVVMApplication.class, instrumentedPackages = "retrofit2")
public class ServicesScreensTest {
    /**
     * As on a device, Retrofit hands its replies to the main looper once it takes the VM for Dalvik. Its choice
     * is made once per sandbox, so this class has a sandbox of its own (instrumentedPackages) and the VM name is
     * put back at once, leaving other tests' Retrofit and OkHttp as they are.
     */
    private static void retrofitOnTheMainLooper() {
        // The caller's VM name is kept so that the finally block can restore it even if building
        // the Retrofit builder throws.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Creating a builder is enough for Retrofit to make its platform choice while the
            // property reads Dalvik; the builder itself is discarded.
            new retrofit2.Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * The one card registered in start and charged by the payment tests; its server-side balance
     * is read before and after a payment to check the debit.
     */
    private static final String CARD = "6037991234561234";
    private RestServer server;
    private MainMenuActivity activity;

    @Before
    public void start() throws Exception {
        retrofitOnTheMainLooper();
        // Port 0 lets the server bind any free port, and baseUrl then reports the port it actually
        // bound.
        server = new RestServer(0).start();
        // The app reads its server address from this property, so it is set before StartPathTest
        // builds the activity on the next line.
        System.setProperty("rest.base.url", server.baseUrl());
        // as the app stores them: the customer signs up and registers the card through its pages
        activity = StartPathTest.activated(server);
        StartPathTest.registerFirstCard(activity, server.cards().card(CARD));
        // Setup waits for the stored menu as well as for the home page, because openFromHome
        // iterates PreferenceStore.getMenuInfos and cannot run on a null list.
        waitFor(() -> top() instanceof HomeFragment && PreferenceStore.getMenuInfos(activity) != null);
    }

    @After
    public void stop() {
        // Each test gets a fresh server from start, so the server is stopped here to release its
        // port and threads.
        server.stop();
    }

    @Test
    public void waterBillInquiredAndPaidShowsReceiptAndTheBillAsPaid() {
        BillHandler.Bill bill = server.bills().bills.get(0);
        // Balance snapshot taken before paying: if it is B and the bill's amount is A, the card
        // must hold exactly B − A afterwards.
        long before = server.cards().card(CARD).balance;
        // Item 4 of MenuInfo.getBillMenu() opens the page that has edt_bill_id and the
        // ibutton_submit_bill_info_abfa button.
        openBill(4);
        type(R.id.edt_bill_id, bill.billId);
        click(R.id.ibutton_submit_bill_info_abfa);
        waitFor(() -> top() instanceof BillConfirmationPhoneFragment);
        // The payment id is not typed; the inquiry fills it from the server's reply, so it must
        // match the bill's payId.
        assertEquals(bill.payId, text(R.id.edt_payment_id));
        type(R.id.edt_cvv2, "123");
        type(R.id.edt_second_password, "1234");
        readsTopDown(R.id.edt_bill_id, R.id.edt_payment_id, R.id.edt_cvv2, R.id.edt_second_password, R.id.ibutton_submit_pay_bill);
        tap(R.id.ibutton_submit_pay_bill);
        waitFor(() -> top() instanceof BillConsequenceFragment);
        assertEquals(bill.billId, text(R.id.txt_bill_id));
        // bill.paid is the server's own flag, so this proves the pay request reached the server,
        // not only that the receipt page opened.
        assertTrue(bill.paid);
        assertEquals(before - bill.amount, server.cards().card(CARD).balance);
        assertTrue(CardScreensTest.sharedReceipt(activity, top().getView()).contains(text(R.id.txt_amount)));

        // Two back presses leave the receipt and the confirmation page. The same bill id is then
        // inquired again, and the server, which now holds it as paid, answers with the
        // not_bill_for_pay message.
        activity.onBackPressed();
        activity.onBackPressed();
        waitFor(() -> top() instanceof BillInfoFragment);
        type(R.id.edt_bill_id, bill.billId);
        click(R.id.ibutton_submit_bill_info_abfa);
        waitFor(() -> dialogText().contains(activity.getString(R.string.not_bill_for_pay)));
    }

    @Test
    public void billInquiryRefusesAnEmptyIdAndAnIdTheServerDoesNotKnow() {
        openBill(4);
        // The bill id field is still empty at this point, so the page shows its inline error
        // instead of calling the server.
        click(R.id.ibutton_submit_bill_info_abfa);
        assertEquals(View.VISIBLE, view(R.id.txt_type_error).getVisibility());
        assertEquals(activity.getString(R.string.bill_num_error), text(R.id.txt_type_error));
        // A well-formed water bill id (check digit 8, type digit 1) that the stand-in never issued.
        type(R.id.edt_bill_id, "123456718");
        click(R.id.ibutton_submit_bill_info_abfa);
        // This text comes from the server's error reply, so it is matched as a substring of all
        // the dialog's texts.
        waitFor(() -> dialogText().contains("No bill is issued"));
        // A refused inquiry leaves the user on the inquiry page so they can correct the id.
        assertTrue(top() instanceof BillInfoFragment);
    }

    @Test
    public void chequeIssuedToAReceiverShowsInTheReceiversInquiry() {
        // Takes whichever leaf the server's cheque map yields first; the test only needs its Sayad
        // id and its status.
        ChequeHandler.Cheque leaf = server.cheques().cheques.values().iterator().next();
        openCheque(1);
        type(R.id.edt_check_id, leaf.sayadId);
        click(R.id.btn_submit);
        waitFor(() -> top() instanceof CheckInfoFragment);
        for (int id : new int[]{R.id.ibutton_return, R.id.ibutton_help, R.id.ibutton_mic_amount, R.id.img_add_reciever}) assertEquals(View.GONE, view(id).getVisibility()); // nothing listens on them
        type(R.id.edt_amount, "5000000");
        type(R.id.edt_check_desc, "اجاره");
        ((Spinner) view(R.id.spinner_cart)).setSelection(1);
        type(R.id.edt_person_recieve, "0023456789");
        // The receiver's name is not typed; the page asks the server for the person with this
        // national code, and the wait ends once the reply has filled edt_name.
        tap(R.id.btn_reciever);
        waitFor(() -> "مریم احمدی".equals(text(R.id.edt_name)));
        tap(R.id.btn_submit); // no due date yet: the note under the date asks for it
        assertEquals(View.VISIBLE, view(R.id.txt_check_date).getVisibility());
        assertEquals(activity.getString(R.string.error_check_date), text(R.id.txt_check_date));
        assertEquals(View.GONE, view(R.id.txt_check_type).getVisibility());
        tap(R.id.txt_date); // the due date, picked
        // The positive button of the date dialog accepts the date it opens on, which is enough to
        // fill txt_date.
        confirmDialog();
        assertTrue(text(R.id.txt_date).length() > 0);
        tap(R.id.btn_submit);
        waitFor(() -> top() instanceof CheckConfirmFragment);
        for (int id : new int[]{R.id.ibutton_return, R.id.ibutton_help}) assertEquals(View.GONE, view(id).getVisibility()); // nothing listens on them
        click(R.id.btn_submit);
        waitFor(() -> dialogText().contains(activity.getString(R.string.success_functionality)));
        // Status 1 is the issued state, the same value issued() below writes by hand.
        assertEquals(1, leaf.status);

        // Pops pages until home, so openCheque(0) starts from the home menu like a user would.
        backToHome();
        openCheque(0);
        type(R.id.edt_check_id, leaf.sayadId);
        click(R.id.btn_submit);
        waitFor(() -> top() instanceof CheckInquiryResultFragment);
        // startsWith, because the receiver line may carry more text after the name.
        assertTrue(text(R.id.check_receiver_text).startsWith("مریم احمدی"));
    }

    @Test
    public void mciAndIrancellTopUpsArePickedAndBought() {
        long before = server.cards().card(CARD).balance;
        buyTopup(R.id.ibutton_mci, "09121112233");
        // Each top-up is 20,000 rials, so after one purchase the balance is 20,000 lower, and
        // after both it is 40,000 lower.
        assertEquals(before - 20000, server.cards().card(CARD).balance);
        assertTrue(CardScreensTest.sharedReceipt(activity, top().getView()).contains("09121112233"));
        backToHome();
        buyTopup(R.id.ibutton_mtn, "09351112233"); // Irancell
        assertEquals(before - 40000, server.cards().card(CARD).balance);
        assertTrue(CardScreensTest.sharedReceipt(activity, top().getView()).contains("09351112233"));
    }

    /** 20,000 rials of the operator's top-up bought from the home menu's top-up page, the operator tapped: its receipt. */
    private void buyTopup(int operator, String mobile) {
        // Runs from the home menu each time, so callers return home between purchases.
        openFromHome("topUp");
        type(R.id.edt_amount, "20000");
        // The operator is picked after the amount, with its button tapped as a finger would.
        tap(operator);
        type(R.id.edt_phone_number, mobile);
        type(R.id.edt_cvv2, "123");
        type(R.id.edt_second_password, "1234");
        readsTopDown(R.id.edt_amount, R.id.edt_phone_number, R.id.edt_cvv2, R.id.edt_second_password, R.id.ibutton_submit_transfer_info);
        tap(R.id.ibutton_submit_transfer_info);
        // The payment only goes out after the confirmation dialog's positive button is pressed;
        // the receipt page appears once the server has answered.
        confirmDialog();
        waitFor(() -> top() instanceof TopupReceiptFragment);
    }

    @Test
    public void settingsDownloadTheVoicesAndUnzipThem() {
        // The settings button sits on the activity's dashboard, outside the top fragment, so it is
        // looked up on the activity.
        BankFixture.tap(activity.findViewById(R.id.ibutton_setting_dashboard));
        waitFor(() -> top() instanceof SettingsFragment);
        assertEquals(View.GONE, view(R.id.settings_update_switchbtn).getVisibility()); // nothing reads auto-update
        BankFixture.tap(view(R.id.settings_record_switchbtn)); // "play voice"
        // The download is judged finished when this unzipped prompt file appears in the app's
        // external files directory; waitFor polls for it.
        File prompt = new File(activity.getExternalFilesDir(null), "topup_success.mp3");
        waitFor(prompt::exists);
        assertTrue(((android.widget.Switch) view(R.id.settings_record_switchbtn)).isChecked());
        // Switching voice playback on is also saved as play permission 1 in the stored settings.
        assertEquals(1, PreferenceStore.getSettingInfo(activity).getPlayPermission());
        java.util.ArrayList<View> back = new java.util.ArrayList<>();
        // The toolbar's back control is found by its content description, which
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches, rather than by an id.
        top().getView().findViewsWithText(back, activity.getString(R.string.home_title_back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        BankFixture.tap(back.get(0)); // the toolbar's back
        waitFor(() -> top() instanceof HomeFragment);
    }

    @Test
    public void billPaidByItsBillIdAndPayIdWithTheRightPinShowsTheReceipt() {
        BillHandler.Bill bill = server.bills().bills.get(1);
        // Voice is switched on before the bill page is opened, and the mic controls are used
        // below.
        CardScreensTest.voiceOn(activity);
        openBill(5);
        type(R.id.edt_bill_id, bill.billId);
        type(R.id.edt_payment_id, bill.payId);
        click(R.id.ibutton_submit_pay);
        waitFor(() -> top() instanceof PayBillConfirmationFragment);
        // Worked example: an amount of 1234567 formats as "1,234,567" followed by a space and the
        // rial word, with the default locale's digit grouping.
        String amount = String.format("%,d %s", bill.amount, activity.getString(R.string.rial));
        assertEquals(amount, text(R.id.txt_password_title));
        // the stop-listening bar shows only while the mic listens
        String bar = activity.getString(R.string.stop_listening);
        assertTrue(!BankFixture.shownScrolling(activity).contains(bar));
        tap(R.id.ibutton_mic_cvv2);
        assertTrue(BankFixture.shownScrolling(activity).contains(bar));
        tap(R.id.rel_voice_record);
        assertTrue(!BankFixture.shownScrolling(activity).contains(bar));
        type(R.id.edt_cvv2, "123");
        type(R.id.edt_password, "0000");
        click(R.id.ibutton_submit_pay);
        // With the wrong PIN 0000 the server refuses the payment with this message, and the bill
        // must stay unpaid.
        waitFor(() -> dialogText().contains("The PIN is not valid"));
        assertTrue(!bill.paid);
        type(R.id.edt_password, "1234");
        readsTopDown(R.id.edt_cvv2, R.id.edt_password, R.id.ibutton_submit_pay);
        tap(R.id.ibutton_submit_pay);
        waitFor(() -> top() instanceof BillConsequenceFragment);
        assertTrue(bill.paid);
        assertEquals(amount, text(R.id.txt_amount));
        // paid today, in the Persian calendar the app shows
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", new ULocale("en@calendar=persian")).format(new Date()),
                ((BillConsequenceFragment) top()).binding.labelText1.getText().toString());
    }

    @Test
    public void insurancePremiumIsPaidByCard() {
        long before = server.cards().card(CARD).balance;
        CardScreensTest.voiceOn(activity);
        openFromHome("insuranceServices");
        // click calls performClick directly, without the scrolling that tap does; it runs pending
        // main-looper work afterwards.
        click(R.id.ibutton_pay_tamin);
        waitFor(() -> top() instanceof InsuranceInfoFragment);
        // 15 digits, the id's check digit 2 and the payment's check digit 6 for 1,500,000 rials, heard by the mic
        tap(R.id.btn_mic_bill);
        // Speech is fed in Persian digits, and the field must show the same number in ASCII
        // digits.
        CardScreensTest.hear("۱۲۳۴۵۶۷۸۹۰۱۲۳۴۵۲۶");
        assertEquals("12345678901234526", text(R.id.edt_bill_id_manual));
        type(R.id.edt_amount, "1500000");
        readsTopDown(R.id.edt_bill_id_manual, R.id.edt_amount, R.id.ibutton_submit_pay_insurance);
        tap(R.id.ibutton_submit_pay_insurance);
        waitFor(() -> top() instanceof InsuranceConfirmationFragment);
        type(R.id.edt_cvv2, "123");
        type(R.id.edt_second_password, "1234");
        readsTopDown(R.id.edt_cvv2, R.id.edt_second_password, R.id.ibutton_submit_pay_bill);
        tap(R.id.ibutton_submit_pay_bill);
        waitFor(() -> top() instanceof BillConsequenceFragment);
        // The 1,500,000-rial premium typed above is debited from the card in full.
        assertEquals(before - 1_500_000, server.cards().card(CARD).balance);
    }

    @Test
    public void aDynamicPinIsSentForAPremiumAboveTwoBillionRials() {
        openFromHome("insuranceServices");
        click(R.id.ibutton_pay_tamin);
        waitFor(() -> top() instanceof InsuranceInfoFragment);
        // The amount of 3,000,000,000 is above the two-billion threshold named by the test, and
        // the confirmation page then sends a dynamic PIN on request.
        type(R.id.edt_bill_id_manual, "12345678901234527"); // the payment's check digit 7 for 3,000,000,000 rials
        type(R.id.edt_amount, "3000000000");
        click(R.id.ibutton_submit_pay_insurance);
        waitFor(() -> top() instanceof InsuranceConfirmationFragment);
        type(R.id.edt_cvv2, "123");
        click(R.id.ibutton_dynamic_second_password);
        // The success toast appears only after the server has answered the dynamic PIN request.
        waitFor(() -> activity.getString(R.string.success_send_dyn_pin).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDynamicPinRequestAnswered404IsSentOnceAndShowsTheError() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Replaces the server's dynamic PIN handler with one that counts its calls and always
        // answers 404 with an error body.
        server.register("api/card/dynpin", new JsonHandler() {
            @Override
            protected Reply answer(String path, Request request) {
                asked.incrementAndGet();
                return new Reply(404, error("Not found", path));
            }
        });
        String error = activity.getString(R.string.check_card_info);
        openFromHome("insuranceServices");
        click(R.id.ibutton_pay_tamin);
        waitFor(() -> top() instanceof InsuranceInfoFragment);
        type(R.id.edt_bill_id_manual, "12345678901234526");
        type(R.id.edt_amount, "1500000");
        click(R.id.ibutton_submit_pay_insurance);
        waitFor(() -> top() instanceof InsuranceConfirmationFragment);
        type(R.id.edt_cvv2, "123");
        click(R.id.ibutton_dynamic_second_password);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one call shows the 404 was reported to the user and not retried.
        assertEquals(1, asked.get());
    }

    @Test
    public void chequeHolderAcceptsAndTransfersItToANewReceiver() {
        // A leaf issued to 0012345678, so this card's holder can receive it.
        ChequeHandler.Cheque cheque = issued("0012345678");
        openCheque(2);
        // An unknown Sayad id first draws the server's error, and the page stays so the real id
        // can be typed next.
        type(R.id.edt_check_id, "9999999999999999");
        click(R.id.btn_submit);
        waitFor(() -> dialogText().contains("No cheque has Sayad id"));
        type(R.id.edt_check_id, cheque.sayadId);
        click(R.id.btn_submit);
        waitFor(() -> top() instanceof CheckReceiveFragment);
        type(R.id.edt_check_desc, "دریافت شد");
        click(R.id.btn_submit);
        waitFor(() -> dialogText().contains(activity.getString(R.string.success_recieve_check)));
        // Status 2 is the accepted state, as the loop test below also checks.
        assertEquals(2, cheque.status);

        backToHome();
        openCheque(3);
        type(R.id.edt_check_id, cheque.sayadId);
        click(R.id.btn_submit);
        waitFor(() -> top() instanceof CheckConfirmFragment);
        // btn_exchange on the confirmation page leads to the form for a new receiver.
        click(R.id.btn_exchange);
        waitFor(() -> top() instanceof NewReceiverFragment);
        ((Spinner) view(R.id.spinner_cart)).setSelection(1);
        type(R.id.edt_national_code, "0034567891");
        click(R.id.btn_reciever);
        waitFor(() -> "رضا کریمی".equals(text(R.id.edt_name)));
        type(R.id.edt_desc, "انتقال, اجاره"); // a comma in the description keeps the receiver's type in its place
        readsTopDown(R.id.edt_national_code, R.id.edt_name, R.id.edt_desc, R.id.btn_submit);
        for (int id : new int[]{R.id.ibutton_return, R.id.ibutton_help}) assertEquals(View.GONE, view(id).getVisibility()); // nothing listens on them
        tap(R.id.btn_submit);
        // Back on the confirmation page, the new receiver's section must be visible before the
        // transfer is submitted.
        waitFor(() -> top() instanceof CheckConfirmFragment && view(R.id.relative_new_reciever).getVisibility() == View.VISIBLE);
        click(R.id.btn_submit);
        waitFor(() -> dialogText().contains(activity.getString(R.string.success_functionality)));
        // The server's holder list now starts with the new receiver's code instead of the holder
        // that issued() added.
        assertEquals("0034567891", cheque.holders.get(0).get("idCode"));
    }

    @Test
    public void chequeHolderRejectsOrAcceptsItByATapOnTheSwitch() {
        // Runs a reject pass, then an accept pass, each on a fresh leaf from issued(), so the two
        // statuses never mix.
        for (boolean accept : new boolean[]{false, true}) {
            ChequeHandler.Cheque cheque = issued("0012345678");
            openCheque(2);
            type(R.id.edt_check_id, cheque.sayadId);
            click(R.id.btn_submit);
            waitFor(() -> top() instanceof CheckReceiveFragment);
            // The switch's first child is the accept tab and its second the reject tab, as the
            // assertions below confirm.
            ViewGroup tabs = (ViewGroup) view(R.id.sw_check_state);
            TextView accepted = (TextView) tabs.getChildAt(0), rejected = (TextView) tabs.getChildAt(1);
            assertEquals(activity.getString(R.string.confirm_check), accepted.getText().toString());
            assertEquals(activity.getString(R.string.ignore_check), rejected.getText().toString());
            CardScreensTest.readsTopDown(activity, top().getView(), accepted, rejected, (TextView) view(R.id.btn_submit));
            type(R.id.edt_check_desc, "چک");
            // Reject is tapped first, then accept when accepting, so the result follows the last
            // tap and not the switch's starting state.
            BankFixture.tap(BankFixture.scrolledTo(rejected));
            if (accept) BankFixture.tap(BankFixture.scrolledTo(accepted));
            tap(R.id.btn_submit);
            waitFor(() -> dialogText().contains(activity.getString(accept ? R.string.success_recieve_check : R.string.faield_recieve_check)));
            // Status 2 means accepted and 3 means rejected.
            assertEquals(accept ? 2 : 3, cheque.status); // accepted, rejected
            backToHome();
        }
    }

    @Test
    public void sayadIdPageShowsOneConfirm() {
        openCheque(0);
        // The page shows exactly its title and one confirm label, nothing more.
        assertEquals(java.util.Arrays.asList(activity.getString(R.string.check_services), activity.getString(R.string.confirm)), BankFixture.shown(activity));
    }

    @Test
    public void contactAddedInTheManagerIsListedAndSaved() {
        click(R.id.layout_manage_contact);
        waitFor(() -> top() instanceof ContactManagerFragment);
        // No contacts are saved during setup, so the manager opens with its empty-list label.
        assertTrue(BankFixture.shown(activity).contains(activity.getString(R.string.label_fa_no_contacts)));
        CardScreensTest.addContact(activity, "مریم", "6037997654324321");
        waitFor(() -> top() instanceof ContactManagerFragment);
        assertEquals("6037997654324321", PreferenceStore.getContactInfos(activity).get(0).getCartNumber());
        // The new contact is both stored in preferences and listed as the adapter's only row.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) view(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void mobileBillFoundByNumberGoesToPaymentAndAPaidPeriodIsRefused() {
        // Item 1 of the bill menu opens the mobile bill page.
        openBill(1);
        waitFor(() -> top() instanceof MobileBillFragment);
        type(R.id.edt_phone_number, "09121234567");
        ((Spinner) view(R.id.midterm)).setSelection(2);
        readsTopDown(R.id.edt_phone_number, R.id.ibutton_submit_bill_info_phone);
        tap(R.id.ibutton_submit_bill_info_phone);
        waitFor(() -> top() instanceof BillConfirmationPhoneFragment);
        assertEquals(server.bills().bills.get(5).billId, text(R.id.edt_bill_id));

        activity.onBackPressed();
        waitFor(() -> top() instanceof MobileBillFragment);
        type(R.id.edt_phone_number, "09121234567");
        ((Spinner) view(R.id.midterm)).setSelection(1);
        click(R.id.ibutton_submit_bill_info_phone);
        waitFor(() -> dialogText().contains(activity.getString(R.string.not_bill_for_pay)));
    }

    @Test
    public void loginPasswordIsChangedOnlyWithTheCurrentOne() {
        // written in the app's place: only NewPasswordFragment sets a first password, and no screen opens it
        PreferenceStore.saveLoginPass(activity, "1111");
        click(R.id.layout_change_password);
        waitFor(() -> top() instanceof ChangePasswordFragment);
        type(R.id.edt_password, "9999");
        type(R.id.edt_new_password, "2222");
        type(R.id.edt_confirm_password, "2222");
        readsTopDown(R.id.edt_password, R.id.edt_new_password, R.id.edt_confirm_password, R.id.ibutton_submit_change);
        // With a wrong current password nothing is saved, and the stored login password is still
        // 1111.
        tap(R.id.ibutton_submit_change);
        assertEquals("1111", PreferenceStore.getLoginPass(activity));
        type(R.id.edt_password, "1111");
        tap(R.id.ibutton_submit_change);
        waitFor(() -> top() instanceof HomeFragment);
        assertEquals("2222", PreferenceStore.getLoginPass(activity));
        // kept enciphered, not as typed, under a key that the device's public properties don't give
        String stored = android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("LoginPass", null);
        assertNotEquals("2222", stored);
        // Applying CipherUtils.transform with mode 2 and a key made from the build's fingerprint,
        // manufacturer and model must not give back the typed password.
        assertNotEquals("2222", crypto.CipherUtils.transform(stored, 2, null, null, android.os.Build.FINGERPRINT + android.os.Build.MANUFACTURER + android.os.Build.MODEL));
    }

    @Test
    public void menuOrderMovedInTheArrangeScreenIsSaved() {
        click(R.id.layout_order);
        waitFor(() -> top() instanceof MenuArrangeFragment);
        app.adapter.ArrangeAdapter adapter = (app.adapter.ArrangeAdapter) ((androidx.recyclerview.widget.RecyclerView) view(R.id.recycler)).getAdapter();
        String first = adapter.items.get(0).getName();
        // Moves the first row to the second place the way a drag would, without any touch events.
        adapter.onItemMove(0, 1);
        click(R.id.txt_confirm);
        waitFor(() -> top() instanceof HomeFragment);
        // The name that was first is now stored at index 1 of the saved menu.
        assertEquals(first, PreferenceStore.getMenuInfos(activity).get(1).getName());
    }

    /** A cheque the stand-in has issued from the first blank leaf of its books to the person with this id. */
    private ChequeHandler.Cheque issued(String idCode) {
        // The first leaf with status 0 is a blank one. Setting it to 1 on the next line keeps a
        // later call from picking the same leaf, and get() throws if no blank leaf is left.
        ChequeHandler.Cheque cheque = server.cheques().cheques.values().stream().filter(leaf -> leaf.status == 0).findFirst().get();
        cheque.status = 1;
        cheque.amount = 3_000_000;
        cheque.dueDate = "14040101";
        java.util.Map<String, Object> holder = new java.util.LinkedHashMap<>();
        // The holder's name is looked up in the server's people map by id code, so the server's
        // later inquiries show a known person.
        holder.put("name", server.cheques().people.get(idCode));
        holder.put("idCode", idCode);
        holder.put("idType", 1);
        cheque.holders.add(holder);
        return cheque;
    }

    private void openBill(int item) {
        openFromHome("billServices");
        ((BillServicesFragment) top()).onMenuItemClick(MenuInfo.getBillMenu().get(item));
        // Waits only until the bill menu has been replaced; callers then wait for the specific
        // page they expect.
        waitFor(() -> !(top() instanceof BillServicesFragment));
    }

    /** Opens a cheque service and authenticates the card with its CVV2 and PIN. */
    private void openCheque(int item) {
        openFromHome("check");
        // The cheque service is found by the title of its item in MenuInfo.getCheckMenu().
        tapText(MenuInfo.getCheckMenu().get(item).getTitle());
        waitFor(() -> top() instanceof CheckAuthenticationFragment);
        // Every cheque service first passes through this card authentication page before the
        // inquiry page opens.
        assertEquals("احراز هویت کارت", text(R.id.txt_title));
        type(R.id.edt_cvv2, "123");
        type(R.id.edt_second_password, "1234");
        readsTopDown(R.id.edt_cvv2, R.id.edt_second_password, R.id.ibutton_submit_balance_info);
        tap(R.id.ibutton_submit_balance_info);
        waitFor(() -> top() instanceof CheckInquiryFragment);
    }

    private void backToHome() {
        // Each press is followed by an idle pass so the fragment transaction completes before
        // top() is read again.
        while (!(top() instanceof HomeFragment)) {
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void openFromHome(String name) {
        // Taps every menu item whose name matches; the wait below then confirms the home page has
        // been left.
        for (MenuInfo item : PreferenceStore.getMenuInfos(activity))
            if (name.equals(item.getName())) tapText(item.getTitle());
        waitFor(() -> !(top() instanceof HomeFragment));
    }

    private Fragment top() {
        // The page shown is whichever fragment currently sits in the R.id.layout_main container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_main);
    }

    private View view(int id) {
        return top().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private void click(int id) {
        // performClick ignores where the view sits on screen, unlike tap; the idle afterwards runs
        // the work the click posted.
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row showing the text as a finger does, once the page shows it (the home menu, once the stand-in answers). */
    private void tapText(String text) {
        waitFor(() -> BankFixture.shown(activity).contains(text));
        BankFixture.tapText(activity, text);
    }

    /** Taps the view as a finger does, scrolled to where a phone shows it. */
    private void tap(int id) {
        // scrolledTo brings the view into the visible area first, so the tap lands where a phone
        // would show it.
        BankFixture.tap(BankFixture.scrolledTo(view(id)));
    }

    /** The page shows its toolbar's title, then the views of these ids in this order (CardScreensTest.readsTopDown). */
    private void readsTopDown(int... ids) {
        TextView[] views = new TextView[ids.length];
        // Every id must belong to a TextView or one of its subclasses, or the cast fails.
        for (int i = 0; i < ids.length; i++) views[i] = (TextView) view(ids[i]);
        CardScreensTest.readsTopDown(activity, top().getView(), views);
    }

    /** Presses the positive button of the dialog shown last. */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Handles both the androidx and the framework AlertDialog; a dialog must already be
        // showing, since a null one fails here.
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog shown last, joined. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        // A missing or dismissed dialog gives an empty string, so callers using waitFor keep
        // polling.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View v, StringBuilder texts) {
        // Buttons are TextViews too, so their labels are included along with the message, each
        // followed by a newline.
        if (v instanceof TextView) texts.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /** Runs the main looper until the condition holds: the stand-in answers on its own threads. */
    private static void waitFor(BooleanSupplier condition) {
        // The ten-second deadline is measured in real time, because the server's replies come from
        // real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails the test with "timed out" once the deadline passes while the condition still
            // does not hold.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass advances Robolectric's looper clock by 50 ms and runs whatever has become
            // due, including server replies posted meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
