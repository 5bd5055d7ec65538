package com.garvirel.android.modules.main.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.StatClassModel;
import com.garvirel.android.modules.main.app.model.FissionRelationBindModel;
import com.garvirel.android.modules.main.app.model.MomentCommentModel;
import com.garvirel.android.modules.main.app.model.MomentModel;
import com.garvirel.android.modules.main.app.model.MyFragmentModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.ProjectModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.Compressor;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainServiceImpl extends MBADaoSupport implements MainService {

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

    @Override
    public void momentComment(String momentId, String commentContent, String path1, String path2, String path3, MBAUICallback<MomentCommentModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), momentId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), commentContent);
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

    @Override
    public void momentSub(String content, String extraText, List<String> imgPaths, String tag, String tag01, MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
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
        for (String path : imgPaths) {
            if (path.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) { // 替换为相册中的首张图片
                path = MBAImageUtil.getFirstImageFromGallery();
            }
            File file = new File(path);// 将字符串转为File对象
            Compressor compressor = new Compressor(MBAContextManager.getInstance().getCurActivity());
            files.add(compressor.compressToFile(file));
        }
        if (files.size() > 0) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), files);
        }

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

    @Override
    public void readMessage(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        Map<String, Object> params = MBAJsonUtils.toMap(jsonObject.toJSONString());
        mHttpService.doSafeGet(MBAUrlManager.readMessage(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromNetwork, JSONObject data) {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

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
}
