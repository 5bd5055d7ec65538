package com.garvirel.android.modules.main.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.app.model.EBookDetailModel;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.main.app.model.FindModl;
import com.garvirel.android.modules.main.app.model.MBARecommendModel;
import com.garvirel.android.modules.main.app.model.MySmartBeanSluItemModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.wiki.app.model.HomeListModel;
import com.garvirel.android.modules.wiki.app.model.ShareVerifyModel;
import com.garvirel.framework.app.model.AppInfo;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.KeOrderPayModel;
import com.garvirel.passport.model.PayBean;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Service methods that call the main module's HTTP endpoints for discover, e-book,
// earn-bean, exchange, home and recommendation data.
public class MainServiceImpl extends MBADaoSupport implements MainService {

    @Override
    public void discoverconfig(final MBAUICallback<FindModl> callback) {
        mHttpService.doSafeGet(MBAUrlManager.discoverconfig(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                List<FindModl> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), FindModl.class);
                callback.onSuccess(successed, list);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void discoverconfigInfo(String id, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);

        mHttpService.doSafeGet(MBAUrlManager.discoverconfigInfo(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                JSONObject info = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                callback.onSuccess(successed, info);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void eBookPay(final String id, final String paytype, String couponid, final MBAUICallback<PayBean> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), paytype);
        if (!TextUtils.isEmpty(couponid))
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), couponid);

        mHttpService.doSafePost(MBAUrlManager.eBookPay(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                MBAAccountHelper.setOrderNumber(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                PayBean model = null;

                if (paytype.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    model = MBAJsonUtils.jsonToModel(data, PayBean.class);
                } else {
                    String JSONString = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    model = new PayBean();
                    model.setOrderInfo(JSONString);
                    model.setUrl(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }

                if (model == null) {
                    model = new PayBean();
                }
                if (data.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})) != null)
                    model.setIs_free(data.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})));
                callback.onSuccess(successed, model);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void earnbeanstasklist(String taskid, final MBAUICallback<MySmartBeanSluItemModel> callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(taskid)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), taskid);
        }
        mHttpService.doSafeGet(MBAUrlManager.earnbeanstasklist(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                List<MySmartBeanSluItemModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MySmartBeanSluItemModel.class);
                callback.onSuccess(successed, list);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void eventTrigger(String event_name, String event_data, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), event_name);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), event_data);

        mHttpService.doSafePost(MBAUrlManager.eventTrigger(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                callback.onSuccess(successed, data);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void exchange(Map<String, Object> params, final MBAUICallback<JSONObject> callBackHandle) {
        mHttpService.doSafeGet(MBAUrlManager.exchange(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                callBackHandle.onSuccess(successed, data);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callBackHandle.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void exchangeBean(final MBAUICallback<JSONObject> callback) {
        mHttpService.doSafePost(MBAUrlManager.exchangeBean(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                callback.onSuccess(successed, data);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void getAppHomeList(final MBAUICallback<HomeListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        if (MBAAccountHelper.isLogin()) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAAccountHelper.isVip() ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        params = MBAAccountHelper.setUserGroupParam(params);
        mHttpService.doSafeGet(MBAUrlManager.getAppHomelist(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                HomeListModel model = MBAJsonUtils.jsonToModel(data, HomeListModel.class);
                callback.onSuccess(successed, model);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void getAppSmartyRecommendList(int cur_page, int page_size, final MBAUICallback<MBARecommendModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cur_page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page_size);
        if (MBAAccountHelper.isLogin()) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAAccountHelper.isVip() ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mHttpService.doSafePost(MBAUrlManager.getAppSmartyRecommendList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                List<MBARecommendModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MBARecommendModel.class);
                callback.onSuccess(successed, list);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void getAssessmentOrderDetail(String order_no, String device, final MBAUICallback<KeOrderPayModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), order_no);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), device);

        mHttpService.doSafePost(MBAUrlManager.getAssessmentOrderDetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                KeOrderPayModel model = MBAJsonUtils.jsonToModel(data, KeOrderPayModel.class);
                callback.onSuccess(successed, model);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void getAudioShareVerify(String share_id, String channel, final MBAUICallback<ShareVerifyModel> callback) {

        String url = MBAUrlManager.getAudioShareVerify();
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String device = AppInfo.getUniquePsuedoID();

        String key = StringFog.decrypt(new byte[]{}, new byte[]{});

        Map map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), timestamp);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), device);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), share_id);

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(channel))
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        else
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), channel);
        // request signature: md5 over timestamp, key, device id and share id
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.md5(timestamp + key + device + share_id));

        mHttpService.doSafeGet(url, map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                ShareVerifyModel model = MBAJsonUtils.jsonToModel(data, ShareVerifyModel.class);
                callback.onSuccess(successed, model);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void getChannelInfo(final MBAUICallback<Map<String, Object>> callback) {
        String url = MBAUrlManager.apkChannelUrl();
        mHttpService.doGet(url, null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                Map<String, Object> model = MBAJsonUtils.toMap(data.toJSONString());
                callback.onSuccess(successed, model);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void getEBookDetail(String book_id, final MBAUICallback<EBookDetailModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), book_id);

        mHttpService.doSafePost(MBAUrlManager.getEBookDetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {
                EBookDetailModel model = MBAJsonUtils.jsonToModel(data, EBookDetailModel.class);
                callback.onSuccess(successed, model);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void getEBookList(String cate, String keyword, int cur_page, int pagesize, final MBAUICallback<EBookListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cate);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cur_page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        if (!MBAStringUtils.isEmpty(keyword)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(cate)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        mHttpService.doSafePost(MBAUrlManager.getEBookList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {

                List<EBookListModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), EBookListModel.class);
                callback.onSuccess(successed, list);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void getEBookTopicBookList(String topic_id, int cur_page, int pagesize, final MBAUICallback<EBookListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topic_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cur_page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);

        mHttpService.doSafePost(MBAUrlManager.getEBookTopicBookList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean successed, JSONObject data) {

                List<EBookListModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), EBookListModel.class);
                callback.onSuccess(successed, list);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }
}
