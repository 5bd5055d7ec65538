/*
 * Registers the 13 activity routes of the "doc" group in the caller's route table, covering
 * purchased documents, classification, contribution, detail, e-book detail, point recharge, report
 * classification, a scene list and topic screens. Most targets come from the document module, but
 * DocDownloadTopicActivity comes from the ke module's keplay package and DocVipSceneListActivity
 * from the wiki module. Every entry has type ACTIVITY, a null parameter-type map, priority -1 and
 * extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.document.app.controller.DocAlreadyBuyActivity;
import com.garvirel.android.modules.document.app.controller.DocClassfiyActivity;
import com.garvirel.android.modules.document.app.controller.DocClassfiyActivity2;
import com.garvirel.android.modules.document.app.controller.DocContributionActivity;
import com.garvirel.android.modules.document.app.controller.DocDetailActivity;
import com.garvirel.android.modules.document.app.controller.DocEBookDetailActivity;
import com.garvirel.android.modules.document.app.controller.DocPointRechargeActivity;
import com.garvirel.android.modules.document.app.controller.DocReportClassfiyActivity;
import com.garvirel.android.modules.document.app.controller.DocTopicActivity;
import com.garvirel.android.modules.document.app.controller.MyDocTopicEditActivity;
import com.garvirel.android.modules.document.app.controller.MyDocTopicListActivity;
import com.garvirel.android.modules.ke.app.controller.keplay.DocDownloadTopicActivity;
import com.garvirel.android.modules.wiki.app.controller.DocVipSceneListActivity;

import java.util.Map;

public class ARouter$$Group$$doc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/doc/already/buy", RouteMeta.build(RouteType.ACTIVITY, DocAlreadyBuyActivity.class, "/doc/already/buy", "doc", null, -1, -2147483648));
    // "/doc/classfiy" opens DocClassfiyActivity and the next key, "/doc/classfiy/v2", opens
    // DocClassfiyActivity2. Both stay registered side by side, and callers choose the screen by
    // path.
    atlas.put("/doc/classfiy", RouteMeta.build(RouteType.ACTIVITY, DocClassfiyActivity.class, "/doc/classfiy", "doc", null, -1, -2147483648));
    atlas.put("/doc/classfiy/v2", RouteMeta.build(RouteType.ACTIVITY, DocClassfiyActivity2.class, "/doc/classfiy/v2", "doc", null, -1, -2147483648));
    atlas.put("/doc/contribution", RouteMeta.build(RouteType.ACTIVITY, DocContributionActivity.class, "/doc/contribution", "doc", null, -1, -2147483648));
    atlas.put("/doc/detail", RouteMeta.build(RouteType.ACTIVITY, DocDetailActivity.class, "/doc/detail", "doc", null, -1, -2147483648));
    // "/doc/ebook/detail" opens DocEBookDetailActivity in this group, which is a different key and
    // screen from "/ebook/detail" in the ebook group.
    atlas.put("/doc/ebook/detail", RouteMeta.build(RouteType.ACTIVITY, DocEBookDetailActivity.class, "/doc/ebook/detail", "doc", null, -1, -2147483648));
    atlas.put("/doc/point/recharge", RouteMeta.build(RouteType.ACTIVITY, DocPointRechargeActivity.class, "/doc/point/recharge", "doc", null, -1, -2147483648));
    atlas.put("/doc/report/classfiy", RouteMeta.build(RouteType.ACTIVITY, DocReportClassfiyActivity.class, "/doc/report/classfiy", "doc", null, -1, -2147483648));
    // The path "/doc/scene/list" omits the "Vip" seen in its target class DocVipSceneListActivity,
    // and that class lives in the wiki package.
    atlas.put("/doc/scene/list", RouteMeta.build(RouteType.ACTIVITY, DocVipSceneListActivity.class, "/doc/scene/list", "doc", null, -1, -2147483648));
    atlas.put("/doc/topic", RouteMeta.build(RouteType.ACTIVITY, DocTopicActivity.class, "/doc/topic", "doc", null, -1, -2147483648));
    // The download list sits under "/doc/topic/" but targets a class from the ke keplay package.
    // Its group is still "doc" because it follows the path's first segment.
    atlas.put("/doc/topic/download/list", RouteMeta.build(RouteType.ACTIVITY, DocDownloadTopicActivity.class, "/doc/topic/download/list", "doc", null, -1, -2147483648));
    // "/doc/topic/list" and "/doc/topic/list/edit" open the list and edit screens of MyDocTopic,
    // while "/doc/topic" above opens the separate DocTopicActivity.
    atlas.put("/doc/topic/list", RouteMeta.build(RouteType.ACTIVITY, MyDocTopicListActivity.class, "/doc/topic/list", "doc", null, -1, -2147483648));
    atlas.put("/doc/topic/list/edit", RouteMeta.build(RouteType.ACTIVITY, MyDocTopicEditActivity.class, "/doc/topic/list/edit", "doc", null, -1, -2147483648));
  }
}
