/*
 * Maps StudyPlanModel objects to rows of one greenDAO table with fifteen columns and back again.
 * Properties fixes the column order: a property's ordinal is its cursor index past the row offset
 * when reading, and one less than its bind position when writing. The two bindValues overloads and
 * the two readEntity overloads must keep that same order. The two list fields are stored as single
 * text columns through the converter fields, and updateKeyAfterInsert copies the insert's row id
 * into the pkey. The table name, column names and the DDL text all come from StringFog.decrypt
 * calls, not literals.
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
 * DAO for StudyPlanModel entities.
*/
public class StudyPlanModelDao extends AbstractDao<StudyPlanModel, Long> {

    /**
     * Computed once, when the class loads, from StringFog.decrypt rather than written as a
     * literal.
     */
    public static final String TABLENAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Properties of entity StudyPlanModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are the ordinal, the Java type, the property name, the
         * primary-key flag and the column name. Pkey is the only one with the flag set to true.
         */
        public final static Property Pkey = new Property(0, Long.class, StringFog.decrypt(new byte[]{}, new byte[]{}), true, StringFog.decrypt(new byte[]{}, new byte[]{}));
        /**
         * Declared with primitive long, so bindValues always binds it and readEntity reads it with
         * no null check.
         */
        public final static Property Plan_id = new Property(1, long.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Plan_title = new Property(2, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property New_plan_id = new Property(3, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Plan_type = new Property(4, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Description = new Property(5, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Days = new Property(6, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Members = new Property(7, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property ClassId = new Property(8, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Image = new Property(9, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property CreateTime = new Property(10, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property State = new Property(11, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        /**
         * Kept as an integer column: bindValues writes 1 or 0, and readEntity reads any nonzero
         * value as true.
         */
        public final static Property IsLocal = new Property(12, boolean.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        /**
         * Typed String because the column holds the converter's text, while the entity holds a
         * List.
         */
        public final static Property Plan_course = new Property(13, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property LoacalMaterialList = new Property(14, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * One converter instance per DAO, used by both the bind path and the read path, so writing and
     * reading a list always go through the same converter.
     */
    private final StudyPlanModel.CourseConverter plan_courseConverter = new StudyPlanModel.CourseConverter();
    private final StudyPlanModel.LocalPlanMaterialConverter loacalMaterialListConverter = new StudyPlanModel.LocalPlanMaterialConverter();

    public StudyPlanModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao along with the config.
     */
    public StudyPlanModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, an empty string is inserted between the decrypted prefix and
        // suffix.
        String constraint = ifNotExists? StringFog.decrypt(new byte[]{}, new byte[]{}) : "";
        db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{}) + constraint + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Same layout as createTable: a prefix, an optional clause chosen by ifExists, then a
        // suffix.
        String sql = StringFog.decrypt(new byte[]{}, new byte[]{}) + (ifExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{});
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyPlanModel entity) {
        // Statements are reused across entities, so the bindings are cleared first. Without this,
        // a null field would keep the value bound for the previous entity instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null pkey leaves slot 1 unbound, so it goes in as NULL, and updateKeyAfterInsert later
        // stores the row id the insert reports.
        Long pkey = entity.getPkey();
        if (pkey != null) {
            stmt.bindLong(1, pkey);
        }
        // Bind positions are 1-based, so plan_id, at ordinal 1, goes to slot 2.
        stmt.bindLong(2, entity.getPlan_id());
 
        String plan_title = entity.getPlan_title();
        if (plan_title != null) {
            stmt.bindString(3, plan_title);
        }
 
        String new_plan_id = entity.getNew_plan_id();
        if (new_plan_id != null) {
            stmt.bindString(4, new_plan_id);
        }
 
        String plan_type = entity.getPlan_type();
        if (plan_type != null) {
            stmt.bindString(5, plan_type);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String days = entity.getDays();
        if (days != null) {
            stmt.bindString(7, days);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(8, members);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(9, classId);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(10, image);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(12, state);
        }
        // The boolean becomes 1L or 0L, because the statement binds only numbers and strings here.
        stmt.bindLong(13, entity.getIsLocal() ? 1L: 0L);
 
        // A null list leaves the column NULL, and readEntity turns NULL back into null without
        // calling the converter. An empty list is still passed through the converter.
        List<StudyCourseModel> plan_course = entity.getPlan_course();
        if (plan_course != null) {
            stmt.bindString(14, plan_courseConverter.convertToDatabaseValue(plan_course));
        }
 
        List<LocalPlanMaterialModel> loacalMaterialList = entity.getLoacalMaterialList();
        if (loacalMaterialList != null) {
            stmt.bindString(15, loacalMaterialListConverter.convertToDatabaseValue(loacalMaterialList));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but written against Android's
     * SQLiteStatement. Slot numbers in the two overloads must match.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyPlanModel entity) {
        stmt.clearBindings();
 
        Long pkey = entity.getPkey();
        if (pkey != null) {
            stmt.bindLong(1, pkey);
        }
        stmt.bindLong(2, entity.getPlan_id());
 
        String plan_title = entity.getPlan_title();
        if (plan_title != null) {
            stmt.bindString(3, plan_title);
        }
 
        String new_plan_id = entity.getNew_plan_id();
        if (new_plan_id != null) {
            stmt.bindString(4, new_plan_id);
        }
 
        String plan_type = entity.getPlan_type();
        if (plan_type != null) {
            stmt.bindString(5, plan_type);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String days = entity.getDays();
        if (days != null) {
            stmt.bindString(7, days);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(8, members);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(9, classId);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(10, image);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(12, state);
        }
        stmt.bindLong(13, entity.getIsLocal() ? 1L: 0L);
 
        List<StudyCourseModel> plan_course = entity.getPlan_course();
        if (plan_course != null) {
            stmt.bindString(14, plan_courseConverter.convertToDatabaseValue(plan_course));
        }
 
        List<LocalPlanMaterialModel> loacalMaterialList = entity.getLoacalMaterialList();
        if (loacalMaterialList != null) {
            stmt.bindString(15, loacalMaterialListConverter.convertToDatabaseValue(loacalMaterialList));
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on this entity.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the first column of the row, at offset + 0. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StudyPlanModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its constructor, passing the columns in ordinal order. The
        // offset lets the row start partway along the cursor: with offset 5, pkey is read from
        // column 5 and isLocal from column 17.
        StudyPlanModel entity = new StudyPlanModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pkey
            cursor.getLong(offset + 1), // plan_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // plan_title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // new_plan_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // plan_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // days
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // members
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // classId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // image
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // state
            cursor.getShort(offset + 12) != 0, // isLocal
            cursor.isNull(offset + 13) ? null : plan_courseConverter.convertToEntityProperty(cursor.getString(offset + 13)), // plan_course
            cursor.isNull(offset + 14) ? null : loacalMaterialListConverter.convertToEntityProperty(cursor.getString(offset + 14)) // loacalMaterialList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StudyPlanModel entity, int offset) {
        // Fills an existing entity in place through its setters, using the same column mapping and
        // null handling as the constructor path.
        entity.setPkey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlan_id(cursor.getLong(offset + 1));
        entity.setPlan_title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNew_plan_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlan_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDays(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMembers(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClassId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setState(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsLocal(cursor.getShort(offset + 12) != 0);
        entity.setPlan_course(cursor.isNull(offset + 13) ? null : plan_courseConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setLoacalMaterialList(cursor.isNull(offset + 14) ? null : loacalMaterialListConverter.convertToEntityProperty(cursor.getString(offset + 14)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StudyPlanModel entity, long rowId) {
        // The row id from the insert becomes both the entity's pkey and the returned key; a row id
        // of 42 sets pkey to 42.
        entity.setPkey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StudyPlanModel entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getPkey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StudyPlanModel entity) {
        // Unlike getKey, there is no null check here, so passing a null entity throws a
        // NullPointerException.
        return entity.getPkey() != null;
    }
}
