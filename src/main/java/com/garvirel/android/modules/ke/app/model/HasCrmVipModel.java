/*
 * Extends AdModel with an int has_crm_vip flag, which reads 0 until set. It overrides the image
 * and type accessors so that getImage and getType return this class's own private fields, which
 * the overridden setters fill.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.passport.model.AdModel;

public class HasCrmVipModel extends AdModel {
    private int has_crm_vip;
    private String image;
    private String type;

    public int getHas_crm_vip() {
        return has_crm_vip;
    }

    public void setHas_crm_vip(int has_crm_vip) {
        this.has_crm_vip = has_crm_vip;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }
}
