/*
 * Builds endpoint URLs for account, wallet, notification, security and favorites requests. Every
 * URL starts from getEnvirHost, which reads MBAAccountHelper.debugMode() on each call. Changing
 * the mode therefore changes all URLs built afterwards, and nothing is cached. Most account
 * endpoints add "/api2/" through user_getBasePassport. Others write their own prefix under the
 * host: "/safe/", "/userinfo/", "/usertagapi/" or "/favoriteapi/".
 */
package com.garvirel.passport.service;

import com.garvirel.framework.helper.MBAAccountHelper;

public class PassportURLStringManager {

  /**
   * Returns a web page path with a "#" fragment, not an API endpoint.
   */
  public static String getDeleteAccount() {
    return getEnvirHost() + "/web/#/account/close";
  }

  /**
   * For example, the result is the current host followed by "/api2/getMobileCode".
   */
  public static String user_getApiMobileCode(){
    return user_getBasePassport().concat("getMobileCode");
  }
  public static String user_getApiForgetpassword(){
    return user_getBasePassport().concat("forgetPassword");
  }
  public static String user_getApiNewAccessToken(){
    return user_getBasePassport().concat("getNewAccessToken");
  }
  public static String user_getApiThird(){
    return user_getBasePassport().concat("third");
  }
  public static String user_getApiEmailCode(){
    return user_getBasePassport().concat("getEmailCode");
  }
  /**
   * Adds the query parameter fromClient=app to the login page path.
   */
  public static String user_getWebLogin(){
    return getEnvirHost() + "/login?fromClient=app";
  }
  public static String user_getWebRegister(){
    return getEnvirHost() + "/register";
  }
  public static String user_getApi2Login(){
    return user_getBasePassport().concat("login");
  }
  public static String user_getApi2Register(){
    return user_getBasePassport().concat("register");
  }
  public static String user_getApi2LoginMobile(){
    return user_getBasePassport().concat("loginMobile");
  }
  /**
   * Path segments keep the exact case written here, such as "ImageCode" and "GetSwitches", and are
   * sent as is.
   */
  public static String user_getApi2ImageCode(){
    return user_getBasePassport().concat("ImageCode");
  }
  public static String user_getApi2isMobileBind(){
    return user_getBasePassport().concat("isMobileBind");
  }
  public static String user_getApi2AccessToken(){
    return user_getBasePassport().concat("accessToken");
  }
  public static String user_getApi2findPassword(){
    return user_getBasePassport().concat("findPassword");
  }
  public static String user_getApi2LoginQQ(){
    return user_getBasePassport().concat("loginQQ");
  }
  public static String user_getApi2LoginSinaWeibo(){
    return user_getBasePassport().concat("loginWeibo");
  }
  public static String user_getApi2LoginWeiChat(){
    return user_getBasePassport().concat("loginWeixin");
  }
  public static String user_getApi2getuserInfo(){
    return user_getBasePassport().concat("getuserInfo");
  }
  public static String user_getApi2RegisterThird(){
    return user_getBasePassport().concat("registerThird");
  }

  public static String user_getApi2getusernameByEmail(){
    return user_getBasePassport().concat("getUsernameByEmail");
  }
  public static String user_getApi2unbindEmail(){
    return user_getBasePassport().concat("unbindEmail");
  }
  public static String user_getApi2bindEmail(){
    return user_getBasePassport().concat("bindEmail");
  }
  public static String user_getApi2unBindThird(){
    return user_getBasePassport().concat("unbindThird");
  }
  public static String user_getApi2bindThird(){
    return user_getBasePassport().concat("bindThird");
  }
  public static String user_getApi2ChangePassword(){
    return user_getBasePassport().concat("changePassword");
  }
  public static String user_getApi2ChangePasswordByMobile(){
    return user_getBasePassport().concat("changePasswordByMobile");
  }

  public static String user_getApi2SendPhoneCode(){
    return user_getBasePassport().concat("SendPhoneCode");
  }


  /**
   * Mode 1 gives the https host and mode 2 gives the test host on port 81. Any other value,
   * including 0, gives the dev host. Both of those use plain http.
   */
  public static String getEnvirHost(){
    if(MBAAccountHelper.debugMode()==1){
      return "https://passport.sample.example";
    }else if(MBAAccountHelper.debugMode()==2){
      return "http://passport.test.sample.example:81";
    }else {
      return "http://passport.dev.sample.example";
    }
  }

  /**
   * The trailing slash is needed because callers append bare names. For example, "login" becomes
   * host + "/api2/login", while without the slash the two parts would run together.
   */
  public static String user_getBasePassport(){
    return getEnvirHost() + "/api2/";
  }
  /**
   * Using "+" instead of concat gives the same string here, because both operands are non-null.
   */
  public static String setUserInfo(){
    return user_getBasePassport() + "setUserInfo";
  }
  public static String getWealth(){
    return user_getBasePassport().concat("getwealth");
  }
  public static String getRealnameAuthToken(){
    return getEnvirHost() + "/userinfo/getRealnameAuthToken";
  }
  public static String saveRealnameAuthResult(){
    return getEnvirHost() + "/userinfo/saveRealnameAuthResult";
  }
  public static String getRealnameAuthFinanceToken(){
    return getEnvirHost() + "/userinfo/getRealnameAuthFinanceToken";
  }
  public static String saveRealnameAuthFinanceResult(){
    return getEnvirHost() + "/userinfo/saveRealnameAuthFinanceResult";
  }


  public static String getMbiOrder(){
    return user_getBasePassport() + "MbOrderPreview";
  }
  /**
   * Also ends in a slash, so the mail and mobile getters below append bare names.
   */
  public static String safeHost(){
    return getEnvirHost() + "/safe/";
  }
  public static String bindMail(){
    return safeHost() + "BindMail";
  }
  public static String sendMailCode(){
    return safeHost() + "sendMailCode";
  }
  public static String unBindMail(){
    return safeHost() + "unBindMail";
  }
  public static String VerifyMailCode(){
    return safeHost() + "VerifyMailCode";
  }
  public static String verifyMobile(){
    return safeHost() + "verifyMobile";
  }
  public static String bindMobile(){
    return safeHost() + "bindMobile";
  }
  public static String initApp(){
    return user_getBasePassport() + "initApp";
  }
  public static String getSwitches(){
    return user_getBasePassport() + "GetSwitches";
  }
  public static String changeMessagePushSwitch(){
    return user_getBasePassport() + "changeMessagePushSwitch";
  }
  public static String recordDevice(){
    return user_getBasePassport() + "recordDevice";
  }
  public static String messageClick(){
    return user_getBasePassport() + "messageClick";
  }
  public static String rechargewealthalipay(){
    return user_getBasePassport().concat("rechargewealthalipay");
  }
  public static String user_wealthWeixinPay(){
    return user_getBasePassport().concat("rechargeWealthWeixinPay");
  }

  /**
   * Writes "/api2/" inline instead of calling user_getBasePassport; the prefix is the same.
   */
  public static String rechargeWealthGooglePay(){
    return getEnvirHost() + "/api2/RechargeWealthGooglePay";
  }
  public static String wikiaudioVipGooglePay(){
    return getEnvirHost() + "/api2/WikiaudioVipGooglePay";
  }


  public static String mBiUrl(){
    return getEnvirHost() + "/api2/mblist";
  }
  public static String getUserTagConfig(){
    return getEnvirHost() + "/usertagapi/getUserTagConfig";
  }
  public static String saveUserTag(){
    return getEnvirHost() + "/usertagapi/saveUserTag";
  }

  public static String getUserInfoConfig(){
    return user_getBasePassport() + "getUserInfoConfig";
  }
  /**
   * Maps to "RechargeWealth", which is a separate path from the Google and WeChat recharge paths
   * above.
   */
  public static String mBiRecharge(){
    return user_getBasePassport().concat("RechargeWealth");
  }
  /**
   * Ends with "?key=", so the caller appends the key value. For example, key "k1" gives host +
   * "/api2/ImageCode?key=k1", the same path that user_getApi2ImageCode builds.
   */
  public static String getMsgCode(){
    return getEnvirHost() +"/api2/ImageCode?key=";
  }
  /**
   * The favorites endpoints sit under "/favoriteapi/" on the host, outside "/api2/".
   */
  public static String getMyCollectList(){
    return getEnvirHost() +"/favoriteapi/GetFolders";
  }
  public static String collectDetailsList(){
    return getEnvirHost() +"/favoriteapi/DetailsList";
  }

  public static String updateMyCollectFloder(){
    return getEnvirHost() +"/favoriteapi/UpdateFolder";
  }

  public static String deleteCollect(){
    return getEnvirHost() +"/favoriteapi/uncollect";
  }
  public static String deleteMyCollectFloder(){
    return getEnvirHost() +"/favoriteapi/delFolder";
  }

  public static String hasCollect(){
    return getEnvirHost() +"/favoriteapi/hasCollect";
  }

  /**
   * Getter names do not match their paths here. This one maps to "CollectReplace", while
   * addToMoreFolder1 maps to "batchCollect".
   */
  public static String addToMoreFolder(){
    return getEnvirHost() +"/favoriteapi/CollectReplace";
  }

  public static String addToMoreFolder1(){
    return getEnvirHost() +"/favoriteapi/batchCollect";
  }

  public static String sortFolders(){
    return getEnvirHost() +"/favoriteapi/sortFolders";
  }

}
