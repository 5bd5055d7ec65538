/*
 * Describes the sign-up form a course needs: a need_fill flag and a group of prefilled values. The
 * name, company, job and email entries each pair a value with a disabled flag, while the area
 * entry holds province, city and county strings without such a flag. Nothing here reads the flags;
 * callers decide from them how to show each field.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * 报名需要填写的信息
 */
public class SignOptionsModel extends MBAModel {

    private int need_fill;//1：需要填写
    /**
     * Prefilled form content, read together with need_fill; it stays null if it was never set.
     */
    private FillBean fill;

    public int getNeed_fill() {
        return need_fill;
    }

    public FillBean getFill() {
        return fill;
    }

    public void setNeed_fill(int need_fill) {
        this.need_fill = need_fill;
    }

    public void setFill(FillBean fill) {
        this.fill = fill;
    }

    /**
     * Groups the five form fields; four of them share ItemBean and the area uses AreaBean.
     */
    public static class FillBean {
        private ItemBean rname;
        private ItemBean company;
        private ItemBean job;
        private ItemBean email;
        private AreaBean area;

        public ItemBean getRname() {
            return rname;
        }

        public ItemBean getCompany() {
            return company;
        }

        public ItemBean getJob() {
            return job;
        }

        public ItemBean getEmail() {
            return email;
        }

        public AreaBean getArea() {
            return area;
        }

        public void setRname(ItemBean rname) {
            this.rname = rname;
        }

        public void setCompany(ItemBean company) {
            this.company = company;
        }

        public void setJob(ItemBean job) {
            this.job = job;
        }

        public void setEmail(ItemBean email) {
            this.email = email;
        }

        public void setArea(AreaBean area) {
            this.area = area;
        }
    }

    /**
     * One form value with its own disabled flag, so each field can be locked on its own.
     */
    public static class ItemBean {
        private String value;
        private int disabled;//1：不可修改

        public String getValue() {
            return value;
        }

        public int getDisabled() {
            return disabled;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setDisabled(int disabled) {
            this.disabled = disabled;
        }
    }

    /**
     * The area is split into three separate strings rather than held as a single one.
     */
    public static class AreaBean {
        private String province;
        private String city;
        private String country;//区县

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
