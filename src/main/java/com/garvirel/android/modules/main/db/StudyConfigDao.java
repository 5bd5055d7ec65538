/*
 * Reads study configuration records from the StudyConfigModelDao of the shared session. They can
 * be fetched by id, all at once, or grouped by the plan they belong to.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.android.modules.study.model.StudyConfigModel;
import com.garvirel.android.modules.study.model.StudyConfigModelDao;

import java.util.List;

public class StudyConfigDao extends BaseDaoImpl<StudyConfigModel>{

    public StudyConfigDao() {
        baseDao = MBADBHelper.getInstance().getDaoSession().getStudyConfigModelDao();
    }

    @Override
    public StudyConfigModel queryModel(String id) {
        // The query runs straight from the builder without build(), and yields one matching record
        // or null.
        return baseDao.queryBuilder().where(StudyConfigModelDao.Properties.Id.eq(id)).unique();
    }

    @Override
    public List<StudyConfigModel> queryList() {
        return baseDao.queryBuilder().list();
    }

    public List<StudyConfigModel> queryListByPlanId(String plan_id){
        // Returns all configs whose PlanId equals plan_id, or an empty list when the plan has
        // none.
        return baseDao.queryBuilder().where(StudyConfigModelDao.Properties.PlanId.eq(plan_id)).list();
    }

}
