/*
 * Holds a certificate list response: a state string and a list of entries, each with a certificate
 * title, logo, number and link. No field is checked or converted, so values pass through unchanged
 * and the list stays null unless it is set.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;
import java.util.List;

/**
 * 我的证书
 */
public class MyCourseCertificateModel extends MBAModel {

    private String state;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One certificate entry; all four values are strings, and none is parsed or validated here.
     */
    public static class DataBean {
        private String title;
        private String logo;
        private String key;//证书编号
        private String url;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
