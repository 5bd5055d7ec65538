/*
 * Plain holder for one set of distribution values: share title, card image, url, template id and
 * count, and proportion, percent and income, each with a getter and setter and no other logic.
 */
package com.garvirel.android.modules.ke.app.model;

public class DistributionDataModel {
    /**
     * Proportion, percent and income are kept as strings. Any arithmetic needs parsing first, and
     * the caller must deal with null or non-numeric text.
     */
    private String distribution_proportion;
    private String distribution_percent;
    private String card_img;
    private String distribution_share_title;
    /**
     * The two int fields are 0 when never set, so a real 0 cannot be told apart from a missing
     * value.
     */
    private int template_id;
    private String url;
    private int template_count;
    private String distribution_income;

    public String getCard_img() {
        return card_img;
    }

    public String getDistribution_income() {
        return distribution_income;
    }

    public String getDistribution_percent() {
        return distribution_percent;
    }

    public String getDistribution_proportion() {
        return distribution_proportion;
    }

    public String getDistribution_share_title() {
        return distribution_share_title;
    }

    public int getTemplate_count() {
        return template_count;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public String getUrl() {
        return url;
    }

    public void setCard_img(String card_img) {
        this.card_img = card_img;
    }

    public void setDistribution_income(String distribution_income) {
        this.distribution_income = distribution_income;
    }

    public void setDistribution_percent(String distribution_percent) {
        this.distribution_percent = distribution_percent;
    }

    public void setDistribution_proportion(String distribution_proportion) {
        this.distribution_proportion = distribution_proportion;
    }

    public void setDistribution_share_title(String distribution_share_title) {
        this.distribution_share_title = distribution_share_title;
    }

    public void setTemplate_count(int template_count) {
        this.template_count = template_count;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
