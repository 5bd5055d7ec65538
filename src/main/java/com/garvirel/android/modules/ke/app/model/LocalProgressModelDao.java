/*
 * Maps LocalProgressModel objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, using the entity's Long Pk as the key. Properties fixes nine columns by ordinal 0
 * to 8, and every method relies on that order. bindValues writes a statement slot for each column,
 * one higher than its ordinal, while readEntity and readKey read cursor columns at offset plus the
 * ordinal. createTable and dropTable build their SQL from strings returned by StringFog.decrypt.
 * After an insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.garvirel.android.modules.ke.app.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvirel.android.StringFog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for LocalProgressModel entities.
 */
public class LocalProgressModelDao extends AbstractDao<LocalProgressModel, Long> {

    /**
     * Resolved once, when the class loads, from StringFog.decrypt rather than written as a
     * literal.
     */
    public final static String TABLENAME = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Properties of entity LocalProgressModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; Pk is the only one flagged as primary key, and each ordinal must equal the cursor
         * offset that readEntity uses for it.
         */
        public final static Property Pk = new Property(0, Long.class, StringFog.decrypt(new byte[]{}, new byte[]{}), true, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Id = new Property(1, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Cid = new Property(2, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        /**
         * Duration, Starttime and Endtime are primitive int, so bindValues binds them
         * unconditionally and readEntity reads them with getInt without an isNull check.
         */
        public final static Property Duration = new Property(3, int.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Ctype = new Property(4, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Starttime = new Property(5, int.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Endtime = new Property(6, int.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Sign = new Property(7, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property UserName = new Property(8, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    /**
     * Builds a DAO from the config alone, with no session passed to the superclass.
     */
    public LocalProgressModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds a DAO whose superclass also keeps the given DaoSession.
     */
    public LocalProgressModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an extra decrypted clause goes between the two fixed parts of
        // the CREATE statement; when false, nothing is inserted there.
        String constraint = ifNotExists ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : "";
        db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{}) + constraint + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Same pattern as createTable: the optional decrypted clause is inserted only when
        // ifExists is true.
        String sql = StringFog.decrypt(new byte[]{}, new byte[]{}) + (ifExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{});
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalProgressModel entity) {
        // Statements are reused across entities, and clearBindings resets every slot to NULL;
        // without it, a null field that is skipped below would keep the previous entity's value.
        stmt.clearBindings();

        // A null Pk leaves slot 1 unbound, so it is NULL in the statement.
        Long Pk = entity.getPk();
        if (Pk != null) {
            stmt.bindLong(1, Pk);
        }

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(2, Id);
        }

        String Cid = entity.getCid();
        if (Cid != null) {
            stmt.bindString(3, Cid);
        }
        // Slots are one-based, one more than the Property ordinal: Duration has ordinal 3, so it
        // binds to slot 4.
        stmt.bindLong(4, entity.getDuration());

        String Ctype = entity.getCtype();
        if (Ctype != null) {
            stmt.bindString(5, Ctype);
        }
        stmt.bindLong(6, entity.getStarttime());
        stmt.bindLong(7, entity.getEndtime());

        String Sign = entity.getSign();
        if (Sign != null) {
            stmt.bindString(8, Sign);
        }

        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(9, UserName);
        }
    }

    /**
     * Repeats the DatabaseStatement overload slot for slot on a plain SQLiteStatement; any column
     * change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalProgressModel entity) {
        stmt.clearBindings();

        Long Pk = entity.getPk();
        if (Pk != null) {
            stmt.bindLong(1, Pk);
        }

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(2, Id);
        }

        String Cid = entity.getCid();
        if (Cid != null) {
            stmt.bindString(3, Cid);
        }
        stmt.bindLong(4, entity.getDuration());

        String Ctype = entity.getCtype();
        if (Ctype != null) {
            stmt.bindString(5, Ctype);
        }
        stmt.bindLong(6, entity.getStarttime());
        stmt.bindLong(7, entity.getEndtime());

        String Sign = entity.getSign();
        if (Sign != null) {
            stmt.bindString(8, Sign);
        }

        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(9, UserName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset plus 0, so with offset 5 the key comes from cursor
        // column 5; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LocalProgressModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the Property ordinals exactly, so reordering columns means
        // changing this call as well.
        LocalProgressModel entity = new LocalProgressModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Pk
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Cid
                cursor.getInt(offset + 3), // Duration
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Ctype
                cursor.getInt(offset + 5), // Starttime
                cursor.getInt(offset + 6), // Endtime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Sign
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // UserName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LocalProgressModel entity, int offset) {
        // Refills an existing instance in place, field by field, with the same offsets and null
        // handling as the constructing overload.
        entity.setPk(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setCtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStarttime(cursor.getInt(offset + 5));
        entity.setEndtime(cursor.getInt(offset + 6));
        entity.setSign(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalProgressModel entity, long rowId) {
        // Writes the row id SQLite assigned into Pk so that later update or delete calls can find
        // the row, and returns that same value as the key.
        entity.setPk(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalProgressModel entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getPk();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalProgressModel entity) {
        // True once Pk is set, either by the caller or by updateKeyAfterInsert.
        return entity.getPk() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the superclass refresh and update existing instances through the
        // setters used in the in-place readEntity.
        return true;
    }

}
