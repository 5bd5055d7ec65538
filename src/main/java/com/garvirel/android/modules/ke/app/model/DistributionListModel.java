/*
 * Holds twelve string fields, each with a getter that returns the stored value unchanged and a
 * setter that overwrites it. Values that look numeric, such as income and proportion, are kept as
 * text with no validation or conversion, so callers parse them. The class declares no constructor
 * and no initial values, so every field is null until its setter runs.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

public class DistributionListModel extends MBAModel{

    /**
     * Each field keeps its snake_case name inside its accessor names (getBind_number, getItem_id),
     * so renaming a field here also means renaming its getter and setter to keep the pair aligned.
     */
    private String bind_number ;
    private String bindtime ;
    private String createtime;
    private String did;
    private String income;
    private String item_id;
    private String item_type;
    private String key;
    /**
     * proportion and proportion_show are independent strings. Nothing here derives one from the
     * other, so setting one leaves the other unchanged.
     */
    private String proportion;
    private String proportion_show;
    private String statue;
    private String title;

    public String getBind_number() {
        return bind_number;
    }

    public void setBind_number(String bind_number) {
        this.bind_number = bind_number;
    }

    public String getBindtime() {
        return bindtime;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getProportion_show() {
        return proportion_show;
    }

    public void setProportion_show(String proportion_show) {
        this.proportion_show = proportion_show;
    }

    public String getStatue() {
        return statue;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
