/*
 * Stores per-course playback position records and looks them up by column id or by course id. It
 * can also list a column's records with the most recently played first. The overridden queryModel
 * and queryList return null, so callers use the column and course queries instead.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.android.modules.ke.app.model.PlayPositionModel;
import com.garvirel.android.modules.ke.app.model.PlayPositionModelDao;

import java.util.List;

public class PlayPositionDao extends BaseDaoImpl<PlayPositionModel> {

    public PlayPositionDao() {
        baseDao = MBADBHelper.getInstance().getDaoSession().getPlayPositionModelDao();
    }

    @Override
    public PlayPositionModel queryModel(String id) {
        return null;
    }

    @Override
    public List<PlayPositionModel> queryList() {
        return null;
    }

    //获取针对某一专栏最后学习的课程model
    public PlayPositionModel queryCourseByColumnId(String columnId){
        // Expects at most one record for a column id and returns null when the column has none.
        return baseDao.queryBuilder().where(PlayPositionModelDao.Properties.ColumnId.eq(columnId)).build().unique();
    }


    //获取某一课程播放的位置记录
    public PlayPositionModel queryCourseById(String courseId){
        // Looks up a course's saved position by CourseId, or returns null when nothing has been
        // recorded yet.
        return baseDao.queryBuilder().where(PlayPositionModelDao.Properties.CourseId.eq(courseId)).build().unique();
    }

    //根据专栏id获取 播放记录的课程列表
    public List<PlayPositionModel> queryCourseListByColumnId(String columnId){
        // orderDesc on LastTime puts the latest record first, so index 0 is the course played most
        // recently in that column.
        return baseDao.queryBuilder().where(PlayPositionModelDao.Properties.ColumnId.eq(columnId)).orderDesc(PlayPositionModelDao.Properties.LastTime).build().list();
    }

}
