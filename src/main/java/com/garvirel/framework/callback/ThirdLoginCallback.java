/*
 * Receives the parsed profile model from a QQ, WeChat or Sina login. MBAThirdLoginListener calls
 * one of these once a reply carries a name.
 */
package com.garvirel.framework.callback;

import com.garvirel.passport.model.QQModel;
import com.garvirel.passport.model.SinaModel;
import com.garvirel.passport.model.WeChatModel;

/**
 * 第三方登陆回调
 */
public interface ThirdLoginCallback {
    public void qqLoginResult(QQModel qqModel);
    public void weChatLoginResult(WeChatModel wechatModel);
    public void sinaLoginResult(SinaModel sinaModel);
}
