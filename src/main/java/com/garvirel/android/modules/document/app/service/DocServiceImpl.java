/*
 * Turns each document, topic, e-book and report request into a single HTTP call and converts the
 * JSON reply into model objects for a UI callback. Each method builds a parameter map (or passes
 * null or an empty map) and picks an endpoint from MBADocuUrlManager. It sends the request through
 * the inherited mHttpService with MBAHttpCachePolicy.NO_CACHE, then in onSuccess parses the whole
 * reply, a nested object or a nested array, and hands the result to the MBAUICallback. Every
 * onFailure passes the code and message through unchanged. The payment methods also write an order
 * number from the reply into MBAAccountHelper before parsing, so they change shared account state.
 * Callers reach one shared instance through getInstance.
 */
package com.garvirel.android.modules.document.app.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.ApiregionsModel;
import com.garvirel.android.modules.document.app.model.DocClassifyDataModel;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.document.app.model.DocEBookDetailModel;
import com.garvirel.android.modules.document.app.model.DocPointPayModel;
import com.garvirel.android.modules.document.app.model.DocReportClassifyDataModel;
import com.garvirel.android.modules.document.app.model.DocTopicModel;
import com.garvirel.android.modules.document.app.model.DocTopicTypeModel;
import com.garvirel.android.modules.document.app.model.MyDocInfoModel;
import com.garvirel.android.modules.document.app.model.MyDocTopicListModel;
import com.garvirel.android.modules.document.app.model.RecentlyReportModel;
import com.garvirel.android.modules.document.app.model.UploadDocModel;
import com.garvirel.android.modules.document.app.model.VipFree;
import com.garvirel.android.modules.document.manager.MBADocuUrlManager;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.MbRecordModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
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

/**
 * Declares no fields of its own, so one instance can serve every caller. Every parameter key, and
 * several fixed values compared or sent, are produced by StringFog.decrypt at the moment each
 * request is built.
 */
public class DocServiceImpl extends MBADaoSupport implements DocService {

    /**
     * Holder idiom: the nested class is loaded, and INTANCE constructed, only when getInstance
     * first runs. The JVM initializes a class once, so concurrent first callers all receive the
     * same object.
     */
    private static class DocServiceHolder {
        private static final DocService INTANCE = new DocServiceImpl();
    }

    /**
     * Returns the shared DocService. DocServiceImpl has an implicit public constructor, so calling
     * new elsewhere would create a second, separate instance instead of using this one.
     */
    public static DocService getInstance() {
        return DocServiceHolder.INTANCE;
    }

    /**
     * Sends a POST with no parameters. On success, the array under one key of the reply is mapped
     * to CategoryModel items and delivered through the list form of onSuccess. The reply object
     * must be non-null, because getJSONArray is called on it directly inside onSuccess and would
     * throw.
     */
    @Override
    public void allCategoryList(final MBAUICallback<CategoryModel> callback) {
        mHttpService.doPost(MBADocuUrlManager.allCategoryList(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<CategoryModel> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CategoryModel.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Pages through the user's bought documents over doSafeGet. pageIndex and pageSize are always
     * sent. type is added only when it differs from one fixed constant, so passing that constant
     * means no type filter. The whole reply, not a nested array, is parsed into one
     * UploadDocModel.
     */
    @Override
    public void alreadyBuyDoc(String type, int pageIndex, int pageSize, final MBAUICallback<UploadDocModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        // equals is called on type, so a null type throws NullPointerException before any request
        // is sent.
        if (!type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        }
        mHttpService.doSafeGet(MBADocuUrlManager.alreadyBuyDoc(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                UploadDocModel jsonToModel = MBAJsonUtils.jsonToModel(data, UploadDocModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Uses the same paging parameters and UploadDocModel parsing as alreadyBuyDoc, but with its
     * own endpoint and no type filter at all.
     */
    @Override
    public void alreadyBuyTopic(int pageIndex, int pageSize, final MBAUICallback<UploadDocModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doSafeGet(MBADocuUrlManager.alreadyBuyTopic(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                UploadDocModel jsonToModel = MBAJsonUtils.jsonToModel(data, UploadDocModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends a plain GET with no parameters. The complete reply object is mapped to one
     * ApiregionsModel, with no nested lookup.
     */
    @Override
    public void apiregions(final MBAUICallback<ApiregionsModel> callback) {
        mHttpService.doGet(MBADocuUrlManager.apiregions(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                ApiregionsModel jsonToModel = MBAJsonUtils.jsonToModel(data, ApiregionsModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends a GET with no parameters. Unlike apiregions, only one nested array is read, and each
     * element becomes an ApiregionsModel.CategoryModel delivered as a list.
     */
    @Override
    public void category(final MBAUICallback<ApiregionsModel.CategoryModel> callback) {
        mHttpService.doGet(MBADocuUrlManager.category(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<ApiregionsModel.CategoryModel> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ApiregionsModel.CategoryModel.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * POSTs four values: category, page position, page size and apiKey, none of them optional.
     * HashMap accepts null values, so null arguments still go into the map, and how they are sent
     * is left to mHttpService. The nested array comes back as DocClassifyDataModel items.
     */
    @Override
    public void categoryData(String category, int pageIndex, int pageSize, String apiKey, final MBAUICallback<DocClassifyDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), apiKey);
        mHttpService.doPost(MBADocuUrlManager.categoryData(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<DocClassifyDataModel> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DocClassifyDataModel.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends the category under one key as a GET. The nested array of the reply becomes
     * CategoryModel items, parsed the same way as in allCategoryList.
     */
    @Override
    public void categoryList(String category, final MBAUICallback<CategoryModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category);
        mHttpService.doGet(MBADocuUrlManager.categoryList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<CategoryModel> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CategoryModel.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends only the topic id through doSafeGet and wraps the whole reply in a NormalDataModel.
     * This method changes no local state, so the result is whatever the server reports.
     */
    @Override
    public void deleteTopicListItem(String topicId, final MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topicId);
        mHttpService.doSafeGet(MBADocuUrlManager.deleteTopicListItem(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                NormalDataModel jsonToModel = MBAJsonUtils.jsonToModel(data, NormalDataModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Starts a document payment. Document id, app id and client type are always put in the map.
     * password, alibc, userName and couponId are added only when TextUtils.isEmpty is false, so
     * null and "" are treated alike. payMethod is mapped to realPayMethod for sending, while the
     * original payMethod decides how the reply is read. On success the order number is stored in
     * MBAAccountHelper, and the callback always gets a non-null PayBean.
     */
    @Override
    public void docPay(String docId, String payMethod, String appId, String clientType, String userName, String password, String point, String alibc, String couponId, final MBAUICallback<PayBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), docId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), appId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), clientType);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), clientType);
        if (!TextUtils.isEmpty(password)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), password);
        }
        if (!TextUtils.isEmpty(alibc)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), alibc);
        }
        if (!TextUtils.isEmpty(userName)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userName);
        }
        if (!TextUtils.isEmpty(couponId)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), couponId);
        }

        // When payMethod equals one constant, a different constant is sent in its place; any other
        // value is sent as given. payMethod must be non-null because equals is called on it.
        String realPayMethod = payMethod.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : payMethod;
        // The extra account fields are added only when three checks pass: point matches a
        // constant, MBAAccountHelper.getEmail() is non-null, and its value under the checked key
        // is non-empty. TextUtils.equals tolerates a null point. The checks come first, so the
        // getString reads below only run after a non-null result.
        if (TextUtils.equals(point, StringFog.decrypt(new byte[]{}, new byte[]{})) && MBAAccountHelper.getEmail() != null && !TextUtils.isEmpty(MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
            // Each of the four values is read from the getEmail() object under its own key and
            // then put into the request unchanged.
            String username = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String email = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String username_receive_bill = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String email_receive_bill = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), username);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), email);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), username_receive_bill);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), email_receive_bill);
            // The further account value is read and sent only when a coupon id is present. This
            // check sits inside the branch above, so it also requires the point and account checks
            // to have passed.
            if (!TextUtils.isEmpty(couponId)) {
                String weixin_open_id = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), weixin_open_id);
            }
        }
        // The mapped pay method from realPayMethod is sent, never the raw payMethod argument.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), realPayMethod);
        mHttpService.doSafeGet(MBADocuUrlManager.getDocPay(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                // The order number is stored in shared account state before the reply is parsed.
                // fastjson's getString returns null for a missing key, so a reply without it
                // passes null to setOrderNumber.
                MBAAccountHelper.setOrderNumber(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                PayBean jsonToModel = MBAJsonUtils.jsonToModel(data, PayBean.class);
                // The result of jsonToModel is checked for null and replaced by an empty PayBean.
                // Because of this, the branch below and the callback always work on a real object.
                if (jsonToModel == null) {
                    jsonToModel = new PayBean();
                }
                // How the reply is finished depends on the original payMethod. For one constant
                // nothing more is done. For a second constant, a string field of the reply is
                // copied into orderInfo. For any other value, state is set to a fixed string
                // instead.
                if (!payMethod.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (payMethod.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        jsonToModel.setOrderInfo(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    } else {
                        jsonToModel.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
                callback.onSuccess(result, jsonToModel);
            }
        });
    }

    /**
     * Requests a payment whose reply is a DocPointPayModel. room_id and pageSize are always sent,
     * and payMethod only when MBAStringUtils.isEmpty reports it non-empty. As in docPay, the order
     * number from the reply is stored before the whole reply is mapped. Unlike docPay, there is no
     * null fallback, so whatever jsonToModel returns goes straight to the callback.
     */
    @Override
    public void docPayBonus(String room_id, String payMethod, int pageSize, final MBAUICallback<DocPointPayModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        if (!MBAStringUtils.isEmpty(payMethod)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), payMethod);
        }
        mHttpService.doSafeGet(MBADocuUrlManager.getDocPointPay(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                // The order number must be stored before the callback runs, so that code reacting
                // to onSuccess can already read it from MBAAccountHelper.
                MBAAccountHelper.setOrderNumber(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                DocPointPayModel jsonToModel = MBAJsonUtils.jsonToModel(data, DocPointPayModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Topic version of docPayBonus. topicId and payMethod are both always sent, with no empty
     * check. The order number is stored before the whole reply is mapped to a DocPointPayModel.
     */
    @Override
    public void docTopicPayBonus(String topicId, String payMethod, final MBAUICallback<DocPointPayModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topicId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), payMethod);
        mHttpService.doSafeGet(MBADocuUrlManager.docTopicPayBonus(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                MBAAccountHelper.setOrderNumber(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                DocPointPayModel jsonToModel = MBAJsonUtils.jsonToModel(data, DocPointPayModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends a GET for one page. The nested array becomes SearchModel1.DocBean items. getDocData,
     * getDocList, getDocRelatedData and vipFile parse their replies the same way and differ only
     * in endpoint, HTTP method and parameters.
     */
    @Override
    public void downloadmostfile(int pageIndex, int pageSize, final MBAUICallback<SearchModel1.DocBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doGet(MBADocuUrlManager.downloadmostfile(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<SearchModel1.DocBean> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), SearchModel1.DocBean.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Buys an e-book identified by billId. payMethod goes through the same constant-to-constant
     * mapping as in docPay before it is sent, and clientType is always added. On success the order
     * number is stored first. Then one constant of the original payMethod parses the whole reply
     * into the PayBean. Every other value builds a fresh PayBean that carries only one string from
     * the reply, as orderInfo.
     */
    @Override
    public void eBookPay(String billId, String payMethod, String clientType, final MBAUICallback<PayBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), billId);
        String realPayMethod = payMethod.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : payMethod;
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), realPayMethod);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), clientType);
        mHttpService.doSafeGet(MBADocuUrlManager.buyEBook(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                MBAAccountHelper.setOrderNumber(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                PayBean jsonToModel;
                // This test uses the original payMethod, not realPayMethod, so a value that was
                // mapped before sending still takes its own branch here.
                if (payMethod.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // No null check follows, unlike in docPay, so whatever jsonToModel returns,
                    // including null, is passed to the callback.
                    jsonToModel = MBAJsonUtils.jsonToModel(data, PayBean.class);
                } else {
                    // fastjson's getString returns null when the key is absent, and that null is
                    // then stored as orderInfo on the new PayBean.
                    String result1 = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    jsonToModel = new PayBean();
                    jsonToModel.setOrderInfo(result1);
                }
                callback.onSuccess(result, jsonToModel);
            }
        });
    }

    /**
     * Sends page position and size through doSafeGet and delivers the nested array of the reply as
     * DocBean items.
     */
    @Override
    public void getDocData(int pageIndex, int pageSize, final MBAUICallback<SearchModel1.DocBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doSafeGet(MBADocuUrlManager.getDocData(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<SearchModel1.DocBean> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), SearchModel1.DocBean.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * docId is always sent, and ebook only when it is non-empty. The model is read from a nested
     * object of the reply, not from the root. fastjson returns null for a missing object, so a
     * reply without it passes null to jsonToModel.
     */
    @Override
    public void getDocDetail(String docId, String ebook, final MBAUICallback<DocDetailModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), docId);
        if (!MBAStringUtils.isEmpty(ebook)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ebook);
        }
        mHttpService.doSafeGet(MBADocuUrlManager.getDocDetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                DocDetailModel jsonToModel = MBAJsonUtils.jsonToModel(data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), DocDetailModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Builds the same request as getDocData, but sends it as a POST through doPost to a separate
     * endpoint, and parses the reply the same way.
     */
    @Override
    public void getDocList(int pageIndex, int pageSize, final MBAUICallback<SearchModel1.DocBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doPost(MBADocuUrlManager.getDocList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<SearchModel1.DocBean> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), SearchModel1.DocBean.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Fetches order data for a document. docId and payMethod are always sent, one fixed constant
     * key and value pair is added on every call, and appId only when it is non-empty. The whole
     * reply maps to a KeOrderPayModel. Unlike the pay methods, no order number is stored here.
     */
    @Override
    public void getDocOrderData(String docId, String payMethod, String appId, final MBAUICallback<KeOrderPayModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), docId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), payMethod);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(appId)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), appId);
        }
        mHttpService.doSafeGet(MBADocuUrlManager.getDocPayOrder(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                KeOrderPayModel jsonToModel = MBAJsonUtils.jsonToModel(data, KeOrderPayModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends page position, page size and the document id through doSafeGet. Each element of the
     * nested array becomes a DocBean for the related list.
     */
    @Override
    public void getDocRelatedData(String docId, int pageIndex, int pageSize, final MBAUICallback<SearchModel1.DocBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), docId);
        mHttpService.doSafeGet(MBADocuUrlManager.getDocRelatedData(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<SearchModel1.DocBean> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), SearchModel1.DocBean.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends an empty map rather than null. Only the nested array is read, into
     * DocTopicTypeModel.Children items, so no outer DocTopicTypeModel is ever built.
     */
    @Override
    public void getDocTopicType(final MBAUICallback<DocTopicTypeModel.Children> callback) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBADocuUrlManager.getDocTopicType(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<DocTopicTypeModel.Children> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DocTopicTypeModel.Children.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * POSTs docId and type through doSafePost. Each item is a DocDetailModel, but here the reply
     * is read as a nested array and delivered as a list, not as one model as in getDocDetail.
     */
    @Override
    public void getDownloadFilesUrl(String docId, String type, final MBAUICallback<DocDetailModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), docId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        mHttpService.doSafePost(MBADocuUrlManager.getDownloadFilesUrl(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<DocDetailModel> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DocDetailModel.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * POSTs billId together with one fixed constant key and value pair, then maps the whole reply,
     * with no nested lookup, to a DocEBookDetailModel.
     */
    @Override
    public void getEBookDetail(String billId, final MBAUICallback<DocEBookDetailModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), billId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mHttpService.doSafePost(MBADocuUrlManager.getEBookDetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                DocEBookDetailModel jsonToModel = MBAJsonUtils.jsonToModel(data, DocEBookDetailModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * E-book version of getDocOrderData: only billId is sent, and the whole reply becomes a
     * KeOrderPayModel with no order-number side effect.
     */
    @Override
    public void getEBookOrderData(String billId, final MBAUICallback<KeOrderPayModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), billId);
        mHttpService.doSafeGet(MBADocuUrlManager.getEBookOrderData(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                KeOrderPayModel jsonToModel = MBAJsonUtils.jsonToModel(data, KeOrderPayModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends topicId through doSafeGet and maps the entire reply object, not a nested field, to a
     * DocTopicModel.
     */
    @Override
    public void getTopicDetail(String topicId, final MBAUICallback<DocTopicModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topicId);
        mHttpService.doSafeGet(MBADocuUrlManager.getTopicDetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                DocTopicModel jsonToModel = MBAJsonUtils.jsonToModel(data, DocTopicModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends a GET for one page of topics. Elements of the nested array are mapped to VipFree,
     * which no other method in this class returns.
     */
    @Override
    public void latestTopic(int pageIndex, int pageSize, final MBAUICallback<VipFree> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doGet(MBADocuUrlManager.latestTopic(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<VipFree> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), VipFree.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends an empty parameter map. As in getDocDetail, the MyDocInfoModel comes from a nested
     * object of the reply, not from its root.
     */
    @Override
    public void myDocInfo(final MBAUICallback<MyDocInfoModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBADocuUrlManager.getMyDocInfo(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                MyDocInfoModel jsonToModel = MBAJsonUtils.jsonToModel(data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), MyDocInfoModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends type, page position and page size, all always present. The nested array becomes
     * MyDocTopicListModel items, with no empty check on type.
     */
    @Override
    public void myTopicList(String type, int pageIndex, int pageSize, final MBAUICallback<MyDocTopicListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doSafeGet(MBADocuUrlManager.myTopicList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<MyDocTopicListModel> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MyDocTopicListModel.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends a GET for one page. The nested array becomes RecentlyReportModel items, parsed the
     * same way as in recentlyReport.
     */
    @Override
    public void recentlyBuyReport(int pageIndex, int pageSize, final MBAUICallback<RecentlyReportModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doGet(MBADocuUrlManager.recentlyBuyReport(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<RecentlyReportModel> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), RecentlyReportModel.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Has the same request and parsing as recentlyBuyReport; only the endpoint differs.
     */
    @Override
    public void recentlyReport(int pageIndex, int pageSize, final MBAUICallback<RecentlyReportModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doGet(MBADocuUrlManager.recentlyReport(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<RecentlyReportModel> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), RecentlyReportModel.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends page position and size through doSafeGet. The nested array is mapped to MbRecordModel,
     * a model from the main module rather than the document one.
     */
    @Override
    public void recordList(int pageIndex, int pageSize, final MBAUICallback<MbRecordModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doSafeGet(MBADocuUrlManager.recordList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<MbRecordModel> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MbRecordModel.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * category is optional and is left out when empty or null. keyword, pageIndex and pageSize are
     * always put, and keyword goes in even when null. The nested array becomes
     * DocReportClassifyDataModel items.
     */
    @Override
    public void reportCategoryFile(String keyword, String category, int pageIndex, int pageSize, final MBAUICallback<DocReportClassifyDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(category)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category);
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        mHttpService.doGet(MBADocuUrlManager.reportCategoryFile(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<DocReportClassifyDataModel> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DocReportClassifyDataModel.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends a GET with no parameters. Its parsing matches allCategoryList, but it reads its own
     * endpoint through doGet instead of doPost.
     */
    @Override
    public void reportIndustryCategory(final MBAUICallback<CategoryModel> callback) {
        mHttpService.doGet(MBADocuUrlManager.reportIndustryCategory(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<CategoryModel> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CategoryModel.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends all four values, type, type_str, coverPath and id, through doSafeGet with no empty
     * checks, so nulls are stored in the map as they are. The whole reply becomes a
     * NormalDataModel.
     */
    @Override
    public void saveDocTopicType(String type, String type_str, String coverPath, String id, final MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type_str);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), coverPath);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doSafeGet(MBADocuUrlManager.saveDocTopicType(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                NormalDataModel jsonToModel = MBAJsonUtils.jsonToModel(data, NormalDataModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * score is autoboxed to Float when put in the map. No range check is made here, so any float,
     * NaN included, is handed to mHttpService.
     */
    @Override
    public void topicScore(String topicId, float score, final MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topicId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), score);
        mHttpService.doSafeGet(MBADocuUrlManager.topicScore(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                NormalDataModel jsonToModel = MBAJsonUtils.jsonToModel(data, NormalDataModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Unlike alreadyBuyDoc, type is always sent, with no constant comparison. A null type
     * therefore does not throw here; it is only stored in the map.
     */
    @Override
    public void uploadDocList(String type, int pageIndex, int pageSize, final MBAUICallback<UploadDocModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doSafeGet(MBADocuUrlManager.uploadDocList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                UploadDocModel jsonToModel = MBAJsonUtils.jsonToModel(data, UploadDocModel.class);
                callback.onSuccess(result, jsonToModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends a GET with no parameters and delivers the nested array as DocBean items, the same list
     * type used by the other document-list methods.
     */
    @Override
    public void vipFile(final MBAUICallback<SearchModel1.DocBean> callback) {
        mHttpService.doGet(MBADocuUrlManager.vipFile(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                List<SearchModel1.DocBean> jsonToList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), SearchModel1.DocBean.class);
                callback.onSuccess(result, jsonToList);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
