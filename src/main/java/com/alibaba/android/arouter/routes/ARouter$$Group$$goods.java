package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.main.app.controller.goods.AddNewAddressActivity;
import com.garvirel.android.modules.main.app.controller.goods.MyAddressListActivity;

import java.util.Map;

/**
 * Group "goods" holds three activity routes; all load together when any one of them is first
 * navigated to.
 */
public class ARouter$$Group$$goods implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put repeats its path as the key, so a lookup by path returns this RouteMeta.
    // The two address paths differ only in their middle segment, so callers must pass the full
    // string exactly.
    atlas.put("/goods/my/address", RouteMeta.build(RouteType.ACTIVITY, MyAddressListActivity.class, "/goods/my/address", "goods", null, -1, Integer.MIN_VALUE));
    atlas.put("/goods/new/address", RouteMeta.build(RouteType.ACTIVITY, AddNewAddressActivity.class, "/goods/new/address", "goods", null, -1, Integer.MIN_VALUE));
  }
}
