/*
 * Records a location string for each id in the SQLite table webviewFroum and looks it up again.
 * addWebviewCache counts the rows for the id, then updates them or inserts a new one, and
 * findWebViewLocation returns the stored location. Both share one lazily created
 * MySQLiteOpenHelper and are synchronized on the class, so the count and the write that follows
 * are not interleaved by another caller of these methods.
 */
package com.garvirel.android.wiki.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvirel.android.wiki.db.MySQLiteOpenHelper;
import com.dramerix.http.util.WFHttpEnvironment;

import java.io.Serializable;

public class WFWebviewLocationItem implements Serializable {
	
	public String id;
	public String location;
	
	public WFWebviewLocationItem(String id, String location) {
		this.id = id;
		this.location = location;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	private static final long serialVersionUID = 6146371388595863622L;
	private static MySQLiteOpenHelper mHelper = null;
	
	/**
	 * Counts the rows for the id first and closes the cursor in both branches after the write;
	 * webviewInfo must not be null.
	 */
	synchronized public static void addWebviewCache(WFWebviewLocationItem webviewInfo) {
		
		SQLiteDatabase db = initSQLDB();
		Cursor cursor = db.query("webviewFroum", null, "id=? ", new String[]{webviewInfo.id}, null, null, null);
		
		int count = cursor.getCount();
		ContentValues values = new ContentValues();
		if(count>0) {
			values.put("id", webviewInfo.id);
			values.put("location", webviewInfo.location);
			db.update("webviewFroum", values, "id=?", new String[]{webviewInfo.id});
			cursor.close();
		} else {
			values.put("id", webviewInfo.id);
			values.put("location", webviewInfo.location);
			db.insert("webviewFroum", null, values);
			cursor.close();
		}
	}
	
	/**
	 * Reads every row for the id and keeps the last location; returns null when no row exists.
	 */
	synchronized public static String findWebViewLocation(String id) {
		
		SQLiteDatabase db = initSQLDB();
		Cursor cursor = db.query("webviewFroum", null, "id = ? ", new String[]{id}, null, null, null);
		String location = null;
		if (cursor.moveToFirst()) {
			do {
				location = cursor.getString(cursor.getColumnIndex("location"));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return location;
	}
	
	/**
	 * Creates the helper once and reuses it; each call fetches the writable database.
	 */
	private static SQLiteDatabase initSQLDB() {
		if (mHelper == null) {
			mHelper = MySQLiteOpenHelper.getInstance(
					WFHttpEnvironment.getContext(), 9);
		}
		SQLiteDatabase superDatabase = mHelper.getWritableDatabase();
		return superDatabase;
	}
}
