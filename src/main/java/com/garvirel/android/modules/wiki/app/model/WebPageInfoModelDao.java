/*
 * Maps WebPageInfoModel to one SQLite table through greenDAO's AbstractDao with a Long primary
 * key. Properties gives each column an ordinal from 0 to 10, and that same order governs the
 * 1-based bind indexes in bindValues, the cursor offsets in readEntity and the parameter order of
 * the WebPageInfoModel constructor, so a column change has to be made in all of them together. The
 * table name, column names and SQL fragments are built at class load from StringFog.decrypt calls.
 * After an insert, greenDAO hands the new row id to updateKeyAfterInsert, which writes it into the
 * entity's _id.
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

public class WebPageInfoModelDao extends AbstractDao<WebPageInfoModel, Long> {

    public static final String TABLENAME = StringFog.decrypt(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Each Property takes ordinal, Java type, property name, primary-key flag and column name;
     * only _id has the primary-key flag set.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ), true, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ));
        public final static Property Namespace = new Property(1, String.class, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ), false, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ));
        public final static Property Title = new Property(2, String.class, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ), false, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ));
        public final static Property Language = new Property(3, String.class, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ), false, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ));
        public final static Property Url = new Property(4, String.class, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ), false, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ));
        public final static Property Summary = new Property(5, String.class, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ), false, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ));
        public final static Property ShareImageUrl = new Property(6, String.class, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ), false, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ));
        public final static Property Labels = new Property(7, String.class, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ), false, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ));
        /**
         * The three boolean properties are stored as integers 1 or 0 by bindValues and read back
         * with getShort != 0.
         */
        public final static Property Iscollect = new Property(8, boolean.class, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ), false, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ));
        public final static Property IsZan = new Property(9, boolean.class, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ), false, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ));
        public final static Property IsSyno = new Property(10, boolean.class, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ), false, StringFog.decrypt(
                new byte[]{},
                new byte[]{}
        ));
    }


    public WebPageInfoModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session form lets AbstractDao reach the DaoSession that owns this DAO.
     */
    public WebPageInfoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists only decides whether the middle fragment sits between the two fixed parts of the
     * statement; with false an empty string goes there.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "";
        db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{})
                + constraint
                + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Same three-part build as createTable, with the middle part present only when ifExists is
     * true.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = new StringBuilder()
                .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .append(ifExists ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "")
                .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .toString();
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database wrapper; the SQLiteStatement
     * overload below must bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WebPageInfoModel entity) {
        // Statements are reused, so clearing first matters: an index skipped below for a null
        // field would otherwise keep the previous entity's value, and after clearing it binds as
        // NULL.
        stmt.clearBindings();
 
        // Bind index is the Property ordinal plus one, since SQLite parameters start at 1; a null
        // _id stays NULL and the id the insert produces comes back through updateKeyAfterInsert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String namespace = entity.getNamespace();
        if (namespace != null) {
            stmt.bindString(2, namespace);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
 
        String shareImageUrl = entity.getShareImageUrl();
        if (shareImageUrl != null) {
            stmt.bindString(7, shareImageUrl);
        }
 
        String labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(8, labels);
        }
        // Booleans have no null state and are always bound, true as 1 and false as 0; e.g.
        // iscollect true, isZan false, isSyno false gives 1, 0, 0 at indexes 9 to 11.
        stmt.bindLong(9, entity.getIscollect() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsZan() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsSyno() ? 1L: 0L);
    }

    /**
     * Same binding for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WebPageInfoModel entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String namespace = entity.getNamespace();
        if (namespace != null) {
            stmt.bindString(2, namespace);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
 
        String shareImageUrl = entity.getShareImageUrl();
        if (shareImageUrl != null) {
            stmt.bindString(7, shareImageUrl);
        }
 
        String labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(8, labels);
        }
        stmt.bindLong(9, entity.getIscollect() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsZan() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsSyno() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; with offset 0 the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WebPageInfoModel readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+10 in Property order, turning NULL string columns into
        // null fields; e.g. with offset 3 the url is column 7 and iscollect column 11.
        WebPageInfoModel entity = new WebPageInfoModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // namespace
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // language
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // summary
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shareImageUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // labels
                cursor.getShort(offset + 8) != 0, // iscollect
                cursor.getShort(offset + 9) != 0, // isZan
                cursor.getShort(offset + 10) != 0 // isSyno
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WebPageInfoModel entity, int offset) {
        // Refills an existing instance in place with the same column layout; isChoose is not
        // touched, so it keeps whatever value the instance had.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNamespace(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSummary(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShareImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLabels(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIscollect(cursor.getShort(offset + 8) != 0);
        entity.setIsZan(cursor.getShort(offset + 9) != 0);
        entity.setIsSyno(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WebPageInfoModel entity, long rowId) {
        // Copies the row id from the insert into the entity so later updates and deletes can find
        // the row by key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WebPageInfoModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WebPageInfoModel entity) {
        // Unlike getKey, the entity must be non-null here; returns false until an _id has been
        // assigned, e.g. before the first insert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on these entities, matched by _id.
        return true;
    }
    
}
