/*
 * Describes group-buy settings for a course: a gb_id, a has_gb_id string and a nested ConfigEntity
 * with id, price, days, type and item fields. All accessors are plain gets and sets, and getConfig
 * returns null if no config was set. CourseColumnBean.DataBean exposes an instance of this class
 * through getGb_set, with no null fallback.
 */
package com.garvirel.android.modules.ke.app.model;

public class CourseGroupBook {

    private ConfigEntity config;
    /**
     * gb_id is an int that reads 0 when absent, while has_gb_id is a separate string; the class
     * does not derive one from the other.
     */
    private int gb_id;
    private String has_gb_id;

    public ConfigEntity getConfig() {
        return config;
    }

    public int getGb_id() {
        return gb_id;
    }

    public String getHas_gb_id() {
        return has_gb_id;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
    }

    public void setGb_id(int gb_id) {
        this.gb_id = gb_id;
    }

    public void setHas_gb_id(String has_gb_id) {
        this.has_gb_id = has_gb_id;
    }

    public static class ConfigEntity {
        private String days;
        private String gid;
        private String id;
        /**
         * item_id is an int here, whereas CourseGroupBookDetailModel.CourseEntity keeps item_id as
         * a string, so comparing them needs a conversion.
         */
        private int item_id;
        private String item_type;
        private String price;
        private String type;

        public String getDays() {
            return days;
        }

        public String getGid() {
            return gid;
        }

        public String getId() {
            return id;
        }

        public int getItem_id() {
            return item_id;
        }

        public String getItem_type() {
            return item_type;
        }

        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
