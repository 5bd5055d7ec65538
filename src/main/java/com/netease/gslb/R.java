package com.netease.gslb;

/**
 * auto generated R file,DO NOT EDIT
 */
final public class R {
	private R() {
	}
}
