/*
 * Holds the user's invoice details as plain strings, one private field with a getter and a setter
 * each; no setter checks or changes its value, so the object keeps whatever it is given. Nothing
 * is set in a constructor, so every getter returns null until the matching setter has run.
 */
package com.garvirel.android.modules.main.app.model;

/**
 * The user's invoice details (title, receiver, company data).
 */
public class InvoiceInfoModel {

    /**
     * Kept as a string; the class puts no limit on which values it accepts.
     */
    private String ui_type;
    private String ui_title;
    private String ui_name;
    private String ui_mobile;
    /**
     * The company fields, from tax number to bank account number, sit beside the personal title,
     * name and mobile; the class does not tie any of them to the type value.
     */
    private String ui_company_tax_number;
    private String ui_company_address;
    private String ui_company_phone;
    private String ui_company_open_bank;
    /**
     * Named bank_car_num as it stands, and reached only through getUi_company_bank_car_num and
     * setUi_company_bank_car_num.
     */
    private String ui_company_bank_car_num;

    public String getUi_type() {
        return ui_type;
    }

    public String getUi_title() {
        return ui_title;
    }

    public String getUi_name() {
        return ui_name;
    }

    public String getUi_mobile() {
        return ui_mobile;
    }

    public String getUi_company_tax_number() {
        return ui_company_tax_number;
    }

    public String getUi_company_address() {
        return ui_company_address;
    }

    public String getUi_company_phone() {
        return ui_company_phone;
    }

    public String getUi_company_open_bank() {
        return ui_company_open_bank;
    }

    public String getUi_company_bank_car_num() {
        return ui_company_bank_car_num;
    }

    public void setUi_type(String ui_type) {
        this.ui_type = ui_type;
    }

    public void setUi_title(String ui_title) {
        this.ui_title = ui_title;
    }

    public void setUi_name(String ui_name) {
        this.ui_name = ui_name;
    }

    public void setUi_mobile(String ui_mobile) {
        this.ui_mobile = ui_mobile;
    }

    public void setUi_company_tax_number(String ui_company_tax_number) {
        this.ui_company_tax_number = ui_company_tax_number;
    }

    public void setUi_company_address(String ui_company_address) {
        this.ui_company_address = ui_company_address;
    }

    public void setUi_company_phone(String ui_company_phone) {
        this.ui_company_phone = ui_company_phone;
    }

    public void setUi_company_open_bank(String ui_company_open_bank) {
        this.ui_company_open_bank = ui_company_open_bank;
    }

    public void setUi_company_bank_car_num(String ui_company_bank_car_num) {
        this.ui_company_bank_car_num = ui_company_bank_car_num;
    }
}
