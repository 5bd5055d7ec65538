/*
 * Stores notes in the SQLite table noteFroum and reads them back, each row keyed by key and tagged
 * by an operationType ('update' or 'delete' in these queries) and a syncStatus ('yes' or 'no').
 * Every static method shares one lazily created MySQLiteOpenHelper through initSQLDB and is
 * synchronized on the class. add upserts a note, and the find and query methods turn rows into
 * NoteBean objects through fillData. update, updateDeleNoteType and clearDB move rows through the
 * sync states: rows marked 'yes' are the ones clearDB removes, while findAllSaveFail and
 * findAllDeleFail return rows still marked 'no'.
 */
package com.garvirel.android.wiki.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garvirel.android.wiki.bean.base.WFBaseBean;
import com.garvirel.android.wiki.db.MySQLiteOpenHelper;
import com.dramerix.http.util.WFHttpEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoteBean extends WFBaseBean implements Serializable {

	public String key;
	public String title;
	public String content;
	/**
	 * Kept as text and used as the sort column of the list queries, which order by time
	 * descending.
	 */
	public String time;
	/**
	 * Backed by the timeType column, and read and written through getTimeType and setTimeType,
	 * whose casing differs from this field name.
	 */
	public String timetype;
	/**
	 * Set to 'yes' by update once a row is synced; the findAll...Fail queries pick up rows marked
	 * 'no'.
	 */
	public String syncStatus;
	/**
	 * Only 'update' rows are listed, searched or found; 'delete' rows are reached only through
	 * findAllDeleFail, delete and clearDB.
	 */
	public String operationType;
	
	private static final long serialVersionUID = 6146371388595863622L;
	/**
	 * Created on the first initSQLDB call and reused by every static method after that.
	 */
	private static MySQLiteOpenHelper mHelper = null;
	
	public NoteBean(){}

	/**
	 * Marks every row with this key as synced by setting syncStatus to 'yes'; a null or empty key
	 * does nothing.
	 */
	synchronized public static void update(String key) {
		if(!TextUtils.isEmpty(key)){
			SQLiteDatabase db = initSQLDB();
			ContentValues values = new ContentValues();
			values.put("syncStatus", "yes");
			db.update("noteFroum", values, "key = ? ", new String[]{key});
		}
	}
	/**
	 * Copies the bean's syncStatus and operationType onto stored rows with the same key and leaves
	 * the other columns as they are; data must not be null.
	 */
	synchronized public static void updateDeleNoteType(NoteBean data) {
		if(!TextUtils.isEmpty(data.getKey())){
			SQLiteDatabase db = initSQLDB();
			ContentValues values = new ContentValues();
			values.put("syncStatus", data.getSyncStatus());
			values.put("operationType", data.getOperationType());
			db.update("noteFroum", values, "key = ? ", new String[]{data.getKey()});
		}
	}
	
	/**
	 * Returns true when at least one row with the bean's key exists, whatever its operationType;
	 * an empty key gives false without opening the database.
	 */
	synchronized public static boolean isEmpty(NoteBean data) {
		boolean isExist = false;
		if(!TextUtils.isEmpty(data.getKey())){
			
			SQLiteDatabase db = initSQLDB();
		    Cursor cursor = db.query("noteFroum", null, "key=?", new String[]{data.getKey()}, null, null, null);
		    int count = cursor.getCount();
		    cursor.close();
		    if (count>0) {
		      isExist = true;
		    }else{
		      isExist = false;
		    }
		}
	    return isExist;
	}
	/**
	 * True only when a row with this key has operationType 'update', so a note recorded as
	 * 'delete' counts as absent.
	 */
	synchronized public static boolean isFavor(String data) {
		boolean isExist = false;
		if(!TextUtils.isEmpty(data)){
			
			SQLiteDatabase db = initSQLDB();
			String query = "select * from noteFroum where key =? and operationType ='update'";
			Cursor cursor = db.rawQuery(query, new String[]{data});
			int count = cursor.getCount();
			cursor.close();
			if (count>0) {
				isExist = true;
			}else{
				isExist = false;
			}
		}
		return isExist;
	}
	/**
	 * Removes only rows whose syncStatus is 'yes'; rows still marked 'no', or with a null status,
	 * stay.
	 */
	synchronized public static void clearDB(){
		SQLiteDatabase db = initSQLDB();
		String sql = "delete from noteFroum where syncStatus is 'yes'";
		db.execSQL(sql);
	}
	
	/**
	 * Upserts by key: an existing row gets a new time, operationType, timeType, content and
	 * syncStatus while its title stays unchanged; otherwise all seven columns are inserted. Beans
	 * with an empty key are ignored.
	 */
	synchronized public static void add(NoteBean data) {
		
		SQLiteDatabase db = initSQLDB();
		if(!TextUtils.isEmpty(data.getKey())){
			// isEmpty is synchronized on the same class lock that this thread already holds, so
			// the call re-enters without blocking.
			if(isEmpty(data)){
				//update
				ContentValues values = new ContentValues();
				values.put("time", data.getTime());
				values.put("operationType", data.getOperationType());
				values.put("timeType", data.getTimeType());
				values.put("content", data.getContent());
				values.put("syncStatus", data.getSyncStatus());
				db.update("noteFroum",values,"key = ?", new String[]{data.getKey()});
		    }else{
				ContentValues values = new ContentValues();
				values.put("key", data.getKey());
				values.put("title", data.getTitle());
				values.put("content", data.getContent());
				values.put("time", data.getTime());
				values.put("timeType", data.getTimeType());
				values.put("syncStatus", data.getSyncStatus());
				values.put("operationType", data.getOperationType());
				db.insert("noteFroum", null, values);
			}
		}
	}
	
	/**
	 * Walks every 'update' row for the key and keeps the last one read, so with duplicate keys the
	 * result follows cursor order; returns null when nothing matches or the key is empty.
	 */
	synchronized public static NoteBean find(String key) {
		NoteBean result = null;
		if(!TextUtils.isEmpty(key)){
			SQLiteDatabase db = initSQLDB();
			String queryByConf = "select * from noteFroum where operationType ='update' and key =?";
			Cursor cursor = db.rawQuery(queryByConf, new String[]{key});
			if (cursor.moveToFirst()) {
				do {
					result = fillData(cursor);
					
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return result;
	}
	/**
	 * Collects notes recorded as deleted whose syncStatus is still 'no'; returns an empty list,
	 * never null, when there are none.
	 */
	synchronized public static List<NoteBean> findAllDeleFail() {
		
		SQLiteDatabase db = initSQLDB();
		List<NoteBean> result = new ArrayList<NoteBean>();
		String queryByConf = "select * from noteFroum where operationType ='delete' and syncStatus ='no'";
		
		Cursor cursor = db.rawQuery(queryByConf, null);
		if (cursor.moveToFirst()) {
			do {
				NoteBean data = fillData(cursor);
				result.add(data);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return result;
	}
	/**
	 * Same as findAllDeleFail, but for rows whose operationType is 'update'.
	 */
	synchronized public static List<NoteBean> findAllSaveFail() {
		
		SQLiteDatabase db = initSQLDB();
		List<NoteBean> result = new ArrayList<NoteBean>();
		String queryByConf = "select * from noteFroum where operationType ='update' and syncStatus ='no'";
		
		Cursor cursor = db.rawQuery(queryByConf, null);
		if (cursor.moveToFirst()) {
			do {
				NoteBean data = fillData(cursor);
				result.add(data);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return result;
	}
	/**
	 * Lists 'update' rows filtered on key by two or-branches, where and binds tighter than or,
	 * sorted by time descending; returns an empty list when nothing matches.
	 */
	synchronized public static ArrayList<NoteBean> queryNoteLists() {
		SQLiteDatabase db = initSQLDB();
		ArrayList<NoteBean> noteLists = new ArrayList<NoteBean>();
		String query = "select * from noteFroum where key is not null and operationType ='update' and key is not null or operationType ='update' and key is not '' order by time desc";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
			    NoteBean item = fillData(cursor);
				noteLists.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return noteLists;
	}
	/**
	 * Matches notes whose title or content contains text anywhere. For text "abc" the pattern
	 * becomes %abc%, any % or _ inside text acts as a LIKE wildcard, and a null text becomes
	 * %null%. Only 'update' rows are returned, newest time first.
	 */
	synchronized public static ArrayList<NoteBean> queryTextFromNotes(String text) {
		SQLiteDatabase db = initSQLDB();
		ArrayList<NoteBean> noteLists = new ArrayList<NoteBean>();
		String query = "select * from noteFroum where operationType ='update' and title like ? or operationType ='update' and content like ? order by time desc";
		String pattern = "%" + text + "%";
		Cursor cursor = db.rawQuery(query, new String[]{pattern, pattern});
		if (cursor.moveToFirst()) {
			do {
			    NoteBean item = fillData(cursor);
				noteLists.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return noteLists;
	}
	/**
	 * Builds a bean from the cursor's current row by column name, so the query must select all
	 * seven columns; the caller keeps the cursor and closes it.
	 */
	synchronized private static NoteBean fillData(Cursor cursor) {
		
		String key = cursor.getString(cursor.getColumnIndex("key"));
		String title = cursor.getString(cursor.getColumnIndex("title"));
		String syncstatus = cursor.getString(cursor.getColumnIndex("syncStatus"));
		String operationType = cursor.getString(cursor.getColumnIndex("operationType"));
		String content = cursor.getString(cursor.getColumnIndex("content"));
		String time = cursor.getString(cursor.getColumnIndex("time"));
		String timeType = cursor.getString(cursor.getColumnIndex("timeType"));
		NoteBean data = new NoteBean();
		data.setKey(key);
		data.setTitle(title);
		data.setContent(content);
		data.setTime(time);
		data.setTimeType(timeType);
		data.setSyncStatus(syncstatus);
		data.setOperationType(operationType);
		return data;
	}
	
	/**
	 * Removes every row with this key, whatever its status; a null key is ignored.
	 */
	synchronized public static void delete(String string) {
		if(string!=null){
			
			SQLiteDatabase db = initSQLDB();
			db.delete("noteFroum", "key=?", new String[]{string});
		}
	}
	
	/**
	 * Not synchronized itself, but each caller is a synchronized method, so creating mHelper runs
	 * under the class lock. Fetches the writable database on each call and does not close it.
	 */
	private static SQLiteDatabase initSQLDB() {
		if (mHelper == null) {
			mHelper = MySQLiteOpenHelper.getInstance(
					WFHttpEnvironment.getContext(), 9);
		}
		SQLiteDatabase superDatabase = mHelper.getWritableDatabase();
		return superDatabase;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	public String getTimeType() {
		return timetype;
	}

	public void setTimeType(String timeType) {
		this.timetype = timeType;
	}
	public String getSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(String syncStatus) {
		this.syncStatus = syncStatus;
	}
	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
}
