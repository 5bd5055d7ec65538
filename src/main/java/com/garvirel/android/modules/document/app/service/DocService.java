/*
 * Declares the document module's remote operations as a single interface. Each method takes
 * request parameters plus an MBAUICallback typed with the model the result arrives as, and returns
 * void, so callers only get outcomes through that callback. List queries mostly share an (int
 * type, int offSet) pair. Detail, purchase and edit calls take string identifiers such as docId,
 * topicID, bookId or userID. The interface holds no state and declares no required call order
 * between its methods.
 */
package com.garvirel.android.modules.document.app.service;

import com.garvirel.android.modules.document.app.model.ApiregionsModel;
import com.garvirel.android.modules.document.app.model.DocClassifyDataModel;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.document.app.model.DocEBookDetailModel;
import com.garvirel.android.modules.document.app.model.DocPointPayModel;
import com.garvirel.android.modules.document.app.model.DocReportClassifyDataModel;
import com.garvirel.android.modules.document.app.model.DocTopicModel;
import com.garvirel.android.modules.document.app.model.DocTopicTypeModel;
import com.garvirel.android.modules.document.app.model.MyDocInfoModel;
import com.garvirel.android.modules.document.app.model.MyDocTopicListModel;
import com.garvirel.android.modules.document.app.model.RecentlyReportModel;
import com.garvirel.android.modules.document.app.model.UploadDocModel;
import com.garvirel.android.modules.document.app.model.VipFree;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.MbRecordModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.passport.model.KeOrderPayModel;
import com.garvirel.passport.model.PayBean;

/**
 * Every method returns void, so an implementation has to report both data and failure through the
 * callback argument rather than a return value or checked exception.
 */
public interface DocService {

    /**
     * apiregions yields the whole ApiregionsModel. category below yields only its nested
     * CategoryModel, which is a different type from the main module's CategoryModel used by
     * allCategoryList and categoryList.
     */
    public void apiregions(MBAUICallback<ApiregionsModel> uiCallback);
    //文章列表
    public void getDocList(int type, int offSet, MBAUICallback<SearchModel1.DocBean> uiCallback);

    /**
     * downloadmostfile shares its signature shape and its SearchModel1.DocBean result type with
     * getDocList and getDocData. A consumer of one can therefore accept the others' results
     * unchanged.
     */
    public void downloadmostfile(int type, int offSet, MBAUICallback<SearchModel1.DocBean> uiCallback);

    /**
     * Same parameters and result type as getDocList; only the implementation decides how the two
     * requests differ.
     */
    public void getDocData(int type, int offSet, MBAUICallback<SearchModel1.DocBean> uiCallback);

    /**
     * Takes no type or offSet, so this signature offers no way to ask for a particular page,
     * unlike the list calls around it.
     */
    public void vipFile(MBAUICallback<SearchModel1.DocBean> uiCallback);

    /**
     * The callback is typed with ApiregionsModel.CategoryModel, not the main module's
     * CategoryModel imported above, so results from category and allCategoryList are not
     * interchangeable.
     */
    public void category(MBAUICallback<ApiregionsModel.CategoryModel> uiCallback);

    //行业精选
    public void categoryData(String docTagId, int type, int offSet, String sort, MBAUICallback<DocClassifyDataModel> uiCallback);
    //全部
    public void allCategoryList(MBAUICallback<CategoryModel>uiCallback);
    //精选及研报
    public void categoryList(String docTagId,MBAUICallback<CategoryModel>uiCallback);
    //文库工商业研报领域
    public void reportIndustryCategory(MBAUICallback<CategoryModel> uiCallback);

    /**
     * The result type MbRecordModel comes from the main module's model package rather than the
     * document models.
     */
    public  void recordList(int type, int offSet, MBAUICallback<MbRecordModel> uiCallback);
    //最新
    public void recentlyReport(int type, int offSet, MBAUICallback<RecentlyReportModel> uiCallback);
    //学位论文获取下载链接
    public void getDownloadFilesUrl(String docId, String userID, MBAUICallback<DocDetailModel> uiCallback);
    //学位论文详情
    public void getDocDetail(String docId, String userID, MBAUICallback<DocDetailModel> uiCallback);

    //学位论文已购列表
    public void alreadyBuyDoc(String userId, int type, int offSet, MBAUICallback<UploadDocModel> uiCallback);

    /**
     * Unlike alreadyBuyDoc, this takes no userId, so any user scoping has to come from somewhere
     * other than the arguments. Both deliver UploadDocModel.
     */
    public void alreadyBuyTopic(int type, int offSet, MBAUICallback<UploadDocModel> uiCallback);

    //话题详情
    public void getTopicDetail(String topicID, MBAUICallback<DocTopicModel> uiCallback);

    /**
     * The result type KeOrderPayModel is shared with getEBookOrderData. orderType is a free string
     * here, and no allowed values are fixed by this signature.
     */
    public void getDocOrderData(String phone, String orderType, String userId, MBAUICallback<KeOrderPayModel> uiCallback);

    /**
     * Uses the same UploadDocModel result as the purchased-list calls, so one list model serves
     * both uploaded and bought documents.
     */
    public void uploadDocList(String userID, int type, int offSet, MBAUICallback<UploadDocModel> uiCallback);

    //已购报告
    public void recentlyBuyReport(int type, int offSet, MBAUICallback<RecentlyReportModel> uiCallback);
    //获取文章的二级分类和 发布文章 的分类
    public void getDocTopicType(MBAUICallback<DocTopicTypeModel.Children> uiCallback);
    //给文章评分
    public void topicScore(String topicID, float scroe, MBAUICallback<NormalDataModel> uiCallback);
    //自己的文章列表
    public void myTopicList(String userID, int type, int offSet, MBAUICallback<MyDocTopicListModel> uiCallback);
    //关于文章的标题和内容
    public void saveDocTopicType(String topicID, String typeID, String title, String content, MBAUICallback<NormalDataModel> uiCallback);
    //同领域文库
    public void reportCategoryFile(String docId, String userId, int type, int offSet, MBAUICallback<DocReportClassifyDataModel> uiCallback);
    //获取相关文库领域
    public void getDocRelatedData(String docId, int type, int offSet, MBAUICallback<SearchModel1.DocBean> uiCallback);
    //文章通过学中豆 购买下载
    public void docPayBonus(String bonusId, String docId, int num, MBAUICallback<DocPointPayModel> uiCallback);
    //文章通过学中豆 购买查看   这是话题，不是文库
    public void docTopicPayBonus(String bonusId, String userId, MBAUICallback<DocPointPayModel> uiCallback);

    /**
     * Results arrive as VipFree even though the call is paged like the other list queries.
     */
    public void latestTopic(int type, int offSet, MBAUICallback<VipFree> uiCallback);
    //电子书详情
    public void getEBookDetail(String bookId, MBAUICallback<DocEBookDetailModel> uiCallback);

    //电子书支付
    public void getEBookOrderData(String phone, MBAUICallback<KeOrderPayModel> uiCallback);
    //电子书支付
    public void eBookPay(String orderType, String payWay, String orderId, MBAUICallback<PayBean> uiCallback);

    //删除自己的文章列表中的item项的方法
    public void deleteTopicListItem(String docId, MBAUICallback<NormalDataModel> uiCallback);

    //  我的文库第一项：获取VIP期限、学豆和学分数量
    public void myDocInfo(MBAUICallback<MyDocInfoModel> uiCallback);

    /**
     * amount and isDoc are passed as strings rather than numeric or boolean types, so any
     * formatting or validation happens before this call. The result type PayBean is shared with
     * eBookPay.
     */
    public void docPay(String orderId, String docId, String userId,String amount,String channel,
                       String orderType, String currency,String ip, String isDoc,MBAUICallback<PayBean> uiCallback);


}
