/*
 * Builds the request URLs for the course module. Every public method joins a host prefix to a
 * suffix string that StringFog.decrypt produces at call time from a pair of byte arrays. There are
 * two prefixes. getBaseCourseHost picks one of three hosts from MBAAccountHelper.debugMode(), and
 * getBaseCourseApiHost adds one more decrypted segment after that same host, so both families
 * always share the host of the current mode. No URL is cached or kept in a field: each call reads
 * the mode and decrypts again, so a mode change shows in the next URL requested, and callers need
 * no setup or call order.
 */
package com.garvirel.android.modules.ke.manager;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;

/**
 * Has only static methods and no fields, so it is used without an instance and holds no state
 * between calls; each URL is rebuilt from scratch on every call.
 */
public class MBACourseUrlManager {
    /**
     * 获取课程列表
     */
    public static String courseList() {
        // Sits on the plain host, while getCourseList further down sits on the API host, so these
        // two list URLs differ in prefix before their suffixes are even compared.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCourseMaterial() {
        // The result has three decrypted pieces joined in order: the base host, the API segment
        // added by getBaseCourseApiHost, and this method's own suffix.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCourseShareUrl() {
        // Sits on the plain host, so only the mode-chosen host precedes the suffix. No API segment
        // is inserted.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCourseShortItem() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String materialListen() {
        // materialListen, MaterialListenV2 and materialListenBatch all sit on the API host and
        // differ only in their suffix bytes. Changing the prefix of one leaves the others as they
        // are.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String MaterialListenV2() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String WithdrawCreateAccountPublic() {
        // Resolved on the API host like the other withdrawal-related getters in this class
        // (incomeWithdraw, publicWithdraw, nowWithdraw, withdrawDetail), so all of them change
        // host together when the debug mode changes.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getStickList() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCourseShortAnswer() {
        // getCourseShortAnswer and getCourseShortItem both sit on the plain host and differ only
        // by suffix.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getLikeList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getColumnCourse() {
        // Sits on the API host, as do getcolumndetail and purchasedColumn near the end, so all
        // three column URLs share the same prefix.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	/**
	 * 获取新的课程
	 */
    public static String getNewKe() {
        // The plain host plus one suffix. The Javadoc above describes the call, and the host still
        // follows the debug mode at the moment of the call.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getUserStudy() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getUserCollect() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	/**
	 * 获取课程评论
	 */
    public static String getCourseCommentV2() {
        // Shares its Javadoc text with getCourseComment further down. Both use the API host, so
        // the only thing telling the two URLs apart is the suffix each decrypts.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String playErrorLog() {
        // Sits on the plain host. Because the host is chosen per call, an error report is sent to
        // whichever host the current debug mode selects.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCourseChoiceItem() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getTaskDetail() {
        // getTaskDetail and getTaskDetailV2 both sit on the API host, as do saveUserTask and
        // getUserTask, so the task URLs always share one prefix.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String saveUserTask() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String examcourse() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String keListAll() {
        // On the API host, whereas getTypeList, getTypeListVip and getTypeListFree use the plain
        // host. Listing URLs in this class do not all share a prefix.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String distributionSourceList() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String nextCourse() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String classInfo() {
        // classInfo, orderPayInfo and orderPayWIkiVipInfo all sit on the plain host. Only
        // coursePay and payquery among the payment-related getters use the API host.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String orderPayInfo() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getUserVoucher() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String hasCrmVip() {
        // Plain host plus suffix. This value, like every other, is recomputed on each call, so
        // storing it in a caller's field would freeze the host chosen at that moment.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getHotRecommend() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String purchasedColumn() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String isPermissionPlay() {
        // Sits on the plain host, not the API host, even though it is a permission check rather
        // than a page; each getter's prefix is fixed in its own body.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String hengFu() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getCardImage() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getMyCourseList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	/**
	 * 添加课程评论
	 */
    public static String addComment() {
        // Sits on the API host, while submitCourseComment further down uses the plain host. The
        // two comment-submission URLs therefore differ in prefix.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCourseChoice() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String clickLike() {
        // Sits on the API host, whereas getLikeList sits on the plain host, so the like action and
        // the like list use different prefixes.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCourseChapterItem() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	/**
	 * 获取用户证书信息
	 */
    public static String getUserCertificate() {
        // The Javadoc above describes the call. The URL is the base host, then the API segment,
        // then this suffix.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String autoPublish() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String themeList() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	/**
	 * 获取推荐课程
	 */
    public static String GetRecommedCourses() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String userEdit() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String hasEvaluableCourse() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getVoucherUrl() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String updatepayaccount() {
        // updatepayaccount and getpayaccountinfo both sit on the API host and differ only by
        // suffix, so they always target the same host.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String incomeWithdraw() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getpayaccountinfo() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getUserTask() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCategory() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String distributionRelationship() {
        // Every distribution-related getter except getCourseDistributionUrl uses the API host.
        // That one URL is built on the plain host instead.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String saveDistributionSource() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String coursePay() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getSigninList() {
        // getSigninList and signin both sit on the API host, so listing and signing in always
        // resolve against the same mode-chosen host.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String gift() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String userDistributionList() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String allCategoryList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String signupnum() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String recordPlayTimes() {
        // Sits on the API host, while recordPreviewListen sits on the plain host. The two
        // play-recording URLs use different prefixes.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String distributionDetail() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String vipSignUp() {
        // vipSignUp, signupnum and classtopicapiv2Signup sit on the plain host, whereas
        // signupPackageCourse and getSignupOption use the API host.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getStudentComment() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String signupPackageCourse() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String courseCollect() {
        // Sits on the API host, like getUserCollect. Both collection URLs share one prefix.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getTaskDetailV2() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String autoCreateDistribution() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String hasCourseInPlan() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String signin() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getSignupOption() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCourseCommentShow() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String receiverDistribution() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getCourseChapter() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String publicWithdraw() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	/**
	 * 获取课程详情
	 */
	public static String getCourseDetail() {
        // The Javadoc above describes the call. The URL is the API host plus this suffix,
        // decrypted again on every call.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getThemeChild() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getRelateCourses() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String withdrawDetail() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getCourseCoupon() {
        // getCourseCoupon, getCourseCouponList and getVoucherUrl all sit on the plain host.
        // getUserVoucher does too, so voucher and coupon URLs share a prefix.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String recordPreviewListen() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getCourseList() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getBannerList() {
        // Sits on the API host, whereas hengFu and getCardImage also use the API host and
        // getIcon1Url uses the plain host.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getCourseDistributionUrl() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String submitCourseComment() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getIcon1Url() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String payquery() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String eventRecord() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getCourseCouponList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String coursePackageList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String orderPayWIkiVipInfo() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getPackageList() {
        // getPackageList and getPackageDetail sit on the API host, while coursePackageList uses
        // the plain host.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getuserinfo() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getStageList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	/**
	 * 获取课程评论
	 */
    public static String getCourseComment() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String courseListen() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String searchKe() {
        // Sits on the API host, so the search URL carries the extra segment that plain-host
        // getters such as getCourseChapter do not.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getTypeListVip() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String entrance() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getPackageDetail() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getTypeList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String materialListenBatch() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String wantCourses() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getThmeList() {
        // getThmeList, getThemeChild and getThemeContent use the plain host, whereas themeList
        // uses the API host.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String wantCoursesList() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getCourseGroupBook() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String nowWithdraw() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getCourseGroupBookList() {
        // All four getCourseGroupBook getters sit on the plain host, so they always switch host
        // together.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getCourseGroupBookDetail() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getCourseGroupBookManual() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getTypeListFree() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getThemeContent() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String lookAtToday() {
        // Sits on the API host. Like every getter here it has no parameters, so any query
        // arguments must be added by the caller after the returned string.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    // 根据调试模式选择课程主机地址
    public static String getBaseCourseHost() {
        // The mode is compared for exact equality. A debugMode() of 1 takes this branch, 2 skips
        // it and takes the next, and 0, 3 or a negative value skip both checks and reach the else
        // branch.
        if (MBAAccountHelper.debugMode() == 1) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (MBAAccountHelper.debugMode() == 2) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            // Covers every mode other than 1 and 2, so an unexpected mode value still gets a host
            // string from this branch.
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Private, so outside code gets only finished endpoint URLs and the plain host. It always
     * starts from getBaseCourseHost, so in any one mode an API URL and a plain URL point at the
     * same host.
     */
    private static String getBaseCourseApiHost() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getCourseTrainingList() {
        // Sits on the plain host and is public like the rest. Its position after the host helpers
        // has no effect, because static methods can be called in any order.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String classtopicapiv2Signup() {
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String courseReward() {
        // courseReward and divideIntoDetail both sit on the API host and differ only by suffix.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String divideIntoDetail() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getcolumndetail() {
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String getvoiceurl() {
        // Sits on the plain host. The host is chosen when the method runs, so the returned URL
        // follows the current debug mode.
        return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

	public static String purchasedCourse() {
        // Sits on the API host, matching purchasedColumn, so both purchase-list URLs share one
        // prefix and switch host together.
        return getBaseCourseApiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
