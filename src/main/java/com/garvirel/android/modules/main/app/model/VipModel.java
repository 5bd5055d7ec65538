/*
 * Data holder for three separate membership entries, each a DataBean with an int flag and an
 * expiry time string, plus a standalone Boolean. The class never derives the Boolean from the
 * three entries. Each value holds only what was set on it, and an unset entry reads as null.
 */
package com.garvirel.android.modules.main.app.model;

public class VipModel {

    private DataBean wikiaudio_vip;
    private DataBean ketang_vip;
    private DataBean doc_vip;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set. Unboxing it
     * straight into a boolean throws NullPointerException while it is null.
     */
    private Boolean isVip;
    public DataBean getWikiaudio_vip() {
        return wikiaudio_vip;
    }

    public void setWikiaudio_vip(DataBean wikiaudio_vip) {
        this.wikiaudio_vip = wikiaudio_vip;
    }

    public DataBean getKetang_vip() {
        return ketang_vip;
    }

    public void setKetang_vip(DataBean ketang_vip) {
        this.ketang_vip = ketang_vip;
    }

    public DataBean getDoc_vip() {
        return doc_vip;
    }

    public void setDoc_vip(DataBean doc_vip) {
        this.doc_vip = doc_vip;
    }

    public Boolean getVip() {
        return isVip;
    }

    public void setVip(Boolean vip) {
        isVip = vip;
    }

    public static class DataBean {

        /**
         * Int flag rather than boolean, so callers decide which values count as active. An unset
         * field reads 0.
         */
        private int is_vip;
        private String vip_expire_time;

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public String getVip_expire_time() {
            return vip_expire_time;
        }

        public void setVip_expire_time(String vip_expire_time) {
            this.vip_expire_time = vip_expire_time;
        }
    }
}
