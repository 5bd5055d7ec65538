/*
 * Represents one favorite entry and stores it in the favoriteFroum table through static
 * synchronized helpers. The two boolean flags are written as the strings "1" and "0" and turned
 * back into booleans by setBean. The query helpers select rows by those flags: operationType "1"
 * with syncStatus "0" for favorites waiting to sync, and operationType "0" with syncStatus "0" for
 * cancellations waiting to sync. favorFroumToFavoriteFroum copies every row of the favorFroum
 * table into favoriteFroum through save and then empties favorFroum.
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

public class FavoriteBean extends WFBaseBean implements Serializable {

	private static final long serialVersionUID = 6146371388595863622L;

	/**
	 * This helper is separate from CollectArticleBean's, and is created lazily on the first
	 * initSQLDB call.
	 */
	private static MySQLiteOpenHelper mHelper;
    public String key;
    public String title;
    public String time;
    public String category;
    public boolean operationType;
    public boolean syncStatus;
    public String Pinyin;
    
    /**
     * Inserts or updates a row keyed by key, and ignores a null or empty key. It returns false on
     * every path, and a null bean throws on getKey.
     */
    public static boolean  save(FavoriteBean bean){
    	if(!TextUtils.isEmpty(bean.getKey())){
    		if(isExist(bean.getKey())){
    			update(bean);
    		}else{
    			add(bean);
    		}
    	}
    	return false;
    }

    
    /**
     * Pinyin is not stored. The method returns false even after an insert.
     */
    private static synchronized boolean add(FavoriteBean data) {
		if(null != data) {
			SQLiteDatabase db = initSQLDB();
			ContentValues values = new ContentValues();
			values.put("key", data.getKey());
			values.put("title", data.getTitle());		
			values.put("category", data.getCategory());
			values.put("time", data.getTime());
			if(data.isSyncStatus()){
				values.put("syncStatus", "1");
			}else{
				values.put("syncStatus", "0");
			}
			if(data.isOperationType()){
				values.put("operationType", "1");
			}else{
				values.put("operationType", "0");
			}
			db.insert("favoriteFroum", null, values);
		}
		return false;
	}
    
    /**
     * Marks a row as synced by setting syncStatus to "1". It returns true for any non-empty key,
     * even when no row matches.
     */
    public static synchronized boolean update(String key){
    	if(!TextUtils.isEmpty(key)){
    		SQLiteDatabase db = initSQLDB();
    		ContentValues values = new ContentValues();
    		values.put("syncStatus", "1");
    		db.update("favoriteFroum", values, "key = ? ", new String[] { key });
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * Overwrites every column except key, using the bean's current values. It returns true for any
     * non-empty key.
     */
    public static synchronized boolean update(FavoriteBean data){
    	if(!TextUtils.isEmpty(data.getKey())){
    		SQLiteDatabase db = initSQLDB();
    		ContentValues values = new ContentValues();
    		values.put("title", data.getTitle());
    		values.put("category", data.getCategory());
    		values.put("time", data.getTime());
    		if(data.isSyncStatus()){
    			values.put("syncStatus", "1");
    		}else{
    			values.put("syncStatus", "0");
    		}
    		if(data.isOperationType()){
    			values.put("operationType", "1");
    		}else{
    			values.put("operationType", "0");
    		}
    		db.update("favoriteFroum", values, "key = ? ", new String[] { data.getKey() });
    		return true;
    	}else{
    		return false;
    	}
    }
	
	/**
	 * Matches a key whatever its operationType or syncStatus, so a cancelled entry still counts as
	 * existing.
	 */
	public static synchronized boolean  isExist(String key) {
		if (null == key) {
			return false;
		}

		SQLiteDatabase db  = initSQLDB();
		Cursor cursor = db.query("favoriteFroum", null, "key=?", new String[] { key }, null, null, null);
		int nCount = cursor.getCount();
		cursor.close();
		return nCount > 0;
	}
    
    /**
     * Counts only rows with operationType '1'. The ordering has no effect on the count.
     */
    public static synchronized boolean isFavor(String key){
    	boolean isIn = false;
    	if (null != key && !TextUtils.isEmpty(key)) {
			SQLiteDatabase db  = initSQLDB();
			String query = "select * from favoriteFroum where key = ? and operationType ='1' order by time desc";
			Cursor cursor = db.rawQuery(query, new String[] { key });
			int nCount = cursor.getCount();
			cursor.close();
			if(nCount>0){
				isIn = true;
			}
		}	
    	return  isIn;
    }
    
    /**
     * Returns cancellations not yet synced. The list is empty, never null, when nothing matches.
     */
    public static synchronized ArrayList<FavoriteBean> queryCancelFavorFailedLists() {

		SQLiteDatabase db  = initSQLDB();

		ArrayList<FavoriteBean> arrayList = new ArrayList<FavoriteBean>();
		String query = "select * from favoriteFroum where operationType ='0' and syncStatus ='0'";
		Cursor cursor = db.rawQuery(query, null);
		for (boolean hasCode = cursor.moveToFirst(); hasCode; hasCode = cursor.moveToNext()) {
			FavoriteBean bean = fillData(cursor);
			arrayList.add(bean);
		}
		cursor.close();
		return arrayList;
	}
    
    /**
     * Returns favorites not yet synced, built row by row with fillData.
     */
    public static synchronized ArrayList<FavoriteBean> queryFavorFailedLists() {

		SQLiteDatabase db  = initSQLDB();

		ArrayList<FavoriteBean> arrayList = new ArrayList<FavoriteBean>();
		String query = "select * from favoriteFroum where operationType ='1' and syncStatus ='0'";
		Cursor cursor = db.rawQuery(query, null);
		for (boolean hasCode = cursor.moveToFirst(); hasCode; hasCode = cursor.moveToNext()) {
			FavoriteBean bean = fillData(cursor);
			arrayList.add(bean);
		}
		cursor.close();
		return arrayList;
	}
    
    /**
     * Returns every favorite, synced or not, in the database's natural row order.
     */
    public static synchronized ArrayList<FavoriteBean> queryFavorLists() {
		SQLiteDatabase db  = initSQLDB();
    	ArrayList<FavoriteBean> arrayList = new ArrayList<FavoriteBean>();
		String query = "select * from favoriteFroum where operationType ='1'";
		Cursor cursor = db.rawQuery(query, null);
		for (boolean hasCode = cursor.moveToFirst(); hasCode; hasCode = cursor.moveToNext()) {
			FavoriteBean bean = fillData(cursor);
			arrayList.add(bean);
		}
		cursor.close();
		return arrayList;
	}
    
    /**
     * True when either pending list is non-empty. Both lists are fully built just to read their
     * sizes.
     */
    public static synchronized boolean hasSyncData() {
		ArrayList<FavoriteBean> queryFromNoFavorFroum = queryFavorFailedLists();
		ArrayList<FavoriteBean> queryFromNoFavorFroumDelet = queryCancelFavorFailedLists();
		if (0 != queryFromNoFavorFroum.size() || 0 != queryFromNoFavorFroumDelet.size()) {
			return true;
		} else {
			return false;
		}
	}
    /**
     * Reads the old rows through the database passed in, while save writes through this class's
     * own helper. Each row's id becomes key and its label becomes category, and time stays null.
     */
    public static synchronized void  favorFroumToFavoriteFroum(SQLiteDatabase db){
    	String query = "select * from favorFroum";
		Cursor cursor = db.rawQuery(query, null);
		for (boolean hasCode = cursor.moveToFirst(); hasCode; hasCode = cursor.moveToNext()) {
			String key = cursor.getString(cursor.getColumnIndex("id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String category = cursor.getString(cursor.getColumnIndex("label"));
			String favorFail = cursor.getString(cursor.getColumnIndex("favorFail"));
			String cancelFavorFail = cursor.getString(cursor.getColumnIndex("cancelFavorFail"));
			String user = cursor.getString(cursor.getColumnIndex("user"));
			String syncStatus = "0";
			String operationType = "1";
			// For example, a user "u" with both failure markers empty gives syncStatus "1". A null
			// user gives "0", whatever the markers hold.
			if(!TextUtils.isEmpty(user) && TextUtils.isEmpty(favorFail) && TextUtils.isEmpty(cancelFavorFail)){
				syncStatus = "1";
			}
			// operationType becomes "0" only when cancelFavorFail equals the literal text
			// "cancelFavorFail".
			if(!TextUtils.isEmpty(cancelFavorFail) && cancelFavorFail.equals("cancelFavorFail")){
				operationType = "0";
			}
			FavoriteBean bean = setBean(key, title, syncStatus, operationType, category,null);
			FavoriteBean.save(bean);
		}
		cursor.close();
		// Clears the old table after the loop, so a second run has nothing to copy.
		db.delete("favorFroum", null, null);
    }
    
    /**
     * The cursor must already be on a row. Columns are looked up by name.
     */
    private static synchronized FavoriteBean fillData(Cursor cursor){
		String key = cursor.getString(cursor.getColumnIndex("key"));
		String title = cursor.getString(cursor.getColumnIndex("title"));
		String syncStatus = cursor.getString(cursor.getColumnIndex("syncStatus"));
		String operationType = cursor.getString(cursor.getColumnIndex("operationType"));
		String category = cursor.getString(cursor.getColumnIndex("category"));
		String time = cursor.getString(cursor.getColumnIndex("time"));
		FavoriteBean bean = setBean(key, title, syncStatus, operationType, category,time);
		return bean;
	}

	/**
	 * The status strings must be non-null: "0" maps to false, and any other value, such as "1",
	 * maps to true.
	 */
	private static FavoriteBean setBean(String key, String title, String syncStatus, String operationType,
			String category,String time) {
		boolean bSyncStatus;
		boolean bOperationType;
		FavoriteBean bean = new FavoriteBean();
		bean.setKey(key);
		bean.setTitle(title);
		bean.setCategory(category);
		bean.setTime(time);
		if (syncStatus.equals("0")) {
			bSyncStatus = false;
		} else {
			bSyncStatus = true;
		}
		if (operationType.equals("0")) {
			bOperationType = false;
		} else {
			bOperationType = true;
		}
		bean.setSyncStatus(bSyncStatus);
		bean.setOperationType(bOperationType);
		return bean;
	}
    
	/**
	 * Keeps every row but marks each as an unsynced cancellation, so every row then shows up in
	 * queryCancelFavorFailedLists.
	 */
	public static synchronized void  deleteAllOnSyncStatus(){
		SQLiteDatabase db  = initSQLDB();
    	ContentValues values = new ContentValues();
    	values.put("syncStatus", "0");
		values.put("operationType", "0");
    	db.update("favoriteFroum", values, null, null);
	}
    
    /**
     * Removes rows with syncStatus "1" and leaves rows still waiting to sync.
     */
    public static synchronized void  deleteHasSync(){
		SQLiteDatabase db  = initSQLDB();
    	db.delete("favoriteFroum", "syncStatus=?" , new String[]{"1"});
    	
	}
    
    
    public static synchronized void deleteAll(){
		SQLiteDatabase db = initSQLDB();
    	db.delete("favoriteFroum", null, null);
    }
    
    /**
     * A null key is ignored. An empty key reaches the delete.
     */
    public static synchronized void  delete(String key) {
		if (null != key) {
			SQLiteDatabase db  = initSQLDB();
			db.delete("favoriteFroum", "key=?" , new String[]{key});
		}
	}
	
	/**
	 * Uses the same construction as CollectArticleBean and asks for a writable database on each
	 * call.
	 */
	private static SQLiteDatabase initSQLDB() {
		if(null == mHelper){
			mHelper = MySQLiteOpenHelper.getInstance(WFHttpEnvironment.getContext(), 9);
		}
		SQLiteDatabase db = mHelper.getWritableDatabase();
		return db;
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
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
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


	/**
	 * Pinyin is never read or written by the database helpers.
	 */
	public String getPinyin() {
		return Pinyin;
	}


	public void setPinyin(String pinyin) {
		Pinyin = pinyin;
	}

}
