/*
 * Holds one member's completion record along with the groups the member belongs to, and joins
 * those group names into one display string.
 */
package com.garvirel.android.modules.keclass.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;

import java.util.List;

public class ClassChapterListDetailModel {

    private String member_id;
    private String member_nickname;
    private String user_avatar;
    private String is_complate;
    private String duration;
    private List<User_groupEntity> user_group;
    /**
     * Set only through its own setter and never filled from user_group, so it can differ from the
     * entity list.
     */
    private List<String> user_group_string;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setIs_complate(String is_complate) {
        this.is_complate = is_complate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setUser_group(List<User_groupEntity> user_group) {
        this.user_group = user_group;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getIs_complate() {
        return is_complate;
    }

    public String getDuration() {
        return duration;
    }

    public List<User_groupEntity> getUser_group() {
        return user_group;
    }

    public List<String> getUser_group_string() {
        return user_group_string;
    }

    public void setUser_group_string(List<String> user_group_string) {
        this.user_group_string = user_group_string;
    }

    public static class User_groupEntity {

        private String group_id;
        private String group_name;

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }
    }



    /**
     * Appends each group name followed by a separator, then cuts the tail. Two groups A and B give
     * A, separator, B, separator before the cut. A null or empty user_group returns an empty
     * string, and a null group name throws from concat.
     */
    public String getGroupListString(){
        String str = "";
        if(user_group != null){
            for (User_groupEntity item : user_group){
                str = str.concat(item.getGroup_name()).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        // drop the trailing separator
        if(!TextUtils.isEmpty(str)){
            // The cut is a fixed two characters, so it removes exactly the separator only while
            // that separator is two characters long. Changing the separator means changing this
            // count.
            str = str.substring(0,str.length() - 2);
        }

        return str;
    }
}
