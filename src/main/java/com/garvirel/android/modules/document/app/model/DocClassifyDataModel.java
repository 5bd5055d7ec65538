/*
 * Plain data holder of fourteen String fields with a getter and setter each; no value is parsed,
 * checked or defaulted, so prices, counts and scores come back exactly as set, or null.
 */
package com.garvirel.android.modules.document.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * Extends MBAMulModel; the accessors below read and write only fields declared in this class.
 */
public class DocClassifyDataModel extends MBAMulModel {


    private String type;
    private String summary;
    private String price_type;
    private String filecount;
    private String vip_free;
    private String file_type;
    private String vip_price;
    /**
     * price and vip_price are both text; any arithmetic or comparison on them needs parsing first
     * and a null check.
     */
    private String price;
    private String score;
    private String ft_type;
    private String title;
    private String key;
    /**
     * These two are camelCase, unlike the snake_case fields above, so a name-based mapping sees
     * downloadCount and pageCount, not download_count or page_count.
     */
    private String downloadCount;
    private String pageCount;

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public void setFilecount(String filecount) {
        this.filecount = filecount;
    }

    public void setVip_free(String vip_free) {
        this.vip_free = vip_free;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setFt_type(String ft_type) {
        this.ft_type = ft_type;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public String getSummary() {
        return summary;
    }

    public String getPrice_type() {
        return price_type;
    }

    public String getFilecount() {
        return filecount;
    }

    public String getVip_free() {
        return vip_free;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getPrice() {
        return price;
    }

    public String getFt_type() {
        return ft_type;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }
}
