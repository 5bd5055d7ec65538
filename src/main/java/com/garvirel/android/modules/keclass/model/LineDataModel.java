/*
 * Holds a count and a ratio as Strings, plus a list of day points. Each DataBean pairs a day label
 * with an int number.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class LineDataModel {

    private String count;
    private String radio;
    /**
     * Null until setList runs. The points keep the order in which the list was given, as nothing
     * here sorts them.
     */
    private List<DataBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getRadio() {
        return radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public static class DataBean {

        private String day;
        private int num;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
