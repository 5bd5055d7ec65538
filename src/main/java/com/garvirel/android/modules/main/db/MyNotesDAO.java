/*
 * Reads note records through the greenDAO DAO for MyNoteModel, which the constructor takes from
 * the shared session of MBADBHelper's single instance. Each query method starts its own
 * QueryBuilder, and three of them leave out rows whose Type equals a value from StringFog.decrypt.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.wiki.app.model.MyNoteModel;
import com.garvirel.android.modules.wiki.app.model.MyNoteModelDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MyNotesDAO extends BaseDaoImpl<MyNoteModel> {
	public MyNotesDAO(){
		baseDao = MBADBHelper.getInstance().getDaoSession().getMyNoteModelDao();
	}

	@Override
	public List<MyNoteModel> queryList(){
		return baseDao.queryBuilder().build().list();
	}

	@Override
	public MyNoteModel queryModel(String key){
		// Both where clauses are joined with AND. unique() returns null when no row matches and
		// throws when more than one row does, so each key is expected to be unique among the rows
		// that are not excluded.
		return baseDao.queryBuilder().where(MyNoteModelDao.Properties.Key.eq(key))
				.where(MyNoteModelDao.Properties.Type.notEq(StringFog.decrypt(new byte[]{}, new byte[]{})))
				.build().unique();
	}

	public List<MyNoteModel> queryLocalList(){
		return baseDao.queryBuilder().where(MyNoteModelDao.Properties.Type.notEq(StringFog.decrypt(new byte[]{}, new byte[]{})))
				.build().list();
	}

	public List<MyNoteModel> queryNoSynoList(){
		// Keeps only rows whose IsSyno flag is false, whatever their Type.
		return baseDao.queryBuilder().where(MyNoteModelDao.Properties.IsSyno.eq(false))
				.build().list();
	}

	public List<MyNoteModel> queryWithKeyword(String keyword){
        QueryBuilder<MyNoteModel> builder = baseDao.queryBuilder();

        // Title or Content must match the LIKE pattern built around keyword, and the Type
        // exclusion is joined to it with AND. Because keyword is concatenated as is, any % or _
        // inside it acts as a LIKE wildcard.
        return  builder.where(
                builder.or(MyNoteModelDao.Properties.Content.like(StringFog.decrypt(new byte[]{}, new byte[]{}) + keyword + StringFog.decrypt(new byte[]{}, new byte[]{}))
                        , MyNoteModelDao.Properties.Title.like(StringFog.decrypt(new byte[]{}, new byte[]{}) + keyword + StringFog.decrypt(new byte[]{}, new byte[]{})))
                , MyNoteModelDao.Properties.Type.notEq(StringFog.decrypt(new byte[]{}, new byte[]{})))
                .build().list();
	}
}
