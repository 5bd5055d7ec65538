/*
 * Declares the course module's client operations: listings and search, course detail and
 * materials, exercises and homework, comments, payments and vouchers, distribution and
 * withdrawals, study progress, ads and sign-ups. Every method returns void. Most hand their
 * outcome to an MBAUICallback whose type parameter names the model the caller receives. Six take
 * no callback at all, so the caller gets nothing back from them. Paged calls take int page and
 * pageSize, most ids are Strings though a few are ints, and the interface holds no state and
 * requires no call order.
 */
package com.garvirel.android.modules.ke.app.service;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.modules.ke.app.model.AccountPublicModel;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseAllModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseClassInfoModel;
import com.garvirel.android.modules.ke.app.model.CourseCollectModel;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseCommenBean;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookDetailModel;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookListModel;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.CoursePermissionPlayModel;
import com.garvirel.android.modules.ke.app.model.CourseSubmitModel;
import com.garvirel.android.modules.ke.app.model.CourseTrainingModel;
import com.garvirel.android.modules.ke.app.model.DisChannelModel;
import com.garvirel.android.modules.ke.app.model.DistributionDetailModel;
import com.garvirel.android.modules.ke.app.model.DistributionListModel;
import com.garvirel.android.modules.ke.app.model.DivideIntoModel;
import com.garvirel.android.modules.ke.app.model.HasCrmVipModel;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.app.model.KeSearchModel;
import com.garvirel.android.modules.ke.app.model.KeTaskModel;
import com.garvirel.android.modules.ke.app.model.KeTypeModel;
import com.garvirel.android.modules.ke.app.model.KeUserInfo;
import com.garvirel.android.modules.ke.app.model.LocalProgressModel;
import com.garvirel.android.modules.ke.app.model.LookTodayModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.MyCourseBean;
import com.garvirel.android.modules.ke.app.model.MyCourseCertificateModel;
import com.garvirel.android.modules.ke.app.model.MyCourseJobModel;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.model.PublicConverModel;
import com.garvirel.android.modules.ke.app.model.SignOptionsModel;
import com.garvirel.android.modules.ke.app.model.StudentCommentModel;
import com.garvirel.android.modules.keclass.model.ClassChapterListModel;
import com.garvirel.android.modules.keclass.model.ClassCouponModel;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.KeHomeDataModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.KeNewKeModel;
import com.garvirel.android.modules.main.app.model.KeThemeListModel;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.WantCourseModel;
import com.garvirel.android.modules.news.app.model.CommentModel;
import com.garvirel.android.modules.study.model.StudyCourseMaterialModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.KeOrderPayModel;
import com.garvirel.passport.model.PayBean;

import java.util.List;
import java.util.Map;

/**
 * No method has a default body, so every implementation must supply all of them.
 */
public interface CourseService {

    /**
     * The callback gets the inner DataEntity, whereas getTypeList below delivers the whole
     * KeHotRecommendModel.
     */
    void getHotRecommend(MBAUICallback<KeHotRecommendModel.DataEntity> callback);

    /**
     * courseType, courseTime, page and pageSize are ints while orderBy is a String. getCourseList
     * and courseList cover similar listings with different parameters and result types.
     */
    void getTypeList(int courseType, String orderBy, int courseTime, int page, int pageSize, MBAUICallback<KeHotRecommendModel> callback);

    /**
     * /练题接口
     *
     * @param courseId     课程id
     * @param classId      章节id
     * @param answerId     木有传空字符串
     * @param mbaUICallback
     */
    void getCourseShortAnswer(String courseId, String classId, String answerId, MBAUICallback<ClassChapterListModel> mbaUICallback);

    /**
     * 练题子条目
     *
     * @param answerId      answer_id
     * @param itemId        //item_id>0
     * @param mbaUICallback
     */
    void getCourseShortItem(String answerId, String itemId, MBAUICallback<ClassChapterListModel.DataEntity> mbaUICallback);

    /**
     * 根据章节id、作业id  获取课程老师评语
     *
     * @param courseId           课程的id，如果存在了chapter_id, 不需要传此关键字,可以为空字符串
     * @param classId            章节id
     * @param studentWorkId      userwork_id课程老师的评语的
     * @param mbaUICallback
     */
    void getStudentComment(String courseId, String classId, String studentWorkId, MBAUICallback<StudentCommentModel> mbaUICallback);

    /**
     * /课后作业接口
     *
     * @param courseId           课程id
     * @param classId            章节id
     * @param chapterId          chapter_id大于0
     * @param mbaUICallback
     */
    void getCourseChapter(String courseId, String classId, String chapterId, MBAUICallback<ClassChapterListModel> mbaUICallback);

    /**
     * /课后作业详情子条目接口
     *
     * @param courseId           课程id
     * @param chapterId          chapter_id大于0
     * @param item_id            item_id大于0
     * @param mbaUICallback
     */
    void getCourseChapterItem(String courseId, String classId, String chapterId, String item_id, MBAUICallback<ClassChapterListModel.DataEntity> mbaUICallback);

    /**
     * /课程题目接口
     *
     * @param courseId      课程id
     * @param classId       不传空字符串
     * @param choiceId      传空字符串
     * @param mbaUICallback
     */
    void getCourseChoice(String courseId, String classId, String choiceId, MBAUICallback<ClassChapterListModel> mbaUICallback);

    /**
     * 课程题目子条目接口
     *
     * @param courseId      课程id
     * @param itemId        item_id  大于0
     * @param mbaUICallback
     */
    void getCourseChoiceItem(String courseId, String itemId, MBAUICallback<ClassChapterListModel.DataEntity> mbaUICallback);

    /********************************************************
     *                 classroomUser*
     ********************************************************
     * 优惠券列表接口
     *
     * @param mbaUICallback
     */
    void getUserVoucher(MBAUICallback<ClassCouponModel> mbaUICallback);

    /**
     * 取消收藏
     *
     * @param topic_id      课程id
     * @param btn           true表示收藏，false表示取消收藏
     * @param mbaUICallback
     */
    void courseCollect(String topic_id, boolean btn, MBAUICallback<Boolean> mbaUICallback);

    /**
     * 根据课程id获取课程详细信息
     *
     * @param topicId       课程id
     * @param mbaUICallback
     */
    void getCourseDetail(String topicId, MBAUICallback<CourseBean> mbaUICallback);

    /**
     * 根据课程id获取试听课程的播放地址
     *
     * @param courseId      课程id
     * @param mbaUICallback
     */
    void getvoiceurl(String courseId, String sign, String chapId, MBAUICallback<JSONObject> mbaUICallback);

    /**
     * 根据课程id课的材料
     *
     * @param topicId       课程id
     * @param mbaUICallback
     */
    void getCourseMaterial(String topicId, MBAUICallback<MaterialListModel> mbaUICallback);

    /**
     * Unlike getCourseCouponList, this delivers a raw fastjson JSONObject, so the caller must read
     * its fields by key.
     */
    void getCourseCoupon(String courseId, MBAUICallback<JSONObject> callback);

    /**
     * Both the distribution channel and collect are passed as Strings, and the outcome arrives as
     * a plain String rather than a model.
     */
    void autoCreateDistribution(String distributionChannel, String collect, MBAUICallback<String> callback);

    /**
     * Takes a JSONObject the caller has already built, together with the topic and class ids, so
     * the caller decides which keys it holds.
     */
    void autoPublish(JSONObject params, String topicId, String classId, MBAUICallback<NormalDataModel> callback);

    /**
     * Sends couponId together with classId, whereas vipSignUp signs up by topicId and classId with
     * no coupon.
     */
    void classtopicapiv2Signup(String classId, String couponId, MBAUICallback<JSONObject> callback);

    /**
     * 获取配置信息
     *
     * @param callback
     */
    void entrance(MBAUICallback<PublicConverModel> callback);


    /**
     * Needs both courseId and topicId; the callback receives a CourseTrainingModel.
     */
    void getTrainingList(String courseId, String topicId, MBAUICallback<CourseTrainingModel> callback);

    /**
     * courseId and couponId go in, and the result is typed as a single MBAVoucherItemModel.
     */
    void getCourseCouponList(String courseId, String couponId, MBAUICallback<MBAVoucherItemModel> callback);

    /**
     * Combines paging, ordering, an isRecommended switch and a keyword filter, and hands back an
     * untyped JSONObject.
     */
    void getCourseList(int courseType, int page, int pageSize, String orderBy, boolean isRecommended, String keyword, MBAUICallback<JSONObject> callback);

    /**
     * Filters by categoryId with paging and orderBy, and shares the DataEntity result type with
     * getHotRecommend.
     */
    void courseList(String categoryId, int page, int pageSize, String orderBy, MBAUICallback<KeHotRecommendModel.DataEntity> callback);

    void coursePackageList(String packageId, String topicId, MBAUICallback<KeHotRecommendModel.DataEntity> callback);

    void getRecommedCourses(MBAUICallback<KeListModel> callback);

    /**
     * 获取相关课程
     *
     * @param courseId
     * @param categoryId
     * @param callback
     */
    void getRelateCourses(String courseId, String categoryId, MBAUICallback<KeHotRecommendModel.DataEntity> callback);

    /**
     * 获取课程评价列表
     *
     * @param courseId
     * @param page
     * @param pageSize
     * @param callback
     */
    void getCourseCommnet(String courseId, int page, int pageSize, String orderBy, MBAUICallback<CourseCommenBean> callback);

    /**
     * 获取课程评价列表
     */
    void getCourseCommentV2(String comment_service, int page, int pageSize, String order_by, MBAUICallback<CourseCommenBean> callback);

    /**
     * Works on a topicId and classId pair, the same pair submitCourseComment sends its scores for.
     */
    void getCourseCommentShow(String topicId, String classId, MBAUICallback<NormalDataModel> callback);

    /**
     * The three scores are floats, so fractional ratings can be passed; content carries the
     * comment text.
     */
    void submitCourseComment(String topicId, String classId, float firstScore, float secondScore, float thirdScore, String content, MBAUICallback<NormalDataModel> callback);

    /*
    评论或回复
     */
    void addComment(String content, String parent_id, String topic_id, MBAUICallback<CommentModel> callback);

    /*
    点赞/取消点赞
     */
    void clickLike(String like, String usersWork_id, MBAUICallback<CourseCommenBean> callback);

    /**
     * 找回购买
     */
    void getPayOrderInfo(String courseId, String payType, String couponId, String courseNum, MBAUICallback<KeOrderPayModel> callback);

    /**
     * Needs only a payType, unlike getPayOrderInfo, which also takes course, coupon and quantity
     * values.
     */
    void getPayWikiVipOrderInfo(String payType, MBAUICallback<KeOrderPayModel> callback);

    /**
     * 主题课程列表
     */
    void getThemeList(MBAUICallback<KeThemeListModel> callback);

    /**
     * theme is a String key. getThemeList takes no key but shares the KeThemeListModel result
     * type.
     */
    void getThemeChildList(String theme, MBAUICallback<KeThemeListModel> callback);

    /**
     * Takes the same theme key as getThemeChildList but delivers a KeHomeDataModel.
     */
    void getThemeContent(String theme, MBAUICallback<KeHomeDataModel> callback);

    /**
     * Although its name is close to getThemeList, its result is a KeListModel, not a
     * KeThemeListModel.
     */
    void themeList(MBAUICallback<KeListModel> callback);

    /**
     * 搜索
     *
     * @param keyword
     * @param page
     * @param pageSize
     * @param callback
     */
    void searchKe(String keyword, int page, int pageSize, MBAUICallback<KeSearchModel> callback);

    /**
     * 获取可评价课程
     *
     * @param callback
     */
    void hasEvaluableCourse(MBAUICallback<JSONObject> callback);

    /**
     * This method and the next have identical parameters and result type, so callers choose
     * between the task-only and task-and-study forms purely by which name they call.
     */
    void getCourseMaterialWithTask(String topicId, MBAUICallback<StudyCourseMaterialModel> mbaUICallback);

    void getCourseMaterialWithTaskAndStudy(String topicId, MBAUICallback<StudyCourseMaterialModel> mbaUICallback);

    /**
     * Delivers a PublicConverModel, the same type as entrance and getBannerList.
     */
    void hengFu(MBAUICallback<PublicConverModel> mbaUICallback);

    /**
     * 是否可试听,是否可学习
     *
     * @param courseId
     * @param materialId
     * @param mbaUICallback
     */
    void isPermissionPlay(String courseId, String materialId, MBAUICallback<CoursePermissionPlayModel> mbaUICallback);

    /**
     * This pair mirrors the material pair above, one form with tasks and one with tasks and study,
     * and both deliver a ColumnListModel.
     */
    void getColumnCourseWithTask(String topic_id, MBAUICallback<ColumnListModel> mbaUICallback);

    void getColumnCourseWithTaskAndStudy(String topic_id, MBAUICallback<ColumnListModel> mbaUICallback);

    /**
     * Shares ColumnListModel with getColumnMaterialList and the two column-with-task variants.
     */
    void getCourseMaterialList(String topicId, MBAUICallback<ColumnListModel> mbaUICallback);

    /**
     * /阶梯课程获取阶次列表接口
     *
     * @param courseId      这里指课程id
     * @param mbaUICallback
     */
    void getStageList(String courseId, String packageId, MBAUICallback<KeHotRecommendModel> mbaUICallback);

    /**
     * 获取分类信息
     *
     * @param mbaUICallback
     */
    void getCategory(MBAUICallback<KeTypeModel> mbaUICallback);

    /**
     * 获得课程的课程大纲课件列表
     *
     * @param topicId
     * @param mbaUICallback
     */
    void getColumnMaterialList(String topicId, MBAUICallback<ColumnListModel> mbaUICallback);

    /**
     * /热门题目
     */
    void examcourse(int page, int pageSize, MBAUICallback<KeHotRecommendModel.DataEntity> mbaUICallback);

    /**
     * /印象课程
     */
    void getLikeList(int page, int pageSize, MBAUICallback<KeHotRecommendModel.DataEntity> mbaUICallback);

    /*
    获得商品详细信息
     */
    void getcolumndetail(String topicId, MBAUICallback<CourseColumnBean> mbaUICallback);

    /**
     * Delivers a KeUserInfo; profile fields are changed separately through userEdit.
     */
    void getuserinfo(MBAUICallback<KeUserInfo> mbaUICallback);

    /**
     * 课程分销 相关接口
     *
     * @param mbaUICallback
     */
    void getpayaccountinfo(MBAUICallback<AccountPublicModel> mbaUICallback);

    void userDistributionList(int page, int pageSize, MBAUICallback<DistributionListModel> mbaUICallback);

    /**
     * courseId and withdrawId are ints here, unlike the String ids used by most other methods;
     * type is a String.
     */
    void divideIntoDetail(int courseId, int withdrawId, String type, MBAUICallback<DivideIntoModel> mbaUICallback);

    /**
     * Paged and filtered by type and keyword, and shares the DivideIntoModel result with
     * divideIntoDetail.
     */
    void distributionRelationship(int page, int pageSize, String type, String keyword, MBAUICallback<DivideIntoModel> mbaUICallback);

    /**
     * Takes nothing but the callback, and that callback is typed Object, so callers get no typed
     * result.
     */
    void WithdrawCreateAccountPublic(MBAUICallback<Object> mbaUICallback);

    /**
     * account and name are Strings. The callback is typed Object, as in
     * WithdrawCreateAccountPublic and publicWithdraw.
     */
    void updatepayaccount(String account, String name, MBAUICallback<Object> mbaUICallback);

    void getUserCertificate(int page, int pageSize, MBAUICallback<MyCourseCertificateModel> mbaUICallback);

    /*
        新建分享资源
         */
    void saveDistributionSource(String distribution_channel, String collect, String sid, MBAUICallback<DisChannelModel> mbaUICallback);

    /**
     * caredId is a String filter alongside paging. Results share DisChannelModel with
     * saveDistributionSource.
     */
    void distributionSourceList(int page, int pageSize, String caredId, MBAUICallback<DisChannelModel> mbaUICallback);

    /**
     * 精品限免活动数量统计
     *
     * @param mbaUICallback
     */
    void signupnum(MBAUICallback<JSONObject> mbaUICallback);

    /**
     * /根据现在所在的主题槽, 获取下一个课程
     *
     * @param topicId
     * @param orderBy
     * @param mbaUICallback
     */
    void nextCourse(String topicId, String orderBy, MBAUICallback<String> mbaUICallback);


    /**
     * Looks up by orderId, and the callback receives a plain String rather than a model.
     */
    void payquery(String orderId, MBAUICallback<String> mbaUICallback);

    /**
     * 作业
     */
    void getUserTask(String topicId, boolean isExam, MBAUICallback<KeTaskModel> mbaUICallback);

    /**
     * Sends a list of CourseSubmitModel for one topicId. The matching read is getUserTask with a
     * topicId and an isExam flag, which delivers a KeTaskModel.
     */
    void saveUserTask(String topicId, List<CourseSubmitModel> workLocs, MBAUICallback<String> mbaUICallback);

    /**
     * 是否vip
     *
     * @param mbaUICallback
     */
    void getHasCrmVip(MBAUICallback<HasCrmVipModel> mbaUICallback);

    /**
     * 获取邀请图片
     *
     * @param code
     * @param params
     * @param mbaUICallback
     */
    void invitationTmpAvatar(String code, Map<String, Object> params, MBAUICallback<String> mbaUICallback);

    void publicWithdraw(String withdraw_id, MBAUICallback<Object> mbaUICallback);

    /**
     * This overload adds a String exercise_chapter_id between studyMaterialId and chapterId.
     * studyTime is a String, while chapterId, studyDataNew and eventType are ints.
     */
    void MaterialListenV2(String studyTime, String studyMaterialId, String exercise_chapter_id, int chapterId, String courseId, int studyDataNew, int eventType, MBAUICallback<JSONObject> mbaUICallback);

    /**
     * Same as the overload above without exercise_chapter_id. The two differ in argument count, so
     * Java resolves the call by the number of arguments passed.
     */
    void MaterialListenV2(String studyTime, String studyMaterialId, int chapterId, String courseId, int studyDataNew, int eventType, MBAUICallback<JSONObject> mbaUICallback);

    /**
     * All five profile values are Strings, birthday and sex included, so formatting them is the
     * caller's job.
     */
    void userEdit(String nickName, String logoid, String sex, String birthday, String occupation_id, MBAUICallback<JSONObject> mbaUICallback);

    void newKe(MBAUICallback<KeNewKeModel> mbaUICallback);

    /**
     * Shares MyCourseModel with getMyCourse and getMyCourseList.
     */
    void getUserStudy(int page, int pageSize, MBAUICallback<MyCourseModel> mbaUICallback);

    void getCategoryAndSystem(String category_id, MBAUICallback<JSONObject> mbaUICallback);

    /**
     * Has no callback, so the caller receives no result or error from this call.
     */
    void receiverDistribution(String courseId, String payType, String collect);

    void vipSignUp(String topicId, String classId, MBAUICallback<JSONObject> mbaUICallback);

    void recordPreviewListen(String studyMaterialId, int chapterId, String courseId, MBAUICallback<JSONObject> mbaUICallback);

    /**
     * Overloads getUserTask by parameter types: (int, int, callback) pages MyCourseJobModel
     * results, while (String, boolean, callback) delivers a KeTaskModel.
     */
    void getUserTask(int page, int pageSize, MBAUICallback<MyCourseJobModel> mbaUICallback);

    /**
     * The callback is typed with the base MBAMulModel rather than a specific subclass.
     */
    void getSigninList(int page, int pageSize, MBAUICallback<MBAMulModel> mbaUICallback);

    void playErrorLog(String materialId, String topicId, String classId, MBAUICallback<NormalDataModel> mbaUICallback);

    void getUserCollect(int page, int pageSize, MBAUICallback<CourseCollectModel> mbaUICallback);

    /**
     * packageId, source and uid are all Strings, and the result is a Boolean.
     */
    void signupPackageCourse(String packageId, String source, String uid, MBAUICallback<Boolean> mbaUICallback);

    void getKeGroupBookList(String materialId, String topicId, int page, int pageSize, MBAUICallback<CourseGroupBookListModel> mbaUICallb);

    void courseGroupBookDetail(String groupId, String topicId, MBAUICallback<CourseGroupBookDetailModel> mbaUICallback);

    /**
     * courseNum is an int quantity, and the result is a PayBean, as in courseReward and coursePay.
     */
    void courseGroupBookPay(String topicId, int courseNum, String payType, String groupId, String couponId, MBAUICallback<PayBean> mbaUICallback);

    void lookAtToday(String topicId, String meterialId, MBAUICallback<LookTodayModel> mbaUICallback);

    /**
     * This method and purchasedColumn have the same paging signature and MyCourseBean result, so
     * only the method name separates the two listings.
     */
    void purchasedCourse(int page, int pageSize, MBAUICallback<MyCourseBean> mbaUICallback);

    void purchasedColumn(int page, int pageSize, MBAUICallback<MyCourseBean> mbaUICallback);

    void getStickList(MBAUICallback<KeListModel> mbaUICallback);

    @Deprecated
    void recordPlayTimes(String topicId);

    void courseListen(String topicId);

    void getPackageDetail(String topicId, MBAUICallback<CoursePackageModel> mbaUICallback);

    void getPackageList(int page, int pageSize, MBAUICallback<KeListModel> mbaUICallback);

    void getMyCourse(int page, int pageSize, MBAUICallback<MyCourseModel> mbaUICallback);

    void getAd2(String ads_pos, String cateid, MBAUICallback<AdModel> mbaUICallback);

    /**
     * Adds label, keyWord and order filters to the plain paging of getMyCourse.
     */
    void getMyCourseList(int page, int pageSize, String label, String keyWord, String order, MBAUICallback<MyCourseModel> mbaUICallback);

    void getClassInfo(String topicId, String classId, MBAUICallback<CourseClassInfoModel> mbaUICallback);

    void allCategoryList(MBAUICallback<CategoryModel> mbaUICallback);

    /**
     * 获取小节课task列表
     *
     * @param topicId
     * @param callback
     */
    void getTaskDetail(String topicId, MBAUICallback<KeTaskModel> callback);

    void distributionDetail(String id, MBAUICallback<DistributionDetailModel> mbaUICallback);

    /**
     * price is passed as a String alongside course_id and careId, and the result is a PayBean.
     */
    void courseReward(String course_id, String price, String careId, MBAUICallback<PayBean> mbaUICallback);

    void keListAll(MBAUICallback<CourseAllModel> mbaUICallback);

    /**
     * Reports progress for a single chapter, with studyData as an int, and takes no callback.
     */
    void materialListen(String topicId, String chapterId, int studyData);

    /**
     * The list form of materialListen; it also has no callback, so nothing comes back to the
     * caller.
     */
    void materialListenBatch(List<LocalProgressModel> localProgressModelList);

    /**
     * adsPos is varargs, and Java requires varargs to come last, so the callback comes first here.
     * Callers may pass any number of positions, including none.
     */
    void getAd(MBAUICallback<AdModel> mbaUICallback, String... adsPos);

    void getBannerList(MBAUICallback<PublicConverModel> mbaUICallback);

    void signin(String topicId, MBAUICallback<String> stringMBAUICallback);

    /**
     * classId is an int here, while courseId stays a String.
     */
    void hasCourseInPlan(String courseId, int classId, MBAUICallback<NormalDataModel> mbaUICallback);

    /**
     * Both the request parameters and the result are untyped maps keyed by String.
     */
    void getCardImage(Map<String, Object> params, MBAUICallback<Map<String, Object>> mbaUICallback);


    /**
     * 兑换代金卷
     *
     * @param generateVoucher
     * @param payPlatForm
     * @param parvalue
     * @param mbaUICallback
     */
    void coursePay(String generateVoucher, String payPlatForm, String payType, String coursePhone, String parvalue, int courseNum, String courseNickName, String courseQq, String courseEmail, MBAUICallback<PayBean> mbaUICallback);

    /**
     * Sends topic, name, category and contact as Strings; wantCoursesList pages the
     * WantCourseModel results.
     */
    void wantCourses(String topicId, String name, String category_id, String contact, MBAUICallback<JSONObject> mbaUICallback);

    void wantCoursesList(int page, int page_size, MBAUICallback<WantCourseModel> mbaUICallback);

    void getSignupOption(String topicId, String SignupService, MBAUICallback<SignOptionsModel> mbaUICallback);


    //<editor-fold desc="icourse-EDU">
    void eventRecord(String appName, String signName, String channel);

    //</editor-fold>

}
