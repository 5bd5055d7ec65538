/*
 * Holds a user's basic profile as plain strings: address parts, a year, a real name, and four
 * attributes each stored twice, once as a value and once as a matching _name string. There is no
 * logic; every getter returns the stored field, or null when it is unset.
 */
package com.garvirel.passport.model;

public class UserBaseInfoModel {

    /**
     * The address is split into country, province, city and detailAddress; nothing joins them or
     * checks that they agree.
     */
    private String city;
    private String country;
    private String detailAddress;
    /**
     * education, income, industry and job each pair with a _name field below.
     */
    private String education;
    private String income;
    private String industry;
    private String job;
    private String province;
    private String realname;
    private String year;

    /**
     * Set separately from education, income, industry and job; setting one side of a pair never
     * updates the other, so callers that change a value must also set its name to keep the two
     * matching.
     */
    private String education_name;
    private String income_name;
    private String industry_name;
    private String job_name;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getEducation() {
        return education;
    }

    public String getIncome() {
        return income;
    }

    public String getIndustry() {
        return industry;
    }

    public String getJob() {
        return job;
    }

    public String getProvince() {
        return province;
    }

    public String getRealname() {
        return realname;
    }

    public String getYear() {
        return year;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Accessors for the _name fields come after the others but behave the same way.
     */
    public String getEducation_name() {
        return education_name;
    }

    public String getIncome_name() {
        return income_name;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setEducation_name(String education_name) {
        this.education_name = education_name;
    }

    public void setIncome_name(String income_name) {
        this.income_name = income_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }
}
