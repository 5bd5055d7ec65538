/*
 * Holds the main module's shared constants: string keys and int codes grouped by topic into nested
 * interfaces, plus one mutable flag holder. Each String field is set from a StringFog.decrypt call
 * when Constant, or the nested interface that declares it, is first initialized. As a result those
 * strings are not compile-time constants. Each int field is a literal or literal arithmetic, so
 * the compiler copies its value into every class that reads it. Callers read fields by qualified
 * name, for example Constant.PayCourseType.COURSE, and no code runs here beyond the decrypt calls.
 */
package com.garvirel.android.modules.main;

import com.garvirel.android.StringFog;

/**
 * Fields of an interface are implicitly public static final and nested types implicitly public
 * static, so no modifiers are needed. A class that implements Constant can also use the top-level
 * field names unqualified.
 */
public interface Constant {
    /**
     * Reading any of these four strings initializes Constant and runs all four decrypt calls in
     * textual order. It does not initialize the nested interfaces, which run their own calls on
     * first use. Reading only an int constant triggers no initialization, because the literal is
     * already compiled into the caller. If a decrypt call throws, the initialization fails with
     * ExceptionInInitializerError, and later reads fail with NoClassDefFoundError.
     */
    String EventName = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * These values come from a method call rather than a constant expression, so they cannot label
     * switch cases. Because == compares references, equals is the dependable way to test a string
     * against them.
     */
    String IMAGE_LOAD_ALL = StringFog.decrypt(new byte[]{}, new byte[]{});
    String IMAGE_LOAD_WIFI = StringFog.decrypt(new byte[]{}, new byte[]{});
    String IMAGE_LOAD_NONE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * hasDialogShow is the only member in this file that is not final: a plain static that any
     * code in the process can overwrite, with all readers sharing one value.
     */
    class GlobalField {
        /**
         * It starts false each time the class is loaded, and nothing in this file assigns it
         * afterwards.
         */
        public static boolean hasDialogShow = false;
    }

    /**
     * The compiler folds 30 * 1000 to 30000, which is the value every reader gets. Since the value
     * is inlined, changing a factor takes effect only in classes that are recompiled.
     */
    int STUDY_LEVEL_COUNTDOWN_TIME = 30 * 1000;
    /**
     * WIKI_AUDIO_START and WIKI_AUDIO_END are inlined literals 0 and 9999, and nothing in this
     * file checks or uses them together.
     */
    int WIKI_AUDIO_START = 0;
    int WIKI_AUDIO_END = 9999;

    /**
     * The explicit public is redundant on an interface nested in an interface. Each payment key,
     * WEIXIN and WEIXIN_PAY included, is a separate field set by its own decrypt call.
     */
    public interface PAY_TYPE {
        String MCOIN = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WEIXIN = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WEIXIN_PAY = StringFog.decrypt(new byte[]{}, new byte[]{});//微信好友支付
        String ALIPAY_NEW = StringFog.decrypt(new byte[]{}, new byte[]{});
        String HUABEI = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ALIPAY = StringFog.decrypt(new byte[]{}, new byte[]{});
        String CLASSPAY = StringFog.decrypt(new byte[]{}, new byte[]{});
        String GOOGLE_PAY = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * The six keys are decrypted together the first time any ServiceMapType field is read,
     * independently of Constant's top-level strings.
     */
    interface ServiceMapType {
        String HOME = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ALL = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI_AUDIO = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI = StringFog.decrypt(new byte[]{}, new byte[]{});
        String KE = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * The values start at 1, so an int field left at Java's default of 0 matches none of them. The
     * same holds for PlayStatus, PlayActivityDataType, KeUrlType and AdPlayingType.
     */
    interface KeDetailType {
        int COURSE = 1;
        int COLUMN = 2;
        int PACKAGE = 3;
    }

    /**
     * These string keys share the names COURSE, COLUMN and PACKAGE with the ints in KeDetailType
     * and add GIFT. No conversion between the two sets lives in this file, so a caller that needs
     * both must map them itself.
     */
    interface PayCourseType {
        String COURSE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String COLUMN = StringFog.decrypt(new byte[]{}, new byte[]{});
        String GIFT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String PACKAGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    /**
     * Three string states, each read at runtime. Test them with equals, not ==, since the caller's
     * string may be a different instance with the same text.
     */
    interface AudioSitch {
        String OPEN = StringFog.decrypt(new byte[]{}, new byte[]{});
        String CLOSE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ONLYVIEW = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * SearchType, SearchTypeInt and SearchTypesString reuse the same field names, but each field
     * is its own value. A string from one can only be matched against another with equals, and an
     * int code needs a caller-side mapping to reach either string set.
     */
    interface SearchType {
        String TYPE_DEFAULT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_WIKI = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_ASK = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_KE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_DOCUMENT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_NEWS = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_E_BOOK = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_DOC_TOPIC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_WIKI_AUDIO = StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    /**
     * Codes are 0 to 4 and 6 to 9, with no member equal to 5. Declaration order does not follow
     * numeric order (TYPE_DOC_TOPIC is 6, TYPE_ASK is 9), so look values up by name, not position.
     * TYPE_DEFAULT is 0, the same as an unset int.
     */
    interface SearchTypeInt {
        int TYPE_DEFAULT = 0;
        int TYPE_WIKI = 1;
        int TYPE_KE = 2;
        int TYPE_NEWS = 3;
        int TYPE_DOCUMENT = 4;
        int TYPE_DOC_TOPIC = 6;
        int TYPE_WIKI_AUDIO = 7;
        int TYPE_E_BOOK = 8;
        int TYPE_ASK = 9;
    }

    /**
     * There are eight entries, each decrypted in declaration order on the first read of any
     * SearchTypesString field.
     */
    interface SearchTypesString {
        String TYPE_DEFAULT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_WIKI = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_ASK = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_KE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_DOCUMENT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_NEWS = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_E_BOOK = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TYPE_WIKI_AUDIO = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Statuses are numbered 1 to 4, so 0 or an unset int is not a status and matches none of these
     * cases.
     */
    interface PlayStatus {

        int STATUS_START = 1;

        int STATUS_PAUSE = 2;

        int STATUS_STOP = 3;

        int STATUS_FINISH = 4;
    }

    interface PlayActivityDataType {
        int TYPE_COURSE = 1;
        int TYPE_COLUMN = 2;
    }

    /**
     * FLAG_DEFAULT is 0, so an int flag never assigned reads as the default. Flag_ENABLE must be
     * referenced with its exact mixed-case spelling.
     */
    interface DownloadFlag {
        int FLAG_DEFAULT = 0;
        int Flag_ENABLE = 1;
    }

    /**
     * The blank lines between members change nothing: the three fields still initialize in textual
     * order when MemberStatus is first used.
     */
    interface MemberStatus {

        String PASS = StringFog.decrypt(new byte[]{}, new byte[]{});

        String NONE = StringFog.decrypt(new byte[]{}, new byte[]{});

        String APPLY = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * These role values are a set separate from MemberStatus, and each is initialized in textual
     * order on first use.
     */
    interface MemberRole {

        String CREATER = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ADMIN = StringFog.decrypt(new byte[]{}, new byte[]{});

        String NORMAL = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * There are twelve order kinds, and the first read of any OrderType field runs all twelve
     * decrypt calls before returning.
     */
    interface OrderType {
        String ORDER_TYPE_ALL = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ORDER_TYPE_KE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ORDER_TYPE_WIKI = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ORDER_TYPE_WIKI_AUDIO = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ORDER_TYPE_E_BOOK = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ORDER_TYPE_DOC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ORDER_TYPE_GOODS = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ORDER_TYPE_CLASS_FEE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ORDER_TYPE_MB = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ORDER_TYPE_SIGNUP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ORDER_TYPE_ASSESSMENT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ORDER_TYPE_WIKI_VIP = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * KeOrderType declares fields with the same names, KE_VIP, WIKI_VIP, DOC_VIP and
     * DOC_BONUS_POINT. Those are separate fields set by their own decrypt calls, so qualify the
     * interface name to pick the intended one.
     */
    interface VipType {
        String WIKI_VIP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String KE_VIP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_VIP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_BONUS_POINT = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Five download kinds, decrypted together on the first read of any DownloadType field.
     */
    interface DownloadType {
        String DOWNLOAD_KE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOWNLOAD_WIKI = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOWNLOAD_DOC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOWNLOAD_DOC_TOPIC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOWNLOAD_LIVE = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Three list keys, each its own decrypted string.
     */
    interface MyStudyPlan {
        String MY_JOIN = StringFog.decrypt(new byte[]{}, new byte[]{});
        String MY_PUBLISH = StringFog.decrypt(new byte[]{}, new byte[]{});
        String MY_DRAFTS = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * PASS also exists in MemberStatus as a separate field, so the interface name must qualify
     * each use.
     */
    interface MyTopicList {
        String PASS = StringFog.decrypt(new byte[]{}, new byte[]{});
        String PROCESSING = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DELETE = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Three welfare keys with mixed-case names, which must be referenced exactly as declared.
     */
    interface WelfareCentre {
        String Vip_Welfare = StringFog.decrypt(new byte[]{}, new byte[]{});
        String Study_Welfare = StringFog.decrypt(new byte[]{}, new byte[]{});
        String New_Welfare = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * These codes run consecutively from 10011 to 10021 with no repeats. None matches the
     * top-level RESULT_ codes (4369 to 4389) or SHARE_MOMENT_RESULT_CODE, so a new code numbered
     * 10022 keeps every result code in this file distinct.
     */
    interface KeResultCode {
        int KE_PLAY_APPLY = 10011;
        int KE_PLAY_VIP_LISTEN = 10012;
        int GROUP_BOOK_DETAIL = 10013;
        int RESULT_KE_ORDER_GROUPBOOKING = 10014;
        int RESULT_KE_ORDER_WX_ZFB = 10015;
        int RESULT_KE_ORDER_FREE = 10016;
        int RESULT_KE_ORDER_ERROR = 10017;
        int RESULT_KE_ORDER_VIP_OPEN = 10018;
        int RESULT_DOC_ORDER_POINT_PAY = 10019;
        int RESULT_GIFT_PAY = 10020;
        int RESULT_COMMENT_SUCCESS = 10021;

    }

    /**
     * At 200000, this sits far above every other result code in the file, so it cannot collide
     * with them.
     */
    interface ShareMomentResultCode {
        int SHARE_MOMENT_RESULT_CODE = 200000;
    }

    /**
     * Actions are 0 to 3. BIND is 0, so an int never assigned compares equal to BIND.
     */
    interface VerifyActionType {
        int BIND = 0;
        int UNBIND = 1;
        int CHANGE = 2;
        int SETPASSWORD = 3;
    }

    /**
     * Audio and video entries interleave: 1 is AD_WIKI_AUDIO, 2 AD_KE_AUDIO, 3 AD_KE_VIDEO and 4
     * AD_WIKI_VIDEO. A test such as value <= 2 therefore selects exactly the two audio entries,
     * while the two wiki entries, 1 and 4, do not form a range.
     */
    interface AdPlayingType {
        int AD_WIKI_AUDIO = 1;
        int AD_KE_AUDIO = 2;
        int AD_KE_VIDEO = 3;
        int AD_WIKI_VIDEO = 4;
    }

    /**
     * Nineteen keys, including ALL and four numbered EBOOK_ variants. The first read of any
     * CollectType field runs all nineteen decrypt calls.
     */
    interface CollectType {
        String FILE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TOPIC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String COURSE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String COLUMN = StringFog.decrypt(new byte[]{}, new byte[]{});
        String PACKAGE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String NEWS = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI = StringFog.decrypt(new byte[]{}, new byte[]{});
        String GARVIREL_EBOOK = StringFog.decrypt(new byte[]{}, new byte[]{});
        String EBOOK = StringFog.decrypt(new byte[]{}, new byte[]{});
        String EBOOK_0 = StringFog.decrypt(new byte[]{}, new byte[]{});
        String EBOOK_1 = StringFog.decrypt(new byte[]{}, new byte[]{});
        String EBOOK_2 = StringFog.decrypt(new byte[]{}, new byte[]{});
        String EBOOK_3 = StringFog.decrypt(new byte[]{}, new byte[]{});
        String REPORT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String AUDIO = StringFog.decrypt(new byte[]{}, new byte[]{});
        String KNOWLEDGE_POINT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI_AUDIO_SCENE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI_AUDIO_TOPIC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ALL = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Eleven channel keys. ChannelRecommendType gives int codes to six of these names.
     */
    interface ChannelType {
        String KETANG = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKIAUDIO = StringFog.decrypt(new byte[]{}, new byte[]{});
        String KNOWLEDGE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String NEWS = StringFog.decrypt(new byte[]{}, new byte[]{});
        String EBOOK = StringFog.decrypt(new byte[]{}, new byte[]{});
        String MBA = StringFog.decrypt(new byte[]{}, new byte[]{});
        String FILE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TOPIC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String OTHER = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Codes run 0 to 5 but in a different order from ChannelType: WIKI comes first here, while
     * KETANG comes first there. Because WIKI is 0, an unset int reads as WIKI.
     */
    interface ChannelRecommendType {
        int WIKI = 0;
        int DOC = 1;
        int KETANG = 2;
        int WIKIAUDIO = 3;
        int KNOWLEDGE = 4;
        int NEWS = 5;
    }

    /**
     * There are fifty-six ad-position keys, all decrypted the first time any AdType field is read.
     * Names such as APP_HOME_POP, APP_DOC_SLIDESHOW and DOC_REPORT_BANNER recur in AdTypeClick as
     * separate fields, so the interface name decides which value is used.
     */
    interface AdType {
        String WIKI_HOME_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI_HOME_TOP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String KE_HOME_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String KE_HOME_HENGFU = StringFog.decrypt(new byte[]{}, new byte[]{});
        String HOME_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_BONUS_POINT_BANBER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI_VIP_OPEN_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_VIP_OPEN_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String KE_VIP_OPEN_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String HOME_SLIDESHOW = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_KNOWLEDGE_POINT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_VIEW_POP_APP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String HOME_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_HOME_POP_NEWUSER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DELIVERY_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_KE_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_WIKI_AUDIO = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_WIKI_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_DOC_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_NEWS_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_REPORT_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_MBA_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_KNOWLEDGE_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_IMBA_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_EBOOK_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_HOME_COUPLE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_USER_HOME = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_MBA_MALL_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_E_BOOK_MALL = StringFog.decrypt(new byte[]{}, new byte[]{});
        String KETANG_VIP_PAID_GUIDE_APP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_VIP_PAID_GUIDE_APP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKIAUDIO_VIP_PAID_GUIDE_APP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_PAY_RESULT_RMB_APP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_PAY_RESULT_WEALTH_APP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_PAY_RESULT_VIP_APP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_PAY_RESULT_RECHARGE_APP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String KETANG_CATEGORY = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI_CATEGORY = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI_AUDIO_CATEGORY = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_CATEGORY = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_WIKI_SLIDESHOW = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_DOC_SLIDESHOW = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_DOC_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_DOC_TOPIC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_WIKI_AUDIO_HOME_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_GLOBAL_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_USER_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_MBA_JOINTEX_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String PAID_QUESETION_SERVICE_APP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_LEARN_ASSESSMENT_TOP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_LEARN_ASSESSMENT_MIDDLE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_EXERCISE_LIST_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_HOME_TAB = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_REPORT_KEFU = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_REPORT_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_MINE_LEARN_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Twenty-three click-position keys, initialized in textual order. The blank line before
     * DOC_REPORT_BANNER does not change when it is set.
     */
    interface AdTypeClick {
        String APP_SPLASH = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_HOME_SLIDESHOW = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_HOME_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_HOME_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_HOME_POP_NEWUSER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_WIKI_HOME_POP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI_HOME_TOP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_WIKI_HOME_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String SEARCH_TOP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String KA_VIP_ENTRANCE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String USER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String SECKILL = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_SERVICE_MAP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String SCENE_VIP_ENTRANCE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI_LISTPOPUP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String SCENE_LISTPOPUP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String PLAYERVIPENTRANCE_LISTPOPUP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_DETAILSPOPUP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_WIKI_SLIDESHOW = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_DOC_SLIDESHOW = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_DOC_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
        String APP_DOC_TOPIC = StringFog.decrypt(new byte[]{}, new byte[]{});

        String DOC_REPORT_BANNER = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Kinds are 1 to 3, so 0 is not a valid URL kind.
     */
    interface KeUrlType {
        int NORMAL = 1;
        int VIP = 2;
        int FREE = 3;
    }

    /**
     * Nineteen order kinds, including the four that share names with VipType. All are decrypted on
     * first use of KeOrderType.
     */
    interface KeOrderType {
        String SIGNUP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String GIFT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String CREATE_GROUPBOOKING = StringFog.decrypt(new byte[]{}, new byte[]{});
        String JOIN_GROUPBOOKING = StringFog.decrypt(new byte[]{}, new byte[]{});
        String KE_VIP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String M_BI_RECHARGE = StringFog.decrypt(new byte[]{}, new byte[]{});
        String WIKI_VIP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_VIP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_BONUS_POINT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_BUY = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_TOPIC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_BUY_RMB = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_BUY_BONUS_POINT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String GOODS_INFO = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_E_BOOK = StringFog.decrypt(new byte[]{}, new byte[]{});
        String GARVIREL_E_BOOK = StringFog.decrypt(new byte[]{}, new byte[]{});
        String SIGN_UP_PROJECT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ASSESSMENT = StringFog.decrypt(new byte[]{}, new byte[]{});
        String DOC_REPORT = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Two message kinds, each a runtime string compared with equals.
     */
    interface MessageType {
        String START = StringFog.decrypt(new byte[]{}, new byte[]{});
        String CLASS_ANNOUNCE = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Three page keys. MESSAGE_WINDOW is the third, initialized after CLASS_HOME and
     * ANNOUNCE_LIST.
     */
    interface MessageFromPage {
        String CLASS_HOME = StringFog.decrypt(new byte[]{}, new byte[]{});
        String ANNOUNCE_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
        String MESSAGE_WINDOW = StringFog.decrypt(new byte[]{}, new byte[]{});        //消息窗口
    }

    interface MessageStyle {
        int STYLE1 = 1;
        int STYLE2 = 2;
        int STYLE3 = 2;
        int STYLE4 = 2;
        int STYLE5 = 2;
    }

    //查看已购章节 otherId
    interface alreadyBuyType {
        /**
         * The interface name starts lowercase, and references must use it exactly. Its three keys
         * initialize on the first read.
         */
        String WEALTH_RMB = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TOPIC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String EBOOK = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    //学习等级
    interface studyLimit {
        /**
         * Ten keys, including the ASC and DESC pairs for LEARN and TASK. Each is a separate
         * decrypted string.
         */
        String ALL = StringFog.decrypt(new byte[]{}, new byte[]{});
        String LEARN_ASC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String LEARN_DESC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String SINGUP = StringFog.decrypt(new byte[]{}, new byte[]{});
        String LATESTLEARN = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TASK_ASC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String TASK_DESC = StringFog.decrypt(new byte[]{}, new byte[]{});
        String CERTIFICATE_APPLY = StringFog.decrypt(new byte[]{}, new byte[]{});
        String CERTIFICATE_PASSED = StringFog.decrypt(new byte[]{}, new byte[]{});
        String NOT_EVALUATED = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Each state has a matching _TIP field, but only by name; nothing here links a state to its
     * tip. A new state therefore needs its own tip field declared beside it.
     */
    interface CourseState {
        String SUB_EXPIRE = StringFog.decrypt(new byte[]{}, new byte[]{});        //订阅过期
        String SIGNUP_DISABLE = StringFog.decrypt(new byte[]{}, new byte[]{});    //报名失效
        String COURSE_DISABLE = StringFog.decrypt(new byte[]{}, new byte[]{});    //课时失效
        String COURSE_VIP_CANCEL = StringFog.decrypt(new byte[]{}, new byte[]{});//下架课时
        String USER_VIP_EXPIRE = StringFog.decrypt(new byte[]{}, new byte[]{});//VIP已过期

        String SUB_EXPIRE_TIP = StringFog.decrypt(new byte[]{}, new byte[]{});            //订阅过期提示
        String SIGNUP_DISABLE_TIP = StringFog.decrypt(new byte[]{}, new byte[]{});        //报名失效提示
        String COURSE_DISABLE_TIP = StringFog.decrypt(new byte[]{}, new byte[]{});        //课时失效提示
        String COURSE_VIP_CANCEL_TIP = StringFog.decrypt(new byte[]{}, new byte[]{});    //下架课时提示
        String USER_VIP_EXPIRE_TIP = StringFog.decrypt(new byte[]{}, new byte[]{});    //VIP过期提示
    }

    /**
     * TEACHER, COURSE and STUDY each have a _TIP companion, while ALL, NOCOMMENT and PERSON have
     * none.
     */
    interface StudentComment {
        String ALL = StringFog.decrypt(new byte[]{}, new byte[]{});            //全部评价
        String NOCOMMENT = StringFog.decrypt(new byte[]{}, new byte[]{});    //无点评
        String PERSON = StringFog.decrypt(new byte[]{}, new byte[]{});        //个人点评
        String TEACHER = StringFog.decrypt(new byte[]{}, new byte[]{});        //老师点评
        String TEACHER_TIP = StringFog.decrypt(new byte[]{}, new byte[]{});    //老师点评
        String COURSE = StringFog.decrypt(new byte[]{}, new byte[]{});        //课程点评
        String COURSE_TIP = StringFog.decrypt(new byte[]{}, new byte[]{});    //课程点评
        String STUDY = StringFog.decrypt(new byte[]{}, new byte[]{});        //学习评价
        String STUDY_TIP = StringFog.decrypt(new byte[]{}, new byte[]{});    //学习评价
    }

    /**
     * Five list kinds, each decrypted on first use of EBookType.
     */
    interface EBookType {
        String LIKE = StringFog.decrypt(new byte[]{}, new byte[]{});        //猜你喜欢  类型
        String HOMME = StringFog.decrypt(new byte[]{}, new byte[]{});        //首页 类型
        String NEWEST = StringFog.decrypt(new byte[]{}, new byte[]{});        //最新上架
        String CATE = StringFog.decrypt(new byte[]{}, new byte[]{});        //分类列表 类型
        String RECENT = StringFog.decrypt(new byte[]{}, new byte[]{});        //最近在看 类型
    }
    /**
     * The top-level result codes are 4369, 4372 to 4377 and 4384 to 4389, all distinct. No field
     * here uses 4370, 4371 or 4378 to 4383. Like every int constant in the file, they are inlined
     * into callers, so renumbering needs those callers recompiled.
     */
    int RESULT_LOGIN = 4369;            //登录页面login
    int RESULT_COMMENT = 4372;            //评论页面
    int RESULT_IMAGESHOW = 4373;        //查看图片大图 删除后的返回码
    int RESULT_EXAM_DISAGREE = 4374;        //考试条件页面，不同意交卷条件
    int RESULT_EXAM_CATEGORY = 4375;        //考试所在选项页的返回码
    int RESULT_MBI_RECHARGE = 4376;        //M币充值页的返回码
    int RESULT_DOC_POINT_RECHARGE = 4377;        //点币充值后的返回码
    int RESULT_ADD_NEW_ADDRESS = 4384;        //返回新增地址创建码
    int RESULT_ORDER_RECEIVED_GOODS = 4385; //接受商品，确认收货的返回码 4385
    int RESULT_CLASS_CHANGE_CODE = 4386;        //调班页面 4386
    int RESULT_INVOICE_SAVE_SUCCESS = 4387; //发票保存成功 4387
    int RESULT_INVOICE_CONTINUE = 4388; //继续添加发票 4388
    int RESULT_ANNOUNCE_PUBLISH_SUCCESS = 4389; //发布公告
}
