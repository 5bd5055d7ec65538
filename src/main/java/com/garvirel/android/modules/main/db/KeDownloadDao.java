/*
 * Reads download records for the signed-in user from the greenDAO table taken from the MBADBHelper
 * session. Each query first checks the login state and a non-empty username. It then filters the
 * UserId column on that username, so rows from other accounts never come back.
 */
package com.garvirel.android.modules.main.db;

import android.text.TextUtils;

import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.app.model.KeDownloadModelDao;
import com.garvirel.framework.helper.MBAAccountHelper;

import java.util.Collections;
import java.util.List;

public class KeDownloadDao extends BaseDaoImpl<KeDownloadModel> {
    public KeDownloadDao() {
        super();
        // The session comes from the static field in MBADBHelper, so MBADBHelper.initMBADb must
        // already have run when this constructor executes.
        baseDao = MBADBHelper.getInstance().getDaoSession().getKeDownloadModelDao();
    }

    @Override
    public KeDownloadModel queryModel(String id) {
        // With nobody logged in, this returns null without running a query.
        if (!MBAAccountHelper.isLogin()) {
            return null;
        }
        String userName = MBAAccountHelper.getUserInfo2().getUsername();
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        // The two where clauses are combined with AND. unique gives null when no row matches both
        // the material id and the user.
        return baseDao.queryBuilder().where(KeDownloadModelDao.Properties.MaterialId.eq(id))
                .where(KeDownloadModelDao.Properties.UserId.eq(userName)).build().unique();
    }

    @Override
    public List<KeDownloadModel> queryList() {
        if (!MBAAccountHelper.isLogin()) {
            // This empty list is immutable, so callers must not add to it.
            return Collections.EMPTY_LIST;
        }
        String userName = MBAAccountHelper.getUserInfo2().getUsername();
        if (TextUtils.isEmpty(userName)) {
            return Collections.EMPTY_LIST;
        }
        return baseDao.queryBuilder().where(KeDownloadModelDao.Properties.UserId.eq(userName)).list();
    }

    /**
     * 根据课程ID查询Model集合
     */
    public List<KeDownloadModel> queryListByCourseId(String id){
        if (!MBAAccountHelper.isLogin()) {
            return Collections.EMPTY_LIST;
        }
        String userName = MBAAccountHelper.getUserInfo2().getUsername();
        if (TextUtils.isEmpty(userName)) {
            return Collections.EMPTY_LIST;
        }
        return baseDao.queryBuilder().where(KeDownloadModelDao.Properties.CourseId.eq(id))
                .where(KeDownloadModelDao.Properties.UserId.eq(userName)).build().list();
    }
}
