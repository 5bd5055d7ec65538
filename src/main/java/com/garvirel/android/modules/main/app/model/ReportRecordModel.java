/*
 * Holds one record with an id, goods id, name, creation time and report count, all as Strings with
 * plain accessors.
 */
package com.garvirel.android.modules.main.app.model;

public class ReportRecordModel {

    /**
     * record_id : 218
     * goods_id : 100432293
     * record_name : 1、MBA培养目标
     * report_count : 4
     */

    private String record_id;
    /**
     * Not among the sample keys, so it may be null while the other fields are filled.
     */
    private String record_createtime;
    private String goods_id;
    private String record_name;
    /**
     * A count held as text, since the sample shows digits; parse it before doing arithmetic and
     * handle null.
     */
    private String report_count;

    public String getGoods_id() {
        return goods_id;
    }

    public String getRecord_createtime() {
        return record_createtime;
    }

    public String getRecord_id() {
        return record_id;
    }

    public String getRecord_name() {
        return record_name;
    }

    public String getReport_count() {
        return report_count;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setRecord_createtime(String record_createtime) {
        this.record_createtime = record_createtime;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public void setReport_count(String report_count) {
        this.report_count = report_count;
    }
}
