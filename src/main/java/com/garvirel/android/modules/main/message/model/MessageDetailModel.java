package com.garvirel.android.modules.main.message.model;

import com.garvirel.passport.model.AdModel;

/**
 * Data holder for the detail of a single message. It holds the owning group's name and logo, the
 * message's id, title, content, type, style, image, topping flag and creation time, an AdModel for
 * the group's landing page, and a nested info record. All values default to null or 0 until set.
 * There is no validation or logic; each accessor reads or writes one field directly.
 */
public class MessageDetailModel {

    private String group_name;
    private String group_logo;
    private String message_id;
    private String message_title;
    private String message_content;
    private String message_type;
    private String message_style;
    private String message_img;
    /**
     * Unlike MessageListModel, which holds only an AdModel.DataEntity, this keeps a whole AdModel.
     */
    private AdModel group_landpage;
    /**
     * Kept as a String, so code reading it compares text rather than numbers, unlike
     * AnnounceModel's int flag.
     */
    private String message_is_topping;
    /**
     * Nested record defined below; it stays null unless set, so readers must check before calling
     * its getters.
     */
    private Message_infoEntity message_info;
    private String message_createtime;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_logo() {
        return group_logo;
    }

    public void setGroup_logo(String group_logo) {
        this.group_logo = group_logo;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_title() {
        return message_title;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getMessage_style() {
        return message_style;
    }

    public void setMessage_style(String message_style) {
        this.message_style = message_style;
    }

    public String getMessage_img() {
        return message_img;
    }

    public void setMessage_img(String message_img) {
        this.message_img = message_img;
    }

    public AdModel getGroup_landpage() {
        return group_landpage;
    }

    public void setGroup_landpage(AdModel group_landpage) {
        this.group_landpage = group_landpage;
    }

    public String getMessage_is_topping() {
        return message_is_topping;
    }

    public void setMessage_is_topping(String message_is_topping) {
        this.message_is_topping = message_is_topping;
    }

    public Message_infoEntity getMessage_info() {
        return message_info;
    }

    public void setMessage_info(Message_infoEntity message_info) {
        this.message_info = message_info;
    }

    public String getMessage_createtime() {
        return message_createtime;
    }

    public void setMessage_createtime(String message_createtime) {
        this.message_createtime = message_createtime;
    }

    /**
     * Static nested class, so it can be created without an enclosing MessageDetailModel instance;
     * it holds an int id and two strings.
     */
    public static class Message_infoEntity {

        /**
         * The only numeric field in the nested record, and it defaults to 0 when unset.
         */
        private int tc_id;
        private String remark;
        private String status;

        public int getTc_id() {
            return tc_id;
        }

        public void setTc_id(int tc_id) {
            this.tc_id = tc_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
