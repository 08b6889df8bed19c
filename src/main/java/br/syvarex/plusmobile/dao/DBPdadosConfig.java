/*
 * Opens the PdadosPlusConfig SQLite file under the app's fixed data directory, the file
 * DBAdapterPdadosConfig keeps its Config table in. Construction opens or creates the file and
 * passes the handle at once to DBUtil.closeDataBase, logging any open failure. Each getter opens a
 * fresh handle in the requested mode and stores it, so close acts on the last one.
 */
package br.syvarex.plusmobile.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;

public class DBPdadosConfig {

	public final static String DATABASE_NAME = "PdadosPlusConfig";
	private final static String TAG = "DatabaseHelper";

	private SQLiteDatabase database;

	public final static String DATABASE_FILE_PATH = "/data/data/" + "br.syvarex.plusmobile";

	public DBPdadosConfig() {

		try {
			database = SQLiteDatabase.openOrCreateDatabase(DATABASE_FILE_PATH + File.separator
					+ DATABASE_NAME, null);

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

	public SQLiteDatabase getReadableDatabase() {

		database = SQLiteDatabase.openDatabase(DATABASE_FILE_PATH + File.separator + DATABASE_NAME,
				null, SQLiteDatabase.OPEN_READONLY);
		return database;
	}

	/**
	 * Called by every DBAdapterPdadosConfig operation, which closes the returned handle itself.
	 */
	public SQLiteDatabase getWritableDatabase() {
		database = SQLiteDatabase.openDatabase(DATABASE_FILE_PATH + File.separator + DATABASE_NAME,
				null, SQLiteDatabase.OPEN_READWRITE);
		return database;
	}

}
