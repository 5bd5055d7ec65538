/*
 * Holds a title with remark, remark_time and record_id as strings, unchecked and null until set.
 * It matches TrainContentModel.Record, except that it adds title and lacks state. record_id is a
 * string here but an int in TrainModel, so moving it between them needs a conversion.
 */
package com.garvirel.android.modules.train.model;

public class TrainRecordModel {

    private String title;
    private String remark;
    private String remark_time;
    private String record_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
