/*
 * Holds one behaviour log record with a Long _id and ten String fields, each reachable both as a
 * public field and through a getter and setter. The full constructor assigns all eleven values in
 * parameter order, and the empty constructor leaves every field null. Nothing is validated, so
 * flag fields such as isRegister and myAddisRecord keep whatever text is passed.
 */
package com.garvirel.android.modules.main.app.model;

/**
 * 日志类
 */
public class LogRecommendModel {

    /**
     * The only non-String field and the only private one; as a Long it may be null, as it is after
     * the empty constructor.
     */
    private Long _id;

    /**
     * Ten String parameters follow _id in a row, so swapping two of them still compiles and
     * quietly stores values in the wrong fields; the order is itemType, itemId, bhvType, bhvValue,
     * sceneId, traceId, traceInfo, isRegister, userId, myAddisRecord.
     */
    public LogRecommendModel(Long _id, String itemType, String itemId, String bhvType, String bhvValue, String sceneId, String traceId, String traceInfo, String isRegister, String userId, String myAddisRecord) {
        this._id = _id;
        this.itemType = itemType;
        this.itemId = itemId;
        this.bhvType = bhvType;
        this.bhvValue = bhvValue;
        this.sceneId = sceneId;
        this.traceId = traceId;
        this.traceInfo = traceInfo;
        this.isRegister = isRegister;
        this.userId = userId;
        this.myAddisRecord = myAddisRecord;
    }

    /**
     * Leaves every field null, including _id; the setters or public fields fill it afterwards.
     */
    public LogRecommendModel() {
    }

    /**
     * These fields are public, so code can write them directly without the setters; both routes
     * change the same storage.
     */
    public String itemType;
    public String itemId;
    public String bhvType;
    /**
     * 例如course_entry
     */
    public String bhvValue;
    public String sceneId;
    public String traceId;
    /**
     * 预留字段
     */
    public String traceInfo;
    /**
     * 是否注册 0: 未注册	1: 已注册
     */
    public String isRegister;
    public String userId;
    /**
     * 是否为引导日志 1 表示是 0 表示否
     */
    public String myAddisRecord;

    public String getBhvType() {
        return bhvType;
    }

    public String getBhvValue() {
        return bhvValue;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getMyAddisRecord() {
        return myAddisRecord;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getTraceInfo() {
        return traceInfo;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * get_id and set_id follow the underscore in the _id field name.
     */
    public Long get_id() {
        return _id;
    }

    public void setBhvType(String bhvType) {
        this.bhvType = bhvType;
    }

    public void setBhvValue(String bhvValue) {
        this.bhvValue = bhvValue;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setMyAddisRecord(String myAddisRecord) {
        this.myAddisRecord = myAddisRecord;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setTraceInfo(String traceInfo) {
        this.traceInfo = traceInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
