/*
 * Checked exception carrying no data; only the no-argument constructor exists.
 */
package com.garvirel.android.wiki.Exception;

public class WFUserTokenException extends Exception {

	private static final long serialVersionUID = 1L;
}
