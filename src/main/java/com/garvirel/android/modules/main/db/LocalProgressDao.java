/*
 * Lists locally saved progress rows for the logged-in user by matching the UserName column. Lookup
 * of a single row by id is not supported.
 */
package com.garvirel.android.modules.main.db;

import com.alibaba.android.arouter.utils.TextUtils;
import com.garvirel.android.modules.ke.app.model.LocalProgressModel;
import com.garvirel.android.modules.ke.app.model.LocalProgressModelDao;
import com.garvirel.framework.helper.MBAAccountHelper;

import java.util.Collections;
import java.util.List;

public class LocalProgressDao extends BaseDaoImpl<LocalProgressModel> {
    public LocalProgressDao() {
        super();
        baseDao = MBADBHelper.getInstance().getDaoSession().getLocalProgressModelDao();
    }

    @Override
    public List<LocalProgressModel> queryList() {
        // Being logged out and having an empty username both yield an immutable empty list instead
        // of a query.
        if (!MBAAccountHelper.isLogin()) {
            return Collections.emptyList();
        }

        String userName = MBAAccountHelper.getUserInfo2().getUsername();
        if (TextUtils.isEmpty(userName)) {
            return Collections.emptyList();
        } else {
            return baseDao.queryBuilder().where(LocalProgressModelDao.Properties.UserName.eq(userName)).list();
        }
    }

    @Override
    public LocalProgressModel queryModel(String id) {
        // Always returns null, so callers must go through queryList.
        return null;
    }
}
