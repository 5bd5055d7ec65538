/*
 * One feedback option: an id and a type, both strings, plus a selection flag that starts false and
 * changes only through setSelect.
 */
package com.garvirel.android.modules.wiki.app.model;

public class WikiFeedBackModel {
    private String ft_id;
    private String ft_type;
    private boolean isSelect = false;

    public String getFt_id() {
        return ft_id;
    }

    public String getFt_type() {
        return ft_type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFt_id(String ft_id) {
        this.ft_id = ft_id;
    }

    public void setFt_type(String ft_type) {
        this.ft_type = ft_type;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
