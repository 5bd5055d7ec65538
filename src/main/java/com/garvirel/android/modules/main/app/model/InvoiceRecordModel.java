/*
 * Describes one invoice already requested: id, title, status, total amount, creation time and an
 * image, all kept as strings with plain getters and setters. It extends MBAMulModel so it can go
 * where that type is expected.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * An invoice already requested.
 */
public class InvoiceRecordModel extends MBAMulModel {

    private String iv_id;
    private String iv_title;
    /**
     * Status is a string, not an enum; the class neither checks nor translates it, so readers
     * compare it as they receive it.
     */
    private String iv_status;
    /**
     * The amount is a string too, so no rounding or arithmetic happens here.
     */
    private String iv_pay_total_amount;
    private String iv_created_time;
    private String image;

    public String getIv_id() {
        return iv_id;
    }

    public String getIv_title() {
        return iv_title;
    }

    public String getIv_status() {
        return iv_status;
    }

    public String getIv_pay_total_amount() {
        return iv_pay_total_amount;
    }

    public String getIv_created_time() {
        return iv_created_time;
    }

    public String getImage() {
        return image;
    }

    public void setIv_id(String iv_id) {
        this.iv_id = iv_id;
    }

    public void setIv_title(String iv_title) {
        this.iv_title = iv_title;
    }

    public void setIv_status(String iv_status) {
        this.iv_status = iv_status;
    }

    public void setIv_pay_total_amount(String iv_pay_total_amount) {
        this.iv_pay_total_amount = iv_pay_total_amount;
    }

    public void setIv_created_time(String iv_created_time) {
        this.iv_created_time = iv_created_time;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
