package com.garvirel.android.modules.main.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.AfterOrderInfoModel;
import com.garvirel.android.modules.main.app.model.AppGuideModel;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.DailyWorldModel;
import com.garvirel.android.modules.main.app.model.LearnPathModel;
import com.garvirel.android.modules.main.app.model.MyCollectAddToFolders;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MD5Util;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.service.PassportURLStringManager;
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


        return num;
    }


    @Override
    public void hotSearch(String search, String searchStatus, int page, int page_size, MBAUICallback<SearchModel1> callback) {
        hotSearch(search, searchStatus, new HashMap<String, Object>(), page, page_size, callback);
    }

    @Override
    public void hotSearch(String search, String searchStatus, Map<String, Object> map, int page, int page_size, final MBAUICallback<SearchModel1> callback) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), search);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getSearchType(searchStatus));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + page_size);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (MBAAccountHelper.isLogin()) {
            if (MBAAccountHelper.isVip()) {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } else {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        if (page == 0) {
            uploadKeyword(searchStatus, search);
        }


        mHttpService.doSafeGet(MBAUrlManager.hotSearch(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject jsonObject) {
                try {
                    JSONObject object = jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    SearchModel1 searchModel1 = MBAJsonUtils.jsonToModel(object, SearchModel1.class);
                    callback.onSuccess(fromCache, searchModel1);
                } catch (Exception e) {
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

    @Override
    public void WikiDictum(int page, int page_size, String keyword, final MBAUICallback<DailyWorldModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + page_size);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);

        mHttpService.doSafeGet(MBAUrlManager.WikiDictum(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {

                List<DailyWorldModel> list = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DailyWorldModel.class);
                callback.onSuccess(aBoolean, list);

            }

            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(i, s);
            }
        });


    }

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

    @Override
    public void apponline(int online, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        long time = System.currentTimeMillis();
        String code = MD5Util.getMD5Code(time + StringFog.decrypt(new byte[]{}, new byte[]{}) + online);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), code);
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
                MBAAccountHelper.setOrderNumber(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                if (pay_type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    payBean = MBAJsonUtils.jsonToModel(jsonObject, PayBean.class);
                } else {
                    String resultData = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    payBean = new PayBean();
                    payBean.setOrderInfo(resultData);
                    payBean.setUrl(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
                if (payBean == null) {
                    payBean = new PayBean();
                }
                if (jsonObject.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})) != null) {
                    payBean.setIs_free(jsonObject.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
                callback.onSuccess(isCache, payBean);
            }
        });
    }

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

}
