/*
 * Holds the discover page's entries as a list of DataEntity items. Each item carries display text
 * and images, an interval number, a landing target, and an optional nested Hint with its own text,
 * image, red mark value and separate target. All three levels are plain getters and setters;
 * choosing what to show or where to go is left to the callers.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

import java.util.List;

/**
 * The discover page's configuration: its entries.
 */
public class FindModl {

    /**
     * item may be null when nothing was set. Callers should check it before looping.
     */
    private List<DataEntity> item;

    public List<DataEntity> getItem() {
        return item;
    }

    public void setItem(List<DataEntity> item) {
        this.item = item;
    }

    public static class DataEntity {

        /**
         * identity is a free string on each entry. This class does not force it to be unique.
         */
        private String identity;
        private String title;
        private String image;
        private String subTitle;
        private String subImage;
        /**
         * cirle is kept as a plain string and is not interpreted here.
         */
        private String cirle;
        /**
         * interval is a primitive int, so it reads as 0 when never set. This class fixes no unit
         * for it.
         */
        private int interval;
        /**
         * hint is optional and may be null. Read it before touching any of its fields.
         */
        private Hint hint;
        private AdModel landpage;

        public String getIdentity() {
            return identity;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getSubImage() {
            return subImage;
        }

        public String getCirle() {
            return cirle;
        }

        public int getInterval() {
            return interval;
        }

        public Hint getHint() {
            return hint;
        }

        public AdModel getLandpage() {
            return landpage;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setSubImage(String subImage) {
            this.subImage = subImage;
        }

        public void setCirle(String cirle) {
            this.cirle = cirle;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setHint(Hint hint) {
            this.hint = hint;
        }

        public void setLandpage(AdModel landpage) {
            this.landpage = landpage;
        }

        public static class Hint {

            private String hint_subTitle;
            private String hint_image;
            /**
             * redShow is a boxed Integer and may be null. Unboxing it into an int throws
             * NullPointerException, so compare it with equals or check for null first.
             */
            private Integer redShow;
            /**
             * hint_landpage is a target separate from the entry's own landpage, so a click on the
             * hint can lead somewhere else.
             */
            private AdModel hint_landpage;

            public String getHint_subTitle() {
                return hint_subTitle;
            }

            public String getHint_image() {
                return hint_image;
            }

            public Integer getRedShow() {
                return redShow;
            }

            public AdModel getHint_landpage() {
                return hint_landpage;
            }

            public void setHint_subTitle(String hint_subTitle) {
                this.hint_subTitle = hint_subTitle;
            }

            public void setHint_image(String hint_image) {
                this.hint_image = hint_image;
            }

            public void setRedShow(Integer redShow) {
                this.redShow = redShow;
            }

            public void setHint_landpage(AdModel hint_landpage) {
                this.hint_landpage = hint_landpage;
            }
        }
    }
}
