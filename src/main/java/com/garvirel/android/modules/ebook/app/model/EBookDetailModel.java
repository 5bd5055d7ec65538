package com.garvirel.android.modules.ebook.app.model;

import java.util.List;

/**
 * Holds one book's full details as plain fields, each with a getter and setter. It does no
 * validation and computes no values. Prices, page count, size, word count and publish time are all
 * kept as strings, so any parsing or formatting is left to callers. Only book_is_shelf and is_buy
 * are ints, and they read 0 until set. Related books reuse EBookListModel, the same row type the
 * list screens pass to EBookListAdapter.
 */
public class EBookDetailModel {

    private String book_abstract;
    private String book_author;
    /**
     * book_cate_id, cate_id and cate_parent_id are separate fields. Nothing in this class links
     * them or checks them against each other.
     */
    private String book_cate_id;
    private String book_id;
    /**
     * This is a plain int with no defined constants here. Any value is accepted, and it is 0 until
     * set.
     */
    private int book_is_shelf;
    private String book_name;
    /**
     * The current and original prices are both strings. This class never compares them, so a
     * caller that parses them must cope with null or non-numeric text.
     */
    private String book_original_price;
    private String book_pages;
    private String book_partner_pkid;
    private String book_pic;
    private String book_price;
    private String book_publish_time;
    private String book_publisher;
    private String book_size;
    private String book_word_count;
    private String cate_id;
    private String cate_name;
    private String cate_parent_id;
    /**
     * This int flag is also unchecked and reads 0 when never set.
     */
    private int is_buy;
    /**
     * The read and share addresses are stored as given, with no format check.
     */
    private String read_url;
    private String share_url;
    private List<EBookListModel> relate_book;

    public String getBook_abstract() {
        return book_abstract;
    }

    public String getBook_author() {
        return book_author;
    }

    public String getBook_cate_id() {
        return book_cate_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public int getBook_is_shelf() {
        return book_is_shelf;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBook_original_price() {
        return book_original_price;
    }

    public String getBook_pages() {
        return book_pages;
    }

    public String getBook_partner_pkid() {
        return book_partner_pkid;
    }

    public String getBook_pic() {
        return book_pic;
    }

    public String getBook_price() {
        return book_price;
    }

    public String getBook_publish_time() {
        return book_publish_time;
    }

    public String getBook_publisher() {
        return book_publisher;
    }

    public String getBook_size() {
        return book_size;
    }

    public String getBook_word_count() {
        return book_word_count;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getCate_parent_id() {
        return cate_parent_id;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public String getRead_url() {
        return read_url;
    }

    /**
     * Returns the stored list itself rather than a copy, so any change made through it also
     * changes this model. The result is null until setRelate_book runs.
     */
    public List<EBookListModel> getRelate_book() {
        return relate_book;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setBook_abstract(String book_abstract) {
        this.book_abstract = book_abstract;
    }

    public void setBook_author(String book_author) {
        this.book_author = book_author;
    }

    public void setBook_cate_id(String book_cate_id) {
        this.book_cate_id = book_cate_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setBook_is_shelf(int book_is_shelf) {
        this.book_is_shelf = book_is_shelf;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setBook_original_price(String book_original_price) {
        this.book_original_price = book_original_price;
    }

    public void setBook_pages(String book_pages) {
        this.book_pages = book_pages;
    }

    public void setBook_partner_pkid(String book_partner_pkid) {
        this.book_partner_pkid = book_partner_pkid;
    }

    public void setBook_pic(String book_pic) {
        this.book_pic = book_pic;
    }

    public void setBook_price(String book_price) {
        this.book_price = book_price;
    }

    public void setBook_publish_time(String book_publish_time) {
        this.book_publish_time = book_publish_time;
    }

    public void setBook_publisher(String book_publisher) {
        this.book_publisher = book_publisher;
    }

    public void setBook_size(String book_size) {
        this.book_size = book_size;
    }

    public void setBook_word_count(String book_word_count) {
        this.book_word_count = book_word_count;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setCate_parent_id(String cate_parent_id) {
        this.cate_parent_id = cate_parent_id;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public void setRead_url(String read_url) {
        this.read_url = read_url;
    }

    /**
     * Keeps a reference to the caller's list. Later changes to that list show up here.
     */
    public void setRelate_book(List<EBookListModel> relate_book) {
        this.relate_book = relate_book;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
