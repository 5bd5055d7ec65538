/*
 * Holds three int values, usableNum, record_id and rc_id, each reading 0 until set, so a stored 0
 * cannot be told apart from an unset value. record_id and rc_id are strings in other models of
 * this package.
 */
package com.garvirel.android.modules.train.model;

public class TrainModel {

    private int usableNum;
    private int record_id;
    private int rc_id;

    public int getUsableNum() {
        return usableNum;
    }

    public void setUsableNum(int usableNum) {
        this.usableNum = usableNum;
    }

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public int getRc_id() {
        return rc_id;
    }

    public void setRc_id(int rc_id) {
        this.rc_id = rc_id;
    }
}
