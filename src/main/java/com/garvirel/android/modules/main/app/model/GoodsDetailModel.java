package com.garvirel.android.modules.main.app.model;

/**
 * The details of a good, as MainService.getGoodsDetail hands them on.
 */
public class GoodsDetailModel {
}
