/*
 * Carries one priced offer as plain fields: text fields, a month and price kept as strings, a list
 * of WikiVipGiftModel entries in present, a few int flags and the selection state in isSelect. It
 * extends MBAMulModel and adds only fields and accessors, no logic. WikiService.memberprice
 * delivers values of this type to its callback.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.passport.model.WikiVipGiftModel;

import java.util.List;

public class WikiVipModel extends MBAMulModel {

    private String describe;
    private String describe3;
    private String describe4;
    private String event_id;
    private String google_key;
    /**
     * Public with no accessor, unlike most fields here, so code reads and writes err_msg directly.
     */
    public String err_msg;
    private String key;
    private String month;
    private String original;
    /**
     * Stays null until setPresent is called, so callers that iterate it need a null check.
     */
    private List<WikiVipGiftModel> present;
    /**
     * Stored as a String, like original, so any arithmetic on it needs parsing first.
     */
    private String price;
    private String showDuration;
    private String user_type;
    /**
     * Selection flag whose accessors are isSelect and setSelect rather than the get/set pattern
     * used for the other fields.
     */
    private boolean isSelect;
    private int sku_hb_fq;
    /**
     * Public int with no accessor; read and written directly, like err_msg.
     */
    public int is_limit_pay;
    /**
     * Null until setSku_hb_fq_num is called; the setter stores the list reference it is given.
     */
    private List<Integer> sku_hb_fq_num;

    public String getDescribe() {
        return describe;
    }

    public String getDescribe3() {
        return describe3;
    }

    public String getDescribe4() {
        return describe4;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getGoogle_key() {
        return google_key;
    }

    public String getKey() {
        return key;
    }

    public String getMonth() {
        return month;
    }

    public String getOriginal() {
        return original;
    }

    public List<WikiVipGiftModel> getPresent() {
        return present;
    }

    public String getPrice() {
        return price;
    }

    public String getShowDuration() {
        return showDuration;
    }

    public int getSku_hb_fq() {
        return sku_hb_fq;
    }

    public List<Integer> getSku_hb_fq_num() {
        return sku_hb_fq_num;
    }

    public String getUser_type() {
        return user_type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDescribe3(String describe3) {
        this.describe3 = describe3;
    }

    public void setDescribe4(String describe4) {
        this.describe4 = describe4;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setGoogle_key(String google_key) {
        this.google_key = google_key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setPresent(List<WikiVipGiftModel> present) {
        this.present = present;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowDuration(String showDuration) {
        this.showDuration = showDuration;
    }

    public void setSku_hb_fq(int sku_hb_fq) {
        this.sku_hb_fq = sku_hb_fq;
    }

    public void setSku_hb_fq_num(List<Integer> sku_hb_fq_num) {
        this.sku_hb_fq_num = sku_hb_fq_num;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
