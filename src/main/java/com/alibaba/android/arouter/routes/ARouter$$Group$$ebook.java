/*
 * Adds the six activity routes of the "ebook" group to the caller's route table: all types,
 * detail, home, newest, topic book list and type list. Each uses group "ebook" with a null
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.ebook.app.controller.EBookAllTypeActivity;
import com.garvirel.android.modules.ebook.app.controller.EBookDetailActivity;
import com.garvirel.android.modules.ebook.app.controller.EBookHomeActivity;
import com.garvirel.android.modules.ebook.app.controller.EBookNewestActivity;
import com.garvirel.android.modules.ebook.app.controller.EBookTopicListActivity;
import com.garvirel.android.modules.ebook.app.controller.EBookTypeListActivity;

import java.util.Map;

public class ARouter$$Group$$ebook implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ebook/all/type", RouteMeta.build(RouteType.ACTIVITY, EBookAllTypeActivity.class, "/ebook/all/type", "ebook", null, -1, -2147483648));
    // "/ebook/detail" opens EBookDetailActivity. The doc group's "/doc/ebook/detail" key opens a
    // different class, DocEBookDetailActivity, so the two paths are not interchangeable.
    atlas.put("/ebook/detail", RouteMeta.build(RouteType.ACTIVITY, EBookDetailActivity.class, "/ebook/detail", "ebook", null, -1, -2147483648));
    atlas.put("/ebook/home", RouteMeta.build(RouteType.ACTIVITY, EBookHomeActivity.class, "/ebook/home", "ebook", null, -1, -2147483648));
    atlas.put("/ebook/newest", RouteMeta.build(RouteType.ACTIVITY, EBookNewestActivity.class, "/ebook/newest", "ebook", null, -1, -2147483648));
    // The path ends in "/topic/book" while the class is EBookTopicListActivity, so callers must
    // use the path string as written rather than deriving it from the class name.
    atlas.put("/ebook/topic/book", RouteMeta.build(RouteType.ACTIVITY, EBookTopicListActivity.class, "/ebook/topic/book", "ebook", null, -1, -2147483648));
    atlas.put("/ebook/type/list", RouteMeta.build(RouteType.ACTIVITY, EBookTypeListActivity.class, "/ebook/type/list", "ebook", null, -1, -2147483648));
  }
}
