/*
 * Maps KeDownloadModel objects to and from rows of one SQLite table for greenDAO's AbstractDao,
 * using a Long primary key. Writes go through the two bindValues overloads, which fill statement
 * parameters 1 to 22 from the entity's getters. Reads go through the two readEntity overloads,
 * which take the same 22 columns from a Cursor starting at a caller-given offset; readKey reads
 * only the key column. After an insert the base class passes the new row id to
 * updateKeyAfterInsert, which stores it on the entity so that getKey and hasKey then see it. The
 * Properties ordinals fix a column order that every read and bind method here must follow, and
 * createTable and dropTable run DDL built from StringFog.decrypt results.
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
 * DAO for the {@link KeDownloadModel} table.
 */
public class KeDownloadModelDao extends AbstractDao<KeDownloadModel, Long> {

    /**
     * The table name is computed once, when the class loads, from a StringFog.decrypt call rather
     * than written as a literal, so searching the source for the table name will not find it.
     */
    public static final String TABLENAME = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * Properties of entity KeDownloadModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name, in that order. The ordinal is the column's position, so it equals the
         * cursor offset used in readEntity and is one less than the bind index used in bindValues;
         * _id at ordinal 0 is bound at 1 and read at offset + 0. Only _id passes true for the
         * primary-key flag.
         */
        public final static Property _id = new Property(
        0, Long.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        true,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property ColumnId = new Property(
        1, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property CourseId = new Property(
        2, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property DocId = new Property(
        3, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property DocTitle = new Property(
        4, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property DocType = new Property(
        5, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property DocTopicId = new Property(
        6, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property DocTopicTitle = new Property(
        7, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property MaterialNum = new Property(
        8, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        /**
         * This Property and MaterailTime use int.class, and TotalSize, DownloadSize and
         * AllTotalSize use long.class, not a boxed type. These are the only columns that
         * bindValues always binds and that readEntity reads without an isNull check.
         */
        public final static Property TotalMaterailTime = new Property(
        9, int.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property MaterailTime = new Property(
        10, int.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property MaterialTitle = new Property(
        11, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property MaterialId = new Property(
        12, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property TotalSize = new Property(
        13, long.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property DownloadSize = new Property(
        14, long.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property AllTotalSize = new Property(
        15, long.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property SquareLogo = new Property(
        16, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property ColumnTitle = new Property(
        17, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property CourseTitle = new Property(
        18, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property MediaType = new Property(
        19, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property LocalPath = new Property(
        20, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

        public final static Property UserId = new Property(
        21, String.class,
        StringFog.decrypt(new byte[]{},
        new byte[]{}),
        false,
        StringFog.decrypt(new byte[]{},
        new byte[]{}));

    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public KeDownloadModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO from a DaoConfig and also hands the DaoSession to the base class.
     */
    public KeDownloadModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Obtain the entity's primary key, which in this class is `_id`.
     */
    @Override
    public Long getKey(KeDownloadModel entity) {
        // Returns null for a null entity, and also for an entity whose _id has not been set yet,
        // for example before its first insert.
        if (entity != null) {
            return entity.get_id();
        }
        return null;
    }

    /**
     * Checks if the given entity has a non-null key in the database to allow e.g. update operations.
     * In this case, if the key is not null, the entity is assumed to exist in the database.
     */
    @Override
    public boolean hasKey(KeDownloadModel entity) {
        // Expects a non-null entity, since get_id is called directly. Once updateKeyAfterInsert
        // has stored the row id, this returns true.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read, so the key can be taken from a row without
        // building a whole entity. A SQL NULL is returned as a null Long, not as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(KeDownloadModel entity, long rowId) {
        // Writes the row id that the database assigned back into the entity and returns that same
        // id as the key. For example, an entity inserted with a null _id that lands in row 7
        // leaves here with get_id() equal to 7.
        entity.set_id(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KeDownloadModel entity) {
        // The statement object may be reused from an earlier entity. Without this clear, a null
        // field here would keep the previous entity's value at that index; after the clear, a
        // skipped index is bound as SQL NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null _id is left unbound and so goes in as NULL, which lets SQLite pick the row id on
        // insert; a set _id is written explicitly.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String ColumnId = entity.getColumnId();
        // Every String field follows the same pattern: it is bound only when non-null, at an index
        // one above its Property ordinal (ColumnId has ordinal 1 and index 2). A null therefore
        // round-trips, because readEntity turns a NULL column back into null.
        if (ColumnId != null) {
            stmt.bindString(2, ColumnId);
        }

        String CourseId = entity.getCourseId();
        if (CourseId != null) {
            stmt.bindString(3, CourseId);
        }

        String DocId = entity.getDocId();
        if (DocId != null) {
            stmt.bindString(4, DocId);
        }

        String DocTitle = entity.getDocTitle();
        if (DocTitle != null) {
            stmt.bindString(5, DocTitle);
        }

        String DocType = entity.getDocType();
        if (DocType != null) {
            stmt.bindString(6, DocType);
        }

        String DocTopicId = entity.getDocTopicId();
        if (DocTopicId != null) {
            stmt.bindString(7, DocTopicId);
        }

        String DocTopicTitle = entity.getDocTopicTitle();
        if (DocTopicTitle != null) {
            stmt.bindString(8, DocTopicTitle);
        }

        String MaterialNum = entity.getMaterialNum();
        if (MaterialNum != null) {
            stmt.bindString(9, MaterialNum);
        }
        // The primitive int and long fields are always bound, with no null check, at indices 10,
        // 11 and 14 to 16. The int values are widened to long by bindLong.
        stmt.bindLong(10, entity.getTotalMaterailTime());
        stmt.bindLong(11, entity.getMaterailTime());

        String MaterialTitle = entity.getMaterialTitle();
        if (MaterialTitle != null) {
            stmt.bindString(12, MaterialTitle);
        }

        String MaterialId = entity.getMaterialId();
        if (MaterialId != null) {
            stmt.bindString(13, MaterialId);
        }
        stmt.bindLong(14, entity.getTotalSize());
        stmt.bindLong(15, entity.getDownloadSize());
        stmt.bindLong(16, entity.getAllTotalSize());

        String SquareLogo = entity.getSquareLogo();
        if (SquareLogo != null) {
            stmt.bindString(17, SquareLogo);
        }

        String ColumnTitle = entity.getColumnTitle();
        if (ColumnTitle != null) {
            stmt.bindString(18, ColumnTitle);
        }

        String CourseTitle = entity.getCourseTitle();
        if (CourseTitle != null) {
            stmt.bindString(19, CourseTitle);
        }

        String MediaType = entity.getMediaType();
        if (MediaType != null) {
            stmt.bindString(20, MediaType);
        }

        String LocalPath = entity.getLocalPath();
        if (LocalPath != null) {
            stmt.bindString(21, LocalPath);
        }

        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(22, UserId);
        }
    }

    /** @inheritdoc */
    @Override
    public KeDownloadModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 22-argument constructor. The argument order must match
        // the constructor's parameter order as well as the column order, since a swap between two
        // String columns would compile and silently mix the fields. The offset is added to every
        // index so that this entity's columns can sit anywhere in a wider row.
        KeDownloadModel entity = new KeDownloadModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ColumnId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CourseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DocId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DocTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DocType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DocTopicId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DocTopicTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // MaterialNum
            cursor.getInt(offset + 9), // TotalMaterailTime
            cursor.getInt(offset + 10), // MaterailTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // MaterialTitle
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // MaterialId
            cursor.getLong(offset + 13), // TotalSize
            cursor.getLong(offset + 14), // DownloadSize
            cursor.getLong(offset + 15), // AllTotalSize
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // SquareLogo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ColumnTitle
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // CourseTitle
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // MediaType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // LocalPath
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // UserId
        );
        // The returned entity is newly created here. Use the other overload to fill an entity that
        // already exists.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KeDownloadModel entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, including _id, using
        // the same offsets and null handling as the constructor-based overload above. Change both
        // overloads together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColumnId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDocId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDocType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDocTopicId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDocTopicTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMaterialNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // These int and long columns are read without an isNull check, matching bindValues, which
        // always writes a value for them.
        entity.setTotalMaterailTime(cursor.getInt(offset + 9));
        entity.setMaterailTime(cursor.getInt(offset + 10));
        entity.setMaterialTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMaterialId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTotalSize(cursor.getLong(offset + 13));
        entity.setDownloadSize(cursor.getLong(offset + 14));
        entity.setAllTotalSize(cursor.getLong(offset + 15));
        entity.setSquareLogo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setColumnTitle(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCourseTitle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMediaType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLocalPath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUserId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KeDownloadModel entity) {
        // This overload does the same work as the DatabaseStatement version but on Android's
        // SQLiteStatement. The two bodies must bind the same indices, or rows would differ
        // depending on which statement type the base class uses.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String ColumnId = entity.getColumnId();
        if (ColumnId != null) {
            stmt.bindString(2, ColumnId);
        }
 
        String CourseId = entity.getCourseId();
        if (CourseId != null) {
            stmt.bindString(3, CourseId);
        }
 
        String DocId = entity.getDocId();
        if (DocId != null) {
            stmt.bindString(4, DocId);
        }
 
        String DocTitle = entity.getDocTitle();
        if (DocTitle != null) {
            stmt.bindString(5, DocTitle);
        }
 
        String DocType = entity.getDocType();
        if (DocType != null) {
            stmt.bindString(6, DocType);
        }
 
        String DocTopicId = entity.getDocTopicId();
        if (DocTopicId != null) {
            stmt.bindString(7, DocTopicId);
        }
 
        String DocTopicTitle = entity.getDocTopicTitle();
        if (DocTopicTitle != null) {
            stmt.bindString(8, DocTopicTitle);
        }
 
        String MaterialNum = entity.getMaterialNum();
        if (MaterialNum != null) {
            stmt.bindString(9, MaterialNum);
        }
        // As in the other overload, the five primitive fields are bound unconditionally, at 10, 11
        // and 14 to 16.
        stmt.bindLong(10, entity.getTotalMaterailTime());
        stmt.bindLong(11, entity.getMaterailTime());
 
        String MaterialTitle = entity.getMaterialTitle();
        if (MaterialTitle != null) {
            stmt.bindString(12, MaterialTitle);
        }
 
        String MaterialId = entity.getMaterialId();
        if (MaterialId != null) {
            stmt.bindString(13, MaterialId);
        }
        stmt.bindLong(14, entity.getTotalSize());
        stmt.bindLong(15, entity.getDownloadSize());
        stmt.bindLong(16, entity.getAllTotalSize());
 
        String SquareLogo = entity.getSquareLogo();
        if (SquareLogo != null) {
            stmt.bindString(17, SquareLogo);
        }
 
        String ColumnTitle = entity.getColumnTitle();
        if (ColumnTitle != null) {
            stmt.bindString(18, ColumnTitle);
        }
 
        String CourseTitle = entity.getCourseTitle();
        if (CourseTitle != null) {
            stmt.bindString(19, CourseTitle);
        }
 
        String MediaType = entity.getMediaType();
        if (MediaType != null) {
            stmt.bindString(20, MediaType);
        }
 
        String LocalPath = entity.getLocalPath();
        if (LocalPath != null) {
            stmt.bindString(21, LocalPath);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(22, UserId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that entities of this type can be updated, which goes with
        // updateKeyAfterInsert writing the key back into the entity.
        return true;
    }

    /** Creates the table, optionally only if it does not exist yet. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The extra clause comes from a decrypted fragment only when ifNotExists is true;
        // otherwise the empty string is used and the statement has no such clause.
        String constraint = ifNotExists? StringFog.decrypt(new byte[]{},
        new byte[]{}):"";
        // The CREATE statement is built by joining a leading fragment, the optional clause and a
        // trailing fragment, in that order, and is then run directly with execSQL.
        db.execSQL(StringFog.decrypt(new byte[]{},
        new byte[]{}) + constraint + StringFog.decrypt(new byte[]{},
        new byte[]{}));
    }

    /** Drops the table, optionally only if it exists. */
    public static void dropTable(Database db, boolean ifExists) {
        // Works like createTable: a leading fragment, then an optional clause that is present only
        // when ifExists is true, then a trailing fragment, all joined and run with execSQL.
        db.execSQL(StringFog.decrypt(new byte[]{},
        new byte[]{}) + (ifExists ? StringFog.decrypt(new byte[]{},
        new byte[]{}):"") + StringFog.decrypt(new byte[]{},
        new byte[]{}));
    }

}
