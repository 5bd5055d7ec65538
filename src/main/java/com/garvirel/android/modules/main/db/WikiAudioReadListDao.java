/*
 * Looks up the audio read list record that belongs to the signed-in user, matching the UserId
 * column against the account's username. It returns null when no user is logged in or the username
 * is empty, and before that it never touches the database.
 */
package com.garvirel.android.modules.main.db;

import android.text.TextUtils;

import com.garvirel.android.modules.wiki.app.model.WikiAudioReadListModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioReadListModelDao;
import com.garvirel.framework.helper.MBAAccountHelper;

import java.util.List;

public class WikiAudioReadListDao extends BaseDaoImpl<WikiAudioReadListModel> {

    @Override
    public WikiAudioReadListModel queryModel(String id) {
        // This check comes first so user info is never read while logged out.
        if (MBAAccountHelper.isLogin() == false) {
            return null;
        }
        String userId = MBAAccountHelper.getUserInfo2().getUsername();
        // An empty username gives null instead of a query on a blank key.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // Expects at most one record per user and returns null when the user has none.
        WikiAudioReadListModel list = baseDao.queryBuilder().where(WikiAudioReadListModelDao.Properties.UserId.eq(userId)).build().unique();
        return list;
    }

    @Override
    public List<WikiAudioReadListModel> queryList() {
        return null;
    }


    /**
     * The constructor must set baseDao before any query runs, even though it is declared after the
     * query methods.
     */
    public WikiAudioReadListDao() {
        baseDao = MBADBHelper.getInstance().getDaoSession().getWikiAudioReadListModelDao();
    }
}
