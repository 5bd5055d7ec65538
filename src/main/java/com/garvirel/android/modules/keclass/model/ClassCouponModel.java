/*
 * Describes one coupon entry through six state constants and twelve fields filled by setters. Each
 * STATE_ constant is computed once, when the class is initialised, by a StringFog.decrypt call,
 * and is a String of the same type as voucher_state. Every getter simply returns its field, and no
 * setter checks its input.
 */
package com.garvirel.android.modules.keclass.model;

import com.garvirel.android.StringFog;

public class ClassCouponModel {

    /**
     * The six constants are assigned by the static initializer in declaration order; since they
     * are Strings, compare them with equals rather than ==.
     */
    public static final String STATE_CANRECEIVE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String STATE_BROUGHTUP = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String STATE_USED = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String STATE_NO_USED = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String STATE_EXPIRED = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String STATE_INVALID = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * expire :
     * href :
     * item_id :
     * item_type :
     * nouse_number :
     * voucher_id :
     * voucher_key :
     * voucher_name :
     * voucher_number :
     * voucher_price :
     * voucher_state :
     * voucher_type :
     */

    private String expire;
    private String href;
    /**
     * Unlike the other identifiers, item_id is an int: it reads 0 until setItem_id runs, so a real
     * 0 cannot be told apart from an unset value.
     */
    private int item_id;
    private String item_type;
    /**
     * Both int counters default to 0 when never set; nouse_number and voucher_number are
     * independent, with no check that one stays within the other.
     */
    private int nouse_number;
    private String voucher_id;
    private String voucher_key;
    private String voucher_name;
    private int voucher_number;
    /**
     * The price is text, so arithmetic needs parsing first, for example new
     * BigDecimal(getVoucher_price()), which throws on null or non-numeric text.
     */
    private String voucher_price;
    /**
     * Stored as given with no check against the STATE_ constants, so any value the setter receives
     * is kept.
     */
    private String voucher_state;
    private String voucher_type;

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setNouse_number(int nouse_number) {
        this.nouse_number = nouse_number;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public void setVoucher_key(String voucher_key) {
        this.voucher_key = voucher_key;
    }

    public void setVoucher_name(String voucher_name) {
        this.voucher_name = voucher_name;
    }

    public void setVoucher_number(int voucher_number) {
        this.voucher_number = voucher_number;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public void setVoucher_state(String voucher_state) {
        this.voucher_state = voucher_state;
    }

    public void setVoucher_type(String voucher_type) {
        this.voucher_type = voucher_type;
    }

    public String getExpire() {
        return expire;
    }

    public String getHref() {
        return href;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public int getNouse_number() {
        return nouse_number;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public String getVoucher_key() {
        return voucher_key;
    }

    public String getVoucher_name() {
        return voucher_name;
    }

    public int getVoucher_number() {
        return voucher_number;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public String getVoucher_state() {
        return voucher_state;
    }

    public String getVoucher_type() {
        return voucher_type;
    }
}
