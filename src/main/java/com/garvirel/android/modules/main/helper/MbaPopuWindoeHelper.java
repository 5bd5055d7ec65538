/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvirel.android.modules.main.helper;

public class MbaPopuWindoeHelper {
}
