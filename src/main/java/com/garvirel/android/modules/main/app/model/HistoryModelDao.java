/*
 * Maps HistoryModel to the HISTORY_MODEL table through greenDAO's AbstractDao. Properties, the
 * column order in createTable, the bind indices 1 to 4 and the cursor offsets 0 to 3 all describe
 * the same four columns: _id, KEY, TITLE and TIME. When a column changes, all four places must
 * change together. After an insert, the generated row id is copied back into the entity so that
 * later updates and deletes can find the row.
 */
package com.garvirel.android.modules.main.app.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvirel.android.modules.ke.app.model.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_MODEL": one row per page, KEY (the page's address) is unique.
 */
public class HistoryModelDao extends AbstractDao<HistoryModel, Long> {

    public static final String TABLENAME = "HISTORY_MODEL";

    /**
     * Properties of entity HistoryModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 3 are column positions. bindValues binds ordinal plus one, and the
         * read methods use offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
    }

    public HistoryModelDao(DaoConfig config) {
        super(config);
    }

    public HistoryModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY is UNIQUE, so a plain insert with a non-null KEY that already exists fails with a
        // constraint error. SQLite allows several rows whose KEY is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT UNIQUE ," +
                "\"TITLE\" TEXT," +
                "\"TIME\" TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryModel entity) {
        // Clearing first matters because greenDAO reuses statements. A null field then stays NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so it goes in as NULL, and the AUTOINCREMENT column assigns
        // the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    /**
     * This overload does the same binding for Android's SQLiteStatement. Keep both overloads
     * identical, or rows will differ depending on which path greenDAO takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. It is 0 for a plain query and
        // larger when columns from other tables come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryModel readEntity(Cursor cursor, int offset) {
        return new HistoryModel(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // time
        );
    }

    @Override
    public void readEntity(Cursor cursor, HistoryModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryModel entity, long rowId) {
        // The row id is written back into the entity, so updates and deletes on this same object
        // find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryModel entity) {
        // Unlike getKey, this method dereferences entity without a null check, so callers must
        // pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls on these entities, keyed by _id.
        return true;
    }
}
