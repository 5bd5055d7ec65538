/*
 * Plain holder that pairs a text string with an untyped Object payload, both as public fields.
 */
package com.garvirel.android.modules.ke.app.model;

public class TvMessageDeatail {
    public String text;
    public Object obj;
}
