/*
 * Holds one news item and, through static methods, keeps a local SQLite table "newsFavorFroum" of
 * favourited news, where each row records an add or remove operation and whether it has been
 * synced. save inserts or updates a row by id, isFavor checks for an add operation, the query
 * methods collect rows still waiting to sync, and deleteHasSync clears the synced ones. All
 * database access goes through initSQLDB, which lazily creates one shared helper. The static
 * database methods are synchronized on the class, so they never run at the same time.
 */
package com.garvirel.android.wiki.detail.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garvirel.android.wiki.bean.base.WFBaseBean;
import com.garvirel.android.wiki.db.MySQLiteOpenHelper;
import com.dramerix.http.util.WFHttpEnvironment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新闻数据封装类
 */
public class NewsInfo extends WFBaseBean implements Serializable {

	private static final long serialVersionUID = 6146371388595863622L;
	public String id;
	public String source;
	public String imagethumb;
	public String imageoriginal;
	public String title;
	public String summary;
	public String createtime;
	public String comments;
	public String votes;
	public String favorite;
	public String user_name;

	public boolean syncStatus; // 同步状态(0:未同步 ；1:已同步)
	public boolean operationType; // 操作类型(0:删除 ；1:添加)

	/**
	 * Shared by every static method; created on the first initSQLDB call and reused after that.
	 */
	private static MySQLiteOpenHelper mHelper;

	/**
	 * 保存单条：已存在则更新，否则插入
	 */
	public static boolean save(NewsInfo info) {
		// A null or empty id skips the write entirely; otherwise isExist decides between update
		// and insert, so each id keeps a single row.
		if (!TextUtils.isEmpty(info.getId())) {
			if (isExist(info.getId())) {
				update(info);
			} else {
				add(info);
			}
		}
		return false;
	}

	private synchronized static boolean add(NewsInfo info) {
		if (info != null) {
			SQLiteDatabase db = initSQLDB();
			ContentValues values = new ContentValues();
			values.put("id", info.getId());
			values.put("content", info.getSummary());
			values.put("title", info.getTitle());
			values.put("userName", info.getUser_name());
			values.put("ImageOriginalUrl", info.getImageoriginal());
			values.put("ImageThumbUrl", info.getImagethumb());
			values.put("time", info.getCreatetime());
			values.put("comments", info.getComments());
			values.put("votes", info.getVotes());
			// Flags are stored as the text "1" or "0" because the queries below match them against
			// the string literals '1' and '0'.
			if (info.isSyncStatus()) {
				values.put("syncStatus", "1");
			} else {
				values.put("syncStatus", "0");
			}
			if (info.isOperationType()) {
				values.put("operationType", "1");
			} else {
				values.put("operationType", "0");
			}
			db.insert("newsFavorFroum", null, values);
		}
		return false;
	}

	public synchronized static void delete(String id) {
		if (id != null) {
			SQLiteDatabase db = initSQLDB();
			db.delete("newsFavorFroum", "id=?",
					new String[] { id });
		}
	}

	/**
	 * Counts the rows with this id; a null id returns false without opening the database.
	 */
	public synchronized static boolean isExist(String id) {
		boolean flag = false;
		if (id == null) {
			flag = false;
		} else {
			SQLiteDatabase db = initSQLDB();
			Cursor c = db.query("newsFavorFroum", null, "id=?",
					new String[] { id }, null, null, null);
			int num = c.getCount();
			c.close();
			flag = num > 0;
		}
		return flag;
	}

	/**
	 * 更新新闻表中syncStatus 字段
	 */
	public synchronized static boolean update(String id) {
		if (!TextUtils.isEmpty(id)) {
			SQLiteDatabase db = initSQLDB();
			ContentValues cv = new ContentValues();
			cv.put("syncStatus", "1");
			db.update("newsFavorFroum", cv, "id = ? ",
					new String[] { id });
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 更新单条新闻数据
	 */
	public synchronized static boolean update(NewsInfo info) {
		// Rewrites every stored column except userName for the row with this id; save calls it
		// when the row already exists.
		if (!TextUtils.isEmpty(info.getId())) {
			SQLiteDatabase db = initSQLDB();
			ContentValues values = new ContentValues();
			values.put("title", info.getTitle());
			values.put("id", info.getId());
			values.put("content", info.getSummary());
			values.put("ImageOriginalUrl", info.getImageoriginal());
			values.put("ImageThumbUrl", info.getImagethumb());
			values.put("comments", info.getComments());
			values.put("time", info.getCreatetime());
			values.put("votes", info.getVotes());
			if (info.isSyncStatus()) {
				values.put("syncStatus", "1");
			} else {
				values.put("syncStatus", "0");
			}
			if (info.isOperationType()) {
				values.put("operationType", "1");
			} else {
				values.put("operationType", "0");
			}
			db.update("newsFavorFroum", values, "id = ? ",
					new String[] { info.getId() });
			return true;
		}
		return false;
	}

	/**
	 * 判断新闻是否已收藏
	 */
	public synchronized static boolean isFavor(String newsId) {
		boolean bRet = false;
		if (!TextUtils.isEmpty(newsId)) {
			SQLiteDatabase db = initSQLDB();
			String sql = "select * from newsFavorFroum where id =? and operationType ='1'";
			Cursor cursor = db.rawQuery(sql, new String[] { newsId });
			int count = cursor.getCount();
			cursor.close();
			if (count > 0) {
				bRet = true;
			}
		}
		return bRet;
	}

	/**
	 * 获取取消收藏失败的新闻列表
	 */
	public synchronized static ArrayList<NewsInfo> queryCancelFavorFailedLists() {
		SQLiteDatabase db = initSQLDB();
		ArrayList<NewsInfo> list = new ArrayList<NewsInfo>();
		String newsMinfos = "select * from newsFavorFroum where operationType ='0' and syncStatus ='0'";
		Cursor cursor = db.rawQuery(newsMinfos, null);
		// moveToFirst returns false on an empty result, so no matching rows gives an empty list,
		// never null.
		for (boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()) {
			NewsInfo info = fillData(cursor);
			list.add(info);
		}
		cursor.close();
		return list;
	}

	/**
	 * 获取收藏失败的新闻列表
	 */
	public synchronized static ArrayList<NewsInfo> queryFavorFailedLists() {
		SQLiteDatabase db = initSQLDB();
		ArrayList<NewsInfo> list = new ArrayList<NewsInfo>();
		// Rows added locally but not yet synced: operationType '1' with syncStatus '0'.
		String newsMinfos = "select * from newsFavorFroum where operationType ='1' and syncStatus ='0'";
		Cursor cursor = db.rawQuery(newsMinfos, null);
		for (boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()) {
			NewsInfo info = fillData(cursor);
			list.add(info);
		}
		cursor.close();
		return list;
	}

	/**
	 * 获取收藏新闻的列表
	 */
	public synchronized static ArrayList<NewsInfo> queryFavorLists() {
		SQLiteDatabase db = initSQLDB();
		ArrayList<NewsInfo> list = new ArrayList<NewsInfo>();
		// Has no syncStatus filter, so it returns both synced and pending favourites.
		String newsMinfos = "select * from newsFavorFroum where operationType ='1'";
		Cursor cursor = db.rawQuery(newsMinfos, null);
		for (boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()) {
			NewsInfo info = fillData(cursor);
			list.add(info);
		}
		cursor.close();
		return list;
	}

	/**
	 * Columns are looked up by name, so their order in the table does not matter; the row is
	 * rebuilt through setBean.
	 */
	private synchronized static NewsInfo fillData(Cursor cursor) {
		String id = cursor.getString(cursor.getColumnIndex("id"));
		String title = cursor.getString(cursor.getColumnIndex("title"));

		String content = cursor.getString(cursor.getColumnIndex("content"));
		String userName = cursor.getString(cursor.getColumnIndex("userName"));
		String comments = cursor.getString(cursor.getColumnIndex("comments"));

		String time = cursor.getString(cursor.getColumnIndex("time"));
		String votes = cursor.getString(cursor.getColumnIndex("votes"));

		String ImageOriginalUrl = cursor.getString(cursor.getColumnIndex("ImageOriginalUrl"));
		String ImageThumbUrl = cursor.getString(cursor.getColumnIndex("ImageThumbUrl"));

		String syncStatus = cursor.getString(cursor.getColumnIndex("syncStatus"));
		String operationType = cursor.getString(cursor.getColumnIndex("operationType"));

		NewsInfo tempInfo = setBean(id, title, content, time, userName, comments, votes, ImageOriginalUrl,
				ImageThumbUrl, syncStatus, operationType);

		return tempInfo;
	}

	/**
	 * Only the exact text "0" gives false; "1", or any other value such as "2", gives true.
	 * syncStatus and operationType must not be null, because equals is called on them.
	 */
	private static NewsInfo setBean(String id, String title, String content, String time, String userName,
			String comments, String votes, String imageOriginalUrl, String ImageThumbUrl, String syncStatus,
			String operationType) {
		NewsInfo tempInfo = new NewsInfo();
		tempInfo.setId(id);
		tempInfo.setTitle(title);
		tempInfo.setSummary(content);
		tempInfo.setCreatetime(time);
		tempInfo.setUser_name(userName);
		tempInfo.setComments(comments);
		tempInfo.setVotes(votes);
		tempInfo.setImageoriginal(imageOriginalUrl);
		tempInfo.setImagethumb(ImageThumbUrl);
		boolean bSyncStatus = true;
		boolean bOperationType = true;
		if (syncStatus.equals("0")) {
			bSyncStatus = false;
		}
		if (operationType.equals("0")) {
			bOperationType = false;
		}
		tempInfo.setSyncStatus(bSyncStatus);
		tempInfo.setOperationType(bOperationType);
		return tempInfo;
	}

	/**
	 * 判断是否有未同步的新闻数据
	 */
	public synchronized static boolean hasSyncData() {
		// Returns true when either pending list, adds or removals, has at least one row; for
		// example one unsynced removal and no unsynced adds gives true.
		ArrayList<NewsInfo> queryFromNoFavorFroum = queryFavorFailedLists();
		ArrayList<NewsInfo> queryFromNoFavorFroumDelet = queryCancelFavorFailedLists();
		if ((queryFromNoFavorFroum.size() == 0) && (queryFromNoFavorFroumDelet.size() == 0)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 将全部表数据置为未同步、删除状态
	 */
	public synchronized static void deleteAllOnSyncStatus() {
		// Having no where clause, it marks every row as an unsynced removal, so afterwards isFavor
		// is false for all ids and every row shows up in queryCancelFavorFailedLists.
		SQLiteDatabase db = initSQLDB();
		ContentValues values = new ContentValues();
		values.put("syncStatus", "0");
		values.put("operationType", "0");
		db.update("newsFavorFroum", values, null, null);
	}

	/**
	 * 删除已同步的新闻数据
	 */
	public synchronized static void deleteHasSync() {
		SQLiteDatabase db = initSQLDB();
		// Deletes every synced row, whether it was an add or a remove; rows with syncStatus "0"
		// stay for a later sync.
		db.delete("newsFavorFroum", "syncStatus=?",
				new String[] { "1" });
	}

	/**
	 * 清空新闻表
	 */
	public synchronized static void deleteAll() {
		SQLiteDatabase db = initSQLDB();
		// Removes pending, unsynced rows as well, so nothing is left for hasSyncData to report.
		db.delete("newsFavorFroum", null, null);
	}

	/**
	 * Used by setBean, which then fills the fields through the setters.
	 */
	public NewsInfo() {

	}

	/**
	 * Copies all thirteen values; source and favorite are kept only in memory, since add and
	 * update never write them.
	 */
	public NewsInfo(String id, String source, String imagethumb, String imageoriginal, String title, String summary,
			String createtime, String user_name, String comments, String votes, String favorite, boolean syncStatus,
			boolean operationType) {
		super();
		this.id = id;
		this.source = source;
		this.imagethumb = imagethumb;
		this.imageoriginal = imageoriginal;
		this.title = title;
		this.summary = summary;
		this.createtime = createtime;
		this.comments = comments;
		this.votes = votes;
		this.user_name = user_name;
		this.favorite = favorite;
		this.syncStatus = syncStatus;
		this.operationType = operationType;
	}

	public boolean isSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(boolean syncStatus) {
		this.syncStatus = syncStatus;
	}

	public boolean isOperationType() {
		return operationType;
	}

	public void setOperationType(boolean operationType) {
		this.operationType = operationType;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImagethumb() {
		return imagethumb;
	}

	public void setImagethumb(String imagethumbUrl) {
		this.imagethumb = imagethumbUrl;
	}

	public String getImageoriginal() {
		return imageoriginal;
	}

	public void setImageoriginal(String imageOriginalUrl) {
		this.imageoriginal = imageOriginalUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getVotes() {
		return votes;
	}

	public void setVotes(String votes) {
		this.votes = votes;
	}

	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	/**
	 * Every caller is a synchronized static method, so the null check and the helper creation run
	 * under the class lock; each call asks the helper for a writable database.
	 */
	private static SQLiteDatabase initSQLDB() {
		if (mHelper == null) {
			mHelper = MySQLiteOpenHelper.getInstance(WFHttpEnvironment.getContext(), 9);
		}
		SQLiteDatabase db = mHelper.getWritableDatabase();
		return db;
	}

}
