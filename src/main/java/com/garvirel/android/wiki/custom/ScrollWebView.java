/*
 * Passes each scroll change of the web view to a single listener, after the WebView's own
 * handling.
 */
package com.garvirel.android.wiki.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that tells its listener of each scroll (position and change). */
public class ScrollWebView extends WebView {

	private OnCustomScrollChangeListener listener;

	public ScrollWebView(Context context) {
		super(context);
	}

	public ScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			// The arguments go as new x, change in x, new y and change in y. Scrolling from y 200
			// to 260 passes 260 and 60.
			listener.onScrollChange(l, l - oldl, t, t - oldt);
		}
	}
}
