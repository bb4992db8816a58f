/*
 * Drives the app's start path under Robolectric against a local RestServer: the splash screen,
 * sign-up, the activation code, the home menu and first card registration. All the steps work the
 * same way: they fill bound views, tap, and then call waitFor, which runs the main looper until
 * preferences or fragments show the app's reaction. The REST server is shared by the whole class,
 * and the public helpers let the other screen tests start from an activated home menu or a
 * registered card.
 */
package com.evdaza.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import app.balance.ActivationCodeFragment;
import app.balance.CardRegisterFragment;
import app.balance.HomeFragment;
import app.balance.SignupFragment;

import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.bank.view.ui.activity.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankFixture;
import standin.rest.CardStore;
import standin.rest.RestServer;

/** The new app's start path, from the launcher to the home menu and the first card, against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "retrofit2")
public class StartPathTest {
    private static final String PHONE = "09121234567";
    /**
     * Started once for the class and shared by every test; its store supplies the activation
     * codes, menu and cards.
     */
    private static RestServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // as on a device, so Retrofit hands its replies to the main thread; it decides once per sandbox (shared
        // with the other REST screen tests), and the name is put back so other tests' Retrofit and OkHttp stay
        String vm = System.getProperty("java.vm.name");
        // Building a Retrofit.Builder while the VM name reads Dalvik makes Retrofit pick its
        // Android platform, whose callbacks run on the main looper that waitFor idles.
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        // The base URL goes into the rest.base.url system property before any test builds an
        // activity.
        server = new RestServer(0).start();
        System.setProperty("rest.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; the REST replies arrive from OkHttp's threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15 seconds of wall-clock time, because the replies come from real OkHttp
        // threads rather than Robolectric's virtual clock.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before the first idle, so one that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the main looper 20 ms of virtual time to run posted callbacks,
            // then sleeps 20 ms of real time so network threads can post more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Walks the view tree depth first and appends the labels of visible views in layout order, so
     * that the tests can check which texts are on screen and in what order.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            // An empty field contributes its hint instead. An empty EditText with hint "Phone"
            // adds "Phone", while a filled one adds its text.
            CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        // A TextInputLayout also adds its own hint, so a field inside one can be listed twice.
        if (view instanceof TextInputLayout && view.isShown() && ((TextInputLayout) view).getHint() != null)
            out.add(((TextInputLayout) view).getHint().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** The MainMenuActivity intent the splash activity started, if any. */
    private static Intent startedMainMenu(SplashActivity splash) {
        // Each getNextStartedActivity call removes the intent from the shadow's queue, so intents
        // for other activities are dropped and a later call cannot see the ones already read.
        for (Intent i = shadowOf(splash).getNextStartedActivity(); i != null; i = shadowOf(splash).getNextStartedActivity())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainMenuActivity.class.getName())) return i;
        return null;
    }

    /** From the splash screen: signs up with the phone number and opens the activation code screen. */
    private static ActivationCodeFragment signUp(SplashActivity splash) throws InterruptedException {
        // The splash screen first stores its USSD infos; the extra 2 seconds of virtual time let
        // its delay pass so that the sign-up fragment is added.
        waitFor(() -> PreferenceStore.getUssdInfos(splash) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The fragments are added under their class names as tags, which is how each lookup here
        // finds them.
        SignupFragment signup = (SignupFragment) splash.getSupportFragmentManager().findFragmentByTag(SignupFragment.class.getName());
        signup.binding.phoneEdit.setText(PHONE);
        signup.binding.submitButton.performClick();
        // Submitting the phone number sends a request, so the activation fragment appears only
        // after the reply; its binding is then awaited separately because it is set when the view
        // is created.
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag(ActivationCodeFragment.class.getName()) != null);
        ActivationCodeFragment code = (ActivationCodeFragment) splash.getSupportFragmentManager().findFragmentByTag(ActivationCodeFragment.class.getName());
        waitFor(() -> code.binding != null);
        return code;
    }

    /**
     * A fresh install signed up and activated through the start path (splash, sign-up, activation code): the home
     * menu the app opens, where the screen tests start.
     */
    public static MainMenuActivity activated(RestServer server) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivationCodeFragment code = signUp(splash);
        // The code the server issued for PHONE is typed in, as a user who received it would.
        code.binding.codeInput.setText(server.store().activationCode(PHONE));
        // the page reads the code, then its button (the binding's resendButton is btn_submit)
        List<String> page = BankFixture.shown(splash);
        // The code must appear in the page's reading order before the button label; indexOf
        // returns -1 when the text is missing, which fails the first half.
        assertTrue(page.toString(), page.indexOf(code.binding.codeInput.getText().toString()) >= 0
                && page.indexOf(code.binding.codeInput.getText().toString()) < page.indexOf(code.binding.resendButton.getText().toString()));
        BankFixture.tap(BankFixture.scrolledTo(code.binding.resendButton));
        // A stored token marks a successful activation, and the splash screen then starts the home
        // menu with an intent that is reused here.
        waitFor(() -> PreferenceStore.getToken(splash) != null);
        Intent next = startedMainMenu(splash);
        assertNotNull(next);
        // The menu is built from the captured intent, since Robolectric does not launch started
        // activities on its own.
        return Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
    }

    /** The registration page that a card's menu item opens while no card is registered. */
    private static CardRegisterFragment registrationPage(MainMenuActivity main) throws InterruptedException {
        waitFor(() -> PreferenceStore.getMenuInfos(main) != null);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // Scans the stored menu for the item named "balance"; if no item has that name, get throws
        // once the index runs past the end.
        int position = 0;
        while (!PreferenceStore.getMenuInfos(main).get(position).getName().equals("balance")) position++;
        // Copied into an effectively final variable so that the lambda below can use it.
        int balance = position;
        androidx.recyclerview.widget.RecyclerView.LayoutManager menu = home.binding.includedToolbar.recyclerView.getLayoutManager();
        // the page laid out at a phone's size until its menu shows the item
        waitFor(() -> BankFixture.shown(main) != null && menu.findViewByPosition(balance) != null);
        BankFixture.tap(menu.findViewByPosition(balance));
        // Returns null if the tap opened no registration page.
        return (CardRegisterFragment) main.getSupportFragmentManager().findFragmentByTag(CardRegisterFragment.class.getName());
    }

    /** Types the stand-in's card (holder's name, number, expiry) into the registration page and waits until the app stored it. */
    @SuppressWarnings("unchecked")
    public static void register(CardRegisterFragment page, CardStore.Card card) throws InterruptedException {
        // The context is taken before the tap, since requireContext throws once the fragment is
        // detached, and the wait below still needs it.
        Context context = page.requireContext();
        page.binding.textInput.setText(card.firstName + " " + card.lastName);
        page.binding.maskedInput.setText(card.number);
        // The first spinner gets the expiration text from index 3 on, and the second gets "14"
        // followed by its first two characters; "06/11" would select "11" and "1406".
        page.binding.spinnerFirst.setSelection(((ArrayAdapter<String>) page.binding.spinnerFirst.getAdapter()).getPosition(card.expiration.substring(3)));
        page.binding.spinnerSecond.setSelection(((ArrayAdapter<String>) page.binding.spinnerSecond.getAdapter()).getPosition("14" + card.expiration.substring(0, 2)));
        BankFixture.tap(BankFixture.scrolledTo(page.binding.submitButton));
        // The stored list is null until a first card is saved, so that is checked before it is
        // searched by number.
        waitFor(() -> PreferenceStore.getCardInfos(context) != null
                && PreferenceStore.getCardInfos(context).stream().anyMatch(saved -> saved.getCardNumber().equals(card.number)));
    }

    /** A fresh install's first card, registered from the home menu as the app asks for it. */
    public static void registerFirstCard(MainMenuActivity main, CardStore.Card card) throws InterruptedException {
        register(registrationPage(main), card);
        // Runs whatever the app posted after saving, so that callers see a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpWithTheSmsCodeReachesTheHomeMenu() throws Exception {
        FragmentActivity home = activated(server);
        // Waits until a known menu label has been drawn, then checks that every menu name the
        // server defines is shown.
        waitFor(() -> texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("کارت به کارت"));
        List<String> shown = texts(home.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(server.store().menu.keySet()));
    }

    @Test
    public void aCardIsRegisteredWithTheBankBeforeItIsSaved() throws Exception {
        MainMenuActivity main = activated(server);
        registerFirstCard(main, server.cards().card("102"));
        // Exactly one card is saved, carrying the id and expiry the server gave card 102.
        assertEquals(1, PreferenceStore.getCardInfos(main).size());
        CardInfo saved = PreferenceStore.getCardInfos(main).get(0);
        assertEquals(102, saved.getCardId());
        assertEquals("06/11", saved.getExpireYear() + "/" + saved.getExpireMonth());
    }

    @Test
    public void aCardTheBankDoesNotKnowIsRefused() throws Exception {
        MainMenuActivity main = activated(server);
        CardRegisterFragment register = registrationPage(main);
        register.binding.textInput.setText("Other");
        register.binding.maskedInput.setText("6219861111112222");
        register.binding.submitButton.performClick();
        // The refusal arrives as a dialog, and the assertion below shows that no card list was
        // ever written, not even an empty one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).toString().contains("not a card of the bank"));
        assertNull(PreferenceStore.getCardInfos(main));
    }

    @Test
    public void leavingTheSplashDuringItsDelayOpensNoMenu() throws Exception {
        // a user who signed up before: with the token stored the splash opens the home menu after its delay
        activated(server);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        waitFor(() -> PreferenceStore.getUssdInfos(splash) != null);
        // The new splash screen is left and destroyed before its 2-second delay ends, so advancing
        // the clock afterwards must start no menu from it.
        splash.onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(startedMainMenu(splash));
    }

    @Test
    public void theSignupOpensWhenTheAppComesBackAfterLeavingTheSplashDuringItsDelay() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> PreferenceStore.getUssdInfos(controller.get()) != null);
        // The state is saved and the activity stopped, and the delay then passes while it is in
        // the background.
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // On return, the sign-up fragment must be present, either restored or added again.
        controller.restart().start().resume();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(SignupFragment.class.getName()));
    }

    @Test
    public void aMistypedCodeIsRefusedAndReported() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivationCodeFragment code = signUp(splash);
        String sent = server.store().activationCode(PHONE);
        // Any value other than the sent code works; choosing "222222" only when the sent code is
        // "111111" guarantees the two differ.
        code.binding.codeInput.setText(sent.equals("111111") ? "222222" : "111111");
        code.binding.resendButton.performClick(); // the binding's name for btn_submit
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = texts(dialog.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Login failed\nThe activation code is not valid"));
        assertNull(PreferenceStore.getToken(splash));
        assertNull(startedMainMenu(splash));
        // The server still holds the code after the refusal, so a wrong attempt does not consume
        // it.
        assertNotNull(server.store().activationCode(PHONE));
    }
}
