/*
 * Model for WeChat account details: openid, nickname, unionid and a token, all Strings, exposed
 * through plain getters and setters. toString concatenates all four fields for display.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.android.StringFog;
import com.garvirel.framework.app.model.MBAModel;

public class WXInfoBean extends MBAModel {
    private static final long serialVersionUID = 1L;
    private String openid;
    private String nickname;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getWeixin_token() {
        return weixin_token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setWeixin_token(String weixin_token) {
        this.weixin_token = weixin_token;
    }

    @Override
    public String toString() {
        // Joins the four values in the order openid, nickname, unionid, weixin_token, with a
        // string returned by StringFog.decrypt before, between and after them. A null field shows
        // as the text null through string concatenation rather than throwing.
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + openid + StringFog.decrypt(new byte[]{}, new byte[]{}) + nickname + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionid + StringFog.decrypt(new byte[]{}, new byte[]{}) + weixin_token + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 三方微信返回的token
     */
    private String weixin_token;


}
