/*
 * Builds the greenDAO schema for sixteen entity DAOs from several modules and hands out sessions
 * over it. createAllTables and dropAllTables walk the same sixteen DAOs, and the open helpers call
 * them when the Android database is first created or upgraded. The constructor registers the same
 * DAO classes so that newSession can build a DaoSession from their configs. newDevSession runs the
 * whole path: open a writable database through DevOpenHelper, wrap it in a DaoMaster, then open a
 * session. An entity added to the schema has to appear in all three lists and in DaoSession.
 */
package com.garvirel.android.modules.ke.app.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.HistoryModelDao;
import com.garvirel.android.modules.main.app.model.LogRecommendModelDao;
import com.garvirel.android.modules.main.app.model.VoteModelDao;
import com.garvirel.android.modules.news.app.model.NewsInfoModelDao;
import com.garvirel.android.modules.study.model.StudyConfigModelDao;
import com.garvirel.android.modules.study.model.StudyPlanModelDao;
import com.garvirel.android.modules.wiki.app.model.MyNoteModelDao;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModelDao;
import com.garvirel.android.modules.wiki.app.model.WikiAudioReadListModelDao;
import com.garvirel.android.modules.wiki.app.model.WikiLocationDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 35): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both helper constructors stamp this number into the database. A device holding a lower
     * number, for example 34, gets onUpgrade(db, 34, 35) on the next open. A column change
     * therefore reaches installed databases only when this number grows.
     */
    public static final int SCHEMA_VERSION = 35;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each createTable fails on a table that already exists, so false
        // suits only an empty or fully dropped database. True adds just the missing tables.
        CourseTaskModelDao.createTable(db, ifNotExists);
        DownloadDetailModelDao.createTable(db, ifNotExists);
        KeDownloadModelDao.createTable(db, ifNotExists);
        KeTaskQuestionModelDao.createTable(db, ifNotExists);
        LocalProgressModelDao.createTable(db, ifNotExists);
        PlayPositionModelDao.createTable(db, ifNotExists);
        HistoryModelDao.createTable(db, ifNotExists);
        LogRecommendModelDao.createTable(db, ifNotExists);
        com.garvirel.android.modules.main.app.model.VoteModelDao.createTable(db, ifNotExists);
        NewsInfoModelDao.createTable(db, ifNotExists);
        StudyConfigModelDao.createTable(db, ifNotExists);
        StudyPlanModelDao.createTable(db, ifNotExists);
        MyNoteModelDao.createTable(db, ifNotExists);
        WebPageInfoModelDao.createTable(db, ifNotExists);
        WikiAudioReadListModelDao.createTable(db, ifNotExists);
        WikiLocationDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, the drop passes over tables that were never created, such as ones
        // missing from a database made by an older schema.
        CourseTaskModelDao.dropTable(db, ifExists);
        DownloadDetailModelDao.dropTable(db, ifExists);
        KeDownloadModelDao.dropTable(db, ifExists);
        KeTaskQuestionModelDao.dropTable(db, ifExists);
        LocalProgressModelDao.dropTable(db, ifExists);
        PlayPositionModelDao.dropTable(db, ifExists);
        HistoryModelDao.dropTable(db, ifExists);
        LogRecommendModelDao.dropTable(db, ifExists);
        com.garvirel.android.modules.main.app.model.VoteModelDao.dropTable(db, ifExists);
        NewsInfoModelDao.dropTable(db, ifExists);
        StudyConfigModelDao.dropTable(db, ifExists);
        StudyPlanModelDao.dropTable(db, ifExists);
        MyNoteModelDao.dropTable(db, ifExists);
        WebPageInfoModelDao.dropTable(db, ifExists);
        WikiAudioReadListModelDao.dropTable(db, ifExists);
        WikiLocationDao.dropTable(db, ifExists);
    }
    
    /**
     * Supplies only table creation; what an upgrade does is left to a subclass. Both constructors
     * pin the version to SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // False is used because onCreate runs on a database without this schema's tables, and
            // DevOpenHelper calls it only right after dropping them all.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + oldVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + newVersion + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Dropping first, and ignoring absent tables, keeps onCreate's strict create from
            // failing on leftovers. All stored rows are lost whatever oldVersion was.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass stores a DaoConfig for that DAO class in daoConfigMap, which every
        // new session clones. A DAO left out here makes DaoSession's constructor fail on a null
        // lookup.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CourseTaskModelDao.class);
        registerDaoClass(DownloadDetailModelDao.class);
        registerDaoClass(KeDownloadModelDao.class);
        registerDaoClass(KeTaskQuestionModelDao.class);
        registerDaoClass(LocalProgressModelDao.class);
        registerDaoClass(PlayPositionModelDao.class);
        registerDaoClass(HistoryModelDao.class);
        registerDaoClass(LogRecommendModelDao.class);
        registerDaoClass(com.garvirel.android.modules.main.app.model.VoteModelDao.class);
        registerDaoClass(NewsInfoModelDao.class);
        registerDaoClass(StudyConfigModelDao.class);
        registerDaoClass(StudyPlanModelDao.class);
        registerDaoClass(MyNoteModelDao.class);
        registerDaoClass(WebPageInfoModelDao.class);
        registerDaoClass(WikiAudioReadListModelDao.class);
        registerDaoClass(WikiLocationDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Each call builds a new helper and master, and getWritableDb creates or upgrades the file
     * dbName before the session is returned.
     */
    public static DaoSession newDevSession(Context context, String dbName) {
        Database db = new DevOpenHelper(context, dbName).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
