/*
 * Robolectric tests that drive the Pichack cheque inquiries through the logged-in home tab widget
 * against an in-process bank fixture. Each test seeds the fixture's cheque store, walks cheque
 * tab, Pichack menu and inquiry screen through inquire, then reads the dialog the bank's answer
 * opens through chequeShown. logIn must run before each test to start the fixture and log in, and
 * stop shuts the fixture down and clears ORMLite's static helper so the next test does not reuse
 * it.
 */
package com.teldetra.mb.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import bankserver.BankFixture;

/** The Pichack cheque inquiries, run from the cheque tab's Pichack menu against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = {BankFixture.PhoneWithoutSu.class,
		ShadowLocalActivityManager.class, StartJobTest.PlatformTabHost.class, StartJobTest.PlatformTabSpec.class})
public class PichackInquiryTest {
	static {
		// Runs at class load, so it is in place before the first @Before starts the fixture.
		BankFixture.callbacksOnMainLooper();
	}

	private static final String RECEIVER_CODE = "0012345687";
	// Seeded into the fixture's cheque store, typed into the inquiry form, and expected back in
	// the answer dialog.
	private static final String SAYAD_ID = "1000000000000001";
	private static final String HOLDER_CODE = "0012345679";
	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	private HomeTabWidget home;

	@Before
	public void logIn() throws Exception {
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		bank = BankFixture.start(context);
		// All navigation goes through this tab widget's local activity manager.
		home = bank.activatedAndLoggedIn();
	}

	@After
	public void stop() {
		bank.stop();
		// Clears the static helper so the next test's fixture opens its own.
		OpenHelperManager.setHelper(null);
	}

	/** The screen the tab menu shows, once it is of the given class (started as the platform's tab host does). */
	private <T extends Activity> T screen(Class<T> type) {
		// Polls until the tab's current activity has the type; the cast after it cannot fail
		// because the wait returns only once the check passed.
		BankFixture.waitFor(() -> type.isInstance(home.getLocalActivityManager().getCurrentActivity()));
		return type.cast(home.getLocalActivityManager().getCurrentActivity());
	}

	/** An inquiry screen, from its button on the cheque tab's Pichack menu, with the Sayad id typed and sent. */
	private void inquire(int menuButton, Class<? extends Activity> type, String title, String sayadId) {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("cheque");
		// Each click starts the next screen in the same tab, so screen() waits for it before the
		// next lookup; without the wait, findViewById would run on the previous activity.
		screen(ChequeActivity.class).findViewById(R.id.tab_button_cheque).performClick();
		screen(PichackChequeMenuActivity.class).findViewById(menuButton).performClick();
		Activity inquiry = screen(type);
		// Tapped before the text is set, as a finger would focus it.
		BankFixture.tap(inquiry.findViewById(R.id.txt_idCode));
		((TextView) inquiry.findViewById(R.id.txt_idCode)).setText(sayadId);
		// the page reads top down: the toolbar, the inquiry's title, the Sayad id, then the buttons, Submit last
		List<String> page = BankFixture.shown(inquiry);
		assertEquals(Arrays.asList(context.getString(R.string.app_name), title, sayadId), page.subList(0, 3));
		assertEquals(Arrays.asList(context.getString(R.string.home_title_back), context.getString(R.string.label_submit)),
				page.subList(page.size() - 2, page.size()));
		// Sent only after the assertions, so the page checked is the page submitted.
		BankFixture.tap(inquiry.findViewById(R.id.btn_submit));
	}

	/** The cheque dialog the bank's answer opens. */
	private static Dialog chequeShown() {
		// Also requires the Sayad id view, so any other dialog without it, such as one shown while
		// the request is pending, does not match.
		BankFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.pichack_sayad_id) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void drawerSeesTheChequeAndItsReceiver() {
		// One leaf under the logged-in user's account; drawCheque then fills it: 900000 Rials, due
		// in ten days (10 × 86,400,000 ms), to RECEIVER_CODE.
		bank.server().cheques.addChequeBook(BankFixture.USER, BankFixture.ACCOUNT, SAYAD_ID, 1);
		bank.server().cheques.drawCheque(SAYAD_ID, 900000L, new Date(System.currentTimeMillis() + 10 * 86400000L),
				RECEIVER_CODE, "Sara Karimi");
		inquire(R.id.btn_inquiry_as_issuer, PichackChequeInquiryByIssuerActivity.class, context.getString(R.string.cheque_inquiry_as_issuer), SAYAD_ID);
		Dialog cheque = chequeShown();
		assertEquals(SAYAD_ID, ((TextView) cheque.findViewById(R.id.pichack_sayad_id)).getText().toString());
		// As issuer, the party shown is the receiver passed to drawCheque.
		assertEquals("Sara Karimi", ((TextView) cheque.findViewById(R.id.pichack_party_name)).getText().toString());
		assertEquals(RECEIVER_CODE, ((TextView) cheque.findViewById(R.id.pichack_party_id_code)).getText().toString());
		// the phone turned: the inquiry is recreated, without the dialog that lost its cheque
		ActivityController<? extends Activity> inquiry = ((ShadowLocalActivityManager) Shadow.extract(home.getLocalActivityManager())).currentController();
		// The controller of the tab's current inquiry screen; recreate runs it through destroy and
		// create as a configuration change does.
		inquiry.recreate();
		BankFixture.idle();
		// No fragment survives the recreate, so the answer dialog is not restored empty.
		assertTrue(((FragmentActivity) inquiry.get()).getSupportFragmentManager().getFragments().isEmpty());
	}

	@Test
	public void holderSeesTheChequeDrawnToHim() {
		// The logged-in user becomes person HOLDER_CODE, while the cheque comes from another
		// user's book on account 0303, so the user inquires as holder, not drawer.
		bank.server().cheques.addPerson(BankFixture.USER, HOLDER_CODE, BankFixture.FIRST_NAME, BankFixture.LAST_NAME);
		bank.server().addUser("sara", "Sara", "Karimi", "pass", "0303", 900000L);
		bank.server().cheques.addChequeBook("sara", "0303", SAYAD_ID, 1);
		bank.server().cheques.drawCheque(SAYAD_ID, 900000L, new Date(System.currentTimeMillis() + 10 * 86400000L),
				HOLDER_CODE, "Ali Rezaei");
		inquire(R.id.btn_inquiry_as_holder, PichackChequeInquiryByHolderActivity.class, context.getString(R.string.cheque_inquiry_as_holder), SAYAD_ID);
		Dialog cheque = chequeShown();
		assertEquals(SAYAD_ID, ((TextView) cheque.findViewById(R.id.pichack_sayad_id)).getText().toString());
		// 900000 is shown with a thousands separator and the currency name.
		assertEquals("900,000 Rials", ((TextView) cheque.findViewById(R.id.pichack_cheque_amount)).getText().toString());
		assertEquals("Ali Rezaei", ((TextView) cheque.findViewById(R.id.pichack_party_name)).getText().toString());
		assertEquals(HOLDER_CODE, ((TextView) cheque.findViewById(R.id.pichack_party_id_code)).getText().toString());
	}
}
