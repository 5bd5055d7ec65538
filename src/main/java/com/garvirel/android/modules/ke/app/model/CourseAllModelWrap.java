/*
 * Plain holder for one row of the mixed course list, extending MBAMulModel. Fields are set and
 * read as given, with no checks: listen_radio is an int and reads 0 until set, while every String
 * field reads null.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * 全部课程列表的一项（学习、作业、证书）
 */
public class CourseAllModelWrap extends MBAMulModel {

    /**
     * Independent of the type field: both are free-form strings and nothing here relates them.
     */
    private String dataType;
    private String id;
    private String title;
    private String type;
    private String state;
    private String signs;
    private int listen_radio;//学习进度
    private String key;//证书编号
    /**
     * Stored and returned as a raw string; nothing here parses or checks it.
     */
    private String url;

    public String getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getSigns() {
        return signs;
    }

    public int getListen_radio() {
        return listen_radio;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSigns(String signs) {
        this.signs = signs;
    }

    public void setListen_radio(int listen_radio) {
        this.listen_radio = listen_radio;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
