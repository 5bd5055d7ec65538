/*
 * Holds one item's details as private fields with plain accessors, mixing String, int, long,
 * Integer and boolean types, so defaults differ by type: Strings and the Integer fields start
 * null, int and long fields start at 0, and booleans start false. Two families of similar fields
 * coexist, one prefixed file_ and one not, and nothing links them: setting file_title leaves title
 * unchanged, and each getter returns only its own field. Three boolean flags and a nested Partner
 * value are set only through their own setters and are not derived from any other field.
 */
package com.garvirel.android.modules.document.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * Extends MBAMulModel; none of the accessors here read or write inherited state.
 */
public class DocDetailModel extends MBAMulModel {

    /**
     * An int, so an unset discount and an explicit 0 look the same to getDiscount.
     */
    private int discount;

    private String file_id;
    private String file_showcount;
    private String file_key;
    private String file_title;
    private String file_downloadcount;
    private String file_type;
    private String file_pagecount;
    /**
     * Same rule as discount: 0 covers both never set and set to 0.
     */
    private int downloaded;
    private String file_price;
    private String file_vip_price;
    private String vip_free;
    private String score;
    private String file_price_type;
    /**
     * A long, so values above 2147483647 fit; unset reads as 0.
     */
    private long file_size;
    private String file_username;
    private String user_wealth;
    private String user_level;

    /**
     * These unprefixed fields are independent of the file_ family above, e.g. pagecount versus
     * file_pagecount, vip_price versus file_vip_price; each getter returns only its own field.
     */
    private String topic_id;
    private String key;
    private String title;
    private String pagecount;
    private String vip_price;
    /**
     * int, so unset reads as 0.
     */
    private int vip_first_free;
    private String pdf_url;
    private String downloadCount;
    private String ft_type;
    private String h5_url;
    private String share_url;
    private String share_desc;
    private String share_img;
    private String downloadUrl;
    private String number_title;
    private String topic_title;

    /**
     * Null until setPartner runs, so getPartner().getPartner_hint() throws NullPointerException
     * when no partner was set.
     */
    private Partner partner;

    /**
     * These flags are never derived from the data fields; they change only through setSelect,
     * setItemFirst and setItemLast and start false.
     */
    private boolean isSelect;
    private boolean isItemFirst;

    private boolean isItemLast;

    /**
     * Integer, not int, so these stay null when unset; assigning getFt_print_price() to an int
     * unboxes null and throws NullPointerException.
     */
    private Integer ft_print_switch;

    private Integer ft_print_price;

    private String purchase_note; // 价格说明

    public void setPurchase_note(String purchase_note) {
        this.purchase_note = purchase_note;
    }

    public String getPurchase_note() {
        return purchase_note;
    }

    public int getVip_first_free() {
        return vip_first_free;
    }

    public void setVip_first_free(int vip_first_free) {
        this.vip_first_free = vip_first_free;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public Integer getFt_print_switch() {
        return ft_print_switch;
    }

    public Integer getFt_print_price() {
        return ft_print_price;
    }


    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public boolean isItemLast() {
        return isItemLast;
    }

    /**
     * The field is named isItemLast, but bean-style accessor naming makes the property itemLast;
     * the same holds for isItemFirst and isSelect.
     */
    public void setItemLast(boolean itemLast) {
        isItemLast = itemLast;
    }

    public boolean isItemFirst() {
        return isItemFirst;
    }

    public void setItemFirst(boolean itemFirst) {
        isItemFirst = itemFirst;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
    }

    /**
     * Wraps one string, partner_hint, with a getter and setter; the field comes after its
     * accessors, which Java allows.
     */
    public static class Partner {
        public String getPartner_hint() {
            return partner_hint;
        }

        public void setPartner_hint(String partner_hint) {
            this.partner_hint = partner_hint;
        }

        private String partner_hint;

    }

    public Partner getPartner() {
        return partner;
    }

    public String getNumber_title() {
        return number_title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setFile_showcount(String file_showcount) {
        this.file_showcount = file_showcount;
    }

    public void setFile_key(String file_key) {
        this.file_key = file_key;
    }

    public void setFile_title(String file_title) {
        this.file_title = file_title;
    }

    public void setFile_downloadcount(String file_downloadcount) {
        this.file_downloadcount = file_downloadcount;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setFile_pagecount(String file_pagecount) {
        this.file_pagecount = file_pagecount;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Stores the value as given; no range check, so a negative size is kept as is.
     */
    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public void setVip_free(String vip_free) {
        this.vip_free = vip_free;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }


    public void setFt_type(String ft_type) {
        this.ft_type = ft_type;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFile_showcount() {
        return file_showcount;
    }

    public String getFile_key() {
        return file_key;
    }

    public String getFile_title() {
        return file_title;
    }

    public String getFile_downloadcount() {
        return file_downloadcount;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getFile_pagecount() {
        return file_pagecount;
    }

    public int getDownloaded() {
        return downloaded;
    }

    /**
     * Returns 0 when setFile_size was never called.
     */
    public long getFile_size() {
        return file_size;
    }

    public String getVip_free() {
        return vip_free;
    }

    public String getKey() {
        return key;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getPagecount() {
        return pagecount;
    }

    public String getFt_type() {
        return ft_type;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public String getTitle() {
        return title;
    }

    public String getFile_price() {
        return file_price;
    }

    public String getScore() {
        return score;
    }

    public String getFile_vip_price() {
        return file_vip_price;
    }

    public void setFile_vip_price(String file_vip_price) {
        this.file_vip_price = file_vip_price;
    }

    public String getFile_price_type() {
        return file_price_type;
    }

    public void setFile_price_type(String file_price_type) {
        this.file_price_type = file_price_type;
    }

    public String getFile_username() {
        return file_username;
    }

    public void setFile_username(String file_username) {
        this.file_username = file_username;
    }

    public String getUser_wealth() {
        return user_wealth;
    }

    public void setUser_wealth(String user_wealth) {
        this.user_wealth = user_wealth;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFile_price(String file_price) {
        this.file_price = file_price;
    }

    public void setFt_print_switch(Integer ft_print_switch) {
        this.ft_print_switch = ft_print_switch;
    }

    public void setFt_print_price(Integer ft_print_price) {
        this.ft_print_price = ft_print_price;
    }

    public void setNumber_title(String number_title) {
        this.number_title = number_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }
}
