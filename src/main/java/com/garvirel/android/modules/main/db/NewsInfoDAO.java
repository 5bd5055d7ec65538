/*
 * Reads news records through the NewsInfoModelDao that the constructor takes from the shared
 * MBADBHelper session and stores in baseDao. Lookups go by the Id column or by the IsCollect flag.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.news.app.model.NewsInfoModelDao;

import java.util.List;

public class NewsInfoDAO extends BaseDaoImpl<NewsInfoModel>{

    public NewsInfoDAO() {
        baseDao = MBADBHelper.getInstance().getDaoSession().getNewsInfoModelDao();
    }

    @Override
    public NewsInfoModel queryModel(String id) {
        // Returns the single record whose Id equals id, or null when no row matches.
        NewsInfoModel newsInfoModel = baseDao.queryBuilder().where(NewsInfoModelDao.Properties.Id.eq(id)).build().unique();
        return newsInfoModel;
    }

    @Override
    public List<NewsInfoModel> queryList() {
      return   baseDao.queryBuilder().build().list();
    }

    public List<NewsInfoModel> queryCollectList(int isCollect){
        // Returns every record whose IsCollect column is true, or an empty list when none are
        // collected.
        List<NewsInfoModel> list = baseDao.queryBuilder().where(NewsInfoModelDao.Properties.IsCollect.eq(true)).build().list();
        return list;
    }
}
