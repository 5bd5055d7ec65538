package com.garvirel.passport.service;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.app.model.UserInfoConfigModel;
import com.garvirel.framework.app.model.UserTagConfigModel;
import com.garvirel.framework.app.model.UserTagConfigModel2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.passport.model.KeOrderPayModel;
import com.garvirel.passport.model.NoticeSwitchModle;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.model.UserInfo2;

import java.util.Map;

/**
 * Account, profile, payment and push operations against the passport host, with endpoints built in
 * PassportURLStringManager. Results arrive asynchronously through MBAUICallback, except
 * recordDevice and messageClick, which take no callback and report nothing back.
 * AppCallBackReceiver gets its instance from BeanContext and calls initApp with "init" for an
 * app-start broadcast and null for any other action.
 */
public interface PassportService {

  //===========================BEGIN@[账号管理相关]==================================

  /**
   * 用户账号登录
   *
   * @param username     用户账号
   * @param password     登录密码
   * @param needLoadInfo 是否需要加载用户信息.
   */
  void action_login(String username, String password, boolean needLoadInfo, MBAUICallback<Boolean> callback);

  /**
   * 用户1登录
   *
   * @param username     用户账号
   * @param password     登录密码
   * @param accessCode   accessToken的验证码
   * @param loadInfo     是否需要加载userinfo信息
   */
  void action_login(String username, String password, String accessCode, boolean loadInfo, MBAUICallback<Boolean> callback);

  /**
   * 注册账号
   * @param username 注册账号（手机号）
   * @param password 注册密码
   */
  void action_registerPhone(String username, String password, MBAUICallback<Boolean> callback);

  /**
   * 用户账号注册
   * @param username 登录名
   * @param password 密码
   * @param email 邮箱，可选
   */
  void action_register(String username, String password, String email, MBAUICallback<Boolean> callback);

  /**
   * 检查手机是否已注册
   * @param username 用户名称（手机号码）
   */
  void action_isMobileBind(String username,MBAUICallback<Boolean> callback);

  /**
   * 找回密码
   * @param account 帐号
   */
  void action_findPassword(String account,MBAUICallback<String> callback);

  /**
   * qq登录
   * @param openid
   * @param access_token
   * @param nickname
   */
  void action_loginQQ(String openid, String access_token, String nickname,boolean needLoadInfo,MBAUICallback<Boolean> callback);

  /**
   * 新浪登录
   * @param uid
   * @param access_token
   * @param nickname
   */
  void action_loginSinaWeibo(String uid, String access_token, String nickname,boolean needLoadInfo,MBAUICallback<Boolean> callback);

  /**
   * 微信登录
   * @param openid
   * @param access_token
   * @param unionId
   * @param nickname
   * @param remember
   */
  void action_loginWeiChat(String openid, String access_token, String unionId, String nickname, Boolean remember,MBAUICallback<Boolean> callback);

  /**
   * QQ账号绑定
   * @param openid
   * @param access_token
   * @param nickname
   */
  void action_bindQQ(String openid, String access_token, String nickname, MBAUICallback<Boolean> callback);

  /**
   * 新浪账号绑定
   * @param uid
   * @param access_token
   * @param nickname
   */
  void action_bindSinaWeibo(String uid, String access_token, String nickname,MBAUICallback<Boolean> callback);

  /**
   * 微信账号绑定
   * @param openid
   * @param access_token
   * @param unionId
   * @param nickname
   */
  void action_bindWeiXin(String openid, String access_token, String unionId, String nickname, MBAUICallback<Boolean> callback);

  /**
   * 重置用户密码
   * @param username 账号
   * @param password 新密码
   */
  void action_changePassword(String username,String password,MBAUICallback<Boolean> callback);

  /**
   *  修改密码
   * @param password 密码
   */
  void action_changePasswordByMobile(String password,MBAUICallback<Boolean> callback);

  /**
   * 获取手机验证码
   * @param mobile 手机号码
   * @param validateImage 验证图片表单提交的值
   * @param action 验证方式
   * @param validateImageKey 验证图片获取时的key
   */
  void action_getMobileCode(String mobile,String validateImage,int action,String validateImageKey,String extraCode,String token,MBAUICallback<Boolean> callback);

  /**
   * 绑定一个第三方平台的账号到此账号上  第三种登陆方式的绑定  地址为 bindThird
   * @param type（qq sina weixin） 绑定第三方
   */
  void action_bindThird(int type, MBAUICallback<Boolean> callback);

  /**
   * 解绑第三方
   * @param action  qq sina weixin
   * @param thirdname  绑定信息名称
   */
  void action_unbindThird(String action,String thirdname,MBAUICallback<Boolean> callback);

  /**
   * 获取邮箱验证码 绑定和解绑都行
   * @param email
   */
  void action_getUsername(String email,MBAUICallback<String> callback);

  /**
   * 绑定其它邮箱 和 验证邮箱
   * @param token 短信验证码
   * @param email 邮箱
   * @param type 绑定或验证
   *
   */
  void action_bindEmail(String token,String email,int type,MBAUICallback<Boolean> callback);

  /**
   * 强制接口
   * @param type
   * @param param
   */
  void actionBindForce(String type ,String param,String token,MBAUICallback<Boolean> callback);

  /**
   * 解绑邮箱
   * @param email
   */
  void action_unbindEmail(String email,MBAUICallback<Boolean> callback);

  /**
   * 绑定手机号
   * @param mobile
   */
  void action_bindMobile(String mobile,MBAUICallback<Boolean> callback);

  /**
   * 绑定用户账号
   * @param oldUsername 旧账号
   * @param newUsername 新账号
   */
  void action_bind(String oldUsername, String newUsername, MBAUICallback<Boolean> callback);


  /**
   * 绑定用户账号
   * @param oldUsername 旧账号
   * @param newUsername 新账号
   */
  void action_bind(String oldUsername, String newUsername, String token, MBAUICallback<Boolean> callback);

  /**
   * 获取用户信息
   */
  void action_getUserInfo(MBAUICallback<UserInfo2> callback);

  /**
   * 第三方注册
   * @param user_key
   */
  void action_registerThird(String user_key,MBAUICallback<Boolean> callback);

  /**
   * 重新刷新Accesstoken
   */
  void action_accessToken(MBAUICallback<Boolean> callback);

  //===========================END@[账号管理相关]==================================


  /**
   * 用户信息设置
   *
   * @param key 修改的键名
   * @param value 键值
   */
  void setUserInfo(String key,String value, String token, MBAUICallback<Boolean> callback);

  /**
   * 用户信息设置
   *
   * @param json json字符串
   * @deprecated
   */
  @Deprecated
  void setUserInfo(String json,MBAUICallback<Boolean> callback);

  /**
   * 用户信息配置
   */
  void getUserTagConfig(MBAUICallback<UserTagConfigModel> callback);
  /**
   * 用户信息配置1
   */
  void getUserTagConfig2(MBAUICallback<UserTagConfigModel2> callback);
  /**
   * 个人信息配置
   */
  void getUserInfoConfig(MBAUICallback<UserInfoConfigModel> callback);

  /**
   * 个人信息更新
   */
  void saveUserTag(Map<String, Object> map,MBAUICallback<Object> callback);

  /**
   * 头像上传
   */
  void setAvatar (Context context, String photoPath,MBAUICallback<Boolean> callback);



  //===========================BEGIN@[MbBook]==================================

  /**
   * 获取用户mbi
   */
  void getWealth(MBAUICallback<String> callback);

  /**
   * 充值wealth支付宝充值
   * @param money
   */
  void rechargewealthalipay(String money,String payInfo,MBAUICallback<PayBean> callback);

  /**
   * mbi微信
   * @param money
   */
  void actionRechargeWealthWeixinPay(String money,String payInfo,MBAUICallback<PayBean> callback);

  /**
   * 充值wealth 谷歌充值
   * @param money
   */
  void rechargeWealthGooglePay(String money,String token,MBAUICallback<JSONObject> callback);

  /**
   * Same shape as rechargeWealthGooglePay, with a JSONObject result. Its endpoint is
   * PassportURLStringManager.wikiaudioVipGooglePay, under /api2/ on the current host.
   */
  void wikiaudioVipGooglePay(String sale,String status,String token,MBAUICallback<JSONObject> callback);

  /**
   * 绑定邮箱
   * @param mail 邮箱
   */
  void BindMail(String mail,String token,MBAUICallback<JSONObject> callback);
  /**
   * 发送邮箱验证码
   * @param mail
   */
  void sendMailCode(String mail,String token,MBAUICallback<JSONObject> callback);
  /**
   * 解绑邮箱
   */
  void unBindMail(MBAUICallback<JSONObject> callback);
  /**
   * 验证邮箱验证码
   * @param code
   */
  void verifyMailCode(String code,MBAUICallback<JSONObject> callback);
  /**
   * 绑定手机号验证
   * @param mobile
   */
  void verifyMobile(String mobile,String token,String zone,MBAUICallback<JSONObject> callback);

  /**
   * 绑定手机号
   * @param mobile
   */
  void bindMobile(String mobile,String token,String zone,MBAUICallback<Boolean> callback);

  /**
   * 用户信息初始化
   *
   */
  void initApp(String type, MBAUICallback<JSONObject> callback);

  /**
   * 获取实名认证ToKen
   *
   */
  void getRealnameAuthToken(MBAUICallback<JSONObject> callback);

  /**
   * 提交实名认证
   *
   */
  void saveRealnameAuthResult(String type,MBAUICallback<JSONObject> callback);



  /**
   * 获取金融开户实名认证ToKen
   */
  void getRealnameAuthFinanceToken(String realName, String idCard, String type,MBAUICallback<JSONObject> callback);

  /**
   * 提交金融开户实名认证
   */
  void saveRealnameAuthFinanceResult(String realName, String idCard, String type,MBAUICallback<JSONObject> callback);



  /**
   * 获取推送开关
   *
   */
  void getSwitches(MBAUICallback<NoticeSwitchModle> callback);

  /**
   * 推送开关
   */
  void changeMessagePushSwitch(String switch_key, String switch_value, String token,MBAUICallback<Boolean> callback);

  /**
   * 信鸽上报
   */
  void recordDevice(String transId,String token,boolean useXinge);
  /**
   * 信鸽点击
   */
  void messageClick(String msgId);
  /**
   * MBi切换支付
   */
  void mBiRecharge(String packageName,String sign,String payInfo,String price,String linkUrl,String token,MBAUICallback<PayBean> callback);
  /**
   * 获取ke支付订单
   */
  void mBiRechargeOrder(String orderId,MBAUICallback<KeOrderPayModel> callback);
  //===========================END@[MbBook]==================================
}
