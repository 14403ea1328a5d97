/*
 * Keeps a local SQLite queue of analytics payload strings, one per row, and hands them back in
 * batches of at most 16. One shared instance is created lazily. Its constructor first creates the
 * file and table directly if the file is missing, then opens a writable connection through the
 * helper, which every record method reuses. Callers insert strings, read a batch in query order,
 * look up the first row's id and delete rows by id.
 */
package jp.co.valvilio.sdtd.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import logging.LogConfig;

final class AnalyticsDatabase
        extends SQLiteOpenHelper
{

    private Context context;

    private SQLiteDatabase database;

    private String databaseName;

    /**
     * Shared instance, set once under the class lock in getInstance and never cleared.
     */
    private static AnalyticsDatabase instance;

    // METHODS: Static objects

    public static AnalyticsDatabase getInstance(Context context) {
        // Locking on the class makes the null check and the construction atomic, so concurrent
        // first calls build only one instance. The staging flag and the given context are read
        // only on the first call; later calls return the existing instance whatever context they
        // pass.
        synchronized (AnalyticsDatabase.class) {
            if (instance == null) {
                // Decide database name first
                instance = new AnalyticsDatabase(context, AnalyticsConfig.instance.staging ? "database_analytics_stg" : "database_analytics");
                String object = "new DB object created  " + instance;
                if (LogConfig.enabled) {
                    Log.d(AnalyticsDatabase.class.getName(), object);
                }
            }

        }

        return instance;
    }


    // METHODS: Constructor

    private AnalyticsDatabase(Context context, String databaseName) {
        // Version 1 with a null cursor factory; since onCreate and onUpgrade are empty, the table
        // schema comes only from createDatabaseIfAbsent, which must run before openConnection.
        super(context, databaseName, null, 1);

        this.context = context;
        this.databaseName = databaseName;

        // Create database if absent
        createDatabaseIfAbsent();

        // Open database connection
        openConnection();
    }

    /**
     * Left empty: when the helper opens the file made by createDatabaseIfAbsent, whose version is
     * still 0, it calls this method and then records version 1, so no schema work is needed here.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

    }


    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    // METHODS: Database operations

    private void createDatabaseIfAbsent() {
        // Resolves the same app-private path the helper uses for this name, so the existence check
        // and the later getWritableDatabase refer to one file.
        File databaseName = context.getDatabasePath(this.databaseName);

        // Check if DB exists
        if (databaseName.exists()) {

            // DB exists, do nothing

            if (LogConfig.enabled) {
                Log.d(AnalyticsDatabase.class.getName(), "Database already exists!");
            }

        } else {

            // DB does not exist, create new DB

            if (LogConfig.enabled) {
                Log.d(AnalyticsDatabase.class.getName(), "Creating new database!");
            }

            // Opens the file directly rather than through the helper, creates the table with an
            // integer primary key and a text payload column, then closes it so openConnection
            // starts from a fresh handle.
            database = context.openOrCreateDatabase(this.databaseName, Context.MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS rakuten_analytics " +
                    "(_id INTEGER PRIMARY KEY, " +
                    "parameters VARCHAR);");
            database.close();

        }
    }

    private void openConnection()
            throws SQLException {
        // If the first open throws, any earlier handle is closed and the open is tried once more;
        // a second SQLException propagates out of the constructor and getInstance, leaving the
        // instance null.
        try {

            database = getWritableDatabase();

        } catch (SQLException ex) {
            if (LogConfig.enabled) {
                Log.e(AnalyticsDatabase.class.getName(), "SQLException obtained while opening connection! ", ex);
            }

            if (database != null) {
                database.close();
            }
            database = getWritableDatabase();
        }

        if (LogConfig.enabled) {
            Log.d(AnalyticsDatabase.class.getName(), "Database connection is now open! ");
        }
    }


    // METHODS: Record operations

    public final void deleteRecord(int recordId) {
        try {
            // The id is built into the where clause; an id with no matching row deletes nothing,
            // and an SQLException is caught and dropped.
            database.delete("rakuten_analytics", "_id=" + recordId, null);
        } catch (SQLException ex) {

        }
    }


    public final void insertRecord(String parameter) {

        // String literals are interned, so every insert synchronizes on the same object; reads and
        // deletes take no lock.
        synchronized ("dblock") {

            ContentValues values = new ContentValues();
            values.put("parameters", parameter);
            try {
                database.insert("rakuten_analytics", null, values);
            } catch (SQLException ex) {

            }

        }
    }


    public final int getFirstRecordId() {
        int idProcess = -1;

        // Query and get first record in DB
        Cursor cursor;
        try {
            // No ordering is given, so the first row is whichever one the query returns first; its
            // id is read as a string and parsed to int, and -1 stays when the query fails or the
            // table is empty.
            cursor = database.query("rakuten_analytics", null, null, null, null, null, null);
        } catch (SQLException ex) {
            return idProcess;
        }

        if (cursor.moveToFirst()) {
            idProcess = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));
        }
        cursor.close();

        return idProcess;
    }


    public final ArrayList<String> getRecords() {
        ArrayList<String> returnJsonArray = new ArrayList<>();

        // Check number of records in DB
        Cursor cursor;
        try {
            cursor = database.query("rakuten_analytics", null, null, null, null, null, null);
        } catch (SQLException ex) {
            return null;
        }
        String object = "Records Size: " + cursor.getCount();
        if (LogConfig.enabled) {
            Log.d(AnalyticsDatabase.class.getName(), object);
        }

        // If record count greater than bulk size
        if (cursor.getCount() > 16) {

            while (cursor.moveToNext()) {

                // Add json to array
                returnJsonArray.add(cursor.getString(cursor.getColumnIndex("parameters")));

                // Break after record reaches limit
                if (cursor.getPosition() >= 15) {
                    break;
                }
            }
            cursor.close();
            return returnJsonArray;

        } else if (cursor.getCount() > 0) {   // Else if its greater than zero.

            while (cursor.moveToNext()) {

                // Add json to array
                returnJsonArray.add(cursor.getString(cursor.getColumnIndex("parameters")));
            }
            cursor.close();
            return returnJsonArray;
        }

        // An empty table gives null rather than an empty list, the same result as a failed query.
        cursor.close();
        return null;
    }


    public final int getRecordCount() {
        Cursor cursor;
        try {
            // Counts by loading every row into a cursor; a failed query reports 0.
            cursor = database.query("rakuten_analytics", null, null, null, null, null, null);
        } catch (SQLException ex) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
}
