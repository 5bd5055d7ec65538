package com.garvirel.android.modules.main.app.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.keclass.model.ClassMemberMomentListModel;
import com.garvirel.android.modules.main.app.model.ChannelCategoryModel;
import com.garvirel.android.modules.main.app.model.ManagementassessmentReportModel;
import com.garvirel.android.modules.main.app.model.MyCollectAllDetailModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.service.PassportURLStringManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainServiceImpl extends MBADaoSupport implements MainService {

    @Override
    public void audioListenLog(String audio_id, String session_id, int timedelta) {

        Map<String, Object> params = new HashMap<>();
        if(!TextUtils.isEmpty(session_id)){
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),session_id);
        }
        if(timedelta != -1){
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),timedelta);
        }

        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),audio_id);

        String token = MBAAccountHelper.getDeviceToken();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), token);

        mHttpService.doSafeGet(MBAUrlManager.audioListenLog(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                //不处理回调
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                //不处理回调
            }
        });

    }

    @Override
    public void audios(String keyword, MBAUICallback<MaterialListModel> callBackHandle) {

        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),keyword);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),MBAAccountHelper.isVip()
                ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{}));

        mHttpService.doSafeGet(MBAUrlManager.audios(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                WikiAudioListMode model = MBAJsonUtils.jsonToModel(response, WikiAudioListMode.class);
                if(model != null && model.getData() != null){
                    List<MaterialListModel> list =  KePlayDataHelper.convertWikiMaterial(model.getData());
                    callBackHandle.onSuccess(isLoadCache, list);
                }
                else{
                    callBackHandle.onSuccess(isLoadCache, Collections.emptyList());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void categoryitemlist(String org_id, String keyword, int page, int pagesize, MBAUICallback<WikiAudioCategoryModel> callBackHandle) {

        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),org_id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),keyword);

        mHttpService.doSafeGet(MBAUrlManager.categoryitemlist(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                WikiAudioCategoryModel model = MBAJsonUtils.jsonToModel(response, WikiAudioCategoryModel.class);
                callBackHandle.onSuccess(isLoadCache, model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });

    }

    @Override
    public void channelCategory(String type, MBAUICallback<ChannelCategoryModel> callBackHandle) {
        String url = "";
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            url = MBAUrlManager.wikiChannelCategory();
        }else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            url = MBAUrlManager.docChannelCategory();
        }
        mHttpService.doGet(url, null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                JSONArray jsonArray = response.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                List<ChannelCategoryModel> dataList = MBAJsonUtils.jsonToList(jsonArray, ChannelCategoryModel.class);
                callBackHandle.onSuccess(isLoadCache, dataList);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void checkGoodsReceived(String order_id, MBAUICallback<NormalDataModel> callback) {

        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),order_id);

        mHttpService.doSafeGet(MBAUrlManager.goodsOrderData(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                NormalDataModel model = MBAJsonUtils.jsonToModel(response, NormalDataModel.class);
                callback.onSuccess(isLoadCache, model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void classMemberMomentList(String classId, String memberId, String listType, String lastTime, MBAUICallback<ClassMemberMomentListModel> callBackHandler) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),classId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),memberId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),listType);
        if (!TextUtils.isEmpty(lastTime)) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),lastTime);
        }
        mHttpService.doSafePost(MBAUrlManager.classMemberMomentList(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                ClassMemberMomentListModel model = MBAJsonUtils.jsonToModel(response, ClassMemberMomentListModel.class);
                callBackHandler.onSuccess(isLoadCache, model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandler.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void classMemberMonthInfo(String classId, String month, MBAUICallback<String> callBackHandler) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),classId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),month);
        mHttpService.doSafePost(MBAUrlManager.classMemberMonthInfo(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                JSONArray jsonArray = response.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                List<String> dataList = MBAJsonUtils.jsonToList(jsonArray, String.class);
                callBackHandler.onSuccess(isLoadCache, dataList);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandler.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void clearReadMessage(String message_id, MBAUICallback<NormalDataModel> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message_id);

        mHttpService.doSafePost(MBAUrlManager.setReadMessage(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {

                NormalDataModel model= MBAJsonUtils.jsonToModel(response, NormalDataModel.class);
                callback.onSuccess(isLoadCache, model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void collectDetailsList(String folder_id, int page, int pagesize, String sort, String keyword, MBAUICallback<MyCollectAllDetailModel> callBackHandle) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), folder_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);

        if (TextUtils.isEmpty(sort)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(sort, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(sort, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sort);
        }

        mHttpService.doSafeGet(PassportURLStringManager.collectDetailsList(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                JSONObject json = response.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MyCollectAllDetailModel model = MBAJsonUtils.jsonToModel(json, MyCollectAllDetailModel.class);
                callBackHandle.onSuccess(isLoadCache, model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void config(final MBAUICallback<ConfigModel> callback) {
        mHttpService.doGet(MBAUrlManager.config(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                ConfigModel model = MBAJsonUtils.jsonToModel(response, ConfigModel.class);
                MBAAccountHelper.saveConfig(model);

                if(model != null){
                    MBAAccountHelper.setPrivacyPolicyDate(model.getPrivacy_policy_date());
                    MBAAccountHelper.setAgreementDate(model.getAgreement_date());
                }

                if (callback == null) return;
                callback.onSuccess(isLoadCache, model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callback == null) return;
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void confirmInvoice(String order_id, String sign_type, MBAUICallback<JSONObject> callbackHandler) {

        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), order_id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sign_type);

        mHttpService.doSafePost(MBAUrlManager.confirmInvoice(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                callbackHandler.onSuccess(isLoadCache, response);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callbackHandler.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void createreport(String organization_id, MBAUICallback<ManagementassessmentReportModel> callBackHandle) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), organization_id);

        mHttpService.doSafePost(MBAUrlManager.createreport(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                ManagementassessmentReportModel model = MBAJsonUtils.jsonToModel(response, ManagementassessmentReportModel.class);
                callBackHandle.onSuccess(isLoadCache, model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void deleteAddress(String digitalUserAddressId, MBAUICallback<NormalDataModel> callBackHandle) {

        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), digitalUserAddressId);

        mHttpService.doSafeGet(MBAUrlManager.deleteAddress(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                NormalDataModel model = MBAJsonUtils.jsonToModel(response, NormalDataModel.class);
                callBackHandle.onSuccess(isLoadCache, model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void deleteMyCollect(String collect_id, String bookmarks_group_id, String collectType, MBAUICallback<NormalDataModel> callBackHandle) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), collect_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bookmarks_group_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), collectType);

        mHttpService.doSafeGet(PassportURLStringManager.deleteCollect(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                NormalDataModel model = MBAJsonUtils.jsonToModel(response, NormalDataModel.class);
                callBackHandle.onSuccess(isLoadCache, model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void deleteMyCollectFolder(String group_id, MBAUICallback<NormalDataModel> callBackHandle) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), group_id);

        mHttpService.doSafeGet(PassportURLStringManager.deleteMyCollectFloder(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                NormalDataModel model = MBAJsonUtils.jsonToModel(response, NormalDataModel.class);
                callBackHandle.onSuccess(isLoadCache, model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void delivery(MBAUICallback<AdModel> callback) {

        mHttpService.doSafePost(MBAUrlManager.delivery(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                JSONArray array = response.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if(array == null){
                    callback.onSuccess(isLoadCache, new ArrayList<>());
                    return;
                }

                List<AdModel> data = MBAJsonUtils.jsonToList(array, AdModel.class);
                callback.onSuccess(isLoadCache, data);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }
}
