/*
 * Holds one chat entry as flat fields: sender name, avatar, role, text, creation time, a coach
 * flag and several more strings. Setters store values as given and getters return them unchanged,
 * with no parsing. createtime therefore stays a raw string, and any date handling falls to the
 * caller. Unset strings read as null, while isCoach reads false until set.
 */
package com.garvirel.android.modules.train.model;

public class TrainChatContentModel {
    private String username;
    private String avatar;
    private String userRole;
    private String content;
    private String createtime;
    /**
     * The accessors for this flag are isCoach() and setCoach(), so under JavaBeans naming the
     * property is called coach, not isCoach.
     */
    private boolean isCoach;
    private String cc_id;
    private String app_name;
    private String cc_reply;
    private String aiRoleName;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCc_id() {
        return cc_id;
    }

    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getCc_reply() {
        return cc_reply;
    }

    public void setCc_reply(String cc_reply) {
        this.cc_reply = cc_reply;
    }

    public boolean isCoach() {
        return isCoach;
    }

    public void setCoach(boolean coach) {
        isCoach = coach;
    }

    public String getAiRoleName() {
        return aiRoleName;
    }

    public void setAiRoleName(String aiRoleName) {
        this.aiRoleName = aiRoleName;
    }
}
