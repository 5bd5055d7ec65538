/*
 * Maps NewsInfoModel objects to a SQLite table through greenDAO's AbstractDao, which calls the
 * overridden hooks here for each insert, update and query. The Properties ordinals 0 to 10 fix one
 * column order that three places must share: createTable's column list, the bind positions in both
 * bindValues methods (ordinal plus one), and the cursor reads in readEntity (offset plus ordinal).
 * Column 0, _id, is the Long primary key. It is null until an insert, after which
 * updateKeyAfterInsert copies the new row id into the entity. The static createTable and dropTable
 * run schema SQL directly on a Database without a DAO instance.
 */
package com.garvirel.android.modules.news.app.model;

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
 * The Long type argument is the key type and must match the Long _id property and the
 * get_id/set_id accessors used below.
 */
public class NewsInfoModelDao extends AbstractDao<NewsInfoModel, Long> {

	/**
	 * The table name is produced by StringFog.decrypt when the class loads, so it is not readable
	 * as a literal in the source.
	 */
	public static final String TABLENAME = StringFog.decrypt(new byte[]{},
			new byte[]{});

	/**
	 * Properties of entity NewsInfoModel.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 is the only property flagged as primary key (the fourth argument, true); its
		 * Long type allows null, which hasKey treats as "not yet stored".
		 */
		public final static Property _id = new Property(0, Long.class, StringFog
				.decrypt(new byte[]{}, new byte[]{}),
				true, StringFog.decrypt(new byte[]{}, new byte[]{}));
		/**
		 * This Id is an ordinary String column at ordinal 1 and is separate from the _id key.
		 */
		public final static Property Id = new Property(1, String.class, StringFog
				.decrypt(new byte[]{}, new byte[]{}), false,
				StringFog.decrypt(new byte[]{}, new byte[]{}));
		public final static Property Title = new Property(2, String.class, StringFog
				.decrypt(new byte[]{}, new byte[]{}), false,
				StringFog.decrypt(new byte[]{}, new byte[]{}));
		public final static Property Summary = new Property(3, String.class,
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				false, StringFog.decrypt(new byte[]{}, new byte[]{}));
		public final static Property Imagethumb = new Property(4, String.class,
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				false, StringFog.decrypt(new byte[]{}, new byte[]{}));
		public final static Property Imageoriginal = new Property(5, String.class,
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				false, StringFog.decrypt(new byte[]{}, new byte[]{}));
		/**
		 * Each boolean property is written as 1 or 0 by bindValues and read back as getShort(...)
		 * != 0.
		 */
		public final static Property IsCollect = new Property(6, boolean.class,
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				false, StringFog.decrypt(new byte[]{}, new byte[]{}));
		public final static Property IsZan = new Property(7, boolean.class,
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				false, StringFog.decrypt(new byte[]{}, new byte[]{}));
		public final static Property IsSyno = new Property(8, boolean.class,
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				false, StringFog.decrypt(new byte[]{}, new byte[]{}));
		public final static Property Audio_url = new Property(9, String.class,
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				false, StringFog.decrypt(new byte[]{}, new byte[]{}));
		public final static Property IsShowTip = new Property(10, boolean.class,
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				false, StringFog.decrypt(new byte[]{}, new byte[]{}));
	};

	public NewsInfoModelDao(DaoConfig config) {
		super(config);
	}

	/**
	 * This overload also passes the DaoSession from the ke module to the base class.
	 */
	public NewsInfoModelDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// When ifNotExists is false, no clause is inserted between the statement prefix and the
		// column definitions.
		String constraint = ifNotExists ? StringFog.decrypt(new byte[]{}, new byte[]{})
				: "";
		db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{})
				+ constraint
				+ StringFog.decrypt(new byte[]{}, new byte[]{}));
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = StringFog.decrypt(new byte[]{}, new byte[]{})
				+ (ifExists ? StringFog.decrypt(new byte[]{}, new byte[]{})
						: "") + StringFog.decrypt(new byte[]{}, new byte[]{});
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, NewsInfoModel entity) {
		// Null fields are skipped rather than bound. Clearing first leaves those positions NULL,
		// so a previous entity's value cannot remain on a reused statement.
		stmt.clearBindings();

		Long _id = entity.get_id();
		if (_id != null) {
			// Bind position is ordinal plus one: _id is ordinal 0, so it is bound at position 1.
			// When _id is null, the position stays NULL.
			stmt.bindLong(1, _id);
		}

		String Id = entity.getId();
		if (Id != null) {
			stmt.bindString(2, Id);
		}

		String Title = entity.getTitle();
		if (Title != null) {
			stmt.bindString(3, Title);
		}

		String Summary = entity.getSummary();
		if (Summary != null) {
			stmt.bindString(4, Summary);
		}

		String Imagethumb = entity.getImagethumb();
		if (Imagethumb != null) {
			stmt.bindString(5, Imagethumb);
		}

		String Imageoriginal = entity.getImageoriginal();
		if (Imageoriginal != null) {
			stmt.bindString(6, Imageoriginal);
		}
		// The boolean fields are always bound. For example, a collected entity with IsCollect true
		// binds 1 at position 7.
		stmt.bindLong(7, entity.getIsCollect() ? 1l : 0l);
		stmt.bindLong(8, entity.getIsZan() ? 1l : 0l);
		stmt.bindLong(9, entity.getIsSyno() ? 1l : 0l);

		String Audio_url = entity.getAudio_url();
		if (Audio_url != null) {
			stmt.bindString(10, Audio_url);
		}
		stmt.bindLong(11, entity.getIsShowTip() ? 1l : 0l);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, NewsInfoModel entity) {
		stmt.clearBindings();

		Long _id = entity.get_id();
		if (_id != null) {
			stmt.bindLong(1, _id);
		}

		String Id = entity.getId();
		if (Id != null) {
			stmt.bindString(2, Id);
		}

		String Title = entity.getTitle();
		if (Title != null) {
			stmt.bindString(3, Title);
		}

		String Summary = entity.getSummary();
		if (Summary != null) {
			stmt.bindString(4, Summary);
		}

		String Imagethumb = entity.getImagethumb();
		if (Imagethumb != null) {
			stmt.bindString(5, Imagethumb);
		}

		String Imageoriginal = entity.getImageoriginal();
		if (Imageoriginal != null) {
			stmt.bindString(6, Imageoriginal);
		}
		stmt.bindLong(7, entity.getIsCollect() ? 1l : 0l);
		stmt.bindLong(8, entity.getIsZan() ? 1l : 0l);
		stmt.bindLong(9, entity.getIsSyno() ? 1l : 0l);

		String Audio_url = entity.getAudio_url();
		if (Audio_url != null) {
			stmt.bindString(10, Audio_url);
		}
		stmt.bindLong(11, entity.getIsShowTip() ? 1l : 0l);
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key sits in the first column at the given offset, which lets this entity's columns
		// start partway through a wider row.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public Long getKey(NewsInfoModel entity) {
		// A null entity yields null here, while hasKey below calls get_id without a null check.
		if (entity != null) {
			return entity.get_id();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(NewsInfoModel entity) {
		return entity.get_id() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		// Returning true permits update calls on this DAO.
		return true;
	}

	@Override
	public NewsInfoModel readEntity(Cursor cursor, int offset) {
		// Each argument reads column offset plus its ordinal. Nullable columns become null, and
		// for the flags any nonzero short, such as 1, becomes true.
		NewsInfoModel entity = new NewsInfoModel(//
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Id
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Summary
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Imagethumb
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Imageoriginal
				cursor.getShort(offset + 6) != 0, // IsCollect
				cursor.getShort(offset + 7) != 0, // IsZan
				cursor.getShort(offset + 8) != 0, // IsSyno
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Audio_url
				cursor.getShort(offset + 10) != 0 // IsShowTip
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, NewsInfoModel entity, int offset) {
		// This fills an existing entity in place with the same column mapping as the
		// constructor-based readEntity above.
		entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setImagethumb(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setImageoriginal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setIsCollect(cursor.getShort(offset + 6) != 0);
		entity.setIsZan(cursor.getShort(offset + 7) != 0);
		entity.setIsSyno(cursor.getShort(offset + 8) != 0);
		entity.setAudio_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setIsShowTip(cursor.getShort(offset + 10) != 0);
	}

	@Override
	protected final Long updateKeyAfterInsert(NewsInfoModel entity, long rowId) {
		// The new row id is stored as _id, so later updates and deletes can find the row. For
		// example, an insert that returns 42 leaves get_id() returning 42.
		entity.set_id(rowId);
		return rowId;
	}
}
