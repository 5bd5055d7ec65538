/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.garvirel.android.modules.ke.adapter;

public class TvPlayAdapter {
}
