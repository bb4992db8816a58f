package app.balance;

import static org.junit.Assert.assertEquals;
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
import androidx.test.core.app.ApplicationProvider;

import com.evdaza.bank.MVVMApplication;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.rest.BillHandler;
import standin.rest.ChequeHandler;
import standin.rest.RestServer;

/**
 * The bill, insurance, top-up, cheque, settings and contact jobs, each from MainMenuActivity's home menu through
 * the real fragments and ViewModels against the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MVVMApplication.class)
public class ServicesScreensTest {
    static {
        // As on a device, Retrofit then hands its replies to the main looper.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static final String CARD = "6037991234561234";
    private RestServer server;
    private MainMenuActivity activity;

    @Before
    public void start() throws Exception {
        server = new RestServer(0).start();
        System.setProperty("rest.base.url", server.baseUrl());
        MVVMApplication app = ApplicationProvider.getApplicationContext();
        CardInfo card = new CardInfo();
        card.setCardId(101);
        card.setCardNumber(CARD);
        card.setCardName("علی رضایی");
        card.setExpireYear("05");
        card.setExpireMonth("08");
        ArrayList<CardInfo> cards = new ArrayList<>();
        cards.add(card);
        PreferenceStore.saveCardInfos(app, cards);
        PreferenceStore.saveSettingInfo(app, new SettingInfo());
        activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        waitFor(() -> top() instanceof HomeFragment && PreferenceStore.getMenuInfos(activity) != null);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void waterBillInquiredAndPaidShowsReceiptAndTheBillAsPaid() {
        BillHandler.Bill bill = server.bills().bills.get(0);
        long before = server.cards().card(CARD).balance;
        openBill(4);
        type(R.id.edt_bill_id, bill.billId);
        click(R.id.ibutton_submit_bill_info_abfa);
        waitFor(() -> top() instanceof BillConfirmationPhoneFragment);
        assertEquals(bill.payId, text(R.id.edt_payment_id));
        type(R.id.edt_cvv2, "123");
        type(R.id.edt_second_password, "1234");
        click(R.id.ibutton_submit_pay_bill);
        waitFor(() -> top() instanceof BillConsequenceFragment);
        assertEquals(bill.billId, text(R.id.txt_bill_id));
        assertTrue(bill.paid);
        assertEquals(before - bill.amount, server.cards().card(CARD).balance);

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
        click(R.id.ibutton_submit_bill_info_abfa);
        assertEquals(View.VISIBLE, view(R.id.txt_type_error).getVisibility());
        assertEquals(activity.getString(R.string.bill_num_error), text(R.id.txt_type_error));
        // A well-formed water bill id (check digit 8, type digit 1) that the stand-in never issued.
        type(R.id.edt_bill_id, "123456718");
        click(R.id.ibutton_submit_bill_info_abfa);
        waitFor(() -> dialogText().contains("No bill is issued"));
        assertTrue(top() instanceof BillInfoFragment);
    }

    @Test
    public void chequeIssuedToAReceiverShowsInTheReceiversInquiry() {
        ChequeHandler.Cheque leaf = server.cheques().cheques.values().iterator().next();
        openCheque(1);
        type(R.id.edt_check_id, leaf.sayadId);
        click(R.id.btn_submit);
        waitFor(() -> top() instanceof CheckInfoFragment);
        type(R.id.edt_amount, "5000000");
        type(R.id.edt_check_desc, "اجاره");
        ((Spinner) view(R.id.spinner_cart)).setSelection(1);
        type(R.id.edt_person_recieve, "0023456789");
        click(R.id.btn_reciever);
        waitFor(() -> "مریم احمدی".equals(text(R.id.edt_name)));
        click(R.id.txt_date);
        confirmDialog();
        click(R.id.btn_submit);
        waitFor(() -> top() instanceof CheckConfirmFragment);
        click(R.id.btn_submit);
        waitFor(() -> dialogText().contains(activity.getString(R.string.success_functionality)));
        assertEquals(1, leaf.status);

        backToHome();
        openCheque(0);
        type(R.id.edt_check_id, leaf.sayadId);
        click(R.id.btn_submit);
        waitFor(() -> top() instanceof CheckInquiryFragment2);
        assertTrue(text(R.id.check_receiver_text).startsWith("مریم احمدی"));
    }

    @Test
    public void topupBuysChargeForTheNumberAndShowsTheReceipt() {
        long before = server.cards().card(CARD).balance;
        openFromHome("topUp");
        type(R.id.edt_amount, "20000");
        click(R.id.ibutton_mci);
        type(R.id.edt_phone_number, "09121112233");
        type(R.id.edt_cvv2, "123");
        type(R.id.edt_second_password, "1234");
        click(R.id.ibutton_submit_transfer_info);
        confirmDialog();
        waitFor(() -> top() instanceof TopupReceiptFragment);
        assertEquals(before - 20000, server.cards().card(CARD).balance);
    }

    @Test
    public void settingsDownloadTheVoicesAndUnzipThem() {
        click(R.id.ibutton_setting_dashboard);
        waitFor(() -> top() instanceof SettingsFragment);
        click(R.id.settings_play_voice_view);
        File prompt = new File(activity.getExternalFilesDir(null), "topup_success.mp3");
        waitFor(prompt::exists);
        assertEquals(1, PreferenceStore.getSettingInfo(activity).getPlayPermission());
    }

    private void openBill(int item) {
        openFromHome("billServices");
        ((BillServicesFragment) top()).onMenuItemClick(MenuInfo.getBillMenu().get(item));
        waitFor(() -> top() instanceof BillInfoFragment || top() instanceof BillPayFragment);
    }

    /** Opens a cheque service and authenticates the card with its CVV2 and PIN. */
    private void openCheque(int item) {
        openFromHome("check");
        ((CheckServicesFragment) top()).onMenuItemClick(MenuInfo.getCheckMenu().get(item));
        waitFor(() -> top() instanceof CheckAuthenticationFragment);
        type(R.id.edt_cvv2, "123");
        type(R.id.edt_second_password, "1234");
        click(R.id.ibutton_submit_balance_info);
        waitFor(() -> top() instanceof CheckInquiryFragment);
    }

    private void backToHome() {
        while (!(top() instanceof HomeFragment)) {
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void openFromHome(String name) {
        HomeFragment home = (HomeFragment) top();
        for (MenuInfo item : PreferenceStore.getMenuInfos(activity))
            if (name.equals(item.getName())) home.onMenuItemClick(item);
        waitFor(() -> !(top() instanceof HomeFragment));
    }

    private Fragment top() {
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
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the dialog shown last. */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog shown last, joined. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View v, StringBuilder texts) {
        if (v instanceof TextView) texts.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /** Runs the main looper until the condition holds: the stand-in answers on its own threads. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
