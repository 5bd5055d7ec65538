/*
 * Adds a single entry to the caller's route map, keying /fission/relation to an activity RouteMeta
 * for FissionRelationActivity. The group argument "fission" equals the path's first segment, as in
 * every group shown here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.main.app.controller.studyLeave.FissionRelationActivity;

import java.util.Map;

public class ARouter$$Group$$fission implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fission/relation", RouteMeta.build(RouteType.ACTIVITY, FissionRelationActivity.class, "/fission/relation", "fission", null, -1, Integer.MIN_VALUE));
  }
}
