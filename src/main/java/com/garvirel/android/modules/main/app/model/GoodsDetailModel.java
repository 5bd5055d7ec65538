package com.garvirel.android.modules.main.app.model;

/**
 * The details of a good.
 */
public class GoodsDetailModel {


}
