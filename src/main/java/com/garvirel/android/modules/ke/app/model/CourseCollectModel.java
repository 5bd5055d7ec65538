/*
 * Holds a string state and a list of DataBean entries, each with cid, ctime, logo and title
 * strings and an int signup. Everything is stored and returned as given with no defaults, so data
 * is null until setData runs and signup reads 0 when unset.
 */
package com.garvirel.android.modules.ke.app.model;

import java.util.List;

/**
 * 收藏专栏数据结构
 */
public class CourseCollectModel {
    private String state;
    /**
     * getData returns the stored list itself, so a null list must be checked before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    public static class DataBean {
        private String cid;
        /**
         * ctime stays a string; no parsing into a date or number happens here.
         */
        private String ctime;
        private String logo;
        /**
         * signup is an int here, whereas CourseBean.DataBean keeps its signup as a String, so the
         * two are read and compared differently.
         */
        private int signup;
        private String title;

        public String getCid() {
            return cid;
        }

        public String getCtime() {
            return ctime;
        }

        public String getLogo() {
            return logo;
        }

        public int getSignup() {
            return signup;
        }

        public String getTitle() {
            return title;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setSignup(int signup) {
            this.signup = signup;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
