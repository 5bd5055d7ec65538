/*
 * Holds a small general-purpose result: a state and message, several count or flag values as text,
 * and two int fields.
 */
package com.garvirel.android.modules.main.app.model;

public class NormalDataModel {

    /**
     * state : success
     * count : 2
     */

    private String state;
    /**
     * count is a String even though the sample shows a number, so it must be parsed before use.
     */
    private String count;
    private String has_collect;
    private String message;
    private String exist;
    /**
     * evaluate and show are primitive ints, so an absent value reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int evaluate;
    private int show;

    public String getCount() {
        return count;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public String getExist() {
        return exist;
    }

    public String getHas_collect() {
        return has_collect;
    }

    public String getMessage() {
        return message;
    }

    public int getShow() {
        return show;
    }

    public String getState() {
        return state;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }

    public void setHas_collect(String has_collect) {
        this.has_collect = has_collect;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setState(String state) {
        this.state = state;
    }
}
