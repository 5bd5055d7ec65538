/*
 * Pure data holder: the top-level object carries an item, a user, lists of Add_configsEntity and
 * Ke_classEntity entries, a gift list, an ad object and a few text and int flags, and the nested
 * classes describe those entries and small sub-objects. There is no logic. Values go in only
 * through setters and come back unchanged, so every unset reference reads as null and the int flag
 * as 0.
 */
package com.garvirel.passport.model;

import java.util.List;

public class KeOrderPayModel {

    /**
     * Each entry carries its own isSelect flag, and nothing in this class limits how many entries
     * are selected at once.
     */
    private List<Add_configsEntity> add_configs;
    /**
     * Kept as text; nothing here parses it, so any numeric use is up to the caller.
     */
    private String config_vip_discount;
    /**
     * A value for this field needs an enclosing instance, e.g. order.new PayGuideXcxModel(),
     * because the type is an inner class rather than a static one.
     */
    private PayGuideXcxModel guide_xcx;
    private AdModel pay_result_ad;
    private KeOrderPayItemEntity item;
    private List<Ke_classEntity> ke_class;
    /**
     * A primitive int, so it reads 0 until setNoallowVoucher is called; no getter turns it into a
     * boolean, so callers compare the number themselves.
     */
    private int noallowVoucher;
    private List<WikiVipGiftModel> present;
    private String type;
    private UserEntity user;

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * model.
     */
    public List<Add_configsEntity> getAdd_configs() {
        return add_configs;
    }

    public String getConfig_vip_discount() {
        return config_vip_discount;
    }

    public PayGuideXcxModel getGuide_xcx() {
        return guide_xcx;
    }

    public KeOrderPayItemEntity getItem() {
        return item;
    }

    public List<Ke_classEntity> getKe_class() {
        return ke_class;
    }

    public int getNoallowVoucher() {
        return noallowVoucher;
    }

    public AdModel getPay_result_ad() {
        return pay_result_ad;
    }

    public List<WikiVipGiftModel> getPresent() {
        return present;
    }

    public String getType() {
        return type;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setAdd_configs(List<Add_configsEntity> add_configs) {
        this.add_configs = add_configs;
    }

    public void setConfig_vip_discount(String config_vip_discount) {
        this.config_vip_discount = config_vip_discount;
    }

    public void setGuide_xcx(PayGuideXcxModel guide_xcx) {
        this.guide_xcx = guide_xcx;
    }

    public void setItem(KeOrderPayItemEntity item) {
        this.item = item;
    }

    public void setKe_class(List<Ke_classEntity> ke_class) {
        this.ke_class = ke_class;
    }

    public void setNoallowVoucher(int noallowVoucher) {
        this.noallowVoucher = noallowVoucher;
    }

    public void setPay_result_ad(AdModel pay_result_ad) {
        this.pay_result_ad = pay_result_ad;
    }

    public void setPresent(List<WikiVipGiftModel> present) {
        this.present = present;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * Each instance keeps a hidden reference to the KeOrderPayModel that created it; path and type
     * are plain strings with no checking.
     */
    public class PayGuideXcxModel {
        private String path;
        private String type;

        public String getPath() {
            return path;
        }

        public String getType() {
            return type;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Static nested holder: user_vip is an int that reads 0 when unset, while the expire time and
     * wealth stay text and are not parsed here.
     */
    public static class UserEntity {
        private int user_vip;
        private String user_vip_expire_time;
        private String user_wealth;

        public int getUser_vip() {
            return user_vip;
        }

        public String getUser_vip_expire_time() {
            return user_vip_expire_time;
        }

        public String getUser_wealth() {
            return user_wealth;
        }

        public void setUser_vip(int user_vip) {
            this.user_vip = user_vip;
        }

        public void setUser_vip_expire_time(String user_vip_expire_time) {
            this.user_vip_expire_time = user_vip_expire_time;
        }

        public void setUser_wealth(String user_wealth) {
            this.user_wealth = user_wealth;
        }
    }

    /**
     * One entry of add_configs: key, month, price, original price and showDuration are all text,
     * and isSelect is the only non-text field.
     */
    public static class Add_configsEntity {

        private String key;
        private String month;
        private String original;
        private String price;
        private String showDuration;
        /**
         * Defaults to false; the accessor pair is isSelect()/setSelect(boolean), so the bean
         * property name is select even though the field is named isSelect.
         */
        private boolean isSelect;

        public String getKey() {
            return key;
        }

        public String getMonth() {
            return month;
        }

        public String getOriginal() {
            return original;
        }

        public String getPrice() {
            return price;
        }

        public String getShowDuration() {
            return showDuration;
        }

        public boolean isSelect() {
            return isSelect;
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

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShowDuration(String showDuration) {
            this.showDuration = showDuration;
        }
    }

    /**
     * Voucher entry with an id, key, price, type and end time, all kept as text and not parsed
     * here.
     */
    public static class VouchersEntity {
        private String endtime;
        private String id;
        private String price;
        private String type;
        private String voucher_key;

        public String getEndtime() {
            return endtime;
        }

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

        public void setEndtime(String endtime) {
            this.endtime = endtime;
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

    /**
     * Entry of ke_class: a key with a title and an amount, the amount kept as text.
     */
    public static class Ke_classEntity {

        private String amount;
        private String key;
        private String title;

        public String getAmount() {
            return amount;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
