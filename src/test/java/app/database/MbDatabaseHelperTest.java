/*
 * Exercises MbDatabaseHelper under Robolectric in three cases: opening the database the app ships
 * with, and upgrading databases built by hand with raw SQL at user_version 6 and 4 to version 7.
 * OpenHelperManager keeps one helper per process. An upgrade test therefore first closes and drops
 * that helper, deletes mb.db and writes the old schema, and only then asks for a helper again and
 * calls prepareDatabase before reading the result. The @After hook clears the kept helper so the
 * next test opens its own files.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.dao.model.SqliteSequence;

import org.junit.After;

import com.teldetra.mb.android.ui.util.AppSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MbDatabaseHelperTest {

	/**
	 * The Robolectric application. Its database directory is where mb.db is created and deleted.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** The helper is kept for the process; each test has its own files, so it starts without one. */
	@After
	public void forgetHelper() {
		OpenHelperManager.setHelper(null);
	}

	@Test
	public void theApplicationOpensTheBundledDatabaseAndLoadsConfigRowOne() {
		MbDatabaseHelper helper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
		assertEquals("127.0.0.1", AppSession.getInstance().getSessionId());
		assertEquals(8443, AppSession.getInstance().getRetryCount());

		// Version 7 is also the version both upgrade tests expect once migration has run.
		assertEquals(7, helper.getReadableDatabase().getVersion());
		RuntimeExceptionDao<ApplicationConfig, Integer> configs = helper.getRuntimeExceptionDao(ApplicationConfig.class);
		assertNotNull(configs.queryForId(1));
		// The transaction_log row of sqlite_sequence is read through the SqliteSequence DAO. It is
		// expected at 0 in the bundled database, which is the sequence the id generator test
		// starts from.
		assertEquals(Long.valueOf(0), helper.getRuntimeExceptionDao(SqliteSequence.class)
				.queryForEq("name", "transaction_log").get(0).getSeq());
	}

	@Test
	public void keepsAnOlderDatabaseAndMigratesIt() {
		// Closing and forgetting the helper before deleting mb.db leaves no open connection on the
		// old file. The next getHelper then meets the hand-built file instead of the bundled one.
		OpenHelperManager.getHelper(context, MbDatabaseHelper.class).close();
		OpenHelperManager.setHelper(null);
		context.deleteDatabase("mb.db");
		// The statements build a version 6 schema with one config row and one log row of id 41.
		// Because the log table uses AUTOINCREMENT, that row leaves the transaction_log sequence
		// at 41.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("mb.db"), null);
		for (String sql : new String[] {
				"CREATE TABLE application_config (id INTEGER PRIMARY KEY AUTOINCREMENT, ip TEXT)",
				"CREATE TABLE Banks (ID INTEGER PRIMARY KEY, NAME TEXT, CODE TEXT)",
				"CREATE TABLE transaction_log (id INTEGER PRIMARY KEY AUTOINCREMENT, sent_log_time TEXT, message_sequence_id TEXT, service_code TEXT, message TEXT, result TEXT, doc_no TEXT, received_log_time TEXT, canceled_log_time TEXT, account TEXT)",
				"CREATE TABLE message_flow (_id INTEGER PRIMARY KEY AUTOINCREMENT, transaction_log INTEGER, inquiry_transaction_log INTEGER, batch_message_flow INTEGER, flow_completed BOOL NOT NULL DEFAULT 0)",
				"CREATE TABLE contact_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, mime_type TEXT, data TEXT, contact_id INTEGER)",
				"CREATE TABLE contact_info_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, mime_type TEXT, data TEXT, binary_data BLOB, contact_info INTEGER)",
				"CREATE VIEW contact_info_view AS select _id, mime_type, data, contact_id from contact_info",
				"CREATE TABLE card (id INTEGER PRIMARY KEY AUTOINCREMENT, card_no TEXT)",
				"INSERT INTO application_config (id, ip) VALUES (1, '10.0.0.1')",
				"INSERT INTO transaction_log (id, message_sequence_id, service_code) VALUES (41, '100041', '44')",
				"PRAGMA user_version = 6" }) {
			old.execSQL(sql);
		}
		old.close();

		MbDatabaseHelper helper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
		// The upgrade must keep the old rows while adding what version 7 has. The log query below
		// selects real_user_name, a column the old table lacked.
		helper.prepareDatabase();

		SQLiteDatabase db = helper.getReadableDatabase();
		assertEquals(7, db.getVersion());
		try (Cursor config = db.rawQuery("SELECT ip FROM application_config WHERE id = 1", null);
				Cursor log = db.rawQuery("SELECT message_sequence_id, real_user_name FROM transaction_log", null);
				Cursor banks = db.rawQuery("SELECT CODE FROM Banks WHERE ID IN (33, 34) ORDER BY ID", null)) {
			config.moveToFirst();
			assertEquals("10.0.0.1", config.getString(0));
			log.moveToFirst();
			assertEquals("100041", log.getString(0));
			// Banks held no rows with ids 33 and 34 before, so a count of 2 shows the upgrade
			// inserted them.
			assertEquals(2, banks.getCount());
		}
		// The sequence stays at 41 rather than restarting, so new log ids continue after the kept
		// row.
		assertEquals(Long.valueOf(41), helper.getRuntimeExceptionDao(SqliteSequence.class)
				.queryForEq("name", "transaction_log").get(0).getSeq());
	}

	// An update from version 4 runs step 5: the account table and the later config columns must exist.
	@Test
	public void migratesAVersionFourDatabaseThroughStepFive() {
		OpenHelperManager.getHelper(context, MbDatabaseHelper.class).close();
		OpenHelperManager.setHelper(null);
		context.deleteDatabase("mb.db");
		// A version 4 schema: application_config already has its version 4 columns but none of
		// mod_update, sec_param or finger_print_activated. There is also no account or
		// message_flow table.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("mb.db"), null);
		for (String sql : new String[] {
				"CREATE TABLE application_config (id INTEGER PRIMARY KEY AUTOINCREMENT, ip TEXT, version_update_date DATE, sms_port TEXT, activation_msg_id INTEGER DEFAULT 0)",
				"CREATE TABLE Banks (ID INTEGER PRIMARY KEY, NAME TEXT, CODE TEXT)",
				"CREATE TABLE transaction_log (id INTEGER PRIMARY KEY AUTOINCREMENT, sent_log_time TEXT, message_sequence_id TEXT, service_code TEXT, message TEXT, result TEXT, doc_no TEXT, received_log_time TEXT, canceled_log_time TEXT, account TEXT)",
				"CREATE TABLE contact_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, mime_type TEXT, data TEXT, contact_id INTEGER)",
				"CREATE TABLE contact_info_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, mime_type TEXT, data TEXT, binary_data BLOB, contact_info INTEGER)",
				"CREATE VIEW contact_info_view AS select _id, mime_type, data, contact_id from contact_info",
				"CREATE TABLE card (id INTEGER PRIMARY KEY AUTOINCREMENT, card_no TEXT)",
				"INSERT INTO application_config (id, ip) VALUES (1, '10.0.0.1')",
				"PRAGMA user_version = 4" }) {
			old.execSQL(sql);
		}
		old.close();

		MbDatabaseHelper helper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
		helper.prepareDatabase();

		SQLiteDatabase db = helper.getReadableDatabase();
		try (Cursor accounts = db.rawQuery("SELECT count(*) FROM account", null);
				Cursor config = db.rawQuery("SELECT ip, mod_update, sec_param, finger_print_activated FROM application_config WHERE id = 1", null)) {
			accounts.moveToFirst();
			assertEquals(0, accounts.getInt(0));
			config.moveToFirst();
			assertEquals("10.0.0.1", config.getString(0));
			assertEquals(0, config.getInt(1));
		}
	}
}
