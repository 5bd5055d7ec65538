/*
 * Login state model that extends MBAModel and can persist itself as a string in shared preferences
 * through MBASPUtil. save writes this object's toString() under a preference key, and get reads
 * the string under a key from an identical StringFog.decrypt call and parses it back with
 * MBAJsonUtils. A round trip works only if toString produces text that jsonToModel can parse into
 * a UserModel.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.android.StringFog;
import com.garvirel.framework.app.model.MBAModel;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBASPUtil;

public class UserModel extends MBAModel {
    private String access_token;
    private String registerMobile;
    private String showName;
    private String username;
    private String login_token;
    /**
     * Stored as a long, unlike the String token fields. Nothing in this class sets or checks it,
     * so any expiry test belongs to the caller.
     */
    private long access_token_time;

    /**
     * Returns a new UserModel parsed from preferences and leaves this instance untouched, so the
     * caller must use the return value. What comes back for a missing or unparsable value depends
     * on MBAJsonUtils.jsonToModel.
     */
    public UserModel get() {
        return MBAJsonUtils.jsonToModel(MBASPUtil.getInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{})), UserModel.class);
    }

    /**
     * Overwrites the stored value with this instance's toString(), so fields left null here
     * replace earlier saved values rather than merging with them.
     */
    public void save() {
        MBASPUtil.getInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}), this.toString());
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRegisterMobile() {
        return registerMobile;
    }

    public void setRegisterMobile(String registerMobile) {
        this.registerMobile = registerMobile;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public long getAccess_token_time() {
        return access_token_time;
    }

    public void setAccess_token_time(long access_token_time) {
        this.access_token_time = access_token_time;
    }
}
