/*
 * Adds one activity route to the route table the caller passes in, mapping "/ac/comment" in group
 * "ac" to CommentActivity, with a null parameter-type map, priority -1 and extra -2147483648
 * (Integer.MIN_VALUE).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.keclass.controller.CommentActivity;

import java.util.Map;

public class ARouter$$Group$$ac implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ac/comment", RouteMeta.build(RouteType.ACTIVITY, CommentActivity.class, "/ac/comment", "ac", null, -1, -2147483648));
  }
}
