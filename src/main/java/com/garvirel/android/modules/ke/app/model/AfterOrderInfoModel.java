/*
 * Groups two nested parts: guide_image_info, a DataBean with a type string and a DataEntity of
 * image, showInfo and text strings, and guide_xcx, a GuideXcx with path and type strings. Every
 * getter returns its field as stored with no default, so a caller reading a leaf string must
 * null-check each level first, for example guide_image_info and then its data before calling
 * getImage.
 */
package com.garvirel.android.modules.ke.app.model;

public class AfterOrderInfoModel {

    private DataBean guide_image_info;
    private GuideXcx guide_xcx;

    public DataBean getGuide_image_info() {
        return guide_image_info;
    }

    public GuideXcx getGuide_xcx() {
        return guide_xcx;
    }

    public void setGuide_image_info(DataBean guide_image_info) {
        this.guide_image_info = guide_image_info;
    }

    public void setGuide_xcx(GuideXcx guide_xcx) {
        this.guide_xcx = guide_xcx;
    }

    /**
     * The type string sits beside the payload rather than inside it, so DataEntity holds only the
     * three content strings and type is read from this wrapper.
     */
    public static class DataBean {
        private DataEntity data;
        private String type;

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
         * None of these three strings is checked or defaulted, so any of them can be null even
         * when the DataEntity itself is present.
         */
        public static class DataEntity {
            private String image;
            private String showInfo;
            private String text;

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

    /**
     * Keeps its own type field, stored separately from DataBean's type with no link between the
     * two values.
     */
    public static class GuideXcx {
        private String path;
        private String type;

        public String getPath() {
            return path;
        }

        public String getType() {
            return type;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
