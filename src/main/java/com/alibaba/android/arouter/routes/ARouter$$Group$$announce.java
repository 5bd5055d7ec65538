/*
 * Fills the caller's route table with the three activity routes of the "announce" group, for the
 * announcement detail, list and publish screens. Each entry is keyed by the same path string it
 * records inside its RouteMeta, and the group string matches the first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.main.message.controller.AnnounceDetailActivity;
import com.garvirel.android.modules.main.message.controller.AnnounceListActivity;
import com.garvirel.android.modules.main.message.controller.AnnouncePublishActivity;

import java.util.Map;

public class ARouter$$Group$$announce implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already stored under the same key, so if another group also put
    // "/announce/detail" into the same table, whichever loadInto ran last would decide the target.
    atlas.put("/announce/detail", RouteMeta.build(RouteType.ACTIVITY, AnnounceDetailActivity.class, "/announce/detail", "announce", null, -1, -2147483648));
    atlas.put("/announce/list", RouteMeta.build(RouteType.ACTIVITY, AnnounceListActivity.class, "/announce/list", "announce", null, -1, -2147483648));
    atlas.put("/announce/publish", RouteMeta.build(RouteType.ACTIVITY, AnnouncePublishActivity.class, "/announce/publish", "announce", null, -1, -2147483648));
  }
}
