/*
 * Declares the asynchronous operations of the feedback feature: loading help categories, help
 * questions and their details, and the user's own feedback list and details, and submitting
 * feedback or replies with image files. Each operation returns nothing and reports its outcome
 * through the supplied MBAUICallback, typed by the model it delivers.
 */
package com.garvirel.android.modules.feedback.service;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.modules.feedback.app.model.FeedBackDetailModel;
import com.garvirel.android.modules.feedback.app.model.HelpModel;
import com.garvirel.android.modules.feedback.app.model.MyFeedBackModel;
import com.garvirel.android.modules.feedback.app.model.QuestionDetailModel;
import com.garvirel.framework.callback.MBAUICallback;

import java.util.List;
import java.util.Map;

/**
 * 问题反馈
 */

public interface FeedBackService {

    public void getQuestionType(MBAUICallback<HelpModel> uiCallback);

    public void getFeedbackType(MBAUICallback<HelpModel> uiCallback);

    /**
     * Paging is by page number and page size; the implementation leaves empty string filters out
     * of the request.
     */
    public void getQuestionList(String typeId, String subTypeId
                    , String keyword, String cate, int pageno
                    , int pagesize, MBAUICallback<HelpModel> uiCallback);

    public void getQuestionDetail(String id, MBAUICallback<QuestionDetailModel> uiCallback);

    /**
     * filePaths name local image files to upload, and params carries extra form fields that the
     * implementation may merge in.
     */
    public void submitFeedback(String type, String content, String contact
                    , List<String> filePaths, Map<String, Object> params, MBAUICallback<JSONObject> uiCallback);

    public void getFeedbackList(int pageno, int pagesize, MBAUICallback<MyFeedBackModel> uiCallback);

    public void getFeedbackDetail(String id, MBAUICallback<FeedBackDetailModel> callback);

    public void submitFeedbackReply(String id, String content, List<String> filePaths, MBAUICallback<JSONObject> uiCallback);
}
