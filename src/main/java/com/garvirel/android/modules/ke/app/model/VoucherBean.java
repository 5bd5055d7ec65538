/*
 * Holds one course voucher as four strings: id, price, type and voucher key. Price stays a string,
 * so any arithmetic on it needs parsing first, and no field is validated.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * 课程优惠券
 */
public class VoucherBean extends MBAModel {

    private String id;
    private String price;
    private String type;
    private String voucher_key;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getVoucher_key() {
        return voucher_key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoucher_key(String voucher_key) {
        this.voucher_key = voucher_key;
    }
}
