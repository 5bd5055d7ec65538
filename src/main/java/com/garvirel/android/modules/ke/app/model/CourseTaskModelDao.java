/*
 * Maps CourseTaskModel objects to the SQLite table course_task through greenDAO. Properties lists
 * each column with an ordinal, and that ordinal fixes both the statement slot (ordinal + 1) used
 * in bindValues and the cursor column (offset + ordinal) used in readEntity. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields before an insert or update,
 * and the two readEntity methods build or refill an entity from a row. The answers field passes
 * through CourseTaskModel.AnswerConverter in both directions, and updateKeyAfterInsert copies the
 * auto-increment PK back into the entity.
 */
package com.garvirel.android.modules.ke.app.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for CourseTaskModel entities.
 */
public class CourseTaskModelDao extends AbstractDao<CourseTaskModel, Long> {

    public final static String TABLENAME = "course_task";

    /**
     * Properties of entity CourseTaskModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 must stay in the same order as the CREATE TABLE columns, the bind slots
         * and the cursor offsets below. For example, Expire has ordinal 10, binds to slot 11 and
         * is read from offset + 10.
         */
        public final static Property Pk = new Property(0, Long.class, "pk", true, "PK");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Score = new Property(4, String.class, "score", false, "SCORE");
        public final static Property Material = new Property(5, String.class, "material", false, "MATERIAL");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        /**
         * The only primitive column: it is declared int here and INTEGER NOT NULL in the table, so
         * it is bound and read without a null check.
         */
        public final static Property Right = new Property(8, int.class, "right", false, "RIGHT");
        public final static Property ShortAnswer = new Property(9, String.class, "shortAnswer", false, "SHORT_ANSWER");
        public final static Property Expire = new Property(10, String.class, "expire", false, "EXPIRE");
        public final static Property Answers = new Property(11, String.class, "answers", false, "ANSWERS");
    }

    /**
     * One converter instance serves both writing in bindValues and reading in readEntity, so the
     * stored text and the restored value go through the same conversion pair.
     */
    private final CourseTaskModel.AnswerConverter answersConverter = new CourseTaskModel.AnswerConverter();

    public CourseTaskModelDao(DaoConfig config) {
        super(config);
    }

    public CourseTaskModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running the creation again on an existing database does not fail
        // on either the table or its index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is declared UNIQUE and also gets a unique index, so two rows with the same task id
        // conflict on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"course_task\" (" + //
                "\"PK\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pk
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"ID\" TEXT UNIQUE ," + // 2: id
                "\"TITLE\" TEXT," + // 3: title
                "\"SCORE\" TEXT," + // 4: score
                "\"MATERIAL\" TEXT," + // 5: material
                "\"TIME\" TEXT," + // 6: time
                "\"TYPE\" TEXT," + // 7: type
                "\"RIGHT\" INTEGER NOT NULL ," + // 8: right
                "\"SHORT_ANSWER\" TEXT," + // 9: shortAnswer
                "\"EXPIRE\" TEXT," + // 10: expire
                "\"ANSWERS\" TEXT);"); // 11: answers
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_course_task_ID ON \"course_task\"" +
                " (\"ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"course_task\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseTaskModel entity) {
        // The statement can be reused across entities. Clearing it first means any field skipped
        // below is bound as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long pk = entity.getPk();
        // A null pk is left unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column gets a new
        // key from SQLite on insert.
        if (pk != null) {
            stmt.bindLong(1, pk);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(5, score);
        }

        String material = entity.getMaterial();
        if (material != null) {
            stmt.bindString(6, material);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        // No null check here because getRight yields an int, which matches the NOT NULL column.
        stmt.bindLong(9, entity.getRight());

        String shortAnswer = entity.getShortAnswer();
        if (shortAnswer != null) {
            stmt.bindString(10, shortAnswer);
        }

        String expire = entity.getExpire();
        if (expire != null) {
            stmt.bindString(11, expire);
        }

        // the converter decides what an unset value is stored as
        String answers = answersConverter.convertToDatabaseValue(entity.getAnswers());
        // A null result from the converter leaves slot 12 as NULL.
        if (answers != null) {
            stmt.bindString(12, answers);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseTaskModel entity) {
        // Same binding as the DatabaseStatement variant, but for the platform SQLiteStatement. The
        // two must be changed together, or the two statement paths will store different columns.
        stmt.clearBindings();

        Long pk = entity.getPk();
        if (pk != null) {
            stmt.bindLong(1, pk);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(5, score);
        }

        String material = entity.getMaterial();
        if (material != null) {
            stmt.bindString(6, material);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        stmt.bindLong(9, entity.getRight());

        String shortAnswer = entity.getShortAnswer();
        if (shortAnswer != null) {
            stmt.bindString(10, shortAnswer);
        }

        String expire = entity.getExpire();
        if (expire != null) {
            stmt.bindString(11, expire);
        }

        // the converter decides what an unset value is stored as
        String answers = answersConverter.convertToDatabaseValue(entity.getAnswers());
        if (answers != null) {
            stmt.bindString(12, answers);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset + 0; a NULL PK
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseTaskModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. With offset 0, PK is column 0
        // and answers is column 11; with offset 3, they move to columns 3 and 14. Arguments are
        // passed in the order the CourseTaskModel constructor takes them.
        CourseTaskModel entity = new CourseTaskModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pk
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // score
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // material
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
                cursor.getInt(offset + 8), // right
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shortAnswer
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // expire
                cursor.isNull(offset + 11) ? null : answersConverter.convertToEntityProperty(cursor.getString(offset + 11)) // answers
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CourseTaskModel entity, int offset) {
        // Refills an existing instance in place using the same column order as the constructor
        // path, so both must change together.
        entity.setPk(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMaterial(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Read without isNull because the column is NOT NULL.
        entity.setRight(cursor.getInt(offset + 8));
        entity.setShortAnswer(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExpire(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Only non-NULL text reaches convertToEntityProperty; a NULL column yields null answers.
        entity.setAnswers(cursor.isNull(offset + 11) ? null : answersConverter.convertToEntityProperty(cursor.getString(offset + 11)));
    }

    @Override
    protected final Long updateKeyAfterInsert(CourseTaskModel entity, long rowId) {
        // Copies the row id returned by the insert into pk. Because PK is INTEGER PRIMARY KEY,
        // this value is the row id, and later updates and deletes locate the row by it.
        entity.setPk(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseTaskModel entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getPk();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseTaskModel entity) {
        // Unlike getKey, this needs a non-null entity. A false result marks an entity that has not
        // been inserted or was given no key.
        return entity.getPk() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base class that loaded instances may be refreshed in place through the
        // three-argument readEntity.
        return true;
    }

}
