package bankserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.service.LoginMessageSender;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.activities.ActivationActivity;
import com.teldetra.mb.android.ui.activities.ActivationModeActivity;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.activities.KeyExchangeActivity;
import com.teldetra.mb.android.ui.activities.MainLoginActivity;
import com.teldetra.mb.android.ui.activities.MessageDetailActivity;
import com.teldetra.mb.android.ui.activities.RoutingActivity;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.RootDetector;
import com.teldetra.mb.android.util.TransactionLogManager;
import com.teldetra.mobile.client.BillPaymentRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.database.CardRepository;
import app.database.MbDatabaseHelper;
import app.database.OrmDaoProvider;
import app.messages.FlowRegistry;
import app.session.MessageFlowManager;
import app.session.TransactionIdGenerator;
import app.database.SessionManager;

/**
 * Shared test fixture: the bank stand-in ({@link BankServer}) on 127.0.0.1 with one customer, and the
 * app pointed at it and logged in through its own code.
 * <pre>
 * BankFixture bank = BankFixture.start(context); // server up, certificate trusted, config row 1 + AppSession at it
 * bank.keyExchange();  // KeyExchangeActivity.startVerification → MobileBankingService → MessageFlowManager → reply
 * bank.login();        // key exchange if not done, then LoginMessageSender.login as the login dialogs call it
 * bank.activatedPhone(); // from the launcher: key exchange and activation through the app's screens; the login page
 * bank.logIn(password); // typed on the login page, its button pressed; bank.follow(HomeTabWidget.class): the screen it opens
 * bank.activatedAndLoggedIn(); // both, with the password, and the first password change: the full main menu
 *                            // (then the bank's password, the second password too, is NEW_PASSWORD; (user): another of its users)
 * bank.loggedInAgain(menu); // logged out from the menu and in again: the menu the login opens
 * bank.newIntent(reply); // an intent the app addresses to the screen on top (the menu), handed to it
 * bank.server();       // the BankServer, e.g. to change its books (addUser, addCard)
 * BankFixture.waitFor(() -> ...); // runs the main looper until a condition holds (30 s at most)
 * bank.nextStarted(SomeActivity.class); // the next screen of that class the app started, or null
 * bank.payBill(screen, 25000L); // a bill paid from the first account through the app's service (a statement line)
 * BankFixture.tap(view);  // a finger's tap at the view's centre, its window laid out at 360 x 640 dp (0 px, hidden: fails)
 * BankFixture.shown(screen); // the texts a screen shows on a 360 x 640 dp phone (0 px, hidden, scrolled off: not read)
 * BankFixture.shownScrolling(screen[, list]); BankFixture.shownRows(screen, list); // as its scroll view (or list) is scrolled through, a list row by row
 * bank.stop();         // in @After (with OpenHelperManager.setHelper(null))
 * </pre>
 * start() begins as a fresh process would: the engine's singletons that outlive a test's application
 * (MessageFlowManager and the session through SessionManager.logout, the transaction log, id
 * generator, card and DAO providers, the database helper) are let go, and so is the login method (AppSession's auth type) a PIN or
 * pattern login left.
 * The customer: user {@link #USER} ({@link #FIRST_NAME} {@link #LAST_NAME}), password {@link #PASSWORD}, accounts {@link #ACCOUNT} and
 * {@link #ACCOUNT2} with {@link #BALANCE} and {@link #BALANCE2}, card {@link #CARD} (second PIN
 * {@link #CARD_PIN2}) on the first account. After login() the app is as a logged-in user finds it:
 * SessionManager holds the session key (getUserName) and the accounts, AppSession the user name,
 * password and pass phrase, the key exchange's server key is stored, the card list is in the
 * database (CardRepository), and the queue of started screens is empty. Activation and the first
 * password change are not run: user row 1 stays empty and config row 1 keeps first_login, so the
 * login reply takes ResponseHandler's first-login branch. The key exchange screen is created but not
 * started (its options menu looks up an item that menu/first.xml lacks).
 * <p>
 * The app's replies come through Retrofit, which hands them to the main looper only when it took the
 * VM for Android when it started, so a test class that uses this fixture has its own sandbox and
 * calls {@link #callbacksOnMainLooper()} in a static block, as app/balance/CardScreensTest does:
 * <pre>
 * &#64;Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = BankFixture.PhoneWithoutSu.class)
 * </pre>
 * The phone has no su: the app's root check asks the machine the tests run on ("which su", "su -c
 * id"), which would answer as a rooted phone and log the user out at login; {@link PhoneWithoutSu}
 * answers that probe as a phone without su does, the check itself runs as written.
 * The test run trusts the stand-in's certificate (a device would once it is installed); the app's
 * checks stay as they are.
 */
public class BankFixture {

	public static final String KEY_STORE = "stubs/bankserver/bank-server.p12";
	public static final String USER = "ali";
	public static final String FIRST_NAME = "Ali";
	public static final String LAST_NAME = "Rezaei";
	public static final String PASSWORD = "secret";
	/** The password the first login's change sets in {@link #activatedAndLoggedIn}. */
	public static final String NEW_PASSWORD = "newSecret9";
	public static final String ACCOUNT = "0101";
	public static final String ACCOUNT2 = "0202";
	public static final long BALANCE = 5000000L;
	public static final long BALANCE2 = 700000L;
	public static final String CARD = "6037990000000001";
	public static final String CARD_PIN2 = "4321";

	/** The root check's probe for an su binary, answered as on a phone that has none. */
	@Implements(RootDetector.class)
	public static class PhoneWithoutSu {
		@Implementation
		protected Boolean canExecuteSu(String commandPath) {
			return false;
		}
	}

	private final Context context;
	private final BankServer server;
	private boolean keyExchanged;
	/** The password the bank holds now: the first login's change sets another. */
	private String password = PASSWORD;
	/** The bank's user the app is activated for and logs in as. */
	private String user = USER;
	private ActivityController<? extends Activity> top;

	private BankFixture(Context context, BankServer server) {
		this.context = context;
		this.server = server;
	}

	/** Retrofit takes the VM for Android (answers on the main looper); call once per test class, in a static block. */
	public static void callbacksOnMainLooper() {
		String vm = System.getProperty("java.vm.name");
		System.setProperty("java.vm.name", "Dalvik");
		new retrofit2.Retrofit.Builder();
		System.setProperty("java.vm.name", vm);
	}

	/** Starts the stand-in with the customer, trusts its certificate and points the app's settings at it. */
	public static BankFixture start(Context context) throws Exception {
		// a fresh start: the engine's singletons outlive the test's application and its database
		SessionManager.getInstance().logout();
		for (Class<?> singleton : new Class<?>[] { TransactionLogManager.class, TransactionIdGenerator.class,
				CardRepository.class, OrmDaoProvider.class, FlowRegistry.class, MessageFlowManager.class }) {
			Field instance = singleton.getDeclaredField(singleton == MessageFlowManager.class ? "instance2" : "instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		AppSession.getInstance().setAuthType(null);
		// the easy ATM accounts page left open by an earlier test (a new process starts with none)
		com.teldetra.mb.android.ui.activities.EmbAtmAccountListActivity.refreshPending = false;
		// the file provider's folders, kept from an earlier test's application (its cache folder is another)
		org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
		OpenHelperManager.setHelper(null);
		trustServerCertificate();
		BankServer server = new BankServer(KEY_STORE, "bankserver");
		server.addUser(USER, FIRST_NAME, LAST_NAME, PASSWORD, ACCOUNT, BALANCE, ACCOUNT2, BALANCE2);
		server.addCard(CARD, USER, ACCOUNT, CARD_PIN2);
		RuntimeExceptionDao<ApplicationConfig, Integer> dao = OpenHelperManager.getHelper(context, MbDatabaseHelper.class)
				.getRuntimeExceptionDao(ApplicationConfig.class);
		ApplicationConfig config = dao.queryForId(1);
		config.setIp("127.0.0.1");
		config.setPort(String.valueOf(server.getPort()));
		dao.update(config);
		AppSession.getInstance().setSessionId(config.getIp());
		AppSession.getInstance().setRetryCount(server.getPort());
		return new BankFixture(context, server);
	}

	public BankServer server() {
		return server;
	}

	/**
	 * The key exchange as the key exchange screen runs it: the user name typed in, startVerification
	 * (pass phrase from the device, MobileBankingService.requestKeyExchange), the reply handed back to
	 * the screen as MessageFlowManager hands it (onNewIntent), which checks and stores the server key.
	 */
	public void keyExchange() {
		ActivityController<KeyExchangeActivity> screen = Robolectric.buildActivity(KeyExchangeActivity.class).create().postCreate(null);
		((EditText) screen.get().findViewById(R.id.editTextUsernameInputKeyExchange)).setText(USER);
		screen.get().startVerification();
		Intent[] reply = new Intent[1];
		waitFor(() -> (reply[0] = nextStarted(KeyExchangeActivity.class)) != null);
		screen.newIntent(reply[0]);
		idle();
		keyExchanged = true;
	}

	/** Logs in as the login dialogs do (password, user name, LoginMessageSender) and waits for the session. */
	public void login() throws Exception {
		if (!keyExchanged) {
			keyExchange();
		}
		AppSession.getInstance().setDeviceId(PASSWORD);
		AppSession.getInstance().setPhoneNumber(USER);
		LoginMessageSender.getInstance().login(context, false);
		waitFor(() -> SessionManager.getInstance().getUserName() != null);
		// after login the app asks for the card list when it holds none
		waitFor(() -> CardRepository.getInstance(context).listCardDtos() != null);
		// the screens that key exchange and login started are behind the user now
		nextStarted(Void.class);
	}

	/** A bill of the amount paid from the first account, as the bill screen sends it: a line on its statement. */
	public void payBill(Activity host, long amount) throws Exception {
		BillPaymentRequest bill = new BillPaymentRequest();
		bill.setAmount(amount);
		bill.setBillId("1234567890123");
		bill.setCompanyCode("25000");
		bill.setAuthentication(SessionManager.getInstance().getAccounts().get(0));
		MobileBankingService.getInstance(host).requestBillPayment(host, bill, password);
		waitFor(() -> nextStarted(MessageDetailActivity.class) != null);
	}

	/**
	 * The texts a screen shows on a phone: laid out at 360 x 640 dp, a text is read where it is drawn on that screen,
	 * not where it is 0 px, hidden, or out of its window or of what its scroll view or list shows now (scroll to it).
	 */
	public static List<String> shown(Activity screen) {
		View root = layOut(screen);
		return texts(root, 0, 0, new Rect(0, 0, root.getWidth(), root.getHeight()), root, false, new ArrayList<>());
	}

	/** The texts a dialog shows on a phone, read as {@link #shown(Activity)} reads a screen. */
	public static List<String> shown(android.app.Dialog dialog) {
		View root = layOut(dialog.getWindow().getDecorView());
		return texts(root, 0, 0, new Rect(0, 0, root.getWidth(), root.getHeight()), root, false, new ArrayList<>());
	}

	/** The texts a screen shows as its scroll view is scrolled through (see the next). */
	public static List<String> shownScrolling(Activity screen) {
		return shownScrolling(screen, first(screen.getWindow().getDecorView(), ScrollView.class));
	}

	/** The texts a screen shows as the scroll view or list is scrolled through, half of it at a time (a text seen twice is listed twice). */
	public static List<String> shownScrolling(Activity screen, View scroll) {
		View root = layOut(screen);
		List<String> out = new ArrayList<>();
		while (true) {
			texts(root, 0, 0, new Rect(0, 0, root.getWidth(), root.getHeight()), root, false, out);
			if (scroll.getHeight() == 0 || !scroll.canScrollVertically(1)) {
				return out;
			}
			scroll.scrollBy(0, scroll.getHeight() / 2 + 1);
		}
	}

	/** The texts a list's rows show, row after row: each row scrolled to the list's top (as far as it goes), read as shown reads. */
	public static List<String> shownRows(Activity screen, RecyclerView list) {
		List<String> out = new ArrayList<>();
		for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
			View root = layOut(screen);
			while (list.getLayoutManager().findViewByPosition(row) == null && list.getHeight() > 0 && list.canScrollVertically(1)) {
				list.scrollBy(0, list.getHeight());
			}
			if (list.getLayoutManager().findViewByPosition(row) != null) {
				list.scrollBy(0, list.getLayoutManager().findViewByPosition(row).getTop());
			}
			texts(root, 0, 0, new Rect(0, 0, root.getWidth(), root.getHeight()), list.getLayoutManager().findViewByPosition(row), false, out);
		}
		return out;
	}

	/**
	 * The screen laid out at a phone's size, 360 x 640 dp, after the looper ran (posted changes made, lists bound),
	 * twice; read before the looper runs again (the test's window may be of another size).
	 */
	private static View layOut(Activity screen) {
		return layOut(screen.getWindow().getDecorView());
	}

	private static View layOut(View root) {
		float dp = root.getResources().getDisplayMetrics().density;
		int width = Math.round(360 * dp), height = Math.round(640 * dp);
		for (int pass = 0; pass < 2; pass++) {
			idle();
			root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, width, height);
		}
		return root;
	}

	/**
	 * Texts drawn within the window (the part the parent shows), x and y the parent's origin: of the views in the
	 * given one (inside: this view is in it).
	 */
	private static List<String> texts(View view, int x, int y, Rect window, View in, boolean inside, List<String> out) {
		Rect drawn = new Rect(x + view.getLeft(), y + view.getTop(), x + view.getRight(), y + view.getBottom());
		if (view.getVisibility() != View.VISIBLE || !drawn.intersect(window) || drawn.isEmpty()) {
			return out;
		}
		inside |= view == in;
		if (inside && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), x + view.getLeft() - view.getScrollX(), y + view.getTop() - view.getScrollY(), drawn, in, inside, out);
		}
		return out;
	}

	private static <T extends View> T first(View view, Class<T> type) {
		for (int i = 0; !type.isInstance(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = first(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return type.isInstance(view) ? type.cast(view) : null;
	}

	/**
	 * The phone as install and the app's own activation leave it: the app is signed as an installed app is, may read
	 * the phone's state and the phone has been on for a while (buttons take no listener within 2 s of boot); from the
	 * launcher, the mode page (standard mode), the user name (key exchange), online activation, the mode page again.
	 * Returns the login page the app opens then; {@link #follow} goes on from there.
	 */
	public Activity activatedPhone() throws Exception {
		return activatedPhone(null);
	}

	/** As {@link #activatedPhone()}, with the mode page's item of that word (null: the standard mode). */
	private Activity activatedPhone(String mode) throws Exception {
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
				new Signature[] { new Signature("3082010a0282010100c3") };
		shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		// a fresh process: no SMS receiver left registered by an earlier start
		Field receiver = RoutingActivity.class.getDeclaredField("smsReceiver");
		receiver.setAccessible(true);
		receiver.set(null, null);
		top = Robolectric.buildActivity(RoutingActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
		clickItem(follow(ActivationModeActivity.class), R.id.activation_mode_list, mode);
		Activity exchange = follow(KeyExchangeActivity.class);
		// the page shows the one field it sends, the user name
		if (exchange.findViewById(R.id.txt_username).isShown() || exchange.findViewById(R.id.txt_password).isShown()) {
			throw new AssertionError("the key exchange page shows fields it does not send");
		}
		((EditText) exchange.findViewById(R.id.editTextUsernameInputKeyExchange)).setText(user);
		click(R.id.buttonKeyExchangeSubmitRequest);
		follow(ActivationActivity.class);
		click(R.id.activation_submit_button);
		follow(ActivationActivity.class);
		clickItem(follow(ActivationModeActivity.class), R.id.activation_mode_list, mode);
		keyExchanged = true;
		return follow(MainLoginActivity.class);
	}

	/**
	 * The app's own activation from the launcher ({@link #activatedPhone}), then the login page's password, the card
	 * list the app asks for after login, and the first login's password change to {@link #NEW_PASSWORD} (the bank's
	 * confirmation accepted): returns the full main menu.
	 */
	public HomeTabWidget activatedAndLoggedIn() throws Exception {
		return activatedAndLoggedIn(USER);
	}

	/** As {@link #activatedAndLoggedIn()}, for another of the bank's users (his password {@link #PASSWORD}). */
	public HomeTabWidget activatedAndLoggedIn(String user) throws Exception {
		this.user = user;
		activatedPhone();
		logIn(PASSWORD);
		HomeTabWidget menu = follow(HomeTabWidget.class);
		waitFor(() -> CardRepository.getInstance(context).listCardDtos() != null);
		Activity change = menu.getLocalActivityManager().getCurrentActivity();
		((EditText) change.findViewById(R.id.old_password)).setText(PASSWORD);
		((EditText) change.findViewById(R.id.first_login_password)).setText(NEW_PASSWORD);
		((EditText) change.findViewById(R.id.first_login_password_confirm)).setText(NEW_PASSWORD);
		change.findViewById(R.id.first_login_ok_button).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& context.getString(2131887030).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		password = NEW_PASSWORD;
		return menu;
	}

	/** The customer logs out from the main menu and in again with the password the bank holds: the menu the login opens. */
	public HomeTabWidget loggedInAgain(HomeTabWidget menu) {
		menu.logoutAndExit();
		follow(MainLoginActivity.class);
		logIn(password);
		return follow(HomeTabWidget.class);
	}

	/** Hands an intent the app addresses to the screen on top (e.g. a bank's reply to a tab of the menu) to it. */
	public void newIntent(Intent intent) {
		top.newIntent(intent);
		idle();
	}

	/** The password (and the user name, when the page asks for it) typed on the login page the app shows, its button pressed. */
	public void logIn(String password) {
		EditText name = top.get().findViewById(R.id.txt_username);
		if (name.getVisibility() == View.VISIBLE) {
			name.setText(user);
		}
		((EditText) top.get().findViewById(R.id.txt_password)).setText(password);
		click(R.id.login_button);
	}

	/** Clicks the view of that id on the screen on top. */
	public void click(int id) {
		top.get().findViewById(id).performClick();
		idle();
	}

	/**
	 * Does what Android does with the next screen the app starts (waiting for the bank's reply that starts it): a
	 * single-top intent for the screen on top goes to its onNewIntent, any other opens its screen. Fails unless it
	 * is a screen of the given class.
	 */
	public <T extends Activity> T follow(Class<T> screen) {
		android.app.Application app = (android.app.Application) context.getApplicationContext();
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		if (!screen.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + screen.getName());
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top != null && screen.isInstance(top.get())) {
			top.newIntent(intent);
		} else {
			top = Robolectric.buildActivity(screen, intent).setup();
		}
		return screen.cast(top.get());
	}

	/**
	 * Taps the view as a finger does: its window (a screen's or a dialog's) laid out at 360 x 640 dp, a touch down and up
	 * dispatched to the window at the view's centre. Fails where the phone lays the view out 0 px, hidden or out of the
	 * window (scroll to it); the touch goes to whichever view the window hands it there, as on a phone.
	 */
	public static void tap(View view) {
		View root = layOut(view.getRootView());
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || x >= root.getWidth() || y >= root.getHeight() || x < 0 || y < 0) {
			throw new AssertionError("a phone shows no " + view + " to tap");
		}
		long now = android.os.SystemClock.uptimeMillis();
		android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
		android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
		root.dispatchTouchEvent(down);
		root.dispatchTouchEvent(up);
		idle();
	}

	/** Scrolls the scroll view that holds the view, as a finger does, until the view shows whole on a 360 x 640 dp phone; returns it to tap. */
	public static View scrolledTo(View view) {
		layOut(view.getRootView());
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		return view;
	}

	/** Picks a spinner's row as a finger does: the spinner scrolled to and tapped, then the row of its list that shows the text. */
	public static void pick(android.widget.Spinner spinner, String text) {
		android.widget.PopupWindow shown = null;
		// a tap whose list closed again at once is tapped again, as a finger would (seen once on CI, cause not found)
		for (int tries = 0; tries < 3 && (shown == null || shown.getContentView() == null || !shown.isShowing()); tries++) {
			tap(scrolledTo(spinner));
			shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		}
		if (shown == null || shown.getContentView() == null) {
			throw new AssertionError("a tap opens no list of " + spinner);
		}
		View list = layOut(shown.getContentView().getRootView());
		View row = findText(list, text);
		if (row == null) {
			throw new AssertionError("the list shows no " + text + " " + texts(list, 0, 0, new Rect(0, 0, list.getWidth(), list.getHeight()), list, false, new ArrayList<>()));
		}
		tap(row);
		// the list takes the row once its press has shown
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** Clicks the button of the list row that shows the given text (null: the mode page's standard mode). */
	public static void clickItem(Activity screen, int listId, String label) {
		RecyclerView list = screen.findViewById(listId);
		for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
			list.scrollToPosition(position);
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 1600);
			View row = list.getLayoutManager().findViewByPosition(position);
			View button = label == null ? (position == 1 ? row.findViewById(R.id.item_mode_selection_action_button) : null)
					: findText(row, label);
			if (button != null) {
				button.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no row " + label);
	}

	/** Taps the view that shows the given text where a phone shows the screen (not scrolled), as a finger does. */
	public static void tapText(Activity screen, String text) {
		tapText(screen.getWindow().getDecorView(), text);
	}

	/** Taps the view that shows the given text where a phone shows the dialog, as a finger does. */
	public static void tapText(android.app.Dialog dialog, String text) {
		tapText(dialog.getWindow().getDecorView(), text);
	}

	private static void tapText(View window, String text) {
		View found = findText(layOut(window), text);
		if (found == null) {
			throw new AssertionError("a phone shows no " + text);
		}
		tap(found);
	}

	private static View findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Ends the test as its process would end: the 2-minute timeouts of requests left unanswered run
	 * on Timer threads that outlive the test, and fired in a later one (setting the engine's current
	 * screen to one of this test's, so that test's reply started its next screen in this old app). The app's
	 * requests still on their way to the bank are answered first (OkHttp names its thread after the call's URL
	 * while it runs one): closed under them, they failed later, and their error reached the next test's main
	 * looper, where the engine, reset, had no screen (a NullPointerException in that test's login).
	 */
	public void stop() {
		String call = "OkHttp https://127.0.0.1:" + server.getPort() + "/";
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith(call)));
		server.stop();
		idle();
		SessionManager.getInstance().logout();
		DialogManager.getInstance().dismissProgressDialog();
	}

	/** Types the password into the dialog that asks for it (once it shows) and confirms: the dialog. */
	public static android.app.AlertDialog confirmWith(int passwordField, String password) {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(passwordField) != null);
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(passwordField)).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return dialog;
	}

	/** The next activity started with the given class, or null; other started activities are skipped. */
	public Intent nextStarted(Class<?> activity) {
		Intent intent;
		while ((intent = shadowOf((android.app.Application) context.getApplicationContext()).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
				return intent;
			}
		}
		return null;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds; fails after 30 s. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the bank");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The test run trusts the stand-in's certificate, as a device would once it is installed. */
	private static void trustServerCertificate() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEY_STORE)) {
			keys.load(in, "bankserver".toCharArray());
		}
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("bank", keys.getCertificate("bank"));
		String file = "target/bank-trust.p12";
		try (OutputStream out = new FileOutputStream(file)) {
			trust.store(out, "bankserver".toCharArray());
		}
		System.setProperty("javax.net.ssl.trustStore", file);
		System.setProperty("javax.net.ssl.trustStorePassword", "bankserver");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
	}

	/**
	 * The app's own activation in easy mode for the bank's user of that name (its password {@link #PASSWORD}), as
	 * {@link #activatedPhone} runs it with the mode page's easy item, then the login page's password and the first
	 * password change the app opens on the first login in easy mode, to {@link #NEW_PASSWORD} (the bank's confirmation
	 * accepted): returns the easy main menu the app opens then.
	 */
	public com.teldetra.mb.android.ui.activities.EmbMainActivity activatedAndLoggedInEasy(String user) throws Exception {
		this.user = user;
		activatedPhone(com.teldetra.mb.android.util.DisplayMode.EASY_MODE.getActionText());
		logIn(PASSWORD);
		Activity change = follow(com.teldetra.mb.android.ui.activities.EmbFirstPasswordModificationActivity.class);
		waitFor(() -> CardRepository.getInstance(context).listCardDtos() != null);
		((EditText) change.findViewById(R.id.old_password_input)).setText(PASSWORD);
		((EditText) change.findViewById(R.id.new_pass_input)).setText(NEW_PASSWORD);
		((EditText) change.findViewById(R.id.confirm_pass_input)).setText(NEW_PASSWORD);
		click(R.id.btn_submit);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& context.getString(2131887030).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		password = NEW_PASSWORD;
		return follow(com.teldetra.mb.android.ui.activities.EmbMainActivity.class);
	}
}
