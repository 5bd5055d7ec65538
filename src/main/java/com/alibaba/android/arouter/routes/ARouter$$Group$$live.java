/*
 * Registers /live/play in the caller's map as an activity route to LivePlayActivity, group "live",
 * a class imported from the livestreaming module's controller package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.livestreaming.app.controller.LivePlayActivity;

import java.util.Map;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/play", RouteMeta.build(RouteType.ACTIVITY, LivePlayActivity.class, "/live/play", "live", null, -1, Integer.MIN_VALUE));
  }
}
