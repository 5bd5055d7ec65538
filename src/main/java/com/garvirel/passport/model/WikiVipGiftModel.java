package com.garvirel.passport.model;

import java.io.Serializable;

/**
 * A gift that comes with a membership or an order: its picture, title, kind and price, and the
 * page it opens.
 */
public class WikiVipGiftModel implements Serializable {

    private String img;
    private String title;
    private String typeShow;
    /**
     * The price and its type are kept as text, and no arithmetic is done on them here.
     */
    private String price;
    private String priceType;
    /**
     * Its shape is not fixed by this class.
     */
    private Object page;

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTypeShow() { return typeShow; }
    public void setTypeShow(String typeShow) { this.typeShow = typeShow; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPriceType() { return priceType; }
    public void setPriceType(String priceType) { this.priceType = priceType; }
    public Object getPage() { return page; }
    public void setPage(Object page) { this.page = page; }
}
