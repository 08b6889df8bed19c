/*
 * Opens SQLite files by the name passed in, under the app's fixed data directory. The constructor
 * opens or creates the named file and passes the handle at once to DBUtil.closeDataBase, so
 * afterwards the file exists; failures are only logged. Each getter opens a new handle in
 * read-only or read-write mode and stores it, so close acts on the last handle opened.
 */
package br.syvarex.plusmobile.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;

public class DBPlusComcenter {

	private final static String TAG = "DBPlusComcenter";

	private SQLiteDatabase database;

	public final static String DATABASE_FILE_PATH = "/data/data/"
			+ "br.syvarex.plusmobile";

	public DBPlusComcenter(String databaseName) {
		try {
			database = SQLiteDatabase.openOrCreateDatabase(DATABASE_FILE_PATH
					+ File.separator + databaseName, null);
		} catch (SQLiteException ex) {
			Log.e(TAG, "error -- " + ex.getMessage(), ex);
		}

		finally {
			DBUtil.closeDataBase(database);

		}
	}

	public void close() {
		DBUtil.closeDataBase(database);
	}

	/**
	 * The name here is independent of the one given to the constructor.
	 */
	public SQLiteDatabase getReadableDatabase(String name) {

		database = SQLiteDatabase.openDatabase(DATABASE_FILE_PATH + File.separator + name, null,
				SQLiteDatabase.OPEN_READONLY);
		return database;
	}

	public SQLiteDatabase getWritableDatabase(String name) {

		database = SQLiteDatabase.openDatabase(DATABASE_FILE_PATH + File.separator + name, null,
				SQLiteDatabase.OPEN_READWRITE);
		return database;
	}

}
