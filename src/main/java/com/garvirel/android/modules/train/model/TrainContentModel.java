/*
 * Groups three parts: an Info block of settings and share text, a Record block with state and
 * remark, and a list of DataEntity entries. The outer class only holds references, and getInfo(),
 * getRecord() and getData() each return null until set, so callers must check each one before
 * reading nested fields. All nested values are strings stored unchanged, including times and
 * createtime, so any number or date must be parsed by the caller. The nested classes are static
 * and can be built on their own.
 */
package com.garvirel.android.modules.train.model;

import java.util.List;

public class TrainContentModel {
    private Info info;
    private Record record;
    /**
     * Kept by reference: setData() stores the caller's list itself, so later changes to that list
     * show through getData(). getData() hands out that same list, so callers can change it in
     * place.
     */
    private List<DataEntity> data;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }


    /**
     * Settings for one item: ids, title, role names, avatars, hint, scene and share fields. It
     * uses the same field names as TrainDetailModel, which adds image and voice fields. Neither
     * type references the other, so any copy between them has to go field by field.
     */
    public static class Info {
        private String app_id;
        private String title;
        private String ai_role;
        private String coach_role;
        private String share_img;
        /**
         * times is a string here, not a number; any arithmetic on it needs parsing first, and a
         * null or non-numeric value has to be handled at that point.
         */
        private String times;
        private String hint;
        private String user_role;
        private String coach_avatar;
        private String share_title;
        private String ai_avatar;
        private String share_desc;
        private String scene;
        private String share_url;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAi_role() {
            return ai_role;
        }

        public void setAi_role(String ai_role) {
            this.ai_role = ai_role;
        }

        public String getCoach_role() {
            return coach_role;
        }

        public void setCoach_role(String coach_role) {
            this.coach_role = coach_role;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getUser_role() {
            return user_role;
        }

        public void setUser_role(String user_role) {
            this.user_role = user_role;
        }

        public String getCoach_avatar() {
            return coach_avatar;
        }

        public void setCoach_avatar(String coach_avatar) {
            this.coach_avatar = coach_avatar;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getAi_avatar() {
            return ai_avatar;
        }

        public void setAi_avatar(String ai_avatar) {
            this.ai_avatar = ai_avatar;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    /**
     * State and remark details with record_id as a string. TrainModel carries record_id as an int,
     * so moving a value between the two needs a conversion.
     */
    public static class Record {

        /**
         * A free string; this class enforces no set of allowed values.
         */
        private String state;
        private String remark;
        private String record_id;
        private String remark_time;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark_time() {
            return remark_time;
        }

        public void setRemark_time(String remark_time) {
            this.remark_time = remark_time;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }
    }


    /**
     * One entry of the list held in data: sender name, avatar, role, text, creation time and
     * further strings. Its fields overlap TrainChatContentModel, but it has re_reply and rc_id
     * where that class has cc_reply, cc_id, app_name and a boolean coach flag.
     */
    public static class DataEntity {

        private String username;
        private String avatar;
        private String userRole;
        private String content;
        private String createtime;
        private String re_reply;
        /**
         * rc_id is a string here, while TrainModel's rc_id is an int.
         */
        private String rc_id;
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

        public String getRe_reply() {
            return re_reply;
        }

        public void setRe_reply(String re_reply) {
            this.re_reply = re_reply;
        }

        public String getRc_id() {
            return rc_id;
        }

        public void setRc_id(String rc_id) {
            this.rc_id = rc_id;
        }

        public String getAiRoleName() {
            return aiRoleName;
        }

        public void setAiRoleName(String aiRoleName) {
            this.aiRoleName = aiRoleName;
        }
    }
}
