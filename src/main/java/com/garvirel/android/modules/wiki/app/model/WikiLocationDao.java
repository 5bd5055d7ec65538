/*
 * Maps WikiLocation objects to one SQLite table through greenDAO, using three columns in a fixed
 * order: the Long _id primary key, the Key string and the int Location. bindValues writes an
 * entity into a statement, readKey and readEntity turn a cursor row back into objects, and
 * updateKeyAfterInsert copies the new row id onto the entity. The ordinals, bind positions and
 * cursor offsets must all agree, so a new or moved column means changing each of them.
 */
package com.garvirel.android.modules.wiki.app.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WikiLocationDao extends AbstractDao<WikiLocation, Long> {

    public static final String TABLENAME = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Ordinals 0, 1 and 2 match bind positions 1, 2 and 3 and cursor offsets +0, +1 and +2.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, StringFog.decrypt(new byte[]{}, new byte[]{}), true, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Key = new Property(1, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Location = new Property(2, int.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    public WikiLocationDao(DaoConfig config) {
        super(config);
    }

    public WikiLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The optional clause is inserted only when ifNotExists is true.
        String constraint = ifNotExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "";
        db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{}) + constraint + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = StringFog.decrypt(new byte[]{}, new byte[]{}) + (ifExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{});
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WikiLocation entity) {
        // The statement is reused, so bindings are cleared first: a null _id or Key skips its bind
        // and must be left unbound instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String Key = entity.getKey();
        if (Key != null) {
            stmt.bindString(2, Key);
        }
        // Location is a primitive int, so it is bound every time with no null check.
        stmt.bindLong(3, entity.getLocation());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WikiLocation entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String Key = entity.getKey();
        if (Key != null) {
            stmt.bindString(2, Key);
        }
        stmt.bindLong(3, entity.getLocation());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WikiLocation readEntity(Cursor cursor, int offset) {
        // With offset 3, where this table's columns follow three others in a row, _id, Key and
        // Location come from cursor columns 3, 4 and 5.
        WikiLocation entity = new WikiLocation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Key
                cursor.getInt(offset + 2) // Location
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WikiLocation entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocation(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(WikiLocation entity, long rowId) {
        // The row id becomes the entity's _id, so getKey and hasKey report it after the insert.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WikiLocation entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WikiLocation entity) {
        // A null _id means the entity has no key yet; unlike getKey, this method has no null check
        // for the entity itself.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
