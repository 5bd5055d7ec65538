package com.garvirel.android.modules.ke.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.AccountPublicModel;
import com.garvirel.android.modules.ke.app.model.CourseCollectModel;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseTrainingModel;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.app.model.KeTaskModel;
import com.garvirel.android.modules.ke.app.model.KeTaskQuestionModel;
import com.garvirel.android.modules.ke.app.model.MyCourseCertificateModel;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.model.SignOptionsModel;
import com.garvirel.android.modules.ke.app.model.SigninListModel;
import com.garvirel.android.modules.ke.app.model.StudentCommentModel;
import com.garvirel.android.modules.ke.manager.MBACourseUrlManager;
import com.garvirel.android.modules.keclass.model.ClassCouponModel;
import com.garvirel.android.modules.main.app.model.KeHomeDataModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.KeThemeListModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Course service requests: each one fetches data from the server through the inherited
// HTTP service and hands the parsed result to the caller's callback.
public class CourseServiceImpl extends MBADaoSupport implements CourseService {

    @Override
    public void getSigninList(int page, int size, MBAUICallback<MBAMulModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),size);
        mHttpService.doSafeGet(MBACourseUrlManager.getSigninList(),map, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                List<MBAMulModel> list = new ArrayList<>();
                List<SigninListModel> signinListModels = MBAJsonUtils.jsonToList(object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), SigninListModel.class);
                for (SigninListModel signinlist : signinListModels){
                    signinlist.setLayoutType(2);
                }
                list.addAll(signinListModels);
                callBackHandle.onSuccess(isExit, list);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getSignupOption(String cid, String eid, MBAUICallback<SignOptionsModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),cid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),eid);
        mHttpService.doSafeGet(MBACourseUrlManager.getSignupOption(),map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                SignOptionsModel options = MBAJsonUtils.jsonToModel(object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), SignOptionsModel.class);
                callBackHandle.onSuccess(isExit,options);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getStageList(String cid, String eid, MBAUICallback<KeHotRecommendModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),cid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),eid);
        mHttpService.doSafeGet(MBACourseUrlManager.getStageList(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                KeHotRecommendModel recommends  = MBAJsonUtils.jsonToModel(object, KeHotRecommendModel.class);

                callBackHandle.onSuccess(isExit, recommends);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getStickList(MBAUICallback<KeListModel> callBackHandle) {
        HashMap<String,Object>map = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.getStickList(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                List<KeListModel> listModels = MBAJsonUtils.jsonToList(object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),KeListModel.class);
                callBackHandle.onSuccess(isExit,listModels);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getStudentComment(String cid, String eid, String lastId, MBAUICallback<StudentCommentModel> callback) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),cid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),eid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),lastId);

        mHttpService.doSafeGet(MBACourseUrlManager.getStudentComment(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                StudentCommentModel list = MBAJsonUtils.jsonToModel(object, StudentCommentModel.class);
                callback.onSuccess(isExit,list);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getTaskDetail(final String tid, MBAUICallback<KeTaskModel> callBackHandle) {
        Map<String,Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tid);
        mHttpService.doSafeGet(MBACourseUrlManager.getTaskDetail(), map, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                KeTaskModel taskModel = MBAJsonUtils.jsonToModel(object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})) , KeTaskModel.class);
                for (KeTaskQuestionModel taskQuestionModel : taskModel.getTask()) {
                    taskQuestionModel.setCourseId(tid);
                    taskQuestionModel.setLayoutType(2);

                    KeTaskQuestionModel taskQuestionModelDb =  KeTaskQuestionModel.queryTasksById(taskQuestionModel.getId());
                    if(taskQuestionModelDb != null) {
                        if(TextUtils.equals(taskQuestionModelDb.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            taskQuestionModel.setShortAnswer(taskQuestionModelDb.getShortAnswer());
                        } else {
                            taskQuestionModel.setAnswers(taskQuestionModelDb.getAnswers());
                        }
                    }
                }
                callBackHandle.onSuccess(isExit, taskModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });


    }

    @Override
    public void getThemeChildList(String themeId, MBAUICallback<KeThemeListModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),themeId);
        mHttpService.doSafeGet(MBACourseUrlManager.getThemeChild(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                KeThemeListModel listModel = MBAJsonUtils.jsonToModel(object, KeThemeListModel.class);
                callBackHandle.onSuccess(isExit,listModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getThemeContent(String themeId, MBAUICallback<KeHomeDataModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),themeId);
        mHttpService.doGet(MBACourseUrlManager.getThemeContent(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                List<KeHomeDataModel> listModels = MBAJsonUtils.jsonToList(object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),KeHomeDataModel.class);
                callBackHandle.onSuccess(isExit,listModels);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getThemeList( MBAUICallback<KeThemeListModel> callBackHandle) {
        Map<String,Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
        mHttpService.doGet(MBACourseUrlManager.getThmeList(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                List<KeThemeListModel> listModels = MBAJsonUtils.jsonToList(object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),KeThemeListModel.class);

                callBackHandle.onSuccess(isExit,listModels);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getTrainingList(String cid, String eid, MBAUICallback<CourseTrainingModel> callback) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),eid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),cid);
        mHttpService.doSafeGet(MBACourseUrlManager.getCourseTrainingList(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                List<CourseTrainingModel> list = MBAJsonUtils.jsonToList(object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CourseTrainingModel.class);
                callback.onSuccess(isExit,list);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getTypeList(int cid,String key,int age, int size,int isvip, MBAUICallback<KeHotRecommendModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        String url = "";
        if (cid == 3){
            url = MBACourseUrlManager.getTypeListFree();
        }else if (cid == 2){
            url = MBACourseUrlManager.getTypeListVip();
        }else {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),key);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),age);
            url = MBACourseUrlManager.getTypeList();
        }

        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),size);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),isvip);
        if (TextUtils.isEmpty(url)){
            return;
        }
        mHttpService.doSafeGet(url, map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                KeHotRecommendModel finds = MBAJsonUtils.jsonToModel(object, KeHotRecommendModel.class);
                callBackHandle.onSuccess(isExit,finds);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getUserCertificate(int page, int size, MBAUICallback<MyCourseCertificateModel> callBackHandle) {
        Map<String,Object> map =  new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), size);

        mHttpService.doSafeGet(MBACourseUrlManager.getUserCertificate(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit,final JSONObject object) {
                MyCourseCertificateModel certificatesModel = MBAJsonUtils.jsonToModel(object, MyCourseCertificateModel.class);
                callBackHandle.onSuccess(isExit, certificatesModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getUserCollect(int age, int size, MBAUICallback<CourseCollectModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),age);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),size);
        mHttpService.doSafeGet(MBACourseUrlManager.getUserCollect(),map,MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                CourseCollectModel collectModal = MBAJsonUtils.jsonToModel(object, CourseCollectModel.class);


                List<CourseCollectModel.DataBean> data = collectModal.getData();
                Iterator<CourseCollectModel.DataBean> it = data.iterator();
                // Drop entries that have no course id
                while (it.hasNext()){
                    CourseCollectModel.DataBean next = it.next();
                    if (TextUtils.isEmpty(next.getCid())){
                        it.remove();
                    }
                }
                collectModal.setData(data);
                callBackHandle.onSuccess(isExit,collectModal);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getUserStudy(int age, int size, MBAUICallback<MyCourseModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),age);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),size);
        MBAHttpCachePolicy policy;
        if (size == 0) {
            policy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        } else {
            policy = MBAHttpCachePolicy.NO_CACHE;
        }

        mHttpService.doSafeGet(MBACourseUrlManager.getUserStudy(), map, policy, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                MyCourseModel courseModal = MBAJsonUtils.jsonToModel(object, MyCourseModel.class);
                if(courseModal.getData() == null) {
                    courseModal.setData(new ArrayList<>());
                }
                callBackHandle.onSuccess(isExit,courseModal);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getUserVoucher(MBAUICallback<ClassCouponModel> callback) {
        HashMap<String,Object>map = new HashMap<>();

        mHttpService.doSafeGet(MBACourseUrlManager.getUserVoucher(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>(){
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                List<ClassCouponModel>list = MBAJsonUtils.jsonToList(object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),ClassCouponModel.class);
                callback.onSuccess(isExit,list);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getcolumndetail(String column_id, MBAUICallback<CourseColumnBean> callback) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),column_id);
        mHttpService.doSafeGet(MBACourseUrlManager.getcolumndetail(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                CourseColumnBean mllListModel = MBAJsonUtils.jsonToModel(object, CourseColumnBean.class);
                callback.onSuccess(isExit,mllListModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode,errorMessage);
            }
        });
    }

    @Override
    public void getpayaccountinfo(MBAUICallback<AccountPublicModel> callBackHandle) {
        HashMap<String,Object>map = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.getpayaccountinfo(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>(){
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                AccountPublicModel mllListModel = MBAJsonUtils.jsonToModel(object, AccountPublicModel.class);
                callBackHandle.onSuccess(isExit,mllListModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }
}
