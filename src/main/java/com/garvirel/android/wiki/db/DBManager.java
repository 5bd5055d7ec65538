/*
 * Keeps the app's local SQLite tables behind one shared instance that is created when the class
 * loads. The tables are content caches (home, theme, this-week and more recommendations, web
 * search, article comments), a favorites table with per-user sync-failure flags, reading history,
 * search keywords and failed votes. Every public method first gets the writable database through
 * initSQLDB, which creates the helper on first use, then runs one query, insert, update or delete
 * and closes any cursor it opened. Cache rows are split by a font value of "complex" or "simple",
 * taken from a boolean argument or, when a font argument is null, from the stored language
 * setting; most caches are also keyed by a time string that the update2 methods restamp. The
 * synchronized methods share this instance's lock, so their check-then-insert steps never
 * interleave; the vote-failure methods at the end take no lock.
 */
package com.garvirel.android.wiki.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.bean.HistoryBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 *
 * local sqlite database proxy
 *
 */
public class DBManager {
	/**
	 * database helper
	 */
	private MySQLiteOpenHelper mHelper;
	
	/**
	 * Created when the class loads; the private constructor keeps it the only instance, so mHelper
	 * and the monitor used by the synchronized methods are shared by every caller.
	 */
	private static DBManager instance = new DBManager();
	
	public static DBManager getInstance() {
		return instance;
	}
	
	/**
	 * insert to theme cache
	 * @param dataItem
	 */
	public synchronized void insert2ThemeCache(Context context, DataItem dataItem) {
		// The lock is held from the lookup through the insert, so two callers adding the same id,
		// font and time cannot both see a count of zero and write twice.
		SQLiteDatabase db = initSQLDB(context);
		
		// check same element availability 
		Cursor cursor = db.query("themeCache", null, 
				"id=? AND font=? AND time=? ", new String[] { dataItem.id, dataItem.font, dataItem.time }, 
				null, null, null);
		// Any existing row with the same id, font and time makes the call a no-op; the cursor is
		// closed on both branches so no cursor outlives the call.
		int count = cursor.getCount();  
        if (count > 0) {
        	cursor.close();
        } else {
        	ContentValues cv = new ContentValues(); 
			cv.put("title", dataItem.title);   
			cv.put("image", dataItem.imageUrl);   
			cv.put("id", dataItem.id);  
			// The item's count is stored in a count column here, and queryFromThemeCache passes it
			// back as the fifth DataItem argument, the same position queryFromHomeCache fills from
			// its type column.
			cv.put("count", dataItem.count);  
			cv.put("content", dataItem.content);  
			cv.put("font", dataItem.font);  
			cv.put("time", dataItem.time);  
			db.insert("themeCache", null, cv);  
			
			cursor.close();  
        }
	}
	
	/**
	 * insert to home cache
	 * @param dataItem
	 */
	public synchronized void insert2HomeCache(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		
		// check same element availability
		Cursor cursor = db.query("homeCache", null, 
				"id=? AND font=? AND time=? ", new String[] { dataItem.id, dataItem.font, dataItem.time }, 
				null, null, null);
		int count = cursor.getCount();
        if (count > 0) {
        	cursor.close();
        } else {
        	ContentValues cv = new ContentValues(); 
			cv.put("title", dataItem.title);   
			cv.put("image", dataItem.imageUrl);   
			cv.put("id", dataItem.id); 
			cv.put("font", dataItem.font); 
			cv.put("content", dataItem.content);  
			cv.put("time", dataItem.time); 
			// The home table takes the item's count under the column name type; queryFromHomeCache
			// reads type back into the fifth DataItem argument, so the value round-trips to the
			// same position.
			cv.put("type", dataItem.count); 
			db.insert("homeCache", null, cv);  
			
			cursor.close();  
        }
        
	}
	
	/**
	 * insert to this week recommendation cache
	 * @param dataItem
	 */
	public synchronized void insert2ThisWeekRecCache(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		
		// check same element availability
		Cursor cursor = db.query("thisWeekRecCache", null, 
				"id=? AND font=? AND time=? ", new String[] { dataItem.id, dataItem.font, dataItem.time }, 
				null, null, null);
		int count = cursor.getCount();
		if (count > 0) {
			cursor.close();
        } else {
        	// Only title, id, font, content and time are written; path and offline, which
        	// queryFromThisWeekRecCache also reads, are not set by this insert, and
        	// updateForThisWeekRecFroum is the method here that writes them.
        	ContentValues cv = new ContentValues(); 
			cv.put("title", dataItem.title);   
			cv.put("id", dataItem.id); 
			cv.put("font", dataItem.font); 
			cv.put("content", dataItem.content);  
			cv.put("time", dataItem.time); 
			db.insert("thisWeekRecCache", null, cv);  
			
			cursor.close();  
        }
        
        
	}
	
	/**
	 * insert history data
	 * @param historyData
	 */
	public synchronized void insert2History(Context context, HistoryBean historyData) {
		SQLiteDatabase db = initSQLDB(context);
		
		// check same element availability
		Cursor cursor = db.query("history", new String[] { "id"}, "id=?", 
				new String[] { historyData.getKey() }, null, null, null);
		int count = cursor.getCount();  
        if (count > 0) {
        	cursor.close();
        } else {
        	ContentValues cv = new ContentValues(); 
			cv.put("title", historyData.getTitle());   
			cv.put("id", historyData.getKey());   
			cv.put("time", historyData.getTime());  
			db.insert("history", null, cv);  
			
			cursor.close();  
        }
	}

	/**
	 * insert element to web search cache
	 * @param dataItem
	 */
	public synchronized void insert2LookCache(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		
		// check same element availability
		Cursor cursor = db.query("lookCache", null, 
				"id=? AND font=? ", new String[] { dataItem.id, dataItem.font }, 
				null, null, null);
		int count = cursor.getCount();  
        if (count > 0) {
        	cursor.close();
        } else {
        	ContentValues cv = new ContentValues(); 
			cv.put("title", dataItem.title); 
			cv.put("id", dataItem.id); 
			cv.put("font", dataItem.font);  
			cv.put("content", dataItem.content);
			db.insert("lookCache", null, cv);  
			cursor.close();  
        }
        
	}
	
	/**
	 * Stores one article comment with fields moved to other columns: the item's imageUrl goes to
	 * id (the article), its id goes to cid (the comment), count goes to parent and title goes to
	 * toUser. A row is skipped when the same article, font and comment already exist.
	 * queryFromArticleCommentsCache reverses the mapping, returning toUser as the title and cid as
	 * the id.
	 */
	public synchronized void insert2ArticleCommentsCache(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		
		// check same element availability
		Cursor cursor = db.query("commentsCache", null, 
				"id=? AND font=? AND cid=? ", new String[] { dataItem.imageUrl, dataItem.font, dataItem.id }, 
				null, null, null);
		int count = cursor.getCount();  
        if (count > 0) {
        	cursor.close();
        } else {
        	ContentValues cv = new ContentValues(); 
			cv.put("cid", dataItem.id); 
			cv.put("id", dataItem.imageUrl); 
			cv.put("font", dataItem.font);  
			cv.put("content", dataItem.content);
			cv.put("time", dataItem.time);
			cv.put("user", dataItem.user);
			cv.put("parent", dataItem.count);
			cv.put("toUser", dataItem.title);
			db.insert("commentsCache", null, cv);  
			cursor.close();  
        }
        
	}

	/**
	 * insert element to more recommendation cache
	 * @param dataItem
	 */
	public synchronized void insert2MoreRecCache(Context context, DataItem dataItem) {
		// Same check-then-insert as the this-week cache, keyed by id, font and time; path and
		// offline are left for updateForMoreRecFroum.
		SQLiteDatabase db = initSQLDB(context);
		
		// check same element availability
		Cursor cursor = db.query("moreRecCache", null, 
				"id=? AND font=? AND time=? ", new String[] { dataItem.id, dataItem.font, dataItem.time }, 
				null, null, null);
		int count = cursor.getCount();
		if (count > 0) {
			cursor.close();
        } else {
        	ContentValues cv = new ContentValues(); 
			cv.put("title", dataItem.title); 
			cv.put("id", dataItem.id); 
			cv.put("font", dataItem.font);  
			cv.put("content", dataItem.content);
			cv.put("time", dataItem.time);
			db.insert("moreRecCache", null, cv);  
			
			cursor.close();  
        }
	}
	
	/**
	 *  query from favor
	 * @return
	 */
	public synchronized ArrayList<DataItem> queryFromFavorFroum(Context context, boolean isComplex) {
		// The font string derived from isComplex both filters the rows and is passed into each
		// item, so items carry that value instead of the stored column, which equals it because of
		// the filter.
		SQLiteDatabase db = initSQLDB(context);
		String font;
		if (isComplex) {
			font = "complex";
		} else {
			font = "simple";
		}
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		// No user or fail-flag condition is applied, so favorites of every user, including rows
		// with a null user, are returned for this font.
		Cursor cursor = db.query("favorFroum", null, "font=?", 
				new String[] { font },  null, null, null);  
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			String offline = cursor.getString(cursor.getColumnIndex("offline"));
			String label = cursor.getString(cursor.getColumnIndex("label"));
			String user = cursor.getString(cursor.getColumnIndex("user"));
			String favorFail = cursor.getString(cursor.getColumnIndex("favorFail"));
			String cancelFavorFail = cursor.getString(cursor.getColumnIndex("cancelFavorFail"));
			// DataItem positions as filled throughout this class: image, title, content, id, count
			// or type, path, font, time, offline, label, favorFail, cancelFavorFail, user; a null
			// marks a value this table does not supply.
			DataItem data = new DataItem(null, title, null, id, null, path, font, null, offline, label, favorFail, cancelFavorFail, user);
			results.add(data);
		}
		cursor.close();
		
		return results;
	}
	
	/**
	 * Returns one user's favorites whose cancelFavorFail column holds the literal marker
	 * 'cancelFavorFail', the value updateCancelFavorFailAll writes; the item's favorFail position
	 * is passed null whatever the row holds.
	 */
	public synchronized ArrayList<DataItem> queryFromCancelFavorFroum(Context context, String user) {
		SQLiteDatabase db = initSQLDB(context);
		
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		String sql = "select * from favorFroum where user = ? and cancelFavorFail = 'cancelFavorFail'";
		// String.valueOf turns a null user into the text "null", so a null argument matches only
		// rows whose user column holds that text, never rows where user is SQL NULL.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(user) });
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			String offline = cursor.getString(cursor.getColumnIndex("offline"));
			String label = cursor.getString(cursor.getColumnIndex("label"));
			String user1 = cursor.getString(cursor.getColumnIndex("user"));
			String cancelFavorFail = cursor.getString(cursor.getColumnIndex("cancelFavorFail"));
			String font = cursor.getString(cursor.getColumnIndex("font"));
			DataItem data = new DataItem(null, title, null, id, null, path, font, null, offline, label, null, cancelFavorFail, user1);
			results.add(data);
		}
		cursor.close();
		
		return results;
	}

	/**
	 * Counterpart of queryFromCancelFavorFroum for the 'favorFail' marker; rows that
	 * updateCancelFavorFail or updateCancelFavorFailAll set to an empty favorFail no longer match.
	 */
	public synchronized ArrayList<DataItem> queryFromFavorFailFavorFroum(Context context, String user) {
		SQLiteDatabase db = initSQLDB(context);
		
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		String sql = "select * from favorFroum where user = ? and favorFail = 'favorFail'";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(user) });
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			String offline = cursor.getString(cursor.getColumnIndex("offline"));
			String label = cursor.getString(cursor.getColumnIndex("label"));
			String user1 = cursor.getString(cursor.getColumnIndex("user"));
			String favorFail = cursor.getString(cursor.getColumnIndex("favorFail"));
			String font = cursor.getString(cursor.getColumnIndex("font"));
			DataItem data = new DataItem(null, title, null, id, null, path, font, null, offline, label, favorFail, null, user1);
			results.add(data);
		}
		cursor.close();
		
		return results;
	}
	
	public synchronized ArrayList<DataItem> queryFromFavorFroumHasLogin(Context context, String user) {
		SQLiteDatabase db = initSQLDB(context);
		
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		// SQLite binds AND tighter than OR, so this reads as user IS NULL OR (user = ? AND
		// cancelFavorFail IS NULL): rows with no user come back whatever their cancelFavorFail
		// value, while the given user's rows must have it unset.
		String sql = "select * from favorFroum where user is null or user = ? and cancelFavorFail is null";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(user) });
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			String offline = cursor.getString(cursor.getColumnIndex("offline"));
			String label = cursor.getString(cursor.getColumnIndex("label"));
			String favorFail = cursor.getString(cursor.getColumnIndex("favorFail"));
			String cancelFavorFail = cursor.getString(cursor.getColumnIndex("cancelFavorFail"));
			String user1 = cursor.getString(cursor.getColumnIndex("user"));
			String font = cursor.getString(cursor.getColumnIndex("font"));
			DataItem data = new DataItem(null, title, null, id, null, path, font, null, offline, label, favorFail, cancelFavorFail, user1);
			results.add(data);
		}
		cursor.close();
		
		return results;
	}
	
	public synchronized ArrayList<DataItem> queryFromFavorFroumNoLogin(Context context) {
		SQLiteDatabase db = initSQLDB(context);
		
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		// Both conditions must hold, so once updateCancelFavorFailAll has marked every row, this
		// returns nothing until cancelFavorFail is set back to NULL, for example through
		// updateFavorFail with a null flag.
		String sql = "select * from favorFroum where user is null and cancelFavorFail is null"; 
		Cursor cursor = db.rawQuery(sql, null);
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			String offline = cursor.getString(cursor.getColumnIndex("offline"));
			String label = cursor.getString(cursor.getColumnIndex("label"));
			String favorFail = cursor.getString(cursor.getColumnIndex("favorFail"));
			String cancelFavorFail = cursor.getString(cursor.getColumnIndex("cancelFavorFail"));
			String user1 = cursor.getString(cursor.getColumnIndex("user"));
			String font = cursor.getString(cursor.getColumnIndex("font"));
			DataItem data = new DataItem(null, title, null, id, null, path, font, null, offline, label, favorFail, cancelFavorFail, user1);
			results.add(data);
		}
		cursor.close();
		
		return results;
	}
	
	/**
	 * query from search history 
	 * @return
	 */
	public synchronized ArrayList<DataItem> queryFromUnSearchHistory(Context context) {
		// Returns every stored keyword with only the title filled and no requested order;
		// queryFromSearchHistory is the prefix-filtered form of the same read.
		SQLiteDatabase db = initSQLDB(context);
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		Cursor cursor = db.query("search_history", null, null, 
				null,  null, null, null);  
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String title = cursor.getString(cursor.getColumnIndex("title"));
			DataItem data = new DataItem(null, title, null, null, null, null, null, null, null, null, null, null, null);
			results.add(data);
		}
		cursor.close();
		
		return results;
	}
	
	/**
	 * query from web search cache
	 * @return
	 */
	public synchronized ArrayList<DataItem> queryFromLookCache(Context context, String font) {
		
		// A null font falls back to the saved language flag: true selects "complex", false selects
		// "simple"; a non-null font is used as given.
		if (font == null) {
			boolean isComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
			font = isComplexFont ? "complex" : "simple";
		}
		SQLiteDatabase db = initSQLDB(context);
		// Every row for that font is returned, with no limit and no ordering.
		Cursor cursor = db.query("lookCache", null, "font = ? ", 
				new String[] { font }, null, 
				null, null);  
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String font1 = cursor.getString(cursor.getColumnIndex("font"));
			String time = cursor.getString(cursor.getColumnIndex("time"));
			String offline = cursor.getString(cursor.getColumnIndex("offline"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			DataItem data = new DataItem(null, title, content, id, null, path, font1, time, offline, null, null, null, null);
			results.add(data);
		}
		cursor.close();
		
		return results;
	}
	
	/**
	 * Returns at most count comments for one article and font, where id is the article id stored
	 * by insert2ArticleCommentsCache; each item gets the toUser value as its title and the cid
	 * value as its id.
	 */
	public synchronized ArrayList<DataItem> queryFromArticleCommentsCache(Context context, String font, String id, int count) {
		
		SQLiteDatabase db = initSQLDB(context);
		Cursor cursor = db.query("commentsCache", null, "font = ? AND id = ? ", 
				new String[] { font, id }, null, 
				null, null);  
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String cid = cursor.getString(cursor.getColumnIndex("cid"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String time = cursor.getString(cursor.getColumnIndex("time"));
			String toUser = cursor.getString(cursor.getColumnIndex("toUser"));
			String user = cursor.getString(cursor.getColumnIndex("user"));
			DataItem data = new DataItem(null, toUser, content, cid, null, null, null, time, null, null, null, null, user);
			// The limit is tested after the item is built but before it is added. Example: count 2
			// over five matching rows adds two items, count drops to 0, and the third pass breaks;
			// a count of 0 or less returns an empty list.
			if (count <= 0) {
				break;
			}
			results.add(data);
			count--;
		}
		cursor.close();
		
		return results;
	}
	
	public synchronized ArrayList<HistoryBean> queryFromHistory(Context context) {
		SQLiteDatabase db = initSQLDB(context);
		ArrayList<HistoryBean> results = new ArrayList<HistoryBean>();
		// Newest first by the time column, which insert2History sets on creation and
		// updateHistoryTime refreshes.
		Cursor cursor = db.query("history", null, null, null,  null, null, "time DESC");  
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String time = cursor.getString(cursor.getColumnIndex("time"));
			HistoryBean data = new HistoryBean(id, title, time);
			results.add(data);
		}
		cursor.close();
		
		return results;
	}
	
	/**
	 * query from this week recommendation cache
	 * @return
	 */
	public synchronized ArrayList<DataItem> queryFromThisWeekRecCache(Context context, String font, String time) {
		
		// Same null-font fallback as queryFromLookCache, decided before the database is opened.
		if (font == null) {
			boolean isComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
			font = isComplexFont ? "complex" : "simple";
		}
		
		SQLiteDatabase db = initSQLDB(context);
		// Both font and time must match, so rows are visible only under the time they were
		// inserted with or were last restamped to by update2ThisWeekRecCache.
		Cursor cursor = db.query("thisWeekRecCache", null, "font = ? AND time = ? ", 
				new String[] { font, time }, null, 
				null, null);  
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String font1 = cursor.getString(cursor.getColumnIndex("font"));
			String time1 = cursor.getString(cursor.getColumnIndex("time"));
			String offline = cursor.getString(cursor.getColumnIndex("offline"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			DataItem data = new DataItem(null, title, content, id, null, path, font1, time1, offline, null, null, null, null);
			results.add(data);
		}
		cursor.close();
		
		return results;
	}

	/**
	 * query from more recommendation cache
	 * @return
	 */
	public synchronized ArrayList<DataItem> queryFromMoreRecCache(Context context, String font, String time) {
		
		// Same null-font fallback as queryFromLookCache.
		if (font == null) {
			boolean isComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
			font = isComplexFont ? "complex" : "simple";
		}
		
		SQLiteDatabase db = initSQLDB(context);
		// Rows are found only under the time they were inserted with or last restamped to by
		// update2MoreRecCache.
		Cursor cursor = db.query("moreRecCache", null, "font = ? AND time = ? ", 
				new String[] { font, time }, null, 
				null, null);  
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String font1 = cursor.getString(cursor.getColumnIndex("font"));
			String time1 = cursor.getString(cursor.getColumnIndex("time"));
			String offline = cursor.getString(cursor.getColumnIndex("offline"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			DataItem data = new DataItem(null, title, content, id, null, path, font1, time1, offline, null, null, null, null);
			results.add(data);
		}
		cursor.close();
		
		return results;
	}

	/**
	 *	query from home cache
	 * @return
	 */
	public synchronized ArrayList<DataItem> queryFromHomeCache(Context context, String font, 
			String time, int count) {
		// Unlike the this-week, more-recommendation and web search reads, there is no fallback for
		// a null font here; the caller supplies both font and time.
		SQLiteDatabase db = initSQLDB(context);
		Cursor cursor = db.query("homeCache", null, "font = ? AND time = ? ", 
				new String[] { font, time }, null, 
				null, null);  
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String imageUrl = cursor.getString(cursor.getColumnIndex("image"));
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String font1 = cursor.getString(cursor.getColumnIndex("font"));
			String time1 = cursor.getString(cursor.getColumnIndex("time"));
			String type = cursor.getString(cursor.getColumnIndex("type"));
			String offline = cursor.getString(cursor.getColumnIndex("offline"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			DataItem data = new DataItem(imageUrl, title, content, id, type, path, font1, time1, offline, null, null, null, null);
			// Same limit as the comments read. Example: count 3 with ten rows stamped with this
			// time returns the first three the cursor yields, in no requested order.
			if (count <= 0) {
				break;
			}
			results.add(data);
			count--;
		}
		cursor.close();
		
		return results;
	}
	
	/**
	 *	query from theme cache
	 * @return
	 */
	public synchronized ArrayList<DataItem> queryFromThemeCache(Context context, String font, String time) {
		
		SQLiteDatabase db = initSQLDB(context);
		// No row limit and no null-font fallback; every theme row for this font and time is
		// returned.
		Cursor cursor = db.query("themeCache", null, "font = ? AND time = ? ", 
				new String[] { font, time }, null, 
				null, null);  
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String imageUrl = cursor.getString(cursor.getColumnIndex("image"));
			// The count column is read as text and handed to the fifth DataItem argument, where
			// the home read puts its type value.
			String count = cursor.getString(cursor.getColumnIndex("count"));
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String font1 = cursor.getString(cursor.getColumnIndex("font"));
			String time1 = cursor.getString(cursor.getColumnIndex("time"));
			String offline = cursor.getString(cursor.getColumnIndex("offline"));
			String path = cursor.getString(cursor.getColumnIndex("path"));
			DataItem data = new DataItem(imageUrl, title, content, id, count, path, font1, time1, offline, null, null, null, null);
			results.add(data);
		}
		cursor.close();
		
		return results;
	}

	/**
	 * query from search history by search keyword prefix
	 * @return
	 */
	public synchronized ArrayList<DataItem> queryFromSearchHistory(Context context, String for_query) {
		ArrayList<DataItem> results = new ArrayList<DataItem>();
		SQLiteDatabase db = initSQLDB(context);
		Cursor cursor = db.query("search_history", null, null, 
				null,  null, null, null);  
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {  
			String title = cursor.getString(cursor.getColumnIndex("title"));
			// The prefix match is done in Java over every row: a title is kept when it is at least
			// as long as for_query and its leading characters equal it exactly. Example: for_query
			// "ab" keeps "ab" and "abc" and skips "a" and "Abc". An empty for_query keeps every
			// title; if any row exists, a null for_query throws NullPointerException here.
			int for_query_length = for_query.length();
			if (title.length() >= for_query.length()) {
				String for_query2 = title.substring(0, for_query_length);
				if (for_query.equals(for_query2)) {
					DataItem data = new DataItem(null, title, null, null, null, null, null, null, null, null, null, null, null);
					results.add(data);
				}
			}
			
		}
		cursor.close();
		
		return results;
	}
	/**
	 * check whether the favor froum with this title uses complex font
	 * @param title
	 * @return
	 */
	public synchronized boolean isComplexFont(Context context, String title) {
		SQLiteDatabase db = initSQLDB(context);
		String font = null;
		Cursor cursor = db.query("favorFroum", new String[] { "font"}, "title=?", 
				new String[] { title }, null, null, null);  
		// Walks every favorite with this title and keeps the font of the last row read. No rows
		// leaves font null, and null or any value other than "complex" gives false.
		boolean hasMore = cursor.moveToFirst();
		while (hasMore) {  
			font = cursor.getString(cursor.getColumnIndex("font"));
			hasMore = cursor.moveToNext();
		}
		cursor.close();
		boolean isComplex = "complex".equals(font);
		return isComplex;
	}
	
	/**
	 * update offline attribute of favor form from off to on
	 */
	public synchronized int updateOfflineFromFavorFroum(Context context) {
		// Changes every favorite whose offline is "off" to "on" and returns how many rows changed,
		// e.g. 3 when three rows held "off"; rows with any other value or NULL are untouched.
		SQLiteDatabase db = initSQLDB(context);
		int count = 0;
		ContentValues values = new ContentValues();
		values.put("offline", "on");
		count = db.update("favorFroum", values, "offline = ?", new String[] { "off" });
		return count;
	}
	
	/**
	 * update attribute of offline form
	 */
	public synchronized void clearOfflineFromFavorFroum(Context context) {
		// Reverse of updateOfflineFromFavorFroum, returning "on" rows to "off" without reporting a
		// count.
		SQLiteDatabase db = initSQLDB(context);
		ContentValues values = new ContentValues();
		values.put("offline", "off");
		db.update("favorFroum", values, "offline = ?", new String[] { "on" });
	}
	
	public synchronized void updateForMoreRecFroum(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		// Existence is checked by id and font, but the update matches title and font, so it
		// changes every row of that font with the same title, or none if the stored title differs.
		// The nested synchronized call re-enters this object's lock, which Java monitors allow.
		boolean isExist = isExitsMoreRecCache(context, dataItem);
		if (isExist) {
			ContentValues values = new ContentValues();
			values.put("path", dataItem.path);
			values.put("offline", dataItem.offline);
			db.update("moreRecCache", values, "title = ? AND font = ?", 
					new String[] { dataItem.title, dataItem.font });
		}
	}
	
	public synchronized void updateForThisWeekRecFroum(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		// Same check-by-id, update-by-title pattern as updateForMoreRecFroum, on the this-week
		// table.
		boolean isExist = isExitsThisWeekRec(context, dataItem);
		if (isExist) {
			ContentValues values = new ContentValues();
			values.put("path", dataItem.path);
			values.put("offline", dataItem.offline);
			db.update("thisWeekRecCache", values, "title = ? AND font = ?", 
					new String[] { dataItem.title, dataItem.font });
		}
	}
	
	public synchronized void updateForThemeListFroum(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		// Same check-by-id, update-by-title pattern, on the theme table.
		boolean isExist = isExitsTheme(context, dataItem);
		if (isExist) {
			ContentValues values = new ContentValues();
			values.put("path", dataItem.path);
			values.put("offline", dataItem.offline);
			db.update("themeCache", values, "title = ? AND font = ?", 
					new String[] { dataItem.title, dataItem.font });
		}
	}
	
	public synchronized void updateForHomeListFroum(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		// Same check-by-id, update-by-title pattern, on the home table.
		boolean isExist = isExitsHome(context, dataItem);
		if (isExist) {
			ContentValues values = new ContentValues();
			values.put("path", dataItem.path);
			values.put("offline", dataItem.offline);
			db.update("homeCache", values, "title = ? AND font = ?", 
					new String[] { dataItem.title, dataItem.font });
		}
	}
	
	/**
	 * Restamps every home row of the chosen font with the new time, so a later queryFromHomeCache
	 * with that time finds all of them and deleFromHomeCache with the old time finds none.
	 */
	public synchronized void update2HomeCache(Context context, boolean isComplex, String time) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		ContentValues values = new ContentValues();
		values.put("time", time);
		db.update("homeCache", values, "font=?", new String[] { font });
	}
	
	/**
	 * Same restamp as update2HomeCache, on the this-week table.
	 */
	public synchronized void update2ThisWeekRecCache(Context context, boolean isComplex, String time) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		ContentValues values = new ContentValues();
		values.put("time", time);
		db.update("thisWeekRecCache", values, "font=?", new String[] { font });
	}
	
	/**
	 * Same restamp, on the more-recommendation table.
	 */
	public synchronized void update2MoreRecCache(Context context, boolean isComplex, String time) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		ContentValues values = new ContentValues();
		values.put("time", time);
		db.update("moreRecCache", values, "font=?", new String[] { font });
	}
	
	/**
	 * Same restamp, on the theme table.
	 */
	public synchronized void update2ThemeCache(Context context, boolean isComplex, String time) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		ContentValues values = new ContentValues();
		values.put("time", time);
		db.update("themeCache", values, "font=?", new String[] { font });
	}
	
	/**
	 * Sets the image column of every theme row with this title, in both fonts and under any time.
	 */
	public synchronized void update2ThemeCache(String absolutePath, String title, Context context) {
		SQLiteDatabase db = initSQLDB(context);
		ContentValues values = new ContentValues();
		values.put("image", absolutePath);
		db.update("themeCache", values, "title=?", new String[] { title });
	}
	
	/**
	 * mark all favor entries as failed to cancel
	 */
	public synchronized void updateCancelFavorFailAll(Context context) {
		// No where clause: every favorites row, for all users and fonts, gets favorFail set to an
		// empty string and cancelFavorFail set to the marker that queryFromCancelFavorFroum
		// selects on.
		SQLiteDatabase db = initSQLDB(context);
		ContentValues values = new ContentValues();
		values.put("favorFail", "");
		values.put("cancelFavorFail", "cancelFavorFail");
		db.update("favorFroum", values, null, null);
	}
	
	/**
	 * update cancel fail tag of favor form
	 * @param data
	 */
	public synchronized void updateCancelFavorFail(Context context, DataItem data) {
		// Sets favorFail to an empty string, which takes the row out of
		// queryFromFavorFailFavorFroum, and copies the item's cancelFavorFail; the row is matched
		// by id only, across fonts and users.
		SQLiteDatabase db = initSQLDB(context);
		ContentValues values = new ContentValues();
		values.put("favorFail", "");
		values.put("cancelFavorFail", data.cancelFavorFail);
		db.update("favorFroum", values, "id = ?", new String[] { data.id });
	}
	
	/**
	 * update fail tag of favor form
	 * @param data
	 */
	public synchronized void updateFavorFail(Context context, DataItem data) {
		SQLiteDatabase db = initSQLDB(context);
		ContentValues values = new ContentValues();
		// Both flags come from the item; a null value is stored as SQL NULL, and a NULL
		// cancelFavorFail lets the row appear again in queryFromFavorFroumNoLogin when it has no
		// user.
		values.put("favorFail", data.favorFail);
		values.put("cancelFavorFail", data.getCancelFavorFail());
		
		db.update("favorFroum", values, "id = ? ", new String[] { data.id });
	}
	
	/**
	 * delete all from search history 
	 */
	public synchronized void deleFromSearchHistory(Context context) {
		SQLiteDatabase db = initSQLDB(context);
		// Removes every search keyword; queryFromUnSearchHistory returns an empty list afterwards.
		db.delete("search_history", null, null);
	}
	
	/**
	 *  delete all data from favor form
	 */
	public synchronized void deleAllFavor(Context context) {
		SQLiteDatabase db = initSQLDB(context);
		// Removes every favorite, whatever its user or font.
		db.delete("favorFroum", null, null);
	}
	
	/**
	 *  delete all data of one font from favor form
	 */
	public synchronized void deleAllFavor(Context context, boolean isComplex) {
		SQLiteDatabase db = initSQLDB(context);
		// Removes every favorite of one font, for all users.
		db.delete("favorFroum", "font =?", new String[] { isComplex ? "complex" : "simple" });
	}
	
	 public synchronized void deleSingleFromFavor(Context context, boolean isComplex, DataItem data) {
		 // Deletes the favorite with this id under the chosen font, for any user.
		 SQLiteDatabase db = initSQLDB(context);
		 String font = isComplex ? "complex" : "simple";
		 db.delete("favorFroum", "font =? AND id= ?", 
				 new String[] { font, data.id });
		 db.delete("favorFroum", "font =? AND id= ?", 
				 new String[] { font, data.id });
	 }
	
	/**
	 *  delete the given ids from favor form
	 */
	public synchronized void deleSomeFromFavor(Context context, boolean isComplex, HashMap<Integer, String> delHash) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		// Only the map's values are used as ids; the Integer keys are ignored. Example: {0:"a",
		// 3:"b"} runs two deletes, for ids "a" and "b" under the chosen font; an empty map deletes
		// nothing.
		Iterator<Integer> iter = delHash.keySet().iterator();
		while (iter.hasNext()) {
			Integer index = iter.next();
			String id = delHash.get(index);
			db.delete("favorFroum", "font =? AND id= ?", 
					new String[] { font, id });
		}
	}
	
	public synchronized void deleUnLoginFromFavorFroum(Context context, boolean isComplex) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		// The font text comes from one of two fixed literals, so this string can only be one of
		// two statements; it removes the favorites with no user in that font.
		String sql = "delete from favorFroum where user is null and font = '" + font + "'"; 
		db.execSQL(sql);
	}
	
	public synchronized void deleUnLoginFromFavorFroum(Context context) {
		SQLiteDatabase db = initSQLDB(context);
		// Removes favorites with no user in both fonts.
		String sql = "delete from favorFroum where user is null";
		db.execSQL(sql);
	}
	
	/**
	 *  delete data from favor form
	 */
	public synchronized void deleFromFavorFroum(Context context, DataItem data) {
		SQLiteDatabase db = initSQLDB(context);
		// A favorite with no user is deleted only among rows that also have no user, leaving any
		// user's row with the same id; otherwise every row with that id is removed, whatever its
		// user or font.
		if (data.user == null) {
			String sql = "delete from favorFroum where user is null and id = ?";
			db.execSQL(sql, new Object[] { String.valueOf(data.id) });
		} else {
			db.delete("favorFroum", "id =? ", new String[] { data.id });
		}
	}
	
	public synchronized void updateHistoryTime(Context context, HistoryBean histroyBean) {
		SQLiteDatabase db = initSQLDB(context);
		ContentValues values = new ContentValues();
		values.put("time", histroyBean.getTime());
		// Matched by id; when no history row has this key nothing is created, so insert2History
		// has to run first for a new entry.
		db.update("history", values, "id = ?", new String[] { histroyBean.getKey() });
	}
	
	public synchronized void updateFavorHasSync(Context context, DataItem data) {
		// A null item is ignored. A row matches only if it already holds data.user, so writing
		// user again leaves it as it was and in effect only favorFail changes.
		if (data != null) {
			SQLiteDatabase db = initSQLDB(context);
			ContentValues values = new ContentValues();
			values.put("user", data.user);
			values.put("favorFail", data.getFavorFail());
			db.update("favorFroum", values, "id = ? AND font = ? AND user = ?", 
					new String[] { data.id, data.font, data.user });
		}
	}
	
	public synchronized void deleFromThemeCache(Context context, boolean isComplex, String time) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		// Removes the theme rows of one font stamped with the given time; rows under other stamps
		// remain.
		db.delete("themeCache", "font=? AND time=?", 
				new String[] { font, time });
	}
	
	public synchronized void deleFromLookCache(Context context, boolean isComplex) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		// The web search table has no time key, so the whole font is cleared.
		db.delete("lookCache", "font=?", 
				new String[] { font });
	}
	
	public synchronized void deleFromThisWeekRecCache(Context context, boolean isComplex, String time) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		// Removes this-week rows of one font under the given time.
		db.delete("thisWeekRecCache", "font=? AND time=?", 
				new String[] { font, time });
	}
	
	public synchronized void deleFromMoreRecCache(Context context, boolean isComplex, String time) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		// Removes more-recommendation rows of one font under the given time.
		db.delete("moreRecCache", "font=? AND time=?", 
				new String[] { font, time });
	}
	
	public synchronized void deleFromHomeCache(Context context, boolean isComplex, String time) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		// Removes home rows of one font under the given time; rows restamped by update2HomeCache
		// are reached only through their new time.
		db.delete("homeCache", "font=? AND time=?", 
				new String[] { font, time });
	}
	
	/**
	 * Because insert2ArticleCommentsCache writes the article id into that column, this clears all
	 * cached comments of one article in the chosen font.
	 */
	public synchronized void deleFromArticleCommentsCache(Context context, boolean isComplex, String id) {
		SQLiteDatabase db = initSQLDB(context);
		String font = isComplex ? "complex" : "simple";
		// The id argument is compared against the "id" column.
		db.delete("commentsCache", "font=? AND id=?", 
				new String[] { font, id });
	}
	
	public synchronized void deleSomeFromHistory(Context context, HashMap<Integer, String> delHash) {
		SQLiteDatabase db = initSQLDB(context);
		// As in deleSomeFromFavor, only the map's values are used as history ids, one delete per
		// entry.
		Iterator<Integer> iter = delHash.keySet().iterator();
		while (iter.hasNext()) {
			Integer index = iter.next();
			String id = delHash.get(index);
			db.delete("history", "id= ?", 
					new String[] { id });
		}
	}
	
	public synchronized void deleAllFromHistory(Context context) {
		SQLiteDatabase db = initSQLDB(context);
		// Removes every history row.
		db.delete("history", null, null);
	}
	
	public synchronized void deleFromComment(Context context) {
		SQLiteDatabase db = initSQLDB(context);
		// Removes every cached comment for all articles and fonts.
		db.delete("commentsCache", null, null);
	}
	
	public synchronized boolean isHistory(Context context, HistoryBean historyData) {
		SQLiteDatabase db = initSQLDB(context);
		
		Cursor cursor = db.query("history", new String[] { "id"}, "id=?", 
				new String[] { historyData.getKey() }, null, null, null);
		// The count is read and the cursor closed before returning, so the result is true when at
		// least one row has this key.
		int count = cursor.getCount();  
		cursor.close();
        if (count > 0) {
        	return true;
        } else {
        	return false;
		}
	}
	
	public synchronized boolean isExitsHome(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		
		Cursor cursor = db.query("homeCache", null, 
				"id=? AND font=?", new String[] { dataItem.id, dataItem.font }, 
				null, null, null);
		// Matches id and font only, ignoring time, so an item cached under an older stamp still
		// counts as present.
		int count = cursor.getCount();  
		cursor.close();
        if (count > 0) {
        	return true;
        } else {
        	return false;
		}
	}
	
	public synchronized boolean isExitsTheme(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		
		Cursor cursor = db.query("themeCache", null, 
				"id=? AND font=?", new String[] { dataItem.id, dataItem.font }, 
				null, null, null);
		// Same id-and-font lookup as isExitsHome, on the theme table.
		int count = cursor.getCount();  
		cursor.close();
        if (count > 0) {
        	return true;
        } else {
        	return false;
		}
	}
	
	public synchronized boolean isExitsThisWeekRec(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		
		Cursor cursor = db.query("thisWeekRecCache", null, 
				"id=? AND font=?", new String[] { dataItem.id, dataItem.font }, 
				null, null, null);
		// Same id-and-font lookup, on the this-week table.
		int count = cursor.getCount();  
		cursor.close();
        if (count > 0) {
        	return true;
        } else {
        	return false;
		}
	}
	
	public synchronized boolean isExitsMoreRecCache(Context context, DataItem dataItem) {
		SQLiteDatabase db = initSQLDB(context);
		
		Cursor cursor = db.query("moreRecCache", null, 
				"id=? AND font=?", new String[] { dataItem.id, dataItem.font }, 
				null, null, null);
		// Same id-and-font lookup, on the more-recommendation table.
		int count = cursor.getCount();  
		cursor.close();
        if (count > 0) {
        	return true;
        } else {
        	return false;
		}
	}
	
	public synchronized void insert2SearchHistory(Context context, String unSearchKeyword) {
		SQLiteDatabase db = initSQLDB(context);
		// check same element availability
		
		Cursor cursor = db.query("search_history", new String[] { "title"}, "title=?", 
				new String[] { unSearchKeyword }, null, null, null);
		// Keywords are unique by exact title; a repeat search stores nothing new.
		int count = cursor.getCount();  
        if (count > 0) {
        	cursor.close();
        } else {
       		ContentValues cv = new ContentValues(); 
			cv.put("title", unSearchKeyword);   
			
			db.insert("search_history", null, cv);  
			cursor.close();  
        }
	}
	
	private SQLiteDatabase initSQLDB(Context context) {
		SQLiteDatabase db = null;
		// The helper is created once, with the Context of the first caller, and kept in mHelper;
		// later calls reuse it and do not use their Context for it.
		if (mHelper == null) {
			mHelper = MySQLiteOpenHelper.getInstance(context, 9);
		}
		// Every public method goes through here, so each call asks the same helper for its
		// writable database.
		db = mHelper.getWritableDatabase();
        
		return db;
	}
	
	/**
	 * insert failed operations of votes to newsVoteFroum
	 * @param commentId
	 *            : comment need to be operated
	 * @param articleId
	 *            : article need to be operated
	 */
	public void insert2NewsVoteFailFroum(Context context, String commentId, String articleId) {
		SQLiteDatabase db = initSQLDB(context);
		// check same element availability
		if (!isExitNewsCommentVoteFail(context, commentId) && !isExitNewsArticleVoteFail(context, articleId)) {
			// The user name is read from shared preferences at insert time and stored with the
			// failed vote.
			String userName = SharePrefUtil.getInstance(context).getUserName();
			ContentValues cv = new ContentValues();
			if (commentId != null) {
				cv.put("comment_id", commentId);
			}
			if (articleId != null) {
				cv.put("article_id", articleId);
			}

			cv.put("userName", userName);

			db.insert("newsVoteFroum", null, cv);
		}
	}

	/**
	 * check whether there is something wrong when vote comment
	 * 
	 * @param commentId
	 *            : comment id
	 */
	public boolean isExitNewsCommentVoteFail(Context context, String commentId) {
		boolean flag = false;
		// A null commentId returns false without opening the database.
		if (!(commentId == null)) {
			SQLiteDatabase db = initSQLDB(context);
			Cursor cursor = db.query("newsVoteFroum", null, "comment_id=?",
					new String[] { commentId }, null, null, null);
			int count = cursor.getCount();
			cursor.close();
			if (count > 0) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * check whether there is something wrong when vote article
	 * 
	 * @param articleId
	 *            : article id
	 * 
	 * @return boolean
	 */
	public boolean isExitNewsArticleVoteFail(Context context, String articleId) {
		boolean flag = false;
		// A null articleId returns false without opening the database.
		if (!(articleId == null)) {
			SQLiteDatabase db = initSQLDB(context);
			Cursor cursor = db.query("newsVoteFroum", null, "article_id=?",
					new String[] { articleId }, null, null, null);
			int count = cursor.getCount();
			cursor.close();
			if (count > 0) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * delete failed article vote operation from newsVoteFroum
	 * 
	 * @param article_id
	 *            : failed article id need to be deleted
	 */
	public void deleFromNewsArticleVoteFailFroum(Context context, String article_id) {
		SQLiteDatabase db = initSQLDB(context);
		// The existence check runs first, so a null or unknown id issues no delete.
		if (isExitNewsArticleVoteFail(context, article_id)) {
			db.delete("newsVoteFroum", "article_id =? ", new String[] { article_id });
		}
	}

	/**
	 * delete failed comment vote operation from newsVoteFroum
	 * 
	 * @param comment_id
	 *            : failed comment id need to be deleted
	 */
	public void deleFromCommentVoteFailFroum(Context context, String comment_id) {
		SQLiteDatabase db = initSQLDB(context);
		// Uses isExitCommentVoteFail, which runs the same query as isExitNewsCommentVoteFail,
		// before deleting by comment id.
		if (isExitCommentVoteFail(context, comment_id)) {
			db.delete("newsVoteFroum", "comment_id =? ", new String[] { comment_id });
		}
	}

	/**
	 * check whether there is something wrong when vote comment
	 * 
	 * @param commentId
	 *            : comment id
	 */
	public boolean isExitCommentVoteFail(Context context, String commentId) {
		boolean flag = false;
		// Same null handling and query as isExitNewsCommentVoteFail; deleFromCommentVoteFailFroum
		// is its caller here.
		if (!(commentId == null)) {
			SQLiteDatabase db = initSQLDB(context);
			Cursor cursor = db.query("newsVoteFroum", null, "comment_id=?",
					new String[] { commentId }, null, null, null);
			int count = cursor.getCount();
			cursor.close();
			if (count > 0) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Private, so getInstance and its eagerly built instance are the only way to reach these
	 * methods.
	 */
	private DBManager() {

	}
	
}
