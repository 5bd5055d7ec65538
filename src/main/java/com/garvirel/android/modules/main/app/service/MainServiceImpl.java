/*
 * Turns each MainService call into one HTTP request through mHttpService (inherited from
 * MBADaoSupport) and passes the parsed reply to the caller's MBAUICallback. Each method fills a
 * parameter map whose keys come from StringFog.decrypt, takes a URL from MBAUrlManager or
 * PassportURLStringManager, and sends it with doGet/doPost or their doSafe variants, plus one
 * multipart upload; most requests pass NO_CACHE. Inside the anonymous MBADataCallback, the reply
 * is read from the top level or from a named object or array, then converted by MBAJsonUtils into
 * one model or a list. Failures are passed on with their code and message unchanged. A few methods
 * also write shared account state through MBAAccountHelper before calling back: the order number
 * in the pay calls, the stored config and its dates, and the cached audio item names. The class
 * declares no fields of its own, so each call stands alone.
 */
package com.garvirel.android.modules.main.app.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.app.model.EBookDetailModel;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.ebook.app.model.EBookTopicModel;
import com.garvirel.android.modules.ebook.app.model.EBookTypeModel;
import com.garvirel.android.modules.ke.app.model.AfterOrderInfoModel;
import com.garvirel.android.modules.ke.app.model.KeHomeAdModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.OrderModel;
import com.garvirel.android.modules.ke.app.model.ThirdpartnerModel;
import com.garvirel.android.modules.ke.app.model.WelfareitemModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.keclass.model.ClassMemberMomentListModel;
import com.garvirel.android.modules.keclass.model.StatClassMemberModel;
import com.garvirel.android.modules.keclass.model.StatClassModel;
import com.garvirel.android.modules.main.app.model.ApkDownLoadInfo;
import com.garvirel.android.modules.main.app.model.ApkVersionInfo;
import com.garvirel.android.modules.main.app.model.AppGuideModel;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.ChannelCategoryModel;
import com.garvirel.android.modules.main.app.model.DailyWorldModel;
import com.garvirel.android.modules.main.app.model.FindModl;
import com.garvirel.android.modules.main.app.model.FissionRelationBindModel;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.android.modules.main.app.model.GoodsDetailModel;
import com.garvirel.android.modules.main.app.model.InvoiceInfoModel;
import com.garvirel.android.modules.main.app.model.InvoiceListModel;
import com.garvirel.android.modules.main.app.model.InvoiceRecordModel;
import com.garvirel.android.modules.main.app.model.JobAbilityCourseModel;
import com.garvirel.android.modules.main.app.model.LeadLearningInfoModel;
import com.garvirel.android.modules.main.app.model.LearnPathModel;
import com.garvirel.android.modules.main.app.model.MBARecommendModel;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.ManagementWantCourseModel;
import com.garvirel.android.modules.main.app.model.ManagementassessmentReportModel;
import com.garvirel.android.modules.main.app.model.MbRecordModel;
import com.garvirel.android.modules.main.app.model.MomentCommentModel;
import com.garvirel.android.modules.main.app.model.MomentModel;
import com.garvirel.android.modules.main.app.model.MyCollectAddToFolders;
import com.garvirel.android.modules.main.app.model.MyCollectAllDetailModel;
import com.garvirel.android.modules.main.app.model.MyCollectFolderModel;
import com.garvirel.android.modules.main.app.model.MyCollectFolderUpdate;
import com.garvirel.android.modules.main.app.model.MyFragmentModel;
import com.garvirel.android.modules.main.app.model.MyItemContentModel;
import com.garvirel.android.modules.main.app.model.MySmartBeanSluItemModel;
import com.garvirel.android.modules.main.app.model.MyStudyLeaveScoreModel;
import com.garvirel.android.modules.main.app.model.NPSModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.ProjectModel;
import com.garvirel.android.modules.main.app.model.QuestionsModel;
import com.garvirel.android.modules.main.app.model.ReceiceCourseModel;
import com.garvirel.android.modules.main.app.model.ReportRecordModel;
import com.garvirel.android.modules.main.app.model.SearchComple;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.SearchRecommendModel;
import com.garvirel.android.modules.main.app.model.SecondKillDataListModel;
import com.garvirel.android.modules.main.app.model.SecondKillListModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.model.ServiceMapModel;
import com.garvirel.android.modules.main.app.model.SmartBeanListModel;
import com.garvirel.android.modules.main.app.model.SmartBeanRecordModel;
import com.garvirel.android.modules.main.app.model.StudyAudioInfoModel;
import com.garvirel.android.modules.main.app.model.StudyLeaveFromModel;
import com.garvirel.android.modules.main.app.model.StudyLeaveRecodeModel;
import com.garvirel.android.modules.main.app.model.VipModel;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.main.app.model.WikiRecommendModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.main.message.model.MessageDetailModel;
import com.garvirel.android.modules.main.message.model.MessageGroupListModel;
import com.garvirel.android.modules.main.message.model.MessageHasNewModel;
import com.garvirel.android.modules.main.message.model.MessageListModel;
import com.garvirel.android.modules.main.message.model.WelfareModel;
import com.garvirel.android.modules.wiki.app.model.HomeListModel;
import com.garvirel.android.modules.wiki.app.model.ShareVerifyModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiTeacherModel;
import com.garvirel.framework.app.model.AppInfo;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.Compressor;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MD5Util;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.KeOrderPayModel;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.service.PassportURLStringManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Issues the main module's HTTP requests and hands the parsed results to callbacks.
 */
public class MainServiceImpl extends MBADaoSupport implements MainService {

    /**
     * @param type 搜索类型
     * @return 用做请求的参数
     */
    private int getSearchType(String type) {

        // Maps a search label to the numeric code that hotSearch sends. Eight constant labels are
        // compared in turn, and the first one that matches sets num to its own code (8, 2, 9, 4,
        // 3, 1, 6 or 7). A label that matches none of them keeps the default 0, so an unrecognised
        // type still produces a request rather than an error. A null type throws
        // NullPointerException at the first equals call.
        int num = 0;
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            num = 8;
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            num = 2;
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            num = 9;
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            num = 4;
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            num = 3;
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            num = 1;
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            num = 6;
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            num = 7;
        }


        // hotSearch puts this code into its map as an int, while the page values beside it are
        // strings. The value 5 is never produced, so the codes do not form a contiguous range.
        return num;
    }


    /**
     * Delegates to the map-taking overload with a new empty HashMap, so this form never shares or
     * changes a caller's map and adds no extra filter parameters.
     */
    @Override
    public void hotSearch(String search, String searchStatus, int page, int page_size, MBAUICallback<SearchModel1> callback) {
        hotSearch(search, searchStatus, new HashMap<String, Object>(), page, page_size, callback);
    }

    /**
     * Fills the given map with the query, the search code, paging values and a membership flag,
     * then issues a GET whose reply is read from a nested object. The map is changed in place and
     * used as the request parameters. A caller that passes its own map therefore sees these keys
     * added or overwritten after the call.
     */
    @Override
    public void hotSearch(String search, String searchStatus, Map<String, Object> map, int page, int page_size, final MBAUICallback<SearchModel1> callback) {
        // A null map is replaced with a fresh one, so callers with no extra parameters may pass
        // null.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), search);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getSearchType(searchStatus));
        // Page number and size are sent as decimal strings built by concatenation; for example,
        // page 0 and size 20 become "0" and "20".
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + page_size);
        // Every search request carries this constant key/value pair in addition to the caller's
        // values.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Three account states produce three different values under one key: logged in with VIP,
        // logged in without VIP, and not logged in. isVip is consulted only after isLogin returns
        // true.
        if (MBAAccountHelper.isLogin()) {
            if (MBAAccountHelper.isVip()) {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } else {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // Only the first page (page == 0) passes the keyword to uploadKeyword, so loading later
        // pages of the same search does not report the query again. uploadKeyword has an empty
        // body.
        if (page == 0) {
            uploadKeyword(searchStatus, search);
        }


        // Search requests pass NO_CACHE, so every page goes through mHttpService without a cache
        // policy.
        mHttpService.doSafeGet(MBAUrlManager.hotSearch(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject jsonObject) {
                // The try block covers both reading the nested object and mapping it to the model.
                try {
                    // The model comes from the object nested under a constant key, not from the
                    // top level of the reply.
                    JSONObject object = jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    SearchModel1 searchModel1 = MBAJsonUtils.jsonToModel(object, SearchModel1.class);
                    callback.onSuccess(fromCache, searchModel1);
                } catch (Exception e) {
                   // Any exception while reading or mapping is caught and replaced by an empty
                   // SearchModel1 delivered through onSuccess. A malformed reply therefore looks
                   // to the caller like a search with no results, and onFailure is reached only
                   // when mHttpService reports a failure.
                   SearchModel1 searchModel1 = new SearchModel1();
                    callback.onSuccess(fromCache, searchModel1);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * 上传关键词（当前不做任何处理）
     *
     * @param type     搜索类型
     * @param keywords 搜索关键词
     */

    private void uploadKeyword(String type, String keywords) {
    }

    /**
     * Requests a page of dictum entries filtered by keyword. Page and size are sent as strings and
     * the keyword as given. The array under a constant key becomes a DailyWorldModel list,
     * delivered through the list form of onSuccess.
     */
    @Override
    public void WikiDictum(int page, int page_size, String keyword, final MBAUICallback<DailyWorldModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + page_size);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);

        mHttpService.doSafeGet(MBAUrlManager.WikiDictum(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {

                // This conversion has no try/catch, so unlike in hotSearch an exception while
                // reading the reply is not turned into an empty result.
                List<DailyWorldModel> list = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DailyWorldModel.class);
                callback.onSuccess(aBoolean, list);

            }

            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(i, s);
            }
        });


    }

    /**
     * Files an item (modelId) under parentId with the given folder name through the passport
     * endpoint. The whole reply, not a nested part, is mapped to NormalDataModel.
     */
    @Override
    public void addToMoreFolder(String modelId, String parentId, String folderName, final MBAUICallback<NormalDataModel> callback) {

        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), modelId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), parentId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), folderName);

        mHttpService.doSafeGet(PassportURLStringManager.addToMoreFolder(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                callback.onSuccess(aBoolean, MBAJsonUtils.jsonToModel(jsonObject, NormalDataModel.class));
            }

            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(i,s);
            }
        });
    }

    /**
     * Sends the same three parameters as addToMoreFolder, but to a different passport endpoint,
     * and maps the whole reply to MyCollectAddToFolders instead. Callers choose between the two by
     * the result type they need.
     */
    @Override
    public void addToMoreFolder1(String modelId, String parentId, String folderName, final MBAUICallback<MyCollectAddToFolders> callback) {

        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), modelId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), parentId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), folderName);

        mHttpService.doSafeGet(PassportURLStringManager.addToMoreFolder1(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                callback.onSuccess(aBoolean, MBAJsonUtils.jsonToModel(jsonObject, MyCollectAddToFolders.class));
            }

            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(i,s);
            }
        });
    }


    /**
     * Reports an event for an ad using plain doPost rather than the doSafe variant most methods
     * here use. The raw reply JSON is passed on without mapping.
     */
    @Override
    public void adstat(String adId, String type, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);

        mHttpService.doPost(MBAUrlManager.adstat(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                callback.onSuccess(aBoolean, jsonObject);
            }

            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(i,s);
            }
        });
    }

    /**
     * Posts the order id and origin, then maps only the object nested under a constant key to
     * AfterOrderInfoModel.
     */
    @Override
    public void afterorderinfo(String order_id, String origin, final MBAUICallback<AfterOrderInfoModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), order_id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), origin);

        mHttpService.doSafePost(MBAUrlManager.afterorderinfo(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                JSONObject object = jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                callback.onSuccess(aBoolean, MBAJsonUtils.jsonToModel(object, AfterOrderInfoModel.class));
            }

            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(i, s);
            }
        });
    }

    /**
     * Uses plain doGet with a null parameter map, so the request carries no parameters. The guide
     * entries come from the array under a constant key.
     */
    @Override
    public void appGuideList(final MBAUICallback<AppGuideModel> callback) {
        mHttpService.doGet(MBAUrlManager.appguideList(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                List<AppGuideModel> model = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), AppGuideModel.class);
                callback.onSuccess(aBoolean, model);
            }

            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(i, s);
            }
        });
    }

    /**
     * Posts the guide id and the node id, then turns the array under a constant key into
     * LearnPathModel items delivered as a list.
     */
    @Override
    public void appLearnPath(String appguide_id, String nid, final MBAUICallback<LearnPathModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), appguide_id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), nid);
        mHttpService.doSafePost(MBAUrlManager.appLearnPath(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                List<LearnPathModel> list = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), LearnPathModel.class);
                callback.onSuccess(aBoolean, list);
            }

            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(i,s);
            }
        });
    }

    /**
     * Posts one log string under a constant key and passes the raw reply on; no model mapping is
     * done.
     */
    @Override
    public void appLog(String log, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), log);
        mHttpService.doSafePost(MBAUrlManager.appLog(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                callback.onSuccess(aBoolean, jsonObject);
            }

            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(i, s);
            }
        });
    }

    /**
     * Reports the app's online state with a time-stamped MD5 code. The hashed text is the current
     * time in milliseconds, then a constant string, then the online value, joined in that order.
     * For time t and online 1, it is the digits of t, the constant string, and "1". The same t is
     * sent as its own parameter, so the receiver holds the exact value the code was built from.
     */
    @Override
    public void apponline(int online, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        // The clock is read once and the value is used for both the hash and the time parameter;
        // reading it twice could make the two differ.
        long time = System.currentTimeMillis();
        String code = MD5Util.getMD5Code(time + StringFog.decrypt(new byte[]{}, new byte[]{}) + online);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), code);
        // time is sent as a boxed Long and online as a boxed Integer, not as strings.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), time);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), online);
        mHttpService.doSafePost(MBAUrlManager.apponline(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                callback.onSuccess(aBoolean, jsonObject);
            }

            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(i, s);
            }
        });
    }

    /**
     * Starts payment for an assessment order and builds a PayBean from the reply. code is added
     * only when non-empty, and TextUtils.isEmpty treats null as empty, so an absent code leaves
     * the key out entirely.
     */
    @Override
    public void assessmentPay(String price, String order_id, String pay_type, String code, final MBAUICallback<PayBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), price);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), order_id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pay_type);
        if (!TextUtils.isEmpty(code)) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), code);
        }

        mHttpService.doSafeGet(MBAUrlManager.assessmentPay(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                PayBean payBean;
                // The order number from the reply is stored in MBAAccountHelper before the
                // pay-type branch, so it is saved whichever branch runs.
                MBAAccountHelper.setOrderNumber(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                // pay_type selects how the reply is read. For one constant type, the whole reply
                // is mapped onto PayBean. For every other type, a fresh PayBean gets only the
                // order-info string and the URL copied from two constant keys. The callback
                // captures pay_type, so it must be effectively final and non-null.
                if (pay_type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    payBean = MBAJsonUtils.jsonToModel(jsonObject, PayBean.class);
                } else {
                    String resultData = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    payBean = new PayBean();
                    payBean.setOrderInfo(resultData);
                    payBean.setUrl(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
                // Makes sure a non-null PayBean reaches the callback even when the mapping branch
                // produced none.
                if (payBean == null) {
                    payBean = new PayBean();
                }
                // is_free is copied only when the reply holds it as an integer; otherwise the bean
                // keeps the value it already has. The key is read twice, once to test it and once
                // to set it.
                if (jsonObject.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})) != null) {
                    payBean.setIs_free(jsonObject.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
                callback.onSuccess(isCache, payBean);
            }
        });
    }

    /**
     * Sends the category type and delivers the array under a constant key as CategoryModel items,
     * using plain doGet.
     */
    @Override
    public void audioAllCategoryList(String type, final MBAUICallback<CategoryModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);

        mHttpService.doGet(MBAUrlManager.audioAllCategoryList(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                List<CategoryModel> list = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CategoryModel.class);
                callback.onSuccess(aBoolean, list);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Reports listening progress for an audio and gives the caller no callback. session_id is
     * added only when non-empty, and timedelta only when it is not -1, so -1 means "no value":
     * timedelta 30 or 0 is sent, timedelta -1 is left out. audio_id and the device token are
     * always included.
     */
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

        // The device token is taken from MBAAccountHelper at call time, not from a parameter.
        String token = MBAAccountHelper.getDeviceToken();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), token);

        // Both handlers are empty, so neither success nor failure is observed, and a lost report
        // is not retried.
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

    /**
     * Searches audio material by keyword together with a VIP-dependent constant flag. The reply is
     * converted into MaterialListModel items through KePlayDataHelper.convertWikiMaterial.
     */
    @Override
    public void audios(String keyword, MBAUICallback<MaterialListModel> callBackHandle) {

        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),keyword);
        // isVip alone chooses between two constant values; unlike hotSearch, there is no separate
        // value for logged-out users.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),MBAAccountHelper.isVip()
                ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{}));

        mHttpService.doSafeGet(MBAUrlManager.audios(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                // The whole reply is first mapped to WikiAudioListMode, and its data list is what
                // gets converted.
                WikiAudioListMode model = MBAJsonUtils.jsonToModel(response, WikiAudioListMode.class);
                // A null model or null data yields an empty list through onSuccess, so callers can
                // treat "no data" as an empty result instead of handling null.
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

    /**
     * Pages through the items of one category, filtered by keyword. page and pagesize are sent as
     * ints, not as strings the way hotSearch sends them, and the whole reply maps to
     * WikiAudioCategoryModel.
     */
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

    /**
     * Chooses the category endpoint from type: one constant label selects the wiki channel URL,
     * another the document channel URL. Any other type leaves url as the empty literal, and the
     * request is still issued with it. A null type throws at the first equals call.
     */
    @Override
    public void channelCategory(String type, MBAUICallback<ChannelCategoryModel> callBackHandle) {
        String url = "";
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            url = MBAUrlManager.wikiChannelCategory();
        }else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            url = MBAUrlManager.docChannelCategory();
        }
        // No parameters are sent. The array under a constant key becomes ChannelCategoryModel
        // items.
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

    /**
     * Sends the order id to the goodsOrderData endpoint and maps the full reply to
     * NormalDataModel.
     */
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

    /**
     * Lists the moments of one member in one class. classId, memberId and listType are always
     * sent. lastTime is left out when null or empty and sent otherwise.
     */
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

    /**
     * Posts the class id and month, and returns the array under a constant key as plain strings
     * through the list form of onSuccess.
     */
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

    /**
     * Marks one message as read by posting its id to the setReadMessage endpoint. The whole reply
     * maps to NormalDataModel.
     */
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

    /**
     * Lists the contents of a collection folder with paging, a keyword and a sort order. Only the
     * reply's nested object becomes MyCollectAllDetailModel.
     */
    @Override
    public void collectDetailsList(String folder_id, int page, int pagesize, String sort, String keyword, MBAUICallback<MyCollectAllDetailModel> callBackHandle) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), folder_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);

        // sort is normalised before it is sent. Null or empty sends a constant default. Two
        // constant labels are each replaced by their own constant value. Any other value is passed
        // on unchanged.
        if (TextUtils.isEmpty(sort)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(sort, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(sort, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sort);
        }

        // Passes RETURN_CACHE_DIDLOAD instead of NO_CACHE; only three methods here do so. The
        // Boolean received is passed on unchanged.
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

    /**
     * Fetches the app configuration, stores it and its policy dates through MBAAccountHelper, then
     * notifies the optional callback. Storing happens before the callback check, so config(null)
     * still updates the stored state, for example as a background refresh.
     */
    @Override
    public void config(final MBAUICallback<ConfigModel> callback) {
        mHttpService.doGet(MBAUrlManager.config(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                ConfigModel model = MBAJsonUtils.jsonToModel(response, ConfigModel.class);
                // saveConfig receives the model even if mapping produced null; only the date
                // updates below are guarded.
                MBAAccountHelper.saveConfig(model);

                // The privacy-policy and agreement dates are copied only from a non-null model.
                if(model != null){
                    MBAAccountHelper.setPrivacyPolicyDate(model.getPrivacy_policy_date());
                    MBAAccountHelper.setAgreementDate(model.getAgreement_date());
                }

                // callback may be null on both paths; each path returns early instead of
                // notifying.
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

    /**
     * Posts the order id and sign type, and passes the raw reply on for the caller to inspect.
     */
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

    /**
     * Posts the organization id and maps the whole reply to ManagementassessmentReportModel.
     */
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

    /**
     * Deletes one delivery address by id with a GET request and maps the reply to NormalDataModel.
     */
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

    /**
     * Removes one collected item, identified by its collect id, its folder id and its type,
     * through the passport endpoint.
     */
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

    /**
     * Deletes a collection folder by group id through
     * PassportURLStringManager.deleteMyCollectFloder. The reply maps to NormalDataModel.
     */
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

    /**
     * Fetches ad entries by calling doSafePost with a null parameter map.
     */
    @Override
    public void delivery(MBAUICallback<AdModel> callback) {

        mHttpService.doSafePost(MBAUrlManager.delivery(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadCache, JSONObject response) {
                JSONArray array = response.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // A missing array ends early with an empty ArrayList delivered through onSuccess.
                // jsonToList is never given null here, and callers always receive a list.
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

    /**
     * Loads discovery configuration entries with no parameters. The array under a constant key
     * maps to FindModl items.
     */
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

    /**
     * Fetches one discovery configuration by id and passes on only the nested object under a
     * constant key, without mapping it.
     */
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

    /**
     * Starts an e-book purchase and builds a PayBean the same way assessmentPay does, but posts
     * instead of gets and takes an optional coupon. couponid is added only when non-empty.
     */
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
                // The order number is stored before the branch, so it is saved whichever pay type
                // applies.
                MBAAccountHelper.setOrderNumber(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                PayBean model = null;

                // paytype chooses how the reply is read. One constant type maps the whole reply
                // onto PayBean; any other copies only an order-info string and a URL into a fresh
                // bean. paytype must be non-null, since equals is called on it.
                if (paytype.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    model = MBAJsonUtils.jsonToModel(data, PayBean.class);
                } else {
                    String JSONString = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    model = new PayBean();
                    model.setOrderInfo(JSONString);
                    model.setUrl(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }

                // Makes sure the callback always receives a non-null PayBean, even when mapping
                // returned nothing.
                if (model == null) {
                    model = new PayBean();
                }
                // is_free is set only when the reply holds it as an integer.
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

    /**
     * Lists the tasks for earning beans. taskid is added only when non-empty; otherwise the map is
     * sent empty. The array under a constant key maps to MySmartBeanSluItemModel items.
     */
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

    /**
     * Posts an event name and its data string, and passes the raw reply on.
     */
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

    /**
     * Sends the caller's map unchanged as the request parameters, so the caller supplies every key
     * and value. The raw reply is passed on.
     */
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

    /**
     * Posts with a null parameter map and passes the raw reply on.
     */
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

    /**
     * Loads the app home list with a three-way membership flag, a constant key/value pair and the
     * user-group parameters.
     */
    @Override
    public void getAppHomeList(final MBAUICallback<HomeListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        if (MBAAccountHelper.isLogin()) {
            // Logged-in users get one of two values depending on VIP status; guests get a third
            // value under the same key.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAAccountHelper.isVip() ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // params is replaced with whatever setUserGroupParam returns, and that returned map is
        // what the request sends. The group parameters are applied after the constant ones.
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

    /**
     * Posts a recommendation page request with the same three-way membership flag and constant
     * pair as getAppHomeList, but without user-group parameters. cur_page and page_size are sent
     * as ints.
     */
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

    /**
     * Posts the order number and device, and maps the whole reply to KeOrderPayModel.
     */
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

    /**
     * Verifies a shared audio link with a GET that carries an MD5 signature. The parameters are a
     * timestamp in seconds, the device pseudo-ID, the share id, a channel value and the signature.
     * timestamp, device and share_id must be the same strings that go into the hash, so changing
     * one without the other breaks the signature.
     */
    @Override
    public void getAudioShareVerify(String share_id, String channel, final MBAUICallback<ShareVerifyModel> callback) {

        String url = MBAUrlManager.getAudioShareVerify();
        // Seconds, not milliseconds: 1,234,567 ms becomes "1234", because integer division drops
        // the remainder before the string is built.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String device = AppInfo.getUniquePsuedoID();

        String key = StringFog.decrypt(new byte[]{}, new byte[]{});

        // A raw Map is used, so the puts are unchecked; every value put into it is a String or
        // null.
        Map map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), timestamp);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), device);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), share_id);

        // Calling equals on the constant label means a null channel does not throw; it takes the
        // else branch and is sent on as null. One specific channel label is replaced by a constant
        // value; any other is sent unchanged.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(channel))
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        else
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), channel);
        // request signature: md5 over timestamp, key, device id and share id
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.md5(timestamp + key + device + share_id));

        // The verification reply maps as a whole to ShareVerifyModel.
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

    /**
     * Fetches channel information with plain doGet and no parameters. The reply becomes a generic
     * map: it is serialised with toJSONString and parsed back through MBAJsonUtils.toMap.
     */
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

    /**
     * Posts the book id and maps the whole reply to EBookDetailModel.
     */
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

    /**
     * Lists the e-books of a category with paging and an optional keyword. Only a cate equal to a
     * constant label adds an extra constant pair, and because equals is called on the constant, a
     * null cate does not throw.
     */
    @Override
    public void getEBookList(String cate, String keyword, int cur_page, int pagesize, final MBAUICallback<EBookListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cate);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cur_page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        // keyword is sent only when MBAStringUtils.isEmpty reports it as non-empty.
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

    /**
     * Lists the books of one topic with paging. The array under a constant key maps to
     * EBookListModel items.
     */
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

    /**
     * 获得电子书专题列表
     *
     * @param start  页号
     * @param limit  每页个数
     * @param handle 回调
     */
    @Override
    public void getEBookTopicList(int start, int limit, final MBAUICallback<EBookTopicModel> handle) {
        // start and limit are sent as ints under constant keys, and the topics come from the array
        // under a constant key.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), start);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), limit);
        mHttpService.doSafePost(MBAUrlManager.getEBookTopicList(), params,
                MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean t, JSONObject response) {
                        List<EBookTopicModel> model = MBAJsonUtils.jsonToList(
                                response.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                EBookTopicModel.class);
                        handle.onSuccess(t, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        handle.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 电子书列表
     *
     * @param xzcat_id  xzcat_id
     * @param pubco_id  pubco_id
     * @param callback
     */
    @Override
    public void getEBookTypeList(String pubco_id, String xzcat_id, final MBAUICallback<EBookTypeModel> callback) {
        // pubco_id is always sent, while xzcat_id is added only when non-empty. The whole reply
        // maps to a single EBookTypeModel.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pubco_id);
        if(!MBAStringUtils.isEmpty(xzcat_id)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), xzcat_id);
        }
        mHttpService.doSafePost(MBAUrlManager.getEBookTypeList(), params,
                MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean t, JSONObject response) {
                        EBookTypeModel model = MBAJsonUtils.jsonToModel(
                                response,
                                EBookTypeModel.class);
                        callback.onSuccess(t, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得收件地址列表
     *
     * @param callback 回调
     */
    @Override
    public void getGoodsAddressList(final MBAUICallback<GoodsAddressModel> callback) {
        // An empty map, not null, is passed, so the request carries no parameters.
        HashMap<String, Object> params = new HashMap<String, Object>();
        mHttpService.doSafeGet(MBAUrlManager.getGoodsAddressList(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        // The address array sits inside a nested object, so two constant keys are
                        // followed in turn before the entries are mapped to GoodsAddressModel
                        // items.
                        List<GoodsAddressModel> list = MBAJsonUtils.jsonToList(
                                result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(
                                        StringFog.decrypt(new byte[]{}, new byte[]{})),
                                GoodsAddressModel.class);
                        callback.onSuccess(isError, list);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得商品详情
     *
     * @param goods_id 商品id
     * @param callback 回调
     */
    @Override
    public void getGoodsDetail(String goods_id, final MBAUICallback<GoodsDetailModel> callback) {
        // Sends the goods id and maps only the object nested under a constant key to
        // GoodsDetailModel.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), goods_id);
        mHttpService.doSafeGet(MBAUrlManager.getGoodsDetail(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        GoodsDetailModel model = MBAJsonUtils.jsonToModel(
                                result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                GoodsDetailModel.class
                        );
                        callback.onSuccess(isError, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得商品订单详情
     *
     * @param order_no 订单号
     * @param callback 回调
     */
    @Override
    public void getGoodsOrderDetail(String order_no, final MBAUICallback<KeOrderPayModel> callback) {
        // Sends the order number and maps the full reply to KeOrderPayModel, the same model that
        // getAssessmentOrderDetail and getSignUpProjectOrderDetail return.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), order_no);
        mHttpService.doSafeGet(MBAUrlManager.getGoodsOrderDetail(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        KeOrderPayModel model = MBAJsonUtils.jsonToModel(
                                result,
                                KeOrderPayModel.class
                        );
                        callback.onSuccess(isError, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得发票信息
     *
     * @param callback 回调
     */
    @Override
    public void getInvoiceInfo(final MBAUICallback<InvoiceInfoModel> callback) {
        // Posts an empty map and maps the full reply to InvoiceInfoModel.
        HashMap<String, Object> params = new HashMap<String, Object>();
        mHttpService.doSafePost(MBAUrlManager.getInvoiceInfo(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        InvoiceInfoModel model = MBAJsonUtils.jsonToModel(result, InvoiceInfoModel.class);
                        callback.onSuccess(isError, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得已经开票商品列表
     *
     * @param username 用户名
     * @param pageno   起始页
     * @param pagesize 每页个数
     */
    @Override
    public void getInvoiceOrderList(String username, int pageno, int pagesize, final MBAUICallback<InvoiceListModel> callback) {
        // Posts the user name, with page number and size as ints. The array under a constant key
        // becomes InvoiceListModel items.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), username);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageno);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        mHttpService.doSafePost(MBAUrlManager.getInvoiceList(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        List<InvoiceListModel> models = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), InvoiceListModel.class);
                        callback.onSuccess(isError, models);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得发票记录列表
     *
     * @param username
     * @param pageno
     * @param pagesize
     * @param callback
     */
    @Override
    public void getInvoiceRecord(String username, int pageno, int pagesize, final MBAUICallback<InvoiceRecordModel> callback) {
        // Takes the same parameters as getInvoiceOrderList but calls the invoiceRecord endpoint,
        // and yields InvoiceRecordModel items.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), username);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageno);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        mHttpService.doSafePost(MBAUrlManager.invoiceRecord(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        List<InvoiceRecordModel> models = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), InvoiceRecordModel.class);
                        callback.onSuccess(isError, models);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获取求职课程列表
     *
     * @param plat     终端
     * @param pageno   当前页
     * @param pagesize 每页多少数据
     */
    @Override
    public void getJobsAbilityCourses(int plat, int pageno, int pagesize, final MBAUICallback<JobAbilityCourseModel> callBackHandle) {
        // plat, pageno and pagesize are all sent as ints under constant keys.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), plat);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageno);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        mHttpService.doSafePost(MBAUrlManager.getJobsAbilityCourses(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        // The list starts empty, so a nested data object with no entries (size 0)
                        // yields an empty result without reading the inner array. If the nested
                        // object is absent, data is null and size() throws.
                        List<JobAbilityCourseModel> models = new ArrayList<>();
                        JSONObject data = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (data.size() != 0) {
                            models = MBAJsonUtils.jsonToList(data
                                            .getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                    JobAbilityCourseModel.class);
                        }
                        callBackHandle.onSuccess(isError, models);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callBackHandle.onFailure(ex, strMsg);
                    }
                });
    }


    /**
     * 获得学习信息
     *
     * @param callback 回调
     */
    @Override
    public void getLearning(String plat, final MBAUICallback<JSONObject> callback) {
        // Posts the platform string and passes the raw reply on without mapping.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), plat);
        mHttpService.doSafePost(MBAUrlManager.getLearning(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        callback.onSuccess(isError, result);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 精币商城
     *  @param pageNo   当前页
     * @param pageSize 每页多少数据
     * @param shopId 商品种类
     * @param sort 排序
     */
    @Override
    public void getMBAMall(int pageNo, int pageSize, String shopId, String sort, final MBAUICallback<SmartBeanListModel> callback) {
        // The paging values are always sent. shopId and sort are added only when non-empty, so
        // either filter can be dropped by passing null or an empty string.
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageNo);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        if (!MBAStringUtils.isEmpty(shopId)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), shopId);
        }
        if (!MBAStringUtils.isEmpty(sort)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sort);
        }
        mHttpService.doSafePost(MBAUrlManager.getMBAMall(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        List<SmartBeanListModel> models = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), SmartBeanListModel.class);
                        callback.onSuccess(isError, models);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得消息组列表
     *
     * @param msgType  消息类型
     * @param callback 回调
     */
    @Override
    public void getMessageGroupList(String msgType, final MBAUICallback<MessageGroupListModel> callback) {
        // Posts the message type. The list is read with getString and parsed from text by the
        // string form of jsonToList, not from a JSONArray.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msgType);
        mHttpService.doSafePost(MBAUrlManager.getMessageGroupList(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean t, JSONObject response) {
                        List<MessageGroupListModel> model = MBAJsonUtils
                                .jsonToList(
                                        response.getString(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                        MessageGroupListModel.class
                                );
                        callback.onSuccess(t, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得消息详情
     *
     * @param msgId    消息id
     * @param callback 回调
     */
    @Override
    public void getMessageDetail(String msgId, final MBAUICallback<MessageDetailModel> callback) {
        // Posts the message id and maps the full reply to MessageDetailModel.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msgId);
        mHttpService.doSafePost(MBAUrlManager.getMessageDetail(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean t, JSONObject response) {
                        MessageDetailModel model = MBAJsonUtils.jsonToModel(
                                response,
                                MessageDetailModel.class
                        );
                        callback.onSuccess(t, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得消息列表
     *
     * @param groupId  分组id
     * @param userId   用户id
     * @param msgType  消息类型
     * @param msgTitle 消息标题
     * @param page_no  页码
     * @param callback 回调
     */
    @Override
    public void getMessageList(String groupId, String userId, String msgType, String msgTitle, int page_no, int page_size, String sort_key, final MBAUICallback<MessageListModel> callback) {
        // Decides how the list is addressed. A non-empty groupId is sent on its own; otherwise
        // userId and msgType are sent together. For example, groupId "7" sends only that id, while
        // an empty groupId with user "u" and type "t" sends those two instead.
        Map<String, Object> params = new HashMap<String, Object>();
        if (!MBAStringUtils.isEmpty(groupId)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), groupId);
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msgType);
        }
        // A title filter is added only when non-empty; page number, page size and sort key are
        // always sent.
        if (!MBAStringUtils.isEmpty(msgTitle)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msgTitle);
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page_no);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page_size);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sort_key);
        mHttpService.doSafePost(MBAUrlManager.messageList(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean t, JSONObject response) {
                        // As in getMessageGroupList, the list field is read as a string and parsed
                        // by the string form of jsonToList.
                        List<MessageListModel> model = MBAJsonUtils
                                .jsonToList(
                                        response.getString(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                        MessageListModel.class
                                );
                        callback.onSuccess(t, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得我的收藏列表
     */
    @Override
    public void getMyCollectList(String username, String type, final MBAUICallback<MyCollectFolderModel> callback) {
        // Sends the user name, the collection type and a constant pair with RETURN_CACHE_DIDLOAD.
        // The folders come from the array under a constant key.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), username);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mHttpService.doSafeGet(PassportURLStringManager.getMyCollectList(), params,
                MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        List<MyCollectFolderModel> folders = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MyCollectFolderModel.class);
                        callback.onSuccess(isError, folders);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * Builds the "my" page menu as one flat list that mixes section headers and item rows. The
     * reply is a JSONArray rather than a JSONObject, which is why this callback is typed
     * MBADataCallback<JSONArray>.
     */
    @Override
    public void getMyMenu(final MBAUICallback<MBAMulModel> callback) {
        mHttpService.doGet(MBAUrlManager.menu(),null, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONArray>() {
            @Override
            public void onSuccess(Boolean isCache, JSONArray data) {
                List<MBAMulModel> list = new ArrayList<>();
                // Each section contributes its title first and then its items, in the order
                // received. Sections with 3 and 1 items give 6 entries: header, 3 items, header, 1
                // item.
                for (int i = 0 ;i<data.size();i++){
                    JSONObject json = data.getJSONObject(i);
                    // section header followed by its items
                    list.add(new SectionModel(json.getString(StringFog.decrypt(new byte[]{}, new byte[]{}))));
                    for (MyItemContentModel item : MBAJsonUtils.jsonToList(json.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MyItemContentModel.class)){
                        // Each item row is tagged with layout type 2 before it is added to the
                        // flat list.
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

    /**
     * Posts with a null map. The model is parsed from the string under a constant key, using the
     * string form of jsonToModel.
     */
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

    /**
     * page and size are sent as ints. The records come from the array under a constant key.
     */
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

    /**
     * Maps the whole reply to MyStudyLeaveScoreModel; getSmartBeanInfo maps its own reply to the
     * same model type.
     */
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

    /**
     * Parses a string field into StudyLeaveFromModel like getMyStudyLeaveFrom does, but calls the
     * getMyStudyLeaveToday endpoint.
     */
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

    /**
     * Posts npsid and maps only the nested object under a constant key to NPSModel.
     */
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

    /**
     * Requests postage with plain doPost, sending the goods id and the delivery id. The whole
     * reply maps to GoodsAddressModel.
     */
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

    /**
     * Sends type and status as given, even when empty, and returns the array under a constant key
     * as ReportRecordModel items.
     */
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


    /**
     * limit is sent as an int next to the id. Related books come from the array under a constant
     * key.
     */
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

    /**
     * Sends skid under a constant key and returns the array under another constant key as
     * SecondKillDataListModel items.
     */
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

    /**
     * Sends an empty map and maps the whole reply to one SecondKillListModel.
     */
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

    /**
     * Builds the update-check URL by concatenation instead of a parameter map: the base URL, then
     * the current version code, then a constant separator, then type. For version code 57 and type
     * 1, the URL ends in "57", the separator, and "1".
     */
    @Override
    public void getServerApkUpdateInfo(int type, final MBAUICallback<ApkDownLoadInfo> callback) {
        final String currentVersion = MBAAppUtils.getVersionCode()+"";
        String apkDownloadUrl = MBAUrlManager.apkDownloadUrl();
        final String url =apkDownloadUrl+currentVersion+StringFog.decrypt(new byte[]{}, new byte[]{})+type;
        // No parameters are passed because all the inputs are already in the URL.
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

    /**
     * Fetches version information with plain doGet and no parameters. The whole reply maps to
     * ApkVersionInfo.
     */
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

    /**
     * Posts the id with plain doPost. The reply is serialised with objectToString and then mapped
     * from that text to ServiceMapModel.
     */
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

    /**
     * Posts the order id to the sign-up project order endpoint and maps the whole reply to
     * KeOrderPayModel.
     */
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

    /**
     * Posts with a null map. The whole reply maps to MyStudyLeaveScoreModel.
     */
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

    /**
     * type is optional and page is always sent. A size of 0 counts as unset and is left out, so
     * passing 0 sends the request without a size.
     */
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

    /**
     * Posts an empty map. The partners come from the array under a constant key.
     */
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


    /**
     * Posts the coupon id and passes the raw reply on.
     */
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

    /**
     * Lists the items usable with a coupon template. page is sent as the given string, a constant
     * pair is always added, and keyword is added only when non-empty.
     */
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


    /**
     * The device and the two paging values are sent as the given strings, whichever branch runs
     * below.
     */
    @Override
    public void getWelfareVouchers(String device, String current_page, String size,
                                   final MBAUICallback<MBAVoucherItemModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), device);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), current_page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), size);
        // Logged-in users go through the signed request
        if (MBAAccountHelper.isLogin()) {
            // Both branches send the same map to the same URL and parse the reply the same way;
            // only the request method differs, so any change to parsing must be made in both.
            mHttpService.doSafePost(MBAUrlManager.getWelfareVouchers(), params, MBAHttpCachePolicy.NO_CACHE,
                    new MBADataCallback<JSONObject>() {
                        @Override
                        public void onSuccess(Boolean arg0, JSONObject arg1) {
                            List<MBAVoucherItemModel> list = MBAJsonUtils.jsonToList(arg1.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                    MBAVoucherItemModel.class);
                            callback.onSuccess(arg0, list);
                        }

                        @Override
                        public void onFailure(int errNo, String errMsg) {
                            callback.onFailure(errNo, errMsg);
                        }
                    });
        } else {
            // When not logged in, the same request goes through plain doPost.
            mHttpService.doPost(MBAUrlManager.getWelfareVouchers(), params, MBAHttpCachePolicy.NO_CACHE,
                    new MBADataCallback<JSONObject>() {
                        @Override
                        public void onSuccess(Boolean arg0, JSONObject arg1) {
                            List<MBAVoucherItemModel> list = MBAJsonUtils.jsonToList(arg1.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                    MBAVoucherItemModel.class);
                            callback.onSuccess(arg0, list);
                        }

                        @Override
                        public void onFailure(int errNo, String errMsg) {
                            callback.onFailure(errNo, errMsg);
                        }
                    });
        }
    }

    /**
     * Sends the value returned by MBAAccountHelper.getVipInfo under one key. The array under a
     * constant key maps to WikiAudioMode items.
     */
    @Override
    public void getWikiLearnPath(final MBAUICallback<WikiAudioMode> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAAccountHelper.getVipInfo());
        mHttpService.doSafePost(MBAUrlManager.appWikiLearnPath(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        List<WikiAudioMode> list = MBAJsonUtils.jsonToList(arg1.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                WikiAudioMode.class);
                        callback.onSuccess(arg0, list);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    /**
     * Creates a goods order as a GET and builds a PayBean from the nested pay-info object. The
     * order number is stored before the bean is built.
     */
    @Override
    public void goodsPay(String productId,
                         int period,
                         final String payType,
                         String ap,
                         String activity,
                         final MBAUICallback<PayBean> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), productId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), period);
        // activity is added only when non-empty; productId is always sent and period is sent as an
        // int.
        if (!TextUtils.isEmpty(activity)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activity);
        }
        // pay_type starts at a constant default value.
        String pay_type = StringFog.decrypt(new byte[]{}, new byte[]{});
        // Only a payType equal to one constant label switches pay_type to a second constant value;
        // every other payType keeps the default. payType must be non-null, since equals is called
        // on it.
        pay_type = payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : pay_type;
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pay_type);
        // ap is added only when MBAStringUtils reports it as non-empty.
        if (!MBAStringUtils.isEmpty(ap)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ap);
        }
        mHttpService.doSafeGet(MBAUrlManager.goodsPay(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        // A fresh bean is the starting value, so the non-matching branch can fill
                        // it directly.
                        PayBean payBean = new PayBean();
                        // All later reads come from this nested object, not from the top level of
                        // the reply as in the other pay methods.
                        JSONObject payInfo = arg1.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBAAccountHelper.setOrderNumber(payInfo.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        // The original payType is compared here, not the translated pay_type. On a
                        // match, the whole pay-info object is mapped onto PayBean, and pay_params
                        // is copied into data when both the bean and pay_params exist.
                        if (TextUtils.equals(payType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            payBean = MBAJsonUtils.jsonToModel(payInfo, PayBean.class);
                            if (payBean != null && payBean.getPay_params() != null) {
                                payBean.setData(payBean.getPay_params());
                            }
                        } else {
                            // Otherwise only the order-info string is stored; unlike the other pay
                            // methods, no URL is copied.
                            payBean.setOrderInfo(payInfo.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        }
                        // Covers a null result from jsonToModel in the matching branch.
                        if (payBean == null) {
                            payBean = new PayBean();
                        }
                        // is_free is read from the nested pay-info, and only when it is present as
                        // an integer.
                        if (payInfo.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})) != null) {
                            payBean.setIs_free(payInfo.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        }
                        callback.onSuccess(arg0, payBean);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    /**
     * Records a guide event for a user with plain doPost and passes the raw reply on.
     */
    @Override
    public void guideRecord(String user_id, String type,
                            final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        mHttpService.doPost(MBAUrlManager.guideRecord(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        callback.onSuccess(arg0, arg1);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    /**
     * Records the guide screen for a user with plain doPost at the screenRecord endpoint, and
     * passes the raw reply on.
     */
    @Override
    public void guideScreenRecord(String user_id, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        mHttpService.doPost(MBAUrlManager.screenRecord(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        callback.onSuccess(arg0, arg1);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    /**
     * Asks whether a user has collected a wiki entry. The whole reply maps to NormalDataModel.
     */
    @Override
    public void hasCollect(String user_id, String wiki_id,
                           final MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wiki_id);
        mHttpService.doSafeGet(PassportURLStringManager.hasCollect(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        NormalDataModel mo = MBAJsonUtils.jsonToModel(arg1, NormalDataModel.class);
                        callback.onSuccess(arg0, mo);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    /**
     * Both ids are optional and each is added only when non-empty, so calling with two empty
     * values sends an empty map.
     */
    @Override
    public void hasNewMessage(String messageID, String userID,
                              final MBAUICallback<MessageHasNewModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (!MBAStringUtils.isEmpty(messageID)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), messageID);
        }
        if (!MBAStringUtils.isEmpty(userID)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userID);
        }
        mHttpService.doSafePost(MBAUrlManager.hasNewMessage(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        MessageHasNewModel mo = MBAJsonUtils.jsonToModel(arg1, MessageHasNewModel.class);
                        callback.onSuccess(arg0, mo);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    /**
     * Fetches the home pop-up ad and maps the whole reply to KeHomeAdModel.
     */
    @Override
    public void homepop(final MBAUICallback<KeHomeAdModel> callback) {
        String url = MBAUrlManager.homepop();
        Map<String, Object> params = new HashMap<String, Object>();
        // Holds whatever hasShowHomeDialog returns. true and false each select a different
        // constant value under the same key, so the request changes once MBAAccountHelper reports
        // the dialog as shown.
        boolean isFirst = MBAAccountHelper.hasShowHomeDialog();
        if (isFirst) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{23}, new byte[]{}));
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{80}, new byte[]{}));
        }
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isCache, JSONObject object) {
                        KeHomeAdModel ad = MBAJsonUtils.jsonToModel(object, KeHomeAdModel.class);
                        callback.onSuccess(isCache, ad);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        callback.onFailure(statusCode, message);
                    }
                });
    }

    /**
     * Sends the class id. The keyword strings sit in an array inside a nested object, reached
     * through two constant keys.
     */
    @Override
    public void hotKeyWords(String calssId, final MBAUICallback<String> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), calssId);
        mHttpService.doSafeGet(MBAUrlManager.hotKeyWords(), param, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isCache, JSONObject object) {
                        List<String> list = MBAJsonUtils.jsonToList(
                                object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                String.class);
                        callback.onSuccess(isCache, list);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        callback.onFailure(statusCode, message);
                    }
                });
    }

    /**
     * Passes a null parameter map to doSafeGet and maps the reply to KeHomeAdModel, the same model
     * homepop uses.
     */
    @Override
    public void ketangpopad(final MBAUICallback<KeHomeAdModel> callback) {
        String url = MBAUrlManager.ketangpopad();
        Map<String, Object> params = null;

        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isCache, JSONObject object) {
                        KeHomeAdModel ad = MBAJsonUtils.jsonToModel(object, KeHomeAdModel.class);
                        callback.onSuccess(isCache, ad);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        callback.onFailure(statusCode, message);
                    }
                });
    }

    /**
     * Sends null parameters. The whole reply maps to LeadLearningInfoModel.
     */
    @Override
    public void leadLearningInfo(final MBAUICallback<LeadLearningInfoModel> callback) {
        Map<String, Object> params = null;
        mHttpService.doSafeGet(MBAUrlManager.leadLearningInfo(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        LeadLearningInfoModel mbSuprModel = MBAJsonUtils.jsonToModel(arg1, LeadLearningInfoModel.class);
                        callback.onSuccess(arg0, mbSuprModel);
                    }
                });
    }

    /**
     * The map is null, so no parameters are sent. The whole reply maps to StudyAudioInfoModel.
     */
    @Override
    public void learningAudioInfo(final MBAUICallback<StudyAudioInfoModel> callBackHandle) {
        Map<String, Object> departmentTabbarParam = null;
        mHttpService.doSafeGet(MBAUrlManager.learningAudioInfo(), departmentTabbarParam, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callBackHandle.onFailure(errNo, errMsg);
                    }

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        StudyAudioInfoModel obj = MBAJsonUtils.jsonToModel(arg1, StudyAudioInfoModel.class);
                        callBackHandle.onSuccess(arg0, obj);
                    }
                });
    }

    /**
     * Sends an empty map to the passport endpoint and returns the array under a constant key as
     * strings.
     */
    @Override
    public void mBiList(final MBAUICallback<String> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        mHttpService.doSafeGet(PassportURLStringManager.mBiUrl(), param, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        List<String> list = MBAJsonUtils.jsonToList(arg1.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                String.class);
                        callback.onSuccess(arg0, list);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    /**
     * Posts the user id. The course list is read as a string and parsed with the string form of
     * jsonToList.
     */
    @Override
    public void managementassessmentGetCourse(String userId, final MBAUICallback<ManagementWantCourseModel> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        mHttpService.doSafePost(MBAUrlManager.managementassessmentGetCourses(), param,
                MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        List<ManagementWantCourseModel> obj = MBAJsonUtils.jsonToList(arg1.getString(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                ManagementWantCourseModel.class);
                        callback.onSuccess(arg0, obj);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });

    }

    /**
     * Sends null parameters. The whole reply maps to QuestionsModel.
     */
    @Override
    public void managementassessmentGetQuestions(final MBAUICallback<QuestionsModel> callback) {
        mHttpService.doSafeGet(MBAUrlManager.getQuestions(), null, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {

                        QuestionsModel dataModel = MBAJsonUtils.jsonToModel(arg1, QuestionsModel.class);
                        callback.onSuccess(arg0, dataModel);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    /**
     * userId and data are each added only when non-empty, so the call works with either one, both
     * or neither.
     */
    @Override
    public void managementassessmentGetreport(String userId, String data,
                                              final MBAUICallback<ManagementassessmentReportModel> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(userId)) {
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        }
        if (!TextUtils.isEmpty(data)) {
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
        }
        mHttpService.doSafeGet(MBAUrlManager.managementassessmentGetreport(), param,
                MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        ManagementassessmentReportModel dataModel = MBAJsonUtils.jsonToModel(arg1, ManagementassessmentReportModel.class);
                        callback.onSuccess(arg0, dataModel);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });

    }

    /**
     * userid and page are sent as ints. The records come from the array under a constant key.
     */
    @Override
    public void mbRecord(int userid, int page, final MBAUICallback<MbRecordModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        mHttpService.doSafeGet(MBAUrlManager.mbRecord(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        List<MbRecordModel> mList = MBAJsonUtils.jsonToList(arg1.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                MbRecordModel.class);
                        callback.onSuccess(arg0, mList);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        callback.onFailure(errorNo, strMsg);
                    }
                });
    }

    /**
     * curPage, pageSize and itemId are always sent. Moments come from the array under a constant
     * key.
     */
    @Override
    public void momentClassList(String itemId, int curPage, int pageSize, MBAUICallback<MomentModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), curPage);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemId);
        mHttpService.doSafePost(MBAUrlManager.momentClassList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                List<MomentModel> models = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MomentModel.class);
                callback.onSuccess(fromNetwork, models);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Posts a comment on a moment with up to three optional image paths. momentId and
     * commentContent are always sent.
     */
    @Override
    public void momentComment(String momentId, String commentContent, String path1, String path2, String path3, MBAUICallback<MomentCommentModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), momentId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), commentContent);
        // Each path goes under its own constant key and only when non-empty, so gaps are allowed:
        // path1 and path3 can be sent without path2.
        if (!MBAStringUtils.isEmpty(path1)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), path1);
        }
        if (!MBAStringUtils.isEmpty(path2)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), path2);
        }
        if (!MBAStringUtils.isEmpty(path3)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), path3);
        }

        mHttpService.doSafePost(MBAUrlManager.momentComment(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                MomentCommentModel momentCommentModel = MBAJsonUtils.jsonToModel(data, MomentCommentModel.class);
                callback.onSuccess(fromNetwork, momentCommentModel);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Lists the comments of a moment. curPage and top are always sent as ints, while subCommentId
     * and commentId are each added only when non-empty.
     */
    @Override
    public void momentCommentList(String momentId, int curPage, int top, String commentId, String subCommentId, MBAUICallback<MomentCommentModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), momentId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), curPage);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), top);
        if (!MBAStringUtils.isEmpty(subCommentId)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), subCommentId);
        }
        if (!MBAStringUtils.isEmpty(commentId)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), commentId);
        }

        mHttpService.doSafePost(MBAUrlManager.momentCommentList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                List<MomentCommentModel> momentCommentModels = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MomentCommentModel.class);
                callback.onSuccess(fromNetwork, momentCommentModels);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Posts the moment id and comment id and passes the raw reply on.
     */
    @Override
    public void momentCommentUpvote(String momentId, String commentId, MBAUICallback<JSONObject> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), momentId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), commentId);
        mHttpService.doSafePost(MBAUrlManager.momentCommentUpvote(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                callback.onSuccess(fromNetwork, data);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Posts the moment id for deletion and passes the raw reply on.
     */
    @Override
    public void momentDelete(String momentId, MBAUICallback<JSONObject> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), momentId);
        mHttpService.doSafePost(MBAUrlManager.momentDelete(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                callback.onSuccess(fromNetwork, data);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * commentId is optional. The whole reply maps to MomentModel.
     */
    @Override
    public void momentDetail(String momentId, String commentId, MBAUICallback<MomentModel> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), momentId);
        if (!MBAStringUtils.isEmpty(commentId)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), commentId);
        }
        mHttpService.doSafePost(MBAUrlManager.momentDetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                MomentModel momentModel = MBAJsonUtils.jsonToModel(data, MomentModel.class);
                callback.onSuccess(fromNetwork, momentModel);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Pages through public moments. The list comes from the array under a constant key.
     */
    @Override
    public void momentPublicList(int curPage, int pageSize, MBAUICallback<MomentModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), curPage);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doSafePost(MBAUrlManager.momentPublicList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                List<MomentModel> models = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MomentModel.class);
                callback.onSuccess(fromNetwork, models);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Reports a share with plain doPost rather than doSafePost, and passes the raw reply on.
     */
    @Override
    public void momentShare(String momentId, MBAUICallback<JSONObject> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), momentId);
        mHttpService.doPost(MBAUrlManager.momentShare(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                callback.onSuccess(fromNetwork, data);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Publishes a moment with text and images through a multipart upload. The text fields are
     * added first. Then each image path is resolved, compressed and collected into one file list,
     * sent under a single key.
     */
    @Override
    public void momentSub(String content, String extraText, List<String> imgPaths, String tag, String tag01, MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        // extraText, tag and tag01 are each optional and added only when non-empty; content is
        // always sent.
        if (!MBAStringUtils.isEmpty(extraText)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), extraText);
        }
        if (!MBAStringUtils.isEmpty(tag)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tag);
        }
        if (!MBAStringUtils.isEmpty(tag01)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tag01);
        }
        List<File> files = new ArrayList<>();
        // imgPaths must be non-null because it is iterated directly; an empty list simply sends no
        // files.
        for (String path : imgPaths) {
            // The marker test uses contains, so the marker may appear anywhere in the path.
            if (path.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) { // 替换为相册中的首张图片
                path = MBAImageUtil.getFirstImageFromGallery();
            }
            File file = new File(path);// 将字符串转为File对象
            // A new Compressor bound to the current activity is made for each image, and the
            // compressed file is uploaded instead of the original.
            Compressor compressor = new Compressor(MBAContextManager.getInstance().getCurActivity());
            files.add(compressor.compressToFile(file));
        }
        // The file key is added only when at least one image was supplied.
        if (files.size() > 0) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), files);
        }

        // doSafeFileUploadPost takes no cache-policy argument, unlike the other requests here.
        mHttpService.doSafeFileUploadPost(MBAUrlManager.momentSub(), params, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                callback.onSuccess(fromNetwork, data);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Posts the moment id and vote value and passes the raw reply on.
     */
    @Override
    public void momentUpvote(String momentId, String vote, MBAUICallback<JSONObject> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), momentId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), vote);
        mHttpService.doSafePost(MBAUrlManager.momentUpvote(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                callback.onSuccess(fromNetwork, data);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Pages through the user's own moments the same way momentPublicList does, against the
     * momentUserList endpoint.
     */
    @Override
    public void momentUserList(int curPage, int pageSize, MBAUICallback<MomentModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), curPage);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doSafePost(MBAUrlManager.momentUserList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                List<MomentModel> models = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MomentModel.class);
                callback.onSuccess(fromNetwork, models);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Posts the moment id and the start and end times. classIds is optional and added only when
     * non-empty.
     */
    @Override
    public void momentstatclass(String momentId, String startTime, String endTime, String classIds, MBAUICallback<StatClassModel> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), momentId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), startTime);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), endTime);
        if (!TextUtils.isEmpty(classIds)) { //若不为空则传
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classIds);
        }
        mHttpService.doSafePost(MBAUrlManager.momentstatclass(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                StatClassModel model = MBAJsonUtils.jsonToModel(data, StatClassModel.class);
                callback.onSuccess(fromNetwork, model);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Sends an empty map and maps only the nested object under a constant key to MyFragmentModel.
     */
    @Override
    public void myWikiAndDocu(MBAUICallback<MyFragmentModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBAUrlManager.myWikiDocu(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                MyFragmentModel models = MBAJsonUtils.jsonToModel(data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), MyFragmentModel.class);
                callback.onSuccess(fromNetwork, models);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * itemId is optional; key and the paging values are always sent. This request uses plain
     * doPost.
     */
    @Override
    public void projectList(String key, String itemId, int curPage, int pageSize, MBAUICallback<ProjectModel> callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(itemId)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemId);
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), curPage);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doPost(MBAUrlManager.projectList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                List<ProjectModel> models = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ProjectModel.class);
                callback.onSuccess(fromNetwork, models);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Reports a message as read and gives the caller no callback.
     */
    @Override
    public void readMessage(JSONObject jsonObject) {
        // A null object returns before any request is made, so callers may pass null.
        if (jsonObject == null) {
            return;
        }
        // Every top-level field of the given object becomes a request parameter, through
        // toJSONString and MBAJsonUtils.toMap.
        Map<String, Object> params = MBAJsonUtils.toMap(jsonObject.toJSONString());
        // Both handlers are empty, so the outcome is never observed.
        mHttpService.doSafeGet(MBAUrlManager.readMessage(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Posts the reward id to receive beans. The whole reply maps to NormalDataModel.
     */
    @Override
    public void receiveSmartBean(String id, MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doSafePost(MBAUrlManager.receiveSmartBean(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                NormalDataModel model = MBAJsonUtils.jsonToModel(data, NormalDataModel.class);
                callback.onSuccess(fromNetwork, model);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * page and rp are sent as ints. The relations come from the array under a constant key.
     */
    @Override
    public void relation(int page, int rp, MBAUICallback<FissionRelationBindModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), rp);
        mHttpService.doSafePost(MBAUrlManager.relation(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {
                List<FissionRelationBindModel> models = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), FissionRelationBindModel.class);
                callback.onSuccess(fromNetwork, models);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
    }


    /**
     * Posts the post id and passes the raw reply on.
     */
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

    /**
     * Saves a delivery address. addrid is sent only when non-empty, and all the other address
     * fields are sent as given.
     */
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
        // The boolean checked flag is sent as the int 1 or 0.
        if (checked) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
        }
        mHttpService.doSafeGet(MBAUrlManager.getAddAddress(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                // Only the nested object under a constant key is mapped to GoodsAddressModel.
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

    /**
     * Posts a message. to, logo, title and from_art are optional, while url, notes, type, from and
     * contentid are always sent, contentid as an int.
     */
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

    /**
     * Sends the scanned URL with plain doGet and returns the whole reply serialised back to JSON
     * text, not a model.
     */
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

    /**
     * Requests search completions for arg, with an optional query filter and the int 2 under a
     * constant key.
     */
    @Override
    public void searchComple(String arg, String query, final MBAUICallback<SearchComple> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), arg);
        // A non-empty query has three outcomes. If it equals the first constant label, a constant
        // replacement value is sent. If it equals the second constant label, nothing is sent under
        // that key. Any other value is sent unchanged. A null or empty query is left out.
        if (!TextUtils.isEmpty(query)) {
            if (query.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (!query.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), query);
            }
        }
        // The int 2 is always sent, after the query handling.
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

    /**
     * Sends arg plus the user-group parameters, using the map returned by setUserGroupParam. Only
     * the nested object under a constant key maps to SearchRecommendModel.
     */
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

    /**
     * Posts the email address and comments, and maps the whole reply to NormalDataModel.
     */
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

    /**
     * Posts the origin, destination and flight number, and passes the raw reply on.
     */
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

    /**
     * Sends the address id to the setDefaultAddress endpoint with a GET. The whole reply maps to
     * NormalDataModel.
     */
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

    /**
     * Saves invoice details. type, header, tax number and bank are always sent; bank account,
     * company address, phone, mail and invoice id are each added only when non-empty.
     */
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

    /**
     * id and status are always sent, and title only when non-empty. The reply maps to
     * NormalDataModel.
     */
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
        // star and comment are always sent as given; title is optional.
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
        // Posts the welfare item id and passes the raw reply on.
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

    /**
     * Posts the folder ordering as one string under a constant key; the caller decides the
     * string's format.
     */
    @Override
    public void sortFolders(String folderStringData, MBAUICallback<NormalDataModel> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), folderStringData);
        mHttpService.doSafePost(PassportURLStringManager.sortFolders(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                NormalDataModel statClassMemberModel = MBAJsonUtils.jsonToModel(obj, NormalDataModel.class);
                callBackHandle.onSuccess(isCache, statClassMemberModel);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callBackHandle.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Posts the class id and maps the whole reply to StatClassMemberModel.
     */
    @Override
    public void statClassMember(String class_id, MBAUICallback<StatClassMemberModel> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
        mHttpService.doSafePost(MBAUrlManager.statClassMember(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                StatClassMemberModel statClassMemberModel = MBAJsonUtils.jsonToModel(obj, StatClassMemberModel.class);
                callBackHandle.onSuccess(isCache, statClassMemberModel);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callBackHandle.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Posts an id and its answer, and passes the raw reply on.
     */
    @Override
    public void submitAnswer(String id, String answer, MBAUICallback<JSONObject> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), answer);
        mHttpService.doSafePost(MBAUrlManager.submitAnswer(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject object) {
                callBackHandle.onSuccess(isCache, object);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callBackHandle.onFailure(statusCode, errorMsg);
            }
        });

    }

    /**
     * type is sent as an int next to the user id, and the raw reply is passed on.
     */
    @Override
    public void thirdpartnerexchange(int type, String user_id, MBAUICallback<JSONObject> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        mHttpService.doSafePost(MBAUrlManager.thirdpartnerexchange(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject object) {
                callBackHandle.onSuccess(isCache, object);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callBackHandle.onFailure(statusCode, errorMsg);
            }
        });

    }

    /**
     * Sends the folder id, item id and new name to the passport endpoint with a GET. The whole
     * reply maps to MyCollectFolderUpdate.
     */
    @Override
    public void updateMyCollectFolder(String Id, String name, String floder_id, MBAUICallback<MyCollectFolderUpdate> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), floder_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), name);
        mHttpService.doSafeGet(PassportURLStringManager.updateMyCollectFloder(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject object) {
                MyCollectFolderUpdate myCollectFolderUpdate = MBAJsonUtils.jsonToModel(object, MyCollectFolderUpdate.class);
                callBackHandle.onSuccess(isCache, myCollectFolderUpdate);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callBackHandle.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Sends the order id and folder id. Only the nested object under a constant key maps to
     * OrderModel.
     */
    @Override
    public void userOrderDetail(String orderID, String floderID, MBAUICallback<OrderModel> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderID);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), floderID);
        mHttpService.doSafeGet(MBAUrlManager.userOrderDetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject object) {
                OrderModel model = MBAJsonUtils.jsonToModel(object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), OrderModel.class);
                callBackHandle.onSuccess(isCache, model);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callBackHandle.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * page and pageSize are sent as ints with the folder id. The orders come from the array under
     * a constant key.
     */
    @Override
    public void userOrderList(String floderID, int page, int pageSize, MBAUICallback<OrderModel> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), floderID);
        mHttpService.doSafeGet(MBAUrlManager.userOrderList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject object) {
                List<OrderModel> directoryModels = MBAJsonUtils.jsonToList(object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                        OrderModel.class);
                callBackHandle.onSuccess(isCache, directoryModels);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callBackHandle.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Posts an empty map and maps the whole reply to VipModel.
     */
    @Override
    public void userVip(final MBAUICallback<VipModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        mHttpService.doSafePost(MBAUrlManager.userVip(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                VipModel vipModel = MBAJsonUtils.jsonToModel(obj, VipModel.class);
                callback.onSuccess(isCache, vipModel);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Posts an empty map and passes the raw user-configuration reply on.
     */
    @Override
    public void userconfig(final MBAUICallback<JSONObject> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        mHttpService.doSafePost(MBAUrlManager.userconfig(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                callback.onSuccess(isCache, obj);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Requests the caller-supplied URL as given, with null parameters, so the caller must build
     * any query string. The raw reply is delivered as an Object.
     */
    @Override
    public void verify(String url, final MBAUICallback<Object> callback) {
        mHttpService.doSafeGet(url, null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                callback.onSuccess(isCache, obj);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Uses plain doGet with no parameters. The whole reply maps to ReceiceCourseModel.
     */
    @Override
    public void welfare(final MBAUICallback<ReceiceCourseModel> callback) {
        String url = MBAUrlManager.welfare();
        mHttpService.doGet(url, null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                ReceiceCourseModel receiceCourseModel = MBAJsonUtils.jsonToModel(obj, ReceiceCourseModel.class);
                callback.onSuccess(isCache, receiceCourseModel);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Sends an empty map. The welfare entries come from the array under a constant key.
     */
    @Override
    public void welfareList(final MBAUICallback<WelfareModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        mHttpService.doSafeGet(MBAUrlManager.welfareList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {

                List<WelfareModel> welfareModels = MBAJsonUtils.jsonToList(obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                        WelfareModel.class);
                callback.onSuccess(isCache, welfareModels);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Sends the goods id and passes the raw reply on, typed as Object.
     */
    @Override
    public void welfareget(String goodsId, final MBAUICallback<Object> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), goodsId);
        String url = MBAUrlManager.welfareget();
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                callback.onSuccess(isCache, obj);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Posts an empty map and maps the whole reply to WelfareitemModel.
     */
    @Override
    public void welfareitem(final MBAUICallback<WelfareitemModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        mHttpService.doSafePost(MBAUrlManager.welfareitem(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                WelfareitemModel welfareitemModel = MBAJsonUtils.jsonToModel(obj, WelfareitemModel.class);
                callback.onSuccess(isCache, welfareitemModel);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Sends an empty map and returns only the string under a constant key.
     */
    @Override
    public void welfareuser(final MBAUICallback<String> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String url = MBAUrlManager.welfareuser();
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                String data = obj.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                callback.onSuccess(isCache, data);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Loads all wiki audio item names. It stores them serialised through
     * MBAAccountHelper.saveWikiAudioAllItemsName, then hands the same list to the callback.
     */
    @Override
    public void wikiAudioAllItemsName(MBAUICallback<String> callBackHandle) {
        String url = MBAUrlManager.wikiAudioAllItemsName();
        mHttpService.doGet(url, null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                List<String> list = MBAJsonUtils.jsonToList(obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), String.class);
                // Saving happens before onSuccess, so the stored names are updated even if the
                // callback throws.
                MBAAccountHelper.saveWikiAudioAllItemsName(MBAJsonUtils.objectToString(list));
                callBackHandle.onSuccess(isCache, list);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callBackHandle.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Sends an empty map. The recommendations are in an array nested inside an object, reached
     * through two constant keys.
     */
    @Override
    public void wikiRecommend(MBAUICallback<WikiRecommendModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        mHttpService.doSafeGet(MBAUrlManager.WikiRecommend(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                List<WikiRecommendModel> wikiRecommendModels = MBAJsonUtils.jsonToList(obj.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiRecommendModel.class);
                callback.onSuccess(isCache, wikiRecommendModels);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onFailure(statusCode, errorMsg);
            }
        });

    }

    /**
     * cycle is sent only for the home page, while isHomepage itself is always sent as a Boolean.
     * The request uses plain doGet.
     */
    @Override
    public void wikiTeacher(String cycle, boolean isHomepage, final MBAUICallback<WikiTeacherModel> callback) {
        Map<String, Object> params = new HashMap<>();
        if (isHomepage) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cycle);
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isHomepage);
        mHttpService.doGet(MBAUrlManager.WikiTeacher(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                List<WikiTeacherModel> list = MBAJsonUtils.jsonToList(obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiTeacherModel.class);
                callback.onSuccess(isCache, list);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Sends the section id and vote type with plain doGet. The reply array maps to
     * WikiTeacherModel items.
     */
    @Override
    public void wikiVote(String sectionID, String type, MBAUICallback<WikiTeacherModel> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sectionID);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        mHttpService.doGet(MBAUrlManager.WikiVote(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                List<WikiTeacherModel> voteModels = MBAJsonUtils.jsonToList(obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiTeacherModel.class);
                callBackHandle.onSuccess(isCache, voteModels);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callBackHandle.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Starts payment for a project sign-up. payType is sent unchanged, unlike goodsPay, which
     * translates it. sourceType is added only when non-empty.
     */
    @Override
    public void signUpProjectPay(String itemId, final String payType, String sourceType, final MBAUICallback<PayBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), payType);
        if (!TextUtils.isEmpty(sourceType)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sourceType);
        }
        mHttpService.doSafeGet(MBAUrlManager.SignUpProjectPay(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(i, s);
            }

            @Override
            public void onSuccess (Boolean isCache, JSONObject obj) {
                // The order number is stored before the bean is built.
                MBAAccountHelper.setOrderNumber(obj.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                PayBean orderBean;
                // One constant payType maps the whole reply onto PayBean; any other copies only
                // the order-info string and the URL into a fresh bean.
                if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                    orderBean = MBAJsonUtils.jsonToModel(obj, PayBean.class);
                else {
                    String orderInfo = obj.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    orderBean = new PayBean();
                    orderBean.setOrderInfo(orderInfo);
                    orderBean.setUrl(obj.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }

                // A null mapping result is replaced, so the callback always gets a bean.
                if (orderBean == null) orderBean = new PayBean();
                // is_free is copied only when the reply holds it as an integer.
                if (obj.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})) != null)
                    orderBean.setIs_free(obj.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})));

                callback.onSuccess(isCache, orderBean);
            }
        });
    }
}
