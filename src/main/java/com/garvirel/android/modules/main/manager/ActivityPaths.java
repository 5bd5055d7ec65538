/*
 * Holds a flat set of public String constants, each produced by passing two byte arrays to
 * StringFog.decrypt instead of being written as a literal. Because every value comes from a method
 * call, none is a compile-time constant. The JVM runs all the decrypt calls once, in declaration
 * order, when the interface is initialized on the first read of any of its fields. There are no
 * methods and no mutable state, so other code can only read these fields. The Chinese doc notes
 * are the only guide to which page each constant is meant for. If any single decrypt call fails,
 * initialization of the whole interface fails, not just that one field.
 */
package com.garvirel.android.modules.main.manager;

import com.garvirel.android.StringFog;

/**
 * This interface exists only to hold constants. Every field is implicitly public static final, so
 * any class can read it as ActivityPaths.X or inherit the names by implementing the interface.
 * Implementing the interface does not by itself run the decrypt calls; under Java's initialization
 * rules, only reading one of these non-constant fields initializes it. After that first read,
 * every field keeps its value for the life of the class loader and cannot be reassigned or
 * refreshed.
 */
public interface ActivityPaths {
    /**
     * 引导页
     */
    String AC_GUIDE = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 主页面
     */
    String AC_MAIN_HOME = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 搜索页面 2.0
     */
    String Ac_SEARCH_V2 = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 闪屏页
     */
    String MAIN_IMAGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 闪屏页 v2
     */
    String MAIN_IMAGE_V2 = StringFog.decrypt(new byte[]{}, new byte[]{});
    //搜索页面一些

    /**
     * 搜索结果列表
     */
    String AC_SEARCH_RESULT_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 搜索详情
     */
    String AC_SEARCH_RESULT_LIST_V2 = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 兑换码激活
     */
    String AC_REDEEM_CODE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 文件下载页面
     */
    String AC_FILE_DOWNLOAD = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * 知识详情
     */
    String AC_KNOWLEDGE_DETAIL_PlAYER = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * 知识详情 2.0
     */
    String AC_KNOWLEDGE_DETAIL_PlAYER_V2 = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * 跳转支付
     */
    String PAY = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * 需要从js取得数据的web
     */
    String AC_NEED_JS_WEB = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 没有标题的需要从js取得数据的web
     */
    String AC_NEED_JS_WEB_NO_TITLE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 登录页
     */
    String AC_MAIN_LOGIN = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * 手机号绑定
     */
    String AC_MOBILE_BIND = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 手机号验证
     */
    String AC_VERIFYMOBILE = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 账号验证
     */
    String AC_VERIFY = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * mba账户绑定
     */
    String AC_MBAUSER_BIND = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 找回密码
     */
    String AC_FIND_PWD = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 第三方登录注册绑定账号页面
     */
    String AC_THIRD_REGISTER = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 修改密码页面
     */
    String AC_SET_PASSWORD = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 修改邮箱
     */
    String AC_BINDMAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 用户信息页
     */
    String AC_PERSONAL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 设置页
     */
    String AC_SETTING = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * mcoin充值详情
     */
    String AC_MY_MCOIN = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 我的账号安全首页
     */
    String AC_ACCOUNT_SAFE = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 实名认证
     */
    String AC_ACCOUNT_SAFE_REALPERSON = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 我的账号安全--，未进行实名验证
     */
    String AC_ACCOUNT_SAFE_REALPERSON_NO = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * This field belongs with the two AC_ACCOUNT_SAFE_REALPERSON constants above but has no note
     * of its own. Keep the spelling CHANGCE as it is: callers bind to the field name, so renaming
     * it means changing every reference. Like its neighbors, its value comes from its own decrypt
     * call and does not depend on any other field, so editing one pair of arrays leaves the rest
     * unchanged.
     */
    String AC_ACCOUNT_SAFE_REALPERSON_CHANGCE = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 功能设置
     */
    String AC_FUNCTION = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 清除缓存
     */
    String AC_CLEANCACHE = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 关于我们
     */
    String AC_ABOUTUS = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 消息通知
     */
    String AC_MESSAGE_NOTICE = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 离线下载设置
     */
    String AC_OFFLINE_DOWN = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 应用设置
     */
    String AC_SET_URSEINFO = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 文字大小设置
     */
    String AC_TEXT_SIZE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 游戏主页
     */
    String AC_GAMEHOME = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 游戏个人信息主页
     */
    String AC_GAMEPERSONAL = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 游戏话题页
     */
    String AC_GAMEMESSAGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 游戏排行页
     */
    String AC_GAMERANK = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 我的收藏
     */
    String AC_GAME_COLLECT = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 我的话题
     */
    String GAME_MY_SUBJECT = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 游戏话题创建
     */
    String AC_GAME_SET_SUBJECT = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 完善话题资料
     */
    String AC_PERFECT_SUBJECT = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 选择话题分类
     */
    String AC_SUBJECT_CATEGORY = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * wiki搜索
     */
    String AC_GAME_WIKI_SEARCH = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 游戏对战页
     */
    String AC_GAME_START = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 游戏达人详情
     */
    String AC_GAME_MESSAGE_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 游戏话题答案详情
     */
    String AC_GAME_CONTENT = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 游戏评价设置
     */
    String AC_GAME_SCORE = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 游戏提问页
     */
    String AC_GAME_QUESTIONS = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 游戏介绍页
     */
    String AC_GAME_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 游戏开始考试
     */
    String AC_GAME_EXAM = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 游戏举报页
     */
    String GAME_TIPOFF = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 分类展示列表
     */
    String AC_CATEGORY_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * wiki 百科 内容 web 页
     */
    String AC_WIKI_WEB = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * wiki 搜素结果页
     */
    String AC_SEARCH_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 更多当前分类web
     */
    String AC_WIKI_OTHERWEB = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 更多热词web
     */
    String AC_WIKI_HOT = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 更多随手记tag
     */
    String AC_WIKI_RANDOM = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 我的百科
     */
    String AC_WIKI_MY = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 浏览记录
     */
    String AC_WIKI_HISTORY = StringFog.decrypt(new byte[]{}, new byte[]{});

    //*************微百科语音******************//
    /**
     * 语音百科首页
     */
    String WIKI_AUDIO_HOME = StringFog.decrypt(new byte[]{}, new byte[]{});
    //语音详情
    String WIKI_PLAY_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //语音收听历史
    String WIKI_AUDIO_HISTORY = StringFog.decrypt(new byte[]{}, new byte[]{});
    //场景列表
    String WIKI_SCENE_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //场景反馈
    String WIKI_FEED_BACK = StringFog.decrypt(new byte[]{}, new byte[]{});
    //相关场景
    String AC_WIKI_RELATED_SCENE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //场景试听列表
    String WIKI_AUDIO_TRYLISTEN = StringFog.decrypt(new byte[]{}, new byte[]{});
    //老师个人主页
    String WIKI_AUDIO_TEACHER_HOME = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //话题列表
    String WIKI_AUDIO_TOPIC = StringFog.decrypt(new byte[]{}, new byte[]{});
    //wiki vip购买页面
    String WIKI_VIP_OPEN = StringFog.decrypt(new byte[]{}, new byte[]{});
    //wiki vip购买页面改版的
    String WIKI_VIP_OPEN1 = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 分享成功之后的页面
     */
    String AC_WIKI_HOME = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 资料下载
     */
    String AC_MY_DOWNLOAD = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 笔记编辑页面
     */
    String AC_NOTE_EDIT = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 随手记主页
     */
    String AC_MY_NOTE = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 我的百科主页
     */
    String AC_MY_WIKI = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 随手记列表搜索页
     */
    String AC_MY_NOTE_SEARCH = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 标签列表
     */
    String LABEL_LIST = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 标签编辑页面
     */
    String AC_LABEL_EDIT = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * wiki管理页(编辑wiki收藏)
     */
    String AC_WIKI_MANAGER = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 标签详情
     */
    String AC_LABEL_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //****************课程**********//
    //课程主页详情
    String AC_COURSE_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //系列课课程介绍
    String AC_COURSE_COLUMNDETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //播放界面
    String AC_COURSE_PLAY_V2 = StringFog.decrypt(new byte[]{}, new byte[]{});
    //我的课程课程
    String AC_MY_COURSE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //课程任务列表
    String COURSE_TASK_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //邀请卡
    String INVITE_CARD = StringFog.decrypt(new byte[]{}, new byte[]{});

    /*********我的 收藏*******/
    String AC_COLLECT_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});

    /*********每日签到页面*******/
    String SIGNINLIST = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**********论坛*********/
    String FREEZONE = StringFog.decrypt(new byte[]{}, new byte[]{});

    //我的分销模块
    String AC_MY_DISTRIBUTION = StringFog.decrypt(new byte[]{}, new byte[]{});
    //提现明细列表
    String AC_WITHDRAW_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //提现明细花费详情
    String AC_DISTRIBUTION_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /************分销商 关系网************/
    String AC_DISTRIBUTION_RELATION = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /***********渠道号**************/
    String AC_DISTRIBUTION_CHANNEL = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /************ke*******************/
    String AC_KEPACKAGE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 搜索
     */
    String AC_KE_SEARCH = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //ke检测页面
    String KE_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //ke 检测vip开通
    String KE_DETAIL_VIP_OPEN = StringFog.decrypt(new byte[]{}, new byte[]{});
    //分卷返回检测分卷列表
    String KE_TYPE_LIST = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * KE_THEME_CONTENT_LIST and the next field follow KE_TYPE_LIST without notes. Because the
     * value comes from a runtime call, it is not a constant expression. It cannot be used as a
     * case label in a switch or as an annotation attribute, so any code that dispatches on these
     * values has to use String.equals or a map lookup.
     */
    String KE_THEME_CONTENT_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * This field is initialized right after the previous one, in textual order. If its decrypt
     * call threw, the first access would fail with ExceptionInInitializerError. Every later
     * attempt to read any field here, not only this one, would then raise NoClassDefFoundError.
     */
    String KE_STAGE_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 订单列表
     */
    String AC_ORDER_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 订单详情
     */
    String AC_ORDER_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});

    /************优惠券*******************/
    String AC_COURSE_COUPON = StringFog.decrypt(new byte[]{}, new byte[]{});
    /************拼团商品列表*******************/
    String AC_COURSE_GROUP_BOOK = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /************我的拼团列表*******************/
    String AC_COURSE_GROUP_BOOK_LIST = StringFog.decrypt(new byte[]{},
            new byte[]{});

    //**********************收藏夹*******************
    //被收藏内容详情
    String AC_COLLECT_DATA = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //编辑收藏夹
    String AC_COLLECT_TYPE = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * AC_COLLECT_TYPE1 is a separate field from AC_COLLECT_TYPE despite the similar name. Each has
     * its own decrypt call, so changing the arrays of one does not change the other. If two fields
     * ever produce equal text, code that compares by equals cannot tell them apart, so give each
     * field distinct input when adding or editing entries.
     */
    String AC_COLLECT_TYPE1 = StringFog.decrypt(new byte[]{}, new byte[]{});
    //被收藏夹内容
    String AC_COLLECT_FOLDER_EDIT = StringFog.decrypt(new byte[]{}, new byte[]{});
    //我的收藏夹
    String AC_COLLECT_FOLDER_ALL_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //我的收藏搜索
    String AC_COLLECT_FOLDER_ALL_DETAIL_SEARCH = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //我的收藏夹类型列表
    String AC_COLLECT_FOLDER_TYPE_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //收藏夹管理界面
    String AC_COLLECT_MANAGE = StringFog.decrypt(new byte[]{}, new byte[]{});

    //****************ke 支付*******************
    String AC_KE_PAY = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //支付成功
    String KE_PAY_SUCCESS = StringFog.decrypt(new byte[]{}, new byte[]{});


    //**********************我的课程**************************

    //我的课程 首页
    String MY_COURSE_STUDY_GENERAL = StringFog.decrypt(new byte[]{}, new byte[]{});


    //*************************课程评论 ********************************

    String COURSE_STUDENT_COMMENT = StringFog.decrypt(new byte[]{}, new byte[]{});

    //******************评论列表*******************
    String COURSE_COMMENT_COURSE = StringFog.decrypt(new byte[]{}, new byte[]{});

    //*******************新闻详情页
    String AC_NEWS_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //***************新闻详情音频页面
    String AC_NEWS_AUDIO_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //**********新闻列表***************
    String AC_NEWS_LIST = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //**********新闻评论列表***************
    String AC_NEWS_COMMENT = StringFog.decrypt(new byte[]{},
            new byte[]{});

    //***********mba wiki评论列表******************
    String AC_WIKI_COMMENT = StringFog.decrypt(new byte[]{},
            new byte[]{});

    //************** 俱乐部 *****************************
    //俱乐部课程详情
    String AC_RECEIVER_COURSE = StringFog.decrypt(new byte[]{}, new byte[]{});

    //****************账号公示
    String AC_ACCOUNTPUBLIC = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * UPDATEPAYACCOUNT has no AC_ prefix, like SIGNINLIST, FREEZONE and several KE_ and WIKI_
     * fields. The prefix has no effect on the value, which comes only from the two arrays passed
     * to decrypt.
     */
    String UPDATEPAYACCOUNT = StringFog.decrypt(new byte[]{}, new byte[]{});


    //************扫码登录*************
    String AC_SCANF = StringFog.decrypt(new byte[]{},
            new byte[]{});

    //**********每日一句***********
    String AC_DAILY_WORD = StringFog.decrypt(new byte[]{}, new byte[]{});
    //**********一句详情***********
    String AC_DAILY_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //**********开启办公早签->早报***********
    String AC_MORNING_REPORT = StringFog.decrypt(new byte[]{}, new byte[]{});


    //***********班*************
    String AC_CLASSHOME = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * AC_CLASSINTRODUCE sits under the class-group heading without its own note. The result of
     * decrypt is stored once when the interface initializes. Later reads are plain static field
     * reads that do not call decrypt again, so repeated use costs nothing extra.
     */
    String AC_CLASSINTRODUCE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班级详情
    String AC_CLASSLIST = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //班成员列表
    String AC_CLASSMEMBER = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班优惠券
    String AC_CLASSCOUPON = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班training 申请加入
    String AC_CLASSAPPLY = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班群分布
    String AC_MOMENT_STAT_CLASS = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //班成员分布
    String AC_MOMENT_STAT_CLASS_MEMBER = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //班群组
    String AC_CLASSGROUP_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班详情
    String AC_CLASSINFO = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班群组 详情
    String AC_CLASSGROUTDETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 管理后台
    String AC_CLASSMANAGER = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * AC_CLASSMANAGER_COURSE follows AC_CLASSMANAGER, but the shared stem is only a naming habit;
     * the code keeps no link between the two values. Compare against these strings with equals.
     * Each value is built by a method call at runtime and nothing here interns it, so reference
     * equality with a literal is not guaranteed.
     */
    String AC_CLASSMANAGER_COURSE = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //班-个人主页
    String AC_CLASSPERSONAL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 排行榜
    String AC_CLASSCHARTHOME = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 个人详情
    String AC_CLASS_MEMBER_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //班 个成员学习详情
    String AC_CLASS_MEMBER_STUDY = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 基本资料设置
    String AC_SET_CLASSINFO = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 课程包
    String AC_CLASS_CHART_PACKAGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 排行榜 课程
    String AC_CHART_COURSE_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 二维码
    String AC_CLASS_QRCODE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 排课
    String AC_CLASS_COURSE_MANAGER_HOME = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * AC_CLASS_COURSE_ADD sits between the scheduling entry and AC_CLASS_COURSE_REDUCE. Moving
     * fields around in this file changes only the order in which the decrypt calls run during
     * initialization, not any value, because no initializer here reads another field.
     */
    String AC_CLASS_COURSE_ADD = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 删除课程
    String AC_CLASS_COURSE_REDUCE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 搜索成员
    String AC_SEARCH_MEMBAR = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 筛选
    String AC_CLASS_FILTER = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 课时费
    String AC_CLASS_FEE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班 跟换验证码
    String AC_CLASS_CHANGE_CODE = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //班 课程管理列表
    String AC_CLASS_FEE_DETAIL_LIST = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //班 章节 课程 详情
    String AC_CLASS_CHAPTER_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    // 班  章节 课程列表的 详情
    String AC_CLASS_CHAPTER_LIST_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //精选榜单
    String AC_CLASS_CHOICE_CHART = StringFog.decrypt(new byte[]{}, new byte[]{});
    //精选榜单 详情
    String AC_CLASS_CHOICE_CHART_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //速查榜单
    String AC_CLASS_SHORT_CHART = StringFog.decrypt(new byte[]{}, new byte[]{});
    //速查榜单 详情
    String AC_CLASS_SHORT_CHART_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //训练场 评论页面
    String AC_COMMENT = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /*****************创班**********************/
    String AC_CLASS_CREATE = StringFog.decrypt(new byte[]{}, new byte[]{});
    /*****************班增加成员**********************/
    String AC_CLASS_ADD_MEMBER = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * AC_CLASS_ADD_MEMBER_RESULT pairs by name with AC_CLASS_ADD_MEMBER above. Both are public and
     * final, so every module that reads them sees the same string. Changing the arrays here
     * changes the value for all readers at once, and no caller can override it.
     */
    String AC_CLASS_ADD_MEMBER_RESULT = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /*****************班增指定其群用户为独享分组**********************/
    String AC_CLASS_COURSE_APPOINT_GROUP = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /*****************话题列表**********************/
    String AC_CLASS_TOPIC_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //话题详情
    String AC_CLASS_TOPIC_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //话题管理
    String AC_CLASS_TOPIC_MANAGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //话题移除管理者
    String AC_CLASS_TOPIC_REMOVE_MANAGER = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * AC_CLASS_TOPIC_REMOVE_MANAGER_NOTICE stays on one line while its neighbors wrap the second
     * array onto a new line. The line break has no effect: decrypt gets the same two arguments in
     * the same order either way.
     */
    String AC_CLASS_TOPIC_REMOVE_MANAGER_NOTICE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //话题添加话题
    String AC_CLASS_TOPIC_ADD_CLASS = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //话题搜索班群
    String AC_CLASS_TOPIC_SEARCH_CLASS = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //话题班级申请列表
    String AC_CLASS_TOPIC_CLASS_APPLY = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //扫一扫计生话题二维码
    String AC_CLASS_TOPIC_SCAN = StringFog.decrypt(new byte[]{}, new byte[]{});
    //话题通知
    String AC_CLASS_TOPIC_MESSAGE = StringFog.decrypt(new byte[]{}, new byte[]{});

    //学习计划默认页面
    String ac_my_study_plan = StringFog.decrypt(new byte[]{},
            new byte[]{});

    //我的学习计划页面
    String AC_MY_STUDY_PLAN1 = StringFog.decrypt(new byte[]{}, new byte[]{});

    //学习计划详情
    String ac_study_plan_detail = StringFog.decrypt(new byte[]{}, new byte[]{});
    //学习计划简介
    String AC_PLAN_INTRODUCE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //创建学习计划
    String AC_CREATE_PLAN = StringFog.decrypt(new byte[]{}, new byte[]{});
    //编辑学习计划
    String AC_EDIT_PLAN = StringFog.decrypt(new byte[]{}, new byte[]{});
    //计划设置
    String AC_PLAN_CONFIG = StringFog.decrypt(new byte[]{}, new byte[]{});
    //编辑文本内容
    String AC_EDIT_TEXT = StringFog.decrypt(new byte[]{}, new byte[]{});
    //课程选择
    String AC_MY_COURSE_SELECT = StringFog.decrypt(new byte[]{}, new byte[]{});
    //学习路径页
    String AC_STUDY_PATH = StringFog.decrypt(new byte[]{},
            new byte[]{});

    //*************** 文档类别的判断  *************
    //详情页
    String AC_DOC_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //我要投稿
    String AC_DOC_CONTRIBUTION = StringFog.decrypt(new byte[]{}, new byte[]{});
    //已有文档
    String AC_DOC_ALREADY_BUY = StringFog.decrypt(new byte[]{}, new byte[]{});
    //充值
    String AC_DOC_POINT_RECHARGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //话题页
    String AC_DOC_TOPIC = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //话题列表
    String AC_DOC_TOPIC_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //资料编辑
    String AC_DOC_TOPIC_EDIT = StringFog.decrypt(new byte[]{}, new byte[]{});
    //资料下载列表
    String AC_DOC_DOWNLOAD_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //场景跳转列表
    String AC_DOC_SCENE_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //电子报告详情
    String AC_DOC_REPORT_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //记录
    String AC_RECORD_DETAILS = StringFog.decrypt(new byte[]{}, new byte[]{});
    //实体书详情
    String AC_DOC_EBOOK_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //商品详情
    String AC_GOODS_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //新地址
    String AC_GOODS_NEW_ADDRESS = StringFog.decrypt(new byte[]{}, new byte[]{});
    //地址管理
    String AC_GOODS_MY_ADDRESS = StringFog.decrypt(new byte[]{}, new byte[]{});

    //发票模块
    String AC_INVOICE_TITLE = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //可开发票订单列表
    String AC_INVOICE_ORDER_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //开票完成
    String AC_INVOICE_SUCCESS = StringFog.decrypt(new byte[]{}, new byte[]{});
    //开票记录
    String AC_INVOICE_RECORD = StringFog.decrypt(new byte[]{}, new byte[]{});
    //开票记录详情
    String AC_INVOICE_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //发票类型
    String AC_INVOICE_TYPE = StringFog.decrypt(new byte[]{},
            new byte[]{});

    //掌训通公告模块
    String AC_ANNOUNCE_LIST = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //发布公告
    String AC_ANNOUNCE_PUBLISH = StringFog.decrypt(new byte[]{}, new byte[]{});
    //公告详情
    String AC_ANNOUNCE_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**消息模块**/
    //消息管理列表
    String AC_MESSAGE_LIST = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //公告通知列表
    String AC_MESSAGE_CONTENT_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});

    /*福利社*/
    String AC_WELFARE_LIST = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * AC_WELFARE_LIST_V2 sits beside AC_WELFARE_LIST rather than replacing it, just as
     * Ac_SEARCH_V2, MAIN_IMAGE_V2 and AC_KNOWLEDGE_DETAIL_PlAYER_V2 sit beside their earlier
     * fields. Both members of each pair stay readable, and callers choose between them by field
     * name.
     */
    String AC_WELFARE_LIST_V2 = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * AC_SERVICE_MAP and several fields after it have no doc note, so the field name is their only
     * label. The value is whatever decrypt returns for this field's two arrays when the interface
     * initializes.
     */
    String AC_SERVICE_MAP = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * AC_HOME_SECOND is a plain public static final String like the others. Because it is not a
     * compile-time constant, the value is not inlined into classes that read it. Changing the
     * arrays here therefore takes effect for callers without recompiling them, unlike a literal
     * constant.
     */
    String AC_HOME_SECOND = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /*直播*/
    String AC_LIVE_PLAY = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * AC_USER_TAG_TIP and AC_USER_TAG, declared next, share a stem but are independent fields.
     * Each has its own decrypt call, and they run in this order.
     */
    String AC_USER_TAG_TIP = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * This field is declared after AC_USER_TAG_TIP, so it is initialized after it. That order
     * matters only if a decrypt call fails: fields after the failing one are never assigned, and
     * the whole interface becomes unusable.
     */
    String AC_USER_TAG = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * AC_EDITOR has no note here. Like every field in the interface, it can be read as
     * ActivityPaths.AC_EDITOR or, inside an implementing class, by its bare name. A field with the
     * same name declared in that class hides this one.
     */
    String AC_EDITOR = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * AC_APP_GUIDE is a separate field from AC_GUIDE at the top of the interface, whose doc note
     * labels it the guide page. The two are not linked, and each has its own decrypt call.
     */
    String AC_APP_GUIDE = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * AC_APP_GUIDE_DETAIL follows AC_APP_GUIDE on a single line. If a class implements two
     * interfaces that both declare a field with this name, an unqualified use is a compile error.
     * In that case, write ActivityPaths.AC_APP_GUIDE_DETAIL.
     */
    String AC_APP_GUIDE_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //帮助中心
    String AC_FEEDBACK_HELP = StringFog.decrypt(new byte[]{}, new byte[]{});
    //问题列表
    String AC_FEEDBACK_QUESTION_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //反馈问题列表详情
    String AC_FEEDBACK_QUESTION_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //问题提交
    String AC_FEEDBACK_QUESTION_SUBMIT = StringFog.decrypt(new byte[]{}, new byte[]{});
    //我的反馈
    String AC_FEEDBACK_MY = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //我的提交反馈详情
    String AC_FEEDBACK_MY_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //提交成功
    String AC_FEEDBACK_SUBMIT_SUCCESS = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //提交反馈方式
    String AC_FEEDBACK_SUBMIT_TYPE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //斗龄丶我的勋章
    String AC_STUDY_LEVEL_MY = StringFog.decrypt(new byte[]{}, new byte[]{});
    //斗龄丶来自
    String AC_STUDY_LEVEL_FROM = StringFog.decrypt(new byte[]{}, new byte[]{});
    //斗龄丶获取记录
    String AC_STUDY_LEVEL_RECORD = StringFog.decrypt(new byte[]{}, new byte[]{});
    //智慧豆
    String AC_SMART_BEAN_MY = StringFog.decrypt(new byte[]{}, new byte[]{});
    //智慧豆 消耗 规则
    String AC_SMART_BEAN_RULE = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * AC_SMART_BEAN_RECORD sits between the rule and mall entries of the smart-bean group without
     * a note of its own. Like the rest, it is read-only after initialization. Adding another field
     * anywhere in this group just adds one more decrypt call to the initialization sequence, run
     * at its position in the file.
     */
    String AC_SMART_BEAN_RECORD = StringFog.decrypt(new byte[]{}, new byte[]{});
    //智慧豆 商城
    String AC_SMART_BEAN_MALL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //多层分销
    String AC_FISSION_RELATION = StringFog.decrypt(new byte[]{}, new byte[]{});

    //*****************语音电子书************************//
    //电子书首页
    String AC_E_BOOK_HOME = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //最新 电子书列表
    String AC_E_BOOK_NEWEST = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //所有类别页面
    String AC_E_BOOK_ALL_TYPE = StringFog.decrypt(new byte[]{}, new byte[]{});
    //图书类别界面
    String AC_E_BOOK_TYPE_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //话题相关图书列表
    String AC_E_BOOK_TOPIC_BOOK_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //电子书的详情
    String AC_E_BOOK_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});

    //列表页
    String AC_LISTVIEW = StringFog.decrypt(new byte[]{},
            new byte[]{});

    //课程分类页面
    String AC_KE_CLASSFIY = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //wiki 分类页面
    String AC_WIKI_CLASSFIY = StringFog.decrypt(new byte[]{}, new byte[]{});
    //文档分类页面
    String AC_DOC_CLASSFIY = StringFog.decrypt(new byte[]{},
            new byte[]{});
    //文档分类页面2.0
    String AC_DOC_CLASSFIY_V2 = StringFog.decrypt(new byte[]{}, new byte[]{});
    //文档子分类列表
    String AC_DOC_CHILD_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //微百科语音内容列表
    String AC_WIKI_AUDIO_CONTENT_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * mba 专属考试
     */
    String AC_UNI_TEST = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 联考试题详情
     */
    String AC_MBA_JOINT_EX_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 联考试题列表
     */
    String AC_MBA_JOINT_EX_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 微百科 语音分类页
     */
    String AC_WIKI_AUDIO_CLASSFIY = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 提问分类列表
     */
    String AC_ASK_CLASSFIY = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 文档栏目
     */
    String AC_DOC_REPORT_CLASSFIY = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 提问详情
     */
    String AC_ASK_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 体验练习模块
     */
    String AC_TRAIN_LIST = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 练习记录列表
     */
    String AC_TRAIN_RECORD_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 练习记录详情
     */
    String AC_TRAIN_RECORD_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 体验练习详情
     */
    String AC_TRAIN_DETAIL = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 体验练习开始
     */
    String AC_TRAIN_START = StringFog.decrypt(new byte[]{},
            new byte[]{});

    //限时秒杀
    String AC_MAIN_SECOND_KILL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班群分享列表
    String AC_MAIN_MOMENT_SUB = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班群 用户详细分享列表
    String AC_MAIN_MOMENT_USER_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班群 公共 分享列表
    String AC_MAIN_MOMENT_PUBLIC_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    //班群 分享详情列表
    String AC_MAIN_MOMENT_DETAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    //领学
    String AC_LEAD_LEARNING = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 培训考核视频/文档详情
     */
    String AC_MANAGEMENT_ASSESSMENT_REPORT = StringFog.decrypt(new byte[]{},
            new byte[]{});

}
