/*
 * Populates the route table with the eight activity routes of the "collect" group: the main
 * collection screen, folder detail and search, folder editing, type detail, management and two
 * type screens. loadInto only adds to the map it receives, so routes from other groups already in
 * the table stay in place. Every entry has type ACTIVITY, a null parameter-type map, priority -1
 * and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.main.app.controller.CollectTypeActivity;
import com.garvirel.android.modules.main.app.controller.MyCollectActivity;
import com.garvirel.android.modules.main.app.controller.MyCollectAllDetailActivity;
import com.garvirel.android.modules.main.app.controller.MyCollectAllDetailSearchActivity;
import com.garvirel.android.modules.main.app.controller.MyCollectFolderActivity;
import com.garvirel.android.modules.main.app.controller.MyCollectFolderEditActivity;
import com.garvirel.android.modules.main.app.controller.MyCollectManageActivity;
import com.garvirel.android.modules.main.app.controller.MyCollectTypeDetailActivity;

import java.util.Map;

public class ARouter$$Group$$collect implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The route "/collect/data" is the group's entry screen, and its path shares no deeper segment
    // with the folder routes below.
    atlas.put("/collect/data", RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity.class, "/collect/data", "collect", null, -1, -2147483648));
    atlas.put("/collect/folder/all/detail", RouteMeta.build(RouteType.ACTIVITY, MyCollectAllDetailActivity.class, "/collect/folder/all/detail", "collect", null, -1, -2147483648));
    // The search path extends the detail path on the line above by "/search", yet the two are
    // unrelated keys. Looking up one never returns the other.
    atlas.put("/collect/folder/all/detail/search", RouteMeta.build(RouteType.ACTIVITY, MyCollectAllDetailSearchActivity.class, "/collect/folder/all/detail/search", "collect", null, -1, -2147483648));
    atlas.put("/collect/folder/edit", RouteMeta.build(RouteType.ACTIVITY, MyCollectFolderEditActivity.class, "/collect/folder/edit", "collect", null, -1, -2147483648));
    atlas.put("/collect/folder/type/detail", RouteMeta.build(RouteType.ACTIVITY, MyCollectTypeDetailActivity.class, "/collect/folder/type/detail", "collect", null, -1, -2147483648));
    atlas.put("/collect/manage", RouteMeta.build(RouteType.ACTIVITY, MyCollectManageActivity.class, "/collect/manage", "collect", null, -1, -2147483648));
    // "/collect/type" opens CollectTypeActivity, while the similar "/collect/type1" on the next
    // line opens MyCollectFolderActivity. The spelling of the path alone decides which screen
    // opens.
    atlas.put("/collect/type", RouteMeta.build(RouteType.ACTIVITY, CollectTypeActivity.class, "/collect/type", "collect", null, -1, -2147483648));
    // The path keeps its numeric suffix both as the key and inside the RouteMeta. Renaming it
    // means changing both strings together, along with every caller that navigates to it.
    atlas.put("/collect/type1", RouteMeta.build(RouteType.ACTIVITY, MyCollectFolderActivity.class, "/collect/type1", "collect", null, -1, -2147483648));
  }
}
