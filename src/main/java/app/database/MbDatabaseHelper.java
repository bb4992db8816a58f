/*
 * An ORMLite SQLite open helper. It reads its schema version from the databaseVersion property of
 * a raw properties resource and its table configuration from a raw ormlite config resource.
 * prepareDatabase closes any open connection and checks that the database file opens and contains
 * application_config. If the check fails, it replaces the file with a byte copy of a bundled raw
 * database, then opens the database for writing. onCreate does nothing, so a new schema only ever
 * comes from the bundled copy. When the stored version is older, onUpgrade migrates it one version
 * at a time using the SQL held in the string constants.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.util.RawPropertiesLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MbDatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * The same name is passed to SQLiteOpenHelper and used by the copy, delete and validity
	 * checks, so all of them act on one file.
	 */
	private static final String databaseFileName = "mb.db";
	/**
	 * Static and overwritten by every constructor call; holds the database directory with a
	 * trailing slash.
	 */
	private static String databaseDir;

	private final Context context;

	public MbDatabaseHelper(Context context) {
		// If the databaseVersion property is missing or not numeric, parseInt throws
		// NumberFormatException and construction fails.
		super(context, databaseFileName, null, Integer
				.parseInt(RawPropertiesLoader.loadProperties(
						context.getResources(), R.raw.version_config).getProperty(
						"databaseVersion")),
				R.raw.ormlite_config);
		this.context = context;
		databaseDir = context.getDatabasePath(databaseFileName).getParent() + "/";
	}

	/**
	 * Copies the bundled database from a raw resource to the application's
	 * database path so that it can then be opened.
	 * 
	 * @throws IOException
	 */
	private void copyBundledDatabase() throws IOException {

		// Copies in 1024-byte chunks until read reports end of stream. FileOutputStream truncates
		// any existing file, so the result holds only the bundled bytes.
		InputStream in_stream = context.getResources().openRawResource(
				R.raw.mb);
		String outFileName = databaseDir + databaseFileName;
		FileOutputStream out_stream = new FileOutputStream(
				context.getDatabasePath(databaseFileName));
		BufferedInputStream bis = new BufferedInputStream(in_stream);
		BufferedOutputStream bos = new BufferedOutputStream(out_stream);
		byte[] data = new byte[1024];
		int count = 0;
		while ((count = bis.read(data)) > 0) {
			bos.write(data, 0, count);
		}
		bos.flush();
		bos.close();
		bis.close();
	}

	/**
	 * Replaces the database file with the bundled copy unless the existing
	 * database is valid.
	 * 
	 * @throws IOException
	 */
	private void recreateDatabase() throws IOException {
		// Closing first means no connection from this helper holds the file while it is checked,
		// deleted or overwritten.
		close(); // close any open database
		// A valid file is left untouched, and any version difference is handled later by onUpgrade
		// when prepareDatabase opens it.
		if (!isDatabaseValid()) {
			deleteDatabaseFile();
			copyBundledDatabase();
		}
	}

	/**
	 * The result of delete is not checked; the copy that follows overwrites the file in any case.
	 */
	private void deleteDatabaseFile() {
		String myPath = databaseDir + databaseFileName;
		File f = new File(myPath);
		if (f.exists()) {
			f.delete();
		}
	}

	/**
	 * Checks to see if the DB is already valid.
	 * 
	 * @return true if the DB is valid.
	 */
	private boolean isDatabaseValid() {
		String myPath = databaseDir + databaseFileName;
		SQLiteDatabase checkDB;
		try {
			// Opens read-only so the check cannot change the file. A missing or corrupt file
			// raises SQLiteException, and the method returns false.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
			// Check the application_config table exists
			Cursor cursor = checkDB
					.rawQuery(
							"select DISTINCT tbl_name from sqlite_master where tbl_name = 'application_config'",
							null);
			if (cursor != null) {
				// One or more rows from sqlite_master means a table named application_config
				// exists.
				if (cursor.getCount() > 0) {
					cursor.close();
					return true;
				}
				cursor.close();
			}
			checkDB.close();
		} catch (SQLiteException e) {
			// a missing or unreadable database counts as invalid
		}
		return false;
	}

	/**
	 * Any failure while checking or copying is logged and swallowed. getWritableDatabase still
	 * runs, and through SQLiteOpenHelper this calls onUpgrade when the file's stored version is
	 * lower than the configured one.
	 */
	public void prepareDatabase() {
		try {
			recreateDatabase();
		} catch (Exception e) {
			Log.e(MbDatabaseHelper.class.getName(), " " + e.getMessage(), e);
		}
		getWritableDatabase();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		// Applies each version step in turn, from the one after oldVersion up to newVersion. For
		// example, old 1 and new 4 run cases 2, 3 and 4 in that order.
		for (int i = oldVersion + 1; i <= newVersion; i++) {
			switch (i) {
			case 2:
				// These three statements are outside any try, so a SQLiteException from them
				// leaves onUpgrade and stops the remaining steps.
				db.execSQL(createContactInfoLegacy);
				db.execSQL(createContactInfoDataLegacy);
				db.execSQL(createContactInfoViewLegacy);
				// Inside each try, a failing statement skips the statements after it in the same
				// block but not later versions. For example, an ADD COLUMN for a column the file
				// already has skips the rest of that block.
				try {
					db.execSQL(addVersionUpdateDateColumn);
					db.execSQL(addSmsPortColumn);
				} catch (SQLiteException e) {
					// ignored
				}
				break;
			case 3:
				try {
					// Empties transaction_log in the same step that creates access_parameters with
					// a unique access_parameter column.
					db.execSQL(clearTransactionLog);
					db.execSQL(createAccessParametersUnique);
				} catch (SQLiteException e) {
					// ignored
				}
				break;
			case 4:
				try {
					db.execSQL(addActivationMsgIdColumn);
				} catch (SQLiteException e) {
					// ignored
				}
				break;
			case 5:
				// Adds the easy mode, mod update, security parameter and fingerprint columns to
				// application_config, and creates the user, message_flow and account tables.
				try {
					db.execSQL(addEasyModeColumn);
					db.execSQL(createUserTable);
					db.execSQL(createMessageFlowLegacy);
					db.execSQL(createAccountTable);

					db.execSQL(addModUpdateColumn);
					db.execSQL(addSecParamColumn);
					db.execSQL(addFingerPrintActivatedColumn);
				} catch (SQLiteException e) {
					Log.e(MbDatabaseHelper.class.getName(), " " + e.getMessage(), e);
				}
				break;
			case 6: {
				try {
					// The new text_phrase column is NOT NULL, so its default, built from
					// encodedTextPhrase, fills the column for existing rows.
					db.execSQL(addTextPhraseColumn);
					db.execSQL("UPDATE Banks SET NAME = 'کوثر', CODE= '073' WHERE ID = 30");
					db.execSQL("INSERT INTO Banks VALUES(31,'نور','080')");					
					db.execSQL("INSERT INTO Banks VALUES(32,'ملل','075')");
					db.execSQL("INSERT INTO Banks VALUES(32,'ملل','075')");

				} catch (SQLiteException e) {
					Log.e(MbDatabaseHelper.class.getName(), " " + e.getMessage(), e);
				}
			}
			// falls through to the version 7 migration
			case 7:
				try {
					// batch_message_flow is created first because the rebuilt message_flow
					// declares a foreign key to it.
					db.execSQL(createBatchMessageFlow);
					// Each table is rebuilt the same way: rename it to a backup, create the new
					// layout, copy rows by explicit column list, then drop the backup. Columns
					// missing from the copy list stay NULL, so migrated rows get no real_user_name
					// and no batch_message_flow.
					db.execSQL(renameMessageFlow);
					db.execSQL(createMessageFlow);
					db.execSQL(copyMessageFlowRows);
					db.execSQL(dropMessageFlowBackup);
					
					db.execSQL(insertBank33);
					
					db.execSQL(renameTransactionLog);
					db.execSQL(createTransactionLog);
					db.execSQL(copyTransactionLogRows);
					db.execSQL(dropTransactionLogBackup);
					
					db.execSQL(renameContactInfo);
					db.execSQL(createContactInfo);
					db.execSQL(copyContactInfoRows);
					db.execSQL(dropContactInfoBackup);
					
					db.execSQL(renameContactInfoData);
					db.execSQL(createContactInfoData);
					db.execSQL(copyContactInfoDataRows);
					db.execSQL(dropContactInfoDataBackup);
					
					// The view is dropped and recreated because the new definition also selects
					// real_user_name from the rebuilt contact_info.
					db.execSQL(dropContactInfoView);
					db.execSQL(createContactInfoView);
					
					// access_parameters and card are dropped and recreated without copying, so
					// their existing rows are discarded rather than migrated.
					db.execSQL(dropAccessParameters);
					db.execSQL(createAccessParameters);
					
					db.execSQL(dropCard);
					db.execSQL(createCard);

					db.execSQL(insertBank34);
				} catch (SQLiteException e) {
					Log.e(MbDatabaseHelper.class.getName(), " " + e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Left empty, so a database opened without the bundled copy gets no tables from this helper.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
	}

	private static final String encodedTextPhrase = "VrNt5YQ9Sj53DdlbwCD8WgLfQ73RBYdXubfqxQ6wV9ZLWOtig5p8Zx1X5VbLKbOCuHxAHk-QbUhf6A34ttyjgttFWDM0jH59FItTyrSdxAav2DilbaXdX0xgUIygjmc53Av4WcDhhisOCvXd_YKDSikx-7XNsGjVJrq5jqkmXzu59wPeBKPXdJZag7ktreUMaOKiBr4LKEpouWwWOdZ-uwDK_I35wJYpzsNPUFaGqJEkB1-YY2eUidAfyHgn0YwzWf7c3yNZuunBkmQpaa1DXvReV_C4H-iopRzHyRp17ouJTRF7VnieE5D-JFshrlix";
	/**
	 * Before the value is appended as the column default, each '-' in encodedTextPhrase is
	 * replaced by _DASH_ and each '=' by _EQUAL_.
	 */
	private static final String addTextPhraseColumn = "ALTER TABLE application_config ADD COLUMN text_phrase TEXT NOT NULL DEFAULT "+encodedTextPhrase.replaceAll("-", "_DASH_").replaceAll("=", "_EQUAL_");
	private static final String addFingerPrintActivatedColumn = "ALTER TABLE application_config ADD COLUMN finger_print_activated BOOL NOT NULL  DEFAULT false";
	private static final String addSecParamColumn = "ALTER TABLE application_config ADD COLUMN sec_param TEXT";
	private static final String addModUpdateColumn = "ALTER TABLE application_config ADD COLUMN mod_update INTEGER NOT NULL  DEFAULT 0";
	/**
	 * The statements from here to addActivationMsgIdColumn belong to version steps 2 through 6.
	 * The constants that follow belong to step 7, except updateBank30, insertBank31 and
	 * insertBank32.
	 */
	private static final String createAccountTable = "CREATE TABLE account (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT, nickname TEXT, account_no TEXT, account_type_code TEXT, currency_code TEXT, branch TEXT, account_state TEXT ,core_banking_system_code TEXT, customer_no TEXT, ledger_balance NUMERIC, depositable_amount NUMERIC, shared BOOL DEFAULT false)";
	/**
	 * This first message_flow layout is later replaced in step 7 by createMessageFlow, which moves
	 * batch_message_flow to the end and gives it a NULL default.
	 */
	private static final String createMessageFlowLegacy = "CREATE TABLE message_flow (_id INTEGER PRIMARY KEY AUTOINCREMENT, transaction_log INTEGER, inquiry_transaction_log INTEGER, batch_message_flow INTEGER, flow_completed BOOL NOT NULL DEFAULT false, FOREIGN KEY (transaction_log) REFERENCES transaction_log(id), FOREIGN KEY (inquiry_transaction_log) REFERENCES transaction_log(id),  FOREIGN KEY (batch_message_flow) REFERENCES batch_message_flow(id))";
	private static final String createUserTable = "CREATE  TABLE user (_id INTEGER PRIMARY KEY NOT NULL  UNIQUE ,user_name TEXT)";
	private static final String createAccessParametersUnique = "CREATE  TABLE access_parameters (_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE ,access_parameter VARCHAR UNIQUE)";
	private static final String clearTransactionLog = "delete from transaction_log";
	private static final String createContactInfoViewLegacy = "CREATE VIEW contact_info_view AS select _id,mime_type,replace(data,' ','') as trimmed_data, data, contact_id from contact_info";
	private static final String createContactInfoDataLegacy = "CREATE TABLE contact_info_data (_id INTEGER PRIMARY KEY AUTOINCREMENT ,mime_type TEXT DEFAULT (null) , data TEXT, binary_data BLOB DEFAULT (null), contact_info INTEGER, FOREIGN KEY (contact_info) REFERENCES contact_info(_id))";
	private static final String createContactInfoLegacy = "CREATE TABLE contact_info(_id INTEGER PRIMARY KEY AUTOINCREMENT, mime_type TEXT DEFAULT (null), data TEXT, contact_id INTEGER)";
	private static final String addSmsPortColumn = "ALTER TABLE application_config ADD COLUMN sms_port TEXT";
	private static final String addVersionUpdateDateColumn = "ALTER TABLE application_config ADD COLUMN version_update_date DATE";
	private static final String addEasyModeColumn = "ALTER TABLE application_config ADD COLUMN easy_mode BOOL NOT NULL  DEFAULT false";
	private static final String addActivationMsgIdColumn = "ALTER TABLE application_config ADD COLUMN activation_msg_id INTEGER DEFAULT 0";

	/**
	 * Banks rows are inserted positionally as id, name and code.
	 */
	private static final String insertBank34 = "INSERT INTO Banks VALUES(34,'سپه (مهر سابق) ','79')";
	/**
	 * CardRepository filters on card_no and real_user_name, and ORMLite maps the card entity to
	 * these columns with id as the key.
	 */
	private static final String createCard = "CREATE TABLE card (active BOOL, card_account TEXT, id INTEGER PRIMARY KEY AUTOINCREMENT, card_no TEXT, real_user_name TEXT )";
	private static final String dropCard = "DROP TABLE IF EXISTS card";
	private static final String createAccessParameters = "CREATE TABLE access_parameters (_id INTEGER PRIMARY KEY AUTOINCREMENT, access_parameter TEXT, real_user_name TEXT)";
	private static final String dropAccessParameters = "DROP TABLE IF EXISTS access_parameters";
	private static final String createContactInfoView = "CREATE VIEW contact_info_view AS select _id,mime_type,replace(data,' ','') as trimmed_data, data, contact_id , real_user_name from contact_info";
	private static final String dropContactInfoView = "DROP VIEW IF EXISTS contact_info_view";
	private static final String dropContactInfoDataBackup = "DROP TABLE IF EXISTS contact_info_data_backup";
	private static final String copyContactInfoDataRows = "INSERT INTO contact_info_data (_id, mime_type,binary_data, data, contact_info) SELECT _id, mime_type, binary_data, data, contact_info FROM contact_info_data_backup";
	private static final String createContactInfoData = "CREATE TABLE contact_info_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, mime_type TEXT, binary_data BLOB ,data TEXT,contact_info INTEGER,real_user_name TEXT)";
	private static final String renameContactInfoData = "ALTER TABLE contact_info_data RENAME TO contact_info_data_backup";
	private static final String dropContactInfoBackup = "DROP TABLE IF EXISTS contact_info_backup";
	private static final String copyContactInfoRows = "INSERT INTO contact_info (_id, mime_type, data, contact_id) SELECT _id, mime_type, data, contact_id FROM contact_info_backup";
	private static final String createContactInfo = "CREATE TABLE contact_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, mime_type TEXT, data TEXT,contact_id INTEGER,real_user_name TEXT)";
	private static final String renameContactInfo = "ALTER TABLE contact_info RENAME TO contact_info_backup";
	private static final String dropTransactionLogBackup = "DROP TABLE IF EXISTS transaction_log_backup";
	/**
	 * The column lists on both sides match one to one, so every old transaction_log column keeps
	 * its value and only real_user_name is left NULL.
	 */
	private static final String copyTransactionLogRows = "INSERT INTO transaction_log(id, sent_log_time, message_sequence_id, service_code, message,result , doc_no, received_log_time, canceled_log_time, account) SELECT id, sent_log_time, message_sequence_id, service_code, message,result , doc_no, received_log_time, canceled_log_time, account FROM transaction_log_backup";
	private static final String createTransactionLog = "CREATE TABLE transaction_log (id INTEGER PRIMARY KEY AUTOINCREMENT, sent_log_time TEXT, message_sequence_id TEXT,service_code TEXT,message TEXT, result TEXT, doc_no TEXT, received_log_time TEXT, canceled_log_time TEXT, account TEXT, real_user_name TEXT)";
	private static final String renameTransactionLog = "ALTER TABLE transaction_log RENAME TO transaction_log_backup";
	private static final String insertBank33 = "INSERT INTO Banks VALUES(33,'مرکزی','30')";
	private static final String dropMessageFlowBackup = "DROP TABLE IF EXISTS message_flow_backup";
	private static final String copyMessageFlowRows = "INSERT INTO message_flow(_id, transaction_log, inquiry_transaction_log,flow_completed) SELECT _id, transaction_log, inquiry_transaction_log,flow_completed FROM message_flow_backup";
	private static final String createMessageFlow = "CREATE TABLE message_flow (_id INTEGER PRIMARY KEY AUTOINCREMENT, transaction_log INTEGER, inquiry_transaction_log INTEGER, flow_completed BOOL NOT NULL DEFAULT false, batch_message_flow INTEGER DEFAULT NULL, FOREIGN KEY (transaction_log) REFERENCES transaction_log(id), FOREIGN KEY (inquiry_transaction_log) REFERENCES transaction_log(id),  FOREIGN KEY (batch_message_flow) REFERENCES batch_message_flow(id))";
	private static final String renameMessageFlow = "ALTER TABLE message_flow RENAME TO message_flow_backup";
	private static final String createBatchMessageFlow = "CREATE TABLE `batch_message_flow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`message_flows_request` TEXT,`message_flows_response` TEXT)";
	private static final String updateBank30 = "UPDATE Banks SET NAME = 'کوثر', CODE= '073' WHERE ID = 30";
	private static final String insertBank32 = "INSERT INTO Banks VALUES(32,'ملل','075')";
	private static final String insertBank31 = "INSERT INTO Banks VALUES(31,'نور','080')";

}
