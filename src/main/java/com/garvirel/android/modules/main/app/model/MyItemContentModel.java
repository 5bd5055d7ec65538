/*
 * Describes one row of a multi-type list: a title, a drawable resource id, type and login strings,
 * and an optional DataBean payload. The row's layout type is set through the inherited
 * setLayoutType, and the value depends on which constructor runs.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.android.modules.main.app.adapter.MyFragmentAdapterV2;
import com.garvirel.framework.app.model.MBAMulModel;

public class MyItemContentModel extends MBAMulModel {
    private String title;
    private int drawableId;
    private String type;
    private String login;
    private DataBean data;
    private String image;

    /**
     * Does not call setLayoutType, so the row's layout type is left to MBAMulModel or a later
     * call; all own fields start null or 0.
     */
    public MyItemContentModel() {

    }

    /**
     * Marks the row with MyFragmentAdapterV2.TYPE_ITEM and leaves data null.
     */
    public MyItemContentModel(String title, int drawableId, String type, String login) {
        setLayoutType(MyFragmentAdapterV2.TYPE_ITEM);
        this.title = title;
        this.drawableId = drawableId;
        this.type = type;
        this.login = login;
    }

    /**
     * Passes the literal 2 to setLayoutType instead of an adapter constant, so a change to the
     * adapter's type constants does not reach this row; this is the only constructor that fills
     * data.
     */
    public MyItemContentModel(String title, int drawableId, String type, String login, DataBean data) {
        setLayoutType(2);
        this.title = title;
        this.drawableId = drawableId;
        this.type = type;
        this.login = login;
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getImage() {
        return image;
    }

    public String getLogin() {
        return login;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * len is an int that reads 0 when absent; url is stored as given, and the sample shows a
     * relative path rather than a full address.
     */
    public static class DataBean {
        /**
         * len : 6
         * url : home/voucher/nouselist
         */

        private int len;
        private String url;

        public int getLen() {
            return len;
        }

        public String getUrl() {
            return url;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
