/*
 * The browsing history store, built on greenDAO, is tested against an in-memory SQLite database.
 * setUp builds one DaoSession, writes it by reflection into MBADBHelper's private static
 * daoSession field, and empties the history table. tearDown clears that field again, so each test
 * starts with no rows. Pages are inserted through HistoryModel and read back with queryList and
 * the DAO's queryModel.
 */
package com.garvirel.android.modules.main.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.garvirel.android.modules.ke.app.model.DaoMaster;
import com.garvirel.android.modules.ke.app.model.DaoSession;
import com.garvirel.android.modules.main.app.model.HistoryModel;
import com.garvirel.android.modules.main.app.model.HistoryModelDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryDaoTest {

    /** One in-memory database for the class: DaoManager keeps the DAOs of the first session. */
    private static DaoSession daoSession;

    /**
     * MBADBHelper.initMBADb opens the database under its hidden (empty at run time) name, which
     * Android refuses; the session is made the same way over an in-memory database instead.
     */
    @Before
    public void setUp() throws Exception {
        if (daoSession == null) {
            // SQLiteDatabase.create(null) opens a database that lives only in memory. Only the
            // history table is created, which is the only table these tests use.
            StandardDatabase db = new StandardDatabase(SQLiteDatabase.create(null));
            HistoryModelDao.createTable(db, false);
            daoSession = new DaoMaster(db).newSession();
        }
        // Passing null as the target makes Field.set write the static field. This must happen
        // before DaoManager is first used, so that the DAO comes from this session.
        session().set(null, daoSession);
        DaoManager.getHistoryDAO().deleteAll();
    }

    @After
    public void tearDown() throws Exception {
        session().set(null, null);
    }

    private static Field session() throws Exception {
        Field session = MBADBHelper.class.getDeclaredField("daoSession");
        // setAccessible lets the test write the private field. getDeclaredField throws
        // NoSuchFieldException if the field is renamed.
        session.setAccessible(true);
        return session;
    }

    private static HistoryModel page(String url, String title, String time) {
        HistoryModel hm = new HistoryModel();
        hm.setKey(url);
        hm.setTitle(title);
        hm.setTime(time);
        return hm;
    }

    @Test
    public void visitedPagesComeBackNewestFirstAndCanBeDeleted() {
        HistoryModel.insertModel(page("https://a", "A", "2026-12-01"));
        HistoryModel.insertModel(page("https://b", "B", "2026-12-03"));
        HistoryModel.insertModel(page("https://c", "C", "2026-12-02"));

        // The query returns the newest entry first: the time strings order the pages B, then C,
        // then A, although they were inserted as A, B, C.
        List<HistoryModel> list = HistoryModel.queryList();
        assertEquals(3, list.size());
        assertEquals("B", list.get(0).getTitle());
        assertEquals("C", list.get(1).getTitle());
        assertEquals("A", list.get(2).getTitle());

        // subList(0, 2) covers the two newest entries, B and C. Deleting them leaves only A's
        // entry.
        HistoryModel.deleteList(list.subList(0, 2));
        list = HistoryModel.queryList();
        assertEquals(1, list.size());
        assertEquals("https://a", list.get(0).getKey());
    }

    @Test
    public void visitingAPageAgainReplacesItsEntry() {
        HistoryModel.insertModel(page("https://a", "A", "2026-12-01"));
        // A second insert under an existing key replaces that row rather than adding another. The
        // list therefore holds one entry with the later title and time.
        HistoryModel.insertModel(page("https://a", "A again", "2026-12-05"));

        List<HistoryModel> list = HistoryModel.queryList();
        assertEquals(1, list.size());
        assertEquals("A again", list.get(0).getTitle());
        assertEquals("2026-12-05", DaoManager.getHistoryDAO().queryModel("https://a").getTime());
        assertNull(DaoManager.getHistoryDAO().queryModel("https://b"));
    }
}
