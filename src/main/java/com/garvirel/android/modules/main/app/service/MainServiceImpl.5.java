package com.garvirel.android.modules.main.app.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.ke.app.model.ThirdpartnerModel;
import com.garvirel.android.modules.main.app.model.ApkDownLoadInfo;
import com.garvirel.android.modules.main.app.model.ApkVersionInfo;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.MyItemContentModel;
import com.garvirel.android.modules.main.app.model.MyStudyLeaveScoreModel;
import com.garvirel.android.modules.main.app.model.NPSModel;
import com.garvirel.android.modules.main.app.model.ReportRecordModel;
import com.garvirel.android.modules.main.app.model.SecondKillDataListModel;
import com.garvirel.android.modules.main.app.model.SecondKillListModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.model.ServiceMapModel;
import com.garvirel.android.modules.main.app.model.SmartBeanRecordModel;
import com.garvirel.android.modules.main.app.model.StudyLeaveFromModel;
import com.garvirel.android.modules.main.app.model.StudyLeaveRecodeModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.KeOrderPayModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service methods that request data over HTTP and pass the parsed results to the caller's callback.
 */
public class MainServiceImpl extends MBADaoSupport implements MainService
{

    @Override
    public void getMyMenu(final MBAUICallback<MBAMulModel> callback) {
        mHttpService.doGet(MBAUrlManager.menu(),null, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONArray>() {
            @Override
            public void onSuccess(Boolean isCache, JSONArray data) {
                List<MBAMulModel> list = new ArrayList<>();
                for (int i = 0 ;i<data.size();i++){
                    JSONObject json = data.getJSONObject(i);
                    // section header followed by its items
                    list.add(new SectionModel(json.getString(StringFog.decrypt(new byte[]{}, new byte[]{}))));
                    for (MyItemContentModel item : MBAJsonUtils.jsonToList(json.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MyItemContentModel.class)){
                        item.setLayoutType(2);
                        list.add(item);
                    }
                }
                callback.onSuccess(isCache,list);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getMyStudyLeaveFrom(final MBAUICallback<StudyLeaveFromModel> callback) {
        mHttpService.doSafePost(MBAUrlManager.getMyStudyLeaveFrom(),null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                StudyLeaveFromModel item = MBAJsonUtils.jsonToModel(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})),StudyLeaveFromModel.class);
                callback.onSuccess(isCache,item);
            }
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getMyStudyLeaveRecord(int page, int size, final MBAUICallback<StudyLeaveRecodeModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), size);
        mHttpService.doSafePost(MBAUrlManager.getMyStudyLeaveRecord(),params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                List<StudyLeaveRecodeModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),StudyLeaveRecodeModel.class);
                callback.onSuccess(isCache,list);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getMyStudyLeaveScore(final MBAUICallback<MyStudyLeaveScoreModel> callback) {
        mHttpService.doSafePost(MBAUrlManager.getMyStudyLeaveScore(),null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                MyStudyLeaveScoreModel item = MBAJsonUtils.jsonToModel(data,MyStudyLeaveScoreModel.class);
                callback.onSuccess(isCache,item);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getMyStudyLeaveToday(final MBAUICallback<StudyLeaveFromModel> callback) {
        mHttpService.doSafePost(MBAUrlManager.getMyStudyLeaveToday(),null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                StudyLeaveFromModel item = MBAJsonUtils.jsonToModel(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})),StudyLeaveFromModel.class);
                callback.onSuccess(isCache,item);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getNps(String npsid, final MBAUICallback<NPSModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), npsid);
        mHttpService.doSafePost(MBAUrlManager.getNps(),params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                NPSModel item = MBAJsonUtils.jsonToModel(data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})),NPSModel.class);
                callback.onSuccess(isCache,item);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getPostage(String shopGoodsId, String deliverId, final MBAUICallback<GoodsAddressModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), shopGoodsId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), deliverId);
        mHttpService.doPost(MBAUrlManager.getPostage(), params,MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                GoodsAddressModel item = MBAJsonUtils.jsonToModel(data,GoodsAddressModel.class);
                callback.onSuccess(isCache,item);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getRecordList(String type,String status, final MBAUICallback<ReportRecordModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), status);
        mHttpService.doSafeGet(MBAUrlManager.getRecordList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                List<ReportRecordModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),ReportRecordModel.class);
                callback.onSuccess(isCache,list);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }


    @Override
    public void getRelateBook(String v2_id, int limit,final MBAUICallback<EBookListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), v2_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), limit);
        mHttpService.doSafePost(MBAUrlManager.getRelateBook(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                List<EBookListModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),EBookListModel.class);
                callback.onSuccess(isCache,list);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getSecondKillDataList(String skid, final MBAUICallback<SecondKillDataListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), skid);
        mHttpService.doSafeGet(MBAUrlManager.getSecondKillDataList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                List<SecondKillDataListModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),SecondKillDataListModel.class);
                callback.onSuccess(isCache,list);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getSecondKillList(final MBAUICallback<SecondKillListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBAUrlManager.getSecondKillList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                SecondKillListModel item = MBAJsonUtils.jsonToModel(data,SecondKillListModel.class);
                callback.onSuccess(isCache,item);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getServerApkUpdateInfo(int type, final MBAUICallback<ApkDownLoadInfo> callback) {
        final String currentVersion = MBAAppUtils.getVersionCode()+"";
        String apkDownloadUrl = MBAUrlManager.apkDownloadUrl();
        final String url =apkDownloadUrl+currentVersion+StringFog.decrypt(new byte[]{}, new byte[]{})+type;
        mHttpService.doGet(url, null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                ApkDownLoadInfo item = MBAJsonUtils.jsonToModel(data,ApkDownLoadInfo.class);
                callback.onSuccess(isCache,item);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getServerApkVersionInfo(final MBAUICallback<ApkVersionInfo> callback) {
        mHttpService.doGet(MBAUrlManager.apkVersionUrl(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                ApkVersionInfo item = MBAJsonUtils.jsonToModel(data,ApkVersionInfo.class);
                callback.onSuccess(isCache,item);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getServiceMapList(String v2_id, final MBAUICallback<ServiceMapModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), v2_id);
        mHttpService.doPost(MBAUrlManager.getServiceMapList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                ServiceMapModel item = MBAJsonUtils.jsonToModel(MBAJsonUtils.objectToString(data),ServiceMapModel.class);
                callback.onSuccess(isCache,item);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getSignUpProjectOrderDetail(String orderid, final MBAUICallback<KeOrderPayModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderid);
        mHttpService.doSafePost(MBAUrlManager.getSignUpProjectOrder(),params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                KeOrderPayModel item = MBAJsonUtils.jsonToModel(data,KeOrderPayModel.class);
                callback.onSuccess(isCache,item);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getSmartBeanInfo(final MBAUICallback<MyStudyLeaveScoreModel> callback) {
        mHttpService.doSafePost(MBAUrlManager.getSmartBeanInfo(),null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                MyStudyLeaveScoreModel item = MBAJsonUtils.jsonToModel(data,MyStudyLeaveScoreModel.class);
                callback.onSuccess(isCache,item);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });


    }

    @Override
    public void getSmartBeanRecordList(String type, int page, int size, final MBAUICallback<SmartBeanRecordModel> callback) {
        Map<String, Object> params = new HashMap<>();
        if(!TextUtils.isEmpty(type)){
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        if(size!= 0){
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), size);
        }
        mHttpService.doSafePost(MBAUrlManager.getSmartBeanRecordList(),params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                List<SmartBeanRecordModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),SmartBeanRecordModel.class);
                callback.onSuccess(isCache,list);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getThirdpartnerlist(final MBAUICallback<ThirdpartnerModel> callback) {
        Map<String, Object> params = new HashMap<>();
        mHttpService.doSafePost(MBAUrlManager.getThirdpartnerlist(),params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                List<ThirdpartnerModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),ThirdpartnerModel.class);
                callback.onSuccess(isCache,list);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }


    @Override
    public void getVoucher(String couponid,final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), couponid);
        mHttpService.doSafePost(MBAUrlManager.getVoucher(),params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                callback.onSuccess(isCache,data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getVoucherItems(String coupontemplateid,String page,String keyword,String limit,final MBAUICallback<MBAVoucherItemModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),coupontemplateid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if(!MBAStringUtils.isEmpty(keyword)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);
        }
        mHttpService.doSafePost(MBAUrlManager.getVoucherItems(),params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                List<MBAVoucherItemModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),MBAVoucherItemModel.class);
                callback.onSuccess(isCache,list);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }




}
