/*
 * Sets up the app's SQLite database through OrmLite by replacing the database file with a copy
 * bundled as a raw resource and then opening it. The constructor reads the schema version from a
 * raw properties resource and stores the databases directory in a static field. The copy, delete
 * and exists helpers build their file path from that field, so an instance must be constructed
 * before they run. initialDatabase deletes, copies, then calls getWritableDatabase, which runs
 * onUpgrade when the stored version is older than the configured one. onCreate does nothing,
 * because the schema arrives with the copied file.
 */
package com.teldetra.mb.android.dao;

import config.ConfigLoader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.teldetra.mb.android.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaseSqliteOpenHelper extends OrmLiteSqliteOpenHelper {

    /**
     * The constant DATABASE_NAME.
     */
    private static final String DATABASE_NAME = "mb.db";
    /**
     * The constant DATABASE_PATH.
     */
    private static String DATABASE_PATH;
    /**
     * The Context.
     */
    private final Context context;

    /**
     * Instantiates a new Base sqlite open helper.
     *
     * @param applicationContext the application context
     */
    public BaseSqliteOpenHelper(final Context applicationContext) {
        // The version comes from the databaseVersion property. If it is missing or not numeric,
        // Integer.parseInt throws NumberFormatException before the helper is built.
        super(applicationContext,
                DATABASE_NAME,
                null,
                Integer.parseInt(ConfigLoader.load(applicationContext.getResources(), R.raw.version_config).getProperty("databaseVersion")),
                R.raw.ormlite_config
        );
        this.context = applicationContext;
        // The path is static, so every instance shares it and the most recently constructed helper
        // sets it.
        BaseSqliteOpenHelper.DATABASE_PATH = "/data/data/" + context.getApplicationContext().getPackageName() + "/databases/";
    }

    /**
     * Copy database.
     *
     * @throws IOException the iO exception
     */
    private void copyDatabase() throws IOException {
        final InputStream myInput = context.getResources().openRawResource(R.raw.mb);
        final String outFileName = DATABASE_PATH + BaseSqliteOpenHelper.DATABASE_NAME;
        final FileOutputStream myOutput = new FileOutputStream(outFileName);
        final BufferedInputStream bufferedInputStream = new BufferedInputStream(myInput);
        final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(myOutput);
        final byte[] buffer = new byte[1024];
        int length;
        // The resource is copied in chunks of up to 1024 bytes until read stops returning a
        // positive count. For example, a 2500-byte file is written as 1024, 1024 and 452 bytes.
        while ((length = bufferedInputStream.read(buffer)) > 0) {
            bufferedOutputStream.write(buffer, 0, length);
        }
        // Flushing pushes the last partly filled buffer into the file before the streams are
        // closed.
        bufferedOutputStream.flush();
        bufferedOutputStream.close();
        bufferedInputStream.close();
    }

    private void deleteDatabase() {

        final String dbPath = DATABASE_PATH + BaseSqliteOpenHelper.DATABASE_NAME;

        final File file = new File(dbPath);

        // The delete is skipped when no file exists yet, such as on first install.
        if (file.exists()) {

            file.delete();
        }
    }

    private boolean isDatabaseExist() {

        final String dbPath = DATABASE_PATH + BaseSqliteOpenHelper.DATABASE_NAME;

        boolean exists = false;

        try {
            // Existence is judged by whether the file can be opened for reading. Any
            // FileNotFoundException leaves exists false.
            new FileInputStream(dbPath);
            exists = true;

        } catch (final FileNotFoundException e) {

        }

        return exists;

    }

    /**
     * Create database.
     *
     * @throws IOException the iO exception
     */
    public void createDatabase() throws IOException {

        // Deleting first means the bundled copy always replaces whatever file was there, and any
        // data it held is lost.
        deleteDatabase();
        copyDatabase();
    }

    public void initialDatabase() {

        try {

            createDatabase();

        } catch (final Exception ex) {

            // A failed copy is only logged and not rethrown, so the database is still opened below
            // whatever the copy's outcome.
            Log.e(getClass().getName(), ex.getMessage(), ex);
        }

        getWritableDatabase();

    }

    @Override
    public void onCreate(final SQLiteDatabase db, final ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final ConnectionSource connectionSource, final int oldVersion, final int newVersion) {
        // Each upgrade step from oldVersion+1 to newVersion runs in order. For example, going from
        // 1 to 3 runs case 2, which adds sms_port, and then step 3 falls to default and does
        // nothing.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                case 2:
                    database.execSQL(BaseSqliteOpenHelper.ALTER_TABLE_APPLICATION_CONFIG_SMS_PORT);
                    break;
                default:
                    break;
            }
        }
    }

    public static final String ALTER_TABLE_APPLICATION_CONFIG_SMS_PORT = "ALTER TABLE application_config ADD COLUMN sms_port TEXT";
    public static final String ALTER_TABLE_APPLICATION_CONFIG_VERSION_UPDATE = "ALTER TABLE application_config ADD COLUMN version_update_date DATE";
}
