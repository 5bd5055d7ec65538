/*
 * Declares the asynchronous contract the main module uses to reach its server features: discovery
 * config, coin mall and exchange, NPS, welfare, addresses and goods payment, invoices, messages,
 * collections, e-books, moments, search and vouchers. Every method returns void. Results arrive
 * later through the supplied MBAUICallback, typed either to a specific model or to a raw fastjson
 * JSONObject, Object, String or Map that the caller must unpack. Two members take no callback, so
 * callers get no completion or error signal from them. The interface fixes no call order, and
 * annotations mark which arguments must not be null.
 */
package com.garvirel.android.modules.main.app.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.modules.ebook.app.model.EBookDetailModel;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.ebook.app.model.EBookTopicModel;
import com.garvirel.android.modules.ebook.app.model.EBookTypeModel;
import com.garvirel.android.modules.ke.app.model.AfterOrderInfoModel;
import com.garvirel.android.modules.ke.app.model.KeHomeAdModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.OrderModel;
import com.garvirel.android.modules.ke.app.model.ThirdpartnerModel;
import com.garvirel.android.modules.ke.app.model.WelfareitemModel;
import com.garvirel.android.modules.keclass.model.ClassMemberMomentListModel;
import com.garvirel.android.modules.keclass.model.StatClassMemberModel;
import com.garvirel.android.modules.keclass.model.StatClassModel;
import com.garvirel.android.modules.main.app.model.ApkDownLoadInfo;
import com.garvirel.android.modules.main.app.model.ApkVersionInfo;
import com.garvirel.android.modules.main.app.model.AppGuideModel;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.ChannelCategoryModel;
import com.garvirel.android.modules.main.app.model.DailyWorldModel;
import com.garvirel.android.modules.main.app.model.FindModl;
import com.garvirel.android.modules.main.app.model.FissionRelationBindModel;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.android.modules.main.app.model.GoodsDetailModel;
import com.garvirel.android.modules.main.app.model.InvoiceInfoModel;
import com.garvirel.android.modules.main.app.model.InvoiceListModel;
import com.garvirel.android.modules.main.app.model.InvoiceRecordModel;
import com.garvirel.android.modules.main.app.model.JobAbilityCourseModel;
import com.garvirel.android.modules.main.app.model.LeadLearningInfoModel;
import com.garvirel.android.modules.main.app.model.LearnPathModel;
import com.garvirel.android.modules.main.app.model.MBARecommendModel;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.ManagementWantCourseModel;
import com.garvirel.android.modules.main.app.model.ManagementassessmentReportModel;
import com.garvirel.android.modules.main.app.model.MbRecordModel;
import com.garvirel.android.modules.main.app.model.MomentCommentModel;
import com.garvirel.android.modules.main.app.model.MomentModel;
import com.garvirel.android.modules.main.app.model.MyCollectAddToFolders;
import com.garvirel.android.modules.main.app.model.MyCollectAllDetailModel;
import com.garvirel.android.modules.main.app.model.MyCollectFolderModel;
import com.garvirel.android.modules.main.app.model.MyCollectFolderUpdate;
import com.garvirel.android.modules.main.app.model.MyFragmentModel;
import com.garvirel.android.modules.main.app.model.MySmartBeanSluItemModel;
import com.garvirel.android.modules.main.app.model.MyStudyLeaveScoreModel;
import com.garvirel.android.modules.main.app.model.NPSModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.ProjectModel;
import com.garvirel.android.modules.main.app.model.QuestionsModel;
import com.garvirel.android.modules.main.app.model.ReceiceCourseModel;
import com.garvirel.android.modules.main.app.model.ReportRecordModel;
import com.garvirel.android.modules.main.app.model.SearchComple;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.SearchRecommendModel;
import com.garvirel.android.modules.main.app.model.SecondKillDataListModel;
import com.garvirel.android.modules.main.app.model.SecondKillListModel;
import com.garvirel.android.modules.main.app.model.ServiceMapModel;
import com.garvirel.android.modules.main.app.model.SmartBeanListModel;
import com.garvirel.android.modules.main.app.model.SmartBeanRecordModel;
import com.garvirel.android.modules.main.app.model.StudyAudioInfoModel;
import com.garvirel.android.modules.main.app.model.StudyLeaveFromModel;
import com.garvirel.android.modules.main.app.model.StudyLeaveRecodeModel;
import com.garvirel.android.modules.main.app.model.VipModel;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.main.app.model.WikiRecommendModel;
import com.garvirel.android.modules.main.message.model.MessageDetailModel;
import com.garvirel.android.modules.main.message.model.MessageGroupListModel;
import com.garvirel.android.modules.main.message.model.MessageHasNewModel;
import com.garvirel.android.modules.main.message.model.MessageListModel;
import com.garvirel.android.modules.main.message.model.WelfareModel;
import com.garvirel.android.modules.wiki.app.model.HomeListModel;
import com.garvirel.android.modules.wiki.app.model.ShareVerifyModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiTeacherModel;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.KeOrderPayModel;
import com.garvirel.passport.model.PayBean;

import java.util.List;
import java.util.Map;

/**
 * Any class implementing this interface has to provide every method declared here, so adding a
 * method means updating each implementation.
 */
public interface MainService {

    /**
     * Takes nothing but the callback, so the caller cannot filter the configuration;
     * discoverconfigInfo fetches a single item by id and returns it as raw JSON.
     */
    void discoverconfig(MBAUICallback<FindModl> callback);//发现页配置

    void discoverconfigInfo(String id, MBAUICallback<JSONObject> callback);

    /**
     * Paging uses page plus pageSize ints. channelId and order are plain strings, so a misspelled
     * sort key still compiles.
     */
    void getMBAMall(int page, int pageSize, String channelId, String order, MBAUICallback<SmartBeanListModel> callback);//马步币商城

    /**
     * Exchange parameters travel as an untyped map, so key names and value types are agreed with
     * the server rather than checked here. The reply is raw JSON.
     */
    void exchange(Map<String, Object> map, MBAUICallback<JSONObject> callback);//马步币兑换

    void getNps(String userId, MBAUICallback<NPSModel> callback);//获取NPS

    /**
     * Score and reason are both strings, so the caller must format a numeric score as text before
     * submitting it.
     */
    void setNps(String userId, String score, String reason, MBAUICallback<JSONObject> callback);//设置NPS

    void userconfig(MBAUICallback<JSONObject> callback);

    void remind(String remindId, @NonNull MBAUICallback<JSONObject> callback);

    /**
     * Delivers the same MyStudyLeaveScoreModel type as getMyStudyLeaveScore, so one parser handles
     * either reply.
     */
    void getSmartBeanInfo(MBAUICallback<MyStudyLeaveScoreModel> callback);

    /**
     * getMyStudyLeaveFrom and getMyStudyLeaveToday both deliver StudyLeaveFromModel, so a single
     * binding can render either result.
     */
    void getMyStudyLeaveFrom(MBAUICallback<StudyLeaveFromModel> callback);

    void getMyStudyLeaveToday(MBAUICallback<StudyLeaveFromModel> callback);

    /**
     * The user id is an explicit argument here, alongside pageNum and pageSize.
     */
    void WikiDictum(int pageNum, int pageSize, String useId, MBAUICallback<DailyWorldModel> callback);

    void getThirdpartnerlist(MBAUICallback<ThirdpartnerModel> callback);

    /**
     * exchangeId is an int but count is a string, so the caller converts the quantity to text.
     */
    void thirdpartnerexchange(int exchangeId, String count, MBAUICallback<JSONObject> callback);

    void userVip(MBAUICallback<VipModel> callback);

    /**
     * The list arrives as a raw String, and parsing it is left to the caller.
     */
    void mBiList(MBAUICallback<String> stringMBAUICallback);

    void scanfSarch(String bookId, @NonNull MBAUICallback<String> callback);

    void hotKeyWords(String bookId, @NonNull MBAUICallback<String> callback);

    /**
     * count comes before page here, unlike the page-then-size order of the other paged methods.
     * Two adjacent ints swapped by mistake would still compile.
     */
    void getSmartBeanRecordList(String userId, int count, int page, MBAUICallback<SmartBeanRecordModel> callback);

    void apponline(int time, MBAUICallback<JSONObject> callback);

    /**
     * The callback is typed Object, so any reply shape must be checked and cast by the caller.
     */
    void verify(String phone, MBAUICallback<Object> callback);

    void getRecordList(String id, String kind, MBAUICallback<ReportRecordModel> callback);

    void managementassessmentGetCourse(String kind, MBAUICallback<ManagementWantCourseModel> callback);

    void managementassessmentGetQuestions(MBAUICallback<QuestionsModel> callback);

    /**
     * answers is one serialised string. The report comes back as the same
     * ManagementassessmentReportModel that managementassessmentGetreport delivers, so both paths
     * can share rendering.
     */
    void createreport(String answers, MBAUICallback<ManagementassessmentReportModel> callback);

    void managementassessmentGetreport(String recordId, String email, MBAUICallback<ManagementassessmentReportModel> callback);

    void sendEmail(String recordId, String email, MBAUICallback<NormalDataModel> callback);

    void welfare(MBAUICallback<ReceiceCourseModel> callback);

    void welfareList(MBAUICallback<WelfareModel> callback);

    /**
     * Like verify, the reply is typed Object and must be cast by the caller.
     */
    void welfareget(String id, MBAUICallback<Object> callback);

    void welfareitem(MBAUICallback<WelfareitemModel> callback);

    void welfareuser(MBAUICallback<String> callback);

    void delivery(MBAUICallback<AdModel> callback);

    void adstat(String adId, String type, MBAUICallback<JSONObject> callback);

    void appGuideList(MBAUICallback<AppGuideModel> callback);

    /**
     * guideRecord takes an extra type string, while guideScreenRecord records with the guide id
     * alone.
     */
    void guideRecord(String guideId, String type, MBAUICallback<JSONObject> callback);

    void guideScreenRecord(String guideId, MBAUICallback<JSONObject> callback);

    void audios(String albumId, MBAUICallback<MaterialListModel> callback);

    void audioAllCategoryList(String id, MBAUICallback<CategoryModel> callback);

    /**
     * getPostage, getGoodsAddressList and saveAddAddress all reply with GoodsAddressModel, so one
     * parser covers postage and address data.
     */
    void getPostage(String type, String addressId, MBAUICallback<GoodsAddressModel> callback);

    void getGoodsAddressList(MBAUICallback<GoodsAddressModel> callback);

    void setGoodsAddressList(String id, MBAUICallback<NormalDataModel> callback);

    /**
     * Every address field is a separate string, plus an isDefault flag. Seven adjacent strings
     * mean a swapped argument compiles silently.
     */
    void saveAddAddress(String id, String name, String mobile, String province, String city, String area, String address, boolean isDefault, MBAUICallback<GoodsAddressModel> callback);

    /**
     * addressId is an int here, while the other address methods take string ids, so callers must
     * convert between the two forms.
     */
    void goodsPay(String payType, int addressId, String goodsDetails, String buyWays, String couponId, MBAUICallback<PayBean> callback);

    void deleteAddress(String id, MBAUICallback<NormalDataModel> callback);

    void eventTrigger(String eventId,String eventCode, MBAUICallback<JSONObject> callback);

    void serviceMapStat(String eventId, String integer, String channelId, @NonNull
            MBAUICallback<JSONObject> callback);

    void appLearnPath(String id, String type, MBAUICallback<LearnPathModel> callback);

    void channelCategory(String channelId, MBAUICallback<ChannelCategoryModel> callback);

    void hasCollect(String type, String id, MBAUICallback<NormalDataModel> callback);

    void exchangeBean(MBAUICallback<JSONObject> callback);

    void userOrderList(String type, int page, int pageSize, MBAUICallback<OrderModel> callback);

    void getInvoiceInfo(MBAUICallback<InvoiceInfoModel> callback);

    /**
     * Nine consecutive string parameters precede the callback, so argument order must be kept
     * exactly; swapping any two still compiles.
     */
    void setInvoiceInfo(String taskId, String title, String number, String companyName, String bankAccount, String mobile, String email, String address, String shortTitle, MBAUICallback<InvoiceInfoModel> callback);

    void getInvoiceRecord(String courseId, int pageNum, int pageSize, MBAUICallback<InvoiceRecordModel> callback);

    void getInvoiceOrderList(String isInvoiced, int pageNum, int pageSize, MBAUICallback<InvoiceListModel> callback);

    void getRelateBook(String id, int count, MBAUICallback<EBookListModel> callback);

    void getMessageGroupList(String type,MBAUICallback<MessageGroupListModel> callback);

    /**
     * Seven parameters precede the callback: pageNum and pageSize are ints, and the rest are
     * strings whose order the compiler cannot check.
     */
    void getMessageList(String messageTag, String time, String order, String keyword, int pageNum, int pageSize, String type,@NonNull MBAUICallback<MessageListModel> callback);

    void getMessageDetail(String messageTag, @NonNull MBAUICallback<MessageDetailModel> callback);

    void hasNewMessage(String messageTag, String time, MBAUICallback<MessageHasNewModel> callback);

    void clearReadMessage(String messageTag, MBAUICallback<NormalDataModel> callback);

    /**
     * The user id is passed explicitly together with the material id and its audio type.
     */
    void deleteMyCollect(String userId, String materialId, String audioType, MBAUICallback<NormalDataModel> callback);

    void collectDetailsList(String type, int currentPage, int pageSize, String state, String text, @NonNull MBAUICallback<MyCollectAllDetailModel> callback);

    /**
     * collectids is one string rather than a list, so several ids must be joined by the caller
     * into the form the server expects.
     */
    void updateMyCollectFolder(String folderName,String id, String collectids,@NonNull MBAUICallback<MyCollectFolderUpdate> callback);

    /**
     * sortIds is likewise a single joined string, not a collection.
     */
    void sortFolders(String sortIds, @NonNull MBAUICallback<NormalDataModel> callback);

    void myWikiAndDocu(MBAUICallback<MyFragmentModel> callback);

    void deleteMyCollectFolder(String folderId, MBAUICallback<NormalDataModel> callback);

    void getMyCollectList(String type, String from, MBAUICallback<MyCollectFolderModel> callback);

    /**
     * One of the two members without a callback: the caller hands over the message JSON and
     * receives no success or failure result.
     */
    void readMessage(JSONObject activity);

    /**
     * counts is a string, not an int.
     */
    void eBookPay(String counts, String platType, String customId, @NonNull MBAUICallback<PayBean> callback);

    void addToMoreFolder(String id, String userId, String materialId, MBAUICallback<NormalDataModel> callback);

    /**
     * Takes the same arguments as addToMoreFolder and differs only in the callback type, yielding
     * MyCollectAddToFolders instead of NormalDataModel.
     */
    void addToMoreFolder1(String id, String userId, String materialId, @NonNull MBAUICallback<MyCollectAddToFolders> callback);

    void getSecondKillList(MBAUICallback<SecondKillListModel> callback);

    void getSecondKillDataList(String activityId, MBAUICallback<SecondKillDataListModel> callback);

    /**
     * ketangpopad and homepop both deliver KeHomeAdModel, so one ad-popup handler can serve both.
     */
    void ketangpopad(MBAUICallback<KeHomeAdModel>callback);

    void leadLearningInfo(@NonNull MBAUICallback<LeadLearningInfoModel> callback);

    void getWikiLearnPath(MBAUICallback<WikiAudioMode> callback);

    void userOrderDetail(String orderId,String type,MBAUICallback<OrderModel> callback);

    void checkGoodsReceived(String orderId, MBAUICallback<NormalDataModel> callback);

    void getGoodsDetail(String id,MBAUICallback<GoodsDetailModel> callback);

    void confirmInvoice(String taskId, String type, MBAUICallback<JSONObject> callback);

    /**
     * Ten arguments, all strings except the int pageNum, precede the callback, so positional
     * mistakes among the strings will not be caught at compile time.
     */
    void saveMessage(String id, String userId, String messageId, String disabled, String isRead, int pageNum, String channelName, String beginTime, String mesType, MBAUICallback<NormalDataModel> callback);

    void homepop(MBAUICallback<KeHomeAdModel>callback);

    void statClassMember(String messageTag, @NonNull MBAUICallback<StatClassMemberModel> callback);

    void momentstatclass(String classId, String year, String month, String userId, MBAUICallback<StatClassModel> callback);

    void getAppHomeList(MBAUICallback<HomeListModel> callback);

    void getMyMenu(MBAUICallback<MBAMulModel> callback);

    /**
     * Besides id and paging, this call takes a url string as input.
     */
    void getEBookList(String id, String url, int pageNum, int pageSize, MBAUICallback<EBookListModel> callback);

    void getEBookTypeList(String parentId, String type, MBAUICallback<EBookTypeModel> callback);

    void getEBookDetail(String bookId, MBAUICallback<EBookDetailModel> callback);

    /**
     * count and category are both ints and sit next to each other, so their order must be kept.
     */
    void getAppSmartyRecommendList(int count, int category,MBAUICallback<MBARecommendModel> callback);

    void getWelfareVouchers(String period, String start, String end, MBAUICallback<MBAVoucherItemModel> callback);

    void getVoucher(String id, @NonNull MBAUICallback<JSONObject> callback);

    void getVoucherItems(String voucherId, String id, String userId, String period,MBAUICallback<MBAVoucherItemModel> callback);

    void getServerApkVersionInfo(MBAUICallback<ApkVersionInfo> callback);

    /**
     * Takes an int versionCode and replies with ApkDownLoadInfo. This is a separate model from the
     * ApkVersionInfo that getServerApkVersionInfo delivers, so checking and downloading are two
     * calls.
     */
    void getServerApkUpdateInfo(int versionCode, MBAUICallback<ApkDownLoadInfo> callback);

    void wikiRecommend(MBAUICallback<WikiRecommendModel>callback);

    void learningAudioInfo(MBAUICallback<StudyAudioInfoModel>callback);

    void setWelfareItem(String exchangeId, MBAUICallback<JSONObject> callback);

    void appLog(String eventName, @NonNull MBAUICallback<JSONObject> callback);

    void getLearning(String id, MBAUICallback<JSONObject> callback);

    /**
     * refresh is a boolean passed straight through with the teacher id.
     */
    void wikiTeacher(String teacherId, boolean refresh, @NonNull MBAUICallback<WikiTeacherModel> callback);

    void wikiAudioAllItemsName(MBAUICallback<String> callback);

    /**
     * id and id1 are both strings ahead of the paging ints, so swapping them compiles.
     */
    void categoryitemlist(String id, String id1, int pageNum, int pageSize, MBAUICallback<WikiAudioCategoryModel> callback);

    /**
     * The reply is an untyped String-to-Object map.
     */
    void getChannelInfo(MBAUICallback<Map<String, Object>> callback);

    void searchComple(String id, String keyword,MBAUICallback<SearchComple> callback);

    void mbRecord(int pageNum, int pageSize, MBAUICallback<MbRecordModel> callback);

    void earnbeanstasklist(String appText, MBAUICallback<MySmartBeanSluItemModel> callback);

    /**
     * hotSearch is overloaded, and this form adds a filter map between parentId and pageNum.
     * Resolution goes by argument count, so hotSearch(k, p, null, 1, 20, cb) with six arguments
     * still selects this form.
     */
    void hotSearch(String keyword, String parentId, Map<String, Object> map,int pageNum, int pageSize, @NonNull MBAUICallback<SearchModel1> callback);

    void momentUserList(int pageNum, int pageSize, MBAUICallback<MomentModel> callback);

    void momentPublicList(int pageNum, int pageSize, MBAUICallback<MomentModel> callback);

    void momentClassList(String classId, int pageNum, int pageSize, MBAUICallback<MomentModel> callback);

    void momentDetail(@NonNull String momentId, @NonNull String scene,
                      @NonNull MBAUICallback<MomentModel> callback);

    void momentDelete(@NonNull String momentId, @NonNull MBAUICallback<JSONObject> callback);

    void momentCommentList(@NonNull String momentId, int pageNum, int pageSize,
                           @NonNull String scene, String userId, @NonNull MBAUICallback<MomentCommentModel> callback);

    void momentUpvote(@NonNull String momentId, @NonNull String scene,
                      @NonNull MBAUICallback<JSONObject> callback);

    void momentSub(String content, @NonNull String teamId, List<String> images, @NonNull String scene,
                   String userId, @NonNull MBAUICallback<JSONObject> callback);

    void momentShare(@NonNull String momentId, @NonNull MBAUICallback<JSONObject> callback);

    void momentCommentUpvote(@NonNull String commentId, @NonNull String scene,
                             @NonNull MBAUICallback<JSONObject> callback);

    /**
     * Replies with the same MomentCommentModel type that momentCommentList delivers.
     */
    void momentComment(@NonNull String momentId, String replyIds, String comment, @NonNull String classId, String userId, @NonNull MBAUICallback<MomentCommentModel> callback);

    /**
     * Month information comes back as a raw string for the caller to parse.
     */
    void classMemberMonthInfo(String memberId,String classId,@NonNull MBAUICallback<String> callback);

    void classMemberMomentList(@NonNull String memberId, String classId, String year, String month, @NonNull MBAUICallback<ClassMemberMomentListModel> callback);

    void relation(int pageNum, int pageSize, MBAUICallback<FissionRelationBindModel> callback);

    /**
     * The shorter hotSearch overload, with no filter map, chosen when five arguments are passed.
     */
    void hotSearch(String keyword, String parentId, int pageNum, int pageSize, @NonNull MBAUICallback<SearchModel1> callback);

    void wikiVote(@NonNull String teacherId, @NonNull String voteCount,
                  @NonNull MBAUICallback<WikiTeacherModel> callback);

    /**
     * The second member with no callback. positionTime is an int, and the caller learns nothing
     * about whether the log was stored.
     */
    void audioListenLog(String id,String id1,int positionTime);

    void getServiceMapList(String id,MBAUICallback<ServiceMapModel> serviceMapModelMBAUICallback);


    /**
     * The status flags disabled and isReaded are strings, not booleans.
     */
    void setMessageStatus(String disabled, String id, String isReaded, MBAUICallback<NormalDataModel> callback);

    /**
     * The id is an int here, unlike most string ids in this interface.
     */
    void getJobsAbilityCourses(int id,int currentPage,int pageSize,MBAUICallback<JobAbilityCourseModel> callback);

    void getMyStudyLeaveScore(MBAUICallback<MyStudyLeaveScoreModel> callback);


    void getMyStudyLeaveRecord(int currentPage,int pageSize,MBAUICallback<StudyLeaveRecodeModel> callback);

    void getEBookTopicList(int currentPage,int pageSize,MBAUICallback<EBookTopicModel> callback);

    void getEBookTopicBookList(String id, int currentPage,int pageSize,MBAUICallback<EBookListModel> callback);


    void config(@NonNull MBAUICallback<ConfigModel> callback);

    void projectList(String channelId, String token, int pageNum, int pageSize, MBAUICallback<ProjectModel> callback);

    void getAudioShareVerify(@NonNull String audioId,@NonNull String sharedType,
                              @NonNull MBAUICallback<ShareVerifyModel> callback);

    void signUpProjectPay(@NonNull String courseId, @NonNull String payType,
                          @Nullable String couponId, @NonNull MBAUICallback<PayBean> callback);

    void afterorderinfo(@NonNull String orderId, @Nullable String couponId,
                        @NonNull MBAUICallback<AfterOrderInfoModel> callback);

    void receiveSmartBean(@Nullable String courseId, @NonNull MBAUICallback<NormalDataModel> callback);

    void submitAnswer(@NonNull String questionId, @NonNull String questionAnswer,
                      @NonNull MBAUICallback<JSONObject> callback);

    /**
     * The goods, sign-up project and assessment order-detail calls all deliver KeOrderPayModel.
     * The assessment variant also needs an assessmentCode.
     */
    void getGoodsOrderDetail(String orderId, MBAUICallback<KeOrderPayModel> callback);

    void getSignUpProjectOrderDetail(String orderId, MBAUICallback<KeOrderPayModel> callback);

    void getAssessmentOrderDetail(String assessmentCode,String orderId, MBAUICallback<KeOrderPayModel> callback);

    void assessmentPay(@NonNull String assessmentCode, @NonNull String payType,
                       @Nullable String couponId, @NonNull String quantity, @NonNull MBAUICallback<PayBean> callback);

    void searchRecommend(String id,@NonNull MBAUICallback<SearchRecommendModel> callback);
}
