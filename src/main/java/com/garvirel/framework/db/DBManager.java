/*
 * Wraps one SQLite database, opened through a helper on the application context. Raw-SQL reads
 * turn rows into maps from column name to string value, and one call executes write statements.
 * Both database handles are opened in the private constructor, so the application must be set on
 * MBAContextManager before an instance is created.
 */
package com.garvirel.framework.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvirel.framework.callback.Callback;
import com.garvirel.framework.context.MBAContextManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

//数据库管理（封装自定义）
public class DBManager {

	private AtomicInteger mOpenCounter;
	
	private MySQLiteOpenHelper mOpenHelper;
	private SQLiteDatabase mWriteDB;
	private SQLiteDatabase mReadDB;
	
	private static String DB_NAME = "mymbalibdb";
	private static int DB_VERSION = 1;
	
	private DBManager() {
		mOpenCounter = new AtomicInteger();
		mOpenHelper = new MySQLiteOpenHelper(MBAContextManager.getInstance().getApplication(), DB_NAME, null , DB_VERSION);
		mWriteDB = mOpenHelper.getWritableDatabase();
		mReadDB = mOpenHelper.getReadableDatabase();
	}

	/**
	 * Returns the number of rows in the result set, not a COUNT(*) value, so "SELECT COUNT(*) FROM
	 * t" gives 1.
	 */
	public long count(String sql, String... params) {
		Cursor cursor = mReadDB.rawQuery(sql, params);
		long count = cursor.getCount();
		return count;
	}

	//只取第一行，无结果时返回空Map
	public Map<String,String> find(String sql, String... params) {
		Cursor cursor = mReadDB.rawQuery(sql, params);
		@SuppressWarnings("unused")
		int count = cursor.getCount();
		String[] names = cursor.getColumnNames();
		// Reads only the first row; when there are no rows it returns an immutable empty map
		// instead of null.
		if (cursor.moveToNext()) {
			Map<String,String> retMap = new HashMap<>();
			for(String name : names) {
				// Every column value is read as a string through getString.
				retMap.put(name, cursor.getString(cursor.getColumnIndex(name)));
			}
			return retMap;
		}
		return Collections.emptyMap();
	}
	
	public void executeQuery(Callback<Map<String,String>> callback, String sql, String... params) {
		Map<String,String> retMap = null;
		Cursor cursor = mReadDB.rawQuery(sql, params);
		@SuppressWarnings("unused")
		int count = cursor.getCount();
		String[] names = cursor.getColumnNames();
		// Creates a new map for each row and calls the callback once per row, in cursor order;
		// with no rows the callback is never called.
		while (cursor.moveToNext()) {
			retMap = new HashMap<String, String>();
			for(String name : names) {
				retMap.put(name, cursor.getString(cursor.getColumnIndex(name)));
			}
			callback.execute(retMap);
		}
	}

	/**
	 * The params are bound to the "?" placeholders in order.
	 */
	public void executeUpdate(String sql, Object... params) {
		mWriteDB.execSQL(sql, params);
	}
	
}
