package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.ke.app.controller.AccountPublicActivity;
import com.garvirel.android.modules.ke.app.controller.CommentCourseActivity;
import com.garvirel.android.modules.ke.app.controller.CourseCollectListActivity;
import com.garvirel.android.modules.ke.app.controller.CourseCouponListActivity;
import com.garvirel.android.modules.ke.app.controller.CourseTaskActivity;
import com.garvirel.android.modules.ke.app.controller.DistributionChannelActivity;
import com.garvirel.android.modules.ke.app.controller.DistributionDetailActivity;
import com.garvirel.android.modules.ke.app.controller.DistributionRelationActivity;
import com.garvirel.android.modules.ke.app.controller.FreeZoneActivity;
import com.garvirel.android.modules.ke.app.controller.KeDetaiActivity;
import com.garvirel.android.modules.ke.app.controller.KeGroupBookDetailActivity;
import com.garvirel.android.modules.ke.app.controller.KeGroupBookListActivity;
import com.garvirel.android.modules.ke.app.controller.KeOrderListActivity;
import com.garvirel.android.modules.ke.app.controller.KeSearchActivity;
import com.garvirel.android.modules.ke.app.controller.MyCourseActivity1;
import com.garvirel.android.modules.ke.app.controller.MyDistributionActivity;
import com.garvirel.android.modules.ke.app.controller.SigninListActivity;
import com.garvirel.android.modules.ke.app.controller.StudentCommentActivity;
import com.garvirel.android.modules.ke.app.controller.StudyGeneralActivity;
import com.garvirel.android.modules.ke.app.controller.UpdatePayAccountActivity;
import com.garvirel.android.modules.ke.app.controller.WithdrawDetailActivity;
import com.garvirel.android.modules.ke.app.controller.keplay.InviteCardActivity1;
import com.garvirel.android.modules.ke.app.controller.keplay.KePlayActivityV2;
import com.garvirel.android.modules.ke.app.fragment.CoursePackageActivity;
import com.garvirel.android.modules.main.app.controller.OrderDetailActivity;
import com.garvirel.android.modules.main.app.controller.ReceiveCourseActivity;

import java.util.Map;

/**
 * Fills the caller's route table with the 26 activity routes of the "course" group. These cover
 * course details and playback, orders, coupons, group buying, distribution and withdrawal,
 * comments, tasks and study screens. Most targets come from the ke module's controller package,
 * but OrderDetailActivity and ReceiveCourseActivity come from the main module and
 * CoursePackageActivity from a fragment package. The group therefore follows the path prefix, not
 * where the class lives. Each entry has type ACTIVITY, a null parameter-type map, priority -1 and
 * extra Integer.MIN_VALUE.
 */
public class ARouter$$Group$$course implements IRouteGroup {
  /**
   * loadInto writes into a mutable map owned by the caller, putting keys in alphabetical order.
   * That order has no effect on lookup by key, and calling the method twice simply rewrites the
   * same 26 keys.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/course/account/public", RouteMeta.build(RouteType.ACTIVITY, AccountPublicActivity.class, "/course/account/public", "course", null, -1, -2147483648));
    // The key "/course/collectList" keeps a capital L, while the path stored inside its RouteMeta
    // is "/course/collectlist". Under String equality these are different keys, so only the exact
    // key spelling finds this entry, and code reading the meta's path sees the lowercase form.
    atlas.put("/course/collectList", RouteMeta.build(RouteType.ACTIVITY, CourseCollectListActivity.class, "/course/collectlist", "course", null, -1, -2147483648));
    atlas.put("/course/comment/course", RouteMeta.build(RouteType.ACTIVITY, CommentCourseActivity.class, "/course/comment/course", "course", null, -1, -2147483648));
    atlas.put("/course/coupon/list", RouteMeta.build(RouteType.ACTIVITY, CourseCouponListActivity.class, "/course/coupon/list", "course", null, -1, -2147483648));
    atlas.put("/course/details", RouteMeta.build(RouteType.ACTIVITY, KeDetaiActivity.class, "/course/details", "course", null, -1, -2147483648));
    // The path spells "channer" although the target is DistributionChannelActivity, so navigation
    // has to use the path exactly as written here.
    atlas.put("/course/distribution_channer", RouteMeta.build(RouteType.ACTIVITY, DistributionChannelActivity.class, "/course/distribution_channer", "course", null, -1, -2147483648));
    atlas.put("/course/distribution_detail", RouteMeta.build(RouteType.ACTIVITY, DistributionDetailActivity.class, "/course/distribution_detail", "course", null, -1, -2147483648));
    atlas.put("/course/distribution_relation", RouteMeta.build(RouteType.ACTIVITY, DistributionRelationActivity.class, "/course/distribution_relation", "course", null, -1, -2147483648));
    atlas.put("/course/freezone", RouteMeta.build(RouteType.ACTIVITY, FreeZoneActivity.class, "/course/freezone", "course", null, -1, -2147483648));
    atlas.put("/course/group_book/detail", RouteMeta.build(RouteType.ACTIVITY, KeGroupBookDetailActivity.class, "/course/group_book/detail", "course", null, -1, -2147483648));
    atlas.put("/course/group_book/list", RouteMeta.build(RouteType.ACTIVITY, KeGroupBookListActivity.class, "/course/group_book/list", "course", null, -1, -2147483648));
    // The route name carries no numeric suffix while its target InviteCardActivity1 does, so
    // pointing the route at another class needs only a change to the class argument.
    atlas.put("/course/invite_card", RouteMeta.build(RouteType.ACTIVITY, InviteCardActivity1.class, "/course/invite_card", "course", null, -1, -2147483648));
    atlas.put("/course/my_distribution", RouteMeta.build(RouteType.ACTIVITY, MyDistributionActivity.class, "/course/my_distribution", "course", null, -1, -2147483648));
    // "/course/mycourse" likewise maps to the suffixed MyCourseActivity1. Callers depend on the
    // path, not on the class name.
    atlas.put("/course/mycourse", RouteMeta.build(RouteType.ACTIVITY, MyCourseActivity1.class, "/course/mycourse", "course", null, -1, -2147483648));
    // OrderDetailActivity is imported from the main module's controller package but is filed under
    // "course" here, so it is reached only through this group's path.
    atlas.put("/course/order/detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/course/order/detail", "course", null, -1, -2147483648));
    atlas.put("/course/order/list", RouteMeta.build(RouteType.ACTIVITY, KeOrderListActivity.class, "/course/order/list", "course", null, -1, -2147483648));
    // CoursePackageActivity comes from a fragment package but is registered as RouteType.ACTIVITY,
    // the same type as every other entry in this group.
    atlas.put("/course/package", RouteMeta.build(RouteType.ACTIVITY, CoursePackageActivity.class, "/course/package", "course", null, -1, -2147483648));
    // Only the "/course/play/v2" playback path is registered in this group; no plain
    // "/course/play" key exists here.
    atlas.put("/course/play/v2", RouteMeta.build(RouteType.ACTIVITY, KePlayActivityV2.class, "/course/play/v2", "course", null, -1, -2147483648));
    // The path "/course/receiver" opens ReceiveCourseActivity, which is another main-module class
    // placed under the course group.
    atlas.put("/course/receiver", RouteMeta.build(RouteType.ACTIVITY, ReceiveCourseActivity.class, "/course/receiver", "course", null, -1, -2147483648));
    atlas.put("/course/search", RouteMeta.build(RouteType.ACTIVITY, KeSearchActivity.class, "/course/search", "course", null, -1, -2147483648));
    // As with collectList, the key "/course/signinList" has a capital L but the RouteMeta path is
    // "/course/signinlist". Lookups by key must use the mixed-case form.
    atlas.put("/course/signinList", RouteMeta.build(RouteType.ACTIVITY, SigninListActivity.class, "/course/signinlist", "course", null, -1, -2147483648));
    atlas.put("/course/student/comment", RouteMeta.build(RouteType.ACTIVITY, StudentCommentActivity.class, "/course/student/comment", "course", null, -1, -2147483648));
    atlas.put("/course/study/general", RouteMeta.build(RouteType.ACTIVITY, StudyGeneralActivity.class, "/course/study/general", "course", null, -1, -2147483648));
    atlas.put("/course/tasklist", RouteMeta.build(RouteType.ACTIVITY, CourseTaskActivity.class, "/course/tasklist", "course", null, -1, -2147483648));
    atlas.put("/course/update/account", RouteMeta.build(RouteType.ACTIVITY, UpdatePayAccountActivity.class, "/course/update/account", "course", null, -1, -2147483648));
    // The withdrawal detail route uses underscores like the distribution routes above, while most
    // other course paths use slashes. Callers must copy the separator exactly.
    atlas.put("/course/withdraw_detail", RouteMeta.build(RouteType.ACTIVITY, WithdrawDetailActivity.class, "/course/withdraw_detail", "course", null, -1, -2147483648));
  }
}
