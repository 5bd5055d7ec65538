package com.garvirel.android.modules.main.app.model;

/**
 * An invoice type offered for choice.
 */
public class InvoiceTypeModel {

    /**
     * typeString is null until set; no default type is given.
     */
    private String typeString;

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }
}
