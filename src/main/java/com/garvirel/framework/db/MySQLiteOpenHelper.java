package com.garvirel.framework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the framework's database for DBManager; the tables are made by the SQL its callers run.
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {

	public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Empty: a first open makes no tables; they come from the SQL the callers run.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * A higher version changes no table; only the stored version number moves.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
