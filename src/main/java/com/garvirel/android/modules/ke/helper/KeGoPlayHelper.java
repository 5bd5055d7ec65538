/*
 * Decides whether a course may be played and then opens either the player or the course detail
 * page. A caller builds it with with(activity), may call setGoKePlay, and then calls setMap.
 * setMap stores the parameter map and runs the check at once, so setGoKePlay only takes effect if
 * it comes first. The check goes straight to playing when that flag is set; offline it reads the
 * cached course list from the account helper; online it asks CourseService while a loading dialog
 * shows. Playing first saves the course list, material directory and current course through
 * KePlayDataHelper on an IO thread, then removes those entries from the map and opens the player
 * route with the rest.
 */
package com.garvirel.android.modules.ke.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.KeDetaiActivity;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CoursePermissionPlayModel;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeGoPlayHelper {
    private Activity activity;

    private KeGoPlayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * When true, isCanPlay skips every permission check and calls goKePlay directly.
     */
    private boolean isGoKePlay;
    /**
     * The caller's map object itself, not a copy; goKePlay removes entries from it, so the caller
     * sees those removals too.
     */
    private Map<String,Object> map;
    private void clickDetail(int type,String courseId) {
        // 跳转详情
        if (!MBAContextManager.getInstance().isCreate(KeDetaiActivity.class)) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }

    }
    @SuppressLint("CheckResult")
    private void goKePlay() {
        // The saving work runs on an IO thread through subscribeOn, and the emitted value reaches
        // the subscriber on the main thread, where the player route is opened for a result from
        // the activity.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            String courseListJson = (String) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            //要播放资料所在目录
            String materialDirect = (String) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // 当前播放课程id
            String curPlayCourceId = (String) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));

            // The list is parsed and saved, and the directory is resolved against it, only when
            // the JSON is present; an empty value leaves earlier saved data untouched.
            if (!TextUtils.isEmpty(courseListJson)) {
                List<ColumnListModel> columnList = MBAJsonUtils.jsonToList(courseListJson, ColumnListModel.class);
                KePlayDataHelper.saveCourseList(columnList);
                KePlayDataHelper.saveCurPlayMaterialDorect(columnList, materialDirect);
            }
            if (!TextUtils.isEmpty(curPlayCourceId)) {
                KePlayDataHelper.saveCurPlayCourse(curPlayCourceId);
            }
            // After these removals the router receives the map without the list, directory and
            // course entries, which KePlayDataHelper now holds.
            map.remove(StringFog.decrypt(new byte[]{}, new byte[]{}));
            map.remove(StringFog.decrypt(new byte[]{}, new byte[]{}));
            map.remove(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The single emitted value carries no meaning; it only triggers the subscriber.
            emitter.onNext(1);
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}), map));
    }

    private void isCanPlay() {

        if (isGoKePlay){
            goKePlay();
            return;
        }

        // Precondition: the map must hold an Integer under this key, because unboxing a missing
        // entry throws.
        int courseType = (Integer) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String courseId = (String) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));

        String taocanId;
        // Type 1 selects one fixed package id and every other type selects the second; an empty id
        // or course id ends the check with no feedback.
        if (courseType == 1){
            taocanId = StringFog.decrypt(new byte[]{63, 11, 50, -33, 8, -67}, new byte[]{});
        }else {
            taocanId = StringFog.decrypt(new byte[]{44, 62, 87, 59, -33, 84}, new byte[]{});
        }

        if (TextUtils.isEmpty(taocanId))
            return;

        if (TextUtils.isEmpty(courseId))
            return;


        // Offline, permission comes from the cached my-course JSON. A matching course with vip 2,
        // vip_cancel not 1 and user_vip 1 gets a toast and is not played; any other matching
        // course plays. No match shows a toast, and no cache at all plays.
        if (!MBANetworkUtil.isNetworkConnected()) {
            MyCourseModel course = MBAJsonUtils.jsonToModel(MBAAccountHelper.getMyCourse(),MyCourseModel.class);
            if (course != null){
                for (MyCourseModel.DataBean item : course.getData()){
                    // Integer.parseInt throws NumberFormatException when the course id is not
                    // numeric.
                    if (item.getId() == Integer.parseInt(courseId)){
                        if (item.getVip() == 2 && item.getVip_cancel() != 1){
                            if (item.getUser_vip() == 1){
                                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            }
                        }
                        goKePlay();
                        return;
                    }
                }
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            goKePlay();
            return;
        }

        // Both callbacks below hide this dialog before acting.
        MBALoadingDialog.showProgressDialog(activity);

        CourseService service = BeanContext.getBean(CourseService.class);
        service.isPermissionPlay(taocanId, courseId, new MBAUICallback<CoursePermissionPlayModel>() {
            @Override
            public void onSuccess(Boolean hadlerJson2Bean, CoursePermissionPlayModel model) {
                MBALoadingDialog.hideProgressDislog();
                // Permission 0 shows the server's message and falls back to the detail page; any
                // other value plays. A request failure also falls back to the detail page.
                if (model.getPermission() == 0){
                    MBAToast.show(model.getShowinfo());
                    clickDetail(courseType,courseId);
                    return;
                }
                goKePlay();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
               MBAToast.show(msg);
                clickDetail(courseType,courseId);
            }
        });

    }

    /**
     * Each call builds a fresh helper, so no state carries over between uses.
     */
    public static KeGoPlayHelper with(Activity activity) {
        return new KeGoPlayHelper(activity);
    }

    public KeGoPlayHelper setGoKePlay(boolean isGoKePlay) {
        this.isGoKePlay = isGoKePlay;
        return this;
    }

    public KeGoPlayHelper setMap(Map<String, Object> map) {
        this.map = map;
        // The check runs here, so the activity and the flag must already be set.
        isCanPlay();
        return this;
    }
}
