package com.garvirel.android.modules.ke.app.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseClassInfoModel;
import com.garvirel.android.modules.ke.app.model.DisChannelModel;
import com.garvirel.android.modules.ke.app.model.DistributionDetailModel;
import com.garvirel.android.modules.ke.app.model.DivideIntoModel;
import com.garvirel.android.modules.ke.app.model.KeTypeModel;
import com.garvirel.android.modules.ke.app.model.PublicConverModel;
import com.garvirel.android.modules.ke.manager.MBACourseUrlManager;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.PayBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseServiceImpl extends MBADaoSupport implements CourseService {


    @Override
    public void courseReward(String id, String price, String payType, MBAUICallback<PayBean> callback) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), price);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), payType);
        mHttpService.doSafeGet(MBACourseUrlManager.courseReward(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                PayBean payBean;
                if (jsonObject.toJSONString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    payBean = new PayBean();
                    payBean.setState(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                } else if (TextUtils.equals(payType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    String orderInfo = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    payBean = new PayBean();
                    payBean.setState(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    payBean.setOrderInfo(orderInfo);
                } else {
                    payBean = MBAJsonUtils.jsonToModel(jsonObject, PayBean.class);
                }
                callback.onSuccess(isCache, payBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callback.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void distributionDetail(String id, MBAUICallback<DistributionDetailModel> callBackHandle) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doSafeGet(MBACourseUrlManager.distributionDetail(), map, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                DistributionDetailModel distributionDetailModel = MBAJsonUtils.jsonToModel(jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), DistributionDetailModel.class);
                callBackHandle.onSuccess(isCache, distributionDetailModel);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void distributionRelationship(int relationShip, int type, String buyId, String userId, MBAUICallback<DivideIntoModel> callBackHandle) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), relationShip);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), buyId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        //网络请求是否读取cache
        MBAHttpCachePolicy cachePolicy;
        if (relationShip == 0) {
            cachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        } else {
            cachePolicy = MBAHttpCachePolicy.NO_CACHE;
        }
        mHttpService.doSafeGet(MBACourseUrlManager.distributionRelationship(), map, cachePolicy, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                List<DivideIntoModel> relationShips = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DivideIntoModel.class);
                callBackHandle.onSuccess(isCache, relationShips);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void distributionSourceList(int relationShip, int type, String keyword, MBAUICallback<DisChannelModel> callBackHandle) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), relationShip);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);
        //网络请求是否读取cache
        MBAHttpCachePolicy cachePolicy;
        if (relationShip == 0) {
            cachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        } else {
            cachePolicy = MBAHttpCachePolicy.NO_CACHE;
        }
        mHttpService.doSafeGet(MBACourseUrlManager.distributionSourceList(), map, cachePolicy, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                List<DisChannelModel> relationShips = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DisChannelModel.class);
                callBackHandle.onSuccess(isCache, relationShips);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void divideIntoDetail(int relationShip, int type, String userId, MBAUICallback<DivideIntoModel> callBackHandle) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), relationShip);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        MBAHttpCachePolicy cachePolicy;
        if (relationShip == 0) {
            cachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        } else {
            cachePolicy = MBAHttpCachePolicy.NO_CACHE;
        }
        mHttpService.doSafeGet(MBACourseUrlManager.divideIntoDetail(), map, cachePolicy, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                List<DivideIntoModel> relationShips = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DivideIntoModel.class);
                callBackHandle.onSuccess(isCache, relationShips);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void entrance(MBAUICallback<PublicConverModel> callBackHandle) {
        Map<String, Object> map = new HashMap<String, Object>();
        mHttpService.doGet(MBACourseUrlManager.entrance(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {

                PublicConverModel publicConverModel = MBAJsonUtils.jsonToModel(jsonObject, PublicConverModel.class);
                callBackHandle.onSuccess(isCache, publicConverModel);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });

    }

    @Override
    public void eventRecord(String eventName, String packageName, String eventValue) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventName);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), packageName);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventValue);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mHttpService.doGet(MBACourseUrlManager.eventRecord(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void examcourse(int page, int number, MBAUICallback<KeHotRecommendModel.DataEntity> callBackHandle) {

        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), number);
        mHttpService.doGet(MBACourseUrlManager.examcourse(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                List<KeHotRecommendModel.DataEntity> dataEntityList = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeHotRecommendModel.DataEntity.class);
                callBackHandle.onSuccess(isCache, dataEntityList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });

    }

    @Override
    public void getAd(MBAUICallback<AdModel> callBackHandle, String... adKeyList) {
        Map<String, Object> map = new HashMap();
        JSONArray adKeys = new JSONArray();
        for (String adKey : adKeyList) {
            JSONObject adKeyJson = new JSONObject();
            adKeyJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adKey);
            adKeys.add(adKeyJson);
        }
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adKeys);
        map = MBAAccountHelper.setUserGroupParam(map);
        mHttpService.doSafeGet(MBAUrlManager.getAd(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                JSONObject adsObject = jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                List<AdModel> adModelList = new ArrayList<>();
                for (String adKey : adKeyList) {
                    List adList = MBAJsonUtils.jsonToList(adsObject.getJSONArray(adKey), AdModel.class);
                    AdModel adModel = new AdModel();
                    adModel.setType(adKey);
                    adModel.setList(adList);
                    adModelList.add(adModel);
                }
                callBackHandle.onSuccess(isCache, adModelList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void getAd2(String type, String value, MBAUICallback<AdModel> callBackHandle) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), value);
        map = MBAAccountHelper.setUserGroupParam(map);
        mHttpService.doSafeGet(MBAUrlManager.getAd(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                List<AdModel> adModelList = new ArrayList<>();
                List adList = MBAJsonUtils.jsonToList(jsonArray, AdModel.class);
                AdModel adModel = new AdModel();
                adModel.setType(value);
                adModel.setList(adList);
                adModelList.add(adModel);
                callBackHandle.onSuccess(isCache, adModelList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }



    @Override
    public void getBannerList(MBAUICallback<PublicConverModel> callBackHandle) {
        Map<String, Object> map = new HashMap<String, Object>();
        mHttpService.doGet(MBACourseUrlManager.getBannerList(), map, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                PublicConverModel mainModel = MBAJsonUtils.jsonToModel(jsonObject, PublicConverModel.class);
                callBackHandle.onSuccess(isCache, mainModel);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });

    }

    @Override
    public void getCardImage(Map<String, Object> params, MBAUICallback<Map<String, Object>> callBackHandle) {
        mHttpService.doSafeGet(MBACourseUrlManager.getCardImage(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                Map<String, Object> map = MBAJsonUtils.toMap(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                callBackHandle.onSuccess(isCache, map);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void getCategory(MBAUICallback<KeTypeModel> callBackHandle) {
        Map<String, Object> map = new HashMap<String, Object>();
        mHttpService.doGet(MBACourseUrlManager.getCategory(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                List<KeTypeModel> keTypeList = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeTypeModel.class);
                callBackHandle.onSuccess(isCache, keTypeList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void getCategoryAndSystem(String courseId, MBAUICallback<JSONObject> callBackHandle) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(courseId)) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        }
        mHttpService.doGet(MBACourseUrlManager.getCategory(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                callBackHandle.onSuccess(isCache, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void getClassInfo(String classId, String classType, MBAUICallback<CourseClassInfoModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classType);
        mHttpService.doSafeGet(MBACourseUrlManager.classInfo(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                List<CourseClassInfoModel> teacherInfoList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CourseClassInfoModel.class);
                callback.onSuccess(isCache, teacherInfoList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callback.onFailure(errorCode, msg);
            }
        });
    }


}
