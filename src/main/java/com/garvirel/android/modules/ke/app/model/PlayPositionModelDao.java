/*
 * Maps PlayPositionModel objects to rows of a six-column SQLite table through greenDAO, using a
 * Long primary key. Properties fixes each column's ordinal. bindValues uses ordinal + 1 as the
 * statement position, and readKey and both readEntity methods use offset + ordinal as the cursor
 * column, so all three must stay in step with Properties. createTable and dropTable are static and
 * run apart from any instance. AbstractDao calls the instance methods during insert, load and
 * update, and after an insert updateKeyAfterInsert writes the new row id back into the entity.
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

public class PlayPositionModelDao extends AbstractDao<PlayPositionModel, Long> {

    /**
     * The table name comes from StringFog.decrypt at class initialization; greenDAO's DaoConfig
     * reads this public static field by reflection, so renaming or hiding it breaks DAO setup.
     */
    public static final String TABLENAME = StringFog.decrypt(new byte[]{},new byte[]{});

    /**
     * Properties of entity PlayPositionModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the only property flagged as primary key (fourth argument true) and has ordinal
         * 0, so it is position 1 in bound statements and offset + 0 in cursors.
         */
        public final static Property _id = new Property(0, Long.class, StringFog.decrypt(new byte[]{},new byte[]{}), true, StringFog.decrypt(new byte[]{},new byte[]{}));
        public final static Property ColumnId = new Property(1, String.class, StringFog.decrypt(new byte[]{},new byte[]{}), false, StringFog.decrypt(new byte[]{},new byte[]{}));
        public final static Property CourseId = new Property(2, String.class, StringFog.decrypt(new byte[]{},new byte[]{}), false, StringFog.decrypt(new byte[]{},new byte[]{}));
        public final static Property MaterialId = new Property(3, String.class, StringFog.decrypt(new byte[]{},new byte[]{}), false, StringFog.decrypt(new byte[]{},new byte[]{}));
        /**
         * Position and LastTime are primitive types, so the entity can never hold null for them
         * and they are bound and read without null checks.
         */
        public final static Property Position = new Property(4, int.class, StringFog.decrypt(new byte[]{},new byte[]{}), false, StringFog.decrypt(new byte[]{},new byte[]{}));
        public final static Property LastTime = new Property(5, long.class, StringFog.decrypt(new byte[]{},new byte[]{}), false, StringFog.decrypt(new byte[]{},new byte[]{}));
    }


    public PlayPositionModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor that also takes the DaoSession, the form a greenDAO session uses when it
     * registers its DAOs; the config carries the table name, properties and database.
     */
    public PlayPositionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, a decrypted clause is inserted between the two fixed parts of
        // the statement; otherwise an empty string is inserted.
        String constraint = ifNotExists? StringFog.decrypt(new byte[]{},new byte[]{}): "";
        db.execSQL(StringFog.decrypt(new byte[]{},new byte[]{}) + constraint + StringFog.decrypt(new byte[]{},new byte[]{}));
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Built the same way as createTable: the optional clause goes between the leading and
        // trailing decrypted parts only when ifExists is true.
        String sql = new StringBuilder(StringFog.decrypt(new byte[]{},new byte[]{})).append(ifExists ? StringFog.decrypt(new byte[]{},new byte[]{}) : "").append(StringFog.decrypt(new byte[]{},new byte[]{})).toString();
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayPositionModel entity) {
        // The prepared statement is reused across entities, and a null field below is simply not
        // bound; without clearing, it would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null _id leaves position 1 as NULL, so an entity that has no key yet can still be
        // inserted.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(2, columnId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(4, materialId);
        }
        // Positions 5 and 6 are bound on every call, so a model whose position or lastTime was
        // never set stores 0.
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getLastTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayPositionModel entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(2, columnId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(4, materialId);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getLastTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so a joined query can place
        // them after other columns; the isNull check turns a NULL key into null instead of a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayPositionModel readEntity(Cursor cursor, int offset) {
        // Builds a new model from columns offset to offset + 5 in Properties order; _id and the
        // three strings become null on NULL, while position and lastTime are read without a null
        // check.
        PlayPositionModel entity = new PlayPositionModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // columnId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // materialId
            cursor.getInt(offset + 4), // position
            cursor.getLong(offset + 5) // lastTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayPositionModel entity, int offset) {
        // Overwrites every field of an existing instance from the same column layout, so an object
        // already held by callers can be reloaded in place.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColumnId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaterialId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
        entity.setLastTime(cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlayPositionModel entity, long rowId) {
        // Copies the database row id into the entity, so later update, delete or getKey calls
        // address the row just inserted; the returned value is what the base class takes as the
        // key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayPositionModel entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayPositionModel entity) {
        // Unlike getKey, this dereferences entity, so callers must pass a non-null model; a null
        // _id means no key has been assigned yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits AbstractDao update operations on this table.
        return true;
    }
    
}
