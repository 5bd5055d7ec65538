/*
 * Maps StudyConfigModel objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long held in _key. Writes go through either bindValues overload, which
 * puts the twelve fields into a statement in column order. Reads go through readKey and the two
 * readEntity methods, which take the same twelve columns from a cursor, counted from an offset.
 * The WeekMdel list and the CustomDetailEntity are stored as strings by two converter instances
 * that the DAO keeps for its lifetime. The table name and every column name come from
 * StringFog.decrypt calls rather than literals.
 */
package com.garvirel.android.modules.study.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for StudyConfigModel.
 */
public class StudyConfigModelDao extends AbstractDao<StudyConfigModel, Long> {

    /**
     * Computed once, when the class initialises, from the decrypt call, and then shared by every
     * use of the table name.
     */
    public static final String TABLENAME = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * Properties of entity StudyConfigModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal must equal the cursor offset used in readEntity and be one less
         * than the bind index in bindValues: PlanId has ordinal 2, is read at offset + 2 and is
         * bound at index 3. _key is the only property flagged as primary key.
         */
        public final static Property _key = new Property(0, Long.class, StringFog.decrypt(new byte[]{},
                new byte[]{}), true, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Id = new Property(1, String.class, StringFog.decrypt(new byte[]{},
                new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property PlanId = new Property(2, String.class, StringFog.decrypt(new byte[]{},
                new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Cid = new Property(3, String.class, StringFog.decrypt(new byte[]{},
                new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property CType = new Property(4, String.class, StringFog.decrypt(new byte[]{},
                new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property PlanStartDate = new Property(5, String.class, StringFog.decrypt(new byte[]{},
                new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property AllocationType = new Property(6, int.class, StringFog.decrypt(new byte[]{},
                new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property StudyNum = new Property(7, long.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        /**
         * Declared as String because the column holds the converter's text form of the list, not
         * the list itself.
         */
        public final static Property WeekMdels = new Property(8, String.class, StringFog.decrypt(new byte[]{},
                new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        /**
         * UseTask and Custom are booleans kept in the column as the integers 1 or 0.
         */
        public final static Property UseTask = new Property(9, boolean.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Custom = new Property(10, boolean.class, StringFog.decrypt(new byte[]{},
                new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        /**
         * Like WeekMdels, this column holds the text produced by CustomConverter.
         */
        public final static Property Custom_detail = new Property(11, String.class, StringFog.decrypt(new byte[]{},
                new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * One instance serves both bindValues overloads and both readEntity methods: it turns the
     * WeekMdel list into a string on write and back into a list on read.
     */
    private final StudyConfigModel.WeekMdelConverter weekMdelsConverter = new StudyConfigModel.WeekMdelConverter();
    /**
     * Does the same for CustomDetailEntity, which goes into and comes out of column index 11.
     */
    private final StudyConfigModel.CustomConverter custom_detailConverter = new StudyConfigModel.CustomConverter();

    /**
     * Both constructors only pass their arguments to AbstractDao; this one has no DaoSession.
     */
    public StudyConfigModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form also gives the base class the DaoSession that created the DAO.
     */
    public StudyConfigModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The optional piece goes between the two fixed parts of the statement only when
        // ifNotExists is true; otherwise an empty string joins the two outer parts directly.
        String constraint = ifNotExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "";
        db.execSQL(StringFog.decrypt(new byte[]{},
                new byte[]{}) + constraint + StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Built in three parts like createTable, with the middle piece present only when ifExists
        // is true.
        String sql = StringFog.decrypt(new byte[]{},
                new byte[]{}) + (ifExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{});
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyConfigModel entity) {
        // greenDAO reuses the statement from row to row, so clearing comes first. Without it, a
        // column skipped below (null _key, Id, WeekMdels or custom_detail) would keep the previous
        // row's value instead of being NULL.
        stmt.clearBindings();

        Long _key = entity.get_key();
        if (_key != null) {
            // Bind indices start at 1, one above each Property ordinal. A null _key leaves index 1
            // as NULL.
            stmt.bindLong(1, _key);
        }

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(2, Id);
        }
        stmt.bindString(3, entity.getPlanId());
        stmt.bindString(4, entity.getCid());
        stmt.bindString(5, entity.getCType());
        stmt.bindString(6, entity.getPlanStartDate());
        // The int is widened to a long for binding; AllocationType 3 is bound as 3L and read back
        // with getInt.
        stmt.bindLong(7, entity.getAllocationType());
        stmt.bindLong(8, entity.getStudyNum());

        List<StudyConfigModel.WeekMdel> WeekMdels = entity.getWeekMdels();
        if (WeekMdels != null) {
            // A null list leaves index 9 as NULL. readEntity turns that back into a null list and
            // never passes it to the converter.
            stmt.bindString(9, weekMdelsConverter.convertToDatabaseValue(WeekMdels));
        }
        // True binds 1L and false binds 0L; readEntity turns any nonzero value back into true.
        stmt.bindLong(10, entity.getUseTask() ? 1L : 0L);
        stmt.bindLong(11, entity.getCustom() ? 1L : 0L);

        CustomDetailEntity custom_detail = entity.getCustom_detail();
        // A null detail leaves index 12 as NULL, mirroring the null handling for WeekMdels.
        if (custom_detail != null) {
            stmt.bindString(12, custom_detailConverter.convertToDatabaseValue(custom_detail));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyConfigModel entity) {
        // This overload binds for the plain Android SQLiteStatement. Its binding must stay
        // identical, column for column, to the DatabaseStatement overload above.
        stmt.clearBindings();

        Long _key = entity.get_key();
        if (_key != null) {
            stmt.bindLong(1, _key);
        }

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(2, Id);
        }
        stmt.bindString(3, entity.getPlanId());
        stmt.bindString(4, entity.getCid());
        stmt.bindString(5, entity.getCType());
        stmt.bindString(6, entity.getPlanStartDate());
        stmt.bindLong(7, entity.getAllocationType());
        stmt.bindLong(8, entity.getStudyNum());

        List<StudyConfigModel.WeekMdel> WeekMdels = entity.getWeekMdels();
        if (WeekMdels != null) {
            stmt.bindString(9, weekMdelsConverter.convertToDatabaseValue(WeekMdels));
        }
        stmt.bindLong(10, entity.getUseTask() ? 1L : 0L);
        stmt.bindLong(11, entity.getCustom() ? 1L : 0L);

        CustomDetailEntity custom_detail = entity.getCustom_detail();
        if (custom_detail != null) {
            stmt.bindString(12, custom_detailConverter.convertToDatabaseValue(custom_detail));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this entity's columns start partway through a
        // cursor row. A NULL key gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public StudyConfigModel readEntity(Cursor cursor, int offset) {
        // The arguments follow the column ordinals. Only _key, Id, WeekMdels and Custom_detail are
        // checked for NULL, and each converter runs only on non-NULL text.
        StudyConfigModel entity = new StudyConfigModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _key
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Id
                cursor.getString(offset + 2), // PlanId
                cursor.getString(offset + 3), // Cid
                cursor.getString(offset + 4), // CType
                cursor.getString(offset + 5), // PlanStartDate
                cursor.getInt(offset + 6), // AllocationType
                cursor.getLong(offset + 7), // StudyNum
                cursor.isNull(offset + 8) ? null : weekMdelsConverter.convertToEntityProperty(cursor.getString(offset + 8)), // WeekMdels
                cursor.getShort(offset + 9) != 0, // UseTask
                cursor.getShort(offset + 10) != 0, // Custom
                cursor.isNull(offset + 11) ? null : custom_detailConverter.convertToEntityProperty(cursor.getString(offset + 11)) // Custom_detail
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, StudyConfigModel entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructor
        // form. Each setter overwrites the old value, including with null.
        entity.set_key(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlanId(cursor.getString(offset + 2));
        entity.setCid(cursor.getString(offset + 3));
        entity.setCType(cursor.getString(offset + 4));
        entity.setPlanStartDate(cursor.getString(offset + 5));
        entity.setAllocationType(cursor.getInt(offset + 6));
        entity.setStudyNum(cursor.getLong(offset + 7));
        entity.setWeekMdels(cursor.isNull(offset + 8) ? null : weekMdelsConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        // Any stored value other than zero reads as true, so 1 and 2 both give true.
        entity.setUseTask(cursor.getShort(offset + 9) != 0);
        entity.setCustom(cursor.getShort(offset + 10) != 0);
        entity.setCustom_detail(cursor.isNull(offset + 11) ? null : custom_detailConverter.convertToEntityProperty(cursor.getString(offset + 11)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(StudyConfigModel entity, long rowId) {
        // The row id produced by the insert is written into _key, so getKey and hasKey report the
        // entity as stored and later updates and deletes can find it by key.
        entity.set_key(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(StudyConfigModel entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.get_key();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(StudyConfigModel entity) {
        // Only _key decides whether an entity counts as having a key; Id is not consulted.
        return entity.get_key() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this table.
        return true;
    }

}
