/*
 * Exercises CipherUtils at rest and on the wire. The first test round-trips a value through
 * transform and crypt. The second starts a BankServer from a PKCS12 store and makes the JVM trust
 * its certificate. It then runs the key exchange, stores the server key, and sends a sealed login
 * through EncryptedMessageHandler and MessageSender, checking the accounts returned and that a
 * changed character is refused. AppSession is a shared singleton, so the session values are set
 * before each send.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mobile.client.AccountsPasswordStatusTask;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.LoginRequestBuilder;
import com.teldetra.mobile.client.SelectionIndexRequest;
import com.teldetra.mobile.client.TabletAccountInquiry;
import com.teldetra.mb.android.ui.util.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.common.ExtendedMessage;
import app.common.ResponseWrapper;
import app.common.ServiceMessage;
import app.common.UserAccount;
import app.database.MbDatabaseHelper;
import bankserver.BankServer;
import app.messages.MessageSender;
import app.transactionlog.EncryptedMessageHandler;
import app.messages.RequestType;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilsTest {

	/**
	 * The path is relative to the working directory; bankserver is both the password of this store
	 * and the password of the trust store made from it.
	 */
	private static final String KEY_STORE = "stubs/bankserver/bank-server.p12";
	private final Context context = RuntimeEnvironment.getApplication();

	/** The helper is kept for the process; each test has its own files, so it starts without one. */
	@After
	public void forgetHelper() {
		OpenHelperManager.setHelper(null);
	}

	@Test
	public void atRestCipherRoundTripsAndComparesStoredValues() {
		// Mode 1 encrypts and mode 2 decrypts, as the round trip shows; encrypt on the raw bytes
		// gives the same stored text, so this cipher gives the same output for the same input.
		String stored = CipherUtils.transform("1234", 1);
		assertNotEquals("1234", stored);
		assertEquals("1234", CipherUtils.crypt(stored, 2));
		assertEquals(stored, CipherUtils.encrypt("1234".getBytes()));
		// Decrypting under another pass phrase must not yield the plain value.
		assertNotEquals("1234", CipherUtils.transform(stored, 2, null, null, "another pass phrase"));
	}

	@Test
	public void keyExchangeAndSealedRequestsReachTheBankThroughMessageSender() throws Exception {
		trustServerCertificate();
		BankServer server = new BankServer(KEY_STORE, "bankserver");
		server.addUser("ali", "Ali", "Rezaei", "secret", "0101", 5000, "0202", 700);
		String passPhrase = "device pass phrase";
		try {
			// The client key is the pass phrase encrypted with the context; the reply is decrypted
			// with the same phrase into status, request id and server key.
			String reply = CipherUtils.decrypt(context,
					post(server, "keyExchange", "25,123456,ali," + CipherUtils.encrypt(context, passPhrase)), passPhrase);
			String[] fields = reply.split(",");
			assertEquals("0", fields[0]);
			assertEquals("123456", fields[1]);
			CipherUtils.storeKey(context, passPhrase, fields[2]);
			try {
				// Changing only the last character breaks the key's checksum, so storeKey must
				// throw ChecksumException.
				CipherUtils.storeKey(context, passPhrase, fields[2].substring(0, fields[2].length() - 1) + "x");
				fail("a wrong checksum is refused");
			} catch (ChecksumException expected) {
			}

			// Set before the handler is built, with the same pass phrase the server key was stored
			// under.
			AppSession.getInstance().setServerUrl(passPhrase);
			EncryptedMessageHandler sealer = new EncryptedMessageHandler(context);
			sealer.setEncrypting(true);
			// The sealed login goes out with a leading 1.
			String login = "1" + sealer.send(loginLine("ali", "secret"), null);
			// The same handler unseals the reply before the parser reads the accounts from it.
			ExtendedMessage loggedIn = (ExtendedMessage) new AccountsPasswordStatusTask()
					.parse(sealer.receive(post(server, "activeAccount", login), null));
			List<AuthenticationRequest> accounts = ((SelectionIndexRequest) loggedIn.getBody()).getAccounts();
			assertEquals("0", ((SelectionIndexRequest) loggedIn.getBody()).getStatus().getCode());
			assertEquals(2, accounts.size());
			assertEquals("0202", accounts.get(1).getChannel());
			assertEquals(Long.valueOf(700), accounts.get(1).getRequestTime());

			// Flips the last character between 0 and 1 so the sealed text no longer verifies; the
			// server answers with the bare code -135, not a sealed reply.
			String tampered = login.substring(0, login.length() - 1) + (login.endsWith("0") ? "1" : "0");
			assertEquals("-135", post(server, "activeAccount", tampered));
		} finally {
			// Runs even when an assertion fails, so the server's port is released.
			server.stop();
		}
	}

	/** The login line as the app's login builder writes it. */
	private static String loginLine(String user, String password) {
		// Built like the test's other lines, but with platform version 15, and with only the
		// source account set on the session.
		TabletAccountInquiry inquiry = new TabletAccountInquiry();
		inquiry.setAccountNo(user);
		inquiry.setEnabled(true);
		Map<String, String> header = new HashMap<>();
		header.put("version", "2.6.4");
		header.put("platform_version", "15");
		ServiceMessage session = new ServiceMessage();
		session.setSourceAccount(new UserAccount(user, password));
		ResponseWrapper<TabletAccountInquiry> wrapper = new ResponseWrapper<>();
		wrapper.setMessageRequestHeader(header);
		wrapper.setStatus(session);
		wrapper.setBody(inquiry);
		return new LoginRequestBuilder().execute(wrapper);
	}

	/** Sends a line the way the app does (MessageSender's HTTPS post) and waits for the body. */
	private String post(BankServer server, String service, String text) throws Exception {
		// MessageSender is pointed at the local server through these two session values: the host
		// in the session id and the port in the retry count.
		AppSession.getInstance().setSessionId("127.0.0.1");
		AppSession.getInstance().setRetryCount(server.getPort());
		// Every callback adds exactly one string, a body or an error text, so the poll returns
		// whichever arrives first.
		BlockingQueue<String> replies = new LinkedBlockingQueue<>();
		new MessageSender(new MessageSender.SendCallback() {
			public void setSessionToken(String body) {
				replies.add(body);
			}

			public void onSuccessWithId(String body, Integer requestId, RequestType type) {
				replies.add(body);
			}

			public void onError(Throwable e) {
				replies.add("error " + e);
			}

			public void onErrorWithId(Throwable e, Integer requestId, RequestType type) {
				replies.add("error " + e);
			}
		}).sendSms(context, service, text);
		// Gives null if nothing arrives within 60 seconds.
		return replies.poll(60, TimeUnit.SECONDS);
	}

	/** The test run trusts the stand-in's certificate, as a device would once it is installed. */
	private static void trustServerCertificate() throws Exception {
		// Copies only the bank certificate into a fresh trust store written under target. It then
		// points the JVM's default trust store properties at that file, so HTTPS connections that
		// read those properties accept the server.
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEY_STORE)) {
			keys.load(in, "bankserver".toCharArray());
		}
		KeyStore trust = KeyStore.getInstance("PKCS12");
		// load(null, null) makes an empty store to add the entry to.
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
}
