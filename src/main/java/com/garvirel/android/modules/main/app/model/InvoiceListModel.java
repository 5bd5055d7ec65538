/*
 * Carries one invoiceable order's title, number, amount and pay time as strings, plus a select
 * flag, and extends MBAMulModel so it can go wherever that type is expected.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * An order that can be invoiced; select marks it chosen on the list.
 */
public class InvoiceListModel extends MBAMulModel {

    private String order_title;
    private String to_number;
    private String to_amount;
    private String to_paytime;
    /**
     * Starts false, as Java sets for a boolean field, so every order begins unselected until
     * setSelect(true) is called.
     */
    private boolean select;

    public String getOrder_title() {
        return order_title;
    }

    public String getTo_number() {
        return to_number;
    }

    public String getTo_amount() {
        return to_amount;
    }

    public String getTo_paytime() {
        return to_paytime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public void setTo_number(String to_number) {
        this.to_number = to_number;
    }

    public void setTo_amount(String to_amount) {
        this.to_amount = to_amount;
    }

    public void setTo_paytime(String to_paytime) {
        this.to_paytime = to_paytime;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
