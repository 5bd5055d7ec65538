/*
 * Holds one points-record row: a date, a title, a direction and an amount, all as text, each with
 * a plain getter and setter.
 */
package com.garvirel.android.modules.main.app.model;

public class MbRecordModel {

    private String date;           /*积分 时间*/
    private String title;
    /**
     * Direction and amount are kept apart, so building a signed change is the caller's job; for
     * example, dec with wealth "5" means minus 5.
     */
    private String wealth_type;    /*积分类型：加（inc）还是减（dec）*/
    private   String wealth;           /*积分数*/

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getWealth() {
        return wealth;
    }

    public String getWealth_type() {
        return wealth_type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWealth(  String wealth) {
        this.wealth = wealth;
    }

    public void setWealth_type(String wealth_type) {
        this.wealth_type = wealth_type;
    }
}
