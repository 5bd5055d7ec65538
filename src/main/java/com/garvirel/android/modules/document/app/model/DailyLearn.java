/*
 * Plain data holder of twelve String fields, each with a getter and setter and nothing computed,
 * so every value, counts included, stays null until set and arrives as text.
 */
package com.garvirel.android.modules.document.app.model;

public class DailyLearn {

    private String bean_show;
    private String describe;
    private String get_state;
    private String image;
    private String itemId;
    private String key;
    /**
     * Counts are Strings, so comparing them needs parsing: as text "10" is less than "3". A null
     * or non-numeric value is the caller's to handle.
     */
    private String learns_num;
    private String need_learn_num;
    /**
     * state and get_state are separate fields with separate accessors; setting one never changes
     * the other.
     */
    private String state;
    private String title;
    private String type;
    private String url;

    public void setBean_show(String bean_show) {
        this.bean_show = bean_show;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGet_state(String get_state) {
        this.get_state = get_state;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLearns_num(String learns_num) {
        this.learns_num = learns_num;
    }

    public void setNeed_learn_num(String need_learn_num) {
        this.need_learn_num = need_learn_num;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBean_show() {
        return bean_show;
    }

    public String getDescribe() {
        return describe;
    }

    public String getGet_state() {
        return get_state;
    }

    public String getImage() {
        return image;
    }

    public String getItemId() {
        return itemId;
    }

    public String getKey() {
        return key;
    }

    public String getLearns_num() {
        return learns_num;
    }

    public String getNeed_learn_num() {
        return need_learn_num;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
