/*
 * Holds a homework list response: a state string and a list of entries. Each entry has a numeric
 * id, a title, the course or column it belongs to, a done flag and a link. Values pass through the
 * accessors unchanged.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;
import java.util.List;

/**
 * 我的作业
 */
public class MyCourseJobModel extends MBAModel {

    private String state;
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
     * One homework entry; id and done are ints, so each reads as 0 if it was never set.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String column;//课程或专栏
        private int done;//是否已完成
        private String url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getColumn() {
            return column;
        }

        /**
         * Returns the raw int; this class does not decide which values mean finished.
         */
        public int getDone() {
            return done;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        public void setDone(int done) {
            this.done = done;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
