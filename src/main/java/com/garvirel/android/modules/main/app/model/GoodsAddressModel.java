/*
 * Plain holder for one delivery address. Every field is a String, including is_default and
 * postage. It implements Serializable, so a whole address can pass through Java serialization, for
 * example as a Bundle extra. No serialVersionUID is declared, so adding, removing or renaming
 * fields changes the computed id, and copies serialized before the change will not read back.
 */
package com.garvirel.android.modules.main.app.model;

import java.io.Serializable;

/**
 * A delivery address; province, city and county are codes, their names are filled in by the screens.
 */
public class GoodsAddressModel implements Serializable {

    /**
     * receive_id identifies the saved address. It may be null for an address that has not been
     * stored yet.
     */
    private String receive_id;
    private String name;
    private String mobile;
    private String email;
    private String address;
    private String province;
    private String city;
    private String county;
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * is_default is text, not a boolean. Test it by comparing strings, and allow for null.
     */
    private String is_default;
    /**
     * postage is a string, so parse it before doing any arithmetic.
     */
    private String postage;

    public String getReceive_id() {
        return receive_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getPostage() {
        return postage;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }
}
