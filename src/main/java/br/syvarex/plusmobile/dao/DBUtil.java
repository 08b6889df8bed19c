package br.syvarex.plusmobile.dao;

import android.database.sqlite.SQLiteDatabase;

public class DBUtil {

	/**
	 * Closes the database if it is open. A null database, left by a failed open, is ignored.
	 */
	public static void closeDataBase(SQLiteDatabase database) {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

}
