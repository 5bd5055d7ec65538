/*
 * Maps DownloadDetailModel to a six-column SQLite table through greenDAO's AbstractDao, keyed by
 * the Long _id. Properties fixes each column's ordinal from 0 to 5. readKey, both readEntity
 * methods and both bindValues overloads rely on those same positions, so column order must stay
 * aligned across all of them. The table name, column names and SQL text all come from
 * StringFog.decrypt calls. createTable and dropTable are static helpers run against a Database,
 * while AbstractDao calls the instance methods while inserting, loading and updating entities.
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

public class DownloadDetailModelDao extends AbstractDao<DownloadDetailModel, Long> {

    /**
     * As a static final field, the table name is resolved once when the class is initialized.
     */
    public static final String TABLENAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Properties of entity DownloadDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only Property built with the primary-key flag set to true. The ordinals
         * are also the cursor offsets that readEntity adds to its base offset.
         */
        public final static Property _id = new Property(0, Long.class, StringFog.decrypt(new byte[]{}, new byte[]{}), true, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Id = new Property(1, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property MadiaType = new Property(2, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Info = new Property(3, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property ListData = new Property(4, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property UserNmae = new Property(5, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    public DownloadDetailModelDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, an empty literal goes between the two decrypted statement
        // pieces, so no extra clause is added.
        String constraint = ifNotExists? StringFog.decrypt(new byte[]{}, new byte[]{}): "";
        db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{})+constraint+ StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The optional middle clause is included only when ifExists is true. Otherwise the two
        // outer pieces are joined directly.
        String sql = StringFog.decrypt(new byte[]{}, new byte[]{})+(ifExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{});
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownloadDetailModel entity) {
        // An entity counts as keyed only once _id is non-null. For new models that happens in
        // updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key column is returned as null instead of being
        // read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public DownloadDetailModel readEntity(Cursor cursor, int offset) {
        // Reads columns at offset plus 0 through 5 in constructor parameter order, and any NULL
        // column becomes a null field. For example, with offset 2, userNmae is read from cursor
        // column 7.
        DownloadDetailModel entity = new DownloadDetailModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // madiaType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // info
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // listData
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userNmae
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadDetailModel entity, int offset) {
        // This in-place variant overwrites every field of an existing entity, setting a field to
        // null wherever its column is NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMadiaType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setListData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserNmae(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownloadDetailModel entity, long rowId) {
        // Copies the SQLite row id into the entity so that later hasKey and getKey calls see it as
        // stored.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadDetailModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadDetailModel entity) {
 
        // clearBindings must run first. A reused statement otherwise keeps the previous entity's
        // value in any slot whose field is now null, and that stale value would be written.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Bind indexes are 1-based, so Property ordinal n binds at index n+1. A null field is
            // simply not bound, and an unbound parameter is NULL in SQLite.
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String madiaType = entity.getMadiaType();
        if (madiaType != null) {
            stmt.bindString(3, madiaType);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
 
        String listData = entity.getListData();
        if (listData != null) {
            stmt.bindString(5, listData);
        }
 
        String userNmae = entity.getUserNmae();
        if (userNmae != null) {
            stmt.bindString(6, userNmae);
        }
    }
 
    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadDetailModel entity) {
 
        // Performs the same binding as the DatabaseStatement overload, but for the platform
        // SQLiteStatement type. The two overloads must be changed together.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String madiaType = entity.getMadiaType();
        if (madiaType != null) {
            stmt.bindString(3, madiaType);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
 
        String listData = entity.getListData();
        if (listData != null) {
            stmt.bindString(5, listData);
        }
 
        String userNmae = entity.getUserNmae();
        if (userNmae != null) {
            stmt.bindString(6, userNmae);
        }
    }

}
