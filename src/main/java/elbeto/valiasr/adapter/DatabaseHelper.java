/*
 * Gives the app one shared SQLite connection to valiasr.db in its databases directory, and copies
 * the database from the asset font/valiasr.db when it cannot be opened. The constructor sets the
 * static path and calls openDataBase. That method asks checkDataBase to open the file and, when
 * the static handle is still null, creates the directory, copies the asset and opens again. Each
 * query then runs on the static mDataBase and returns a Cursor, or null when SQLite throws;
 * AddItem updates one row's Content. Path and handle are static, so every helper shares them, and
 * a helper must be constructed before any query runs.
 */
package elbeto.valiasr.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper {
    private final Context mContext;
    private static String dbPath ;
    private static String dbName = "valiasr.db";
    public static SQLiteDatabase mDataBase;

    public DatabaseHelper(Context ctx) {
        // Rebuilt on each construction; for the same package it always yields the same path, so
        // sharing it statically keeps every helper pointing at one file.
        dbPath = Environment.getDataDirectory() + "/data/" + ctx.getPackageName() + "/databases/";
        this.mContext = ctx;
        // Any Exception from opening is dropped here, which leaves mDataBase null. The query
        // methods only catch SQLiteException, so a later call on a null handle throws
        // NullPointerException to the caller.
        try {
            this.openDataBase();
        } catch (Exception e) {

        }
    }
    public void openDataBase() throws IOException {
        // copy the bundled database when it cannot be opened
        if (checkDataBase()) {
            try {
                File CheckDirectory = new File(dbPath);
                // mkdir creates only the last directory, so the parent data directory has to exist
                // already.
                if (!CheckDirectory.exists())
                    CheckDirectory.mkdir();
                // FileOutputStream replaces any existing file at the path with the asset's bytes.
                this.copyDataBase();
                // The result is ignored; if this second open also fails, mDataBase simply stays
                // null.
                this.checkDataBase();
            } catch (IOException mIOException) {
                // Error is not an Exception, so the constructor's catch does not stop it and it
                // propagates out of the constructor.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }
    // returns true when the database could not be opened
    private boolean checkDataBase() {
        try {
            // Opens the database once and every later helper shares it. If opening fails,
            // mDataBase stays null. Once it is set, the copy is never run again.
            if (mDataBase == null)
                mDataBase = SQLiteDatabase.openDatabase(dbPath + dbName, null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (SQLiteException mSQLiteException) {
        }
        return (mDataBase == null);
    }
    private void copyDataBase() throws IOException {
        InputStream mInput = mContext.getAssets().open("font/" + dbName);
        String outFileName = dbPath + dbName;
        OutputStream mOutput = new FileOutputStream(outFileName);
        // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0)
            mOutput.write(mBuffer, 0, mLength);
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }
    public void AddItem(int ID ,String Text)
    {
        // The row id is offset from the caller's number, e.g. ID 3 updates _id 2570. The text is
        // bound as a parameter, and a missing row updates nothing without error.
        int Intday = ID + 2567;
        try {
            String query = "UPDATE Data SET Content=? WHERE _id="+ Intday;
            mDataBase.execSQL(query, new Object[]{Text});
        }catch (SQLiteException mSQLiteException){

        }
    }
    public Cursor getDashboardItems() {
        Cursor mCursor = null;
        try {
            // Top-level entries are the rows whose PARENT is the string '0'.
            String query = "SELECT * FROM T5993586 WHERE PARENT='0'";
            mCursor = mDataBase.rawQuery(query, null);

        }catch (SQLiteException MSQLitException){

        }
        return mCursor;
    }
    public Cursor getGallery() {
        Cursor mCursor = null;
        try {
            // LIKE without % matches only a whole value equal to gallery (SQLite LIKE ignores
            // ASCII case).
            String query = "SELECT * FROM T5993586 WHERE dsc LIKE 'gallery'";
            mCursor = mDataBase.rawQuery(query, null);

        }catch (SQLiteException MSQLitException){

        }
        return mCursor;
    }

    public Cursor getChildsOfParent(int parentKey) {
        Cursor mCursor = null;
        try {
            // The int is quoted into the SQL, e.g. parentKey 12 gives PARENT='12'.
            String query = "SELECT * FROM T5993586 WHERE PARENT='"+ parentKey +"'";
            mCursor = mDataBase.rawQuery(query, null);
        }catch (SQLiteException MSQLitException){

        }
        return mCursor;
    }

    public Cursor getRecord(int key) {
        Cursor mCursor = null;
        try {
            String query = "SELECT * FROM T5993586 WHERE KEY='"+ key +"'";
            mCursor = mDataBase.rawQuery(query, null);
        }catch (SQLiteException MSQLitException){

        }
        return mCursor;
    }
    public Cursor search(String FindString) {
        Cursor mCursor = null;
        try {
            String query = "SELECT * FROM T5993586 WHERE DSC LIKE ?";
            // The normalized text is wrapped in % on both sides, so it matches anywhere in DSC,
            // e.g. abc becomes %abc%.
            mCursor = mDataBase.rawQuery(query, new String[]{"%"+ Utility.normalizeString(FindString) +"%"});
        }catch (SQLiteException MSQLitException){

        }
        return mCursor;
    }
    public Cursor find(String FindText, String Field, int Type) {
        Cursor mCursor = null;
        try {
            // Field becomes the column name in the SQL, and FindText is bound without normalizing.
            // For example, Field DSC and Type 3 give WHERE DSC LIKE ? AND PARENT='3'.
            String query = "SELECT * FROM T5993586 WHERE "+ Field +" LIKE ?" +" AND PARENT='"+ Type +"'";
            mCursor = mDataBase.rawQuery(query, new String[]{"%"+ FindText +"%"});
        }catch (SQLiteException MSQLitException){

        }
        return mCursor;
    }
    public Cursor GetDays() {
        Cursor mCursor = null;
        try {
            // Selects rows whose _id leaves remainder 1 when divided by that row's widget_title
            // value.
            String query = "SELECT * FROM Data WHERE _id%widget_title = 1";
            mCursor = mDataBase.rawQuery(query, null);
        }catch (SQLiteException MSQLitException){

        }
        return mCursor;
    }
    public Cursor GetItems(String TitleId) {
        Cursor mCursor = null;
        try {
            String query = "SELECT * FROM Data WHERE Title=?";
            mCursor = mDataBase.rawQuery(query, new String[]{String.valueOf(TitleId)});
        }catch (SQLiteException MSQLitException){

        }
        return mCursor;
    }
}
