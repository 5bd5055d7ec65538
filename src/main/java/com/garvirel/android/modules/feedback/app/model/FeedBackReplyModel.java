/*
 * Holds one reply to a feedback entry, the element type of FeedBackDetailModel's reply list. It
 * carries the reply's text, creation time, id, role, images and the replying user's avatar, real
 * name and user name, plus superUrl. Every field is private with a plain getter and setter. The
 * only exception is the creation time, whose getter returns a reformatted string rather than the
 * stored one.
 */
package com.garvirel.android.modules.feedback.app.model;

import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.DateFormatUtis;

import java.util.List;

public class FeedBackReplyModel extends MBAMulModel {
    private String reply_content;
    private String reply_createtime;
    private String reply_id;
    /**
     * The role is kept as an uninterpreted string. Nothing in this class maps it to fixed values,
     * so callers compare it themselves.
     */
    private String reply_role;
    private String user_avatar;
    private String user_real_name;
    private List<String> reply_images;
    private String superUrl;
    private String reply_user_name;

    public String getReply_content() {
        return reply_content;
    }

    public String getReply_createtime() {
        // Formatting happens on read, in the same way as FeedBackDetailModel's creation time. The
        // stored value stays the raw string that setReply_createtime received.
        return DateFormatUtis.dateStringToString1(reply_createtime);
    }

    public String getReply_id() {
        return reply_id;
    }

    public List<String> getReply_images() {
        return reply_images;
    }

    public String getReply_role() {
        return reply_role;
    }

    public String getReply_user_name() {
        return reply_user_name;
    }

    public String getSuperUrl() {
        return superUrl;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_real_name() {
        return user_real_name;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setReply_createtime(String reply_createtime) {
        this.reply_createtime = reply_createtime;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setReply_images(List<String> reply_images) {
        this.reply_images = reply_images;
    }

    public void setReply_role(String reply_role) {
        this.reply_role = reply_role;
    }

    public void setReply_user_name(String reply_user_name) {
        this.reply_user_name = reply_user_name;
    }

    public void setSuperUrl(String superUrl) {
        this.superUrl = superUrl;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_real_name(String user_real_name) {
        this.user_real_name = user_real_name;
    }
}
