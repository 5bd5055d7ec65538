/*
 * Carries one voucher's details as received: mostly String fields for type, state, prices, texts
 * and counts, plus a landing-page AdModel and three boolean UI flags. The accessors are plain
 * pass-throughs, except isbSerControlDisable, which derives a yes/no answer from the disabled
 * string.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.android.StringFog;
import com.garvirel.framework.app.model.MBAModel;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.AdModel;

public class MBAVoucherItemModel extends MBAModel {

    public String voucher_type;
    public String voucher_user_state;
    public AdModel landpage;
    public String vu_id;
    public String voucher_need_price;
    public String voucher_discount_type;
    public String voucher_expire_text;
    public String voucher_range_text;
    public String voucher_mode;
    public String voucher_number;
    public String voucher_remain_number;
    public String voucher_key;
    /**
     * Prices and counts are kept as strings exactly as received, so any arithmetic or comparison
     * must parse them first and handle empty or non-numeric text.
     */
    public String voucher_price;
    public String voucher_remark;
    /**
     * A raw flag string that only isbSerControlDisable reads, turning it into a boolean.
     */
    public String disabled;
    public boolean bFlod;   //是否展开详情
    public boolean bNoCanUse;   //是否不可用
    /**
     * isbSerControlDisable computes its answer from disabled and neither reads nor writes this
     * field, so code that sets this flag does not change that method's result.
     */
    public boolean bSerControlDisable;   //是否不可用,服务端控制的

    public AdModel getLandpage() {
        return landpage;
    }

    public String getVoucher_discount_type() {
        return voucher_discount_type;
    }

    public String getVoucher_expire_text() {
        return voucher_expire_text;
    }

    public String getVoucher_key() {
        return voucher_key;
    }

    public String getVoucher_mode() {
        return voucher_mode;
    }

    public String getVoucher_need_price() {
        return voucher_need_price;
    }

    public String getVoucher_number() {
        return voucher_number;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public String getVoucher_range_text() {
        return voucher_range_text;
    }

    public String getVoucher_remain_number() {
        return voucher_remain_number;
    }

    public String getVoucher_remark() {
        return voucher_remark;
    }

    public String getVoucher_type() {
        return voucher_type;
    }

    public String getVoucher_user_state() {
        return voucher_user_state;
    }

    public String getVu_id() {
        return vu_id;
    }

    public void setLandpage(AdModel landpage) {
        this.landpage = landpage;
    }

    public void setVoucher_discount_type(String voucher_discount_type) {
        this.voucher_discount_type = voucher_discount_type;
    }

    public void setVoucher_expire_text(String voucher_expire_text) {
        this.voucher_expire_text = voucher_expire_text;
    }

    public void setVoucher_key(String voucher_key) {
        this.voucher_key = voucher_key;
    }

    public void setVoucher_mode(String voucher_mode) {
        this.voucher_mode = voucher_mode;
    }

    public void setVoucher_need_price(String voucher_need_price) {
        this.voucher_need_price = voucher_need_price;
    }

    public void setVoucher_number(String voucher_number) {
        this.voucher_number = voucher_number;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public void setVoucher_range_text(String voucher_range_text) {
        this.voucher_range_text = voucher_range_text;
    }

    public void setVoucher_remain_number(String voucher_remain_number) {
        this.voucher_remain_number = voucher_remain_number;
    }

    public void setVoucher_remark(String voucher_remark) {
        this.voucher_remark = voucher_remark;
    }

    public void setVoucher_type(String voucher_type) {
        this.voucher_type = voucher_type;
    }

    public void setVoucher_user_state(String voucher_user_state) {
        this.voucher_user_state = voucher_user_state;
    }

    public void setVu_id(String vu_id) {
        this.vu_id = vu_id;
    }

    /**
     * Returns true only when disabled exactly equals one decrypted constant, compared with
     * case-sensitive equals. A value that MBAStringUtils.isEmpty accepts returns false before
     * equals is reached, and any other text also returns false.
     */
    public boolean isbSerControlDisable() {
        if (MBAStringUtils.isEmpty(disabled)) {
            return false;
        } else if (disabled.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }
}
