/*
 * Declares an empty abstract class with no fields or methods, so it adds no state or behavior of
 * its own.
 */
package com.garvirel.android.modules.main.app.controller;

public abstract class ControllerBase {
}
