/*
 * Registers the two activity routes of the "app" group, the guide screen and its detail screen, in
 * the route table handed to loadInto. It only adds entries and never clears the map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.main.app.controller.appguide.AppGuideActivity;
import com.garvirel.android.modules.main.app.controller.appguide.AppGuideDetailActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/guide", RouteMeta.build(RouteType.ACTIVITY, AppGuideActivity.class, "/app/guide", "app", null, -1, -2147483648));
    // "/app/guide/detail" starts with "/app/guide" but is a separate exact key, and no prefix
    // matching happens here, so each screen needs its own entry.
    atlas.put("/app/guide/detail", RouteMeta.build(RouteType.ACTIVITY, AppGuideDetailActivity.class, "/app/guide/detail", "app", null, -1, -2147483648));
  }
}
