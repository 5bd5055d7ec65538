/*
 * Plain data holder for one record of a bean balance change, with paired getters and setters over
 * eight fields. Every field, including the count and creation time, is kept as a String, so
 * callers must parse numbers or times themselves and handle null when a field was never set.
 */
package com.garvirel.android.modules.main.app.model;

public class SmartBeanRecordModel {

    /**
     * Held as text rather than a number, so a signed or decimal amount passes through unchanged,
     * and arithmetic needs an explicit parse first.
     */
    private String log_bean_count;
    private String log_createtime;
    private String log_id;
    private String log_order_number;
    private String log_order_type;
    private String log_remark;
    /**
     * Kept separately from log_type_text; neither setter derives or updates the other, so a caller
     * that changes one must set the other too.
     */
    private String log_type;
    private String log_type_text;

    public String getLog_bean_count() {
        return log_bean_count;
    }

    public void setLog_bean_count(String log_bean_count) {
        this.log_bean_count = log_bean_count;
    }

    public String getLog_createtime() {
        return log_createtime;
    }

    public void setLog_createtime(String log_createtime) {
        this.log_createtime = log_createtime;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getLog_order_number() {
        return log_order_number;
    }

    public void setLog_order_number(String log_order_number) {
        this.log_order_number = log_order_number;
    }

    public String getLog_order_type() {
        return log_order_type;
    }

    public void setLog_order_type(String log_order_type) {
        this.log_order_type = log_order_type;
    }

    public String getLog_remark() {
        return log_remark;
    }

    public void setLog_remark(String log_remark) {
        this.log_remark = log_remark;
    }

    public String getLog_type() {
        return log_type;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public String getLog_type_text() {
        return log_type_text;
    }

    public void setLog_type_text(String log_type_text) {
        this.log_type_text = log_type_text;
    }
}
