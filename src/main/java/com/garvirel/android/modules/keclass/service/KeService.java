package com.garvirel.android.modules.keclass.service;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.modules.ke.app.model.HasCrmVipModel;
import com.garvirel.android.modules.ke.app.model.HomeSubKeModel;
import com.garvirel.android.modules.ke.app.model.KnowledgeCommentListModel;
import com.garvirel.android.modules.ke.app.model.StudyGeneralModel;
import com.garvirel.android.modules.keclass.model.AnalyseModel;
import com.garvirel.android.modules.keclass.model.ClassAddMemberModel;
import com.garvirel.android.modules.keclass.model.ClassApplyModel;
import com.garvirel.android.modules.keclass.model.ClassChapterListDetailModel;
import com.garvirel.android.modules.keclass.model.ClassChartChoiceDetailModel;
import com.garvirel.android.modules.keclass.model.ClassChartShortDetailModel;
import com.garvirel.android.modules.keclass.model.ClassCouponModel;
import com.garvirel.android.modules.keclass.model.ClassCourseModel;
import com.garvirel.android.modules.keclass.model.ClassDetailModel;
import com.garvirel.android.modules.keclass.model.ClassFeeDetailListModel;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.keclass.model.ClassReportModel;
import com.garvirel.android.modules.keclass.model.ClassStudyDetailModel;
import com.garvirel.android.modules.keclass.model.ClassStudyMaterialModel;
import com.garvirel.android.modules.keclass.model.ClassTopicClassModel;
import com.garvirel.android.modules.keclass.model.ClassTopicDetailModel;
import com.garvirel.android.modules.keclass.model.ClassTopicListModel;
import com.garvirel.android.modules.keclass.model.CourseMemberModel;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.model.LineDataModel;
import com.garvirel.android.modules.keclass.model.MemberInfoModel;
import com.garvirel.android.modules.keclass.model.MemberStudyProgressModel;
import com.garvirel.android.modules.keclass.model.PackageReportModel;
import com.garvirel.android.modules.keclass.model.UserChapterDetailModel;
import com.garvirel.android.modules.keclass.model.UserHomeworkDetailModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.message.model.AnnounceModel;
import com.garvirel.android.modules.study.model.StudyTaskModel;
import com.garvirel.framework.callback.MBAUICallback;

import java.util.Map;

public interface KeService {

    /**
     * 推荐班级
     *
     * @param callback
     */
    void recommendClass(MBAUICallback<ClassModel> callback);


    /**
     * 申请加入班级
     *
     * @param classId
     * @param reason
     * @param callback
     */
    void applyJoinClass(String classId, String reason, MBAUICallback<JSONObject> callback);

    /**
     * 申请加入班级分组
     *
     * @param classId
     * @param groupId
     * @param callback
     */
    void applyJoinClassGroup(String classId, String groupId, MBAUICallback<JSONObject> callback);

    /**
     * 创建班级
     *
     * @param name
     * @param intro
     * @param category
     * @param courseList
     * @param callback
     */
    void createClass(String name, String intro, String category, String logo, String tag, String courseList, MBAUICallback<JSONObject> callback);

    /**
     * 我的班级
     *
     * @param callback
     */
    void getClassList(int pageNo, MBAUICallback<ClassModel> callback);


    void searchClass(String name, MBAUICallback<ClassInfoModel> callback);

    /**
     * 获取班级详细信息
     *
     * @param classId
     * @param callback
     */
    void getClassInfo(String classId, MBAUICallback<ClassDetailModel> callback);

    /**
     * 获取我在班级的详细信息
     *
     * @param classId
     * @param userId
     * @param callback
     */
    void getMemberInfo(String classId, String userId, MBAUICallback<ClassInfoModel> callback);

    void getMemberInfo(String classId, String userId, String loginTime, String prepareTime, String subCategory, MBAUICallback<ClassInfoModel> callback);

    void getMemberInfo(String classId, String userId, String loginTime, String prepareTime, String subCategory, String deskKeId, MBAUICallback<ClassInfoModel> callback);

    /**
     * 修改班级昵称
     *
     * @param classId
     * @param nickName
     * @param callback
     */
    void editClassMemberNickname(String classId, String nickName, String userId, MBAUICallback<Boolean> callback);

    /**
     * 等待审核的人员列表
     *
     * @param callback
     */
    void getJoinApplyList(String classId, MBAUICallback<ClassApplyModel> callback);

    /**
     * 审核通过
     *
     * @param classId 班级ID
     * @param applyId 申请ID
     * @param role    用户角色
     */
    void passJoinApply(String classId, String applyId, String role, MBAUICallback<JSONObject> callback);

    /**
     * 分组列表
     *
     * @param classId
     * @param courseIds
     * @param userId
     * @param callback
     */
    void getGroupList(String classId, String courseIds, String userId, MBAUICallback<GroupModel> callback);

    /**
     * 获取分组的成员列表
     *
     * @param classId
     * @param groupId
     * @param userId  搜索关键词
     * @param callback
     */
    void getGroupMemberList(String classId, String groupId, String userId, MBAUICallback<MemberInfoModel> callback);

    /**
     * 组员的分组列表
     *
     * @param classId
     * @param userId
     * @param callback
     */
    void getMemberGroupList(String classId, String userId, MBAUICallback<GroupModel> callback);

    /**
     * 删除分组
     *
     * @param classId
     * @param groupId
     */
    void delGroup(String classId, String groupId, MBAUICallback<JSONObject> callback);

    /**
     * 添加分组
     *
     * @param classId
     * @param name
     */
    void createGroup(String classId, String name, MBAUICallback<JSONObject> callback);

    /**
     * 修改分组名称
     *
     * @param classId
     * @param groupId
     * @param name
     */
    void editGroup(String classId, String groupId, String name, MBAUICallback<JSONObject> callback);

    /**
     * 删除分组成员
     *
     * @param classId
     * @param groupId
     * @param userId
     */
    void delGroupMember(String classId, String groupId, String userId, MBAUICallback<JSONObject> callback);

    /**
     * 添加分组成员
     *
     * @param groupId
     * @param classId
     * @param userId
     */
    void setGroupMember(String groupId, String classId, String userId, MBAUICallback<JSONObject> callback);

    /**
     * 设置用户分组
     *
     * @param classId
     * @param userId
     * @param groupId
     */
    void setMemberGroup(String classId, String userId, String groupId, MBAUICallback<JSONObject> callback);

    /**
     * 更换班级主页
     *
     * @param classId
     * @param logo
     */
    void setClassLogo(Context context, String classId, String logo, MBAUICallback<JSONObject> callback);

    /**
     * 专题列表
     *
     * @param classId
     * @param callback
     */
    void getClassTopicList(String classId, MBAUICallback<ClassTopicListModel> callback);

    /**
     * 专题班级
     *
     * @param classId
     * @param callback
     */
    void getTopicClassList(String classId, MBAUICallback<ClassTopicClassModel> callback);

    /**
     * 获取专题详情
     *
     * @param classId
     * @param topicId
     * @param callback
     */
    void getClassTopicDetail(String classId, String topicId, MBAUICallback<ClassTopicDetailModel> callback);

    /**
     * <p>Title: getManagerCourseList</p>
     * <p>Description: 获取可管理的课程列表 </p>
     *
     * @param classId
     * @param callback
     */
    void getManagerCourseList(String classId, MBAUICallback<ClassCourseModel> callback);

    /**
     * 添加课程
     *
     * @param classId
     * @param courseId
     * @param callback
     */
    void addCourse(String classId, String courseId, MBAUICallback<Boolean> callback);

    /**
     * 删除课程
     *
     * @param classId
     * @param courseId
     * @param callback
     */
    void delCourse(String classId, String courseId, MBAUICallback<Boolean> callback);

    void getCourseColumnMaterial(String classId, String courseId, String messageId, MBAUICallback<ClassStudyMaterialModel> callback);

    void getCourseTask(String courseId, String taskId, MBAUICallback<StudyTaskModel> callback);

    /**
     * <p>Title: getUserHomeworkDetail</p>
     * <p>Description: 获取用户的作业答题详情 </p>
     *
     * @param classId
     * @param userId
     * @param homeworkId
     * @param courseId
     * @param callback
     */
    void getUserHomeworkDetail(String classId, String userId, String homeworkId, String courseId, MBAUICallback<UserHomeworkDetailModel> callback);

    void getUserCourseDetail(String classId, String subpackageId, String courseId, String userId, MBAUICallback<ClassStudyDetailModel> callback);

    /**
     * <p>Title: getUserChapterDetail</p>
     * <p>Description: 用户某道题详情 </p>
     *
     * @param classId
     * @param userId
     * @param chapterId
     * @param courseId
     * @param callback
     */
    void getUserChapterDetail(String classId, String userId, String chapterId, String courseId, MBAUICallback<UserChapterDetailModel> callback);

    /**
     * <p>Title: getClassMemberList</p>
     * <p>Description: 获取班级成员列表 </p>
     *
     * @param classId
     * @param pageNo
     * @param pageSize
     * @param regType
     * @param callback
     */
    void getClassMemberList(String classId, int pageNo, int pageSize, String regType, String userId, MBAUICallback<MemberInfoModel> callback);

    /**
     * <p>Title: comment</p>
     * <p>Description: 评论 </p>
     *
     * @param targetId
     * @param userId
     * @param type
     * @param content
     * @param targetTitle
     * @param callback
     */
    void comment(String targetId, String userId, String type, String content, String targetTitle, MBAUICallback<KnowledgeCommentListModel> callback);

    /**
     * <p>Title: answerComment</p>
     * <p>Description: 回复 </p>
     *
     * @param userId
     * @param questionId
     * @param answerId
     * @param type
     * @param content
     * @param callback
     */
    void answerComment(String userId, String questionId, String answerId, String type, String content, MBAUICallback<NormalDataModel> callback);

    /**
     * <p>Title: noticeSave</p>
     * <p>Description: 添加,修改公告 </p>
     *
     * @param classId
     * @param title
     * @param content
     * @param isTop
     * @param callback
     */
    void noticeSave(String classId, String title, String content, Integer isTop, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: noticeDelete</p>
     * <p>Description: 删除公告 </p>
     *
     * @param noticeId
     * @param callback
     */
    void noticeDelete(int noticeId, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: noticeDetail</p>
     * <p>Description: 公告详情 </p>
     *
     * @param noticeId
     * @param callback
     */
    void noticeDetail(String noticeId, MBAUICallback<AnnounceModel> callback);

    /**
     * <p>Title: noticeList</p>
     * <p>Description: 公告列表 </p>
     *
     * @param classId
     * @param pageNo
     * @param pageSize
     * @param callback
     */
    void noticeList(String classId, int pageNo, int pageSize, MBAUICallback<AnnounceModel> callback);

    /**
     * <p>Title: noticeTop</p>
     * <p>Description: 置顶 </p>
     *
     * @param classId
     * @param noticeId
     * @param callback
     */
    void noticeTop(int classId, String noticeId, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: updatePersonInfo</p>
     * <p>Description: 修改用户班级信息 </p>
     *
     * @param classId
     * @param nickName
     * @param remark
     * @param callback
     */
    void updatePersonInfo(String classId, String nickName, String remark, MBAUICallback<JSONObject> callback);

    void getAllCourseList(String callId, String tag, String category, String keyword, int pageNo, int pageSize, MBAUICallback<KeHotRecommendModel.DataEntity> callback);

    /**
     * <p>Title: getClassFeeDetailList</p>
     * <p>Description: 学费列表 </p>
     *
     * @param classId
     * @param pageNo
     * @param pageSize
     * @param callback
     */
    void getClassFeeDetailList(String classId, int pageNo, int pageSize, MBAUICallback<ClassFeeDetailListModel> callback);

    /**
     * <p>Title: delMember</p>
     * <p>Description: 移出班级 </p>
     *
     * @param classId
     * @param userId
     * @param callback
     */
    void delMember(String classId, String userId, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: updateShare</p>
     * <p>Description: 更新分享记录 </p>
     *
     * @param shareId
     * @param callback
     */
    void updateShare(String shareId, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: exitClass</p>
     * <p>Description: 退出班级 </p>
     *
     * @param classId
     * @param callback
     */
    void exitClass(String classId, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: updateClassStatus</p>
     * <p>Description: 更新班级状态 </p>
     *
     * @param classId
     * @param userId
     * @param status
     * @param callback
     */
    void updateClassStatus(String classId, String userId, String status, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: saveClassTopicInfo</p>
     * <p>Description: 编辑专题 </p>
     *
     * @param userId
     * @param topicId
     * @param classTopicId
     * @param callback
     */
    void saveClassTopicInfo(String userId, String topicId, String classTopicId, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: addMemberMobiles</p>
     * <p>Description: 添加成员 </p>
     *
     * @param classId
     * @param mobiles
     * @param callback
     */
    void addMemberMobiles(String classId, String mobiles, MBAUICallback<ClassAddMemberModel> callback);

    /**
     * <p>Title: saveClassAcceptAdmin</p>
     * <p>Description: 转让班级 </p>
     *
     * @param classId
     * @param userId
     * @param callback
     */
    void saveClassAcceptAdmin(String classId, String userId, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: getReport</p>
     * <p>Description: 全班学习情况 </p>
     *
     * @param classId
     * @param callback
     */
    void getReport(String classId, MBAUICallback<ClassReportModel> callback);

    /**
     * <p>Title: saveGroupCourse</p>
     *
     * @param classId
     * @param userId
     * @param groupId
     * @param intro
     * @param callback
     */
    void saveGroupCourse(String classId, String userId, String groupId, String intro, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: getKnowledgePointList</p>
     * <p>Description: 获取知识点列表 </p>
     *
     * @param classId
     * @param pageSize
     * @param callback
     */
    void getKnowledgePointList(int classId, int pageSize, MBAUICallback<HomeSubKeModel> callback);

    /**
     * <p>Title: getKnowledgePointDetail</p>
     * <p>Description: 获取知识点详情 </p>
     *
     * @param classId
     * @param callback
     */
    void getKnowledgePointDetail(String classId, MBAUICallback<HomeSubKeModel> callback);

    /**
     * <p>Title: knowledgePointClick</p>
     * <p>Description: 知识点点击 </p>
     *
     * @param knowledgePointId
     * @param callback
     */
    void knowledgePointClick(String knowledgePointId, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: getChartShortDetailDetail</p>
     * <p>Description: 简答题统计图 </p>
     *
     * @param classId
     * @param callback
     */
    void getChartShortDetailDetail(String classId, String userId, String chapterId, int pageNo, int pageSize, int type, MBAUICallback<ClassChartShortDetailModel> callback);

    /**
     * <p>Title: getVoucherList</p>
     * <p>Description: 获取学习券列表 </p>
     *
     * @param userId
     * @param callback
     */
    void getVoucherList(String userId, MBAUICallback<ClassCouponModel> callback);

    /**
     * <p>Title: classVoucherNum</p>
     * <p>Description: 更新学习券 </p>
     *
     * @param userId
     * @param callback
     */
    void classVoucherNum(String userId, MBAUICallback<Boolean> callback);

    /**
     * <p>Title: getVoucher</p>
     * <p>Description: 获取学习券 </p>
     *
     * @param userId
     * @param callback
     */
    void getVoucher(String userId, MBAUICallback<Object> callback);

    /**
     * <p>Title: setRecommendAnswer</p>
     * <p>Description: 推荐区回答问题 </p>
     *
     * @param userId
     * @param questionId
     * @param answerId
     * @param type
     * @param content
     * @param callback
     */
    void setRecommendAnswer(String userId, String questionId, String answerId, String type, String content, MBAUICallback<NormalDataModel> callback);


    void getAskCourseList(String userId, MBAUICallback<KeHotRecommendModel> callback);


    /**
     * <p>Title: getChartChoiceDetailDetail</p>
     * <p>Description: 获取选择题/填空题答题统计 </p>
     *
     * @param classId
     * @param userId
     * @param callback
     */
    void getChartChoiceDetailDetail(String classId, String userId, MBAUICallback<ClassChartChoiceDetailModel> callback);


    /**
     * <p>Title: activateCrmVip</p>
     * <p>Description: 是否领取过vip </p>
     *
     * @param callback
     */
    void activateCrmVip(MBAUICallback<HasCrmVipModel> callback);


    /**
     * <p>Title: getKnowledgePointRandomList</p>
     * <p>Description: 获取知识点列表(半随机) </p>
     *
     * @param classId
     * @param pageSize
     * @param callback
     */
    void getKnowledgePointRandomList(int classId, int pageSize, MBAUICallback<HomeSubKeModel> callback);

    /**
     * <p>Title: commentList</p>
     * <p>Description: 评论列表 </p>
     *
     * @param targetId
     * @param callback
     */
    void commentList(String targetId, MBAUICallback<KnowledgeCommentListModel> callback);

    /**
     * <p>Title: commentUpvote</p>
     * <p>Description: 评论点赞 </p>
     *
     * @param commentId
     * @param userId
     * @param callback
     */
    void commentUpvote(String commentId, String userId, MBAUICallback<JSONObject> callback);

    /**
     * <p>Title: upvote</p>
     * <p>Description: 点赞 </p>
     *
     * @param targetId
     * @param userId
     * @param callback
     */
    void upvote(String targetId, String userId, MBAUICallback<JSONObject> callback);

    void getStudyGeneral(String classId, String userId, MBAUICallback<StudyGeneralModel> callback);

    void getChapterListDetail(String classId, String userId, String subPackageId, MBAUICallback<ClassChapterListDetailModel> callback);

    void setClassManager(String userId, String groupId, String remark, MBAUICallback<JSONObject> callback);

    void setClassInfo(Map<String, Object> map, MBAUICallback<JSONObject> callback);

    void addTopicClass(String classId, String topicId, String classTopicId, MBAUICallback<JSONObject> callback);

    void topClassTopicClass(String topicId, int isTop, MBAUICallback<JSONObject> callback);


    void GetCourseDetailReport(String groupId, String classId, String courseId, MBAUICallback<AnalyseModel> callback);

    /**
     *  a.所有班级
     */
    void getTopicGetClassInfo(String userId, String classId, MBAUICallback<ClassInfoModel> callback);


    /**
     *  b.全班学情报告/掌握情况
     */
    void GetPackageReport(String userId, String packageId, MBAUICallback<PackageReportModel> callback);


    /**
     *  b.全班学情报告/学员掌握情况
     */
    void reportGetCourseMember(String userId, String classId, String packageId, int pageNo, int pageSize, MBAUICallback<CourseMemberModel> callback);


    /**
     *  b.全班学情报告/学习详情
     */
    void reportgetcoursedata(String userId, String classId, String subCategory, String keyword, MBAUICallback<LineDataModel> callback);

    /**
     *  b.全班学情报告/学习详情
     */
    void reportgetcoursedata(String userId, String classId, String subCategory, String keyword, String style, String courseIds, MBAUICallback<LineDataModel> callback);


    /**
     *  b.学员报告/总览
     */
    void getUserReport(String userId, String communityId, MBAUICallback<MemberStudyProgressModel> callback);

    void GetClassCourseList(String classId, String userId, String subCategory, MBAUICallback<KeHotRecommendModel.DataEntity> callback);

    void GetClassCourseListNoPackage(String classId, MBAUICallback<KeHotRecommendModel.DataEntity> callback);

}
