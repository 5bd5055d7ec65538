/*
 * Reads study plans from the StudyPlanModelDao of the shared session. Both queryModel overloads
 * match on the Plan_id column: one takes the id as a string and one as a long.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.android.modules.study.model.StudyPlanModel;
import com.garvirel.android.modules.study.model.StudyPlanModelDao;

import java.util.List;

public class StudyPlanDao extends BaseDaoImpl<StudyPlanModel>{

    public StudyPlanDao() {
        baseDao = MBADBHelper.getInstance().getDaoSession().getStudyPlanModelDao();
    }

    @Override
    public StudyPlanModel queryModel(String id) {
        return baseDao.queryBuilder().where(StudyPlanModelDao.Properties.Plan_id.eq(id)).unique();
    }

    public StudyPlanModel queryModel(long id){
        // The long overload lets callers that hold a numeric plan id query without first turning
        // it into a string.
        return baseDao.queryBuilder().where(StudyPlanModelDao.Properties.Plan_id.eq(id)).unique();
    }

    @Override
    public List<StudyPlanModel> queryList() {
        // Returns every stored plan, in no order set by this query.
        return baseDao.queryBuilder().list();
    }

}
