package app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.teldetra.mb.android.ui.util.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.database.SessionManager;
import bankserver.BankFixture;

/** The send/receive engine against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.teldetra.mb.android.ui.util"}, shadows = BankFixture.PhoneWithoutSu.class)
public class MessageEngineTest {
	static {
		BankFixture.callbacksOnMainLooper();
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private BankFixture bank;

	@Before
	public void setUp() throws Exception {
		bank = BankFixture.start(context);
	}

	@After
	public void tearDown() {
		bank.stop();
		OpenHelperManager.setHelper(null);
	}

	@Test
	public void loginThroughTheEngineLeavesASession() throws Exception {
		bank.login();
		assertNotNull(SessionManager.getInstance().getUserName());
		assertEquals(2, SessionManager.getInstance().getAccounts().size());
	}
}
