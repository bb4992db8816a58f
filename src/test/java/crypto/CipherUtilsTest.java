package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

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

import app.database.MbDatabaseHelper;
import bankserver.BankServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilsTest {

	private static final String KEY_STORE = "stubs/bankserver/bank-server.p12";
	private final Context context = RuntimeEnvironment.getApplication();

	/** The helper is kept for the process; each test has its own files, so it starts without one. */
	@After
	public void forgetHelper() {
		OpenHelperManager.setHelper(null);
	}

	@Test
	public void atRestCipherRoundTripsAndComparesStoredValues() {
		String stored = CipherUtils.transform("1234", 1);
		assertNotEquals("1234", stored);
		assertEquals("1234", CipherUtils.crypt(stored, 2));
		assertEquals(stored, CipherUtils.encrypt("1234".getBytes()));
		assertNotEquals("1234", CipherUtils.transform(stored, 2, null, null, "another pass phrase"));
	}

	@Test
	public void keyExchangeAndSealedRequestsReachTheBankOverHttps() throws Exception {
		OpenHelperManager.getHelper(context, MbDatabaseHelper.class).prepareDatabase();
		trustServerCertificate();
		BankServer server = new BankServer(KEY_STORE, "bankserver");
		server.addUser("ali", "secret", "0101", 5000, "0202", 700);
		String passPhrase = "device pass phrase";
		try {
			String reply = CipherUtils.decrypt(context,
					post(server, "keyExchange", "123456," + CipherUtils.encrypt(context, passPhrase)), passPhrase);
			String[] fields = reply.split(",");
			assertEquals("0", fields[0]);
			assertEquals("123456", fields[1]);
			CipherUtils.storeKey(context, passPhrase, fields[3]);
			try {
				CipherUtils.storeKey(context, passPhrase, fields[3].substring(0, fields[3].length() - 1) + "x");
				fail("a wrong checksum is refused");
			} catch (ChecksumException expected) {
			}

			String login = "1" + CipherUtils.encrypt(context, passPhrase, "44,654321,ali,secret,a2.6.4,EHN_2,15,ali,1", true);
			String accounts = CipherUtils.decrypt(context, post(server, "activeAccount", login), passPhrase);
			assertTrue(accounts.startsWith("0,654321,"));
			assertTrue(accounts.endsWith(",ali,0,0101,5000,0,,0202,700,0,,"));

			String tampered = login.substring(0, login.length() - 1) + (login.endsWith("0") ? "1" : "0");
			assertEquals("-135", post(server, "activeAccount", tampered));
		} finally {
			server.stop();
		}
	}

	private static String post(BankServer server, String service, String text) throws Exception {
		Request request = new Request.Builder()
				.url("https://127.0.0.1:" + server.getPort() + "/ws/" + service + "?q=" + java.net.URLEncoder.encode(text, "UTF-8"))
				.post(RequestBody.create(null, new byte[0])).build();
		return new OkHttpClient().newCall(request).execute().body().string();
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
}
