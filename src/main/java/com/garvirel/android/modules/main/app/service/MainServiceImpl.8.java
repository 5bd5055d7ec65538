package com.garvirel.android.modules.main.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.android.modules.main.app.model.InvoiceInfoModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SearchComple;
import com.garvirel.android.modules.main.app.model.SearchRecommendModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Service layer of the main module: HTTP calls for reminders, addresses, messages, search, email,
// statistics, invoices, NPS and welfare items, each posting or fetching through mHttpService
// and passing the result back to the caller's callback.
public class MainServiceImpl extends MBADaoSupport implements MainService {


    @Override
    public void remind(String postId, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), postId);
        mHttpService.doSafePost(MBAUrlManager.remind(),params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                callback.onSuccess(isCache,data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void saveAddAddress(String addrid, String name, String mobile, String province, String city,
                               String district, String address, boolean checked, final MBAUICallback<GoodsAddressModel> callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(addrid)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), addrid);
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), name);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mobile);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), province);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), city);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), district);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), address);
        if (checked) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
        }
        mHttpService.doSafeGet(MBAUrlManager.getAddAddress(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                JSONObject dataJson = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                GoodsAddressModel dataModel = MBAJsonUtils.jsonToModel(dataJson,GoodsAddressModel.class);
                callback.onSuccess(isCache,dataModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void saveMessage(String url, String notes, String to, String type, String from, int contentid,
                            String logo, String title, String from_art, final MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), notes);
        if (!TextUtils.isEmpty(to))
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), to);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), from);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), contentid);
        if (!TextUtils.isEmpty(logo))
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), logo);
        if (!TextUtils.isEmpty(title))
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
        if (!TextUtils.isEmpty(from_art))
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), from_art);
        mHttpService.doSafePost(MBAUrlManager.saveMessage(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                NormalDataModel dataModel = MBAJsonUtils.jsonToModel(data,NormalDataModel.class);
                callback.onSuccess(isCache,dataModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void scanfSarch(String url, final MBAUICallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
        mHttpService.doGet(MBAUrlManager.qrcodeurl(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                callback.onSuccess(isCache,data.toJSONString());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void searchComple(String arg, String query, final MBAUICallback<SearchComple> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), arg);
        if (!TextUtils.isEmpty(query)) {
            if (query.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (!query.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), query);
            }
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
        mHttpService.doSafeGet(MBAUrlManager.searchComple(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
               List<SearchComple> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),SearchComple.class);
               callback.onSuccess(isCache,list);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void searchRecommend(String arg, final MBAUICallback<SearchRecommendModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), arg);
        Map<String, Object> groupParam = MBAAccountHelper.setUserGroupParam(params);
        mHttpService.doSafeGet(MBAUrlManager.searchAd(), groupParam, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                JSONObject json = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                SearchRecommendModel model = MBAJsonUtils.jsonToModel(json,SearchRecommendModel.class);
                callback.onSuccess(isCache,model);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void sendEmail(String email, String comments, final MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), email);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), comments);
        mHttpService.doSafePost(MBAUrlManager.sendEmail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                NormalDataModel dataModel = MBAJsonUtils.jsonToModel(data,NormalDataModel.class);
                callback.onSuccess(isCache,dataModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void serviceMapStat(String origin, String dest, String flightNo, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), origin);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dest);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), flightNo);
        mHttpService.doSafePost(MBAUrlManager.serviceMapStat(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                callback.onSuccess(isCache,data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void setGoodsAddressList(String id, final MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doSafeGet(MBAUrlManager.setDefaultAddress(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                NormalDataModel dataModel = MBAJsonUtils.jsonToModel(data,NormalDataModel.class);
                callback.onSuccess(isCache,dataModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void setInvoiceInfo(String type, String header, String tax_no, String bank, String bank_account,
                               String companyaddr, String tel, String mail, String invoiceid, final MBAUICallback<InvoiceInfoModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), header);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tax_no);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bank);
        if (!TextUtils.isEmpty(bank_account))
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bank_account);
        if (!TextUtils.isEmpty(companyaddr))
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), companyaddr);
        if (!TextUtils.isEmpty(tel))
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tel);
        if (!TextUtils.isEmpty(mail))
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mail);
        if (!TextUtils.isEmpty(invoiceid))
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), invoiceid);
        mHttpService.doSafePost(MBAUrlManager.setInvoiceInfo(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                InvoiceInfoModel dataModel = MBAJsonUtils.jsonToModel(data,InvoiceInfoModel.class);
                callback.onSuccess(isCache,dataModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }
        });

    }

    @Override
    public void setMessageStatus(String id, String status, String title, final MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), status);
        if (!TextUtils.isEmpty(title))
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
        mHttpService.doSafePost(MBAUrlManager.setMessageStatus(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                NormalDataModel dataModel = MBAJsonUtils.jsonToModel(data,NormalDataModel.class);
                callback.onSuccess(isCache,dataModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }
        });
    }

    /**
     * 推送nps调查的结果给服务器
     *
     * @param star    星数
     * @param comment 评论字符串
     * @param title   调查标题
     * @param callback 回调方法
     */
    @Override
    public void setNps(String star, String comment, String title, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), star);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), comment);
        if (!MBAStringUtils.isEmpty(title)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
        }
        mHttpService.doSafePost(MBAUrlManager.setNps(), params,
                MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isCache, JSONObject data) {
                        callback.onSuccess(isCache,data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        callback.onFailure(errorCode,errorMsg);
                    }
                });
    }

    /**
     * 推送福利项目
     */
    @Override
    public void setWelfareItem(String id, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doSafePost(MBAUrlManager.setWelfareItem(), params,
                MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isCache, JSONObject data) {
                        callback.onSuccess(isCache,data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        callback.onFailure(errorCode,errorMsg);
                    }
                });
    }
}
