/*
 * Holds the one DaoSession that the DAO constructors read. initMBADb opens a writable SQLite
 * database through MySQLiteOpenHelper, using the application from MBAContextManager, and builds
 * the session. Until then getDaoSession returns null, so initMBADb must run before any DAO is
 * constructed.
 */
package com.garvirel.android.modules.main.db;

import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.DaoMaster;
import com.garvirel.android.modules.ke.app.model.DaoSession;
import com.garvirel.framework.context.MBAContextManager;

import java.util.HashMap;
import java.util.Map;

public class MBADBHelper {

    private static DaoSession daoSession;
    private static Map<String, Object> daoMaps = new HashMap<>();

    public static final boolean ENCRYPTED = false;

    /**
     * The holder class delays creating the instance until getInstance first runs. JVM class
     * initialization makes that creation happen once.
     */
    private static class MBADBHolder {
        private final static MBADBHelper INSTANCE = new MBADBHelper();
    }

    private MBADBHelper() {}

    public static MBADBHelper getInstance() {
        return MBADBHelper.MBADBHolder.INSTANCE;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void initMBADb() {
        Application application = MBAContextManager.getInstance().getApplication();
        SQLiteOpenHelper helper = new MySQLiteOpenHelper(application, StringFog.decrypt(new byte[]{},
                new byte[]{}), null);
        // Calling initMBADb again replaces the static session that later DAO constructors pick up.
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }
}
