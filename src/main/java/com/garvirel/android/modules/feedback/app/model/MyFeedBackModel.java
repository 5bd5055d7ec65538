/*
 * Holds one entry of a user's own feedback list: content, creation time, id, status, user name,
 * associated id and type, type name and associated title. All fields are public, and only four
 * have accessors.
 */
package com.garvirel.android.modules.feedback.app.model;

import com.garvirel.framework.utils.DateFormatUtis;

public class MyFeedBackModel {
    public String feedback_content;
    /**
     * Reading this field directly gives the raw string. getFeedback_createtime gives the formatted
     * one, so the two can differ for the same object.
     */
    public String feedback_createtime;
    public String feedback_id;
    public String feedback_status;
    public String feedback_user_name;
    public String feedback_associated_id;
    public String feedback_associated_type;
    public String feedback_type_name;
    public String feedback_associated_title;

    public String getFeedback_content() {
        return feedback_content;
    }

    public String getFeedback_createtime() {
        // The value is formatted on each call through DateFormatUtis.dateStringToString1, in the
        // same way as the detail and reply models.
        return DateFormatUtis.dateStringToString1(feedback_createtime);
    }

    public String getFeedback_id() {
        return feedback_id;
    }

    public String getFeedback_status() {
        return feedback_status;
    }

    public void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public void setFeedback_createtime(String feedback_createtime) {
        this.feedback_createtime = feedback_createtime;
    }

    public void setFeedback_id(String feedback_id) {
        this.feedback_id = feedback_id;
    }

    public void setFeedback_status(String feedback_status) {
        this.feedback_status = feedback_status;
    }
}
