package com.garvirel.android.modules.ke.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseAllModel;
import com.garvirel.android.modules.ke.app.model.CoursePermissionPlayModel;
import com.garvirel.android.modules.ke.app.model.IncomeWithdrawModel;
import com.garvirel.android.modules.ke.app.model.KeUserInfo;
import com.garvirel.android.modules.ke.app.model.LocalProgressModel;
import com.garvirel.android.modules.ke.app.model.LookTodayModel;
import com.garvirel.android.modules.ke.app.model.MyCourseBean;
import com.garvirel.android.modules.ke.app.model.PublicConverModel;
import com.garvirel.android.modules.ke.manager.MBACourseUrlManager;
import com.garvirel.android.modules.main.app.model.KeNewKeModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseServiceImpl extends MBADaoSupport implements CourseService {

    @Override
    public void newKe(final MBAUICallback<KeNewKeModel> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doGet(MBACourseUrlManager.getNewKe(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                List<KeNewKeModel> models = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                        KeNewKeModel.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });

    }

    @Override
    public void getuserinfo(final MBAUICallback<KeUserInfo> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.getuserinfo(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                KeUserInfo models = MBAJsonUtils.jsonToModel(jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), KeUserInfo.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void hengFu(MBAUICallback<PublicConverModel> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doGet(MBACourseUrlManager.hengFu(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                PublicConverModel models = MBAJsonUtils.jsonToModel(jsonObject, PublicConverModel.class);
                if (models.getData() == null) {
                    models.setData(new ArrayList<>());
                }
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void materialListen(String courseId, String index, final int playTime) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), index);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + playTime);
        mHttpService.doSafeGet(MBACourseUrlManager.materialListen(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {}

        });
    }

    @Override
    public void materialListenBatch(final List<LocalProgressModel> arlHistoryProgressModel) {
        Map<String, Object> params = new HashMap<>();
        String strData = MBAJsonUtils.objectToString(arlHistoryProgressModel);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), strData);
        mHttpService.doSafePost(MBACourseUrlManager.materialListenBatch(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean state, JSONObject jsonObject) {
                LocalProgressModel.clearDatas(arlHistoryProgressModel);
            }
            @Override
            public void onFailure(int statusCode, String strMsg) {
            }
        });
    }

    @Override
    public void recordPlayTimes(String numberName) {
        if (!MBAAccountHelper.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), numberName);
        mHttpService.doGet(MBACourseUrlManager.recordPlayTimes(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean state, JSONObject jsonObject) {}

        });
    }

    @Override
    public void keListAll(final MBAUICallback<CourseAllModel> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.keListAll(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                CourseAllModel data = MBAJsonUtils.jsonToModel(jsonObject, CourseAllModel.class);
                callBackHandle.onSuccess(arg0, data);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });

    }

    @Override
    public void lookAtToday(String dateTime, String partsCourseId, final MBAUICallback<LookTodayModel> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(dateTime)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dateTime);
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), partsCourseId);
        mHttpService.doSafeGet(MBACourseUrlManager.lookAtToday(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                LookTodayModel models = MBAJsonUtils.jsonToModel(jsonObject, LookTodayModel.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void getvoiceurl(String attachmentId, String coursId, String partsCoursesId, final MBAUICallback<JSONObject> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), attachmentId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), coursId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), partsCoursesId);
        mHttpService.doSafePost(MBACourseUrlManager.getvoiceurl(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                callBackHandle.onSuccess(arg0, jsonObject);
            }
            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void purchasedCourse(int page, int pageSize, final MBAUICallback<MyCourseBean> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doSafeGet(MBACourseUrlManager.purchasedCourse(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                MyCourseBean models = MBAJsonUtils.jsonToModel(jsonObject, MyCourseBean.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void purchasedColumn(int page, int pageSize, final MBAUICallback<MyCourseBean> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doSafeGet(MBACourseUrlManager.purchasedColumn(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                MyCourseBean models = MBAJsonUtils.jsonToModel(jsonObject, MyCourseBean.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void payquery(String orderNo, final MBAUICallback<String> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderNo);
        mHttpService.specialGetString(MBACourseUrlManager.payquery(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<String>() {
            @Override
            public void onSuccess(Boolean arg0, String jsonObject) {
                callBackHandle.onSuccess(arg0, jsonObject);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void invitationTmpAvatar(String url, Map<String, Object> params, final MBAUICallback<String> callBackHandle) {
        mHttpService.doFileUploadPost(url, params, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                callBackHandle.onSuccess(arg0, jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    public void incomeWithdraw(final MBAUICallback<IncomeWithdrawModel> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.incomeWithdraw(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                IncomeWithdrawModel models = MBAJsonUtils.jsonToModel(jsonObject, IncomeWithdrawModel.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void publicWithdraw(String data, final MBAUICallback<Object> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
        mHttpService.doSafeGet(MBACourseUrlManager.publicWithdraw(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                callBackHandle.onSuccess(arg0, jsonObject);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    public void nowWithdraw(final MBAUICallback<Boolean> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.nowWithdraw(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                Boolean bCanTixian = false;
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}))))
                    bCanTixian = true;
                callBackHandle.onSuccess(arg0, bCanTixian);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void receiverDistribution(String platform, String userId, String data) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(data))
            params = MBAJsonUtils.toMap(data);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), platform);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        mHttpService.doSafeGet(MBACourseUrlManager.receiverDistribution(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
            }
        });
    }

    @Override
    public void nextCourse(String periodIds, String courseId, final MBAUICallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), periodIds);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        mHttpService.doSafeGet(MBACourseUrlManager.nextCourse(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                String msg = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                callback.onSuccess(arg0, msg);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callback.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void playErrorLog(String partscoursesId, String videoId, String errorType, final MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), partscoursesId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), videoId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), errorType);
        mHttpService.doSafeGet(MBACourseUrlManager.playErrorLog(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                NormalDataModel model  =MBAJsonUtils.jsonToModel(jsonObject,NormalDataModel.class);
                callback.onSuccess(arg0,model);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callback.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void hasEvaluableCourse(final MBAUICallback<JSONObject> callBackHandle) {
        mHttpService.doSafeGet(MBACourseUrlManager.hasEvaluableCourse(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean state, JSONObject jsonObject) {
                callBackHandle.onSuccess(state, jsonObject);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void hasCourseInPlan(final String courseId,final int planId,final MBAUICallback<NormalDataModel> callback){
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), planId);
        mHttpService.doSafeGet(MBACourseUrlManager.hasCourseInPlan(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                NormalDataModel models = MBAJsonUtils.jsonToModel(jsonObject,NormalDataModel.class);
                 callback.onSuccess(arg0,models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callback.onFailure(statusCode, strMsg);
            }
        });
    }

    @Override
    public void isPermissionPlay(String courseId, String id, final MBAUICallback<CoursePermissionPlayModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doSafeGet(MBACourseUrlManager.isPermissionPlay(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                CoursePermissionPlayModel models = MBAJsonUtils.jsonToModel(jsonObject,CoursePermissionPlayModel.class);
                callback.onSuccess(arg0,models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callback.onFailure(statusCode, strMsg);
            }
        });
    }
}
