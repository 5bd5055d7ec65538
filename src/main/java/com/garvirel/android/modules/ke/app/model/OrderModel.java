/*
 * Holds one order: identifiers, amounts, timestamps, delivery and receiver details, images and
 * tags, plus nested line items, cards, gifts and an action with a landing page. Nearly every
 * member is a getter or setter that stores or returns a field unchanged. The one computed member,
 * isPay, compares state against a string returned by StringFog.decrypt. ItemsEntity rows carry
 * per-item title, price, count and tag data. Action_infoEntity pairs a text with an AdModel
 * landing page, and OrderModelCard pairs a card's state with its number. Money, time and count
 * values are Strings, so callers must parse them and handle null or malformed text.
 */
package com.garvirel.android.modules.ke.app.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.KeTagColorModel;
import com.garvirel.passport.model.TagInfoModel;
import com.garvirel.passport.model.WikiVipGiftModel;

import java.util.List;

/**
 * 订单对象
 *
 */
public class OrderModel {

    /**订单状态码**/
    private String state;
    /**卡订单**/
    private List<OrderModelCard> cards;
    /**订单号**/
    private String order_number;
    /**课程标题**/
    private String course_title;
    /**创建时间**/
    private String create_time;
    /**实际支付金额**/
    private String real_amount;
    /**商品 ID**/
    private String item_id;
    /**单价**/
    private String unit_amount;
    /**课程列表**/

    private List<ItemsEntity> items;
    /**备注**/
    private String remark;
    /**
     * One of three url fields on the order, with group_url and url. Each has its own getter, and
     * none falls back to another when null.
     */
    private String order_url;

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    /**图片**/
    private String img;
    /**规格**/
    private String sku_name;

    /**
     * The money fields (total_amount, real_amount, unit_amount, goods_price, postage, vip_amount,
     * voucher_price, isbuy_amount) are separate Strings, and none is computed from the others. For
     * instance, unit_amount "10" with number "3" does not make total_amount "30" here.
     */
    private String total_amount;
    private String postage;
    /**
     * The time fields (create_time, pay_time, deliver_time, finish_time, refund_time) are Strings
     * with no format enforced, so comparing them as text can misorder values of different lengths.
     */
    private String deliver_time;
    private String finish_time;

    /**
     * Order-level count. ItemsEntity has its own bean_count, and the two are neither summed nor
     * linked in this class.
     */
    private String bean_count;
    private String refund_time;
    /**
     * Null unless setAction_info is called, and its landingpage is a further nullable hop.
     */
    private Action_infoEntity action_info;
    private String pay_time;
    private String goods_price;
    /**
     * Kept beside deliver_company as a separate String, and neither is derived from the other.
     */
    private String deliver_company_simple;
    private String pay_number;
    private String deliver_company;

    private String goods_id;
    private String deliver_number;
    private String amount_type;

     private String group_url;
    private String goods_order_id;
    /**
     * An int, while the related group_booking field is a String. The two are set independently,
     * and this one reads 0 when unset.
     */
    private int group_booking_state;

    private String url;

    public int getGroup_booking_state() {
        return group_booking_state;
    }

    public void setGroup_booking_state(int group_booking_state) {
        this.group_booking_state = group_booking_state;
    }

    public String getGoods_order_id() {
        return goods_order_id;
    }

    public void setGoods_order_id(String goods_order_id) {
        this.goods_order_id = goods_order_id;
    }

    public String getGroup_url() {
        return group_url;
    }

    public void setGroup_url(String group_url) {
        this.group_url = group_url;
    }

    public void setAction_info(Action_infoEntity action_info) {
        this.action_info = action_info;
    }

    public Action_infoEntity getAction_info() {
        return action_info;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public void setBean_count(String bean_count) {
        this.bean_count = bean_count;
    }

    public String getBean_count() {
        return bean_count;
    }

    /**
     * voucher and voucher_price are independent Strings. Setting one does not set or clear the
     * other.
     */
    private String voucher;

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getRefund_time() {
        return refund_time;
    }

    /**
     * Assigns isbuy_amount, whose declaration comes later in the class. Field order does not
     * affect access in Java.
     */
    public void setIsbuy_amount(String isbuy_amount) {
        this.isbuy_amount = isbuy_amount;
    }

    public String getIsbuy_amount() {
        return isbuy_amount;
    }

    public void setDeliver_time(String deliver_time) {
        this.deliver_time = deliver_time;
    }

    public String getDeliver_time() {
        return deliver_time;
    }

    private String info2;

    /**
     * The receiver address parts (receive_province, receive_city, receive_county, receive_address)
     * are stored separately, and no full address is assembled here.
     */
    private String receive_city;

    private String vip_amount;

    private String platform;

    private String info1;

    private String receive_address;

    private  String thumb_img2;

    private String receive_name;

    private String isbuy_amount;

    private  String thumb_img;

    private String img2;

    private String receive_mobile;

    /**
     * An int held beside the receive_* Strings, reading 0 when unset.
     */
    private int receive_info;

    private  String pay_type;

    private  String item_type;

    private  String receive_province;

    private  String receive_county;

    /**
     * Gift list, null until setPresent is called. getPresent returns the same list reference, so
     * changes made through it show up in this order.
     */
    private List<WikiVipGiftModel> present;
    private String group_booking;

    /**数量**/
    private String number;
    /**(d)天数(卡创建子单专用)**/
    private String days;
    /**
     * One TagInfoModel for the whole order, while each ItemsEntity carries its own list of
     * KeTagColorModel entries.
     */
    private TagInfoModel tag_info;



    public String getVoucher_price() {
        return voucher_price;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    private String voucher_price;


    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public void setReceive_city(String receive_city) {
        this.receive_city = receive_city;
    }

    public void setPresent(List<WikiVipGiftModel> present) {
        this.present = present;
    }

    public void setVip_amount(String vip_amount) {
        this.vip_amount = vip_amount;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public void setThumb_img2(String thumb_img2) {
        this.thumb_img2 = thumb_img2;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    /**
     * gift is an int declared further down and reads 0 until this is called.
     */
    public void setGift(int gift) {
        this.gift = gift;
    }

    public void setUnit_amount(String unit_amount) {
        this.unit_amount = unit_amount;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setReceive_mobile(String receive_mobile) {
        this.receive_mobile = receive_mobile;
    }

    public void setReceive_info(int receive_info) {
        this.receive_info = receive_info;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setReceive_province(String receive_province) {
        this.receive_province = receive_province;
    }

    public void setDeliver_number(String deliver_number) {
        this.deliver_number = deliver_number;
    }

    public void setDeliver_company(String deliver_company) {
        this.deliver_company = deliver_company;
    }

    public void setReceive_county(String receive_county) {
        this.receive_county = receive_county;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public List<WikiVipGiftModel> getPresent() {
        return present;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getReceive_city() {
        return receive_city;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public List<OrderModelCard> getCards() {
        return cards;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public String getReceive_mobile() {
        return receive_mobile;
    }

    public String getReal_amount() {
        return real_amount;
    }

    public String getImg2() {
        return img2;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getReceive_province() {
        return receive_province;
    }

    public String getImg() {
        return img;
    }

    public String getInfo1() {
        return info1;
    }

    public String getReceive_county() {
        return receive_county;
    }

    public int getReceive_info() {
        return receive_info;
    }

    public String getInfo2() {
        return info2;
    }

    public String getNumber() {
        return number;
    }

    public String getDays() {
        return days;
    }

    public String getSku_name() {
        return sku_name;
    }

    public TagInfoModel getTag_info() {
        return tag_info;
    }

    public String getState() {
        return state;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public String getPlatform() {
        return platform;
    }

    public int getGift() {
        return gift;
    }

    public String getVip_amount() {
        return vip_amount;
    }

    public String getUnit_amount() {
        return unit_amount;
    }

    public String getThumb_img2() {
        return thumb_img2;
    }

    public String getUrl() {
        return url;
    }

    /**
     * With the int default, an order that never received a gift value reads 0 here.
     */
    private int gift;
    public void setGroup_booking(String group_booking) {
        this.group_booking = group_booking;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The parameter is named createTime, but it writes the create_time field that getCreate_time
     * returns.
     */
    public void setCreate_time(String createTime) {
        this.create_time = createTime;
    }

    public String getGroup_booking() {
        return group_booking;
    }

    public void setTag_info(TagInfoModel tag_info) {
        this.tag_info = tag_info;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setReal_amount(String real_amount) {
        this.real_amount = real_amount;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public void setPay_number(String pay_number) {
        this.pay_number = pay_number;
    }

    public void setDeliver_company_simple(String deliver_company_simple) {
        this.deliver_company_simple = deliver_company_simple;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setCards(List<OrderModelCard> cards) {
        this.cards = cards;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getPostage() {
        return postage;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPay_number() {
        return pay_number;
    }

    public String getDeliver_number() {
        return deliver_number;
    }

    public String getDeliver_company() {
        return deliver_company;
    }

    public String getDeliver_company_simple() {
        return deliver_company_simple;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * True only when state equals the string returned by StringFog.decrypt for the given byte
     * arrays. TextUtils.equals does not throw on a null state: two nulls count as equal, and null
     * against a non-null value gives false. Any other state, including one differing only in case
     * or whitespace, gives false.
     */
    public boolean isPay() {
        return TextUtils.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}), state);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One line item of the order. Its number and unit_amount are Strings like the order's, and no
     * line total is computed from them.
     */
    public static class ItemsEntity {

        private String sku_name;
        private String img;
        private String number;
        private String title;
        private String unit_amount;
        /**
         * A single tag String held beside tag_infos. The two are set separately and need not
         * agree.
         */
        private String tag;

        private List<KeTagColorModel> tag_infos;

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Stores an AdModel landing page in a field declared further down, so it is null until
         * this is called.
         */
        public void setLandingpage(AdModel landingpage) {
            this.landingpage = landingpage;
        }

        public List<KeTagColorModel> getTag_infos() {
            return tag_infos;
        }

        public void setBean_count(String bean_count) {
            this.bean_count = bean_count;
        }

        public String getBean_count() {
            return bean_count;
        }

        /**
         * Per-item count, independent of the order-level bean_count.
         */
        private String bean_count;

        public void setTag_infos(List<KeTagColorModel> tag_infos) {
            this.tag_infos = tag_infos;
        }

        public AdModel getLandingpage() {
            return landingpage;
        }

        private AdModel landingpage;

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit_amount(String unit_amount) {
            this.unit_amount = unit_amount;
        }
        public String getImg() {
            return img;
        }

        public String getNumber() {
            return number;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit_amount() {
            return unit_amount;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }


        public String getTag() {
            return tag;
        }

        public String getSku_name() {
            return sku_name;
        }


    }

    /**
     * Pairs a text with an AdModel landing page, and either may be null.
     */
    public static class Action_infoEntity {
        private AdModel landingpage;

        private String text;

        public void setLandingpage(AdModel landingpage) {
            this.landingpage = landingpage;
        }

        public void setText(String text) {
            this.text = text;
        }
        public AdModel getLandingpage() {
            return landingpage;
        }

        public String getText() {
            return text;
        }
    }
    /**
     * One entry of the order's cards list, holding a card's state and number as Strings.
     */
    public static class OrderModelCard{
        private String state;
        private String number;

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }


}
