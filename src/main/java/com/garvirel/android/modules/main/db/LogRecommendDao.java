/*
 * Reads recommendation log rows whose MyAddisRecord column equals one fixed value. The single-row
 * lookup returns null.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.LogRecommendModel;
import com.garvirel.android.modules.main.app.model.LogRecommendModelDao;

import java.util.List;

public class LogRecommendDao extends BaseDaoImpl<LogRecommendModel> {
    public LogRecommendDao() {
        super();
        baseDao = MBADBHelper.getInstance().getDaoSession().getLogRecommendModelDao();
    }

    @Override
    public LogRecommendModel queryModel(String id) {
        return null;
    }


    @Override
    public List<LogRecommendModel> queryList() {
        // The filter value is computed from constant bytes on each call and never comes from a
        // caller.
        return baseDao.queryBuilder().where(LogRecommendModelDao.Properties.MyAddisRecord.eq(StringFog.decrypt(new byte[]{},
                new byte[]{}))).build().list();
    }
}
