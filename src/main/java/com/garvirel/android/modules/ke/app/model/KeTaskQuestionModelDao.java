/*
 * Maps KeTaskQuestionModel objects to the SQLite table ke_task through greenDAO, using 15 columns.
 * Each Properties ordinal fixes the statement slot (ordinal + 1) used by bindValues and the cursor
 * column (offset + ordinal) used by readEntity. bindValues writes an entity before an insert or
 * update, the two readEntity methods build or refill one from a row, and updateKeyAfterInsert
 * copies the new auto-increment key back. Three fields, user_short_answers, user_answers and
 * answers, pass through their own converter classes on the way in and out. Every other field
 * except the integer PK is stored as plain text.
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
 * DAO for KeTaskQuestionModel entities.
 */
public class KeTaskQuestionModelDao extends AbstractDao<KeTaskQuestionModel, Long> {

    /**
     * Must match the table name in the CREATE TABLE and DROP TABLE strings below.
     */
    public final static String TABLENAME = "ke_task";

    /**
     * Properties of entity KeTaskQuestionModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 14 follow the table's column order. For example, Answers has ordinal 14,
         * binds to slot 15 and is read from offset + 14. Reordering one list without the others
         * shifts every later column.
         */
        public final static Property Pk = new Property(0, Long.class, "pk", true, "PK");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        /**
         * The column name is lowercase "id", matching the table definition. Unlike course_task,
         * this column has no UNIQUE constraint, so several rows may share one question id.
         */
        public final static Property Id = new Property(2, String.class, "id", false, "id");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Score = new Property(4, String.class, "score", false, "SCORE");
        public final static Property Material = new Property(5, String.class, "material", false, "MATERIAL");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        /**
         * Right is a nullable String here, so it gets null checks on both write and read.
         */
        public final static Property Right = new Property(8, String.class, "right", false, "RIGHT");
        public final static Property Deadline = new Property(9, String.class, "deadline", false, "DEADLINE");
        public final static Property Expire = new Property(10, String.class, "expire", false, "EXPIRE");
        public final static Property ShortAnswer = new Property(11, String.class, "shortAnswer", false, "SHORT_ANSWER");
        /**
         * These three properties are stored as text but held in the entity as converted types.
         */
        public final static Property User_short_answers = new Property(12, String.class, "user_short_answers", false, "USER_SHORT_ANSWERS");
        public final static Property User_answers = new Property(13, String.class, "user_answers", false, "USER_ANSWERS");
        public final static Property Answers = new Property(14, String.class, "answers", false, "ANSWERS");
    }

    /**
     * Each converted field has its own converter instance. Each instance is shared by bindValues
     * and readEntity, so a value is written and read back through the same pair of conversions.
     */
    private final KeTaskQuestionModel.ShortAnswerConverter user_short_answersConverter = new KeTaskQuestionModel.ShortAnswerConverter();
    private final KeTaskQuestionModel.UserAnswerConverter user_answersConverter = new KeTaskQuestionModel.UserAnswerConverter();
    private final KeTaskQuestionModel.AnswerConverter answersConverter = new KeTaskQuestionModel.AnswerConverter();

    public KeTaskQuestionModelDao(DaoConfig config) {
        super(config);
    }

    public KeTaskQuestionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, re-running creation on an existing database does not fail; no
        // index is created for this table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ke_task\" (" + //
                "\"PK\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pk
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"id\" TEXT," + // 2: id
                "\"TITLE\" TEXT," + // 3: title
                "\"SCORE\" TEXT," + // 4: score
                "\"MATERIAL\" TEXT," + // 5: material
                "\"TIME\" TEXT," + // 6: time
                "\"TYPE\" TEXT," + // 7: type
                "\"RIGHT\" TEXT," + // 8: right
                "\"DEADLINE\" TEXT," + // 9: deadline
                "\"EXPIRE\" TEXT," + // 10: expire
                "\"SHORT_ANSWER\" TEXT," + // 11: shortAnswer
                "\"USER_SHORT_ANSWERS\" TEXT," + // 12: user_short_answers
                "\"USER_ANSWERS\" TEXT," + // 13: user_answers
                "\"ANSWERS\" TEXT);"); // 14: answers
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ke_task\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeTaskQuestionModel entity) {
        // The statement may be reused. Clearing it first ensures that a null field below stays
        // NULL rather than carrying the previous entity's value.
        stmt.clearBindings();

        Long pk = entity.getPk();
        if (pk != null) {
            // A null pk leaves slot 1 unbound, so SQLite assigns the next AUTOINCREMENT key on
            // insert.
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

        // Unlike right in course_task, this value is text and may be null.
        String right = entity.getRight();
        if (right != null) {
            stmt.bindString(9, right);
        }

        String deadline = entity.getDeadline();
        if (deadline != null) {
            stmt.bindString(10, deadline);
        }

        String expire = entity.getExpire();
        if (expire != null) {
            stmt.bindString(11, expire);
        }

        String shortAnswer = entity.getShortAnswer();
        if (shortAnswer != null) {
            stmt.bindString(12, shortAnswer);
        }

        // the converter decides what an unset value is stored as
        String user_short_answers = user_short_answersConverter.convertToDatabaseValue(entity.getUser_short_answers());
        // When conversion gives null, the slot stays NULL. On read, a NULL column skips the
        // converter and yields null.
        if (user_short_answers != null) {
            stmt.bindString(13, user_short_answers);
        }

        // the converter decides what an unset value is stored as
        String user_answers = user_answersConverter.convertToDatabaseValue(entity.getUser_answers());
        if (user_answers != null) {
            stmt.bindString(14, user_answers);
        }

        // the converter decides what an unset value is stored as
        String answers = answersConverter.convertToDatabaseValue(entity.getAnswers());
        if (answers != null) {
            stmt.bindString(15, answers);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeTaskQuestionModel entity) {
        // Mirrors the DatabaseStatement variant for the platform SQLiteStatement; the slot numbers
        // in both must stay identical.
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

        String right = entity.getRight();
        if (right != null) {
            stmt.bindString(9, right);
        }

        String deadline = entity.getDeadline();
        if (deadline != null) {
            stmt.bindString(10, deadline);
        }

        String expire = entity.getExpire();
        if (expire != null) {
            stmt.bindString(11, expire);
        }

        String shortAnswer = entity.getShortAnswer();
        if (shortAnswer != null) {
            stmt.bindString(12, shortAnswer);
        }

        // the converter decides what an unset value is stored as
        String user_short_answers = user_short_answersConverter.convertToDatabaseValue(entity.getUser_short_answers());
        if (user_short_answers != null) {
            stmt.bindString(13, user_short_answers);
        }

        // the converter decides what an unset value is stored as
        String user_answers = user_answersConverter.convertToDatabaseValue(entity.getUser_answers());
        if (user_answers != null) {
            stmt.bindString(14, user_answers);
        }

        // the converter decides what an unset value is stored as
        String answers = answersConverter.convertToDatabaseValue(entity.getAnswers());
        if (answers != null) {
            stmt.bindString(15, answers);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // PK is the first column of this entity's block, so it is read at offset + 0; a NULL value
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KeTaskQuestionModel readEntity(Cursor cursor, int offset) {
        // offset locates this entity's first column in the cursor. With offset 0 the row spans
        // columns 0 to 14; with offset 2 it spans columns 2 to 16. Arguments go to the
        // KeTaskQuestionModel constructor in its parameter order, and the last three are converted
        // only when their column is non-NULL.
        KeTaskQuestionModel entity = new KeTaskQuestionModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pk
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // score
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // material
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // right
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // deadline
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // expire
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shortAnswer
                cursor.isNull(offset + 12) ? null : user_short_answersConverter.convertToEntityProperty(cursor.getString(offset + 12)), // user_short_answers
                cursor.isNull(offset + 13) ? null : user_answersConverter.convertToEntityProperty(cursor.getString(offset + 13)), // user_answers
                cursor.isNull(offset + 14) ? null : answersConverter.convertToEntityProperty(cursor.getString(offset + 14)) // answers
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeTaskQuestionModel entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor path, so
        // both must change together.
        entity.setPk(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMaterial(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRight(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeadline(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExpire(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShortAnswer(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Each of the three converted columns calls its converter only for non-NULL text; a NULL
        // column sets the field to null.
        entity.setUser_short_answers(cursor.isNull(offset + 12) ? null : user_short_answersConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setUser_answers(cursor.isNull(offset + 13) ? null : user_answersConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setAnswers(cursor.isNull(offset + 14) ? null : answersConverter.convertToEntityProperty(cursor.getString(offset + 14)));
    }

    @Override
    protected final Long updateKeyAfterInsert(KeTaskQuestionModel entity, long rowId) {
        // Stores the row id returned by the insert into pk. Since PK is INTEGER PRIMARY KEY, this
        // is the key that later updates and deletes use.
        entity.setPk(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KeTaskQuestionModel entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getPk();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeTaskQuestionModel entity) {
        // Needs a non-null entity. A false result means the entity has no key yet, as before its
        // first insert.
        return entity.getPk() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class refresh loaded instances in place through the three-argument
        // readEntity.
        return true;
    }

}
