/*
 * Empty abstract base type; it declares no fields or methods.
 */
package com.garvirel.android.modules.main.app.receiver;

public abstract class BaseReceiver {

}
