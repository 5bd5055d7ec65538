/*
 * Holds one member in a list: role, member and user ids, names and avatars, a join flag, a nested
 * MemberUser with avatar and names, and the member's groups. isCheck is computed from is_join on
 * each call rather than read from a stored value. getGroupListString joins the group names into
 * one String.
 */
package com.garvirel.android.modules.keclass.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class MemberListInfoModel extends MBAMulModel {

    private String role;
    private String avatar;
    private String nickname;
    private String is_join;
    private boolean isCheck;
    private String member_id;
    private String member_role;
    private String user_id;
    private String user_name;
    private String user_avatar;
    private MemberUser member_user;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMember_role() {
        return member_role;
    }

    public void setMember_role(String member_role) {
        this.member_role = member_role;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIs_join() {
        return is_join;
    }

    /**
     * Recomputed from is_join on every call, so it follows each setIs_join. It is true only when
     * is_join equals the String returned by StringFog.decrypt, and TextUtils.equals counts two
     * nulls as equal.
     */
    public boolean isCheck() {
        return TextUtils.equals(is_join, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Only stores the flag; isCheck picks up the new value on its next call.
     */
    public void setIs_join(String is_join) {
        this.is_join = is_join;


    }
    public MemberUser getMember_user() {
        return member_user;
    }

    public void setMember_user(MemberUser member_user) {
        this.member_user = member_user;
    }

    /**
     * Null until setUser_group runs, and getGroupListString then returns an empty String.
     */
    private List<GroupListModel> user_group;


    /**
     * Joins the names of all groups in user_group, in list order, and appends the value returned
     * by StringFog.decrypt after each one. A null name makes String.concat throw
     * NullPointerException.
     */
    public String getGroupListString() {
        String groupName = "";
        if (user_group != null) {
            for (GroupListModel item: user_group){
                groupName = groupName.concat(item.getGroup_name())
                        .concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        // Only when something was joined, this drops the last character, so a joined text of
        // length 9 comes back with length 8. CourseMemberModel drops two characters here.
        if(!TextUtils.isEmpty(groupName)){
            groupName = groupName.substring(0, groupName.length() - 1);

        }
        return groupName;

    }

    public List<GroupListModel> getUser_group() {
        return user_group;
    }

    public void setUser_group(List<GroupListModel> user_group) {
        this.user_group = user_group;
    }
    /**
     * Nested user data holding avatar, user_name and user_rname. The outer class only sets and
     * returns it as a whole through setMember_user and getMember_user.
     */
    public static class MemberUser{

        private String user_avatar;
        private String user_name;
        private String user_rname;

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_rname() {
            return user_rname;
        }

        public void setUser_rname(String user_rname) {
            this.user_rname = user_rname;
        }
    }
}
