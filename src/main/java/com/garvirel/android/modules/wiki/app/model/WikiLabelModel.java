/*
 * Label data with id, name, entry count and status text, all kept as strings, plus a boolean
 * selection flag; every field has a plain getter and setter.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * 词条收藏标签
 */
public class WikiLabelModel extends MBAMulModel {
    private String tid;//标签id
    private String name;//标签名
    /**
     * A count held as text, so parse it before any arithmetic.
     */
    private String total;//词条数
    private String status;//操作结果提示
    /**
     * Its accessors are isChoose() and setChoose().
     */
    private boolean isChoose;//是否选中

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
