/*
 * Plain mutable data holder: a top-level state string plus a DataBean that bundles a package
 * detail object, several string fields, certificate and gb_set objects, and two lists (grouped
 * course items and vouchers). Each field is written only by its setter and read back by its
 * getter, with no validation or derived values, so a field stays null (or 0 for ints) until its
 * setter runs. The one exception is getVouchers, which substitutes an empty list for a null field.
 * CoursesItemBean groups PackageListItemModel entries under a group name, and PackageDetailBean is
 * a further nested holder of scalar fields.
 */
package com.garvirel.android.modules.ke.app.model;

import java.util.Collections;
import java.util.List;

/**
 * No constructor is declared, so an instance starts with both state and data null until the
 * setters run.
 */
public class CoursePackageModel {

    private String state;
    /**
     * Null until setData is called; getData returns it as is, so callers must null-check before
     * reading any nested field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Static nested, so it can be created without an outer CoursePackageModel instance; only
     * getVouchers guards against null, and every other getter here can return null.
     */
    public static class DataBean {

        private ColumnDetailModel package_detail;
        private String user_rname;
        private String normal_title;
        private CourseGroupBook gb_set;
        private CertificateModel certificate;
        private String signup;
        /**
         * Each entry is one named group of PackageListItemModel items; the stored list is handed
         * out directly by its getter, not copied.
         */
        private List<CoursesItemBean> courses_item;
        private List<VoucherBean> vouchers;

        public ColumnDetailModel getPackage_detail() {
            return package_detail;
        }

        public String getUser_rname() {
            return user_rname;
        }

        public String getNormal_title() {
            return normal_title;
        }

        public CourseGroupBook getGb_set() {
            return gb_set;
        }

        public CertificateModel getCertificate() {
            return certificate;
        }

        public String getSignup() {
            return signup;
        }

        /**
         * Unlike getVouchers, this returns null when no list was set, so iterating it needs a null
         * check.
         */
        public List<CoursesItemBean> getCourses_item() {
            return courses_item;
        }

        /**
         * Returns the stored list itself when set, otherwise Collections.emptyList(), which is
         * immutable: adding to the result while vouchers is null throws
         * UnsupportedOperationException. The fallback is not stored, so a later setVouchers still
         * takes effect. Example: with vouchers null, getVouchers().size() is 0 instead of a
         * NullPointerException.
         */
        public List<VoucherBean> getVouchers() {
            return vouchers == null ? Collections.emptyList() : vouchers;
        }

        public void setPackage_detail(ColumnDetailModel package_detail) {
            this.package_detail = package_detail;
        }

        public void setUser_rname(String user_rname) {
            this.user_rname = user_rname;
        }

        public void setNormal_title(String normal_title) {
            this.normal_title = normal_title;
        }

        public void setGb_set(CourseGroupBook gb_set) {
            this.gb_set = gb_set;
        }

        public void setCertificate(CertificateModel certificate) {
            this.certificate = certificate;
        }

        public void setSignup(String signup) {
            this.signup = signup;
        }

        public void setCourses_item(List<CoursesItemBean> courses_item) {
            this.courses_item = courses_item;
        }

        /**
         * Accepts null; getVouchers then reports an empty list again.
         */
        public void setVouchers(List<VoucherBean> vouchers) {
            this.vouchers = vouchers;
        }

        /**
         * Price-named values use mixed types: price and original_price are strings while
         * show_price and take_price are ints, so comparing them needs parsing on the string side,
         * which can fail on non-numeric text.
         */
        public static class PackageDetailBean {
            private String id;
            private String title;
            private String thumb_image;
            private String image;
            private String intro;
            /**
             * Primitive int, so an unset value reads as 0, not null, and cannot be told apart from
             * an explicit 0.
             */
            private int show_price;
            private String price;
            private String original_price;
            /**
             * learn_times and signups are ints, so an unset count reads as 0.
             */
            private int learn_times;
            private int signups;
            private String sales_status;
            private String sale_title;
            private String title_description;
            private String courses;
            private String announcement;
            private String distribution_state;
            /**
             * Nested object that stays null unless setDistribution_data is called.
             */
            private DistributionDataModel distribution_data;
            private int take_price;
            private String share_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb_image() {
                return thumb_image;
            }

            public String getImage() {
                return image;
            }

            public String getIntro() {
                return intro;
            }

            public int getShow_price() {
                return show_price;
            }

            public String getPrice() {
                return price;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public int getLearn_times() {
                return learn_times;
            }

            public int getSignups() {
                return signups;
            }

            public String getSales_status() {
                return sales_status;
            }

            public String getSale_title() {
                return sale_title;
            }

            public String getTitle_description() {
                return title_description;
            }

            public String getCourses() {
                return courses;
            }

            public String getAnnouncement() {
                return announcement;
            }

            public String getDistribution_state() {
                return distribution_state;
            }

            public DistributionDataModel getDistribution_data() {
                return distribution_data;
            }

            public int getTake_price() {
                return take_price;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setThumb_image(String thumb_image) {
                this.thumb_image = thumb_image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setShow_price(int show_price) {
                this.show_price = show_price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public void setLearn_times(int learn_times) {
                this.learn_times = learn_times;
            }

            public void setSignups(int signups) {
                this.signups = signups;
            }

            public void setSales_status(String sales_status) {
                this.sales_status = sales_status;
            }

            public void setSale_title(String sale_title) {
                this.sale_title = sale_title;
            }

            public void setTitle_description(String title_description) {
                this.title_description = title_description;
            }

            public void setCourses(String courses) {
                this.courses = courses;
            }

            public void setAnnouncement(String announcement) {
                this.announcement = announcement;
            }

            public void setDistribution_state(String distribution_state) {
                this.distribution_state = distribution_state;
            }

            public void setDistribution_data(DistributionDataModel distribution_data) {
                this.distribution_data = distribution_data;
            }

            public void setTake_price(int take_price) {
                this.take_price = take_price;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }

        /**
         * Pairs a group label with its item list; both start null, and getItems returns null
         * rather than an empty list.
         */
        public static class CoursesItemBean {

            private String group_name;
            private List<PackageListItemModel> items;

            public String getGroup_name() {
                return group_name;
            }

            public List<PackageListItemModel> getItems() {
                return items;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public void setItems(List<PackageListItemModel> items) {
                this.items = items;
            }
        }
    }
}
