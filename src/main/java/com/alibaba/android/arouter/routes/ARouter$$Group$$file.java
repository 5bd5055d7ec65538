/*
 * Registers one activity route in the map passed to loadInto. The exact path key /file/download
 * maps to a RouteMeta for FileDownloadActivity in group "file", and that RouteMeta carries the
 * same string as its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.main.app.controller.FileDownloadActivity;

import java.util.Map;

public class ARouter$$Group$$file implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/file/download", RouteMeta.build(RouteType.ACTIVITY, FileDownloadActivity.class, "/file/download", "file", null, -1, Integer.MIN_VALUE));
  }
}
