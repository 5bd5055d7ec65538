/*
 * Builds URL strings for the wiki, news and user-account HTTP services. Each method joins a fixed
 * root, either getBaseWiki, getBaseWWW or the private getUserBaseURL or getNewsBaseURL, with a
 * path and often a query string; several end with an empty parameter such as ids= or id= for a
 * value to be appended. WFDetail_getRequestURL alone reads state: it normalizes an article link
 * and picks the traditional or simplified path from the language flag held by WFConfigHelper, so
 * WFConfigHelper.setContext must run first or the flag reads as false.
 */
package com.garvirel.android.wiki.helper;

// URL 相关
public class WFURLHelper 
{
	public static String getBaseWiki()
	{
		return "http://wiki.wikiservice.example";
	}
	public static String getBaseWWW() 
	{
		return "http://www.wikiservice.example";
	}
	public static String getBaseURL()
	{
		return null;
	}
	public static String getBaseHost()
	{
		return "http://passport.wikiservice.example/api2";
	}
	public static String Note_getSaveNoteURLString()   // 保存笔记
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseWiki());
		sb.append("/client?app=1&action=note&format=json");
		return sb.toString();
	}
	/**
	 * Same accessToken endpoint as User_getApiNewAccessToken and User_getAccessToken.
	 */
	public static String Login_updateToken() // 更新Token
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getUserBaseURL());
		sb.append("accessToken");
		return sb.toString();
	}
	public static String Article_getRandomPage()  //get random page 
	{
		return null;
	}
	/**
	 * The trailing slash lets endpoint names be appended directly; getBaseHost returns the same
	 * root without it.
	 */
	private static String getUserBaseURL()
	{
		return "http://passport.wikiservice.example/api2/";
	}
	/**
	 * Also ends with a slash, so news endpoint names attach directly.
	 */
	private static String getNewsBaseURL()
	{
		return "http://news.wikiservice.example/api/";
	}
	public static String Note_getBannerURLString()  // 顶部Banner
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseWWW());
		// Ends with an empty width value, left for a number to be appended.
		sb.append("/appwiki/banner?width=");
		return sb.toString();
	}
	public static String Note_getHomeListURLString()  //主页 下面列表 URL
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseWWW());
		// Query values are fixed: five items at width 100.
		sb.append("/appwiki/article?num=5&width=100");
		return sb.toString();
	}
	public static String User_getApiLogin()
	{
		return getUserBaseURL() + "login";  //用户登陆
	}
	public static String User_getApiRegister()
	{
		return getUserBaseURL() + "register";   //用户注册
	}
	public static String User_getApiForgetpassword()
	{
		return getUserBaseURL() + "forgetPassword";  //找回密码
	}
	public static String User_getApiNewAccessToken()
	{
		return getUserBaseURL() + "accessToken";  //刷新Token
	}
	public static String User_getApiThird()
	{
		return getUserBaseURL() + "third";   //第三方登陆
	}
	public static String User_getApiMobileCode()
	{
		return getUserBaseURL() + "sendMobileCode";  //发送短信验证码
	}
	public static String User_getApiEmailCode()
	{
		return getUserBaseURL() + "getEmailCode";  // 发送邮件验证码
	}
	public static String User_getApiChangePassword()
	{
		return getUserBaseURL() + "changePassword";  // 通过邮箱更改密码
	}
	public static String User_getApiChangePasswordByMobile()
	{
		return getUserBaseURL() + "changePasswordByMobile";  //通过手机更改密码
	}
	public static String User_getApiThirdBind()
	{
		return getUserBaseURL() + "thirdBind";  //第三方绑定
	}
	public static String User_getApiBindEmail()
	{
		return getUserBaseURL() + "bindEmail";  //绑定邮箱
	}
	public static String User_getApiUnBindEmail()
	{
		return getUserBaseURL() + "unbindEmail";  //解绑邮箱
	}
	public static String User_getApiBindPhone()
	{
		// Same bindThird path as User_getApiBindThird.
		return getUserBaseURL() + "bindThird";  //绑定手机
	}
	public static String User_getApiUnBindPhone()
	{
		// Uses unbindThird, which differs from the thirdUnbind path below.
		return getUserBaseURL() + "unbindThird";  //解绑定手机
	}
	public static String User_getApiThirdUnbind()
	{
		return getUserBaseURL() + "thirdUnbind";  //第三方解绑
					
	}
	public static String User_getApiUserInfo()
	{
		return getUserBaseURL() + "getUserInfo";  //用户信息
	}
	public static String User_getApiFindPassword() //手机重置密码
	{
		return getUserBaseURL() + "findPassword";
	}
	public static String User_getAccessToken() // 获取access Token
	{
		return getUserBaseURL() + "accessToken"; 
	}
	public static String User_getApiLoginWeixin() //微信新注册
	{
		return getUserBaseURL() + "loginWeixin";
	}
	public static String User_getApiLoginWeibo() //微博新注册
	{
		return getUserBaseURL() + "loginWeibo";
	}
	
	public static String User_getApiLoginQQ() //QQ新注册
	{
		return getUserBaseURL() + "loginQQ";
	}
	
	public static String User_getApiLoginMobile() //手机登陆
	{
		return getUserBaseURL() + "loginMobile";
	}
	
	public static String User_getApiGetUsernameByEmail() //通过邮箱找回username
	{
		return getUserBaseURL() + "getUsernameByEmail";
	}
	
	public static String User_getApiRegisterThird() //未绑定手机第三方登陆
	{
		return getUserBaseURL() + "registerThird";
	}
	
	public static String User_getApiBindThird() //第三方绑定
	{
		return getUserBaseURL() + "bindThird";
	}
	
	public static String User_getApiIsMobileBind() //判断手机是否注册
	{
		return getUserBaseURL() + "isMobileBind";
	}
	
	public static String Favor_FromServer()
	{
		return getBaseWiki() + "/client?app=1&action=watchlist&format=json";
	}
	public static String Article_vote()
	{
		// Ends with an empty key value for the caller to append.
		return getBaseWiki() + "/client?app=1&action=vote&format=json&key=";
	}
	public static String Article_collect()
	{
		return getBaseWiki() + "/client?app=1&action=watch&format=json";
	}
	public static String Article_unCollect()
	{
		// Same watch action as Article_collect, with type=unfavorite added.
		return getBaseWiki() + "/client?app=1&action=watch&format=json&type=unfavorite";
	}
	public  static String WFDetail_getRequestURL(String url_In)
	{
		String  url ;
		url = url_In;
		// Any input without http: anywhere in it is treated as a page title and given the wiki
		// root.
		if(!url.contains("http:")) {url = "http://wiki.wikiservice.example/wiki/"+url;}
		if(!url.contains("?")) {url = url + "?";}
		// When a question mark was just added this leaves ?&, which the next step collapses; an
		// existing query gets &app=1 appended to it.
		if(!url.contains("app=1")) {url = url + "&app=1";}
		if(url.contains("?&")) url = url.replace("?&", "?");
		
		// 繁体模式下切换到 /zh-tw/ 路径
		boolean bLanguageMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
		if(bLanguageMode) 
		{
			// replaceAll takes a regex, but these paths have no special characters and match
			// literally; every occurrence is swapped, so .../wiki/Foo?app=1 becomes
			// .../zh-tw/Foo?app=1.
			url = url.replaceAll("/wiki/", "/zh-tw/");
		}else 
		{
			// The reverse mapping sends a /zh-tw/ link back to /wiki/ when the flag is off.
			url = url.replaceAll("/zh-tw/", "/wiki/");
		}		
		return url;	
	}
	
	public static String Search_hotRec()
	{
		return getBaseWWW() + "/appwiki/recommendSearch"; 
	}
	
	public static String RelaNews()
	{
		// The key value is fixed in the string, so this method takes no parameters.
		return  getBaseWiki() + "/client?app=1&action=news&format=json&key=上证指数";
	}
	
	public static String Article_getLatestNewsIds()
	{
		return  getNewsBaseURL() + "listArticleLatest";
	}
	public static String Article_getRecNewsIds()
	{
		return  getNewsBaseURL() + "listArticleRecommend";
	}
	public static String Article_getNewsInfo()
	{
		// Ends with an empty ids value; the ids are appended after it.
		return   getNewsBaseURL() + "GetArticle?ids=";
	}
	public static String Article_getNewsCommentsList()
	{
		return  getNewsBaseURL() + "listCommentArticle?id=";
	}
	public static String Article_getReplyComments()
	{
		return getNewsBaseURL() + "submitComment";
	}
	public static String Article_voteNewsArticle()
	{
		return getNewsBaseURL() + "voteArticle?id=";
	}
	public static String Article_voteNewsComment()
	{
		return getNewsBaseURL() + "voteComment?id=";
	}
	public static String Article_getNewsContent()
	{
		// Same GetArticle endpoint as Article_getNewsInfo, with content=true placed before ids= so
		// appended ids still end the URL.
		return getNewsBaseURL() + "GetArticle?content=true&ids=";
	}
	public static String Article_NewsCollectArticle()
	{
		// One updateCollect endpoint serves both collecting and cancelling; the sort value tells
		// them apart.
		return getNewsBaseURL() + "updateCollect" + "?sort=collect";
	}
	public static String Article_NewsUnCollectArticle()
	{
		return getNewsBaseURL() + "updateCollect" + "?sort=cancelcollect"; 
	}
	public static String Article_NewsFavorArticle()
	{
		// The list size is fixed at 1000 in the query.
		return getNewsBaseURL() + "listarticleCollect?num=1000"; 
	}
	public static String Article_NewsArticleIsFavor()
	{
		return getNewsBaseURL() + "isCollect"; 
	}

}
