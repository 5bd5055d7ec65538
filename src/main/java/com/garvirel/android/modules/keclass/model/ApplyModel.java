/*
 * Holds one membership application row. Because it extends MBAMulModel, it can sit in the same
 * multi-type lists as other rows.
 */
package com.garvirel.android.modules.keclass.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.framework.app.model.MBAMulModel;

public class ApplyModel extends MBAMulModel {

    private String member_id;
    /**
     * A primitive long, so it reads 0 until set.
     */
    private long time;
    private String member_state;
    private String remark;
    private String nickname;
    private String user_avatar;
    private String user_id;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMember_state() {
        return member_state;
    }

    public void setMember_state(String member_state) {
        this.member_state = member_state;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Reads the same nickname field as getNickname. The two accessor pairs share one value, so
     * whichever setter runs last wins.
     */
    public String getNickcname() {
        return nickname;
    }

    public void setNickcname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * True only when member_state equals the decrypted state constant. With TextUtils.equals, a
     * null member_state never matches a non-null constant.
     */
    public boolean isExpire(){
        return TextUtils.equals(member_state, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
