/*
 * Shows short messages through one shared Toast using the custom_toast layout, placed at the
 * bottom with an offset of 130. cancelToast hides it.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvirel.android.wiki.R;
import com.dramerix.http.util.WFHttpEnvironment;

/**
 * @ClassName: ToastUtils 系统默认自定义Toast
 */
public class ToastUtils {
	private static Toast toast;

	/**
	 * 展示Toast
	 * 
	 * @param ctx
	 * @param msg
	 */
	public static void showToast(Context ctx, String msg) {
		
		// A null context falls back to WFHttpEnvironment's context.
		if (ctx == null) {
			ctx = WFHttpEnvironment.getContext();
		}
		// The Toast is built once, with the first context seen, and then reused, so a new message
		// replaces the one showing. A fresh view is inflated on each call.
		if (toast == null) {
			toast = new Toast(ctx);
		}

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastView = inflater.inflate(R.layout.custom_toast, null);
		TextView textView = (TextView) toastView.findViewById(R.id.toast_msg);
		textView.setText(msg);
		toast.setGravity(Gravity.BOTTOM, 0, 130);
		toast.setView(toastView);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 取消Toast
	 */
	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}
}
