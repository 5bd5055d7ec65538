/*
 * Builds request URLs and starts the matching background task for each kind of wiki request, with
 * an integer tag choosing both the task class and the endpoint. The caller's callback object is
 * cast to the activity or fragment callback type that the chosen task needs, so the tag and the
 * callback type must agree. getData4Ui takes the traditional-Chinese flag from its caller, while
 * favorOperate reads the flag and the access token from stored config itself. The class has no
 * fields, so separate calls share no state here.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;

import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.bean.UserData;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Service 用于处理网络层 作为Activity与proxy的中间层
 * 
 * 
 */
public class WikiHttpService {

	/**
	 * 获取views展示时候Data
	 * 
	 * @param key
	 *            宽度、文章key或专题名称，视tag而定.
	 * @param tag
	 *            区分CallBack是哪个Activity.
	 * @param uic
	 *            CallBack handler
	 */
	public void getData4Ui(String key, int tag, int offset, UICallbackInter uic,
			String currentLanguageFontCookie, boolean IfIsComplexFont,
			boolean refresh) {
		
		/** 根据加载显示表现层选择不同层的Task. **/
		switch (tag) { 
		// Tag 1 asks for five articles starting at offset. For example, offset 10 with the flag
		// set gives ...article?num=5&width=100&offset=10&variant=zh-tw, and the refresh flag goes
		// only to HomeTask.
		case 1: {
			// 获取HomeActivity 文章列表Task
			HomeTask mHomeItemLists = new HomeTask(
					(WikiCallbackFragment) uic, currentLanguageFontCookie,
					tag, refresh);
			mHomeItemLists
					.execute(new String[] { new StringBuilder("http://www.wikisite.example/appwiki/article").append("?num=")
							.append(5).append("&width=").append(100)
							.append("&offset=").append(offset).append(getComplexUrlSuffix(IfIsComplexFont)).toString() 
							});
			break;
		}
		// Tag 0 uses key as the banner width and appends it unencoded, so key must already be
		// URL-safe text such as a number.
		case 0: {
			// 获取HomeActivity PageControl转换Task
			ThemeTask mPcimageItems = new ThemeTask(
					(WikiCallbackFragment) uic, currentLanguageFontCookie,
					tag);
			mPcimageItems
					.execute(new String[] { new StringBuilder("http://www.wikisite.example/appwiki/banner").append("?width=").append(key).append(getComplexUrlSuffix(IfIsComplexFont)).toString() });
			break;
		}
		// Tags 2 and 3 differ only in type=most versus type=nearly, with num fixed at 0. The
		// instanceof check lets these two tags accept either an activity or a fragment callback.
		case 2: {
			// 获取HomeActivity 内容Task
			MoreRecTask mMostRecDatas = uic instanceof WikiCallbackActivity
					? new MoreRecTask((WikiCallbackActivity) uic, currentLanguageFontCookie, tag)
					: new MoreRecTask((WikiCallbackFragment) uic, currentLanguageFontCookie, tag);
			mMostRecDatas
					.execute(new String[] { new StringBuilder("http://wiki.wikisite.example/client?app=1&action=recommend&format=json&type=most").append("&num=").append(0).append(getComplexUrlSuffix(IfIsComplexFont)).toString() });
			break;
		}
		case 3: {
			// 获取HomeActivity 内容Task
			MoreRecTask mMostRecDatas = uic instanceof WikiCallbackActivity
					? new MoreRecTask((WikiCallbackActivity) uic, currentLanguageFontCookie, tag)
					: new MoreRecTask((WikiCallbackFragment) uic, currentLanguageFontCookie, tag);
			mMostRecDatas
					.execute(new String[] { new StringBuilder("http://wiki.wikisite.example/client?app=1&action=recommend&format=json&type=nearly").append("&num=").append(0).append(getComplexUrlSuffix(IfIsComplexFont)).toString() });
			break;
		}
		// Tag 1013 casts uic to WikiCallbackFragment without a check, so passing an activity
		// callback throws ClassCastException before any request starts.
		case 1013:
		{
			// 获取HomeActivity 内容Task
			MoreRecTask mMostRecDatas = new MoreRecTask(
					(WikiCallbackFragment) uic, currentLanguageFontCookie, tag);
			mMostRecDatas
					.execute(new String[] { new StringBuilder("http://wiki.wikisite.example/client?app=1&action=recommend&format=json&type=category").append(getComplexUrlSuffix(IfIsComplexFont)).toString() });
			break;
		}
		/**
		 * 获取评论Task.  
		 */ 
		case 12: {
			// Tag 12 pages comments ten at a time from offset. The same key goes into the task
			// and, unencoded, into the URL.
			CommentsTask commentTask = new CommentsTask(
					(WikiCallbackActivity) uic, currentLanguageFontCookie, tag,refresh ,key);
			commentTask
					.execute(new String[] { new StringBuilder("http://wiki.wikisite.example/client?app=1&action=articleInfo&format=json&list=true&num=10&key=").append(key).append("&offset=").append(offset).append(getComplexUrlSuffix(IfIsComplexFont)).toString()  });
			break;
		}

		/**
		 * 获取RandomgLook Articles.
		 */
		case 13:
			// Tag 13 ignores key and offset and requests a random page, adding only the optional
			// variant suffix.
			RecTask lookTask = new RecTask((WikiCallbackActivity)uic, currentLanguageFontCookie, tag);
			lookTask.execute(new String[] { new StringBuilder("http://wiki.wikisite.example/client?app=1&action=randompage&format=json")
					.append(getComplexUrlSuffix(IfIsComplexFont)).toString() });
			break;
		case 14:
		{
			// Tag 14 is the only case here that URL-encodes key, so topic names with spaces or
			// non-ASCII text are sent as UTF-8 escapes. For example, "a b" becomes name=a+b.
			SubjectTask subjectTask = new SubjectTask((WikiCallbackActivity) uic);
			subjectTask.execute(new String[] { new StringBuilder("http://wiki.dev.wikisite.example/client?app=1&action=topic&format=json").append("&name=").append(encodeParam(key)).append(getComplexUrlSuffix(IfIsComplexFont)).toString()});
		}
		}
	}

	/**
	 * 用户Account相关操作：提交反馈、提交建议、获取广告图片、获取用户邮箱.
	 * 
	 * 
	 * @param mContext
	 *            上下文
	 * @param mCallBackTag
	 *            CallBack 参数
	 * @param oUserData
	 *            用户数据
	 * @param uic
	 *            CallBack handler
	 */
	public void accountOperate(Context mContext, int mCallBackTag,
			UserData oUserData, UICallbackInter uic) {
		// Tags not listed in a switch in this class start no task and report nothing back to the
		// callback.
		switch (mCallBackTag) {
		case 15:
			// Tag 15 passes the user name itself as the task parameter rather than a URL, so
			// oUserData must not be null.
			AsyncAdImageTask mAdTask = new AsyncAdImageTask((WikiCallbackActivity) uic);
			mAdTask.execute(new String[]{oUserData.getUserName()});
			break;
		case 16: {
			// 获取用户邮箱Task.
			FeedBackGetEmailTask mUserEmail = new FeedBackGetEmailTask(
					oUserData, (WikiCallbackActivity) uic, mCallBackTag,
					(WikiCallbackActivity) uic);
			// The variant suffix is requested with false, so this email lookup never carries
			// &variant=zh-tw, whatever the language setting is.
			mUserEmail.execute(new String[] { new StringBuilder("http://wiki.wikisite.example/client?app=1&format=json&action=user")
					.append(getComplexUrlSuffix(false)).toString() });
			break;
		}
		case 8: {

			// Tags 8 and 9 build the same FeedBackSubmitTask. Only the endpoint and the
			// passed-through mCallBackTag tell feedback from a suggestion.
			FeedBackSubmitTask mdataSubmit = new FeedBackSubmitTask(oUserData,
					(WikiCallbackActivity) uic, mCallBackTag, (WikiCallbackActivity) uic);
			mdataSubmit
					.execute(new String[] { "http://www.wikisite.example/appfeedback/submit" });

			break;
		}
		case 9: {

			FeedBackSubmitTask mdataSubmit = new FeedBackSubmitTask(oUserData,
					(WikiCallbackActivity) uic, mCallBackTag, (WikiCallbackActivity) uic);

			mdataSubmit.execute(new String[] { "http://www.wikisite.example/appwiki/suggest" });
			break;
		}
		}
	}

	/**
	 * 与Wiki相关的Favor操作. 包括
	 * 
	 * 1). 从服务器获取收藏列表
	 * 
	 * 2). 批量收藏/取消收藏到服务器
	 * 
	 * 3). 单条收藏/取消收藏到服务器
	 * 
	 * @param mContext
	 *            上下文
	 * @param mCallBackTag
	 *            CallBack 参数
	 * @param mFavorItem
	 *            DataItem
	 * @param noFavorList
	 *            All items to be favored
	 * @param mOperationFavorData
	 *            String key for all items
	 * @param mOperationValue
	 *            true 收藏, false 取消收藏
	 * @param isLastSync
	 *            是否为最后一次同步
	 */
	public void favorOperate(Context mContext, int mCallBackTag,
			DataItem mFavorItem, ArrayList<DataItem> noFavorList,
			String mOperationFavorData, boolean mOperationValue,
			boolean isLastSync, WikiCallbackFragment uic) {
		// 访问Token.
		String currentToken = WFUserBean.getToken();

		// 获取语言表现形式 CookieContext
		boolean IfIsComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
		// The token and language flag above are read before the tag is checked. The token is
		// appended to the URL exactly as stored.
		switch (mCallBackTag) {
		/**
		 * 获取Favor from server .
		 */
		case 5: {
			// 获取用户最喜欢的 List from server.
			FavorFromServerTask FavorTaskTask = new FavorFromServerTask(
					mContext, mCallBackTag, mFavorItem, mOperationFavorData,
					IfIsComplexFont, uic);
			// Unlike the other favor URLs, the watchlist fetch appends the variant suffix after
			// the token.
			FavorTaskTask
					.execute(new String[] { new StringBuilder("https://wiki.wikisite.example/client?app=1&action=watchlist&format=json").append("&access_token=")
							.append(currentToken)
							.append(getComplexUrlSuffix(IfIsComplexFont)).toString() });
			break;
		}
		/**
		 * 存储用户最喜欢的 list. 
		 */
		case 10: {
			// 存储用户最喜欢的 list to server and local.
			final FavorToServerTask FavorTaskTask = new FavorToServerTask(
					mContext, mCallBackTag, mFavorItem, noFavorList,
					mOperationFavorData, mOperationValue, isLastSync, uic);
			// The operation flag picks the action. true sends the plain watch URL, and false adds
			// &type=unfavorite to the same base. Tag 10 hands the task the batch list and the key
			// string.
			if (mOperationValue) {
				FavorTaskTask.execute(new String[] { new StringBuilder("https://wiki.wikisite.example/client?app=1&action=watch&format=json").append("&access_token=")
						.append(currentToken).toString() });
			} else {
				FavorTaskTask.execute(new String[] { new StringBuilder("https://wiki.wikisite.example/client?app=1&action=watch&format=json").append("&access_token=")
						.append(currentToken).append("&type=unfavorite").toString() });
			}

			break;
		}
		/**
		 * 单条收藏或取消收藏到服务器
		 */
		case 11: {
			// 存储用户最喜欢的 to server.
			final FavorToServerTask FavorTaskTask = new FavorToServerTask(
					mContext, mCallBackTag, mFavorItem, null, null,
					mOperationValue, isLastSync, uic);
			// Tag 11 builds the same watch or unfavorite URL as tag 10, but passes null for the
			// list and the key string, so the task works from mFavorItem alone.
			if (mOperationValue) {
				FavorTaskTask.execute(new String[] { new StringBuilder("https://wiki.wikisite.example/client?app=1&action=watch&format=json").append("&access_token=")
						.append(currentToken).toString() });
			} else {
				FavorTaskTask.execute(new String[] { new StringBuilder("https://wiki.wikisite.example/client?app=1&action=watch&format=json").append("&access_token=")
						.append(currentToken).append("&type=unfavorite").toString() });
			}

			break;
		}

		}
	}

	/**
	 * Comit 评论
	 * 
	 * @param mContext
	 * @param mCallBackTag
	 * @param oDataItem
	 * @param uic
	 */
	public void comitComment(Context mContext, int mCallBackTag,
			DataItem oDataItem, UICallbackInter uic) {
		// The comment key comes from oDataItem.getImageUrl() and is concatenated unencoded, so
		// oDataItem must not be null.
		ComitCommentTask mComitCommentTask = new ComitCommentTask(oDataItem,
				mContext, mCallBackTag, (WikiCallbackActivity) uic);
			mComitCommentTask.execute(new String[]{"http://wiki.wikisite.example/client?app=1&format=json&action=comment"+ "&key=" + oDataItem.getImageUrl()});
	}

	/**
	 * Comit 更正
	 * 
	 * @param mContext
	 * @param mCallBackTag
	 * @param oDataItem
	 * @param uic
	 */
	public void comitCorrectContent(Context mContext, int mCallBackTag,
			DataItem oDataItem, UICallbackInter uic) {
		// This builds exactly the same request as comitComment; only the mCallBackTag chosen by
		// the caller separates a correction from a comment.
		ComitCommentTask mComitCommentTask = new ComitCommentTask(oDataItem,
				mContext, mCallBackTag, (WikiCallbackActivity)uic);
		mComitCommentTask.execute(new String[]{"http://wiki.wikisite.example/client?app=1&format=json&action=comment"+ "&key=" + oDataItem.getImageUrl()});
	}

	
	

	/**
	 * If not Complex Chinese, no need to add('variant=zh-tw' in case) .
	 *
	 * @param IfIsComplexFont
	 * @return
	 */
	private String getComplexUrlSuffix(boolean IfIsComplexFont) {
		// Returns "&variant=zh-tw" when the flag is true. Otherwise it returns an empty string,
		// leaving the URL unchanged.
		return IfIsComplexFont?"&variant=zh-tw":"";
	}

	/**
	 * A null input comes back as null. UTF-8 is a charset every Java platform must support, so the
	 * catch only guards the checked exception and falls back to the raw value.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
