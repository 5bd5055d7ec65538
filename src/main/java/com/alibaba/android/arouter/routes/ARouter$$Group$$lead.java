/*
 * Adds one activity route to the supplied map, keying /lead/learning to LeadLearningActivity in
 * group "lead". The key and the RouteMeta path are the same literal, so a lookup by that path
 * finds it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.main.app.controller.LeadLearningActivity;

import java.util.Map;

public class ARouter$$Group$$lead implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lead/learning", RouteMeta.build(RouteType.ACTIVITY, LeadLearningActivity.class, "/lead/learning", "lead", null, -1, Integer.MIN_VALUE));
  }
}
