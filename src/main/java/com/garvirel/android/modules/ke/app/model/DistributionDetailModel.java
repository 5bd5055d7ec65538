/*
 * Holds one distribution detail record of fourteen fields: thirteen strings plus a nested
 * ItemDataBean for the linked item, each with a plain getter and setter. It extends MBAModel. The
 * nested static class is another bare holder for the item's cid, images, title and type.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

public class DistributionDetailModel extends MBAModel {
    /**
     * Every value here is a string, including times, counts, income and proportions. Nothing is
     * parsed or checked, so callers convert values and handle null themselves.
     */
    private String bind_number;
    private String bindtime;
    private String createtime;
    private String did;
    private String divide_into_times;
    private String income;
    /**
     * Stays null until set, so check it before reading the title or images through it.
     */
    private ItemDataBean item_data;
    private String item_type;
    private String key;
    /**
     * proportion and proportion_show have no link in code; setting one leaves the other unchanged.
     */
    private String proportion;
    private String proportion_show;
    private String source_num;
    private String statue;
    private String url;

    public String getBind_number() {
        return bind_number;
    }

    public String getBindtime() {
        return bindtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDid() {
        return did;
    }

    public String getDivide_into_times() {
        return divide_into_times;
    }

    public String getIncome() {
        return income;
    }

    public ItemDataBean getItem_data() {
        return item_data;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getKey() {
        return key;
    }

    public String getProportion() {
        return proportion;
    }

    public String getProportion_show() {
        return proportion_show;
    }

    public String getSource_num() {
        return source_num;
    }

    public String getStatue() {
        return statue;
    }

    public String getUrl() {
        return url;
    }

    public void setBind_number(String bind_number) {
        this.bind_number = bind_number;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setDivide_into_times(String divide_into_times) {
        this.divide_into_times = divide_into_times;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * Stores the given reference, so later changes to that ItemDataBean object show through this
     * record too.
     */
    public void setItem_data(ItemDataBean item_data) {
        this.item_data = item_data;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setProportion_show(String proportion_show) {
        this.proportion_show = proportion_show;
    }

    public void setSource_num(String source_num) {
        this.source_num = source_num;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Being static, it can be built without an outer DistributionDetailModel and holds no
     * reference back to the record that contains it.
     */
    public static class ItemDataBean {
        private String cid;
        private String image;
        private String thumb_image;
        private String title;
        private String type;

        public String getCid() {
            return cid;
        }

        public String getImage() {
            return image;
        }

        public String getThumb_image() {
            return thumb_image;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setThumb_image(String thumb_image) {
            this.thumb_image = thumb_image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
