/*
 * Keeps the app's SQLite database as a copy of the bundled raw resource at a fixed path under the
 * data directory. openDatabase() builds the full file path and keeps the handle it gets back,
 * which closeDatabase() later closes. The overload that takes a path first probes the file with
 * checkDataBase, may overwrite it through updateData, and only then opens it read-write. The copy
 * is refreshed when the file does not open, or when the version in row id 0 of the chengy table
 * differs from the installed versionCode.
 */
package com.callano.clean.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import com.callano.clean.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述  打开数据库
 */

public class DBManager {


    public static final String DB_NAME = "chengy.db"; //保存的数据库文件名
    public static final String PACKAGE_NAME = "com.callano.clean";
    /**
     * Built from the data directory, so on a device whose data directory is /data this gives
     * /data/data/com.callano.clean.
     */
    public static final String DB_PATH = "/data"
            + Environment.getDataDirectory().getAbsolutePath()
            + "/" + PACKAGE_NAME; //在手机里存放数据库的位置
    /**
     * Handle stored by openDatabase() for closeDatabase(); it stays null until openDatabase() has
     * run.
     */
    private SQLiteDatabase database;
    private Context context;
    /**
     * Chunk size in bytes for each read and write while the raw resource is copied.
     */
    private final int BUFFER_SIZE = 4096;

    public DBManager(Context context) {
        this.context = context;
    }

    /**
     * Opens DB_PATH + "/" + DB_NAME through the overload below and keeps the result in the
     * database field.
     */
    public void openDatabase() {
        Log.i("tx", DB_PATH + "/" + DB_NAME);
        this.database = this.openDatabase(DB_PATH + "/" + DB_NAME);
    }

    /**
     * Returns an open handle to dbfile. It first copies the bundled database when the file does
     * not open as a database, or when its stored version differs from the app's versionCode. A
     * failed copy throws SQLiteException instead of opening a partial file.
     */
    public SQLiteDatabase openDatabase(String dbfile) {
        boolean dbExist = this.checkDataBase(dbfile);
        Log.i("tx", dbExist + "");
        // A file that does not open read-only, including one that does not exist yet, is replaced
        // entirely by the bundled copy.
        if (!dbExist) {
            try {
                updateData(dbfile);

            } catch (IOException e) {
                throw new SQLiteException("copying the bundled database failed", e);

            }
        } else {
            if (dbExist) {
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
                // The id is passed as a bound argument; the answer column of this row is read as
                // the stored version.
                Cursor cursor = db.rawQuery("SELECT * FROM chengy WHERE id = ?", new String[]{"0"});
                // With no row id 0, the existing file is kept as it is and no version check
                // happens.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // 记录 id 为 0 的行保存着数据库对应的版本号
                    String answer = cursor.getString(cursor.getColumnIndex("answer"));
                    Log.i("dbanswer", answer);
                    PackageInfo packageInfo = null;

                    try {
                        // If the lookup throws NameNotFoundException, packageInfo stays null and
                        // the existing file is kept.
                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (packageInfo != null) {
                        Log.i("dbanswer", answer + packageInfo.versionCode);
                        // Example: answer "5" with versionCode 6 triggers a fresh copy, while
                        // equal values keep the file; an answer that is not a whole number makes
                        // parseInt throw NumberFormatException out of this method.
                        if (packageInfo.versionCode != Integer.parseInt(answer)) {
                            try {
                                updateData(dbfile);

                            } catch (IOException e) {
                                // Both the cursor and the probe handle are closed before
                                // rethrowing, so a failed copy does not leave them open.
                                cursor.close();
                                db.close();
                                throw new SQLiteException("copying the bundled database failed", e);

                            }
                        }
                    }
                }
                cursor.close();
                db.close();
            }


        }
        // Every path that reaches here opens the file read-write, whether it was just copied or
        // kept.
        return SQLiteDatabase.openOrCreateDatabase(dbfile, null);

    }

    /**
     * Does nothing when openDatabase() was never called.
     */
    public void closeDatabase() {
        if (this.database != null)
            this.database.close();
    }

    private void updateData(String dbfile) throws IOException {
        Log.i("updateData", "updateData");
        // FileOutputStream truncates any existing file at dbfile, and try-with-resources closes
        // both streams even when a read or write throws.
        try (InputStream is = this.context.getResources().openRawResource(R.raw.chengy);
             FileOutputStream fos = new FileOutputStream(dbfile)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int count = 0;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // count bytes read, so a short last chunk, such as 1000 of 4096, is not padded.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
                System.out.println("tt" + count);
            }
        }
    }


    /**
     * Returns true only when the file opens as a read-only database, and closes that handle at
     * once. A missing or unreadable file makes openDatabase throw SQLiteException, which is
     * swallowed and yields false.
     */
    private boolean checkDataBase(String dbfile) {
        SQLiteDatabase checkDb = null;
        try {
            checkDb = SQLiteDatabase.openDatabase(dbfile, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

        }
        if (checkDb != null) {
            checkDb.close();
        }

        return checkDb == null ? false : true;
    }


}
