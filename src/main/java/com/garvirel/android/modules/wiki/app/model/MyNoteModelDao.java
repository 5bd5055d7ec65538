/*
 * Maps MyNoteModel entities to and from one SQLite table through greenDAO, keyed by a Long _id.
 * Each of the ten fields has a fixed position, shared by three things: the Properties ordinal, the
 * bindValues index minus one, and the cursor offset in readKey and readEntity. greenDAO calls
 * bindValues to write a row and readEntity to build or refill an entity from a query row. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity, so later updates and
 * deletes can find it.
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

public class MyNoteModelDao extends AbstractDao<MyNoteModel, Long> {

    /**
     * The table name is computed by StringFog.decrypt when the class loads. The SQL text in
     * createTable and dropTable is also assembled from decrypt calls at run time.
     */
    public static final String TABLENAME = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Properties of entity MyNoteModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position and must equal the bind index minus one and
         * the cursor offset used below. _id is the only property whose primary-key flag is true.
         */
        public final static Property _id = new Property(0, Long.class, StringFog.decrypt(new byte[]{}, new byte[]{}), true, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Title = new Property(1, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Time = new Property(2, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Content = new Property(3, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Key = new Property(4, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Isdelete = new Property(5, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Timetype = new Property(6, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        /**
         * IsChoose and IsSyno are primitive booleans. bindValues stores them as 1 or 0, and
         * readEntity turns them back with getShort != 0.
         */
        public final static Property IsChoose = new Property(7, boolean.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Type = new Property(8, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property IsSyno = new Property(9, boolean.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    public MyNoteModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used when the DAO belongs to a session; the plain constructor above passes only the config.
     */
    public MyNoteModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false an empty string is spliced in, so only the head and tail pieces
        // form the statement.
        String constraint = ifNotExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "";
        db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{}) + constraint + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // The optional middle piece is added only when ifExists is true; otherwise the head and
        // tail are joined directly.
        String sql = new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(ifExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "").append(StringFog.decrypt(new byte[]{}, new byte[]{})).toString();
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyNoteModel entity) {
        // Clearing first matters because the statement is reused across entities. A null field is
        // simply not bound, so its position stays NULL rather than keeping the previous entity's
        // value.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves position 1 NULL; after an insert, updateKeyAfterInsert stores the
            // row id that was assigned.
            stmt.bindLong(1, _id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }

        String isdelete = entity.getIsdelete();
        if (isdelete != null) {
            stmt.bindString(6, isdelete);
        }

        String timetype = entity.getTimetype();
        if (timetype != null) {
            stmt.bindString(7, timetype);
        }

        // Booleans are never null, so they are always bound: isChoose true binds 1L, false binds
        // 0L.
        stmt.bindLong(8, entity.getIsChoose() ? 1L : 0L);

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }

        stmt.bindLong(10, entity.getIsSyno() ? 1L : 0L);
    }

    /**
     * Same mapping for Android's SQLiteStatement; any column change must be made in both overloads
     * and in both readEntity methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyNoteModel entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }

        String isdelete = entity.getIsdelete();
        if (isdelete != null) {
            stmt.bindString(6, isdelete);
        }

        String timetype = entity.getTimetype();
        if (timetype != null) {
            stmt.bindString(7, timetype);
        }

        stmt.bindLong(8, entity.getIsChoose() ? 1L : 0L);

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }

        stmt.bindLong(10, entity.getIsSyno() ? 1L : 0L);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update() on MyNoteModel entities.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this table's columns start later in a cursor row. With offset 3, for
        // example, the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyNoteModel readEntity(Cursor cursor, int offset) {
        // The arguments must follow MyNoteModel's constructor order, which matches the column
        // positions 0 to 9. The two booleans are read without a null check, and any nonzero value
        // gives true.
        MyNoteModel entity = new MyNoteModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // key
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isdelete
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // timetype
                cursor.getShort(offset + 7) != 0, // isChoose
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
                cursor.getShort(offset + 9) != 0 // isSyno
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyNoteModel entity, int offset) {
        // Refills an existing entity in place, reading the same positions as the constructing
        // variant above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsdelete(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimetype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsChoose(cursor.getShort(offset + 7) != 0);
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSyno(cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(MyNoteModel entity, long rowId) {
        // The row id becomes both the entity's _id and the returned key, so hasKey is true from
        // then on.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyNoteModel entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyNoteModel entity) {
        // Unlike getKey, there is no null check here, so a null entity throws
        // NullPointerException.
        return entity.get_id() != null;
    }

}
