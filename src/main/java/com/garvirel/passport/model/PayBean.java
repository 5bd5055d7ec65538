/*
 * A plain holder with no logic, filled field by field through its setters. PayBean and both nested
 * classes implement Serializable, so the whole answer can be serialized, for example as an Intent
 * extra. A field left unset stays null, or 0 for the int.
 */
package com.garvirel.passport.model;

import java.io.Serializable;

/**
 * The answer of a pay order: its state, the order text or page url for the pay channel, the
 * WeChat pay parameters, and the gift activity of the order.
 */
public class PayBean implements Serializable {

    /**
     * Every field is kept as text except is_free and the three object fields, so no parsing
     * happens in this class.
     */
    private String state;
    private String type;
    private String orderInfo;
    private String url;
    private String sid;
    private String gift_url;
    /**
     * is_free is an int, so it reads 0 until it is set.
     */
    private int is_free;
    /**
     * data and pay_params have the same type. A caller reads whichever one the answer filled, and
     * the other stays null.
     */
    private PayParams data;
    private PayParams pay_params;
    /**
     * activity stays null when the order has no gift. A caller must check it before calling
     * getImage.
     */
    private LogoBean activity;

    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getOrderInfo() { return orderInfo; }
    public void setOrderInfo(String orderInfo) { this.orderInfo = orderInfo; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getGift_url() { return gift_url; }
    public void setGift_url(String gift_url) { this.gift_url = gift_url; }
    public int getIs_free() { return is_free; }
    public void setIs_free(int is_free) { this.is_free = is_free; }
    public PayParams getData() { return data; }
    public void setData(PayParams data) { this.data = data; }
    public PayParams getPay_params() { return pay_params; }
    public void setPay_params(PayParams pay_params) { this.pay_params = pay_params; }
    public LogoBean getActivity() { return activity; }
    public void setActivity(LogoBean activity) { this.activity = activity; }

    /** The parameters of a WeChat pay request. */
    public static class PayParams implements Serializable {
        /**
         * Each field must itself be serializable for PayBean to serialize. Here they are all
         * Strings, the timestamp included, kept exactly as received.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() { return appid; }
        public void setAppid(String appid) { this.appid = appid; }
        public String getPartnerid() { return partnerid; }
        public void setPartnerid(String partnerid) { this.partnerid = partnerid; }
        public String getPrepayid() { return prepayid; }
        public void setPrepayid(String prepayid) { this.prepayid = prepayid; }
        public String getNoncestr() { return noncestr; }
        public void setNoncestr(String noncestr) { this.noncestr = noncestr; }
        public String getTimestamp() { return timestamp; }
        public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }
    }

    /** The gift activity of an order, shown by its image. */
    public static class LogoBean implements Serializable {
        /**
         * image is the only field of LogoBean and may be null when not set.
         */
        private String image;

        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
    }
}
