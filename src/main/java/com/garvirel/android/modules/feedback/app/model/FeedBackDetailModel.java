/*
 * Holds the detail of one feedback entry: its content, creation time, id, status, image list and a
 * list of FeedBackReplyModel replies, along with a type name, an associated title and an AdModel.
 * Most fields are private with a getter and a setter, but the last three are public and have no
 * accessors, so callers read them directly. The getters return what was stored, except the
 * creation time, which is reformatted on every read.
 */
package com.garvirel.android.modules.feedback.app.model;

import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.passport.model.AdModel;

import java.util.List;

public class FeedBackDetailModel extends MBAMulModel {
    private String feedback_content;
    private String feedback_createtime;
    private String feedback_id;
    private String feedback_status;
    private List<FeedBackReplyModel> reply_list;
    private List<String> feedback_images;
    public String feedback_type_name;
    public String feedback_associated_title;
    /**
     * The associated landing page is kept as an AdModel, so it has the same shape as the ad data
     * from the passport module.
     */
    public AdModel feedback_associated_landingpage;

    public String getFeedback_content() {
        return feedback_content;
    }

    public String getFeedback_createtime() {
        // The setter stores the raw string, and each read passes it through
        // DateFormatUtis.dateStringToString1. Two reads therefore format it twice rather than
        // returning a cached value.
        return DateFormatUtis.dateStringToString1(feedback_createtime);
    }

    public String getFeedback_id() {
        return feedback_id;
    }

    public List<String> getFeedback_images() {
        return feedback_images;
    }

    public String getFeedback_status() {
        return feedback_status;
    }

    public List<FeedBackReplyModel> getReply_list() {
        return reply_list;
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

    public void setFeedback_images(List<String> feedback_images) {
        this.feedback_images = feedback_images;
    }

    public void setFeedback_status(String feedback_status) {
        this.feedback_status = feedback_status;
    }

    public void setReply_list(List<FeedBackReplyModel> reply_list) {
        this.reply_list = reply_list;
    }
}
