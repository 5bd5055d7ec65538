/*
 * Holds a course-comment response: a state string plus a list of DataBean entries, one per
 * comment, with every field kept as a String exactly as set. Getters and setters only store and
 * return references, so the list passed to setData is the same list that getData returns later.
 * Both fields are null until they are set.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;
import java.util.List;

/**
 * 课程评论
 */
public class CourseCommenBean extends MBAModel {

    /**
     * Response status as a String; nothing here checks its value, so callers compare it
     * themselves.
     */
    private String state;
    /**
     * Null until setData is called, so callers that iterate it must guard against null.
     */
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment entry. All nine fields, including the counts and the timestamp, are Strings, so
     * any arithmetic or date handling needs the caller to parse them first.
     */
    public static class DataBean {
        private String id;
        private String user_avatar;
        private String user_realname;
        private String course_title;
        private String content;
        private String createtime;
        private String city;
        private String likes;//点赞数
        private String reply;//回复

        public String getId() {
            return id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_realname() {
            return user_realname;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCity() {
            return city;
        }

        public String getLikes() {
            return likes;
        }

        public String getReply() {
            return reply;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_realname(String user_realname) {
            this.user_realname = user_realname;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }
    }
}
