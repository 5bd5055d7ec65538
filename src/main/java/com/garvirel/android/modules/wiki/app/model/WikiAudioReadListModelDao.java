/*
 * Maps WikiAudioReadListModel to a six-column table through greenDAO's AbstractDao, with a Long
 * primary key. bindValues writes the fields into parameters 1 to 6, turning the two lists into
 * strings with DraftConverter and the two flags into 1 or 0. readEntity does the reverse from a
 * cursor, starting at a given column offset. The table name, column names and SQL text all come
 * from StringFog.decrypt. After an insert, updateKeyAfterInsert stores the new row id on the
 * entity.
 */
package com.garvirel.android.modules.wiki.app.model;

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

public class WikiAudioReadListModelDao extends AbstractDao<WikiAudioReadListModel, Long> {

    public static final String TABLENAME = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Properties of entity WikiAudioReadListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the cursor offsets below and the bind indexes, which are one
         * higher. Only _id is flagged as primary key, and the two list properties are typed String
         * because they hold the converted text.
         */
        public final static Property _id = new Property(0, Long.class, StringFog.decrypt(new byte[]{}, new byte[]{}), true, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property UserId = new Property(1, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property DraftUrl = new Property(2, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property IdList = new Property(3, String.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property IsSmartPlay = new Property(4, boolean.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
        public final static Property IsSmartPlayTip = new Property(5, boolean.class, StringFog.decrypt(new byte[]{}, new byte[]{}), false, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Each list column gets its own converter instance; DraftConverter holds no state, so either
     * could serve both columns.
     */
    private final WikiAudioReadListModel.DraftConverter draftUrlConverter = new WikiAudioReadListModel.DraftConverter();
    private final WikiAudioReadListModel.DraftConverter idListConverter = new WikiAudioReadListModel.DraftConverter();

    public WikiAudioReadListModelDao(DaoConfig config) {
        super(config);
    }
    
    public WikiAudioReadListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, an empty string goes between the two decrypted parts of the
        // statement.
        String constraint = ifNotExists? StringFog.decrypt(new byte[]{}, new byte[]{}) : "";
        db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{}) + constraint + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = StringFog.decrypt(new byte[]{}, new byte[]{}) + (ifExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{});
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WikiAudioReadListModel entity) {
        // Clearing first means a null field leaves its parameter unbound, which SQLite treats as
        // NULL, instead of keeping a value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        // getDraftUrl never returns null, so this always binds; an unset list is stored as the
        // converter's empty-list text.
        List<String> draftUrl = entity.getDraftUrl();
        if (draftUrl != null) {
            stmt.bindString(3, draftUrlConverter.convertToDatabaseValue(draftUrl));
        }
 
        List<String> idList = entity.getIdList();
        if (idList != null) {
            stmt.bindString(4, idListConverter.convertToDatabaseValue(idList));
        }
        // Flags are stored as 1 or 0, and readEntity reads any non-zero value back as true.
        stmt.bindLong(5, entity.getIsSmartPlay() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsSmartPlayTip() ? 1L: 0L);
    }

    /**
     * Same binding order as the DatabaseStatement version; a change to either method must be made
     * in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WikiAudioReadListModel entity) {
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        List<String> draftUrl = entity.getDraftUrl();
        if (draftUrl != null) {
            stmt.bindString(3, draftUrlConverter.convertToDatabaseValue(draftUrl));
        }
 
        List<String> idList = entity.getIdList();
        if (idList != null) {
            stmt.bindString(4, idListConverter.convertToDatabaseValue(idList));
        }
        stmt.bindLong(5, entity.getIsSmartPlay() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsSmartPlayTip() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the index of the entity's first column in the cursor row, so the same mapping
     * works inside a wider joined row.
     */
    @Override
    public WikiAudioReadListModel readEntity(Cursor cursor, int offset) {
        WikiAudioReadListModel entity = new WikiAudioReadListModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : draftUrlConverter.convertToEntityProperty(cursor.getString(offset + 2)), // draftUrl
            cursor.isNull(offset + 3) ? null : idListConverter.convertToEntityProperty(cursor.getString(offset + 3)), // idList
            cursor.getShort(offset + 4) != 0, // isSmartPlay
            cursor.getShort(offset + 5) != 0 // isSmartPlayTip
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place. A NULL list column sets the field to null, which the
     * model's getters turn into an empty list.
     */
    @Override
    public void readEntity(Cursor cursor, WikiAudioReadListModel entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDraftUrl(cursor.isNull(offset + 2) ? null : draftUrlConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setIdList(cursor.isNull(offset + 3) ? null : idListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setIsSmartPlay(cursor.getShort(offset + 4) != 0);
        entity.setIsSmartPlayTip(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WikiAudioReadListModel entity, long rowId) {
        // Storing the row id makes hasKey true, so a later save of this same object is recognised
        // as already having a key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WikiAudioReadListModel entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WikiAudioReadListModel entity) {
        // Unlike getKey, this does not check for a null entity and dereferences it directly.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
