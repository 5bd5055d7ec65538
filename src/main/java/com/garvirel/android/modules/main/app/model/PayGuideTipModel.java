/*
 * Pairs a type string with a nested DataEntity holding text, an image URL and a showInfo flag,
 * each exposed only through getters and setters.
 */
package com.garvirel.android.modules.main.app.model;

public class PayGuideTipModel {

    /**
     * type : dikou
     * data :
     */

    private String type;
    /**
     * The sample shows data as empty, so getData can return null and callers must check it before
     * reading text or image.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * showInfo is a String even though the sample value is a digit, so checks on it compare text.
     */
    public static class DataEntity {
        /**
         * showInfo : 1
         * text : 账户净值2000MBA币在经管课堂-西方经济学-微观经济学原理下单抵扣300元爱学币
         * image : https://img.example/file/getphoto/default/25/eb/6/736834.jpg
         */

        private String showInfo;
        private String text;
        private String image;

        public String getImage() {
            return image;
        }

        public String getShowInfo() {
            return showInfo;
        }

        public String getText() {
            return text;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setShowInfo(String showInfo) {
            this.showInfo = showInfo;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
