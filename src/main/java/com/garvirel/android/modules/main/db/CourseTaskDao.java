/*
 * Course-task table access on the greenDAO session from MBADBHelper. It offers lookups by task id
 * or by course id, and deletes that first look the rows up through those queries.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.android.modules.ke.app.model.CourseTaskModel;
import com.garvirel.android.modules.ke.app.model.CourseTaskModelDao;

import java.util.List;

/**
 * 课程任务列表
 */

public class CourseTaskDao extends BaseDaoImpl<CourseTaskModel> {
	public CourseTaskDao(){
		super();
		this.baseDao = MBADBHelper.getInstance().getDaoSession().getCourseTaskModelDao();
	}

	/**
	 * unique() returns null when nothing matches and throws if the id matches more than one row.
	 * queryTaskById runs this same query.
	 */
	@Override
	public CourseTaskModel queryModel(String id) {
		return baseDao.queryBuilder().where(CourseTaskModelDao.Properties.Id.eq(id))
				.build().unique();
	}

	@Override
	public List<CourseTaskModel> queryList(){
		return baseDao.queryBuilder().build().list();
	}

	public List<CourseTaskModel> queryTaskByCourseId(String courseId) {
		return baseDao.queryBuilder().where(CourseTaskModelDao.Properties.CourseId.eq(courseId))
				.build().list();
	}

	public CourseTaskModel queryTaskById(String taskId){
		return baseDao.queryBuilder().where(CourseTaskModelDao.Properties.Id.eq(taskId)).build().unique();
	}

	public void deleteTaskByCourseId(String courseId) {
		deleteList(queryTaskByCourseId(courseId));
	}

	/**
	 * The task is fetched first, so an id with no row hands null to baseDao.delete.
	 */
	public void deleteTaskById(String taskId) {
		CourseTaskModel courseTaskModel = queryTaskById(taskId);
		baseDao.delete(courseTaskModel);
	}

}
