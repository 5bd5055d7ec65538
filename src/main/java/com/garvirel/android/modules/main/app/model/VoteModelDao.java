/*
 * greenDAO data access object that maps VoteModel to a table with three text columns and no
 * primary key. Its SQL text, table name and column names are built with StringFog.decrypt.
 * createTable and dropTable run that SQL directly. The two bindValues overloads write fields into
 * 1-based statement slots, and the readEntity methods read them back from cursor columns offset+0
 * to offset+2. Because the key type is Void, every key method returns null or false, so rows
 * cannot be looked up, updated or deleted by key through this DAO.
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

/**
 * DAO for VoteModel entities.
 */
public class VoteModelDao extends AbstractDao<VoteModel, Void> {

    /**
     * Table name used by greenDAO when it generates statements for this entity. The createTable
     * and dropTable SQL are built separately, so they must name the same table.
     */
    public static final String TABLENAME = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Properties of entity VoteModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0, 1 and 2 must match both the bind slots (ordinal plus 1) and the cursor
         * offsets used below. Changing one without the others would misplace column values. The
         * false argument marks that none of these columns is a primary key.
         */
        public final static Property Article_id = new Property(0, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property Comment_id = new Property(1, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property UserName = new Property(2, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public VoteModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor, used when the DAO is registered in a DaoSession.
     */
    public VoteModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The constraint text is inserted only when ifNotExists is true. Otherwise an empty string
        // is used, and the statement runs without that clause.
        String constraint = ifNotExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "";
        db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{}) + constraint + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Same pattern as createTable: the middle fragment is included only when ifExists is true.
        String sql = StringFog.decrypt(new byte[]{}, new byte[]{}) + (ifExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{});
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VoteModel entity) {
        // Clearing first matters because statements are reused. A null field skips its bind, and
        // the slot stays unbound, which SQLite treats as NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String Article_id = entity.getArticle_id();
        if (Article_id != null) {
            // Slots are 1-based: article id goes to 1, comment id to 2 and user name to 3,
            // matching the Property ordinals plus 1.
            stmt.bindString(1, Article_id);
        }
 
        String Comment_id = entity.getComment_id();
        if (Comment_id != null) {
            stmt.bindString(2, Comment_id);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(3, UserName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VoteModel entity) {
        stmt.clearBindings();
 
        String Article_id = entity.getArticle_id();
        if (Article_id != null) {
            stmt.bindString(1, Article_id);
        }
 
        String Comment_id = entity.getComment_id();
        if (Comment_id != null) {
            stmt.bindString(2, Comment_id);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(3, UserName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public VoteModel readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before getString, so a NULL column gives a null field. With
        // offset 5, for example, columns 5, 6 and 7 fill article id, comment id and user name.
        VoteModel entity = new VoteModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Article_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Comment_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // UserName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VoteModel entity, int offset) {
        // Refills an existing instance in place, using the same column offsets as the
        // constructor-based readEntity above.
        entity.setArticle_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setComment_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(VoteModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(VoteModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(VoteModel entity) {
        // Always false, so greenDAO treats every instance as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the entity as updateable. Key-based updates still have no key to match, because
        // getKey returns null.
        return true;
    }

}
