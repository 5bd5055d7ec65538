/*
 * Stores task question rows, which are queried by id or by course id, with no filtering by user.
 * The delete methods reuse the matching query methods to find rows first. They then pass the
 * result to the base class's list delete or to the session DAO's single-row delete.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.android.modules.ke.app.model.KeTaskQuestionModel;
import com.garvirel.android.modules.ke.app.model.KeTaskQuestionModelDao;

import java.util.List;

public class KeTaskDao extends BaseDaoImpl<KeTaskQuestionModel> {
    public KeTaskDao() {
        super();
        baseDao = MBADBHelper.getInstance().getDaoSession().getKeTaskQuestionModelDao();
    }

    public void deleteTaskByCourseId(String courseId) {
        // Every task carrying this course id is fetched and then removed as one list.
        List<KeTaskQuestionModel> list = queryTaskByCourseId(courseId);
        deleteList(list);
    }

    public void deleteTaskById(String taskId) {
        KeTaskQuestionModel model = queryTaskById(taskId);
        baseDao.delete(model);
    }

    @Override
    public List<KeTaskQuestionModel> queryList() {
        return baseDao.queryBuilder().build().list();
    }

    public List<KeTaskQuestionModel> queryTaskByCourseId(String courseId) {
        return baseDao.queryBuilder().where(KeTaskQuestionModelDao.Properties
                .CourseId.eq(courseId)).build().list();
    }

    /**
     * Runs the same query as queryModel. In greenDAO, unique returns null when nothing has this
     * id.
     */
    public KeTaskQuestionModel queryTaskById(String taskId) {
        return baseDao.queryBuilder().where(KeTaskQuestionModelDao.Properties
                .Id.eq(taskId)).build().unique();
    }

    @Override
    public KeTaskQuestionModel queryModel(String id) {
        return baseDao.queryBuilder()
                .where(KeTaskQuestionModelDao.Properties.Id.eq(id)).build().unique();
    }

}
