/*
 * Adds a single activity route to the caller's route table, mapping "/editor/content" in group
 * "editor" to EditorActivity, with a null parameter-type map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.main.app.controller.EditorActivity;

import java.util.Map;

public class ARouter$$Group$$editor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/editor/content", RouteMeta.build(RouteType.ACTIVITY, EditorActivity.class, "/editor/content", "editor", null, -1, -2147483648));
  }
}
