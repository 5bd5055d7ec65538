/*
 * Fills the caller's map with the six activity routes of the invoice group, one put per path. Each
 * RouteMeta carries its own key as its path and "invoice" as its group. Map.put keys on the exact
 * string, so each path must be requested character for character. No key repeats, so no entry here
 * overwrites another.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.main.app.controller.receipt.InvoiceDetailActivity;
import com.garvirel.android.modules.main.app.controller.receipt.InvoiceOrderListActivity;
import com.garvirel.android.modules.main.app.controller.receipt.InvoiceRecordActivity;
import com.garvirel.android.modules.main.app.controller.receipt.InvoiceSuccessActivity;
import com.garvirel.android.modules.main.app.controller.receipt.InvoiceTitleActivity;
import com.garvirel.android.modules.main.app.controller.receipt.InvoiceTypeActivity;

import java.util.Map;

public class ARouter$$Group$$invoice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/invoice/detail", RouteMeta.build(RouteType.ACTIVITY, InvoiceDetailActivity.class, "/invoice/detail", "invoice", null, -1, Integer.MIN_VALUE));
    // /invoice/order/list is its own key and is not nested under any other invoice path, because a
    // map key matches the whole string only.
    atlas.put("/invoice/order/list", RouteMeta.build(RouteType.ACTIVITY, InvoiceOrderListActivity.class, "/invoice/order/list", "invoice", null, -1, Integer.MIN_VALUE));
    atlas.put("/invoice/record", RouteMeta.build(RouteType.ACTIVITY, InvoiceRecordActivity.class, "/invoice/record", "invoice", null, -1, Integer.MIN_VALUE));
    atlas.put("/invoice/success", RouteMeta.build(RouteType.ACTIVITY, InvoiceSuccessActivity.class, "/invoice/success", "invoice", null, -1, Integer.MIN_VALUE));
    atlas.put("/invoice/title", RouteMeta.build(RouteType.ACTIVITY, InvoiceTitleActivity.class, "/invoice/title", "invoice", null, -1, Integer.MIN_VALUE));
    atlas.put("/invoice/type", RouteMeta.build(RouteType.ACTIVITY, InvoiceTypeActivity.class, "/invoice/type", "invoice", null, -1, Integer.MIN_VALUE));
  }
}
