/*
 * Builds the addresses the app sends its server requests to, with one static method per endpoint
 * that returns a String. Most methods append a path segment, the string StringFog.decrypt returns
 * for that method's pair of byte arrays, to the host chosen by getBaseHost from
 * MBAAccountHelper.debugMode(). Some endpoints take their prefix instead from the wiki, document,
 * course or passport URL managers, and two chain onto apkVersionUrl. Four return a complete
 * address with no host prefix at all. Nothing is cached, so every call reads the mode again and
 * decrypts again, and an address built after a mode change carries the new host.
 */
package com.garvirel.android.modules.main.manager;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.manager.MBADocuUrlManager;
import com.garvirel.android.modules.keclass.service.KeClassUrlManager;
import com.garvirel.android.modules.wiki.manager.MBAWikiUrlManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.passport.service.PassportURLStringManager;

/**
 * The class has no fields and every method is public, static and takes no arguments, so it is used
 * only through calls such as MBAUrlManager.projectList(), and the order of those calls never
 * matters.
 */
public class MBAUrlManager {
    /**
     * 获取HOST地址（域名）
     *
     * @return
     */
    public static String getBaseHost() {
        // The host depends on the integer from MBAAccountHelper.debugMode(): 1 takes this branch,
        // 2 the next, and any other value, for example 0 or 3, falls to the final else. Each
        // branch passes its own pair of byte arrays to StringFog.decrypt, so changing the host for
        // one mode means editing only that branch.
        if (MBAAccountHelper.debugMode() == 1) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (MBAAccountHelper.debugMode() == 2) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            // This is the default branch, taken for every mode value other than 1 and 2, so it
            // also covers any mode number added later that is not handled above.
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Like most endpoints below, this address is the base host joined directly to a decrypted
     * segment with +. Nothing adds a separator, so any slash between them has to come from one of
     * the two strings. If either operand were null, Java string concatenation would insert the
     * text null rather than throw.
     */
    public static String apkChannelUrl() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * getBaseHost() runs on every call, so the address follows the debug mode in force at that
     * moment. A caller that stores the string keeps the old host after the mode changes, so fetch
     * it when the request is built.
     */
    public static String projectList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String projectMba() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String audios() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String relate() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String audiorelation() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String relateScene() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String screenRecord() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String recordPlay() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String discoverconfig() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String homepop() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String discoverconfigInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 会员权益优惠券
     */
    public static String getWelfareVouchers() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String createreport() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String managementassessmentGetCourses() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String managementassessmentGetreport() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String mbRecord() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 二维码内容
     *
     * @return
     */
    public static String qrcodeurl() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 我的文章
     *
     * @return
     */
    public static String myWikiDocu() {
        // Even though this is the user's own articles, the address is built on getBaseHost(), not
        // on the wiki host that wiki_articleInfo and the wiki_recommend methods use.
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String list() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * wikiScene and wikiSceneList also stay on the base host, so they follow the debug-mode switch
     * in this class rather than the host choice made by MBAWikiUrlManager.
     */
    public static String wikiScene() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wikiSceneList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String recommend() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String search_getApi() {
        // Unlike searchSuggest_getApi, search_getRecommendApi and hotSearch just below, which
        // build on getBaseHost(), the search address is rooted at
        // MBAWikiUrlManager.getBaseWikiHost(). Search results and search suggestions can therefore
        // come from different hosts.
        return MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String searchSuggest_getApi() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String search_getRecommendApi() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String hotSearch() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String leadLearningInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String userconfig() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String xqcp() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Wiki今日推荐
     *
     * @return
     */
    public static String wiki_recommendDay() {
        // Each wiki_recommend method appends its segment to the wiki host from MBAWikiUrlManager
        // rather than to getBaseHost(). That makes it follow whatever rule that class uses to
        // choose its host, not the switch in getBaseHost.
        return MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Wiki一周热榜
     *
     * @return
     */
    public static String wiki_recommendWeek() {
        return MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Wiki随机推荐
     *
     * @return
     */
    public static String wiki_recommendRandom() {
        return MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Wiki更多推荐
     *
     * @return
     */
    public static String wiki_recommendMore() {
        return MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Wiki推荐分类
     *
     * @return
     */
    public static String wiki_recommendCategory() {
        // A new recommendation endpoint added next to these should use the same wiki host prefix,
        // so that daily, weekly, random, more and category requests all reach one server.
        return MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String teacher() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String statistics() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String articleInfoComment() {
        // Comments on an article are addressed on the wiki host, while hasNewMessage and
        // messageList below use the base host.
        return MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String hasNewMessage() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String messageList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String history() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String signUpProjectList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String SignUpProjectPay() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getSignUpProjectOrder() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getMyStudyLeaveScore() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getMyStudyLeaveToday() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getMyStudyLeaveRecord() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getMyStudyLeaveFrom() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String guideRecord() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getGoodsAddressList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getAddAddress() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String setWelfareItem() {
        // The set* endpoints from setWelfareItem through setReadMessage all take getBaseHost() as
        // their prefix, so they change host together when the debug mode changes.
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String setInvoiceInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String setMessageStatus() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String setDefaultAddress() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String setNps() {
        // setNps and getNps share the base host. A score that is saved and then read back goes to
        // the same server as long as the debug mode does not change between the two calls.
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String setReadMessage() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getNps() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getServiceMapList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getInvoiceList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getInvoiceInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getSecondKillDataList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getSecondKillList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getRecordList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getVoucherItems() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getVoucher() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getWebGoodsList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getLearning() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getPostage() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String agreementUrl() {
        // This returns a complete address on its own, without getBaseHost(), so it stays the same
        // under every debug mode. sdkUrl, personInfoCLUrl and privacyUrl are built the same way.
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String hotKeyWords() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String thirdpartnerexchange() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getThirdpartnerlist() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String deleteAddress() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String exchangeBean() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String exchange() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String orderPayWIkiVipInfo() {
        // Although the name contains Wiki, this VIP payment address is built on getBaseHost(), not
        // on MBAWikiUrlManager's host.
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getEBookTypeList() {
        // All six e-book endpoints, getEBookTypeList through eBookPay, share the base host, so the
        // lists, details, topics and payment for e-books resolve against one server.
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getEBookDetail() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getEBookTopicList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getEBookTopicBookList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getEBookList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String eBookPay() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getGoodsOrderDetail() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getGoodsDetail() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getMBAMall() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getWebUserVouchers() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getAppSmartyRecommendList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCourseCouponList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getCourseCoupon() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String chaKanAll() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String sendEmail() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wiki_old() {
        // wiki_old uses the wiki host. The wiki_splash, wiki_banner, wikiChannelCategory and
        // wiki_article methods that follow use getBaseHost() despite their wiki prefix, so check
        // which host a new wiki endpoint needs before copying one of them.
        return MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wiki_splash() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wiki_banner() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wikiChannelCategory() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wiki_article() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String apkDownloadUrl() {
        // This is built on apkVersionUrl() instead of a host, so the result has three parts: the
        // base host, the segment decrypted in apkVersionUrl, then this method's own segment.
        // Editing apkVersionUrl therefore also changes this address and the one from config().
        return apkVersionUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String apkVersionUrl() {
        // Besides being an endpoint itself, this is the prefix for apkDownloadUrl and config. Its
        // place in the file after apkDownloadUrl has no effect, because static methods are
        // resolved when they are called.
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String confirmInvoice() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String readMessage() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String allCategoryList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getRelateBook() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getMessageGroupList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getMessageDetail() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String vipDescrip() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getAudioShareVerify() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String learningAudioInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String sdkUrl() {
        // This is a fixed address that depends on neither getBaseHost() nor debugMode().
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String appguideList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String choosejob() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String userVip() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String eventTrigger() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wiki_label() {
        // wiki_label and wikiLabelItems sit on the wiki host. The wiki audio, dictum, recommend,
        // teacher and vote endpoints below go back to getBaseHost().
        return MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wikiLabelItems() {
        return MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String teacheraudio() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wikiAudioAllItemsName() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getWikiAudioTopic() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wikiaudio() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String WikiDictum() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String WikiRecommend() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String WikiTeacher() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String WikiVote() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String adstat() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String afterorderinfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String appLearnPath() {
        // This is the only endpoint rooted at PassportURLStringManager.getEnvirHost().
        // appWikiLearnPath is named alike but uses getBaseHost(), so the two learning-path
        // addresses can point at different servers.
        return PassportURLStringManager.getEnvirHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String appLog() {
        // appLog and appVisitLog follow the debug mode like the other base-host addresses, so logs
        // sent while the mode is 1 or 2 reach the host chosen for that mode.
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String appVisitLog() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String appWikiLearnPath() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String apponline() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String askChat() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String assessmentPay() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String audioAllCategoryList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String audioListenLog() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String audition() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String banner() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String categoryitemlist() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String classMemberMomentList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String classMemberMonthInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String config() {
        // Like apkDownloadUrl, this chains onto apkVersionUrl(), giving the base host, then the
        // version segment, then this method's segment.
        return apkVersionUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String delivery() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String docChannelCategory() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String docmemberprice() {
        // This is the only address here rooted at MBADocuUrlManager.getBaseDocuHost(). The
        // memberprice method further down has a similar name but stays on the base host.
        return MBADocuUrlManager.getBaseDocuHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String earnbeanstasklist() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String feedback() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getAd() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getAppHomelist() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getAssessmentOrderDetail() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getInPushList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getJobsAbilityCourses() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getQuestions() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getSmartBeanInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getSmartBeanRecordList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getThemList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getWebWelfareCenter() {
        // This welfare-centre address is on the base host, the same as welfareCenter and the other
        // welfare* methods near the end of the class.
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String goodsOrderData() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String goodsPay() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String inviteKeUrl() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String inviteWikiUrl() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String invoiceRecord() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String keRulecontract() {
        // keRulecontract, kememberprice and vipkepay take KeClassUrlManager.getBaseCourseHost() as
        // their prefix. wikiRulecontract and memberprice, which have similar names, use
        // getBaseHost() instead.
        return KeClassUrlManager.getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String kememberprice() {
        return KeClassUrlManager.getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String ketangpopad() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String learningIntroduction() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String memberinfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String memberprice() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String menu() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentClassList() {
        // All twelve moment* endpoints, from momentClassList to momentstatclass, are on the base
        // host. This covers listing, commenting, upvoting, sharing and deleting, so all of them
        // reach the same server under any given mode.
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentComment() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentCommentList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentCommentUpvote() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentDelete() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentDetail() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentPublicList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentShare() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentSub() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentUpvote() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentUserList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String momentstatclass() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String openinPush() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String personInfoCLUrl() {
        // personInfoCLUrl and privacyUrl return full addresses with no host prefix, so debugMode()
        // has no effect on them.
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String privacyUrl() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String receiveSmartBean() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String recommendOther() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String relation() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String remind() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String saveFeedback() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String saveMessage() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String searchAd() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String searchComple() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String serviceMapStat() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String statClassMember() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String submitAnswer() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String userOrderDetail() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String userOrderList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String vipkepay() {
        // This is the third endpoint on the course host, next to keRulecontract and kememberprice.
        // userOrderDetail and userOrderList just above use the base host.
        return KeClassUrlManager.getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String welfare() {
        // welfare, welfareCenter, welfareDaily, welfareList, welfareget, welfareitem and
        // welfareuser all append to getBaseHost(), so all seven move together when the debug mode
        // changes.
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String welfareCenter() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String welfareDaily() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String welfareList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String welfareget() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String welfareitem() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String welfareuser() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wikiFeedBack() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wikiRecommendInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wikiRulecontract() {
        // wikiRulecontract is on the base host, unlike keRulecontract, which uses the course host
        // from KeClassUrlManager.
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String wiki_articleInfo() {
        // wiki_articleInfo is on the wiki host, while wiki_article earlier in the class is on the
        // base host. The two article endpoints therefore resolve against different servers
        // whenever those hosts differ.
        return MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
