/*
 * Opens the greenDAO database through DaoMaster's OpenHelper and passes any schema upgrade to
 * DBMigrationHelper, which receives the DAO classes for eight tables.
 */
package com.garvirel.android.modules.main.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garvirel.android.modules.ke.app.model.DaoMaster;
import com.garvirel.android.modules.ke.app.model.DownloadDetailModelDao;
import com.garvirel.android.modules.ke.app.model.KeDownloadModelDao;
import com.garvirel.android.modules.main.app.model.HistoryModelDao;
import com.garvirel.android.modules.main.app.model.VoteModelDao;
import com.garvirel.android.modules.news.app.model.NewsInfoModelDao;
import com.garvirel.android.modules.wiki.app.model.MyNoteModelDao;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModelDao;
import com.garvirel.android.modules.wiki.app.model.WikiLocationDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    /**
     * The name and cursor factory go straight to the parent helper, which opens the database under
     * that name.
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not checked, so every version step runs the same migration
        // call. Only the DAO classes listed here are handed to the migration helper.
        DBMigrationHelper.getInstance().migrate(db, HistoryModelDao.class, VoteModelDao.class, NewsInfoModelDao.class,
                MyNoteModelDao.class, WebPageInfoModelDao.class, WikiLocationDao.class, KeDownloadModelDao.class,
                DownloadDetailModelDao.class);
    }
}
