/*
 * Object exposed to the webview's JavaScript; its version method returns a constant 2.
 */
package com.garvirel.android.wiki.detail;

import android.webkit.JavascriptInterface;

public class JsInvokeJava {
	private static JsInvokeJava instance = null;
	private PostDetailActivity context;
 
	public JsInvokeJava(PostDetailActivity ctx) {
		this.context = ctx;
	}
 
	@JavascriptInterface
	public int version() {
		return 2;
	}
}
