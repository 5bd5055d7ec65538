/*
 * Registers six activity routes for the ke group into the map handed to loadInto, pairing each
 * path with its activity class. Every entry passes null for the parameter-type map and the same -1
 * and Integer.MIN_VALUE trailing arguments, so entries differ only in path and destination.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.ke.app.controller.KeClassfiyActivity;
import com.garvirel.android.modules.ke.app.controller.KeOrderPayActivity;
import com.garvirel.android.modules.ke.app.controller.KePaySuccessActivity;
import com.garvirel.android.modules.ke.app.controller.KeStudyStageActivity;
import com.garvirel.android.modules.ke.app.controller.KeThemeContentListActivity;
import com.garvirel.android.modules.ke.app.controller.KeTypeChildListActivity;

import java.util.Map;

public class ARouter$$Group$$ke implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ke/classfiy", RouteMeta.build(RouteType.ACTIVITY, KeClassfiyActivity.class, "/ke/classfiy", "ke", null, -1, Integer.MIN_VALUE));
    // /ke/pay and /ke/pay/success are separate keys that open different activities,
    // KeOrderPayActivity and KePaySuccessActivity; in this map the longer path shares no entry
    // with the shorter one.
    atlas.put("/ke/pay", RouteMeta.build(RouteType.ACTIVITY, KeOrderPayActivity.class, "/ke/pay", "ke", null, -1, Integer.MIN_VALUE));
    atlas.put("/ke/pay/success", RouteMeta.build(RouteType.ACTIVITY, KePaySuccessActivity.class, "/ke/pay/success", "ke", null, -1, Integer.MIN_VALUE));
    atlas.put("/ke/stage/list", RouteMeta.build(RouteType.ACTIVITY, KeStudyStageActivity.class, "/ke/stage/list", "ke", null, -1, Integer.MIN_VALUE));
    atlas.put("/ke/theme/content", RouteMeta.build(RouteType.ACTIVITY, KeThemeContentListActivity.class, "/ke/theme/content", "ke", null, -1, Integer.MIN_VALUE));
    atlas.put("/ke/type/list", RouteMeta.build(RouteType.ACTIVITY, KeTypeChildListActivity.class, "/ke/type/list", "ke", null, -1, Integer.MIN_VALUE));
  }
}
