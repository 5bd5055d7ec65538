/*
 * Holds a two-level listing: a list of category entries and a list of entries whose fields are
 * prefixed region_, where each of those carries its own list of file entries, and all three levels
 * keep a link target as an AdModel. Every member is a plain getter or setter over a private field,
 * so nothing is computed, checked or defaulted, and each field stays null until its setter runs.
 * Lists are stored and returned by reference, so changing a list obtained from a getter changes
 * the list this object holds. Every scalar, including sort order, status and times, is a String,
 * and any parsing is left to the caller.
 */
package com.garvirel.android.modules.document.app.model;

import com.garvirel.passport.model.AdModel;

import java.util.List;

public class ApiregionsModel {
    /**
     * Null until setCategory runs; no empty list is put in its place, so callers iterating it must
     * check for null first.
     */
    private List<CategoryModel> category;
    /**
     * Region entries, same null rule as category; the order is whatever the setter was given,
     * since nothing here sorts by region_sort.
     */
    private List<DataEntity> data;

    public List<CategoryModel> getCategory() {
        return category;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setCategory(List<CategoryModel> category) {
        this.category = category;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }


    /**
     * One category: id, name and url strings plus an AdModel link; url and landpage are separate
     * fields and nothing here chooses between them.
     */
    public static class CategoryModel {
        private String category_id;
        private String name;
        private String url;
        private AdModel landpage;

        public String getCategory_id() {
            return category_id;
        }

        public AdModel getLandpage() {
            return landpage;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setLandpage(AdModel landpage) {
            this.landpage = landpage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One region entry; all fields are independent, so setting region_url does not touch
     * region_self_url or region_self_landpage.
     */
    public static class DataEntity {
        private String region_id;
        private String region_type;
        private String region_name;
        private String region_image;
        private String region_url;
        private String region_self_url;
        private String region_bg_color;
        /**
         * Kept as text, so ordering by it without parsing is lexical: "10" sorts before "9".
         */
        private String region_sort;
        private String region_status;
        /**
         * Creation and update times are raw strings; no format is enforced, so the caller must
         * parse them and handle null.
         */
        private String region_createtime;
        private String region_updatetime;

        /**
         * Sits beside region_self_url as a separate field; setting one leaves the other as it was.
         */
        private AdModel region_self_landpage; //自定义链接

        /**
         * Nested file entries of this region; null until setFiles runs.
         */
        private List<Files> files;

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<Files> getFiles() {
            return files;
        }

        public String getRegion_bg_color() {
            return region_bg_color;
        }

        public String getRegion_createtime() {
            return region_createtime;
        }

        public String getRegion_id() {
            return region_id;
        }

        public String getRegion_image() {
            return region_image;
        }

        public String getRegion_name() {
            return region_name;
        }

        public AdModel getRegion_self_landpage() {
            return region_self_landpage;
        }

        public String getRegion_self_url() {
            return region_self_url;
        }

        public String getRegion_sort() {
            return region_sort;
        }

        public String getRegion_status() {
            return region_status;
        }

        public String getRegion_type() {
            return region_type;
        }

        public String getRegion_updatetime() {
            return region_updatetime;
        }

        public String getRegion_url() {
            return region_url;
        }

        public void setFiles(List<Files> files) {
            this.files = files;
        }

        public void setRegion_bg_color(String region_bg_color) {
            this.region_bg_color = region_bg_color;
        }

        public void setRegion_createtime(String region_createtime) {
            this.region_createtime = region_createtime;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public void setRegion_image(String region_image) {
            this.region_image = region_image;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public void setRegion_self_landpage(AdModel region_self_landpage) {
            this.region_self_landpage = region_self_landpage;
        }

        public void setRegion_self_url(String region_self_url) {
            this.region_self_url = region_self_url;
        }

        public void setRegion_sort(String region_sort) {
            this.region_sort = region_sort;
        }

        public void setRegion_status(String region_status) {
            this.region_status = region_status;
        }

        public void setRegion_type(String region_type) {
            this.region_type = region_type;
        }

        public void setRegion_updatetime(String region_updatetime) {
            this.region_updatetime = region_updatetime;
        }

        public void setRegion_url(String region_url) {
            this.region_url = region_url;
        }

        /**
         * One file entry of a region: title, type and url strings and an AdModel link, with no
         * link between url and landpage.
         */
        public static class Files {
            private String title;
            private String type;
            private String url;

            private AdModel landpage;

            public AdModel getLandpage() {
                return landpage;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setLandpage(AdModel landpage) {
                this.landpage = landpage;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
