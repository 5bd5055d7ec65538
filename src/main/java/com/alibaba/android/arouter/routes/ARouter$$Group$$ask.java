/*
 * Adds the "ask" group's two activity routes, for the classification and detail screens, to the
 * caller's route table. Each entry uses group "ask", matching the first segment of its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.main.app.controller.AskClassfiyActivity;
import com.garvirel.android.modules.main.app.controller.AskDetailActivity;

import java.util.Map;

public class ARouter$$Group$$ask implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the stored path both spell "classfiy", so navigation must use exactly that
    // string to reach AskClassfiyActivity.
    atlas.put("/ask/classfiy", RouteMeta.build(RouteType.ACTIVITY, AskClassfiyActivity.class, "/ask/classfiy", "ask", null, -1, -2147483648));
    atlas.put("/ask/detail", RouteMeta.build(RouteType.ACTIVITY, AskDetailActivity.class, "/ask/detail", "ask", null, -1, -2147483648));
  }
}
