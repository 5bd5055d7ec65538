package com.garvirel.android.modules.ebook.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * Holds one book row for the list screens and EBookListAdapter, with plain getters and setters and
 * no logic. Each text field has a raw version and a show_ version kept side by side. Setting one
 * does not change the other, so whoever fills the model decides what goes in each. book_pic is the
 * field EBookTopicListActivity reads for its blurred header. The behaviour inherited from
 * MBAMulModel is not visible in this class.
 */
public class EBookListModel extends MBAMulModel {
    private String book_abstract;
    private String book_author;
    private String book_id;
    private String book_name;
    private String book_pic;
    /**
     * The show_ fields are independent of book_abstract, book_author and book_name. Nothing here
     * fills one from the other.
     */
    private String show_book_abstract;
    private String show_book_author;
    private String show_book_name;
    /**
     * Held as text. No ordering is applied by this class, and comparing it as a string would put
     * "10" before "9".
     */
    private String sort;


    public String getBook_abstract() {
        return book_abstract;
    }

    public String getBook_author() {
        return book_author;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBook_pic() {
        return book_pic;
    }

    public String getShow_book_abstract() {
        return show_book_abstract;
    }

    public String getShow_book_author() {
        return show_book_author;
    }

    public String getShow_book_name() {
        return show_book_name;
    }

    public String getSort() {
        return sort;
    }

    public void setBook_abstract(String book_abstract) {
        this.book_abstract = book_abstract;
    }

    public void setBook_author(String book_author) {
        this.book_author = book_author;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setBook_pic(String book_pic) {
        this.book_pic = book_pic;
    }

    public void setShow_book_abstract(String show_book_abstract) {
        this.show_book_abstract = show_book_abstract;
    }

    public void setShow_book_author(String show_book_author) {
        this.show_book_author = show_book_author;
    }

    public void setShow_book_name(String show_book_name) {
        this.show_book_name = show_book_name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
