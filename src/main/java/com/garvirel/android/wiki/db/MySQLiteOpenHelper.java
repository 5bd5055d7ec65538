/*
 * Creates and migrates the SQLite file used for the app's cached pages, history, favorites, notes,
 * comments and news tables, whose column names match the constants in DataBaseInfo. onCreate
 * builds seven base tables, then, only when the helper was built with version 9, runs update1
 * through update8 in order so a new install reaches the full schema at once. onUpgrade runs the
 * same steps cumulatively from oldVersion upward. update7 also starts a background thread that
 * copies old favorites into the newer favorites table.
 */
package com.garvirel.android.wiki.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garvirel.android.wiki.bean.FavoriteBean;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {
	/**
	 * Kept from the constructor so onCreate can decide whether to apply the upgrade steps to a
	 * brand-new database.
	 */
	private int version;
	/**
	 * Shared by getInstance: the first call's context and version build it, and later calls get
	 * that same helper even if they pass another version.
	 */
	private static MySQLiteOpenHelper mInstance = null;

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param version
	 *            数据库版本
	 */
	public MySQLiteOpenHelper(Context context, int version) {
		// Every instance opens the same file, "garvirel.db". Its schema depends on onCreate and on
		// the chain in onUpgrade.
		super(context, "garvirel.db", null, version);
		Log.e("MySQLiteOpenHelper", "Version  " + version);
		this.version = version;
	}
	
	/**
	 * Synchronized so two threads cannot both see null and build two helpers for the same file.
	 */
	public static synchronized MySQLiteOpenHelper getInstance(Context context, int version) {
		if (mInstance == null) {
			mInstance = new MySQLiteOpenHelper(context, version);
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e("MySQLiteOpenHelper", "onCreate  ");
		db
				.execSQL("CREATE TABLE IF NOT EXISTS homeCache(_id INTEGER PRIMARY KEY AUTOINCREMENT,title VARCHAR(50),content VARCHAR(200),image VARCHAR(50),font VARCHAR(20),time VARCHAR(20),id VARCHAR(20))");
		db
				.execSQL("CREATE TABLE IF NOT EXISTS themeCache(_id INTEGER PRIMARY KEY AUTOINCREMENT,title VARCHAR(50),content VARCHAR(200),image VARCHAR(50),font VARCHAR(20),count VARCHAR(20),time VARCHAR(20),id VARCHAR(20))");
		db
				.execSQL("CREATE TABLE IF NOT EXISTS thisWeekRecCache(_id INTEGER PRIMARY KEY AUTOINCREMENT,title VARCHAR(50),content VARCHAR(200),font VARCHAR(20),time VARCHAR(20),id VARCHAR(20))");
		db
				.execSQL("CREATE TABLE IF NOT EXISTS moreRecCache(_id INTEGER PRIMARY KEY AUTOINCREMENT,title VARCHAR(50),content VARCHAR(200),font VARCHAR(20),time VARCHAR(20),id VARCHAR(20))");
		db
				.execSQL("CREATE TABLE IF NOT EXISTS history(_id INTEGER PRIMARY KEY AUTOINCREMENT,title VARCHAR(200),font VARCHAR(25),time VARCHAR(45),id VARCHAR(20))");
		db
				.execSQL("CREATE TABLE IF NOT EXISTS search_history(_id INTEGER PRIMARY KEY AUTOINCREMENT,title VARCHAR(200))");
		db
				.execSQL("CREATE TABLE IF NOT EXISTS favorFroum(_id INTEGER PRIMARY KEY AUTOINCREMENT,id VARCHAR(12),title VARCHAR(112),path VARCHAR(200),font VARCHAR(25),offline VARCHAR(25))");
		// With any other version a new database holds only the seven tables created above.
		if (version == 9) {
			Log.e("MySQLiteOpenHelper", "onUpgrade");
			addSqliteColumn(db);
		}
	}

	/**
	 * Detects the type column by searching the stored CREATE statement of homeCache for the word
	 * type with a space on both sides; any matching row in sqlite_master makes it true.
	 */
	public boolean isExitColumn(SQLiteDatabase db) {
		String sql = "select * from sqlite_master  where name='homeCache' and sql like '% type %'";
		Cursor rawQuery = db.rawQuery(sql, null);
		int count = rawQuery.getCount();
		rawQuery.close();
		return count > 0;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e("MySQLiteOpenHelper", "oldVersion  " + oldVersion);
		Log.e("MySQLiteOpenHelper", "newVersion  " + newVersion);
		// These are separate ifs, not else-if, so every step from oldVersion onward runs in
		// ascending order; oldVersion 6 runs update6, update7 and update8, while 0 or 1 runs all
		// eight. newVersion is only logged.
		if (oldVersion <= 1) {
			update1(db);
		}
		if (oldVersion <= 2) {
			update2(db);
		}
		if (oldVersion <= 3) {
			update3(db);
		}
		if (oldVersion <= 4) {
			update4(db);
		}
		if (oldVersion <= 5) {
			update5(db);
		}
		if (oldVersion <= 6) {
			update6(db);
		}
		if (oldVersion <= 7) {
			update7(db);
		}
		if (oldVersion <= 8) {
			update8(db);
		}
	}

	/**
	 * 升级1
	 * 
	 * @param db
	 */
	private void update1(SQLiteDatabase db) {
		// Skips the ALTER when the column is already found, since SQLite rejects adding a column
		// that already exists.
		if (!isExitColumn(db)) {
			db.execSQL("ALTER TABLE homeCache ADD type VARCHAR(20) NULL");
		}
	}

	/**
	 * 这个是升级2
	 */
	private void update2(SQLiteDatabase db) {
		// These ALTERs have no existence check, so each table must exist and lack the column, or
		// execSQL throws; the tables come from onCreate.
		db.execSQL("ALTER TABLE homeCache ADD path VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE homeCache ADD offline VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE themeCache ADD path VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE themeCache ADD offline VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE moreRecCache ADD path VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE moreRecCache ADD offline VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE thisWeekRecCache ADD path VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE thisWeekRecCache ADD offline VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE favorFroum ADD label VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE favorFroum ADD favorFail VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE favorFroum ADD cancelFavorFail VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE favorFroum ADD user VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE history ADD path VARCHAR(20) NULL");
		db.execSQL("ALTER TABLE history ADD offline VARCHAR(20) NULL");
	}

	/**
	 * 数据库前面几个版本一起更新
	 * 
	 * @param db
	 */
	private void addSqliteColumn(SQLiteDatabase db) {
		Log.e("MySQLiteOpenHelper", "addSqliteColumn  ");
		// Order matters: update2 extends the tables from onCreate, and update7 copies from
		// favorFroum after update2 has added its columns.
		update1(db);
		update2(db);
		update3(db);
		update4(db);
		update5(db);
		update6(db);
		update7(db);
		update8(db);
	}
	
	private void update8(SQLiteDatabase db){
		// Both use IF NOT EXISTS, so running this step on a database that already has these tables
		// leaves them as they are.
		db.execSQL("CREATE TABLE IF NOT EXISTS newsFavorFroum(_id INTEGER PRIMARY KEY AUTOINCREMENT,id VARCHAR(12),userName VARCHAR(25),title VARCHAR(112),ImageOriginalUrl VARCHAR(200),ImageThumbUrl VARCHAR(200),syncStatus VARCHAR(200),operationType VARCHAR(200),content VARCHAR(200),time VARCHAR(200),votes VARCHAR(25),comments VARCHAR(25))");
		db.execSQL("CREATE TABLE IF NOT EXISTS newsVoteFroum(_id INTEGER PRIMARY KEY AUTOINCREMENT,userName VARCHAR(25),comment_id VARCHAR(12),article_id VARCHAR(25))");
	}

	private void update7(SQLiteDatabase db) {
		// The new table is created before the copy starts because the copy writes into it.
		db.execSQL("CREATE TABLE IF NOT EXISTS favoriteFroum(_id INTEGER PRIMARY KEY AUTOINCREMENT,key VARCHAR(12),title VARCHAR(12),category VARCHAR(200),time VARCHAR(25),operationType VARCHAR(25),syncStatus VARCHAR(25))");
		copyToFavorite(db);
	}
	
	/**
	 * 在后台线程中把旧收藏表的数据复制到新收藏表
	 */
	private void copyToFavorite(final SQLiteDatabase db) {
		// The copy runs on its own thread with the same db object, so update7 returns and the
		// remaining steps continue before the copy has finished.
		new Thread(new Runnable() {
			@Override
			public void run() {
				FavoriteBean.favorFroumToFavoriteFroum(db);
			}
		}).start();
	}

	private void update6(SQLiteDatabase db) {
		// Creates the note table and the notes search history table used by TableNoteFroum and
		// TableNotesSearchHistory.
		db.execSQL("CREATE TABLE IF NOT EXISTS noteFroum(_id INTEGER PRIMARY KEY AUTOINCREMENT,key VARCHAR(12),title VARCHAR(12),content VARCHAR(200),time VARCHAR(25),timeType VARCHAR(25),operationType VARCHAR(25),syncStatus VARCHAR(25))");
		db.execSQL("CREATE TABLE IF NOT EXISTS notes_search_history(_id INTEGER PRIMARY KEY AUTOINCREMENT,time VARCHAR(25),title VARCHAR(200))");
	}

	private void update5(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS lookCache(_id INTEGER PRIMARY KEY AUTOINCREMENT,title VARCHAR(50),content VARCHAR(200),font VARCHAR(20),time VARCHAR(20),offline VARCHAR(20),path VARCHAR(200),id VARCHAR(20))");
	}

	private void update4(SQLiteDatabase db) {
		// The toUser and parent columns exist only here, not in any earlier table.
		db.execSQL("CREATE TABLE IF NOT EXISTS commentsCache(_id INTEGER PRIMARY KEY AUTOINCREMENT,id VARCHAR(50),cid VARCHAR(50),content VARCHAR(200),user VARCHAR(50),font VARCHAR(20),time VARCHAR(20),toUser VARCHAR(20),parent VARCHAR(20))");
	}

	private void update3(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS webviewFroum(_id INTEGER PRIMARY KEY AUTOINCREMENT,id VARCHAR(20),user VARCHAR(20),location VARCHAR(25))");
	}
}
