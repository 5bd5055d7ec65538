/*
 * Describes one good: type, name, description, image, price, bean count, paid count, url and
 * landing-page text, all as strings with plain getters and setters. It extends MBAMulModel so it
 * can go where that type is expected, and no field has a default, so every getter returns null
 * until set.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * A good of the smart-bean mall.
 */
public class SmartBeanListModel extends MBAMulModel {

    private String type;
    private String goods_name;
    private String goods_description;
    private String goods_image;
    /**
     * Price, bean count and paid count are strings, so no arithmetic, rounding or number check
     * happens here; converting them, and handling null or empty values, falls to the caller.
     */
    private String goods_price;
    private String goods_bean_count;
    private String goods_paid_count;
    private String goods_url;
    /**
     * Stored beside goods_url as its own string; the class does not tie the two together.
     */
    private String landpage_text;

    public String getType() {
        return type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_description() {
        return goods_description;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_bean_count() {
        return goods_bean_count;
    }

    public String getGoods_paid_count() {
        return goods_paid_count;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public String getLandpage_text() {
        return landpage_text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_description(String goods_description) {
        this.goods_description = goods_description;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_bean_count(String goods_bean_count) {
        this.goods_bean_count = goods_bean_count;
    }

    public void setGoods_paid_count(String goods_paid_count) {
        this.goods_paid_count = goods_paid_count;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public void setLandpage_text(String landpage_text) {
        this.landpage_text = landpage_text;
    }
}
