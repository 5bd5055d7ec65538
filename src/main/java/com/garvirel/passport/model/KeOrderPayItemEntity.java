/*
 * Holds one item's order-payment data, shaped after the two sample JSON blocks kept in its
 * comments. One class covers both shapes. The first carries option lists, prices, groupbooking
 * ids, a pay URL template and tag styles; the second carries display fields such as image, title
 * and sku_name. Whichever shape is absent leaves its fields at Java defaults: null for objects and
 * boxed Integers, 0 for ints. Accessors are plain get/set pairs with no parsing, copying or
 * validation.
 */
package com.garvirel.passport.model;

import java.util.List;

public class KeOrderPayItemEntity {


    /*
    {
   "sku_hb_fq": 1,
              "sku_hb_fq_num": [
                  1,
                  2,
                  3,
                  4,
                  5,
                  6,
                  12
              ],
              "limit_num_config": 0,
              "bean_count": "166",
              "discounted": 0,
              "days_info": "",
              "url": "/ke/order/pay?sku_id=**&sku_date_id=**&field_match=**&groupbooking_set_id=**",
              "groupbooking_set_id": 0,
              "file_price_type": "",
              "original_price": "6000.00",
              "groupbooking_id": "0",
              "show_third_pay_type": "",
              "price": "6000.00",
              "tag_infos": [
                  {
                      "tag_name": "限时优惠",
                      "tag_color": "#E79F1E",
                      "tag_border": "#FFF4D3"
                  }
              ]
    }
     */
    private int sku_hb_fq;
    /**
     * The sample holds 1 to 6 and 12; the list is stored as given and may be null.
     */
    private List<Integer> sku_hb_fq_num;
    private int limit_num_config;
    /**
     * Text such as "166"; parse it before counting with it.
     */
    private String bean_count;
    private int discounted;
    private String days_info;
    /**
     * The sample keeps ** placeholders in its query; this class stores the string unchanged and
     * fills nothing in.
     */
    private String url;
    /**
     * An int here, while groupbooking_id is a String, matching the sample's 0 versus "0".
     */
    private int groupbooking_set_id;
    private String file_price_type;
    /**
     * Same text form as price in the sample.
     */
    private String original_price;
    private String groupbooking_id;
    private String show_third_pay_type;
    /**
     * Prices are decimal text like "6000.00"; comparing them as strings goes by characters, so
     * "100.00" sorts before "99.00".
     */
    private String price;
    /**
     * Sample entries carry tag_name, tag_color and tag_border.
     */
    private List<KeTagColorModel> tag_infos;

    /*

              "image":"http://xxx","title":"23年四月","sku_name":"考试课程23年四月 ","tag_name":"体验课程","price":"1.00","origin_price":"100.00"

     */

    private String image;
    private String title;
    private String sku_name;
    private String tag_name;
    /**
     * Distinct from original_price above: each sample shape uses its own name, so check which one
     * a payload sets.
     */
    private String origin_price;
    private String guide_image;
    private String vip;
    /**
     * vip and vip_discount are Strings; no numeric form is kept.
     */
    private String vip_discount;


    /**
     * The int fields here read 0 both when absent and when sent as 0.
     */
    private int receive_info;
    private int coupon;//0无优惠券可使用,1有优惠券可用

    private String take_price;//到手价

    /**
     * Same int default of 0 when absent.
     */
    private int vip_first_free;

    /**
     * Boxed, so an absent value stays null; unboxing it into an int throws NullPointerException.
     */
    private Integer ft_print_price;
    private Integer ft_print_switch;


    /**
     * Getters come first, sorted by name, then the setters in the same order; the ft_print pair
     * sits apart at the end.
     */
    public String getBean_count() {
        return bean_count;
    }

    public int getCoupon() {
        return coupon;
    }

    public String getDays_info() {
        return days_info;
    }

    public int getDiscounted() {
        return discounted;
    }

    public String getFile_price_type() {
        return file_price_type;
    }

    public String getGroupbooking_id() {
        return groupbooking_id;
    }

    public int getGroupbooking_set_id() {
        return groupbooking_set_id;
    }

    public String getGuide_image() {
        return guide_image;
    }

    public String getImage() {
        return image;
    }

    public int getLimit_num_config() {
        return limit_num_config;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public int getReceive_info() {
        return receive_info;
    }

    public String getShow_third_pay_type() {
        return show_third_pay_type;
    }

    public int getSku_hb_fq() {
        return sku_hb_fq;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this entity.
     */
    public List<Integer> getSku_hb_fq_num() {
        return sku_hb_fq_num;
    }

    public String getSku_name() {
        return sku_name;
    }

    /**
     * Returns the live list, which may be null if never set.
     */
    public List<KeTagColorModel> getTag_infos() {
        return tag_infos;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTake_price() {
        return take_price;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVip() {
        return vip;
    }

    public String getVip_discount() {
        return vip_discount;
    }

    public int getVip_first_free() {
        return vip_first_free;
    }

    public void setBean_count(String bean_count) {
        this.bean_count = bean_count;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public void setDays_info(String days_info) {
        this.days_info = days_info;
    }

    public void setDiscounted(int discounted) {
        this.discounted = discounted;
    }

    public void setFile_price_type(String file_price_type) {
        this.file_price_type = file_price_type;
    }

    public void setGroupbooking_id(String groupbooking_id) {
        this.groupbooking_id = groupbooking_id;
    }

    public void setGroupbooking_set_id(int groupbooking_set_id) {
        this.groupbooking_set_id = groupbooking_set_id;
    }

    public void setGuide_image(String guide_image) {
        this.guide_image = guide_image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLimit_num_config(int limit_num_config) {
        this.limit_num_config = limit_num_config;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    /**
     * Stores the text as given with no format check, so "6000" and "6000.00" are both accepted.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setReceive_info(int receive_info) {
        this.receive_info = receive_info;
    }

    public void setShow_third_pay_type(String show_third_pay_type) {
        this.show_third_pay_type = show_third_pay_type;
    }

    public void setSku_hb_fq(int sku_hb_fq) {
        this.sku_hb_fq = sku_hb_fq;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setSku_hb_fq_num(List<Integer> sku_hb_fq_num) {
        this.sku_hb_fq_num = sku_hb_fq_num;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setTag_infos(List<KeTagColorModel> tag_infos) {
        this.tag_infos = tag_infos;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTake_price(String take_price) {
        this.take_price = take_price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setVip_discount(String vip_discount) {
        this.vip_discount = vip_discount;
    }

    public void setVip_first_free(int vip_first_free) {
        this.vip_first_free = vip_first_free;
    }

    /**
     * May return null; assign the result to Integer, not int, unless null is ruled out.
     */
    public Integer getFt_print_price() {
        return ft_print_price;
    }

    public void setFt_print_price(Integer ft_print_price) {
        this.ft_print_price = ft_print_price;
    }

    public Integer getFt_print_switch() {
        return ft_print_switch;
    }

    public void setFt_print_switch(Integer ft_print_switch) {
        this.ft_print_switch = ft_print_switch;
    }
}
