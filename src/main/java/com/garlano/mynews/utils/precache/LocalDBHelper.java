package com.garlano.mynews.utils.precache;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The pre-cache database that DBAdapter reads. On first use it is copied from the app's assets
 * (assets/mynews.db) when the app ships one; otherwise an empty database with the same tables is
 * made, and every list read from it is empty.
 */
public class LocalDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "mynews.db";
    private static final int DB_VERSION = 1;

    private final Context mContext;
    private SQLiteDatabase mDataBase;

    public LocalDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * Does nothing when the database is already there.
     */
    public void createDataBase() throws IOException {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        String[] assets = mContext.getAssets().list("");
        if (assets != null && Arrays.asList(assets).contains(DB_NAME)) {
            dbFile.getParentFile().mkdirs();
            InputStream in = mContext.getAssets().open(DB_NAME);
            OutputStream out = new FileOutputStream(dbFile);
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } finally {
                out.close();
                in.close();
            }
        } else {
            // Opening through the helper runs onCreate, which makes the empty tables.
            getWritableDatabase();
            super.close();
        }
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        return mDataBase;
    }

    @Override
    public synchronized void close() {
        if (mDataBase != null) {
            mDataBase.close();
            mDataBase = null;
        }
        super.close();
    }

    /**
     * The tables and columns DBAdapter queries. IF NOT EXISTS, because a copied database already
     * has them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Newspapers (id TEXT, name TEXT, screenUrl TEXT, pageUrl TEXT, "
                + "visible TEXT, idCountry TEXT, readCount TEXT, showWorldNews TEXT, showTechBlog TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Cities (id TEXT, name TEXT, idCountry TEXT, newspapers TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Countries (id TEXT, name TEXT, imageUrl TEXT, isoCode TEXT, visible TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Genres (id TEXT, name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Languages (id TEXT, name TEXT, code TEXT, visible TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
