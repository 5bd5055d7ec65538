/*
 * Implements every training call with the same steps: build a HashMap of query parameters whose
 * keys come from StringFog.decrypt, send a GET to the matching TrainUrlManager URL through the
 * inherited mHttpService with NO_CACHE, parse the JSONObject reply with MBAJsonUtils, and hand the
 * result to the caller's callback. Failures are passed on unchanged with their tag and message.
 * appDetail, applist and recordlist read a nested object or array under a key, while the others
 * map the whole response. appDetail, applist and shareRecord use doGet; the rest use doSafeGet.
 */
package com.garvirel.android.modules.train.service;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.train.model.ShareRecordModel;
import com.garvirel.android.modules.train.model.TrainContentModel;
import com.garvirel.android.modules.train.model.TrainDetailModel;
import com.garvirel.android.modules.train.model.TrainListModel;
import com.garvirel.android.modules.train.model.TrainModel;
import com.garvirel.android.modules.train.model.TrainRecordModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainServiceImpl extends MBADaoSupport implements TrainService {
    @Override
    public void appDetail(String params, final MBAUICallback<TrainDetailModel> callback) {
        // A new map is built on every call, so no parameters carry over between requests.
        Map<String, Object> map = new HashMap<>();
        // The only query parameter carries params as given; its key string is produced at run time
        // by StringFog.decrypt.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        mHttpService.doGet(TrainUrlManager.appDetail(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject response) {
                // The model is read from an object nested under a key, not from the top-level
                // response; if that key is missing, fastjson's getJSONObject returns null and
                // jsonToModel receives that null.
                TrainDetailModel trainDetailModel = MBAJsonUtils.jsonToModel(response.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), TrainDetailModel.class);
                // isCache is forwarded as received, so the caller sees the flag the HTTP layer
                // reported.
                callback.onSuccess(isCache, trainDetailModel);
            }

            @Override
            public void onFailure(int errorTag, String errorMsg) {
                // No retry or mapping happens here: the error tag and message reach the caller
                // exactly as the HTTP layer gave them.
                callback.onFailure(errorTag, errorMsg);
            }
        });
    }

    @Override
    public void applist(int page, int perPage, final MBAUICallback<TrainListModel> callback) {
        Map<String, Object> map = new HashMap<>();
        // page and perPage are stored as boxed Integers, so they keep their numeric type in the
        // map.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), perPage);
        // The third parameter has a fixed string value, so callers cannot change it.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mHttpService.doGet(TrainUrlManager.applist(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject response) {
                // The rows are read from a JSON array under a key and passed to the callback as a
                // List of TrainListModel rather than a single model; a missing key gives
                // jsonToList a null array.
                List<TrainListModel> trainListModelList = MBAJsonUtils.jsonToList(response.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), TrainListModel.class);
                callback.onSuccess(isCache, trainListModelList);
            }

            @Override
            public void onFailure(int errorTag, String errorMsg) {
                callback.onFailure(errorTag, errorMsg);
            }
        });
    }

    @Override
    public void getContent(String documentId, final MBAUICallback<TrainContentModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), documentId);
        // Unlike appDetail, this request goes through doSafeGet.
        mHttpService.doSafeGet(TrainUrlManager.getContent(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject response) {
                // The whole response maps onto TrainContentModel; no nested key is read first.
                TrainContentModel trainContentModel = MBAJsonUtils.jsonToModel(response, TrainContentModel.class);
                callback.onSuccess(isCache, trainContentModel);
            }

            @Override
            public void onFailure(int errorTag, String errorMsg) {
                callback.onFailure(errorTag, errorMsg);
            }
        });
    }

    @Override
    public void recordlist(int page, int perPage, String trialType, final MBAUICallback<TrainRecordModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), perPage);
        // HashMap accepts a null trialType, so a null argument is stored as a null value and how
        // it is sent rests with mHttpService.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), trialType);
        mHttpService.doSafeGet(TrainUrlManager.recordlist(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject response) {
                // As in applist, the records come from an array under a key and reach the callback
                // as a List of TrainRecordModel.
                List<TrainRecordModel> trainRecordModelList = MBAJsonUtils.jsonToList(response.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), TrainRecordModel.class);
                callback.onSuccess(isCache, trainRecordModelList);
            }

            @Override
            public void onFailure(int errorTag, String errorMsg) {
                callback.onFailure(errorTag, errorMsg);
            }
        });
    }

    @Override
    public void shareRecord(int documentId, final MBAUICallback<ShareRecordModel> callback) {
        Map<String, Object> map = new HashMap<>();
        // documentId is an int here, boxed to Integer in the map, whereas getContent takes its
        // document id as a String.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), documentId);
        mHttpService.doGet(TrainUrlManager.shareRecord(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject response) {
                // The whole response maps onto ShareRecordModel.
                ShareRecordModel shareRecordModel = MBAJsonUtils.jsonToModel(response, ShareRecordModel.class);
                callback.onSuccess(isCache, shareRecordModel);
            }

            @Override
            public void onFailure(int errorTag, String errorMsg) {
                callback.onFailure(errorTag, errorMsg);
            }
        });
    }

    @Override
    public void start(String simulationTrialVersion, final MBAUICallback<TrainModel> callback) {
        Map<String, Object> map = new HashMap<>();
        // The single argument becomes the map's only value; for example, start("3", cb) sends "3"
        // under one decrypted key.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), simulationTrialVersion);
        mHttpService.doSafeGet(TrainUrlManager.start(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject response) {
                // The whole response maps onto TrainModel, the same model type that userSub
                // returns.
                TrainModel trainModel = MBAJsonUtils.jsonToModel(response, TrainModel.class);
                callback.onSuccess(isCache, trainModel);
            }

            @Override
            public void onFailure(int errorTag, String errorMsg) {
                callback.onFailure(errorTag, errorMsg);
            }
        });
    }

    @Override
    public void userSub(int id, String cup, final MBAUICallback<TrainModel> callback) {
        Map<String, Object> map = new HashMap<>();
        // id and cup go under two separate keys; id is boxed to Integer and cup is stored as
        // given, including null.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cup);
        mHttpService.doSafeGet(TrainUrlManager.userSub(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject response) {
                // The whole response maps onto TrainModel, as in start.
                TrainModel trainModel = MBAJsonUtils.jsonToModel(response, TrainModel.class);
                callback.onSuccess(isCache, trainModel);
            }

            @Override
            public void onFailure(int errorTag, String errorMsg) {
                // Failures are forwarded unchanged, as in every other call.
                callback.onFailure(errorTag, errorMsg);
            }
        });
    }
}
