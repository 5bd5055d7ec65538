/*
 * Holds one list item whose fields mirror the keys in the sample comment, plus a landing target
 * and its label, as a plain getter/setter holder with no checks.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

public class MySmartBeanSluItemModel {

    /**
     * bean_num : 12
     * type : other
     * desc : 及时消除学习中的交流障碍
     * image : url
     * title : 文档答主认证
     * beans : 50
     */
    private String bean_num;
    private String type;
    private String desc;
    private String image;
    private String title;
    /**
     * bean_num and beans are Strings although the sample values are whole numbers, so any sum or
     * comparison has to parse them and cope with null.
     */
    private String beans;
    /**
     * Not among the sample keys; it stays null unless set, so code that follows the landing target
     * must check for null first.
     */
    private AdModel landpage;
    private String landpage_text;

    public String getBean_num() {
        return bean_num;
    }

    public String getBeans() {
        return beans;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public AdModel getLandpage() {
        return landpage;
    }

    public String getLandpage_text() {
        return landpage_text;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBean_num(String bean_num) {
        this.bean_num = bean_num;
    }

    public void setBeans(String beans) {
        this.beans = beans;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLandpage(AdModel landpage) {
        this.landpage = landpage;
    }

    public void setLandpage_text(String landpage_text) {
        this.landpage_text = landpage_text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
