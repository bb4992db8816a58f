/*
 * Drives the app's card, balance, transaction, transfer, charity, voice and management screens end
 * to end under Robolectric. Before each test, a local RestServer is started and its address is
 * published in the rest.base.url property. A customer is then signed up and card 101 is
 * registered. Tests then tap home menu items, drawer rows and settings as a user would. Results
 * are checked on screen (texts gathered from view trees, dialogs, toasts and started intents) and
 * in the server's card store (balances, the active flag, issued dynamic PINs). Server answers
 * arrive off the main thread, so tests poll with await, which sleeps and idles the main looper in
 * turns; work posted only to the main thread needs just idle.
 */
package app.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdaza.bank.StartPathTest;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import bankserver.BankFixture;
import standin.rest.RestServer;

/** The card, balance, transaction and transfer screens, each opened from the home menu against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "retrofit2")
public class CardScreensTest {
    static {
        // Retrofit hands its answers to the main thread only on an Android VM, which it tells by this name. It
        // decides once per sandbox (this class shares one with the other REST screen tests), and the name is put
        // back at once so that other tests' Retrofit and OkHttp stay as they are.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // Only constructing the builder is needed here, so that Retrofit settles its platform
        // while the name is swapped. The builder itself is discarded.
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    /**
     * Created fresh in every setUp and stopped in tearDown, so no balances, PINs or contacts carry
     * over from one test to the next.
     */
    private RestServer server;
    /**
     * The signed-in main activity. Every helper finds fragments through its support fragment
     * manager and views through findViewById.
     */
    private MainMenuActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port. baseUrl reports the chosen one, and it is put
        // in the property before the activity is started below.
        server = new RestServer(0).start();
        System.setProperty("rest.base.url", server.baseUrl());
        // as the app stores them: the customer signs up and registers the card through its pages
        activity = StartPathTest.activated(server);
        // Card 101 becomes the customer's first card. Balances asserted later (25,000,000 before,
        // 22,500,000 after a 2,500,000 transfer) are this card's.
        StartPathTest.registerFirstCard(activity, server.cards().card("101"));
    }

    @After
    public void tearDown() {
        // The property is cleared too, so that it never names a server that has already stopped.
        server.stop();
        System.clearProperty("rest.base.url");
    }

    /** Taps the home menu item with this name and returns the screen it opens. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T open(String menuName, Class<T> screen) {
        // Screens are looked up by their class name used as the fragment tag, the same convention
        // top and shown rely on.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // A MenuInfo with only name and carduse is built from JSON. menuName is pasted into the
        // JSON raw, so it must not contain quotes or backslashes.
        home.onMenuItemClick(new Gson().fromJson("{\"name\":\"" + menuName + "\",\"carduse\":\"true\"}", MenuInfo.class));
        // The click commits a fragment transaction on the main looper. Idling runs it, so the new
        // screen is attached before top looks it up.
        idle();
        // The unchecked cast holds as long as the screen class passed matches the type the caller
        // expects.
        return (T) top(screen);
    }

    private Fragment top(Class<? extends Fragment> screen) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(screen.getName());
        // Fails with the screen's simple name when no fragment carries that tag, instead of a
        // later NullPointerException.
        assertNotNull(screen.getSimpleName() + " is not shown", fragment);
        return fragment;
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the stand-in's answer has been handled. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and a looper idle, about 5 s in all. The sleep lets
        // the server and HTTP threads progress, and the idle runs the callbacks they posted to the
        // main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checked once more after the loop, so a condition that never held fails here with this
        // message.
        assertTrue("no answer from the stand-in", done.getAsBoolean());
    }

    private static String texts(View view) {
        // Each TextView adds its text and a newline, even when empty, so callers can match a whole
        // line such as "Facility payment\n". Views that are neither text nor groups add nothing.
        if (view instanceof TextView) return ((TextView) view).getText().toString() + "\n";
        StringBuilder all = new StringBuilder();
        // Groups are walked depth first in child order, so texts come in view-tree order, not
        // necessarily in on-screen order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    private static String dialogText() {
        // Returns an empty string while no dialog has been shown, so await conditions on dialog
        // text stay false instead of throwing.
        return ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Asks the stand-in for a dynamic PIN with the CVV2 typed and returns the PIN it "sent by SMS". */
    private String dynamicPin(View cvv2, String cvv2Text, View requestButton) throws InterruptedException {
        ((TextView) cvv2).setText(cvv2Text);
        // The click sends the CVV2 request. The server then records a PIN for card 101, and that
        // record is what await polls for.
        requestButton.performClick();
        await(() -> server.cards().dynamicPin("101") != null);
        // Read from the server's store, since the app never shows the PIN: this is the value the
        // user would have received.
        return server.cards().dynamicPin("101");
    }

    /** The angle of the slice this view draws. */
    private static float swept(View view) {
        // A one-element array, so that the anonymous Canvas below can add to a local that is
        // effectively final.
        float[] sweep = {0};
        // The view draws onto a Canvas subclass that sums each drawArc's sweep instead of
        // painting. Several arcs give their total. For example, 3 of 100 parts is 3 × 3.6 = 10.8
        // degrees.
        view.draw(new Canvas() {
            @Override
            public void drawArc(float left, float top, float right, float bottom, float start, float sweepAngle, boolean center, Paint paint) {
                sweep[0] += sweepAngle;
            }
        });
        return sweep[0];
    }

    private boolean shown(Class<? extends Fragment> screen) {
        // Unlike top, this does not assert, so it can serve as an await condition or a negative
        // check.
        return activity.getSupportFragmentManager().findFragmentByTag(screen.getName()) != null;
    }

    @Test
    public void balanceInquiryShowsTheStandInBalance() throws Exception {
        // The balance menu opens the CVV2 and dynamic PIN form, BalanceFragment4. The result
        // screen, BalanceFragment, opens only after submit.
        BalanceFragment4 balance = open("balance", BalanceFragment4.class);
        // In this form, inputText takes the CVV2, buttonHelp requests the PIN and editText
        // receives it. The same CVV2 "123" is used in every flow below.
        balance.binding.editText.setText(dynamicPin(balance.binding.inputText, "123", balance.binding.buttonHelp));
        // The reading order is checked before submitting, while the fields still hold the typed
        // texts that readsTopDown searches for.
        readsTopDown(activity, balance.getView(), balance.binding.inputText, balance.binding.editText, balance.binding.buttonSubmit);
        // The button is scrolled into view and then tapped, as a finger does. Unlike performClick,
        // this needs it to be reachable on the page.
        BankFixture.tap(BankFixture.scrolledTo(balance.binding.buttonSubmit));
        await(() -> shown(BalanceFragment.class));
        // 25,000,000 is card 101's starting balance on the server, shown with thousands
        // separators.
        assertTrue(texts(top(BalanceFragment.class).getView()).contains("25,000,000"));
        // the shared sentence reads once, in order: the card's balance on the date is the amount
        String shared = sharedReceipt(activity, top(BalanceFragment.class).getView());
        // (?s) lets .* run past the newline after the first sentence. Each \\S+ matches one token
        // without spaces (the card and the date), which are not fixed here.
        assertTrue(shared, shared.matches("(?s)موجودی کارت \\S+ در تاریخ \\S+ برابر 25,000,000 ریال است\\.\n.*"));
    }

    @Test
    public void balanceWithoutCvv2SendsNothing() {
        BalanceFragment4 balance = open("balance", BalanceFragment4.class);
        // Requesting a PIN with the CVV2 field empty must fail in the app: the input layout shows
        // an error, and the server issues no PIN for card 101.
        balance.binding.buttonHelp.performClick();
        idle();
        assertNotNull(balance.binding.inputLayout.getError());
        assertEquals(null, server.cards().dynamicPin("101"));
    }

    @Test
    public void wrongDynamicPinIsReportedFromTheServer() throws Exception {
        BalanceFragment4 balance = open("balance", BalanceFragment4.class);
        String pin = dynamicPin(balance.binding.inputText, "123", balance.binding.buttonHelp);
        // Picks six digits sure to differ from the issued PIN: if the server issued 111111, 222222
        // is sent, otherwise 111111.
        balance.binding.editText.setText(pin.equals("111111") ? "222222" : "111111");
        balance.binding.buttonSubmit.performClick();
        // The rejection text is the server's, shown in a dialog. The result screen must not open.
        await(() -> dialogText().contains("dynamic PIN is wrong"));
        assertTrue(!shown(BalanceFragment.class));
    }

    @Test
    public void disablePinRunsTheBalanceFlowOfItsOwnScreen() throws Exception {
        DisablePinFragment screen = open("disablePin", DisablePinFragment.class);
        // DisablePinFragment labels its submit button with the confirm string, yet submitting
        // still ends on BalanceFragment, as the balance inquiry does.
        assertEquals(activity.getString(com.evdaza.preLogin.R.string.confirm), screen.binding.buttonSubmit.getText().toString());
        screen.binding.editText.setText(dynamicPin(screen.binding.inputText, "123", screen.binding.buttonHelp));
        screen.binding.buttonSubmit.performClick();
        await(() -> shown(BalanceFragment.class));
    }

    @Test
    public void blockCardBlocksItOnTheServer() throws Exception {
        BlockCardFragment block = open("blockCard", BlockCardFragment.class);
        block.binding.editText.setText(dynamicPin(block.binding.inputText, "123", block.binding.buttonHelp));
        block.binding.buttonSubmit.performClick();
        // Two waits in order: first the server marks card 101 inactive, then the app shows the
        // deactivation text in a dialog.
        await(() -> !server.cards().card("101").active);
        await(() -> dialogText().contains(activity.getString(com.evdaza.preLogin.R.string.deactive_card_desc)));
    }

    @Test
    public void changePinConfirmsTheNewPin() throws Exception {
        ChangePinFragment change = open("changePin", ChangePinFragment.class);
        // The first and third fields carry the new PIN and its repetition. 56788 against 56789
        // must raise the mismatch toast. Making the first 56789 lets the submit through to the
        // change_pin_desc dialog.
        change.binding.editSecondNumber.setText("123");
        change.binding.editFourthNumber.setText("1234");
        change.binding.editThirdNumber.setText("56789");
        change.binding.editFirstNumber.setText("56788");
        change.binding.SubmitPassCode.performClick();
        idle();
        assertEquals(activity.getString(com.evdaza.preLogin.R.string.password_pin_not_match), ShadowToast.getTextOfLatestToast());
        change.binding.editFirstNumber.setText("56789");
        change.binding.SubmitPassCode.performClick();
        idle();
        // Only an idle comes before this check, unlike the flows above that poll the server with
        // await.
        assertTrue(dialogText().contains(activity.getString(com.evdaza.preLogin.R.string.change_pin_desc)));
    }

    @Test
    public void lastThreeTransactionsShowTheCardsLatestOperations() throws Exception {
        // In LastThreeFragment2, firstInput takes the CVV2, clearButton requests the PIN and
        // secondInput receives it. LastThreeFragment is the result list.
        LastThreeFragment2 lastThree = open("lastThree", LastThreeFragment2.class);
        lastThree.binding.secondInput.setText(dynamicPin(lastThree.binding.firstInput, "123", lastThree.binding.clearButton));
        readsTopDown(activity, lastThree.getView(), lastThree.binding.firstInput, lastThree.binding.secondInput, lastThree.binding.submitButton);
        BankFixture.tap(BankFixture.scrolledTo(lastThree.binding.submitButton));
        await(() -> shown(LastThreeFragment.class));
        String shownTexts = texts(top(LastThreeFragment.class).getView());
        // Both operation titles must be listed; they come from card 101's transactions on the
        // server.
        assertTrue(shownTexts, shownTexts.contains("Cash deposit") && shownTexts.contains("Shop purchase"));
        assertTrue(sharedReceipt(activity, top(LastThreeFragment.class).getView()).contains("Shop purchase"));
    }

    @Test
    public void transactionHistoryListsOnlyThePaymentsOfTheAskingCustomersCards() throws Exception {
        TransactionListFragment history = open("transaction", TransactionListFragment.class);
        // The adapter may not exist until the answer arrives. Exactly one row is awaited, then
        // 1,500,000 must appear and 2,500,000 must not.
        await(() -> history.binding.recycler.getAdapter() != null && history.binding.recycler.getAdapter().getItemCount() == 1);
        // rows lays the list out first; without a layout the RecyclerView would have no row views
        // to read.
        String rows = rows(history.binding.recycler);
        assertTrue(rows, rows.contains("1,500,000") && !rows.contains("2,500,000"));
    }

    @Test
    public void theServedFacilitiesItemPaysAFacilityFromTheCard() throws Exception {
        // The menu here is the one stored by the app. The test waits until it is stored, then
        // clicks the entry named facilities.
        await(() -> PreferenceStore.getMenuInfos(activity) != null);
        for (MenuInfo item : PreferenceStore.getMenuInfos(activity))
            if (item.getName().equals("facilities")) ((HomeFragment) top(HomeFragment.class)).onMenuItemClick(item);
        idle();
        TransferCardFragment payment = (TransferCardFragment) top(TransferCardFragment.class);
        payment.binding.editTextFirst.setText("2000000");
        // A facility number the server knows. Paying it moves money from card 101 to that
        // facility's balance.
        payment.binding.maskEditText.setText("5894638000000101");
        payment.binding.editTextThird.setText(dynamicPin(payment.binding.editTextSecond, "123", payment.binding.imageButtonSecond));
        payment.binding.button.performClick();
        await(() -> shown(TransferConfirmationFragment.class));
        TransferConfirmationFragment confirmation = (TransferConfirmationFragment) top(TransferConfirmationFragment.class);
        confirmation.binding.submitButton.performClick();
        await(() -> shown(TransferConsequenceFragment.class));
        assertTrue(texts(top(TransferConsequenceFragment.class).getView()).contains("5894638000000101"));
        // 2,000,000 paid: the facility's balance ends at 48,000,000, so it began at 50,000,000,
        // and card 101 drops from 25,000,000 to 23,000,000.
        assertEquals(48_000_000, server.cards().facilities.get("5894638000000101").balance);
        assertEquals(23_000_000, server.cards().card("101").balance);
        // the payment in the customer's history, newest first: its title and the facility's number
        TransactionListFragment history = open("transaction", TransactionListFragment.class);
        // History now has two rows, this payment and the earlier 1,500,000 one. The assertion
        // below relies on position 0 being the newest.
        await(() -> history.binding.recycler.getAdapter() != null && history.binding.recycler.getAdapter().getItemCount() == 2);
        String row = texts(history.binding.recycler.getLayoutManager().findViewByPosition(0));
        assertTrue(row, row.contains("Facility payment\n") && row.contains("5894638000000101\n") && row.contains("2,000,000"));
    }

    @Test
    public void cardToCardTransferMovesTheMoneyAndShowsTheReceipt() throws Exception {
        TransferCardFragment transfer = open("transferCard", TransferCardFragment.class);
        transfer.binding.editTextFirst.setText("2500000");
        transfer.binding.maskEditText.setText("6037997654324321");
        transfer.binding.editTextThird.setText(dynamicPin(transfer.binding.editTextSecond, "123", transfer.binding.imageButtonSecond));
        // the dynamic password's countdown: once the answer is in, its pie shows and, 3 s on, fills 3 of its 100 parts
        await(() -> !transfer.binding.imageButtonSecond.isClickable());
        assertTrue(transfer.binding.pieProgress.isShown() && transfer.binding.pieProgress.getHeight() > 0);
        // Moves the paused looper's clock 3 s ahead, running the countdown ticks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A full 360 degree circle in 100 parts is 3.6 degrees a part, so 3 parts sweep 10.8
        // degrees. The 0.01 tolerance absorbs float rounding.
        assertEquals(3 * 3.6f, swept(transfer.binding.pieProgress), 0.01f);
        readsTopDown(activity, transfer.getView(), transfer.binding.editTextFirst, transfer.binding.maskEditText, transfer.binding.editTextSecond,
                transfer.binding.editTextThird, transfer.binding.button);
        BankFixture.tap(BankFixture.scrolledTo(transfer.binding.button));
        await(() -> shown(TransferConfirmationFragment.class));
        TransferConfirmationFragment confirmation = (TransferConfirmationFragment) top(TransferConfirmationFragment.class);
        // The confirmation shows the destination card holder's name as the server returned it for
        // that card.
        assertTrue(texts(confirmation.getView()).contains("مریم احمدی"));
        confirmation.binding.submitButton.performClick();
        await(() -> shown(TransferConsequenceFragment.class));
        assertTrue(texts(top(TransferConsequenceFragment.class).getView()).contains("6037997654324321"));
        // 2,500,000 moved: card 101 goes from 25,000,000 to 22,500,000, and card 102 ends at
        // 10,500,000, so it began at 8,000,000.
        assertEquals(22_500_000, server.cards().card("101").balance);
        assertEquals(10_500_000, server.cards().card("102").balance);
        assertTrue(sharedReceipt(activity, top(TransferConsequenceFragment.class).getView()).contains("6037997654324321"));
        // share photo sends the receipt's capture through the app's file provider
        BankFixture.tap(BankFixture.scrolledTo(top(TransferConsequenceFragment.class).getView().findViewById(com.evdaza.preLogin.R.id.share_consequence_rel)));
        // The share sheet is the latest dialog. Its photo item starts a chooser whose wrapped
        // intent carries the capture's Uri in EXTRA_STREAM.
        BankFixture.tap(ShadowDialog.getLatestDialog().findViewById(com.evdaza.preLogin.R.id.share_photo_lin));
        android.net.Uri photo = ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Only scheme and authority are compared; the path inside the provider is left free.
        assertEquals("content://com.teldetra.mb.android.fileprovider", photo.getScheme() + "://" + photo.getAuthority());
        BankFixture.tap(BankFixture.scrolledTo(top(TransferConsequenceFragment.class).getView().findViewById(com.evdaza.preLogin.R.id.message_consequence_rel)));
        // The message button starts an sms: intent directly, without a chooser, with the receipt
        // text in sms_body.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertTrue("sms:".equals(sms.getDataString()) && sms.getStringExtra("sms_body").contains("6037997654324321"));
    }

    @Test
    public void aTransferBeyondTheBalanceIsRefused() throws Exception {
        TransferCardFragment transfer = open("transferCard", TransferCardFragment.class);
        // 30,000,000 exceeds card 101's 25,000,000. The server refuses, and the balance must stay
        // at 25,000,000.
        transfer.binding.editTextFirst.setText("30000000");
        transfer.binding.maskEditText.setText("6037997654324321");
        transfer.binding.editTextThird.setText(dynamicPin(transfer.binding.editTextSecond, "123", transfer.binding.imageButtonSecond));
        transfer.binding.button.performClick();
        await(() -> dialogText().contains("balance is not enough"));
        assertEquals(25_000_000, server.cards().card("101").balance);
    }

    /** Turns voice input on in the settings page and opens the card transfer form. */
    private TransferCardFragment transferWithVoice() {
        // The setting is saved before the form opens.
        voiceOn(activity);
        return open("transferCard", TransferCardFragment.class);
    }

    /** Turns voice input on in the settings page, back to the home menu. */
    static void voiceOn(MainMenuActivity activity) {
        // Granted before the tap, and the switch is asserted checked right after it, with no
        // permission answer in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        BankFixture.tap(activity.findViewById(com.evdaza.preLogin.R.id.ibutton_setting_dashboard));
        // The settings page is found by its class-name tag, the same convention top uses.
        android.widget.Switch voiceCommands = activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName()).getView().findViewById(com.evdaza.preLogin.R.id.settings_play_voice_switchbtn);
        BankFixture.tap(voiceCommands);
        assertTrue(voiceCommands.isChecked());
        // The tap is saved in the settings: getRecordPermssion reads 1 once voice input is on.
        assertEquals(1, PreferenceStore.getSettingInfo(activity).getRecordPermssion());
        // Back to the home menu, so callers can open menu items next.
        activity.onBackPressed();
        idle();
    }

    /** Turns the spoken prompts on, as the settings' play switch does once the voices are there. */
    private void promptsOn() {
        SettingInfo settings = PreferenceStore.getSettingInfo(activity);
        // 1 is the on value. The whole settings object is read, changed and saved back, so the
        // other settings keep their values.
        settings.setPlayPermission(1);
        PreferenceStore.saveSettingInfo(activity, settings);
    }

    /** The listening mic hears the words. */
    static void hear(String words) {
        Bundle heard = new Bundle();
        // A recognizer reports a list of candidates; a one-element list makes these words the only
        // result.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        // Goes to the most recently created recognizer, so a mic must already have been started by
        // a tap.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
    }

    @Test
    public void theStopListeningBarShowsOnlyWhileTheMicListens() throws Exception {
        voiceOn(activity);
        String bar = activity.getString(com.evdaza.preLogin.R.string.stop_listening);
        // balance (its layout is block card's and disable second password's too), last three, the cheque card check
        for (String row : new String[]{"موجودی", "سه گردش آخر", "چک صیادی"}) {
            tapText(row);
            if (row.equals("چک صیادی")) tapText("تایید دریافت چک صیادی");
            View page = activity.getSupportFragmentManager().findFragmentById(com.evdaza.preLogin.R.id.layout_main).getView();
            // Before the mic is tapped, the stop-listening text must not be among the texts met
            // while scrolling through the page.
            assertTrue(row, !BankFixture.shownScrolling(activity, scrollOf(page)).contains(bar));
            BankFixture.tap(BankFixture.scrolledTo(page.findViewById(com.evdaza.preLogin.R.id.ibutton_mic_cvv2)));
            assertTrue(row, BankFixture.shownScrolling(activity, scrollOf(page)).contains(bar));
            // Persian digits are heard, and the CVV2 field must end up holding the ASCII digits
            // 318.
            hear("۳۱۸");
            assertEquals(row, "318", ((TextView) page.findViewById(com.evdaza.preLogin.R.id.edt_cvv2)).getText().toString());
            // Backs out until the main container holds the home fragment again, however many pages
            // the row pushed, so the next row starts from home.
            while (!(activity.getSupportFragmentManager().findFragmentById(com.evdaza.preLogin.R.id.layout_main) instanceof HomeFragment)) {
                activity.onBackPressed();
                idle();
            }
        }
    }

    @Test
    public void ibanAndAccountInquiryPagesReadTheirTitles() throws Exception {
        tapText("شماره شبا");
        String confirm = activity.getString(com.evdaza.preLogin.R.string.label_fa_confirm);
        // The first two shown texts must be the page's title and the confirm label, in that order.
        assertEquals(Arrays.asList(activity.getString(com.evdaza.preLogin.R.string.get_sheba_code), confirm), BankFixture.shown(activity).subList(0, 2));
        activity.onBackPressed();
        idle();
        tapText("استعلام حساب");
        assertEquals(Arrays.asList(activity.getString(com.evdaza.preLogin.R.string.get_account_info), confirm), BankFixture.shown(activity).subList(0, 2));
    }

    @Test
    public void aSpokenAmountIsTurnedIntoDigitsByTheServer() throws Exception {
        TransferCardFragment transfer = transferWithVoice();
        // toggleFirst is the amount field's mic. Clicking it starts the recognizer that the
        // results below go to.
        transfer.binding.toggleFirst.performClick();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("بیست و پنج هزار")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // Awaited rather than idled: the field shows 25,000, with its separator, only once the
        // server's answer has been handled.
        await(() -> transfer.binding.editTextFirst.getText().toString().equals("25,000"));
        // After a result, the mic toggle is unchecked again.
        assertTrue(!transfer.binding.toggleFirst.isChecked());
    }

    @Test
    public void aSpokenContactsNameFillsInTheContactsCardNumber() throws Exception {
        // The contact must exist before the transfer form opens, so the manager is visited first
        // and left with back.
        tapInDrawer(com.evdaza.preLogin.R.id.layout_manage_contact);
        addContact(activity, "Maryam", "6037997654324321");
        activity.onBackPressed();
        idle();
        TransferCardFragment transfer = transferWithVoice();
        transfer.binding.toggleThird.performClick();
        hear("Maryam");
        // getRawText gives the number without the mask's formatting, so it equals the 16 digits
        // saved with the contact.
        assertEquals("6037997654324321", transfer.binding.maskEditText.getRawText().toString());
    }

    @Test
    public void aTapOnTheListeningBarStopsListening() {
        TransferCardFragment transfer = transferWithVoice();
        BankFixture.tap(transfer.binding.toggleFirst);
        // A recognizer intent proves that the tap started listening before the bar is tapped.
        assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
        BankFixture.tap(BankFixture.scrolledTo(transfer.binding.loadingLayout));
        // Tapping the bar both unchecks the mic toggle and removes the bar with GONE.
        assertTrue(!transfer.binding.toggleFirst.isChecked() && transfer.binding.loadingLayout.getVisibility() == View.GONE);
    }

    @Test
    public void ibanInquiryShowsTheAccountOfTheCard() throws Exception {
        TransferListFragment list = open("sheba", TransferListFragment.class);
        list.binding.inputField.setText("6037997654324321");
        // Clicking the item holder's title starts the inquiry for the number typed into
        // inputField.
        list.binding.itemHolder.titleText.performClick();
        await(() -> shown(ShebaReceiptFragment.class));
        // 6037997654324321 is card 102's number, so the IBAN shown must be card 102's as stored on
        // the server.
        assertTrue(texts(top(ShebaReceiptFragment.class).getView()).contains(server.cards().card("102").iban));
        assertTrue(sharedReceipt(activity, top(ShebaReceiptFragment.class).getView()).contains(server.cards().card("102").iban));
    }

    /** The charity form from the home menu, filled with 100,000 rials to the second charity, with the spoken prompts on. */
    private CharityTransferFragment charityFormFilledWithPromptsOn() throws Exception {
        CharityTransferFragment charity = open("charity", CharityTransferFragment.class);
        charity.binding.edtAmount.setText("100000");
        // Position 1 picks the second charity in the spinner's list.
        charity.binding.cartSpinner.setSelection(1);
        charity.binding.edtSecondPassword.setText(dynamicPin(charity.binding.edtCvv2, "123", charity.binding.ibuttonDynamicSecondPassword));
        // Prompts are switched on after the form is filled, so they are saved by the time of the
        // submit and confirmation that follow.
        promptsOn();
        return charity;
    }

    @Test
    public void charityPaymentReachesTheCharitysCard() throws Exception {
        CharityTransferFragment charity = charityFormFilledWithPromptsOn();
        readsTopDown(activity, charity.getView(), charity.binding.edtAmount, charity.binding.edtCvv2, charity.binding.edtSecondPassword, charity.binding.imgSubmit);
        // the confirmation's spoken answer takes 5 s to load, and the screen does not wait for it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 5000));
        long sent = SystemClock.uptimeMillis();
        BankFixture.tap(BankFixture.scrolledTo(charity.binding.imgSubmit));
        await(() -> shown(CharityConfirmationFragment.class));
        // Less than 5000 ms of uptime passed, so the confirmation showed without waiting for the
        // audio to be prepared.
        assertTrue(SystemClock.uptimeMillis() - sent < 5000);
        ((CharityConfirmationFragment) top(CharityConfirmationFragment.class)).binding.confirmButton.performClick();
        await(() -> shown(TransferConsequenceFragment.class));
        // 100,000 reached the charity card. It starts at 0, as the cancel test checks.
        assertEquals(100_000, server.cards().card("5894637000066420").balance);
    }

    @Test
    public void theCharityConfirmationsCancelGoesBackToTheFormWithoutPaying() throws Exception {
        CharityTransferFragment charity = charityFormFilledWithPromptsOn();
        // the confirmation's spoken answer (the inquiry's reply names none) cannot be loaded
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://media.example/upload/null.mp3"), new IOException("offline"));
        BankFixture.tap(BankFixture.scrolledTo(charity.binding.imgSubmit));
        await(() -> shown(CharityConfirmationFragment.class));
        BankFixture.tap(BankFixture.scrolledTo(((CharityConfirmationFragment) top(CharityConfirmationFragment.class)).binding.cancelButton));
        await(() -> !shown(CharityConfirmationFragment.class) && shown(CharityTransferFragment.class));
        // The charity card stays at 0: cancelling paid nothing.
        assertEquals(0, server.cards().card("5894637000066420").balance);
    }

    @Test
    public void theCharityAmountsMicFillsTheAmountHeard() throws Exception {
        // the charity page's amount mic listens and the amount heard shows in the amount field
        voiceOn(activity);
        tapText("نیکوکاری");
        CharityTransferFragment charity = (CharityTransferFragment) top(CharityTransferFragment.class);
        BankFixture.tap(BankFixture.scrolledTo(charity.binding.ibuttonMicAmountCharity));
        hear("۵۰۰۰۰");
        idle();
        // The heard Persian digits become ASCII and are grouped with a separator: 50000 shows as
        // 50,000.
        assertEquals("50,000", charity.binding.edtAmount.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCardRowsPopupSetsTheDefaultEditsAndDeletesTheCard() throws Exception {
        tapInDrawer(com.evdaza.preLogin.R.id.layout_manage_cart);
        assertTrue(BankFixture.shown(activity).contains(activity.getString(com.evdaza.preLogin.R.string.label_fa_card_manager)));
        BankFixture.tap(((CardChangeFragment) top(CardChangeFragment.class)).binding.addCardButton);
        // Card 102 is registered through the page the add button opened. The list then holds 101
        // and 102.
        StartPathTest.register((CardRegisterFragment) top(CardRegisterFragment.class), server.cards().card("102"));
        idle();
        CardChangeFragment change = (CardChangeFragment) top(CardChangeFragment.class);
        // Row 1 is card 102. Setting it as default moves it to the front of the stored card list,
        // which get(0) then shows.
        tapRow(change.binding.cardRecycler, 1);
        BankFixture.tap(popupButton(com.evdaza.preLogin.R.id.btn_set_default));
        assertEquals(102, PreferenceStore.getCardInfos(activity).get(0).getCardId());
        // the default card's name and expiry month edited in the registration page
        tapRow(change.binding.cardRecycler, 0);
        BankFixture.tap(popupButton(com.evdaza.preLogin.R.id.btn_edit_cart));
        CardRegisterFragment edit = (CardRegisterFragment) top(CardRegisterFragment.class);
        edit.binding.textInput.setText("Salary card");
        // The month is selected by looking up the position of "12" in the spinner's adapter, so
        // the test does not depend on the list's order.
        edit.binding.spinnerFirst.setSelection(((android.widget.ArrayAdapter<String>) edit.binding.spinnerFirst.getAdapter()).getPosition("12"));
        readsTopDown(activity, edit.getView(), edit.binding.textInput, edit.binding.maskedInput, edit.binding.submitButton);
        BankFixture.tap(BankFixture.scrolledTo(edit.binding.submitButton));
        // Looked up again after the edit page closes, rather than reusing the earlier reference.
        change = (CardChangeFragment) top(CardChangeFragment.class);
        assertTrue(BankFixture.shown(activity).contains("Salary card"));
        assertEquals("12", PreferenceStore.getCardInfos(activity).get(0).getExpireMonth());
        // the search icon opens the search, which lists the cards of the name typed
        BankFixture.tap(change.binding.includedBinding.imgSearch);
        assertTrue(change.searchMenuItem.isActionViewExpanded());
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) change.searchMenuItem.getActionView();
        search.setQuery("Salary", false);
        idle();
        // The other stored card's name must be hidden while the query "Salary" matches only Salary
        // card.
        String other = PreferenceStore.getCardInfos(activity).get(1).getCardName();
        assertTrue(BankFixture.shown(activity).contains("Salary card") && !BankFixture.shown(activity).contains(other));
        // Clearing the query brings both rows back. Row 1, now card 101, is then deleted, which
        // leaves only 102.
        search.setQuery("", false);
        tapRow(change.binding.cardRecycler, 1);
        BankFixture.tap(popupButton(com.evdaza.preLogin.R.id.btn_delete_cart));
        // Deletion asks for confirmation in an AlertDialog; its positive button confirms.
        BankFixture.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, PreferenceStore.getCardInfos(activity).size());
        assertEquals(102, PreferenceStore.getCardInfos(activity).get(0).getCardId());
    }

    @Test
    public void aContactRowsPopupEditsAndDeletesTheContact() throws Exception {
        tapInDrawer(com.evdaza.preLogin.R.id.layout_manage_contact);
        addContact(activity, "Maryam", "6037997654324321");
        addContact(activity, "Sara", "6037997654324321");
        ContactManagerFragment manager = (ContactManagerFragment) top(ContactManagerFragment.class);
        // Row 1 is the second contact added, since row 0 is the first.
        tapRow(manager.binding.recycler, 1);
        BankFixture.tap(popupButton(com.evdaza.preLogin.R.id.btn_edit_contact));
        ContactEditFragment form = (ContactEditFragment) top(ContactEditFragment.class);
        form.binding.edtCartName.setText("Sara Karimi");
        readsTopDown(activity, form.getView(), form.binding.edtCartName, form.binding.edtCartNumber, form.binding.ibuttonSubmitEditContact);
        BankFixture.tap(BankFixture.scrolledTo(form.binding.ibuttonSubmitEditContact));
        manager = (ContactManagerFragment) top(ContactManagerFragment.class);
        assertTrue(BankFixture.shown(activity).toString(), BankFixture.shown(activity).contains("Sara Karimi"));
        tapRow(manager.binding.recycler, 0); // Maryam
        BankFixture.tap(popupButton(com.evdaza.preLogin.R.id.btn_delete_contact));
        // The manager is left and reopened from the drawer before its texts are checked.
        activity.onBackPressed();
        idle();
        tapInDrawer(com.evdaza.preLogin.R.id.layout_manage_contact);
        java.util.List<String> shown = BankFixture.shown(activity);
        assertTrue(shown.toString(), shown.contains("Sara Karimi") && !shown.contains("Maryam"));
    }

    @Test
    public void theDrawersRowsOpenTheirPages() throws Exception {
        tapInDrawer(com.evdaza.preLogin.R.id.layout_history_transaction);
        top(TransactionListFragment.class);
        assertTrue(BankFixture.shown(activity).contains(activity.getString(com.evdaza.preLogin.R.string.transaction_history)));
        activity.onBackPressed();
        idle();
        tapInDrawer(com.evdaza.preLogin.R.id.layout_change_password);
        top(ChangePasswordFragment.class);
        assertTrue(BankFixture.shown(activity).contains(activity.getString(com.evdaza.preLogin.R.string.change_password)));
    }

    @Test
    public void theMenuOrderArrangedIsKeptOnConfirm() throws Exception {
        // Titles of the first two stored menu entries before arranging. After confirming, the
        // second must be shown above the first.
        String first = PreferenceStore.getMenuInfos(activity).get(0).getTitle(), second = PreferenceStore.getMenuInfos(activity).get(1).getTitle();
        tapInDrawer(com.evdaza.preLogin.R.id.layout_order);
        MenuArrangeFragment arrange = (MenuArrangeFragment) top(MenuArrangeFragment.class);
        // the move ItemTouchHelper reports as the first row is dragged below the second
        ((app.adapter.ArrangeAdapter) arrange.binding.recyclerView.getAdapter()).onItemMove(0, 1);
        // Tapping the toolbar's title confirms the new order and leaves the page.
        BankFixture.tap(arrange.binding.toolbar.titleText);
        await(() -> !shown(MenuArrangeFragment.class) && BankFixture.shown(activity).contains(first)); // the home menu again
        java.util.List<String> shown = BankFixture.shown(activity);
        assertTrue(shown.toString(), shown.indexOf(second) < shown.indexOf(first));
    }

    /** Taps the row showing the text as a finger does, once the page shows it (the home menu, once the stand-in answers). */
    private void tapText(String text) throws InterruptedException {
        // The home menu's rows come from the server, so the text is awaited before the tap.
        await(() -> BankFixture.shown(activity).contains(text));
        BankFixture.tapText(activity, text);
    }

    /** Opens the home page's drawer by its menu button and taps one of its rows, as a finger does. */
    private void tapInDrawer(int row) {
        BankFixture.tap(activity.findViewById(com.evdaza.preLogin.R.id.ibutton_menu));
        androidx.drawerlayout.widget.DrawerLayout drawer = activity.findViewById(com.evdaza.preLogin.R.id.content_layout);
        // At most 60 steps of 16 ms, about one second of looper time. Each step is followed by
        // computeScroll to move the drawer's slide forward.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(android.view.Gravity.RIGHT); frame++) {
            // the drawer slides open as a phone draws its frames (Robolectric draws none)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
        // The row is tapped only once the drawer reports open, or after 60 steps if it never does.
        BankFixture.tap(activity.findViewById(row));
    }

    /** Adds a contact from the shown contact manager through its add button and the contact form, back to the manager. */
    static void addContact(MainMenuActivity activity, String name, String number) {
        // Clicks directly and idles, unlike BankFixture.tap. The form is then found by its
        // class-name tag.
        activity.findViewById(com.evdaza.preLogin.R.id.fab_add_contact).performClick();
        idle();
        ContactEditFragment form = (ContactEditFragment) activity.getSupportFragmentManager().findFragmentByTag(ContactEditFragment.class.getName());
        form.binding.edtCartName.setText(name);
        form.binding.edtCartNumber.setText(number);
        // After submit and idle, the app is back on the manager, so calls can be chained.
        form.binding.ibuttonSubmitEditContact.performClick();
        idle();
    }

    /** The page reads top down as a phone shows it, scrolled through: the toolbar's title, then these fields and the button after them, in this order. */
    static void readsTopDown(MainMenuActivity activity, View page, TextView... fields) {
        // The texts in the order they appear as the page's ScrollView is scrolled through.
        java.util.List<String> shown = BankFixture.shownScrolling(activity, scrollOf(page));
        // The toolbar title is the starting point. Each field must come after the previous match;
        // other texts may sit between them.
        int at = shown.indexOf(((TextView) page.findViewById(com.evdaza.preLogin.R.id.txt_title)).getText().toString());
        assertTrue("no toolbar title in " + shown, at >= 0);
        for (TextView field : fields) {
            // The search starts just past the last match, and next is relative to that sublist,
            // hence at += next + 1. For example, with shown [title, a, x, b], field a gives next 0
            // and at 1, then b gives next 1 and at 3.
            int next = shown.subList(at + 1, shown.size()).indexOf(field.getText().toString());
            assertTrue(field.getText() + " does not follow " + shown.get(at) + " in " + shown, next >= 0);
            at += next + 1;
        }
    }

    private static View scrollOf(View view) {
        // Depth first, stopping at the first ScrollView found. A page without one yields null, and
        // a ScrollView's own children are never searched.
        for (int i = 0; !(view instanceof android.widget.ScrollView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = scrollOf(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof android.widget.ScrollView ? view : null;
    }

    /** Taps the receipt's share button and the sheet's text item, as a finger does, and returns the text the chooser offers. */
    static String sharedReceipt(MainMenuActivity activity, View receipt) {
        BankFixture.tap(BankFixture.scrolledTo(receipt.findViewById(com.evdaza.preLogin.R.id.share_consequence_rel)));
        BankFixture.tap(ShadowDialog.getLatestDialog().findViewById(com.evdaza.preLogin.R.id.share_text_lin));
        // The text item starts a chooser; the receipt text is in its wrapped intent, not in the
        // chooser itself.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The texts of a list's rows, laid out at a phone's size. */
    private static String rows(androidx.recyclerview.widget.RecyclerView list) {
        // Measured and laid out exactly at 1080×1920, so the RecyclerView binds the rows that fit.
        // Without a layout it has no row views for texts to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return texts(list);
    }

    /** Taps a list's row where a phone shows it, as a finger does. */
    private void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Its result is ignored. The call is made before findViewByPosition looks up the row.
        BankFixture.shown(activity);
        BankFixture.tap(list.getLayoutManager().findViewByPosition(position));
    }

    private static View popupButton(int id) {
        // The latest popup window is the one the row tap opened. The button is looked up inside
        // its content view.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }
}
