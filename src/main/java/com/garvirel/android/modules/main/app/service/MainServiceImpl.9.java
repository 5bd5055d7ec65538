package com.garvirel.android.modules.main.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.OrderModel;
import com.garvirel.android.modules.ke.app.model.WelfareitemModel;
import com.garvirel.android.modules.keclass.model.StatClassMemberModel;
import com.garvirel.android.modules.main.app.model.MyCollectFolderUpdate;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.ReceiceCourseModel;
import com.garvirel.android.modules.main.app.model.VipModel;
import com.garvirel.android.modules.main.app.model.WikiRecommendModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.main.message.model.WelfareModel;
import com.garvirel.android.modules.wiki.app.model.WikiTeacherModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.service.PassportURLStringManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Implements the MainService network calls: each method builds a parameter map, posts or gets
// a URL through the inherited HTTP service, and passes the parsed result to the caller's callback.
public class MainServiceImpl extends MBADaoSupport implements MainService {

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

    @Override
    public void wikiAudioAllItemsName(MBAUICallback<String> callBackHandle) {
        String url = MBAUrlManager.wikiAudioAllItemsName();
        mHttpService.doGet(url, null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject obj) {
                List<String> list = MBAJsonUtils.jsonToList(obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), String.class);
                MBAAccountHelper.saveWikiAudioAllItemsName(MBAJsonUtils.objectToString(list));
                callBackHandle.onSuccess(isCache, list);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callBackHandle.onFailure(statusCode, errorMsg);
            }
        });
    }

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
                MBAAccountHelper.setOrderNumber(obj.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                PayBean orderBean;
                if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                    orderBean = MBAJsonUtils.jsonToModel(obj, PayBean.class);
                else {
                    String orderInfo = obj.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    orderBean = new PayBean();
                    orderBean.setOrderInfo(orderInfo);
                    orderBean.setUrl(obj.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }

                if (orderBean == null) orderBean = new PayBean();
                if (obj.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})) != null)
                    orderBean.setIs_free(obj.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})));

                callback.onSuccess(isCache, orderBean);
            }
        });
    }

}
