/*
 * Holds one record's details as String fields plus an int is_buy and a list of sub-entries, all
 * with plain accessors and no superclass. Nothing is parsed or checked, so prices, page counts and
 * times come back as the text that was set, or null. One accessor pair is named differently from
 * the field it reads and writes: book_update_time in the methods, book_updatetime in the field.
 * The sub_books list is stored and returned by reference, so changes made through the getter reach
 * this object.
 */
package com.garvirel.android.modules.document.app.model;

import java.util.List;

public class DocEBookDetailModel {

    /**
     * An int, so unset and 0 are the same to getIs_buy.
     */
    private int is_buy;

    private String book_type;
    private String book_list;
    private String book_category_name;
    private String book_number;
    /**
     * Raw text; no date format is enforced, so comparing it with the current time needs parsing
     * and a null check.
     */
    private String expire_time;
    /**
     * The field is book_updatetime, but its setter and getter are named setBook_update_time and
     * getBook_update_time, so a mapping by field name and one by accessor name see different keys.
     */
    private String book_updatetime;
    private String book_version;
    private String book_use_year;
    private String book_name;
    private String book_price;
    private String book_pages;
    private String read_url;
    private String book_trial_reading;
    private String book_author;

    /**
     * Null until setSub_books runs; the getter hands back the same list.
     */
    private List<Sub_booksEntity> sub_books;

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public void setBook_type(String book_type) {
        this.book_type = book_type;
    }

    public void setBook_list(String book_list) {
        this.book_list = book_list;
    }

    public void setBook_category_name(String book_category_name) {
        this.book_category_name = book_category_name;
    }

    public void setBook_number(String book_number) {
        this.book_number = book_number;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    /**
     * Writes book_updatetime despite the method name.
     */
    public void setBook_update_time(String book_update_time) {
        this.book_updatetime = book_update_time;
    }

    public void setBook_version(String book_version) {
        this.book_version = book_version;
    }

    public void setBook_use_year(String book_use_year) {
        this.book_use_year = book_use_year;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setBook_price(String book_price) {
        this.book_price = book_price;
    }

    public void setBook_pages(String book_pages) {
        this.book_pages = book_pages;
    }

    public void setRead_url(String read_url) {
        this.read_url = read_url;
    }

    public void setBook_trial_reading(String book_trial_reading) {
        this.book_trial_reading = book_trial_reading;
    }

    public void setBook_author(String book_author) {
        this.book_author = book_author;
    }

    public void setSub_books(List<Sub_booksEntity> sub_books) {
        this.sub_books = sub_books;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public String getBook_type() {
        return book_type;
    }

    public String getBook_list() {
        return book_list;
    }

    public String getBook_category_name() {
        return book_category_name;
    }

    public String getBook_number() {
        return book_number;
    }

    public String getExpire_time() {
        return expire_time;
    }

    /**
     * Reads book_updatetime.
     */
    public String getBook_update_time() {
        return book_updatetime;
    }

    public String getBook_version() {
        return book_version;
    }

    public String getBook_use_year() {
        return book_use_year;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBook_price() {
        return book_price;
    }

    public String getBook_pages() {
        return book_pages;
    }

    public String getRead_url() {
        return read_url;
    }

    public String getBook_trial_reading() {
        return book_trial_reading;
    }

    public String getBook_author() {
        return book_author;
    }

    public List<Sub_booksEntity> getSub_books() {
        return sub_books;
    }

    /**
     * One sub-entry: id, name, update time and type, all Strings with plain accessors and no
     * parsing.
     */
    public static class Sub_booksEntity {
        private String sub_id;
        private String sub_name;
        private String sub_updatetime;
        private String sub_type;

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public void setSub_updatetime(String sub_updatetime) {
            this.sub_updatetime = sub_updatetime;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        public String getSub_id() {
            return sub_id;
        }

        public String getSub_name() {
            return sub_name;
        }

        public String getSub_updatetime() {
            return sub_updatetime;
        }

        public String getSub_type() {
            return sub_type;
        }
    }
}
