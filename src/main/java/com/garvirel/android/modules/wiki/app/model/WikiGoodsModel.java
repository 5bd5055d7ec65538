/*
 * One goods entry with its id, image source, name, price, a plain url and an AdModel landing page,
 * each set and read through plain accessors.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.passport.model.AdModel;

public class WikiGoodsModel {
    private String goods_id;
    private String goods_image_src;
    private String goods_name;
    /**
     * Held as a string, so any number formatting or arithmetic is up to the caller.
     */
    private String goods_price;
    /**
     * Kept apart from url, and nothing here decides which of the two a caller opens.
     */
    private AdModel landpage;
    private String url;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_image_src() {
        return goods_image_src;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public AdModel getLandpage() {
        return landpage;
    }

    public String getUrl() {
        return url;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image_src(String goods_image_src) {
        this.goods_image_src = goods_image_src;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setLandpage(AdModel landpage) {
        this.landpage = landpage;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
