package com.garvirel.android.modules.ke.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseCommenBean;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookDetailModel;
import com.garvirel.android.modules.ke.manager.MBACourseUrlManager;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.model.PayBean;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Course service calls that send course, order, like and payment requests
// and pass the parsed results back through callbacks.
public class CourseServiceImpl extends MBADaoSupport implements CourseService {

    @Override
    public void autoPublish(JSONObject param, String order_number, String price, final MBAUICallback<NormalDataModel> callBackHandle) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
        if (!TextUtils.isEmpty(order_number)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), order_number);
        }
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), price);
        mHttpService.doSafeGet(MBACourseUrlManager.autoPublish(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                NormalDataModel mRealData = MBAJsonUtils.jsonToModel(data, NormalDataModel.class);
                callBackHandle.onSuccess(isFromCache, mRealData);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callBackHandle.onFailure(returnCode, errorMsg);
            }
        });
    }

    @Override
    public void classtopicapiv2Signup(String topic_id, String course_id, final MBAUICallback<JSONObject> callBackHandle) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topic_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        mHttpService.doSafePost(MBACourseUrlManager.classtopicapiv2Signup(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                callBackHandle.onSuccess(isFromCache, data);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callBackHandle.onFailure(returnCode, errorMsg);
            }
        });
    }

    @Override
    public void clickLike(String course_id, String comment_id, final MBAUICallback<CourseCommenBean> callback) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), comment_id);
        mHttpService.doSafeGet(MBACourseUrlManager.clickLike(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                CourseCommenBean mRealData = MBAJsonUtils.jsonToModel(data, CourseCommenBean.class);
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                callback.onSuccess(isFromCache,mRealData);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callback.onFailure(returnCode, errorMsg);
            }
        });

    }

    @Override
    public void courseCollect(String course_id, boolean isFavorite, final MBAUICallback<Boolean> callBackHandle) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        if (isFavorite) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        mHttpService.doSafeGet(MBACourseUrlManager.courseCollect(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                callBackHandle.onSuccess(isFromCache, true);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callBackHandle.onFailure(returnCode, errorMsg);
            }
        });
    }

    @Override
    public void courseGroupBookDetail(String course_id, String user_id, final MBAUICallback<CourseGroupBookDetailModel> callback) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        if (!TextUtils.isEmpty(user_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        }
        mHttpService.doSafeGet(MBACourseUrlManager.getCourseGroupBookDetail(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                CourseGroupBookDetailModel mRealData = MBAJsonUtils.jsonToModel(data, CourseGroupBookDetailModel.class);
                callback.onSuccess(isFromCache, mRealData);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callback.onFailure(returnCode, errorMsg);
            }
        });
    }

    @Override
    public void courseGroupBookPay(String toUser_id, int quantity, String course_id, final String paytype, String invite_code, final MBAUICallback<PayBean> callback) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), toUser_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), quantity);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), paytype);
        if (!TextUtils.isEmpty(invite_code)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), invite_code);
        }
        mHttpService.doSafeGet(MBACourseUrlManager.getCourseGroupBook(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                MBAAccountHelper.setOrderNumber(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                PayBean model = null;
                if (TextUtils.equals(paytype, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    model = MBAJsonUtils.jsonToModel(data, PayBean.class);
                    if (null != model) {
                        model.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (TextUtils.equals(paytype, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    model = new PayBean();
                    model.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    model.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(paytype, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    model = new PayBean();
                    String order = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    model.setOrderInfo(order);
                    model.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    model.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                callback.onSuccess(isFromCache, model);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callback.onFailure(returnCode, errorMsg);
            }
        });
    }

    @Override
    public void courseList(String category_id, int pageIndex, int pageSize, String sort, final MBAUICallback<KeHotRecommendModel.DataEntity> callBackHandle) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sort);
        mHttpService.doPost(MBACourseUrlManager.courseList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                List<KeHotRecommendModel.DataEntity> mRealData = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeHotRecommendModel.DataEntity.class);
                callBackHandle.onSuccess(isFromCache, mRealData);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callBackHandle.onFailure(returnCode, errorMsg);
            }
        });
    }

    @Override
    public void courseListen(String course_id) {
        if (!MBAAccountHelper.isLogin()) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        mHttpService.doSafeGet(MBACourseUrlManager.courseListen(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {

            }
        });
    }

    @Override
    public void coursePackageList(String category_id, String form, final MBAUICallback<KeHotRecommendModel.DataEntity> callback) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), form);
        mHttpService.doSafeGet(MBACourseUrlManager.coursePackageList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                List<KeHotRecommendModel.DataEntity> mRealData = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeHotRecommendModel.DataEntity.class);
                callback.onSuccess(isFromCache, mRealData);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callback.onFailure(returnCode, errorMsg);
            }
        });
    }

    @Override
    public void coursePay(String id, String goods_id, String course_id, final String paytype, String user_id, int star, String source, String areacode, String ladyMadien, final MBAUICallback<PayBean> callback) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), goods_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        if (!TextUtils.isEmpty(paytype)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), paytype);
        }
        if (!TextUtils.isEmpty(course_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        }
        if (!TextUtils.isEmpty(goods_id) && goods_id.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), star);
        }
        if (!TextUtils.isEmpty(source)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), source);
        }
        if (!TextUtils.isEmpty(areacode)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), areacode);
        }
        if (!TextUtils.isEmpty(ladyMadien)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ladyMadien);
        }
        mHttpService.doSafeGet(MBACourseUrlManager.coursePay(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                MBAAccountHelper.setOrderNumber(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));

                PayBean model = new PayBean();

                if(TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}),data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))){
                    model.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else if (TextUtils.equals(paytype, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    model = MBAJsonUtils.jsonToModel(data, PayBean.class);
                } else if (TextUtils.equals(paytype, StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                    String call_back_url = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    model.setOrderInfo(call_back_url);

                }else {
                    model.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                if (!TextUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    model.setGift_url(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }

                boolean hasActivity=data.toJSONString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}));

                if(hasActivity){

                    model.setActivity(MBAJsonUtils.jsonToModel(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})),PayBean.LogoBean.class));

                }

                callback.onSuccess(isFromCache, model);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callback.onFailure(returnCode, errorMsg);
            }
        });
    }

}
