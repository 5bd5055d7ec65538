/*
 * Groups compile-time constants as interface fields, which are implicitly public static final.
 * They cover mode codes, type keys, form field names, verification codes, request and result
 * codes, and three parallel sets of service base URLs for release, test and development. The URL
 * sets use identical field names, so code can change environment by referring to a different set.
 */
package com.garvirel.passport;

public interface Constant {
    /**
     * A constant boolean is inlined wherever it is read, so changing it needs a rebuild of those
     * callers.
     */
    boolean isRelease = false;//是否是正式版本

    //调试模式
    interface DebugMode {
        /**
         * Codes start at 1, so an unset int field holding 0 matches none of them.
         */
        int MODE_RELEASE = 1;
        int MODE_TEST = 2;
        int MODE_DEV = 3;
    }


    //录播课sku_type
    interface KeDetailType {
        int COURSE = 1;
        int COLUMN = 2;
        int PACKAGE = 3;
    }

    //支付类型
    interface PAY_TYPE {
        /**
         * Pairs such as WEIXIN and WEIXIN_PAY are separate keys; compare them with equals, since
         * == tests String identity.
         */
        String WEIXIN = "weixin";
        String ALIPAY = "alipay";
        String MCOIN = "mb";//银币
        String ALIPAY_NEW = "alipaynew";
        String WEIXIN_PAY = "weixinpay";
        String CLASSPAY = "class_fee";
    }

    //用户信息字段字典
    interface USER_FIELD {
        String LOGINID = "loginid";
        String AVATAR = "avatar";
        String NICKNAME = "nickname";
        String SEX = "sex";
        String WORK_YEAR = "work_year";
        String BIRTH = "birth";
        String INDUSTRY = "industry";//行业
        String EDUCATION = "education";//教育
        String INCOME = "income";//收入
        String JOB = "job";//职业
        String AREA = "area";
        String REALNAME = "realname";
    }

    //发布课程字段字典
    interface CLASS_TOPIC_FIELD {
        //联系人
        String CONTACT = "ct_contacts_name";

        //课程名
        String TITLE = "ct_title";

        //图片
        String IMAGE = "ct_image";

        //手机
        String CONTACT_PHONE = "ct_contacts_mobile";

        //介绍
        String INTRODUCTION = "ct_introduction";
    }

    //用户验证对象类型字典
    interface VerifyObjectType {
        //用户验证对象类型 0-手机 1-邮箱

        int MOBILE = 0;
        int EMAIL = 1;
    }

    //用户验证操作类型字典
    interface VerifyActionType {
        //用户操作类型 0-绑定 1-解绑定 2-更换 3-设置密码 4-实名
        int BIND = 0;
        /**
         * BIND is 0, the same value an unset int field holds.
         */
        int UNBIND = 1;
        int CHANGE = 2;
        int SETPASSWORD = 3;
        int REALPERSON = 4;
    }

    //应答码
    int REQUEST_CODE = 0x1110;
    int RESULT_LOGIN = 0x1111;
    int RESULT_NOT_LOGIN = 0x1112;
    int RESULT_BIND = 0x1113;
    int RESULT_PAY = 0x1114;
    /**
     * Shares 0x1116 with RESULT_CHANNEL, and RESULT_ADD_LABEL shares 0x1115 with
     * REQUEST_PICK_IMAGE, so a switch cannot list both members of a pair as cases.
     */
    int RESULT_SELECT_LABEL = 0x1116;
    int RESULT_CHANNEL = 0x1116;
    int RESULT_ADD_LABEL = 0x1115;
    int REQUEST_PICK_IMAGE = 0x1115;

    //通信错误码  除4xx和5xx 的通用错误码
    int ERROR_DATE = 0x3000;
    /**
     * Equal to ERROR_DATE, so a receiver of 0x3000 cannot tell the two apart.
     */
    int ERROR_NET = 0x3000;

    //正式的接口URL
    interface ReleaseUrl {
        /**
         * Release hosts use https without a port; only TIKU_BASE_URL ends in a slash, after an
         * /api/ path.
         */
        String BASE_URL = "https://www.learnhub.example";
        String MBA_BASE_URL = "https://mba.learnhub.example";
        String PASSPORT_BASE_URL = "https://passport.learnhub.example";
        String KE_BASE_URL = "https://ke.learnhub.example";
        String TIKU_BASE_URL = "https://tiku.learnhub.example/api/";
        String DOCU_BASE_URL = "https://doc.learnhub.example";
        String WIKI_BASE_URL = "https://wiki.learnhub.example";
        String NEWS_BASE_URL = "https://news.learnhub.example";
        String LIVE_BASE_URL = "https://live.learnhub.example";
        /**
         * Joining two literals still yields a compile-time constant, which ends in /web.
         */
        String LOG_BASE_URL = "https://logr.learnhub.example" + "/web";
    }

    //测试环境的接口URL
    interface TestUrl {
        /**
         * Uses the same names as ReleaseUrl, but with plain http on port 81.
         */
        String BASE_URL = "http://www.test.learnhub.example:81";
        String MBA_BASE_URL = "http://mba.test.learnhub.example:81";
        String PASSPORT_BASE_URL = "http://passport.test.learnhub.example:81";
        String KE_BASE_URL = "http://ke.test.learnhub.example:81";
        String TIKU_BASE_URL = "http://tiku.test.learnhub.example:81/api/";
        String DOCU_BASE_URL = "http://doc.test.learnhub.example:81";
        String WIKI_BASE_URL = "http://wiki.test.learnhub.example:81";
        String NEWS_BASE_URL = "http://news.test.learnhub.example:81";
        String LIVE_BASE_URL = "http://live.test.learnhub.example:81";
        /**
         * Uses a literal IP host and port, shared with DevUrl, instead of a learnhub test host.
         */
        String LOG_BASE_URL = "http://192.168.1.130:7201" + "/web";
    }

    //开发环境的接口URL
    interface DevUrl {
        /**
         * Plain http with no port.
         */
        String BASE_URL = "http://www.dev.learnhub.example";
        String MBA_BASE_URL = "http://mba.dev.learnhub.example";
        String PASSPORT_BASE_URL = "http://passport.dev.learnhub.example";
        String KE_BASE_URL = "http://ke.dev.learnhub.example";
        String TIKU_BASE_URL = "http://tiku.dev.learnhub.example/api/";
        String DOCU_BASE_URL = "http://doc.dev.learnhub.example";
        String WIKI_BASE_URL = "http://wiki.dev.learnhub.example";
        String NEWS_BASE_URL = "http://news.dev.learnhub.example";
        String LIVE_BASE_URL = "http://live.dev.learnhub.example";
        String LOG_BASE_URL = "http://192.168.1.130:7201" + "/web";
    }
}
