/*
 * Builds the feedback endpoint URLs. getBaseFeedBackHost picks one of three hosts from
 * MBAAccountHelper.debugMode(), and each protected accessor appends its own fixed path to that
 * host. Nothing is cached, so the host is chosen afresh each time a URL is built and a change of
 * mode takes effect on the next call.
 */
package com.garvirel.android.modules.feedback.service;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;

/**
 * 问题反馈
 */

public class FeedBackUrlManager {

    public static String getBaseFeedBackHost() {
        // Modes 1 and 2 each have their own host; any other value, including 0 or a negative one,
        // falls to the last branch. debugMode() may be called twice, once for each comparison.
        if(MBAAccountHelper.debugMode() == 1)
        {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        else if(MBAAccountHelper.debugMode() == 2)
        {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        else
        {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 问题反馈-获取常见问题分类
     */
    protected static String getQuestionType() {
        // Plain string concatenation, so the host and path together must supply any separator
        // between them.
        return getBaseFeedBackHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 问题反馈-获取问题反馈分类
     */
    protected static String getFeedbackType() {
        return getBaseFeedBackHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 问题反馈-获取常见问题列表
     */
    protected static String getQuestionList() {
        return getBaseFeedBackHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 问题反馈-获取常见问题详情
     */
    protected static String getQuestionDetail() {
        return getBaseFeedBackHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 问题反馈-提交-问题反馈
     */
    protected static String submitFeedback() {
        return getBaseFeedBackHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 问题反馈-反馈列表-我的反馈列表
     */
    protected static String getFeedbackList() {
        return getBaseFeedBackHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 问题反馈-反馈列表-回复
     */
    protected static String saveFeedbackReply() {
        return getBaseFeedBackHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 问题反馈-反馈列表-详情
     */
    protected static String getFeedbackDetail() {
        return getBaseFeedBackHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
