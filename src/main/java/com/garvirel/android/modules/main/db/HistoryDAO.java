/*
 * History table access: a listing sorted by Time in descending order, and a single-row lookup by
 * the Key property.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.android.modules.main.app.model.HistoryModel;
import com.garvirel.android.modules.main.app.model.HistoryModelDao;

import java.util.List;

/**
 * 历史记录
 */
public class HistoryDAO extends BaseDaoImpl<HistoryModel> {

    public HistoryDAO(){
        super();
        this.baseDao = MBADBHelper.getInstance().getDaoSession().getHistoryModelDao();
    }

    @Override
    public List<HistoryModel> queryList(){
        return baseDao.queryBuilder().orderDesc(HistoryModelDao.Properties.Time).build().list();
    }

    /**
     * Looks up by Key rather than by id. unique() returns null when no row matches and throws if
     * several rows do.
     */
    @Override
    public HistoryModel queryModel(String identAndKey){
        return baseDao.queryBuilder().where(HistoryModelDao.Properties.Key.eq(identAndKey))
                .build().unique();
    }

}
