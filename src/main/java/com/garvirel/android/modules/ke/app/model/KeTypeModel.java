/*
 * Carries one course category as plain string fields: three identifiers and a title. They are set
 * and read through simple accessors with no checks or conversion, and each stays null until its
 * setter is called.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * 课程分类
 */
public class KeTypeModel extends MBAModel {

    private String cid;
    private String title;
    private String ct_id;//体系分类id
    private String nid;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getCt_id() {
        return ct_id;
    }

    public String getNid() {
        return nid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCt_id(String ct_id) {
        this.ct_id = ct_id;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }
}
