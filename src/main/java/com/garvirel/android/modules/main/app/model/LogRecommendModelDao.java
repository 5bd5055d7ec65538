/*
 * Maps LogRecommendModel entities to one SQLite table through greenDAO: AbstractDao drives
 * inserts, updates and queries, and calls back into this class to bind an entity's fields to
 * statement parameters, to build entities from cursor rows, and to read or assign the Long _id
 * key. Table and column names are produced by StringFog.decrypt when the class loads, not written
 * as literals. All eleven columns share one ordering: Property ordinal n is bound at parameter n+1
 * and read from cursor column offset+n. Adding or moving a column therefore means changing
 * Properties, createTable, both bindValues methods and both readEntity methods together.
 */
package com.garvirel.android.modules.main.app.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LogRecommendModelDao extends AbstractDao<LogRecommendModel, Long> {

    /**
     * Resolved once at class initialisation; greenDAO's DaoConfig looks up this static field to
     * learn which table the DAO works on.
     */
    public static final String TABLENAME = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Properties of entity LogRecommendModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, property name, primary-key flag and column name;
         * only _id is the primary key, and its ordinal 0 is why it binds at parameter 1 and is
         * read at offset + 0.
         */
        public final static Property _id = new Property(0, Long.class, StringFog.decrypt(new byte[]{}, new byte[]{}), true, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property ItemType = new Property(1, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property ItemId = new Property(2, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property BhvType = new Property(3, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property BhvValue = new Property(4, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property SceneId = new Property(5, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property TraceId = new Property(6, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property TraceInfo = new Property(7, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property IsRegister = new Property(8, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));

        /**
         * UserId and MyAddisRecord take ordinals 9 and 10, so they bind at parameters 10 and 11
         * and are read from offset + 9 and offset + 10.
         */
        public final static Property UserId = new Property(9, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property MyAddisRecord = new Property(10, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
    };

    /**
     * Both constructors only pass the config, and optionally the session, to AbstractDao, which
     * takes table metadata and statements from the config.
     */
    public LogRecommendModelDao(DaoConfig config) {
        super(config);
    }

    public LogRecommendModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same constraint is spliced into both statements below; when ifNotExists is false it
        // adds nothing.
        String constraint = ifNotExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "";
        // Two statements run in order, each built as decrypted prefix + constraint + decrypted
        // suffix; if the first throws, the second is never run.
        db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{}) + constraint + StringFog.decrypt(new byte[]{}, new byte[]{}));
        db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{}) + constraint + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Same pattern as createTable: the optional clause sits between two decrypted parts and
        // adds nothing when ifExists is false.
        db.execSQL(new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(ifExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "")
                .append(StringFog.decrypt(new byte[]{}, new byte[]{})).toString());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LogRecommendModel entity) {
        // Bindings are cleared first because the statement is reused, so a null field that is
        // skipped below is stored as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null _id leaves parameter 1 unbound, so it is NULL; after an insert, greenDAO passes
        // the resulting row id to updateKeyAfterInsert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String ItemType = entity.getItemType();
        if (ItemType != null) {
            stmt.bindString(2, ItemType);
        }
        // ItemId is bound without a null check, unlike every other column, so entities passed here
        // need a non-null ItemId because SQLiteStatement.bindString rejects null; readEntity also
        // reads offset + 2 without isNull.
        stmt.bindString(3, entity.getItemId());

        String BhvType = entity.getBhvType();
        if (BhvType != null) {
            stmt.bindString(4, BhvType);
        }

        String BhvValue = entity.getBhvValue();
        if (BhvValue != null) {
            stmt.bindString(5, BhvValue);
        }

        String SceneId = entity.getSceneId();
        if (SceneId != null) {
            stmt.bindString(6, SceneId);
        }

        String TraceId = entity.getTraceId();
        if (TraceId != null) {
            stmt.bindString(7, TraceId);
        }

        String TraceInfo = entity.getTraceInfo();
        if (TraceInfo != null) {
            stmt.bindString(8, TraceInfo);
        }

        String IsRegister = entity.getIsRegister();
        if (IsRegister != null) {
            stmt.bindString(9, IsRegister);
        }

        String UserId=entity.getUserId();
        if (UserId!=null){
            stmt.bindString(10,UserId);
        }

        String MyAddisRecord=entity.getMyAddisRecord();
        if (MyAddisRecord!=null){
            stmt.bindString(11,MyAddisRecord);
        }
    }

    /**
     * Counterpart of the DatabaseStatement version for a raw Android SQLiteStatement; parameter
     * indexes and null rules must stay identical in both so that either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LogRecommendModel entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String ItemType = entity.getItemType();
        if (ItemType != null) {
            stmt.bindString(2, ItemType);
        }
        stmt.bindString(3, entity.getItemId());

        String BhvType = entity.getBhvType();
        if (BhvType != null) {
            stmt.bindString(4, BhvType);
        }

        String BhvValue = entity.getBhvValue();
        if (BhvValue != null) {
            stmt.bindString(5, BhvValue);
        }

        String SceneId = entity.getSceneId();
        if (SceneId != null) {
            stmt.bindString(6, SceneId);
        }

        String TraceId = entity.getTraceId();
        if (TraceId != null) {
            stmt.bindString(7, TraceId);
        }

        String TraceInfo = entity.getTraceInfo();
        if (TraceInfo != null) {
            stmt.bindString(8, TraceInfo);
        }

        String IsRegister = entity.getIsRegister();
        if (IsRegister != null) {
            stmt.bindString(9, IsRegister);
        }

        String UserId=entity.getUserId();
        if (UserId!=null){
            stmt.bindString(10,UserId);
        }

        String MyAddisRecord=entity.getMyAddisRecord();
        if (MyAddisRecord!=null){
            stmt.bindString(11,MyAddisRecord);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh entities of this type, so they are not
        // insert-only.
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset; a NULL there yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LogRecommendModel readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal, so the same method works when this entity's
        // columns start partway through a joined row; for example, with offset 3, ItemType is
        // column 4 and MyAddisRecord is column 13. Each argument sits in its ordinal position.
        LogRecommendModel entity = new LogRecommendModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ItemType
                cursor.getString(offset + 2), // ItemId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BhvType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // BhvValue
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SceneId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // TraceId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // TraceInfo
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // IsRegister
                cursor.isNull(offset+9)?null:cursor.getString(offset+9), // UserId
                cursor.isNull(offset+10)?null:cursor.getString(offset+10) // MyAddisRecord
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LogRecommendModel entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above, so a cached instance can be refreshed without creating a new object.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemId(cursor.getString(offset + 2));
        entity.setBhvType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBhvValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSceneId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTraceId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTraceInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsRegister(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset+9)?null:cursor.getString(offset+9));
        entity.setMyAddisRecord(cursor.isNull(offset+10)?null:cursor.getString(offset+10));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(LogRecommendModel entity, long rowId) {
        // Copies the row id produced by the insert into the entity and returns it as the key, so
        // later update, delete or getKey calls see the stored id.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LogRecommendModel entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(LogRecommendModel entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null; an entity whose _id
        // is still unset reports false.
        return entity.get_id() != null;
    }

}
