/*
 * Puts one entry into the supplied map: /home/second maps to an activity RouteMeta for
 * HomeSecondActivity in group "home", keyed by the same string it carries as its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.main.app.controller.HomeSecondActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/second", RouteMeta.build(RouteType.ACTIVITY, HomeSecondActivity.class, "/home/second", "home", null, -1, Integer.MIN_VALUE));
  }
}
