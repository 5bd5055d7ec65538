/*
 * Keeps a search history in the SQLite table notes_search_history, one row per distinct title
 * together with the time it was last saved. add refreshes the time of a known title or inserts a
 * new row, queryAll returns the history ordered by time descending, and deleteAll empties the
 * table. Each database call goes through initSQLDB and runs under the class lock.
 */
package com.garvirel.android.wiki.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvirel.android.wiki.bean.base.WFBaseBean;
import com.garvirel.android.wiki.db.MySQLiteOpenHelper;
import com.dramerix.http.util.WFHttpEnvironment;

import java.io.Serializable;
import java.util.ArrayList;

public class NoteSearchBean extends WFBaseBean implements Serializable {

	public String title;
	public String time;
	
	private static final long serialVersionUID = 7969767298082105314L;

	
	/**
	 * True when a row with the same title exists; a null title returns false without a query.
	 */
	synchronized private static boolean isEmpty(NoteSearchBean data) {
		boolean isExist = false;
		if(data.getTitle() == null){
			
		}else{
			
			SQLiteDatabase db = initSQLDB();
		    Cursor cursor = db.query("notes_search_history", null, "title=?", new String[]{data.getTitle()}, null, null, null);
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
	 * A null title is ignored; otherwise the title acts as the key, so repeating a search only
	 * refreshes its time and adds no duplicate.
	 */
	synchronized public static void add(NoteSearchBean data) {
		
		SQLiteDatabase db = initSQLDB();
		if(data.title == null){
			
		}else{
			if(isEmpty(data)){
				//update
				ContentValues values = new ContentValues();
				values.put("time", data.getTime());
				db.update("notes_search_history",values,"title = ?", new String[]{data.getTitle()});
		    }else{
				ContentValues values = new ContentValues();
				values.put("title", data.getTitle());
				values.put("time", data.getTime());
				db.insert("notes_search_history", null, values);
			}
		}
	}
	
	/**
	 * Returns an empty list when the history is empty.
	 */
	synchronized public static ArrayList<NoteSearchBean> queryAll() {
		SQLiteDatabase db = initSQLDB();
		ArrayList<NoteSearchBean> noteLists = new ArrayList<NoteSearchBean>();
		String query = "select * from notes_search_history order by time desc";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				NoteSearchBean item = fillData(cursor);
				noteLists.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return noteLists;
	}
	/**
	 * Reads only the title, so beans from queryAll carry a null time.
	 */
	synchronized private static NoteSearchBean fillData(Cursor cursor) {
		
		String title = cursor.getString(cursor.getColumnIndex("title"));
		NoteSearchBean data = new NoteSearchBean();
		data.setTitle(title);
		return data;
	}

	synchronized public static void deleteAll() {
		SQLiteDatabase db = initSQLDB();
		db.delete("notes_search_history", null, null);
	}
	
	/**
	 * Calls MySQLiteOpenHelper.getInstance on every call, with the same context and 9 as the other
	 * beans, and returns that helper's writable database.
	 */
	private static SQLiteDatabase initSQLDB() {
		MySQLiteOpenHelper mNoteSearchHelper = null;
		if (mNoteSearchHelper == null) {
			mNoteSearchHelper = MySQLiteOpenHelper.getInstance(WFHttpEnvironment.getContext(), 9);
		}
		SQLiteDatabase superDatabase = mNoteSearchHelper.getWritableDatabase();
		return superDatabase;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
