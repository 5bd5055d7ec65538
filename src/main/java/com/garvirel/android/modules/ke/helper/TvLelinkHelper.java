/*
 * Declares a class with no fields or methods.
 */
package com.garvirel.android.modules.ke.helper;

public class TvLelinkHelper {
}
