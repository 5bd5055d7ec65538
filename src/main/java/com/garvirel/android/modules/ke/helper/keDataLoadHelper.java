/*
 * Decides where to send the user for a course or column id: straight to a detail page, into
 * playback, or to the post-signup home through an event. A caller builds an instance with get()
 * and the fluent setters, then calls request(), which shows a loading dialog and branches on type.
 * Service callbacks chain from detail, to purchase and start checks, to material lists stored
 * through KePlayDataHelper, and then to getLastData, which picks the resume position before
 * goKePlay. Any failure or unmet condition falls back to goKeDetail. Each exit hides the dialog
 * and, if doFinish was called, finishes the activity. The static isInPlan runs on its own and
 * shares no state with instances.
 */
package com.garvirel.android.modules.ke.helper;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ColumnDetailModel;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseDetailModel;
import com.garvirel.android.modules.ke.app.model.IsexpireBean;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.model.PlayPositionModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.StudySignUpEventBus;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.model.StudyCourseMaterialModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：处理跳转逻辑
 */
public class keDataLoadHelper {

    /**
     * Must be set before request(); it hosts the loading dialog, is handed to KeGoPlayHelper and
     * is finished on exit when isFinish is set.
     */
    private Activity activity;
    /**
     * cid is sent with every service call and put into each route map. materialId may come from
     * the caller or be filled in by getLastData. lastCourseId stays empty unless getLastData finds
     * a course.
     */
    private String cid, materialId, lastCourseId = "";
    /**
     * Chooses the branch in request(): 1 loads course detail, 2 loads column detail and 3 opens
     * the detail page at once; it is also passed along in every route map and event.
     */
    private int type;

    /**
     * Set only when column detail loads successfully. getLastData reads it for type 2 when no play
     * position is saved, so on the course path it stays null.
     */
    private CourseColumnBean columnBean;
    /**
     * Serialized into the play route map whether or not it was ever set.
     */
    private RemotePlanModel remotePlanModel;

    private boolean isFinish;

    /**
     * Checks the two markers in order, so a string containing both returns 1; a string with
     * neither returns 3. A null argument throws NullPointerException on contains.
     */
    public static int getCourseType(String type) {
        if (type.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 1;
        } else if (type.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 2;
        }
        return 3;
    }

    /**
     * Stored as given, with no range check.
     */
    public keDataLoadHelper setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Maps each of three pairs of accepted strings to 2, 1 or 3. A null or unrecognised value
     * leaves the previous type unchanged instead of resetting it.
     */
    public keDataLoadHelper setType(String type) {
        if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            this.type = 2;
        } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            this.type = 1;
        } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            this.type = 3;
        }
        return this;
    }

    /**
     * Reverse of the mapping: 1 and 2 each have their own string, and every other int, including
     * 0, gets the third.
     */
    public static String getCourseType(int type) {
        return type == 1 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : type == 2 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Returns a new instance each time, so no ids or flags leak between navigations.
     */
    public static keDataLoadHelper get() {
        return new keDataLoadHelper();
    }

    /**
     * Loads the column's courses and copies the teacher avatar onto every material. It stores the
     * list, then opens the player only if at least one material has a source; otherwise, or on
     * failure or empty data, it opens the detail page.
     */
    private void getColumnCourseList(final String teacherAvatar) {
        BeanContext.getBean(CourseService.class).getColumnCourseWithTask(cid, new MBAUICallback<ColumnListModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                goKeDetail();
            }

            @Override
            public void onSuccess(Boolean containsSameMsg, final ColumnListModel model) {
                if (model != null && model.getData() != null && !model.getData().isEmpty()) {

                    for (ColumnListModel listModel : model.getData()) {
                        for (MaterialListModel materialListModel : listModel.getMaterial_list()) {
                            materialListModel.setTeacherAvatar(teacherAvatar);
                        }
                    }

                    // Stored before the source check, so the list is saved even when the flow
                    // falls back to the detail page.
                    KePlayDataHelper.saveCourseList(model.getData());

                    if (isEmptySourse(model.getData())) {
                        goKeDetail();
                    } else {
                        // Must run before goKePlay, because it fills lastCourseId and materialId,
                        // which goKePlay puts into the route map.
                        getLastData(model.getData());
                        goKePlay(MBAJsonUtils.objectToString(columnBean));
                    }

                } else {
                    goKeDetail();
                }
            }
        });
    }

    /**
     * Column entry point. For the charge type matched first, the expiry flag decides between the
     * study home and the course list. For any other charge type, the user must have signed up, or
     * the detail page opens.
     */
    private void getColumnDetail() {
        BeanContext.getBean(CourseService.class).getcolumndetail(cid, new MBAUICallback<CourseColumnBean>() {

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                    goKeDetail();
            }

            @Override
            public void onSuccess(Boolean containsSameMsg, CourseColumnBean model) {
                // Kept before branching so getLastData and goKePlay can read it later in the
                // chain.
                columnBean = model;
                String type = model.getData().getColumn_detail().getCharge_type();

                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                    IsexpireBean isexpire = model.getData().getColumn_detail().getIsexpire();
                    // A missing expiry object counts as not expired, so the course list is loaded.
                    if(isexpire != null && isexpire.getIsexpire() == 1){
                        goStudyHome();
                    }else{
                        getColumnCourseList(model.getData().getColumn_detail().getTeacher().getTeacher_avatar());
                    }

                } else {
                    //购买
                    boolean isBuy = hasBuy(model.getData().getSignup());
                    if (isBuy) {
                        getColumnCourseList(model.getData().getColumn_detail().getTeacher().getTeacher_avatar());
                    } else {
                        goKeDetail();
                    }
                }
            }
        });
    }

    /**
     * Course entry point: playback needs both a signup and is_begin equal to 1; failing either
     * condition, or the request, opens the detail page.
     */
    private void getCourseDetail() {
        BeanContext.getBean(CourseService.class).getCourseDetail(cid, new MBAUICallback<CourseBean>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                goKeDetail();
            }

            @Override
            public void onSuccess(Boolean containsSameMsg, CourseBean model) {
                // 是否开课
                boolean isStart = model.getData().getCourse_detail().getIs_begin() == 1;

                if (!hasBuy(model.getData().getSignup()) || !isStart) {
                    goKeDetail();
                    return;
                }

                getCourseMaterials(model);
            }
        });
    }

    /**
     * Wraps the single course in one synthetic ColumnListModel so the course path can reuse the
     * column-list storage and getLastData. Its only caller here runs it after is_begin is 1, so
     * the first type string is the one used.
     */
    private void getCourseMaterials(final CourseBean courseBean) {

        CourseDetailModel courseDetailModel = courseBean.getData().getCourse_detail();

        // 是否开课
        boolean isStart = courseDetailModel.getIs_begin() == 1;

        final ColumnListModel columnListModel = new ColumnListModel();
        columnListModel.setTitle(courseDetailModel.getTitle());
        columnListModel.setId(cid);
        columnListModel.setType(isStart ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        columnListModel.setDate(courseDetailModel.getClasstime());
        columnListModel.setDraft(courseBean.getData().getCourse_detail().getDraft());
        columnListModel.setTeacherAvatar(courseBean.getData().getCourse_detail().getTeacher().getTeacher_avatar());

        BeanContext.getBean(CourseService.class).getCourseMaterialWithTask(cid, new MBAUICallback<StudyCourseMaterialModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                goKeDetail();
            }

            @Override
            public void onSuccess(Boolean containsSameMsg, StudyCourseMaterialModel model) {
                List<MaterialListModel> itemBeanList = model.getMaterial_list();

                // A null or empty material list sends the user to the detail page.
                if (!(itemBeanList == null || itemBeanList.isEmpty())) {
                    columnListModel.setMaterial_list(itemBeanList);
                    columnListModel.setTask_info(model.getTask_info());

                    List<ColumnListModel> listModels = new ArrayList<>();
                    listModels.add(columnListModel);

                    KePlayDataHelper.saveCourseList(listModels);

                    if (isEmptySourse(listModels)) {
                        goKeDetail();
                    } else {
                        getLastData(listModels);
                        // The whole CourseBean is serialized, because columnBean is null on this
                        // path.
                        goKePlay(MBAJsonUtils.objectToString(courseBean));
                    }
                } else {
                    goKeDetail();
                }
            }
        });
    }

    /**
     * Prefers the course over the column; if both are null, an empty bean is returned. Ids are
     * parsed with Integer.parseInt, so "12" becomes 12 and a non-numeric id throws
     * NumberFormatException.
     */
    public static MyCourseModel.DataBean getDataModel(CourseBean model, CourseColumnBean columnBean) {

        MyCourseModel.DataBean bean = new MyCourseModel.DataBean();
        if (model != null) {
            CourseDetailModel detailModel = model.getData().getCourse_detail();
            bean.setId(Integer.parseInt(detailModel.getId()));
            bean.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            bean.setTitle(detailModel.getTitle());
            bean.setThumb_logo(detailModel.getImage());
        } else if (columnBean != null) {
            ColumnDetailModel detailModel = columnBean.getData().getColumn_detail();
            bean.setId(Integer.parseInt(detailModel.getId()));
            bean.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            bean.setTitle(detailModel.getTitle());
            bean.setThumb_logo(detailModel.getImage());
        }
        return bean;
    }

    /**
     * Returns the first group holding a material whose id equals materialId, or null. For example,
     * with materialId "m2" in the second group's list, the second group is returned.
     */
    private ColumnListModel getDetailModel(List<ColumnListModel> list) {
        for (ColumnListModel model : list) {
            for (MaterialListModel material : model.getMaterial_list()) {
                if (TextUtils.equals(materialId, material.getId())) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Opens the detail route with cid and type before finishing the activity, so the new page is
     * requested while the caller still exists.
     */
    private void goKeDetail() {
        MBALoadingDialog.hideProgressDislog();

        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * Passes six entries, including the resolved lastCourseId and materialId, to KeGoPlayHelper,
     * which gets the map instead of a route being opened here.
     */
    private void goKePlay(String courseJson) {
        MBALoadingDialog.hideProgressDislog();

        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(remotePlanModel));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseJson);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), lastCourseId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialId);

        KeGoPlayHelper.with(activity).setMap(map);

        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 跳转到课程报名后的首页
     */
    private void goStudyHome() {
        // Opens no route itself; it finishes first and then posts StudySignUpEventBus with true,
        // type and cid for whatever subscriber handles the post-signup home.
        MBALoadingDialog.hideProgressDislog();
        if(isFinish){
            activity.finish();
        }
        EventBus.getDefault().post(new StudySignUpEventBus(true, type, cid));
    }

    /**
     * An exact, case-sensitive match against one marker; any other value counts as not bought.
     */
    private boolean hasBuy(String signup) {
        return TextUtils.equals(signup, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true when no material in any group has a non-empty source, so an empty list, or
     * groups with empty material lists, also give true.
     */
    private boolean isEmptySourse(List<ColumnListModel> list) {
        for (ColumnListModel aList : list) {
            for (MaterialListModel aItem : aList.getMaterial_list()) {
                if (!TextUtils.isEmpty(aItem.getSource())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Asks the service whether the item is already in the plan. On failure it hides the dialog and
     * shows the error message. On success it also dismisses the optional popup and either shows
     * CourseInPlanPopHelper or opens a route with the model JSON, -1 and true.
     */
    public static void isInPlan(final Activity activity, final PopupWindow window, final MyCourseModel.DataBean model) {
        MBALoadingDialog.showProgressDialog(activity);
        BeanContext.getBean(CourseService.class).hasCourseInPlan(model.getType(), model.getId(), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }

            @Override
            public void onSuccess(Boolean containsSameMsg, final NormalDataModel response) {

                MBALoadingDialog.hideProgressDislog();
                if (window != null) {
                    window.dismiss();
                }

                String json = MBAJsonUtils.objectToString(model);

                // A null response or an empty exist value is treated as not in the plan and takes
                // the route branch.
                if (response != null && !TextUtils.isEmpty(response.getExist()) && response.getExist().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                    CourseInPlanPopHelper.with(activity).setModel(json).show();

                } else {

                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), json);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), -1);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            }
        });
    }

    /**
     * Makes every exit path finish the activity.
     */
    public keDataLoadHelper doFinish() {
        isFinish = true;
        return this;
    }

    //计算并设置lastCourseId和materialId
    public void getLastData(List<ColumnListModel> list) {
        // A caller-supplied materialId wins: only its group's id is looked up, and lastCourseId
        // stays empty if no group holds it. Otherwise, a saved play position supplies both ids.
        // Without one, a column uses the server's latest values, or the first group when latestInt
        // is 0. Other types take only a material id from the saved course record.
        if (!TextUtils.isEmpty(materialId)) {
            ColumnListModel columnListModels = getDetailModel(list);
            if (columnListModels != null) {
                lastCourseId = columnListModels.getId();
            }
        } else {
            PlayPositionModel positionModel = PlayPositionModel.getLastPlayMaterial(cid, type);

            if (positionModel == null) {
                if (type == 2) {

                    // Relies on columnBean having been set by getColumnDetail, which is how the
                    // type 2 path reaches this point.
                    ColumnDetailModel detailModel = columnBean.getData().getColumn_detail();
                    if (detailModel.getLatestInt() == 0) {
                        if (list.size() > 0) {
                            lastCourseId = list.get(0).getId();
                        }
                    } else {
                        // Concatenation turns the numeric latest id into a string, for example 42
                        // becomes "42".
                        lastCourseId = detailModel.getLatest() + "";
                        materialId = detailModel.getLatest_material();
                    }

                } else {
                    PlayPositionModel playModel = PlayPositionModel.queryCourseById(cid);
                    if (playModel != null) {
                        materialId = playModel.getMaterialId();
                    }
                }
            } else {
                lastCourseId = positionModel.getCourseId();
                materialId = positionModel.getMaterialId();
            }
        }

        // Runs on every branch, even when materialId is still null or empty.
        KePlayDataHelper.saveCurPlayMaterialDorect(list, materialId);
    }

    /**
     * The dialog is shown first, and each exit path reached from the branches below hides it. cid,
     * type and activity must be set beforehand.
     */
    public void request() {
        MBALoadingDialog.showProgressDialog(activity);
        if (type == 1) {
            getCourseDetail();
        } else if (type == 2) {
            getColumnDetail();
        } else if (type == 3) {
            goKeDetail();
        }
    }

    public keDataLoadHelper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public keDataLoadHelper setCid(String cid) {
        this.cid = cid;
        return this;
    }

    /**
     * Takes precedence over any saved play position in getLastData.
     */
    public keDataLoadHelper setMaterialId(String materialId) {
        this.materialId = materialId;
        return this;
    }

    public keDataLoadHelper setRemotePlanModel(RemotePlanModel remotePlanModel) {
        this.remotePlanModel = remotePlanModel;
        return this;
    }
}
