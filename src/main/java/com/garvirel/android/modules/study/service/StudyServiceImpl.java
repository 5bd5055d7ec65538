/*
 * Implements StudyService on top of the mHttpService it inherits from MBADaoSupport. Each method
 * builds a parameter map whose keys come from StringFog.decrypt, takes its endpoint from
 * StudyUrlManager, and sends the request through doSafeGet with MBAHttpCachePolicy.NO_CACHE;
 * commitPlan is the one exception and uses doFileUploadPost. On success the handler does one of
 * three things: it forwards the raw JSON, it unwraps one nested object, or it unwraps an object
 * and then an array and maps the result into models through MBAJsonUtils. Failures pass through
 * unchanged. The class keeps no state between calls.
 */
package com.garvirel.android.modules.study.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.study.model.MyCreatePlanModel;
import com.garvirel.android.modules.study.model.RemotePlanDetailModel;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.model.StudyHomePlanModel;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.android.modules.study.model.StudyStatusModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyServiceImpl extends MBADaoSupport implements StudyService {

    /**
     * Page and type are always sent, even when type is null. The keyword is sent only when it has
     * text, so a search with an empty keyword and a listing with no keyword make the same request.
     */
    @Override
    public void UserCreatePlanList(final String keyword, final int page, final String type, final MBAUICallback<MyCreatePlanModel> callback) {
        Map<String, Object> paramsMap = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so calling with keyword "", page 2 and
        // type "t" puts exactly two entries in the map.
        if (!TextUtils.isEmpty(keyword)) {
            paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);
        }
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        mHttpService.doSafeGet(StudyUrlManager.userCreatePlanList(), paramsMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean resultCache, JSONObject data) {
                // The envelope's nested object is mapped into a single MyCreatePlanModel, and the
                // outer fields of the response are not passed on.
                JSONObject dataJson = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MyCreatePlanModel model = MBAJsonUtils.jsonToModel(dataJson, MyCreatePlanModel.class);
                callback.onSuccess(resultCache, model);
            }

            // The error code and message are passed through unchanged, so any retry or error
            // display is left to the caller.
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }


    @Override
    public void commitPlan(Map<String, Object> params, final MBAUICallback<JSONObject> callback) {
        // The token is read from the current user info at call time and written into the caller's
        // own map. A read-only map, such as one made with Collections.unmodifiableMap, would throw
        // UnsupportedOperationException here, before any request is sent.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAAccountHelper.getUserInfo().getAccess_token());
        // The upload post takes no cache-policy argument. Its response is handed to the caller as
        // is, without unwrapping.
        mHttpService.doFileUploadPost(StudyUrlManager.commitPlan(), params, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean resultCache, JSONObject data) {
                callback.onSuccess(resultCache, data);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * Java binds arguments by position, so the interface's sectionId and status arrive here as
     * courseid and starttime. The four values are sent under four separate keys.
     */
    @Override
    public void completeMaterial(String planid, String materialid, String courseid,
        String starttime, final MBAUICallback<JSONObject> mbauiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),planid);
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),materialid);
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),courseid);
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),starttime);
        mHttpService.doSafeGet(StudyUrlManager.completeMaterial(), paramsMap,
            MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    mbauiCallback.onFailure(errorCode, errorMessage);
                }

                @Override
                public void onSuccess(Boolean resultCache, JSONObject data) {
                    // Only the nested object goes to the caller. If that key is absent, fastjson
                    // returns null and the caller receives null.
                    JSONObject jsonData = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    mbauiCallback.onSuccess(resultCache, jsonData);
                }
            });
    }

    @Override
    public void exitPlan(String planid, final MBAUICallback<JSONObject> mbauiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),planid);
        // The whole response object is forwarded, so the caller must read any status fields from
        // the raw JSON itself.
        mHttpService.doSafeGet(StudyUrlManager.exitPlan(),paramsMap,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override public void onSuccess(Boolean resultCache, JSONObject data) {
              mbauiCallback.onSuccess(resultCache,data);
            }

            @Override public void onFailure(int errorCode, String errorMessage) {
              mbauiCallback.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getClassPlanList(String classid, final MBAUICallback<RemotePlanModel> mbauiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classid);
        mHttpService.doSafeGet(StudyUrlManager.getClassPlanList(), paramsMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean resultCache, JSONObject data) {
                // The response is unwrapped in two levels: first an object, then an array inside
                // it. The array becomes a list of RemotePlanModel.
                JSONObject jsonObject = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                JSONArray dataItem = jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                List<RemotePlanModel> remotePlanModels = MBAJsonUtils.jsonToList(dataItem, RemotePlanModel.class);
                // A list, not a single model, is passed to the callback's onSuccess overload that
                // accepts a List.
                mbauiCallback.onSuccess(resultCache,remotePlanModels);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mbauiCallback.onFailure(errorCode, errorMessage);
            }
        });
    }


    /**
     * The interface's date and classId bind here by position as month and educlass.
     */
    @Override public void getMonthPlan(String month, String educlass,
        final MBAUICallback<StudyStatusModel> mbauiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),month);
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),educlass);
        mHttpService.doSafeGet(StudyUrlManager.getMonthPlan(),paramsMap,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override public void onSuccess(Boolean resultCache, JSONObject data) {
                JSONObject dataJson = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                JSONArray planList = dataJson.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The same two-level unwrap used by getClassPlanList is applied here, with each
                // array element mapped to a StudyStatusModel.
                List<StudyStatusModel> studyStatusModelList = MBAJsonUtils.jsonToList(planList, StudyStatusModel.class);
                mbauiCallback.onSuccess(resultCache,studyStatusModelList);
            }

            @Override public void onFailure(int errorCode, String errorMessage) {
              mbauiCallback.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getUserPlanByDay(final String date, final MBAUICallback<StudyHomePlanModel> mbauiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),date);
        mHttpService.doSafeGet(StudyUrlManager.getUserPlanByDay(),paramsMap,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override public void onSuccess(Boolean resultCache, JSONObject data) {
                JSONObject jsonData = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The response object is mapped to a StudyHomePlanModel, and the loop below edits
                // that model in place before the callback sees it.
                StudyHomePlanModel plan = MBAJsonUtils.jsonToModel(jsonData, StudyHomePlanModel.class);
                // tag each plan with the requested date and each material with its plan id
                for(RemotePlanModel model:plan.getPlan_list()){
                    // The date comes from the request and is captured as a final parameter. If
                    // date is "d" and the response holds plans A and B, both get planDate "d".
                    model.setPlanDate(date);
                    for(StudyMaterialModel material:model.getPlan_material()){
                        // Each material gets its own plan's id, so every material of plan A
                        // carries A's id and every material of plan B carries B's id.
                        material.setPlanId(model.getPlan_id());
                    }
                }
                mbauiCallback.onSuccess(resultCache,plan);
            }

            @Override public void onFailure(int errorCode, String errorMessage) {
                mbauiCallback.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * The int id is boxed into an Integer in the map, and the raw response JSON is handed back
     * typed as Object.
     */
    @Override public void joinplan(int planid, final MBAUICallback<Object> mbauiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),planid);
        mHttpService.doSafeGet(StudyUrlManager.joinplan(),paramsMap,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override public void onSuccess(Boolean resultCache, JSONObject data) {
              mbauiCallback.onSuccess(resultCache,data);
            }

            @Override public void onFailure(int errorCode, String errorMessage) {
                mbauiCallback.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override public void planDetail(int planid, final MBAUICallback<RemotePlanDetailModel> mbauiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),planid);
        mHttpService.doSafeGet(StudyUrlManager.planDetail(),paramsMap,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override public void onSuccess(Boolean resultCache, JSONObject data) {
                // A single nested object is mapped straight into a RemotePlanDetailModel, and no
                // list is involved.
                JSONObject dataJson =data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                RemotePlanDetailModel planDetailModel = MBAJsonUtils.jsonToModel(dataJson, RemotePlanDetailModel.class);
                mbauiCallback.onSuccess(resultCache,planDetailModel);
            }

            @Override public void onFailure(int errorCode, String errorMessage) {
                mbauiCallback.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override public void userPlanList(int page, int perPage, int planType,
        final MBAUICallback<RemotePlanModel> mbauiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The page, page size and plan type are boxed as Integers. Paging is left to the server,
        // and this method keeps no page counter.
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),page);
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),perPage);
        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),planType);
        mHttpService.doSafeGet(StudyUrlManager.userPlanList(),paramsMap,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override public void onSuccess(Boolean resultCache, JSONObject data) {
                JSONObject dataJson = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                JSONArray dataItem = dataJson.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Like getClassPlanList, this unwraps an object and then an array into a list of
                // RemotePlanModel, and passes that list to the callback.
                List<RemotePlanModel> remotePlanModels = MBAJsonUtils.jsonToList(dataItem, RemotePlanModel.class);
                mbauiCallback.onSuccess(resultCache,remotePlanModels);
            }

            @Override public void onFailure(int errorCode, String errorMessage) {
              mbauiCallback.onFailure(errorCode,errorMessage);
            }
        });
    }
}
