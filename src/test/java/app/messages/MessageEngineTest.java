/*
 * Runs the message engine end to end against BankFixture's local bank server. Each test starts the
 * server and logs in, then sends requests through MobileBankingService. It waits on the main
 * looper until a reply shows up in the screen's refresh counter, in a started activity or in a
 * dialog. The results are then read back from SessionManager or FlowRegistry. One test instead
 * feeds a sealed late reply straight into MessageFlowManager, and another round-trips an ACH log
 * line through RequestLogCodec.
 */
package app.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.AchRequestLog;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.activities.AccountDetailActivity;
import com.teldetra.mb.android.ui.activities.MessageDetailActivity;
import com.teldetra.mb.android.util.TransactionLogManager;
import com.teldetra.mobile.client.AccountStatementResponse;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.BillPaymentRequest;
import com.teldetra.mobile.client.StatementDetailRequest;
import com.teldetra.mobile.client.TransactionRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.database.SessionManager;
import app.session.MessageFlowManager;
import bankserver.BankFixture;
import crypto.CipherUtils;

/**
 * The send/receive engine against the bank stand-in: a request built by RequestDispatcher goes out
 * through MessageFlowManager and EncryptedMessageHandler, and the reply comes back through
 * processResponse and ResponseHandler to the screen that listens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = BankFixture.PhoneWithoutSu.class)
public class MessageEngineTest {
	static {
		// This must run before Retrofit is first used in this class's sandbox, so that replies are
		// handed to the main looper, where waitFor runs them.
		BankFixture.callbacksOnMainLooper();
	}

	/** The account list screen as the engine sees it: an activity that hears of refreshed accounts. */
	public static class AccountListScreen extends Activity implements ResponseHandler.HomeRefreshListener {
		/**
		 * The tests wait on this count to learn that an account list reply has been processed, and
		 * count how many have been.
		 */
		int refreshed;

		@Override
		public void onHomeRefresh() {
			refreshed++;
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;
	private AccountListScreen screen;

	@Before
	public void setUp() throws Exception {
		bank = BankFixture.start(context);
		bank.login();
		// The screen is built after login, so any activity it later sees started comes from the
		// request under test.
		screen = Robolectric.buildActivity(AccountListScreen.class).setup().get();
	}

	@After
	public void tearDown() {
		bank.stop();
		// Drops the database helper so that the next test's start opens a fresh one.
		OpenHelperManager.setHelper(null);
	}

	@Test
	public void accountListRequestReachesTheBankAndItsReplyTheScreen() throws Exception {
		// the bank's books change after login: the refreshed list must come from them
		bank.server().addUser(BankFixture.USER, BankFixture.FIRST_NAME, BankFixture.LAST_NAME, BankFixture.PASSWORD, BankFixture.ACCOUNT, 4321000L, BankFixture.ACCOUNT2, 12L);
		// The reply must carry these new balances rather than the ones the login fetched: the
		// first account 4321000, the second 12.
		MobileBankingService.getInstance(screen).requestActiveAccount(screen);
		BankFixture.waitFor(() -> screen.refreshed == 1);

		List<AuthenticationRequest> accounts = SessionManager.getInstance().getAccounts();
		assertEquals(2, accounts.size());
		// Per these assertions, getChannel carries an account number and getRequestTime its
		// balance.
		assertEquals(BankFixture.ACCOUNT, accounts.get(0).getChannel());
		assertEquals(Long.valueOf(4321000L), accounts.get(0).getRequestTime());
		assertEquals(Long.valueOf(12L), accounts.get(1).getRequestTime());
	}

	@Test
	public void statementShowsWhatABillPaymentTookFromTheAccount() throws Exception {
		AuthenticationRequest account = SessionManager.getInstance().getAccounts().get(0);
		BillPaymentRequest bill = new BillPaymentRequest();
		bill.setAmount(25000L);
		bill.setBillId("1234567890123");
		bill.setCompanyCode("25000");
		bill.setAuthentication(account);
		MobileBankingService.getInstance(screen).requestBillPayment(screen, bill, BankFixture.PASSWORD);
		// The engine opens MessageDetailActivity once the payment reply arrives, so waiting for it
		// orders the payment before the statement request.
		assertEquals(MessageDetailActivity.class.getName(), nextScreen());

		StatementDetailRequest request = new StatementDetailRequest();
		request.setAccount(account);
		request.setOffset(10L);
		MobileBankingService.getInstance(screen).requestStatementDetail(screen, request);
		assertEquals(AccountDetailActivity.class.getName(), nextScreen());

		// The statement reply is read from the FlowRegistry's login flow, where the engine leaves
		// the last response message.
		List<TransactionRecord> lines = ((AccountStatementResponse) FlowRegistry.getInstance().getLoginFlow()
				.getResponseMessage()).getStatements();
		assertEquals(1, lines.size());
		assertEquals(25000L, lines.get(0).getAmount());
		// Balance after the bill: 5000000 - 25000 = 4975000.
		assertEquals(BankFixture.BALANCE - 25000L, lines.get(0).getBalance());
	}

	@Test
	public void aReplyToAnEarlierRequestIsDropped() throws Exception {
		MobileBankingService.getInstance(screen).requestActiveAccount(screen);
		BankFixture.waitFor(() -> screen.refreshed == 1);
		// The log's latest entry is taken before the second request, so it holds the first
		// request's sequence id.
		TransactionLog first = TransactionLogManager.getInstance(context).findLatest();
		MobileBankingService.getInstance(screen).requestActiveAccount(screen);
		BankFixture.waitFor(() -> screen.refreshed == 2);

		// a late answer to the first request, sealed as the bank seals it, with another balance
		String late = "0," + first.getMessageSequenceId() + ",token,,2.6.4," + BankFixture.USER + ","
				+ BankFixture.ACCOUNT + ",1,0,,";
		// The reply is sealed with the session's server URL as CipherUtils's key argument, the
		// value the engine opens replies with. It is handed to MessageFlowManager as an incoming
		// token. Its sequence id is the first request's, not the latest.
		MessageFlowManager.getInstance(screen).setSessionToken(
				CipherUtils.encrypt(context, AppSession.getInstance().getServerUrl(), late, true));
		BankFixture.idle();

		assertEquals(2, screen.refreshed);
		// Dropping the late reply leaves the refresh count at 2 and keeps the balance from the
		// second reply.
		assertEquals(Long.valueOf(BankFixture.BALANCE), SessionManager.getInstance().getAccounts().get(0).getRequestTime());
	}

	@Test
	public void aBadMacAnswerShowsTheSessionExpiredDialog() throws Exception {
		// the bank no longer knows the device's key: it answers -135
		AppSession.getInstance().setServerUrl("another device");
		// Clears any earlier dialog so that the wait below can only match one shown by this
		// request.
		ShadowAlertDialog.reset();
		MobileBankingService.getInstance(screen).requestActiveAccount(screen);
		// The expected title passes through TextFormatter, as the shown dialog's title does.
		String title = TextFormatter.format(context.getString(R.string.session_expired_title));
		BankFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));

		// The failed reply never reaches the screen as a refresh.
		assertEquals(0, screen.refreshed);
	}

	@Test
	public void aLoggedAchTransferReadsBackItsDescriptionWithACommaAndTheFieldsAfterIt() throws Exception {
		AchRequestLog ach = new AchRequestLog(true);
		ach.sourceAccountNumber = BankFixture.ACCOUNT;
		ach.receiverIBan = "IR820540102680020817909002";
		ach.receiverBankNo = "054";
		ach.receiverName = "Sara Ahmadi";
		ach.receiverNationalCode = "0012345678";
		ach.paymentID = "77";
		ach.description = "rent, March";
		ach.amount = 250000L;
		RequestLogCodec codec = new RequestLogCodec();

		// The round trip must keep the comma inside the description and the amount after it.
		AchRequestLog read = (AchRequestLog) codec.parse(codec.serialize(ach));
		assertEquals("rent, March", read.description);
		assertEquals(250000L, read.amount);
		// a line stored before commas were written inside values reads as it did
		read = (AchRequestLog) codec.parse("1$ACH$0101,IR82,054,Doe^ Jr,0012,77,rent March,900");
		assertEquals("rent March", read.description);
		assertEquals(900L, read.amount);
	}

	/** The class of the next screen that the listening screen starts, once the engine starts one. */
	private String nextScreen() {
		// A one-slot array lets the lambda hand the popped intent out.
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each call yields a screen that
		// has not been seen before.
		BankFixture.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return started[0].getComponent().getClassName();
	}
}
