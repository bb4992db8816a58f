/*
 * Builds a transaction id from one random digit followed by the last five characters of the
 * zero-padded SQLite autoincrement counter for the transaction_log table. The counter is read
 * through an ORMLite DAO on each call, using the context from the most recent getInstance call.
 */
package app.session;

import android.content.Context;

import app.common.PadSide;
import app.common.TextUtils;
import app.database.MbDatabaseHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.SqliteSequence;

import java.security.SecureRandom;
import java.util.List;

public class TransactionIdGenerator {

	private static TransactionIdGenerator instance;

	private Context context;

	public static final String TRANSACTION_LOG_TABLE = "transaction_log";
	public static final String NAME_COLUMN = "name";

	private TransactionIdGenerator() {
	}

	private static RuntimeExceptionDao getSequenceDao(final Context context) {
		MbDatabaseHelper databaseHelper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
		return databaseHelper.getRuntimeExceptionDao(SqliteSequence.class);
	}

	public static TransactionIdGenerator getInstance(final Context context) {
		if (instance == null) {
			instance = new TransactionIdGenerator();
		}
		// Replaced on every call, so the generator uses the latest caller's context.
		instance.context = context;
		return instance;
	}

	public String generateTransactionId() {
		String randomNumber = generateRandomDigits(1);
		RuntimeExceptionDao sequenceDao = TransactionIdGenerator.getSequenceDao(this.context);
		List<SqliteSequence> queryForEq = sequenceDao.queryForEq(NAME_COLUMN, TRANSACTION_LOG_TABLE);
		// Throws IndexOutOfBoundsException when the sequence table has no row for transaction_log,
		// which SQLite adds only after the table's first insert.
		SqliteSequence sqliteSequence = queryForEq.get(0);
		Long seq = sqliteSequence.getSeq();
		String seqStr = TextUtils.padWithZeros(String.valueOf(seq), 5, PadSide.LEFT);
		// Keeps only the last five characters; for example, a counter of 123456 yields 23456.
		seqStr = seqStr.substring(seqStr.length() - 5);
		return randomNumber + seqStr;
	}

	private String generateRandomDigits(final int length) {
		SecureRandom secureRandom = new SecureRandom();
		String randomNum = null;
		do {
			// Draws from 0 to 99 and retries until the text has the requested length; for length 1
			// only draws of 0 to 9 pass, about one in ten.
			int extracted = secureRandom.nextInt(100);
			randomNum = String.valueOf(extracted);
		} while (randomNum.length() != length);
		return randomNum;
	}
}
