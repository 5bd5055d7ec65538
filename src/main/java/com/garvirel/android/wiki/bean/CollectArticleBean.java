/*
 * Holds one collected article's string fields and provides static synchronized helpers that read
 * and write the favorFroum SQLite table. Every helper first calls initSQLDB, which creates one
 * shared helper on first use and reuses it. add either inserts a full row or, when a row with the
 * same id already exists, updates only the user and the two failure markers. dele removes rows and
 * then deletes the local file at path. The query helpers count rows that match by id alone, by id
 * and font, or by user and id.
 */
package com.garvirel.android.wiki.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvirel.android.wiki.bean.base.WFBaseBean;
import com.garvirel.android.wiki.db.MySQLiteOpenHelper;
import com.dramerix.http.util.WFHttpEnvironment;

import java.io.File;
import java.io.Serializable;

public class CollectArticleBean extends WFBaseBean implements Serializable{
	
	private static final long serialVersionUID = 6146371388595863622L;
	
	/**
	 * Created lazily by initSQLDB and shared by every static method of this class.
	 */
	private static MySQLiteOpenHelper mHelper;
	public String user;
	public String id;
	public String title;
	public String path;
	public String font;
	public String offline;	
	public String label;
	public String favorFail;
	public String cancelFavorFail;
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getFont() {
		return font;
	}
	public void setFont(String font) {
		this.font = font;
	}
	public String getOffline() {
		return offline;
	}
	public void setOffline(String offline) {
		this.offline = offline;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getFavorFail() {
		return favorFail;
	}
	public void setFavorFail(String favorFail) {
		this.favorFail = favorFail;
	}
	public String getCancelFavorFail() {
		return cancelFavorFail;
	}
	public void setCancelFavorFail(String cancelFavorFail) {
		this.cancelFavorFail = cancelFavorFail;
	}
	
	
	/**
	 * Does nothing when data or its title is null. An existing id keeps its stored title, path,
	 * font, offline and label columns.
	 */
	public static synchronized void  add(DataItem data){
		SQLiteDatabase db  = initSQLDB();
		if (null != data && null != data.title) {
			// Checks for a match on id only, so a stored row with a different font still takes the
			// update branch.
			if (isFavorNoFont(data)) {
				ContentValues values = new ContentValues();
				values.put("user", data.getUser());
				values.put("favorFail", data.getFavorFail());
				values.put("cancelFavorFail", data.cancelFavorFail);
				db.update("favorFroum", values, "id = ?", new String[] { data.id });
			} else {
				ContentValues values = new ContentValues();
				values.put("id", data.getId());
				values.put("title", data.getTitle());
				values.put("path", data.getPath());
				values.put("font", data.getFont());
				values.put("offline", data.getOffline());
				values.put("label", data.getLabel());
				values.put("favorFail", data.getFavorFail());
				values.put("cancelFavorFail", data.getCancelFavorFail());
				values.put("user", data.getUser());
				
				db.insert("favorFroum", null, values);
			}
		}
	}
	
	/**
	 * With a null user, only rows that have a null user and this id are removed. Otherwise every
	 * row with this id is removed, whatever its user.
	 */
	public static synchronized void dele(DataItem data) {
		if (data != null) {
			SQLiteDatabase db = initSQLDB();
			if (data.user == null) {
				db.delete("favorFroum", "user is null and id = ?", new String[]{String.valueOf(data.id)});
			} else {
				db.delete("favorFroum", "id =? ", new String[]{data.id});
			}
			// Deletes the local file only for a non-empty path, and only if the file exists. The
			// file is removed after the database row.
			if (!"".equals(data.path) && null != data.path) {
				File file = new File(data.path);
				if (file.exists()) file.delete();
			}
		}
	}
	
	
	/**
	 * Returns true when at least one row has the item's id, and false for a null item. The cursor
	 * is closed before returning.
	 */
	public static synchronized boolean  isFavorNoFont(DataItem dataItem) {
	
		if (null == dataItem) {
			return false;
		}

		SQLiteDatabase db  = initSQLDB();
		Cursor cursor = db.query("favorFroum", null, "id=?", new String[] { dataItem.id }, null, null, null);
		int nCount = cursor.getCount();
		cursor.close();
		return nCount > 0;
	}
	
	/**
	 * The existence check matches on id and font, but the update selects rows by title and font.
	 * Only path and offline are rewritten.
	 */
	public static synchronized void updateForFarvorFroum(DataItem data){
		if(data == null)
			return;
		SQLiteDatabase db  = initSQLDB();
		if(isFavor(data)){
			ContentValues values = new ContentValues();
			values.put("path", data.path);	
			values.put("offline", data.offline);
			db.update("favorFroum", values, "title = ? AND font = ?", new String[] {data.title , data.font});
		}
	}
	
	
	public static synchronized boolean  isFavor(DataItem dataItem) {
	
		if (null == dataItem) {
			return false;
		}

		SQLiteDatabase db  = initSQLDB();
		Cursor cursor = db.query("favorFroum", null, "id=? AND font=?", new String[] { dataItem.id, dataItem.font }, null, null, null);
		int nCount = cursor.getCount();
		cursor.close();
		return nCount > 0;
	}
	
	/**
	 * Rows whose cancelFavorFail is set are not counted. For example, a row for this user and id
	 * with cancelFavorFail "x" makes the result false.
	 */
	public static synchronized boolean isLoginFavor(DataItem dataItem, String userLogin) {
		boolean nCount = false;
		if (dataItem != null) {
			SQLiteDatabase db = initSQLDB();
			Cursor cursor = null;
			
			if (userLogin != null) {
				String queryString = "select * from favorFroum where user = ? and id = ? and cancelFavorFail is null";
				cursor = db.rawQuery(queryString, new String[] { userLogin, String.valueOf(dataItem.id) });
			} else {
				String queryString = "select * from favorFroum where user is null and id = ? and cancelFavorFail is null";
				cursor = db.rawQuery(queryString, new String[] { String.valueOf(dataItem.id) });
			}
			int noeCount = cursor.getCount();
			cursor.close();
			if(noeCount > 0){
				nCount = true;
			}
		}
		return nCount;
	}
	
	/**
	 * The context comes from WFHttpEnvironment. A writable database is requested on every call.
	 */
	private static SQLiteDatabase initSQLDB() {
		if(null == mHelper){
			mHelper = MySQLiteOpenHelper.getInstance(WFHttpEnvironment.getContext(), 9);
		}
		SQLiteDatabase db = mHelper.getWritableDatabase();
		return db;
	}
	

}
