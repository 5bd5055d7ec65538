/*
 * Describes one selectable SKU as a flat data holder: identifiers, price strings, tags, duration
 * and status strings, an optional DepositInfo, and two lists (sku_tag_info entries and
 * sku_hb_fq_num integers). Every accessor stores or returns its field directly, with only Java's
 * defaults (null for objects, 0 for ints, false for isSelect) and no empty fallback for the lists.
 * DepositInfo is a nested holder whose price and time values are all strings.
 */
package com.garvirel.android.modules.ke.app.model;

import java.util.List;

/**
 * No constructor is declared, so every field starts at its Java default until a setter runs.
 */
public class CourseSkuModel {
    //是否被选中
    private boolean isSelect;
    /**
     * An int, so an unset value reads as 0, the same as an explicit 0.
     */
    private int sku_exist_coupon;
    private String sku_id;
    private String sku_lineation_price;
    private String sku_tag;
    /**
     * Prices, including the lineation and VIP prices, are strings; any arithmetic or comparison
     * needs parsing here and can fail on non-numeric or null content.
     */
    private String sku_price;
    private String sku_permission;
    private String sku_sort;
    private String sku_desc;
    /**
     * An int paired by name with sku_hb_fq_num; the two are set independently, so nothing here
     * keeps them consistent.
     */
    private int sku_hb_fq;
    private String sku_status;
    private String sku_vip_price;
    private String sku_name;
    private String sku_image;
    private String sku_course_id;
    private String sku_course_type;
    private String sku_duration;
    private String sku_duration_unit;
    private DepositInfo deposit_info;
    private List<SKUTagInfoModel> sku_tag_info;
    /**
     * Boxed Integer elements: unboxing a null element throws NullPointerException.
     */
    private List<Integer> sku_hb_fq_num;

    /**
     * Static nested, so it is built independently and attached through setDeposit_info; its
     * deposit accessors sit before the other field declarations, which Java allows because member
     * order does not matter.
     */
    public static class DepositInfo {
        private String deposit;

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        //是否已支付定金
        private String deposit_is_paid;
        /**
         * All deposit values are strings, including prices, so callers parse them before doing any
         * arithmetic.
         */
        private String deposit_key;
        private String deposit_price;
        private String deposit_total_price;

        /**
         * Start and end times are raw strings; no format or ordering is enforced, so parsing and
         * range checks belong to callers.
         */
        private String starttime;
        private String endtime;
        private String final_price;
        /**
         * The final_ time window is stored apart from starttime and endtime; nothing here checks
         * how the two windows relate.
         */
        private String final_starttime;
        private String final_endtime;

        public String getDeposit_is_paid() {
            return deposit_is_paid;
        }

        public void setDeposit_is_paid(String deposit_is_paid) {
            this.deposit_is_paid = deposit_is_paid;
        }

        public String getDeposit_key() {
            return deposit_key;
        }

        public void setDeposit_key(String deposit_key) {
            this.deposit_key = deposit_key;
        }

        public String getDeposit_price() {
            return deposit_price;
        }

        public void setDeposit_price(String deposit_price) {
            this.deposit_price = deposit_price;
        }

        public String getDeposit_total_price() {
            return deposit_total_price;
        }

        public void setDeposit_total_price(String deposit_total_price) {
            this.deposit_total_price = deposit_total_price;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        public String getFinal_starttime() {
            return final_starttime;
        }

        public void setFinal_starttime(String final_starttime) {
            this.final_starttime = final_starttime;
        }

        public String getFinal_endtime() {
            return final_endtime;
        }

        public void setFinal_endtime(String final_endtime) {
            this.final_endtime = final_endtime;
        }


    }

    /**
     * Boolean bean naming for a property called select: isSelect() reads and setSelect() writes
     * the same field.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select, so the plain assignment reaches the field without needing
     * this.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getSku_exist_coupon() {
        return sku_exist_coupon;
    }

    public void setSku_exist_coupon(int sku_exist_coupon) {
        this.sku_exist_coupon = sku_exist_coupon;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_lineation_price() {
        return sku_lineation_price;
    }

    public void setSku_lineation_price(String sku_lineation_price) {
        this.sku_lineation_price = sku_lineation_price;
    }

    public String getSku_tag() {
        return sku_tag;
    }

    public void setSku_tag(String sku_tag) {
        this.sku_tag = sku_tag;
    }

    public String getSku_price() {
        return sku_price;
    }

    public void setSku_price(String sku_price) {
        this.sku_price = sku_price;
    }

    public String getSku_permission() {
        return sku_permission;
    }

    public void setSku_permission(String sku_permission) {
        this.sku_permission = sku_permission;
    }

    public String getSku_sort() {
        return sku_sort;
    }

    public void setSku_sort(String sku_sort) {
        this.sku_sort = sku_sort;
    }

    public String getSku_desc() {
        return sku_desc;
    }

    public void setSku_desc(String sku_desc) {
        this.sku_desc = sku_desc;
    }

    public int getSku_hb_fq() {
        return sku_hb_fq;
    }

    public void setSku_hb_fq(int sku_hb_fq) {
        this.sku_hb_fq = sku_hb_fq;
    }

    public String getSku_status() {
        return sku_status;
    }

    public void setSku_status(String sku_status) {
        this.sku_status = sku_status;
    }

    public String getSku_vip_price() {
        return sku_vip_price;
    }

    public void setSku_vip_price(String sku_vip_price) {
        this.sku_vip_price = sku_vip_price;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSku_image() {
        return sku_image;
    }

    public void setSku_image(String sku_image) {
        this.sku_image = sku_image;
    }

    public String getSku_course_id() {
        return sku_course_id;
    }

    public void setSku_course_id(String sku_course_id) {
        this.sku_course_id = sku_course_id;
    }

    public String getSku_course_type() {
        return sku_course_type;
    }

    public void setSku_course_type(String sku_course_type) {
        this.sku_course_type = sku_course_type;
    }

    public String getSku_duration() {
        return sku_duration;
    }

    public void setSku_duration(String sku_duration) {
        this.sku_duration = sku_duration;
    }

    public String getSku_duration_unit() {
        return sku_duration_unit;
    }

    public void setSku_duration_unit(String sku_duration_unit) {
        this.sku_duration_unit = sku_duration_unit;
    }

    /**
     * Returns the stored list or null, never an empty fallback.
     */
    public List<Integer> getSku_hb_fq_num() {
        return sku_hb_fq_num;
    }

    public void setSku_hb_fq_num(List<Integer> sku_hb_fq_num) {
        this.sku_hb_fq_num = sku_hb_fq_num;
    }

    /**
     * May return null when no tag info was set.
     */
    public List<SKUTagInfoModel> getSku_tag_info() {
        return sku_tag_info;
    }

    public void setSku_tag_info(List<SKUTagInfoModel> sku_tag_info) {
        this.sku_tag_info = sku_tag_info;
    }

    /**
     * Null when no deposit data was set; check it before calling any DepositInfo getter.
     */
    public DepositInfo getDeposit_info() {
        return deposit_info;
    }

    public void setDeposit_info(DepositInfo deposit_info) {
        this.deposit_info = deposit_info;
    }
}
