/*
 * Declares an empty class with no fields or methods.
 */
package com.garvirel.android.modules.main.app.receiver;

public class MeiZuReceiver {
}
