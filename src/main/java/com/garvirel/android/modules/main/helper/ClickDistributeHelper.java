/*
 * Turns a clicked item into a navigation action. A new helper from getInstance is set up through
 * the fluent setters with a data model, its DataType and, optionally, an activity, an extra route
 * map and share listeners. click() then converts the model into a jump JSON string with
 * doDataConverter and passes it to performClick. performClick reads the jump type and its nested
 * data object, applies login gating and source tracking, and turns the type into a route number.
 * Each route opens a router path, shows a share dialog, launches a mini program, refreshes VIP
 * flags, or starts service calls that end in the course player, a course detail page or a class
 * page. The map field carries parameters between these steps, and conversion or dispatch
 * exceptions thrown while click runs send the user to a fixed fallback route.
 */
package com.garvirel.android.modules.main.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.FreeZoneActivity;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseDetailModel;
import com.garvirel.android.modules.ke.app.model.KeHomeAdModel;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.KeGoPlayHelper;
import com.garvirel.android.modules.ke.utils.WXPayUtil;
import com.garvirel.android.modules.keclass.model.ClassDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.DailyWordActivity1;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.ShareRefreshClickListener;
import com.garvirel.android.modules.main.app.model.BannerModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MessageModel;
import com.garvirel.android.modules.main.app.model.SearchEntranceModel;
import com.garvirel.android.modules.main.app.model.VipModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.study.model.StudyCourseMaterialModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.callback.MBAShareListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.DocChannelGuard;
import com.garvirel.framework.helper.DocVipGuard;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.AppChannelHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点击分发助手
 */
public class ClickDistributeHelper {

    /**
     * Caller activity, used only by the login gate in performClick. When it is set, the login
     * screen opens with openForResult on this activity so the result comes back to the caller;
     * when it is null, a plain open is used. Every other branch uses the current activity from
     * MBAContextManager, not this field.
     */
    private Activity activity;

    /**
     * 传入的数据对象
     */
    private Object dataModel;

    /**
     * 当前数据点击事件的TYPE
     */
    private DataType dataType;

    /**
     * Passed to ShareDialogV3 by share() for routes 2 and 3. It stays null when setShareListener
     * is never called, and the dialog then gets null.
     */
    private MBAShareListener shareListener;

    /**
     * Handed to ShareDialogV3 together with shareListener in share(). It is null unless
     * setShareRefreshClickListener was called first.
     */
    private ShareRefreshClickListener shareRefreshClickListener;

    /**
     * Route parameters shared by performClick, getClassInfo and share(). The map starts empty and
     * can be replaced through setMap; a null from setMap is replaced with a new map at the start
     * of performClick. Entries put by one click stay in it, so a reused instance sends them along
     * with the next route. Route 29 swaps in a different map object entirely.
     */
    private Map<String, Object> map = new HashMap<>();


    /**
     * 具体数据转换为跳转要传递的JSON格式
     *
     * @return json
     */
    private String doDataConverter() {
        // Switching on a null dataType throws NullPointerException. click catches it and opens the
        // fallback route, so setDataType must be called before click.
        switch (dataType) {
            case MODEL_NORMAL:
                // The whole model is serialized as it stands, so for MODEL_NORMAL the object must
                // already have the jump JSON shape that performClick parses.
                return MBAJsonUtils.objectToString(dataModel);
            case BANNER:
                // Each typed case below casts dataModel to one model class. A model of the wrong
                // class throws ClassCastException, which click also turns into the fallback route.
                return DataConverter.bannerConverterJson((BannerModel) dataModel);
            case JS_DATA:
            case COURSE_BANNER:
            case COURSE_ENTRANCE:
            case SCANF_DATA:
            // These five types already carry jump JSON. It comes either as a ready string, which
            // is returned untouched, or as an object that is serialized here.
            case AD_DATA:
                //如果当前对象本身是String，返回
                if (dataModel instanceof String) {
                    return (String) dataModel;
                } else {
                    return MBAJsonUtils.objectToString(dataModel);
                }
            case SEARCH_DATA:
                // SEARCH_DATA requires the model to be a String; DataConverter builds the jump
                // JSON from that text.
                return DataConverter.searchDataConverter((String) dataModel);
            case COURSE_LIST:
                return DataConverter.courseListConverterJson((KeListModel) dataModel);
            case COURSE_LIST_NEW:
                return DataConverter.courseListConverterJson((KeHotRecommendModel.DataEntity) dataModel);
            case COURSE_DIALOG:
                return DataConverter.courseHomeAdDataConnverter((KeHomeAdModel) dataModel);
            case NOTIFICATION_DATA:
                return DataConverter.notificationDataConverter((MessageModel) dataModel);
            case SEARCH_ENTRANCE:
                return DataConverter.searchEntranceDataConnverter((SearchEntranceModel) dataModel);
            // Types without a case reach the final return null. click treats null the same as an
            // empty string and opens the fallback route without calling performClick.
            default:
                break;
        }
        return null;
    }


    /**
     * 请求接口获取班级的状态信息
     */
    private void getClassInfo(String classId) {
        // Used by route 47, which has already put the class id into map and then returns from
        // performClick. The router call happens only here, after the response arrives, and the map
        // built by performClick is what the chosen route receives.
        BeanContext.getBean(KeService.class).getClassInfo(classId, new MBAUICallback<ClassDetailModel>() {
            @Override
            public void onSuccess(Boolean success, ClassDetailModel response) {
                // A join_state that is non-empty and different from one constant value opens the
                // first route. An empty or null state, or one equal to that constant, opens the
                // second route. Both routes get the same map.
                if (!TextUtils.isEmpty(response.getJoin_state()) && !response.getJoin_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }else {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            }

            @Override
            public void onFailure(int code, String errStr) {
                // Failure hides any loading dialog and shows the server message; no route is
                // opened.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errStr);
            }
        });
    }


    /**
     * 获取专栏的所有课程
     *
     * @param cid 专栏ID
     */
    private void getColumnCourseList(final String cid, final CourseColumnBean columnBean, final String materialId) {
        // Second step of the column flow started by getColumnDetail. The loading dialog shown
        // there is hidden here on both success and failure. cid, the fetched column bean and the
        // requested material id are captured as finals for use in the callback.
        BeanContext.getBean(CourseService.class).getColumnCourseWithTask(cid, new MBAUICallback<ColumnListModel>() {
            @Override
            public void onSuccess(Boolean success, ColumnListModel response) {
                // The dialog is hidden before the list is processed, so an exception thrown
                // further down does not leave it on screen.
                MBALoadingDialog.hideProgressDislog();
                // Copies the column teacher's avatar onto every course entry, so each course in
                // the list handed to the player carries it. A column bean without detail or
                // teacher data throws inside this loop.
                for (ColumnListModel model : response.getData()) {
                    model.setTeacherAvatar(columnBean.getData().getColumn_detail().getTeacher().getTeacher_avatar());
                    model.setMaterial_list(model.getMaterial_list());
                }

                // The requested material wins; when none was requested, the first material of the
                // list is used. With no id at all the user goes to the column detail page with
                // type 2; otherwise playback starts with page count 2, the value that marks a
                // column as opposed to 1 for a single course.
                String id = initMaterialId(response.getData(), materialId);
                if (TextUtils.isEmpty(id)) {
                    skipToKeDetail(cid, 2);
                } else {
                    launcherPlayNew(cid, id, MBAJsonUtils.objectToString(columnBean), response.getData(), 2);
                }
            }

            @Override
            public void onFailure(int code, String errStr) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errStr);
            }
        });
    }

    /**
     * Not a singleton: every call returns a new helper with its own empty map, so nothing leaks
     * between clicks that each start with getInstance.
     */
    public static ClickDistributeHelper getInstance() {
        return new ClickDistributeHelper();
    }

    /**
     * 初始化当前materialId
     *
     * @param columnModel model
     * @param materialId  event materialId
     * @return String
     */
    private String initMaterialId(List<ColumnListModel> columnModel, String materialId) {
        // Resolves which material to play. A non-null materialId is returned unchanged, even when
        // it is empty; callers test the result with TextUtils.isEmpty and then fall back to the
        // detail page.
        String id;
        if (materialId == null) {
            // With no requested id, the nested loops return the id of the first material in the
            // first course whose list is non-empty. Example: courses [A with no materials, B with
            // m7 and m8] gives m7. When every list is empty the result is null, and a null
            // material list throws NullPointerException.
            for (ColumnListModel model : columnModel) {
                for (MaterialListModel mm : model.getMaterial_list()) {
                    id = mm.getId();
                    return id;
                }
            }
        } else {
            id = materialId;
            return id;
        }
        return null;
    }


    /**
     * 多专栏播放
     */
    private void launcherPlayNew(String seriesId, String materialId, String seriesData, List<ColumnListModel> columnList, int pageCount) {
        // A local map that shadows the field, so parameters collected by performClick, such as the
        // source, are not sent to the player. It holds five entries: series id, page count (1 for
        // a course, 2 for a column), the course list as JSON, the material id and the serialized
        // series bean.
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), seriesId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageCount);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(columnList));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), seriesData);
        // The parameters go to KeGoPlayHelper, bound to the current activity rather than to the
        // activity field.
        KeGoPlayHelper.with(MBAContextManager.getInstance().getCurActivity()).setMap(map);
    }

    /**
     * 跳转支付页
     *
     * @param data JSONObject
     */
    private void openPayOrder(JSONObject data) {

        //判断是否需要HomePage进行登录操作，如果需要，就不往下执行
        if (MbaApp.needLogin()) {
            // Returning here drops the jump with no toast; needLogin has already started whatever
            // login step it needs.
            return;
        }

        // A missing pay type gives null, and null.equals in the first comparison throws
        // NullPointerException. When the call came from click, that exception becomes the fallback
        // route.
        String payType = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The pay page gets only this local map, not the shared field, so source and url
        // parameters recorded by performClick are not passed on.
        Map<String, Object> map = new HashMap<>();
        //按支付类型填充支付页所需的参数，未知类型提示并返回
        if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Each recognized pay type puts a fixed marker for the pay page. Most types also copy
            // one value from data; the type at 250 copies two, and the types from 254 to 264 and
            // at 272 add no data value.
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            // Unknown pay types show a toast and stop without opening the pay page, so the
            // trailing put and open below run only for the listed types.
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Every recognized type also gets this one shared value from data before the pay route
        // opens with the collected map.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    /**
     * Routes a click, described by a JSON string, to the matching screen or action.
     */
    private void performClick(final String skip_json) {
        // The raw jump string is logged before the null check, so a null input still leaves a log
        // line.
        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})
                        + skip_json);
        if (skip_json == null) {
            return;
        }
        // data is the nested object under one key and is null when that key is absent. That case
        // is handled at 331 by using the top-level object instead.
        JSONObject jsonObject = MBAJsonUtils.toJSONObject(skip_json);
        JSONObject data = jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String type;//跳转到哪里去的关键字
        String e_type;
        // An empty top-level object yields empty type and e_type, so the empty-type check below
        // returns before anything else happens.
        if (!jsonObject.isEmpty()) {
            type = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            e_type = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            type = "";
            e_type = "";
        }
        // The entrance label is stored only when present, so a jump without one leaves the
        // previously stored label in MBAAccountHelper.
        if (!TextUtils.isEmpty(e_type)) {
            MBAAccountHelper.setFromEntrance(e_type);
        }
        // A jump without a type is dropped silently, and nothing below runs. This includes the
        // login gate, the source recording and any navigation.
        if (TextUtils.isEmpty(type)) { //非空判定
            return;
        }
        // map is null only after setMap(null). Recreating it here keeps every map.put below from
        // throwing.
        if (map == null) {
            map = new HashMap<>();
        }
        // The source value is recorded in MbaApp and also copied into map, so it travels with
        // whatever route opens next. When the value is absent or empty both stay untouched.
        if (data != null && !TextUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
            MbaApp.setFromSource(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
        }
        // URL parameters from data are kept in MBAAccountHelper for later use; they are not added
        // to map.
        if (data != null && !TextUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
            MBAAccountHelper.setUrlParams(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
        }
        // Login gate. fastjson's getIntValue returns 0 for a missing key, so only an explicit 1
        // requires login. When the user is logged out, the whole jump string is saved through
        // setSkipJson so it can be run again after login, the login screen opens, and this method
        // returns without reaching the route switch.
        if (data != null && data.size() > 0) {
            //是否需要登录跳转
            int isLogin = data.getIntValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (!MBAAccountHelper.isLogin() && 1 == isLogin) {
                MBAAccountHelper.setSkipJson(skip_json);
                if (activity != null) {
                    MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Flat jumps with no nested data object use the top-level object as data, and the raw jump
        // string is stored in it under one key. Branches that read fields from data still work,
        // and branches that need the original string can read it back.
        if (data == null) {
            data = jsonObject;
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), skip_json);
        }
        // When one guard field of data is non-empty, each of four target fields that is still
        // empty is filled by copying another field of data. Fields that already have a value are
        // left unchanged.
        if (!MBAStringUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
            if (MBAStringUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            if (MBAStringUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            if (MBAStringUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            if (MBAStringUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }

        }
        // The current activity is taken once here; share dialogs, openForResult calls, the mini
        // program launch and the default dialog all use it.
        Activity curActivity = MBAContextManager.getInstance().getCurActivity();
        String controller = type;
        String id_str = "";
        // Prefixed types: if the type contains one of two markers, every occurrence of that marker
        // is removed, the remainder becomes id_str, and controller is set to a fixed name.
        // Example: marker followed by 123 gives id_str 123. The first marker is checked first, and
        // id_str is read by routes 43 and 76.
        if (type.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            id_str = type.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            controller = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (type.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            id_str = type.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            controller = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // A Boolean stored under one map key marks the jump for setSplashSkip. A non-Boolean value
        // under that key throws ClassCastException on the cast, and a false or absent value
        // changes nothing.
        if (map != null) {
            if (map.get(StringFog.decrypt(new byte[]{}, new byte[]{})) != null) {
                if ((boolean) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBAAccountHelper.setSplashSkip(true);
                }
            }
        }
        // Maps the jump type to a route; unknown types end up at the download prompt.
        int route = -1;
        // The hash code only picks a bucket; the equals check inside each case confirms the exact
        // name, because different strings can share a hash code. route keeps -1 when no name
        // matches, and the second switch then runs its default branch.
        switch (controller.hashCode()) {
            case -2139952657:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 78;
                }
                break;
            case -2052250247:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 19;
                }
                break;
            case -1990995816:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 95;
                }
                break;
            case -1930787316:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 30;
                }
                break;
            case -1836480897:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 9;
                }
                break;
            case -1772520566:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 14;
                }
                break;
            case -1626839173:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 26;
                }
                break;
            case -1569452917:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 57;
                }
                break;
            case -1519399271:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 82;
                }
                break;
            case -1479402933:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 65;
                }
                break;
            case -1393382443:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 63;
                }
                break;
            case -1365262170:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 16;
                }
                break;
            case -1352810041:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 59;
                }
                break;
            case -1196953437:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 44;
                }
                break;
            case -1129626220:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 64;
                }
                break;
            case -1103538943:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 3;
                }
                break;
            case -1093343588:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 45;
                }
                break;
            case -1087262791:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 90;
                }
                break;
            case -1035714030:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 100;
                }
                break;
            case -1015786640:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 99;
                }
                break;
            case -942466448:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 55;
                }
                break;
            case -922870588:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 79;
                }
                break;
            case -919230162:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 70;
                }
                break;
            case -906336856:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 92;
                }
                break;
            case -849246619:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 33;
                }
                break;
            case -819951495:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 69;
                }
                break;
            case -811750071:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 31;
                }
                break;
            case -787764234:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 62;
                }
                break;
            case -646841780:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 4;
                }
                break;
            case -595469227:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 54;
                }
                break;
            case -565409330:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 39;
                }
                break;
            case -557017620:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 42;
                }
                break;
            case -498277417:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 40;
                }
                break;
            case -487682911:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 25;
                }
                break;
            case -446076669:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 85;
                }
                break;
            case -442191627:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 98;
                }
                break;
            case -432373080:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 73;
                }
                break;
            case -425898152:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 101;
                }
                break;
            case -408821848:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 68;
                }
                break;
            case -400518122:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 74;
                }
                break;
            case -379225269:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 47;
                }
                break;
            case -356851283:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 75;
                }
                break;
            case -265933820:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 87;
                }
                break;
            case -250776729:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 12;
                }
                break;
            case -234424139:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 76;
                }
                break;
            case -225272473:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 28;
                }
                break;
            case -224200028:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 29;
                }
                break;
            case -165220767:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 8;
                }
                break;
            case -85170988:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 50;
                }
                break;
            case -83879561:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 93;
                }
                break;
            case 3107:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 15;
                }
                break;
            case 3059573:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 56;
                }
                break;
            case 3143036:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 37;
                }
                break;
            case 3343892:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 72;
                }
                break;
            case 3377875:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 13;
                }
                break;
            case 3529469:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 0;
                }
                break;
            case 3649456:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 11;
                }
                break;
            case 93166550:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 41;
                }
                break;
            case 93369173:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 84;
                }
                break;
            case 96305358:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 96;
                }
                break;
            case 103149417:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 1;
                }
                break;
            case 109400031:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 2;
                }
                break;
            case 110546223:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 38;
                }
                break;
            case 163601886:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 97;
                }
                break;
            case 207808809:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 58;
                }
                break;
            case 292012850:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 80;
                }
                break;
            case 297366151:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 88;
                }
                break;
            case 352682712:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 94;
                }
                break;
            case 594225799:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 32;
                }
                break;
            case 695805482:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 49;
                }
                break;
            case 841675084:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 36;
                }
                break;
            case 883322635:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 18;
                }
                break;
            case 928245902:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 53;
                }
                break;
            case 1080103725:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 52;
                }
                break;
            case 1092705548:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 23;
                }
                break;
            case 1105910870:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 27;
                }
                break;
            case 1119105335:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 66;
                }
                break;
            case 1159719387:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 7;
                }
                break;
            case 1159984800:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 6;
                }
                break;
            case 1233037016:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 61;
                }
                break;
            case 1233175692:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 43;
                }
                break;
            case 1239351913:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 20;
                }
                break;
            case 1300438777:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 71;
                }
                break;
            case 1484965714:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 48;
                }
                break;
            case 1506752717:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 5;
                }
                break;
            case 1508534883:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 89;
                }
                break;
            case 1528803686:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 10;
                }
                break;
            case 1612088871:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 24;
                }
                break;
            case 1615664200:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 46;
                }
                break;
            case 1628524512:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 81;
                }
                break;
            case 1754113279:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 60;
                }
                break;
            case 1771640711:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 77;
                }
                break;
            case 1822862262:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 86;
                }
                break;
            case 1828266134:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 35;
                }
                break;
            case 1845865660:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 91;
                }
                break;
            case 1940110980:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 17;
                }
                break;
            case 2020639926:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 83;
                }
                break;
            case 2021940382:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 34;
                }
                break;
            case 2050470234:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 51;
                }
                break;
            case 2117856319:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 21;
                }
                break;
            case 2118297360:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 22;
                }
                break;
            case 2131129226:
                if (controller.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    route = 67;
                }
                break;
            default:
                break;
        }
        // Each route number sends the jump to one branch. Most branches add values from data to
        // the shared map and open a router path. Some first check login or a guard, and a few
        // start a service call whose callback finishes the jump later.
        switch (route) {
            // Route 0 deliberately does nothing, so that type is recognized without reaching the
            // default download dialog.
            case 0: {
                break;
            }
            case 1: {
                // Opened for result on the current activity with no parameters, so nothing in map
                // is passed.
                MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 2: {
                // Route 2 shares with ShareType.web and route 3 with ShareType.onlyWx. Both read
                // link, title, description and image from data.
                share(data, curActivity, ShareDialogV3.ShareType.web);
                break;
            }
            case 3: {
                share(data, curActivity, ShareDialogV3.ShareType.onlyWx);
                break;
            }
            case 4: { //小程序
                // The mini program path is read from data first; an empty value falls back to the
                // same field on the top-level object.
                String xcxpath = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(xcxpath)) {
                    xcxpath = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                openXcx(xcxpath, curActivity);
                break;
            }
            case 5: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 6: {
                // Routes 6, 7 and 8 open the same path with the item id and a number, 1, 2 or 3,
                // that tells the target which variant to show.
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 7: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 8: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 9: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 10: {
                // Route 10 chooses the course flow or the column flow. typeparam comes from one
                // field when a checked field is empty and from another field otherwise. When it
                // equals a constant, getCourseDetail runs; any other value, including null, goes
                // to getColumnDetail. controllerparam is the material id the player should open,
                // or null to use the first material.
                String bizid = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String typeparam;
                if (MBAStringUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    typeparam = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    typeparam = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                String controllerparam = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(typeparam)) {
                    getCourseDetail(bizid, controllerparam);
                } else {
                    getColumnDetail(bizid, controllerparam);
                }
                break;
            }
            case 11:
            case 12: {
                // Routes 11 and 12 share this branch, as do 13 and 14 below; each pair forwards
                // one data field to one route.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 13:
            case 14: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 15:
            case 16: {
                // Routes 15 and 16 only handle links that contain a marker. A non-empty title adds
                // a flag and the title and opens the first page. Otherwise a link with a second
                // marker opens another route, and any remaining link opens a third. An empty link,
                // or one without the first marker, opens nothing.
                String link = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(link) && link.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), link);
                    String title = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(title)) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                        break;
                    }
                    if (link.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                        break;
                    }
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    break;
                }
                return;
            }
            case 17: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 18: {
                // Unlike the other branches, route 18 mixes one value from data with one read from
                // the top-level object.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 19:
            case 20:
            case 21:
            case 22:
            case 23: {
                // Routes 19 to 23 all close every activity except the main one and hand it map.
                // The controller name is the only value added here, so the receiver can tell the
                // five types apart only by it.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), controller);
                MBAContextManager.getInstance().finishActivityExceptMain(map);//关闭当前页面
                break;
            }
            case 24: {
                // Login-gated branch: when needLogin reports true, the method returns and the
                // route is not opened. Routes 25, 30, 48, 54 and 55 use the same check.
                if (MbaApp.needLogin()) {
                    return;
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 25: {
                if (MbaApp.needLogin()) {
                    return;
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 26: {
                // Routes 26 and 27 open the same path with the same constant but a different
                // number, 3 or 2.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 27: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 28: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 29: {
                // Route 29 replaces the shared map with the one built by FreeZoneActivity.params.
                // Earlier entries such as the source are dropped, and the helper keeps pointing at
                // the new map afterwards.
                map = FreeZoneActivity.params(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})), 2);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 30: {
                if (MbaApp.needLogin()) {
                    return;
                }
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 31: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 32: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 33: {
                // Routes 33, 34 and 35 log a VIP-open click event before opening their VIP page;
                // route 34 and route 35 also put one constant into map.
                ClickEventHelper.clickGoWikiVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 34: {
                ClickEventHelper.clickGoKeVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 35: {
                // When DocVipGuard intercepts, break leaves the switch before the click event is
                // logged and before the page opens.
                if (DocVipGuard.interceptOpen()) {
                    break;
                }
                ClickEventHelper.clickGoDocVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 36:
            case 37: {
                // DocChannelGuard can block this route and routes 38, 39, 84, 85 and 88. A blocked
                // route simply breaks with nothing opened, and any message comes from the guard.
                if (DocChannelGuard.interceptOpen()) {
                    break;
                }
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 38: {
                if (DocChannelGuard.interceptOpen()) {
                    break;
                }
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 39: {
                if (DocChannelGuard.interceptOpen()) {
                    break;
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 40: {
                openPayOrder(data);
                break;
            }
            case 41:
            case 42: {
                // Audio routes 41 and 42 save the jump for replay when the user is logged out but
                // still go on to open the target.
                if (!MBAAccountHelper.isLogin()) {
                    MBAAccountHelper.setSkipJson(skip_json);
                }
                // getBoolean returns a Boolean object, so the null check is needed before it is
                // used as a condition; unboxing null would throw. A true flag puts 4 and anything
                // else puts 10.
                if (data.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{})) != null && data.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 4);
                } else {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 10);
                }
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                String url = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // When one field is missing, or the url value equals a constant, the plain audio
                // page opens with map. Otherwise two more fields go into map and the type-specific
                // handling below runs.
                if (data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})) == null || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(url)) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                } else {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
                    List<WikiAudioMode> dataList = new ArrayList<>();
                    String vipInfo = MBAAccountHelper.getVipInfo();
                    String token;
                    // The token is the stored VIP info only when that info equals a constant
                    // value; in every other case a fixed fallback constant is used.
                    if (TextUtils.equals(vipInfo, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        token = vipInfo;
                    } else {
                        token = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    String aid = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // For one url value the scene audio list is fetched before opening the player,
                    // with a flag value of 13 or 9 depending on the same boolean tested above.
                    // Other url values open a route directly with map.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(url)) {
                        int fromflag;
                        if (data.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{})) != null && data.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            fromflag = 13;
                        } else {
                            fromflag = 9;
                        }
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), fromflag);
                        // Asynchronous: performClick has already returned when this callback runs,
                        // so the player opens after the list arrives. dataList, aid, url, fromflag
                        // and curActivity are captured for the callback.
                        BeanContext.getBean(WikiService.class).getWikiSceneAudioList(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})), token, new MBAUICallback<WikiAudioListMode>() {
                            @Override
                            public void onSuccess(Boolean success, WikiAudioListMode apiObj) {
                                // Every fetched item is appended to the list handed to the player,
                                // in the order the service returned them.
                                dataList.addAll(apiObj.getData());
                                // The current item is the last entry whose AId equals aid.
                                // Example: entries a1, a2, a1 with aid a1 select the third entry.
                                // With no match an empty WikiAudioMode is passed, and a null aid
                                // throws on equals.
                                WikiAudioMode currentModel = new WikiAudioMode();
                                for (int index = 0; index < apiObj.getData().size(); index++) {
                                    if (aid.equals(apiObj.getData().get(index).getAId())) {
                                        currentModel = apiObj.getData().get(index);
                                    }
                                }
                                String typeTag = StringFog.decrypt(new byte[]{}, new byte[]{});
                                WikiPlayHelper
                                        .with(curActivity)
                                        .setCurrentModel(currentModel)
                                        .setEventName(typeTag)
                                        .setFromFlag(fromflag)
                                        .setAllDataList(dataList)
                                        .setAudioType(url)
                                        .goPlayDetail();
                            }

                            @Override
                            public void onFailure(int statusCode, String rawValue) {
                                // Only a toast is shown; this branch never showed a loading
                                // dialog, so none is hidden.
                                MBAToast.show(rawValue);
                            }
                        });
                    } else {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    }
                }
                break;
            }
            case 43: {
                // Route 43 forwards the id taken from the prefixed type at 353 and opens its page
                // for result on the current activity.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id_str);
                MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 44: {
                // Routes 44, 45 and 46 log a quick-search click event; 44 and 45 open the same
                // page with different DailyWordActivity1 type constants.
                ClickEventHelper.clickSearxchFastEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));//快速搜索
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DailyWordActivity1.TYPE_DAILYWORD);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 45: {
                ClickEventHelper.clickSearxchFastEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));//快速搜索
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DailyWordActivity1.TYPE_AFAMOUS);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 46: {
                ClickEventHelper.clickSearxchFastEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));//快速搜索
                MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 47: {
                // The class id goes into map now, but the route is opened later by getClassInfo's
                // callback, after the class state is known; hence return rather than break.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                getClassInfo(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                return;
            }
            case 48: {
                if (MbaApp.needLogin()) {
                    return;
                }
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 49: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 50: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                // Route 50 differs from route 49 only by an extra Boolean.TRUE entry and its
                // target path.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Boolean.TRUE);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 51: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 52: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 53: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String extra = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                // The two optional values are added only when non-empty, so the target sees an
                // absent key rather than an empty string.
                if (!TextUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
                if (!TextUtils.isEmpty(extra)) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), extra);
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 54: {
                if (MbaApp.needLogin()) {
                    return;
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 55: {
                if (MbaApp.needLogin()) {
                    return;
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 56: {
                // Route 56 shows the value as a toast and passes it to MBAViewUtil.copyData. An
                // empty value does neither, and no page opens.
                if (!TextUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    MBAToast.show(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    MBAViewUtil.copyData(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
                break;
            }
            case 57: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 58: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 59: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 60: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 61: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 62: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 63: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 64: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 65: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 66: {
                // Route 66 forwards the whole top-level jump JSON as a string instead of single
                // fields.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonObject.toJSONString());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 67: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 68: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 69: {
                // Routes 69 and 71 put the data JSONObject itself into map, not a string, so the
                // receiver gets the object.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 70: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 71: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 72: {
                MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 73: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 74: {
                // Routes 74, 76, 77, 78 and 79 add fixed constant parameters; 74 and 76 open for
                // result, while 77, 78 and 79 use a plain open.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 75: {
                // Route 75: when one field is set, it is forwarded, and a second field is
                // forwarded too when it is non-empty. Otherwise a different field is forwarded.
                // data.get keeps each value's JSON type instead of converting it to a string, and
                // both cases open the same path for result.
                if (!MBAStringUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    if (!MBAStringUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    }
                    MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                } else {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
                break;
            }
            case 76: {
                // Route 76 combines the id from the prefixed type with two constants.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id_str);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 77: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 78: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 79: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 80: {
                // Routes 80 to 88 forward values with data.get, so numbers and objects reach the
                // target in their JSON types rather than as text.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Boolean.TRUE);
                MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 81: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().openForResult(curActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 82: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 83: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 84: {
                if (DocChannelGuard.interceptOpen()) {
                    break;
                }
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 85: {
                if (DocChannelGuard.interceptOpen()) {
                    break;
                }
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 86: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 87: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 88: {
                if (DocChannelGuard.interceptOpen()) {
                    break;
                }
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 89: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 90: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 91: {
                // Route 91 opens no page; it refreshes the stored VIP flags through getVip.
                getVip();
                break;
            }
            case 92: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 93: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 94: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 95: {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 96: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 97: {
                // Route 97 needs an image URL. An empty one shows a toast; otherwise the URL goes
                // to MBAImageUtil's requestSDPermission, together with the application context.
                String imageUrl = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (MBAStringUtils.isEmpty(imageUrl)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    break;
                }
                MBAImageUtil.getInstance().requestSDPermission(MBAContextManager.getInstance().getApplication(), imageUrl);
                break;
            }
            case 98: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            case 99: {
                String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            }
            case 100: {
                // Route 100 builds its own parameter map, so values gathered in the shared map,
                // such as the source or splash flag, are not sent.
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            }
            case 101: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            }
            default: {
                // Default branch, reached with route -1. It offers the download page: the right
                // button lowercases the device brand, passes it to AppChannelHelper.openDownPage,
                // and then dismisses the dialog.
                AskDialog askDialog = AskDialog.with(curActivity);
                askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
                askDialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                askDialog.setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String brand = AppChannelHelper.getDeviceBrand().toLowerCase();//获取手机厂商
                        AppChannelHelper.openDownPage(brand);
                        askDialog.dismiss();
                    }
                }).show();
                break;
            }
        }
    } //分享刷新监听

    /**
     * 设置分享监听
     * @param shareListener
     * @return
     */
    public ClickDistributeHelper setShareListener(MBAShareListener shareListener){
        // Fluent setter; the listener is used only when a later share route builds the dialog.
        this.shareListener = shareListener;
        return this;
    }

    /**
     * Fluent setter, forwarded to ShareDialogV3 when a share route runs.
     */
    public ClickDistributeHelper setShareRefreshClickListener(ShareRefreshClickListener shareRefreshClickListener) {
        this.shareRefreshClickListener = shareRefreshClickListener;
        return this;
    }

    /**
     * 展示分享弹窗
     *
     * @param activity
     */
    private void share(JSONObject jsonObject, Activity activity, ShareDialogV3.ShareType shareType) {
        // The custom event is recorded before any field is read, so it is logged even when the
        // dialog fails to build.
        CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getApplication(), StringFog.decrypt(new byte[]{}, new byte[]{})); //自定义事件埋点
        String link = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String desc = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String title = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String sub_title;
        // A subtitle stored in map takes priority over the JSON one. Example: map holds A and the
        // JSON holds B, giving A. With no map entry, or an empty one, the JSON value B is used.
        if (map.get(StringFog.decrypt(new byte[]{}, new byte[]{})) != null) {
            sub_title = map.get(StringFog.decrypt(new byte[]{}, new byte[]{})).toString();
        } else {
            sub_title = "";
        }
        String share_sub_title = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // map中没有时使用json中的值
        sub_title = TextUtils.isEmpty(sub_title) ? share_sub_title : sub_title;
        String img_share = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Both listeners are passed as stored and are null when never set. The moment parameters
        // reuse the same link, together with the share image and a constant.
        ShareDialogV3.with(activity, shareType)
                .setShareRefreshClickListener(shareRefreshClickListener)
                .setShareListener(shareListener)
                .setParams(sub_title, title, link, desc)
                .setMomentParams(StringFog.decrypt(new byte[]{}, new byte[]{}), link, img_share)
                .show();
    }

    /**
     * Fallback when no playable material id is found. It shows a toast and opens the detail page
     * with the id and type, 1 for a single course or 2 for a column. A local map is used, so the
     * shared map's entries are not sent.
     */
    private void skipToKeDetail(String column_id,int type){
        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Map<String,Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),column_id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),type);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
    }

    /**
     * Entry point after the setters. A null model returns silently; everything else goes through
     * doDataConverter and performClick. Exceptions in service callbacks are caught here only if
     * those callbacks run before click returns.
     */
    public void click() {
        try {
            if (dataModel == null) {
                return;
            }
            String code = doDataConverter();
            // A conversion that yields null or an empty string opens a fixed route instead of
            // parsing, as does any exception below.
            if (TextUtils.isEmpty(code)) { //此分发取不到对应的编号值
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            performClick(code);
        } catch (Exception e) {
            e.printStackTrace();
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取专栏详情
     * @param cid
     * @param materialId
     */
    public void  getColumnDetail(String cid,String materialId){
        // Column flow, step one. It shows a loading dialog, fetches the column detail and hands it
        // to getColumnCourseList, which hides the dialog and either plays or opens the detail
        // page. Failure hides the dialog here. materialId may be null to mean the first material.
        MBALoadingDialog.showProgressDialog(MBAContextManager.getInstance().getCurActivity());
        BeanContext.getBean(CourseService.class).getcolumndetail(cid, new MBAUICallback<CourseColumnBean>() {
            @Override
            public void onSuccess(Boolean statusCode, CourseColumnBean courseColumnBean) {
                getColumnCourseList(cid,courseColumnBean,materialId);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    /**
     * Course flow, step one. It mirrors getColumnDetail: the dialog shown here is hidden in
     * getCourseMaterial or on failure, and the fetched course bean is passed on with the requested
     * material id.
     */
    public void  getCourseDetail(String cid,String materialId){
        MBALoadingDialog.showProgressDialog(MBAContextManager.getInstance().getCurActivity());
        BeanContext.getBean(CourseService.class).getCourseDetail(cid, new MBAUICallback<CourseBean>() {
            @Override
            public void onSuccess(Boolean statusCode, CourseBean courseBean) {
                getCourseMaterial(cid,courseBean,materialId);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    public void getCourseMaterial(String cid,CourseBean courseBean,String materialId){
        // Wraps a single course as a one-item course list, so the same player launch used for
        // columns can play it. isBegin is true only when is_begin equals 1, and the type field
        // gets one of two constant values from it. A missing course detail or teacher throws
        // before the request is sent.
        CourseDetailModel courseDetailModel = courseBean.getData().getCourse_detail();
        final boolean isBegin = courseDetailModel.getIs_begin() == 1;
        ColumnListModel columnListModel = new ColumnListModel();
        columnListModel.setTitle(courseDetailModel.getTitle());
        columnListModel.setId(cid);
        columnListModel.setType(isBegin ? StringFog.decrypt(new byte[]{-81}, new byte[]{}) : StringFog.decrypt(new byte[]{18}, new byte[]{}));
        columnListModel.setDate(courseDetailModel.getClasstime());
        columnListModel.setDraft(courseBean.getData().getCourse_detail().getDraft());
        columnListModel.setTeacherAvatar(courseBean.getData().getCourse_detail().getTeacher().getTeacher_avatar());
        BeanContext.getBean(CourseService.class).getCourseMaterialWithTask(cid, new MBAUICallback<StudyCourseMaterialModel>() {
            @Override
            public void onSuccess(Boolean statusCode, StudyCourseMaterialModel studyCourseMaterialModel) {
                List<MaterialListModel> material_list = studyCourseMaterialModel.getMaterial_list();
                // The dialog is hidden once the materials arrive, before the list is checked, so
                // both outcomes below leave it closed.
                MBALoadingDialog.hideProgressDislog();
                columnListModel.setMaterial_list(material_list);
                columnListModel.setTask_info(studyCourseMaterialModel.getTask_info());
                List<ColumnListModel> courseList = new ArrayList<>(); //设置单课专栏对象用于播放
                courseList.add(columnListModel);
                // For a course that has not begun, source and original source are set to an empty
                // string on every material, so the player receives the list with no sources.
                if (!isBegin) {
                    for(MaterialListModel materialListModel:material_list){
                        materialListModel.setSource("");
                        materialListModel.setOriginal_source("");

                    }
                }
                // Same material choice as in the column flow. No id leads to the detail page with
                // type 1; otherwise the player starts with the course bean as series data and page
                // count 1.
                String material_id = initMaterialId(courseList,materialId);
                if (TextUtils.isEmpty(material_id)) {
                    skipToKeDetail(cid,1);
                }else {
                    launcherPlayNew(cid, material_id,
                            MBAJsonUtils.objectToString(courseBean), courseList, 1);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }
    public void getVip(){
        // Refreshes VIP state for three products. The ketang value is stored as returned, the doc
        // value becomes true only for 1, and the wikiaudio state is written as a one-field JSON
        // with one of two constant values. That stored VIP info is what route 41 compares when it
        // picks its token.
        BeanContext.getBean(MainService.class).userVip(new MBAUICallback<VipModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, VipModel vipModel) {
                MBAAccountHelper.setKeVip(vipModel.getKetang_vip().getIs_vip());
                MBAAccountHelper.setDocVip(vipModel.getDoc_vip().getIs_vip()==1?true:false);
                JSONObject jsonObject=new JSONObject();
                if(vipModel.getWikiaudio_vip().getIs_vip()==1){
                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else {
                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                MBAAccountHelper.setVip(jsonObject.toString());
            }

            @Override
            public void onFailure(int i, String s) {
                // Failure hides any loading dialog and shows the message; the stored VIP flags
                // keep their old values.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(s);
            }
        });
    }
    /**
     * 打开小程序
     * @param path  跳转的小程序路径
     * @param activity  上下文对象
     */
    public void openXcx(String path, Activity activity){
        // The mini program id comes from the stored config, and a null config throws here.
        // WXPayUtil.with must run before msgApi is read, because msgApi is taken from WXPayUtil
        // right after that call.
        ConfigModel configModel=MBAAccountHelper.getConfig();
        WXPayUtil.with(activity);
        IWXAPI msgApi= WXPayUtil.msgApi;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = configModel.getWikiXcxId();
        req.path = path;
        // Always targets the release build of the mini program; the result of sendReq is not
        // checked.
        req.miniprogramType=WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        msgApi.sendReq(req);
    }

    /**
     * Optional; only affects how the login screen is opened by the login gate.
     */
    public ClickDistributeHelper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Required before click: a null model makes click return without doing anything.
     */
    public ClickDistributeHelper setDataModel(Object dataModel) {
        this.dataModel = dataModel;
        return this;
    }

    /**
     * Required before click, since doDataConverter switches on this value and a null value throws
     * there.
     */
    public ClickDistributeHelper setDataType(DataType dataType) {
        this.dataType = dataType;
        return this;
    }
    /**
     * Replaces the shared map with the caller's object by reference, so performClick writes its
     * parameters into the caller's map. A null argument is replaced with a new map when
     * performClick runs.
     */
    public ClickDistributeHelper setMap(Map<String,Object> mapData) {
        this.map = mapData;
        return this;
    }
}
