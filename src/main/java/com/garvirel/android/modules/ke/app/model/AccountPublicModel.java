/*
 * Holds a string state and a list of DataBean entries, each with field, name and value strings
 * plus an int named separate. The class only stores what its setters receive and adds no defaults,
 * so data and every string read null until set, and separate reads 0.
 */
package com.garvirel.android.modules.ke.app.model;

import java.util.List;

public class AccountPublicModel {
    private String state;
    /**
     * getData returns the same list instance that setData stored, so changes made through either
     * reference are visible through the other.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    public static class DataBean {
        private String field;
        private String name;
        private int separate;
        private String value;

        public String getField() {
            return field;
        }

        public String getName() {
            return name;
        }

        public int getSeparate() {
            return separate;
        }

        public String getValue() {
            return value;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeparate(int separate) {
            this.separate = separate;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
