/*
 * Produces address strings, each made of a host picked from MBAAccountHelper.debugMode() followed
 * by a per-method suffix returned by StringFog.decrypt. Every endpoint method calls
 * getBaseCourseHost() again on each call and appends its own suffix. No result is kept, so a debug
 * mode change shows up in the very next string a caller asks for. The class keeps no state of its
 * own, and its methods can be called in any order.
 */
package com.garvirel.android.modules.keclass.service;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;

/**
 * Holds only static methods and no fields, so every result is rebuilt from the helper's current
 * mode and the suffix bytes on each call.
 */
public class KeClassUrlManager {

    // Picks the server host for the current debug mode
    public static String getBaseCourseHost() {
        // debugMode() is read freshly for each test rather than once into a local. For example, if
        // it returns 2, this test fails, the next test calls it again and gets 2, and that
        // branch's host is returned.
        if (MBAAccountHelper.debugMode() == 1) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (MBAAccountHelper.debugMode() == 2) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            // Reached for every mode value other than 1 and 2, including 0 and negatives, so an
            // unexpected mode still yields a host instead of throwing here.
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Builds the string with plain concatenation, host first. No separator is inserted between
     * host and suffix, so any slash or query mark has to come from one of the two decrypted
     * strings.
     */
    public static String getMemberGroupList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Despite the set prefix, this only returns a string. Any change on the server happens only
     * when a caller sends a request to it.
     */
    public static String setMemberGroup() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getMemberInfo() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getChapterListDetail() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getChartChoiceDetailDetail() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getChartShortDetailDetail() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Like its neighbours, this calls the host lookup on every use, so caching the result in a
     * caller would freeze the debug mode in force at that moment.
     */
    public static String getCourseTask() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getUserCourseDetail() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getUserChapterDetail() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getKnowledgePointList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getKnowledgePointRandomList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getKnowledgePointDetail() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCourseColumnMaterial() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    /**
     * Returns an address only and records no click itself. Any counting depends on whoever sends
     * the request.
     */
    public static String knowledgePointClick() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getUserHomeworkDetail() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getClassList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getClassInfo() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Leaving a class is not done here. The method just hands back the address for that action.
     */
    public static String exitClass() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getClassMemberList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getClassTopicList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String addTopicClass() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getClassTopicDetail() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getTopicGetClassInfo() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String topClassTopicClass() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String saveClassTopicInfo() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Creates nothing. It returns the host-plus-suffix string the caller uses for its own request.
     */
    public static String createClass() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String updateClassStatus() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String noticeList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String noticeSave() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Delete-style names in this class, such as this one and delGroup, delMember and delCourse,
     * still only return addresses and remove nothing locally.
     */
    public static String noticeDelete() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String noticeDetail() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String noticeTop() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String updatePersonInfo() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getGroupList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String delGroup() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String delMember() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String addMemberMobiles() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Has no access modifier, so it is package-private. Only code in
     * com.garvirel.android.modules.keclass.service can call it, unlike the public methods around
     * it.
     */
    static String editClassMemberNickname() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getJoinApplyList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String passJoinApply() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String setClassManager() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String recommendClass() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String createGroup() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String editGroup() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getGroupMemberList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String delGroupMember() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String setGroupMember() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String applyJoinClass() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String applyJoinClassGroup() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Package-private like editClassMemberNickname. Widening its visibility would expose it to
     * other packages, and narrowing a public neighbour would break callers outside this package.
     */
    static String getAllCourseList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    static String getUserCourseData() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    static String reportGetCourseMember() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getReport() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Package-private and named in lowercase, separate from getReport above. Each method appends
     * its own suffix, so the two names are independent.
     */
    static String reportgetcoursedata() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Starts with a capital letter, unlike most methods here, but Java treats it as an ordinary
     * package-private static method with the same host-plus-suffix result.
     */
    static String GetClassCourseList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    static String GetCourseDetailReport() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Public, unlike GetClassCourseList and GetCourseDetailReport just above, so it can be reached
     * from outside this package.
     */
    public static String GetPackageReport() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String university() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    static String addCourse() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    static String delCourse() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Written on one line but it behaves the same as the multi-line methods: the current host
     * followed by this method's own suffix.
     */
    static String getVoucher(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    static String getVoucherList(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String getAskCourseList(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String webVoucher(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    /**
     * Package-private, as are getVoucher and getVoucherList, while webVoucher above is public.
     */
    static String classVoucherNum(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String getStudyGeneral(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    /**
     * Activates nothing itself. It returns the address, and any effect comes from the request a
     * caller sends to it.
     */
    public static String activateCrmVip(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String getCouponDetail(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String commentlist(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String commentUpvote(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String answerComment(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    /**
     * comment(), upvote() and the other comment methods around it each append a separate suffix to
     * the same host, so they differ only in that suffix.
     */
    public static String comment(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String upvote(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String updateShare(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    /**
     * Only builds a string. Saving happens through the caller's request, and running this method
     * twice has no side effect.
     */
    public static String saveGroupCourse(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String getTopicClassList(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String getUserReport(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String saveClassAcceptAdmin(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String getClassFeeDetailList(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String setRecommendAnswer(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    /**
     * Shares the set prefix with setClassLogo below, but each appends its own suffix to the host
     * and neither writes any state.
     */
    public static String setClassInfo(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    public static String setClassLogo(){ return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

    /**
     * Public and on one line like the methods above it. It re-reads the host on every call, as
     * every other endpoint method in this class does.
     */
    public static String studyStar(){return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});}

}
