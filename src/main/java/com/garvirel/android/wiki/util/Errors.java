/*
 * Logs an error code and, for known codes, shows a matching toast. Codes are grouped by hundreds
 * per feature: comments, subscriptions, profile, voting, favourites, login, registration, password
 * change and password recovery.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;
import android.util.Log;

/*
 * Error Alerts
 */
public class Errors {

	/**
	 * Every code is logged under the Errors tag first. A code that is not listed, such as 10303 or
	 * 10601, produces only that log line and no toast.
	 */
	public static void ErrorsShow(Context context, int error) {
		Log.e("Errors", "error  " + error);
		
        // Each case shows one fixed Chinese message and then breaks, so each known code gives
        // exactly one toast. Several codes ending in 01 report a server failure for their feature,
        // while the others name specific input problems, such as a bad format or a user name that
        // already exists.
        switch(error){
        case 10001:
        	ToastUtils.showToast(context, "令牌错误");
        	break;
        case 10101:
        	ToastUtils.showToast(context, "评论提交失败，服务器错误");
        	break;
        case 10201:
        	ToastUtils.showToast(context, "订阅（取消订阅）失败，服务器错误");
        	break;
        case 10301:
        	ToastUtils.showToast(context, "修改个人信息失败，服务器错误");
        	break;
        case 10302:
        	// Code 10302 states that setting a title needs 10 published articles or 50 comments;
        	// code 10304 limits a title to 5 Chinese characters or 15 characters.
        	ToastUtils.showToast(context, "发表文章数达10条或评论数达50条才可设置头衔~");
        	break;
        case 10304:
        	ToastUtils.showToast(context, "头衔长度不能大于5个汉字或15个字符");
        	break;
        case 10401:
        	ToastUtils.showToast(context, "投票失败，已经投过票了");
        	break;
        case 10402:
        	ToastUtils.showToast(context, "投票失败，服务器错误");
        	break;
        case 10501:
        	ToastUtils.showToast(context, "收藏失败，服务器错误");
        	break;
        case 10502:
        	ToastUtils.showToast(context, "取消收藏失败，服务器错误");
        	break;
        case 10602:
        	ToastUtils.showToast(context, "登陆失败，用户名或者密码错误");
        	break;
        case 10603:
        	ToastUtils.showToast(context, "请重新登录");
        	break;
        case 10701:
        	ToastUtils.showToast(context, "注册失败，用户名格式错误");
        	break;
        case 10702:
        	ToastUtils.showToast(context, "注册失败，密码格式错误");
        	break;
        case 10703:
        	ToastUtils.showToast(context, "注册失败，邮箱格式错误");
        	break;
        case 10704:
        	ToastUtils.showToast(context, "注册失败，真实姓名格式错误");
        	break;
        case 10705:
        	ToastUtils.showToast(context, "注册失败，用户名已经存在");
        	break;
        case 10706:
        	ToastUtils.showToast(context, "注册失败，邮件发送失败");
        	break;
        case 10707:
        	ToastUtils.showToast(context, "注册失败，服务器错误");
        	break;
        case 10708:
        	ToastUtils.showToast(context, "注册失败，验证码错误");
        	break;
        case 10709:
        	ToastUtils.showToast(context, "注册失败，邮箱已经存在");
        	break;
        case 10801:
        	ToastUtils.showToast(context, "修改密码失败，服务器错误");
        	break;
        case 10802:
        	ToastUtils.showToast(context, "修改密码失败，旧密码错误");
        	break;
        case 10803:
        	ToastUtils.showToast(context, "修改密码失败，密码格式错误");
        	break;
        case 10901:
        	ToastUtils.showToast(context, "验证码错误，请重新输入");
        	break;
        case 10902:
        	ToastUtils.showToast(context, "忘记密码找回失败，邮箱为空");
        	break;
        case 10903:
        	ToastUtils.showToast(context, "忘记密码找回失败，用户名不存在");
        	break;
        case 10904:
        	ToastUtils.showToast(context, "忘记密码找回失败，邮件发送失败");
        	break;
        case 10905:
        	ToastUtils.showToast(context, "忘记密码找回失败，用户名为空");
        	break;
        }
	};

}
