/*
 * Serializable bean for one message record. Its fields form a talk_* group, a question_* group,
 * shared user fields and a few display-related values. Every field is read and written through a
 * plain getter and setter, with no validation and no derived values.
 */
package com.garvirel.android.modules.livestreaming.app.model;

import java.io.Serializable;

/**
 * Default Java serialization covers every field because each one is a String or an int. Adding a
 * field of a non-serializable type would make writing this object throw NotSerializableException.
 * There is no equals or hashCode override, so two instances with identical fields still compare
 * unequal.
 */
public class MessageModel implements Serializable {
    /**
     * Every talk_* and question_* value is held as text, including ids, creation times and
     * question_is_top. Nothing here parses or checks their format, so callers convert them
     * themselves.
     */
    private String talk_id;
    private String talk_unique_id;
    private String talk_user_name;
    private String talk_user_rank;
    private String talk_content;
    private String talk_createtime;
    private String user_name;
    private String user_avatar;
    private String user_nickname;
    private String question_id;
    private String question_support;
    private String question_is_top;
    private String question_createtime;
    private String question_content;
    /**
     * isOn is the only numeric field and reads 0 until set, whereas each String field reads null
     * until set.
     */
    private int isOn;
    /**
     * isShowTime is typed String rather than boolean, so any text may be stored here.
     */
    private String isShowTime;
    private String talkUrl;
    private String messageKey;

    public int getIsOn() {
        return isOn;
    }

    public String getIsShowTime() {
        return isShowTime;
    }

    /**
     * Returns null if setMessageKey was never called.
     */
    public String getMessageKey() {
        return messageKey;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public String getQuestion_createtime() {
        return question_createtime;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_is_top() {
        return question_is_top;
    }

    public String getQuestion_support() {
        return question_support;
    }

    public String getTalkUrl() {
        return talkUrl;
    }

    public String getTalk_content() {
        return talk_content;
    }

    public String getTalk_createtime() {
        return talk_createtime;
    }

    public String getTalk_id() {
        return talk_id;
    }

    public String getTalk_unique_id() {
        return talk_unique_id;
    }

    public String getTalk_user_name() {
        return talk_user_name;
    }

    public String getTalk_user_rank() {
        return talk_user_rank;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    /**
     * Stores any int unchanged; no range is enforced.
     */
    public void setIsOn(int isOn) {
        this.isOn = isOn;
    }

    public void setIsShowTime(String isShowTime) {
        this.isShowTime = isShowTime;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public void setQuestion_createtime(String question_createtime) {
        this.question_createtime = question_createtime;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_is_top(String question_is_top) {
        this.question_is_top = question_is_top;
    }

    public void setQuestion_support(String question_support) {
        this.question_support = question_support;
    }

    public void setTalkUrl(String talkUrl) {
        this.talkUrl = talkUrl;
    }

    public void setTalk_content(String talk_content) {
        this.talk_content = talk_content;
    }

    public void setTalk_createtime(String talk_createtime) {
        this.talk_createtime = talk_createtime;
    }

    public void setTalk_id(String talk_id) {
        this.talk_id = talk_id;
    }

    public void setTalk_unique_id(String talk_unique_id) {
        this.talk_unique_id = talk_unique_id;
    }

    public void setTalk_user_name(String talk_user_name) {
        this.talk_user_name = talk_user_name;
    }

    public void setTalk_user_rank(String talk_user_rank) {
        this.talk_user_rank = talk_user_rank;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
