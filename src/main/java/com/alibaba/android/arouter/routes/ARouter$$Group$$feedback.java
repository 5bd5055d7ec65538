/*
 * Fills the caller's route table with the eight activity routes of the "feedback" group: help, the
 * user's feedback list and detail, question list and detail, and the submit, submit-success and
 * submit-type screens. Each entry has group "feedback", a null parameter-type map, priority -1 and
 * extra Integer.MIN_VALUE, and loadInto only adds to the given map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.feedback.app.controller.FeedBackDetailActivity;
import com.garvirel.android.modules.feedback.app.controller.FeedBackSubmitActivity;
import com.garvirel.android.modules.feedback.app.controller.FeedBackSuccessActivity;
import com.garvirel.android.modules.feedback.app.controller.FeedBackTypeActivity;
import com.garvirel.android.modules.feedback.app.controller.HelpActivity;
import com.garvirel.android.modules.feedback.app.controller.MyFeedBackActivity;
import com.garvirel.android.modules.feedback.app.controller.QuestionDetailActivity;
import com.garvirel.android.modules.feedback.app.controller.QuestionListActivity;

import java.util.Map;

public class ARouter$$Group$$feedback implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The help screen is HelpActivity, which lives in the feedback controller package like every
    // other target in this group.
    atlas.put("/feedback/help", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/feedback/help", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/my", RouteMeta.build(RouteType.ACTIVITY, MyFeedBackActivity.class, "/feedback/my", "feedback", null, -1, -2147483648));
    // "/feedback/my/detail" extends "/feedback/my" but is its own exact key, opening
    // FeedBackDetailActivity rather than MyFeedBackActivity.
    atlas.put("/feedback/my/detail", RouteMeta.build(RouteType.ACTIVITY, FeedBackDetailActivity.class, "/feedback/my/detail", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/question/detail", RouteMeta.build(RouteType.ACTIVITY, QuestionDetailActivity.class, "/feedback/question/detail", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/question/list", RouteMeta.build(RouteType.ACTIVITY, QuestionListActivity.class, "/feedback/question/list", "feedback", null, -1, -2147483648));
    // The three submit paths, "/feedback/submit", "/feedback/submit/success" and
    // "/feedback/submit/type", are independent keys for three classes. The order in which these
    // screens are shown is not set by this table.
    atlas.put("/feedback/submit", RouteMeta.build(RouteType.ACTIVITY, FeedBackSubmitActivity.class, "/feedback/submit", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/submit/success", RouteMeta.build(RouteType.ACTIVITY, FeedBackSuccessActivity.class, "/feedback/submit/success", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/submit/type", RouteMeta.build(RouteType.ACTIVITY, FeedBackTypeActivity.class, "/feedback/submit/type", "feedback", null, -1, -2147483648));
  }
}
