/*
 * Looks up WikiLocation records from the shared session by their Key column. queryList returns
 * null, so lookups go only through queryModel.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.android.modules.wiki.app.model.WikiLocation;
import com.garvirel.android.modules.wiki.app.model.WikiLocationDao;

import java.util.List;

public class WikiLocaDao extends BaseDaoImpl<WikiLocation> {

    public WikiLocaDao() {
        baseDao = MBADBHelper.getInstance().getDaoSession().getWikiLocationDao();
    }

    @Override
    public WikiLocation queryModel(String id) {
        // The id argument is matched against Key, and the result is one record or null.
        WikiLocation wikiInfoModel = baseDao.queryBuilder().where(WikiLocationDao.Properties.Key.eq(id)).unique();
        return wikiInfoModel;
    }

    @Override
    public List<WikiLocation> queryList() {
        return null;
    }
}
