/*
 * Describes one course coupon with its key, price, id, state, expiry text and an unused-count,
 * each behind a plain getter and setter.
 */
package com.garvirel.android.modules.ke.app.model;

public class KeDetailCouponModel {

    private String voucher_key;
    /**
     * The price is a String, so it must be parsed before any arithmetic.
     */
    private String voucher_price;
    private String voucher_id;
    private String state;
    private String expire_text;
    /**
     * A primitive int, so it reads 0 when never set and cannot be told apart from a real zero
     * count.
     */
    private int nouse_number;

    public String getVoucher_key() {
        return voucher_key;
    }

    public void setVoucher_key(String voucher_key) {
        this.voucher_key = voucher_key;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getExpire_text() {
        return expire_text;
    }

    public void setExpire_text(String expire_text) {
        this.expire_text = expire_text;
    }

    public int getNouse_number() {
        return nouse_number;
    }

    public void setNouse_number(int nouse_number) {
        this.nouse_number = nouse_number;
    }
}
