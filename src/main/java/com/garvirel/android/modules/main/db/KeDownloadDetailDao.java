/*
 * Queries download detail rows from the shared session. Lookup by id and the full listing ignore
 * the account, while queryWikiList narrows the rows to the current user and one media type.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.DownloadDetailModel;
import com.garvirel.android.modules.ke.app.model.DownloadDetailModelDao;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.passport.model.UserInfo2;

import java.util.Collections;
import java.util.List;

public class KeDownloadDetailDao extends BaseDaoImpl<DownloadDetailModel> {
    public KeDownloadDetailDao() {
        super();
        baseDao = MBADBHelper.getInstance().getDaoSession().getDownloadDetailModelDao();
    }

    @Override
    public DownloadDetailModel queryModel(String id) {
        // unique returns null when no row has this id.
        return baseDao.queryBuilder().where(DownloadDetailModelDao.Properties.Id.eq(id)).build().unique();
    }

    @Override
    public List<DownloadDetailModel> queryList() {
        // Returns the rows of every user, unfiltered.
        return baseDao.queryBuilder().list();
    }

    /**
     * 查询当前用户指定媒体类型的下载任务列表
     */
    public List<DownloadDetailModel> queryWikiList(){
        UserInfo2 userInfo = MBAAccountHelper.getUserInfo2();
        // Only a null user object is rejected here, so an empty username still reaches the query.
        if (userInfo == null) {
            return Collections.EMPTY_LIST;
        }
        // Both conditions must hold, and the media type compared against is a fixed value from
        // StringFog.decrypt rather than a caller argument.
        return baseDao.queryBuilder()
                .where(DownloadDetailModelDao.Properties.MadiaType.eq(StringFog.decrypt(new byte[]{},
                new byte[]{}))).where(DownloadDetailModelDao.Properties.UserNmae.eq(userInfo.getUsername())).build().list();
    }
}
