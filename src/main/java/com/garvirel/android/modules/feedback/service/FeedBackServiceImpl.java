/*
 * Implements the feedback operations on top of the mHttpService inherited from MBADaoSupport. Each
 * method builds a parameter map from its arguments, gets the endpoint from FeedBackUrlManager, and
 * issues either a GET or a multipart file-upload POST. An anonymous MBADataCallback then turns the
 * JSONObject reply into a list of models or a single model, or passes it through raw. It forwards
 * success and failure to the caller's MBAUICallback, passing cacheMode and the error code and
 * message on unchanged. No state is kept between calls.
 */
package com.garvirel.android.modules.feedback.service;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.app.model.FeedBackDetailModel;
import com.garvirel.android.modules.feedback.app.model.HelpModel;
import com.garvirel.android.modules.feedback.app.model.MyFeedBackModel;
import com.garvirel.android.modules.feedback.app.model.QuestionDetailModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.Compressor;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题反馈
 */

public class FeedBackServiceImpl extends MBADaoSupport implements FeedBackService
{
    @Override
    public void getQuestionType(MBAUICallback<HelpModel> uiCallback)
    {
        // Requests the question categories with no query parameters, under the NO_CACHE policy.
        mHttpService.doSafeGet(FeedBackUrlManager.getQuestionType(), null, MBAHttpCachePolicy.NO_CACHE
                        , new MBADataCallback<JSONObject>(){
                            @Override
                            public void onSuccess(Boolean cacheMode, JSONObject result)
                            {
                                // The categories are read from one named array inside the reply
                                // and mapped to HelpModel entries by MBAJsonUtils.
                                List<HelpModel> data = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), HelpModel.class);
                                uiCallback.onSuccess(cacheMode, data);
                            }

                            @Override
                            public void onFailure(int code, String msg)
                            {
                                // Failures are relayed as they are, so the caller sees the code
                                // and message unchanged.
                                uiCallback.onFailure(code, msg);
                            }
                        });
    }

    @Override
    public void getFeedbackType(MBAUICallback<HelpModel> uiCallback)
    {
        // This is the only request in this class that uses RETURN_CACHE_DIDLOAD instead of
        // NO_CACHE; whatever that policy yields, the cacheMode flag reaches the UI callback
        // untouched.
        mHttpService.doSafeGet(FeedBackUrlManager.getFeedbackType(), null, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD
                , new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean cacheMode, JSONObject result) {
                        // Parsed the same way as the question categories, from a named array into
                        // HelpModel objects.
                        List<HelpModel> data = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), HelpModel.class);
                        uiCallback.onSuccess(cacheMode, data);
                    }

                    @Override
                    public void onFailure(int code, String msg)
                    {
                        uiCallback.onFailure(code, msg);
                    }
                });
    }

    @Override
    public void getQuestionList(String typeId, String subTypeId, String keyword, String cate, int pageno, int pagesize, MBAUICallback<HelpModel> uiCallback)
    {
        // A fresh map is built on each call. Each of the four string filters is added only when
        // MBAStringUtils.isEmpty reports it non-empty, so blank filters are left out of the query
        // rather than sent as empty values.
        Map<String, Object> params = new HashMap<>();
        if(!MBAStringUtils.isEmpty(typeId))
        {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), typeId);
        }
        if(!MBAStringUtils.isEmpty(subTypeId))
        {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), subTypeId);
        }
        if(!MBAStringUtils.isEmpty(keyword))
        {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);
        }
        if(!MBAStringUtils.isEmpty(cate))
        {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cate);
        }
        // Paging values are always put in, with no range check, even when they are zero or
        // negative. Example: typeId "3", subTypeId null, keyword "", cate "a", pageno 1, pagesize
        // 20 gives four entries: typeId, cate, pageno and pagesize.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageno);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        mHttpService.doSafeGet(FeedBackUrlManager.getQuestionList(), params, MBAHttpCachePolicy.NO_CACHE
                , new MBADataCallback<JSONObject>(){
                            @Override
                            public void onSuccess(Boolean cacheMode, JSONObject result)
                            {
                                // Questions come back in the same HelpModel type as the
                                // categories, taken from a named array of the reply.
                                List<HelpModel> data = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), HelpModel.class);
                                uiCallback.onSuccess(cacheMode, data);
                            }

                            @Override
                            public void onFailure(int code, String msg)
                            {
                                uiCallback.onFailure(code, msg);
                            }
                        });
    }

    @Override
    public void getQuestionDetail(String id, MBAUICallback<QuestionDetailModel> uiCallback)
    {
        Map<String, Object> params = new HashMap<>();
        // The id is put in unchecked; unlike the list filters, an empty or null id still goes into
        // the map.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doSafeGet(FeedBackUrlManager.getQuestionDetail(), params, MBAHttpCachePolicy.NO_CACHE
                        , new MBADataCallback<JSONObject>(){
                            @Override
                            public void onSuccess(Boolean cacheMode, JSONObject result)
                            {
                                // Unlike the list calls, the whole reply object is mapped to a
                                // single QuestionDetailModel rather than an array being pulled
                                // out.
                                QuestionDetailModel model = MBAJsonUtils.jsonToModel(result, QuestionDetailModel.class);
                                uiCallback.onSuccess(cacheMode, model);
                            }

                            @Override
                            public void onFailure(int code, String msg)
                            {
                                uiCallback.onFailure(code, msg);
                            }
                        });
    }

    @Override
    public void submitFeedback(String type, String content, String contact, List<String> filePaths, Map<String, Object> params, MBAUICallback<JSONObject> uiCallback)
    {
        // Each path is compressed by a Compressor built on the activity that MBAContextManager
        // reports as current, and the compressed File takes the original's place in the upload.
        // This runs on the calling thread before any request is made. filePaths must not be null,
        // since the for-each loop would throw; an empty list just yields no images.
        List<File> imgs = new ArrayList<>();
        for(String filePath : filePaths)
        {
            File file = new File(filePath);
            File newFile = new Compressor(MBAContextManager.getInstance().getCurActivity()).compressToFile(file);
            imgs.add(newFile);
        }
        Map<String, Object> formParams = new HashMap<>();
        // Caller-supplied params are merged only when they contain one specific key; otherwise the
        // whole map is dropped, even if it is non-null and non-empty.
        if(params != null && params.containsKey(StringFog.decrypt(new byte[]{}, new byte[]{})))
        {
            formParams.putAll(params);
        }
        // These puts come after the merge, so a non-empty type, content or contact replaces any
        // value that key had in params.
        if(!MBAStringUtils.isEmpty(type))
        {
            formParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        }
        if(!MBAStringUtils.isEmpty(content))
        {
            formParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        }
        if(!MBAStringUtils.isEmpty(contact))
        {
            formParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), contact);
        }
        // The image list goes in as a single form value holding all the compressed files, and only
        // when at least one path was given.
        if(imgs.size() > 0)
        {
            formParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imgs);
        }
        // Sent as a multipart upload with no cache policy argument; the raw JSONObject reply is
        // handed to the caller without parsing.
        mHttpService.doSafeFileUploadPost(FeedBackUrlManager.submitFeedback(), formParams
                , new MBADataCallback<JSONObject>(){
                    @Override
                    public void onSuccess(Boolean cacheMode, JSONObject result)
                    {
                        uiCallback.onSuccess(cacheMode, result);
                    }

                    @Override
                    public void onFailure(int code, String msg)
                    {
                        uiCallback.onFailure(code, msg);
                    }
                });
    }

    @Override
    public void getFeedbackList(int pageno, int pagesize, MBAUICallback<MyFeedBackModel> uiCallback)
    {
        // Only paging is sent; no parameter here says whose feedback is returned.
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageno);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        mHttpService.doSafeGet(FeedBackUrlManager.getFeedbackList(), params, MBAHttpCachePolicy.NO_CACHE
                , new MBADataCallback<JSONObject>(){
                            @Override
                            public void onSuccess(Boolean cacheMode, JSONObject result)
                            {
                                // Entries are read from a named array of the reply and mapped to
                                // MyFeedBackModel.
                                List<MyFeedBackModel> list = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MyFeedBackModel.class);
                                uiCallback.onSuccess(cacheMode, list);
                            }

                            @Override
                            public void onFailure(int code, String msg)
                            {
                                uiCallback.onFailure(code, msg);
                            }
                        });
    }

    @Override
    public void getFeedbackDetail(String id, MBAUICallback<FeedBackDetailModel> callback)
    {
        Map<String, Object> params = new HashMap<>();
        // As with question details, the id is added without an emptiness check.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doSafeGet(FeedBackUrlManager.getFeedbackDetail(), params, MBAHttpCachePolicy.NO_CACHE
                , new MBADataCallback<JSONObject>(){
                    @Override
                    public void onSuccess(Boolean cacheMode, JSONObject result)
                    {
                        // The whole reply is mapped to one FeedBackDetailModel.
                        FeedBackDetailModel model = MBAJsonUtils.jsonToModel(result, FeedBackDetailModel.class);
                        callback.onSuccess(cacheMode, model);
                    }

                    @Override
                    public void onFailure(int code, String msg)
                    {
                        callback.onFailure(code, msg);
                    }
                });
    }

    @Override
    public void submitFeedbackReply(String id, String content, List<String> filePaths, MBAUICallback<JSONObject> uiCallback)
    {
        // Same compression step as submitFeedback: each path becomes a compressed File from
        // Compressor, done synchronously before the upload, and a null list would throw in the
        // loop.
        List<File> imgs = new ArrayList<>();
        for(String filePath : filePaths)
        {
            File file = new File(filePath);
            File newFile = new Compressor(MBAContextManager.getInstance().getCurActivity()).compressToFile(file);
            imgs.add(newFile);
        }
        Map<String, Object> formParams = new HashMap<>();
        // Unlike the detail lookups, the id is checked here, so an empty id leaves the form with
        // no feedback identifier at all.
        if(!MBAStringUtils.isEmpty(id))
        {
            formParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        }
        if(!MBAStringUtils.isEmpty(content))
        {
            formParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        }
        // Images are attached as one list value, and only if any path was given.
        if(imgs.size() > 0)
        {
            formParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imgs);
        }
        // Posted to the reply endpoint, with the result forwarded raw as in submitFeedback.
        mHttpService.doSafeFileUploadPost(FeedBackUrlManager.saveFeedbackReply(), formParams
                , new MBADataCallback<JSONObject>(){
                    @Override
                    public void onSuccess(Boolean cacheMode, JSONObject result)
                    {
                        uiCallback.onSuccess(cacheMode, result);
                    }

                    @Override
                    public void onFailure(int code, String msg)
                    {
                        uiCallback.onFailure(code, msg);
                    }
                });
    }
}
