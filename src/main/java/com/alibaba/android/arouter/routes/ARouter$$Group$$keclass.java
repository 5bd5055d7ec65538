/*
 * Fills the map passed to loadInto with all forty-eight activity routes of the keclass group.
 * Every put uses the same string as key and as RouteMeta path, "keclass" as group, null for the
 * parameter-type map, and -1 and Integer.MIN_VALUE as the trailing arguments, so entries differ
 * only in path and activity class. Keys match by exact string, so nested-looking paths such as
 * /keclass/topic/remove/manage and /keclass/topic/remove/manage/notice are unrelated entries. No
 * key repeats; a new put with an existing key would replace the earlier entry, and the later put
 * would win.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvirel.android.modules.keclass.controller.ClassAddCourseActivity;
import com.garvirel.android.modules.keclass.controller.ClassAddMemberActivity;
import com.garvirel.android.modules.keclass.controller.ClassAddMemberResultActivity;
import com.garvirel.android.modules.keclass.controller.ClassApplyActivity;
import com.garvirel.android.modules.keclass.controller.ClassChangeCodeActivity;
import com.garvirel.android.modules.keclass.controller.ClassChapterListActivity;
import com.garvirel.android.modules.keclass.controller.ClassChapterListDetailActivity;
import com.garvirel.android.modules.keclass.controller.ClassChartChoiceActivity;
import com.garvirel.android.modules.keclass.controller.ClassChartChoiceDetailActivity;
import com.garvirel.android.modules.keclass.controller.ClassChartCourseDetailActivity1;
import com.garvirel.android.modules.keclass.controller.ClassChartHomeActivity;
import com.garvirel.android.modules.keclass.controller.ClassChartMemStudyActivity;
import com.garvirel.android.modules.keclass.controller.ClassChartPackageActivity;
import com.garvirel.android.modules.keclass.controller.ClassChartShortActivity;
import com.garvirel.android.modules.keclass.controller.ClassChartShortDetailActivity;
import com.garvirel.android.modules.keclass.controller.ClassChartStudyDetailActivity;
import com.garvirel.android.modules.keclass.controller.ClassCouponActivity;
import com.garvirel.android.modules.keclass.controller.ClassCourseAppointGroupActivity;
import com.garvirel.android.modules.keclass.controller.ClassCourseManagerHomeActivity;
import com.garvirel.android.modules.keclass.controller.ClassCreateActivity;
import com.garvirel.android.modules.keclass.controller.ClassFeeActivity;
import com.garvirel.android.modules.keclass.controller.ClassFeeDetailListActivity;
import com.garvirel.android.modules.keclass.controller.ClassGroupDetailActivity;
import com.garvirel.android.modules.keclass.controller.ClassGroupListActivity;
import com.garvirel.android.modules.keclass.controller.ClassGroupManageCourseActivity;
import com.garvirel.android.modules.keclass.controller.ClassGroupManagerActivity;
import com.garvirel.android.modules.keclass.controller.ClassHomeActivity;
import com.garvirel.android.modules.keclass.controller.ClassInfoActivity;
import com.garvirel.android.modules.keclass.controller.ClassIntroduceActivity;
import com.garvirel.android.modules.keclass.controller.ClassListActivity;
import com.garvirel.android.modules.keclass.controller.ClassMemberActivity;
import com.garvirel.android.modules.keclass.controller.ClassMomentStatActivity;
import com.garvirel.android.modules.keclass.controller.ClassPersonalActivity;
import com.garvirel.android.modules.keclass.controller.ClassQrCodeActivity;
import com.garvirel.android.modules.keclass.controller.ClassReduceCourseActivity;
import com.garvirel.android.modules.keclass.controller.ClassSearchMemberActivity;
import com.garvirel.android.modules.keclass.controller.ClassTypeFilterActivity;
import com.garvirel.android.modules.keclass.controller.SetClassInfoActivity;
import com.garvirel.android.modules.keclass.controller.topic.AddClassMessageActivity;
import com.garvirel.android.modules.keclass.controller.topic.ClassTopicAddClassActivity;
import com.garvirel.android.modules.keclass.controller.topic.ClassTopicDetailActivity;
import com.garvirel.android.modules.keclass.controller.topic.ClassTopicListActivity;
import com.garvirel.android.modules.keclass.controller.topic.ClassTopicManageActivity;
import com.garvirel.android.modules.keclass.controller.topic.RemoveManagerActivity;
import com.garvirel.android.modules.keclass.controller.topic.RemoveManagerNoticeActivity;
import com.garvirel.android.modules.keclass.controller.topic.ScanClassActivity;
import com.garvirel.android.modules.keclass.controller.topic.TopicClassApplyActivity;
import com.garvirel.android.modules.keclass.controller.topic.TopicSearchClassActivity;

import java.util.Map;

/**
 * Implements IRouteGroup and keeps no fields, so each call to loadInto writes the same forty-eight
 * entries again.
 */
public class ARouter$$Group$$keclass implements IRouteGroup {
  /**
   * loadInto only adds entries and reads nothing from atlas. A null atlas fails with a
   * NullPointerException at the first put, and entries already in the map under other keys are
   * left as they were.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // /keclass/add/member and the next path, /keclass/add/member/result, are two keys for two
    // activities; in this map the longer one is not a child of the shorter.
    atlas.put("/keclass/add/member", RouteMeta.build(RouteType.ACTIVITY, ClassAddMemberActivity.class, "/keclass/add/member", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/add/member/result", RouteMeta.build(RouteType.ACTIVITY, ClassAddMemberResultActivity.class, "/keclass/add/member/result", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/apply", RouteMeta.build(RouteType.ACTIVITY, ClassApplyActivity.class, "/keclass/apply", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/chapter/detail opens ClassChapterListActivity, while /keclass/chapter/list/detail
    // on the next line opens ClassChapterListDetailActivity; a caller must use these exact paths
    // to reach each class.
    atlas.put("/keclass/chapter/detail", RouteMeta.build(RouteType.ACTIVITY, ClassChapterListActivity.class, "/keclass/chapter/detail", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/chapter/list/detail", RouteMeta.build(RouteType.ACTIVITY, ClassChapterListDetailActivity.class, "/keclass/chapter/list/detail", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/chart/choice and /keclass/chart/choice/detail map to ClassChartChoiceActivity and
    // ClassChartChoiceDetailActivity, each under its own key.
    atlas.put("/keclass/chart/choice", RouteMeta.build(RouteType.ACTIVITY, ClassChartChoiceActivity.class, "/keclass/chart/choice", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/chart/choice/detail", RouteMeta.build(RouteType.ACTIVITY, ClassChartChoiceDetailActivity.class, "/keclass/chart/choice/detail", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/chart/detail targets ClassChartCourseDetailActivity1, the only destination here
    // whose name ends in a digit. Renaming that class means changing this class literal too, or
    // the file stops compiling.
    atlas.put("/keclass/chart/detail", RouteMeta.build(RouteType.ACTIVITY, ClassChartCourseDetailActivity1.class, "/keclass/chart/detail", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/chart/package", RouteMeta.build(RouteType.ACTIVITY, ClassChartPackageActivity.class, "/keclass/chart/package", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/chart/short and its /detail variant are distinct keys, following the same pattern
    // as chart/choice above.
    atlas.put("/keclass/chart/short", RouteMeta.build(RouteType.ACTIVITY, ClassChartShortActivity.class, "/keclass/chart/short", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/chart/short/detail", RouteMeta.build(RouteType.ACTIVITY, ClassChartShortDetailActivity.class, "/keclass/chart/short/detail", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/charthome has no slash between chart and home, so it is one segment and shares no
    // segment with the /keclass/chart/... paths.
    atlas.put("/keclass/charthome", RouteMeta.build(RouteType.ACTIVITY, ClassChartHomeActivity.class, "/keclass/charthome", "keclass", null, -1, Integer.MIN_VALUE));
    // The key /keclass/class/chaangecode must be requested exactly as spelled here, since map
    // lookup compares the whole string; it opens ClassChangeCodeActivity.
    atlas.put("/keclass/class/chaangecode", RouteMeta.build(RouteType.ACTIVITY, ClassChangeCodeActivity.class, "/keclass/class/chaangecode", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/classfee and /keclass/classfee/detaillist open ClassFeeActivity and
    // ClassFeeDetailListActivity as two separate entries.
    atlas.put("/keclass/classfee", RouteMeta.build(RouteType.ACTIVITY, ClassFeeActivity.class, "/keclass/classfee", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/classfee/detaillist", RouteMeta.build(RouteType.ACTIVITY, ClassFeeDetailListActivity.class, "/keclass/classfee/detaillist", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/classfilter opens ClassTypeFilterActivity; the path and the class name differ, so
    // searching the code by one will not turn up the other.
    atlas.put("/keclass/classfilter", RouteMeta.build(RouteType.ACTIVITY, ClassTypeFilterActivity.class, "/keclass/classfilter", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/classinfo opens ClassInfoActivity, while /keclass/classinfo/set opens
    // SetClassInfoActivity from the same controller package.
    atlas.put("/keclass/classinfo", RouteMeta.build(RouteType.ACTIVITY, ClassInfoActivity.class, "/keclass/classinfo", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/classinfo/set", RouteMeta.build(RouteType.ACTIVITY, SetClassInfoActivity.class, "/keclass/classinfo/set", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/coupon", RouteMeta.build(RouteType.ACTIVITY, ClassCouponActivity.class, "/keclass/coupon", "keclass", null, -1, Integer.MIN_VALUE));
    // The four /keclass/course/... paths (add, appoint/group, managerhome, reduce) each point at a
    // different activity; appoint/group is two segments deep but is still one key.
    atlas.put("/keclass/course/add", RouteMeta.build(RouteType.ACTIVITY, ClassAddCourseActivity.class, "/keclass/course/add", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/course/appoint/group", RouteMeta.build(RouteType.ACTIVITY, ClassCourseAppointGroupActivity.class, "/keclass/course/appoint/group", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/course/managerhome", RouteMeta.build(RouteType.ACTIVITY, ClassCourseManagerHomeActivity.class, "/keclass/course/managerhome", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/course/reduce", RouteMeta.build(RouteType.ACTIVITY, ClassReduceCourseActivity.class, "/keclass/course/reduce", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/create", RouteMeta.build(RouteType.ACTIVITY, ClassCreateActivity.class, "/keclass/create", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/groupdetail", RouteMeta.build(RouteType.ACTIVITY, ClassGroupDetailActivity.class, "/keclass/groupdetail", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/grouplist", RouteMeta.build(RouteType.ACTIVITY, ClassGroupListActivity.class, "/keclass/grouplist", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/groupmabager and /keclass/groupmabager/course open ClassGroupManagerActivity and
    // ClassGroupManageCourseActivity; both keys keep the spelling shown, and a caller must match
    // it exactly.
    atlas.put("/keclass/groupmabager", RouteMeta.build(RouteType.ACTIVITY, ClassGroupManagerActivity.class, "/keclass/groupmabager", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/groupmabager/course", RouteMeta.build(RouteType.ACTIVITY, ClassGroupManageCourseActivity.class, "/keclass/groupmabager/course", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/grouppersonal opens ClassPersonalActivity, whose name has no Group part.
    atlas.put("/keclass/grouppersonal", RouteMeta.build(RouteType.ACTIVITY, ClassPersonalActivity.class, "/keclass/grouppersonal", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/home opens ClassHomeActivity in the keclass group; it is a different key from
    // /home/second, which the home group registers.
    atlas.put("/keclass/home", RouteMeta.build(RouteType.ACTIVITY, ClassHomeActivity.class, "/keclass/home", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/introduce", RouteMeta.build(RouteType.ACTIVITY, ClassIntroduceActivity.class, "/keclass/introduce", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/list opens ClassListActivity and is distinct from /keclass/grouplist and
    // /keclass/topic/list, each of which has its own activity.
    atlas.put("/keclass/list", RouteMeta.build(RouteType.ACTIVITY, ClassListActivity.class, "/keclass/list", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/member", RouteMeta.build(RouteType.ACTIVITY, ClassMemberActivity.class, "/keclass/member", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/member/study and /keclass/member/studydetail open ClassChartMemStudyActivity and
    // ClassChartStudyDetailActivity; both class names contain Chart, though their paths sit under
    // member rather than chart.
    atlas.put("/keclass/member/study", RouteMeta.build(RouteType.ACTIVITY, ClassChartMemStudyActivity.class, "/keclass/member/study", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/member/studydetail", RouteMeta.build(RouteType.ACTIVITY, ClassChartStudyDetailActivity.class, "/keclass/member/studydetail", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/moment/stat/class is three segments below the group, but like every entry it is one
    // exact key.
    atlas.put("/keclass/moment/stat/class", RouteMeta.build(RouteType.ACTIVITY, ClassMomentStatActivity.class, "/keclass/moment/stat/class", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/qrcode", RouteMeta.build(RouteType.ACTIVITY, ClassQrCodeActivity.class, "/keclass/qrcode", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/searchmember", RouteMeta.build(RouteType.ACTIVITY, ClassSearchMemberActivity.class, "/keclass/searchmember", "keclass", null, -1, Integer.MIN_VALUE));
    // Every /keclass/topic/... path from here down maps to a class imported from the
    // controller.topic package, and no other path does; the group string is still keclass.
    atlas.put("/keclass/topic/add/class", RouteMeta.build(RouteType.ACTIVITY, ClassTopicAddClassActivity.class, "/keclass/topic/add/class", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/topic/class/apply", RouteMeta.build(RouteType.ACTIVITY, TopicClassApplyActivity.class, "/keclass/topic/class/apply", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/topic/detail", RouteMeta.build(RouteType.ACTIVITY, ClassTopicDetailActivity.class, "/keclass/topic/detail", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/topic/list", RouteMeta.build(RouteType.ACTIVITY, ClassTopicListActivity.class, "/keclass/topic/list", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/topic/manage", RouteMeta.build(RouteType.ACTIVITY, ClassTopicManageActivity.class, "/keclass/topic/manage", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/topic/message opens AddClassMessageActivity; the class name speaks of adding, while
    // the path does not.
    atlas.put("/keclass/topic/message", RouteMeta.build(RouteType.ACTIVITY, AddClassMessageActivity.class, "/keclass/topic/message", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/topic/remove/manage and its /notice variant open RemoveManagerActivity and
    // RemoveManagerNoticeActivity as two unrelated keys.
    atlas.put("/keclass/topic/remove/manage", RouteMeta.build(RouteType.ACTIVITY, RemoveManagerActivity.class, "/keclass/topic/remove/manage", "keclass", null, -1, Integer.MIN_VALUE));
    atlas.put("/keclass/topic/remove/manage/notice", RouteMeta.build(RouteType.ACTIVITY, RemoveManagerNoticeActivity.class, "/keclass/topic/remove/manage/notice", "keclass", null, -1, Integer.MIN_VALUE));
    // /keclass/topic/scan opens ScanClassActivity, while /keclass/qrcode further up opens
    // ClassQrCodeActivity under a different key.
    atlas.put("/keclass/topic/scan", RouteMeta.build(RouteType.ACTIVITY, ScanClassActivity.class, "/keclass/topic/scan", "keclass", null, -1, Integer.MIN_VALUE));
    // After this last put the atlas holds all forty-eight keclass keys, alongside whatever the
    // caller had already put there under other keys.
    atlas.put("/keclass/topic/search/class", RouteMeta.build(RouteType.ACTIVITY, TopicSearchClassActivity.class, "/keclass/topic/search/class", "keclass", null, -1, Integer.MIN_VALUE));
  }
}
