/*
 * Declares the asynchronous calls of the training module: each method takes its request arguments
 * plus an MBAUICallback, returns nothing, and later reports either the parsed model or a failure
 * through that callback. The paged calls take a page number and a page size.
 */
package com.garvirel.android.modules.train.service;

import com.garvirel.android.modules.train.model.ShareRecordModel;
import com.garvirel.android.modules.train.model.TrainContentModel;
import com.garvirel.android.modules.train.model.TrainDetailModel;
import com.garvirel.android.modules.train.model.TrainListModel;
import com.garvirel.android.modules.train.model.TrainModel;
import com.garvirel.android.modules.train.model.TrainRecordModel;
import com.garvirel.framework.callback.MBAUICallback;

public interface TrainService {
    //查看试训版块信息
    void appDetail(String params, MBAUICallback<TrainDetailModel> callback);
    //获取试训列表信息
    void applist(int page, int perPage, MBAUICallback<TrainListModel> callback);
    //获取文档内容
    void getContent(String documentId, MBAUICallback<TrainContentModel> callback);
    //获取用户全部内容进度
    void recordlist(int page, int perPage, String superType, MBAUICallback<TrainRecordModel> callback);
    //获取用户分享记录
    void shareRecord(int documentId, MBAUICallback<ShareRecordModel> callback);
    //启动试训进度
    void start(String documentId, MBAUICallback<TrainModel> callback);

    /**
     * Submits the cupName value for the given int document id; the outcome arrives as a TrainModel
     * through the callback.
     */
    void userSub(int documentId, String cupName, MBAUICallback<TrainModel> callback);
}
