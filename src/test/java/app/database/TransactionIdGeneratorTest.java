/*
 * Checks the id that TransactionIdGenerator creates and TransactionIdInjector writes into a
 * message: one random digit followed by the last five digits of the transaction_log sequence.
 */
package app.database;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.TransactionIdGenerator;
import app.session.TransactionIdInjector;

@RunWith(RobolectricTestRunner.class)
public class TransactionIdGeneratorTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** The helper is kept for the process; each test has its own files, so it starts without one. */
	@After
	public void forgetHelper() {
		OpenHelperManager.setHelper(null);
	}

	@Test
	public void requestIdInFieldTwoIsOneRandomDigitAndTheLastFiveOfTheLogSequence() {
		MbDatabaseHelper helper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
		// With the bundled database's sequence at 0, the id is any digit followed by 00000.
		assertTrue(TransactionIdGenerator.getInstance(context).generateTransactionId().matches("\\d00000"));

		// Inserting id 1234567 raises the sequence to that value. The injector then replaces the
		// second comma-separated field, 000000, with a digit and 34567, and leaves the other
		// fields as they were.
		helper.getWritableDatabase().execSQL("INSERT INTO transaction_log (id, service_code) VALUES (1234567, '44')");
		assertTrue(new TransactionIdInjector(context).rewrite("44,000000,ali").matches("44,\\d34567,ali"));
	}
}
