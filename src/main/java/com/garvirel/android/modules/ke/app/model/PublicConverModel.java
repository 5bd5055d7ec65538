/*
 * Holds a response made of a state string and a list of DataBeanX items, each with a bid, type,
 * title, image, sort value and a raw data string. Both levels extend MBAMulModel. getParams turns
 * an item's data string into a fastjson JSONObject when asked, so callers can read per-item
 * parameters without a fixed schema for them.
 */
package com.garvirel.android.modules.ke.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class PublicConverModel extends MBAMulModel {
    private List<DataBeanX> data;
    private String state;
    public List<DataBeanX> getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }



    public static class DataBeanX extends MBAMulModel{

        private String bid;
        private String type;
        private String title;
        private String image;
        /**
         * Kept as raw JSON text and parsed only inside getParams.
         */
        private String data;
        private String sort;

        public String getBid() {
            return bid;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getData() {
            return data;
        }

        public String getSort() {
            return sort;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        /**
         * Parses data anew on every call, so changes to the returned object are never written back
         * into data. fastjson yields null for null text, and that becomes an empty JSONObject
         * here: data {"cid":"7"} gives an object with cid "7", while null data gives {}. Text that
         * fastjson cannot parse as an object throws from parseObject.
         */
        public JSONObject getParams(){
            JSONObject object = JSON.parseObject(data);
            if(object == null){
                return new JSONObject();
            }
            return  object;
        }

        /**
         * A standalone typed holder for cid, url and an int exist_coupon; DataBeanX keeps its data
         * as a String, not as this type.
         */
        public static class DataBean {

            private String cid;
            private String url;
            private int exist_coupon;

            public String getCid() {
                return cid;
            }

            public String getUrl() {
                return url;
            }

            public int getExist_coupon() {
                return exist_coupon;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setExist_coupon(int exist_coupon) {
                this.exist_coupon = exist_coupon;
            }
        }
    }
}
