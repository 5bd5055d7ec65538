/*
 * Reads saved web page records, which are keyed by URL and carry a collected flag and a labels
 * string. Collected pages can be listed all together or by a single label. The label filter loads
 * every row and filters in memory, because labels are stored together in one delimited string.
 */
package com.garvirel.android.modules.main.db;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModelDao;

import java.util.Iterator;
import java.util.List;

public class WikiInfoDao extends BaseDaoImpl<WebPageInfoModel> {

    public WikiInfoDao() {
        baseDao = MBADBHelper.getInstance().getDaoSession().getWebPageInfoModelDao();
    }

    @Override
    public WebPageInfoModel queryModel(String id) {
        WebPageInfoModel model = null;
        // Here id is the page URL, matched against the Url column.
        model = baseDao.queryBuilder().where(WebPageInfoModelDao.Properties.Url.eq(id)).build().unique();
        return model;
    }

    @Override
    public List<WebPageInfoModel> queryList() {
        return baseDao.queryBuilder().list();
    }

    public List<WebPageInfoModel> queryCollectList() {

        // Keeps only pages whose Iscollect flag is true.
        List<WebPageInfoModel> list = baseDao.queryBuilder().where(WebPageInfoModelDao.Properties.Iscollect.eq(true)).build().list();


        return list;
    }


    public List<WebPageInfoModel> queryCollectListByLabel(String selectLabel) {
        // Removing through the iterator edits the list in place and avoids the
        // ConcurrentModificationException that list.remove would cause during iteration.
        List<WebPageInfoModel> list = baseDao.queryBuilder().build().list();//先获取所有记录  做二次筛选
        Iterator<WebPageInfoModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            WebPageInfoModel model = iterator.next();
            // Drops pages that are not collected or that have no labels before any splitting.
            if (!model.getIscollect() || TextUtils.isEmpty(model.getLabels())) {
                //未收藏或无标签
                iterator.remove();
                continue;
            }
            String s = model.getLabels();
            // Splits the stored labels on a separator decoded at runtime. A page stays only if
            // some piece exactly equals selectLabel, compared with the null-safe TextUtils.equals.
            String[] split = s.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            boolean contain = false;
            for (String label : split) {
                if (TextUtils.equals(label, selectLabel)) {
                    contain = true;
                    break;
                }
            }
            // For example, when no piece of a page's labels equals selectLabel, that page is
            // removed here.
            if (!contain) {
                iterator.remove();
            }

        }


        return list;

    }


}
