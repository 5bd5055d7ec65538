/*
 * Groups the entries of one date: a date string and a list of nested DataEntity items, each with a
 * key, material id, type, title, logo, two time strings and a check flag. Lists and strings are
 * stored and returned as the same references, so a list handed to setData is shared with the
 * caller.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

/**
 * The learning path of one day: what was learned on that date.
 */
public class LearnPathModel {

    private String date;
    /**
     * Null until setData runs; an empty list is accepted as is.
     */
    private List<DataEntity> data;

    public String getDate() {
        return date;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String key;
        private String material_id;
        private String type;
        private String title;
        private String logo;
        /**
         * time and learn_time are separate strings; the class neither parses nor compares them.
         */
        private String time;
        private String learn_time;
        /**
         * A boolean defaulting to false, so each entry starts unchecked; setCheck is the only way
         * to change it.
         */
        private boolean check;

        public String getKey() {
            return key;
        }

        public String getMaterial_id() {
            return material_id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getTime() {
            return time;
        }

        public String getLearn_time() {
            return learn_time;
        }

        public boolean isCheck() {
            return check;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setLearn_time(String learn_time) {
            this.learn_time = learn_time;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
