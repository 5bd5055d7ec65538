/*
 * Overlay that shows a network-error panel over the article webview, and reloads the page when the
 * panel is tapped. show and hide post a message to a handler bound to the creating thread, so any
 * thread can call them and the visibility change still happens on that thread. updateSKin and
 * updateLanguage restyle and relabel the panel from the current configuration.
 */
package com.garvirel.android.wiki.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.custom.WFUICommonInterface;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

@SuppressLint("ValidFragment")
public class WFDetailWebViewErrorView extends RelativeLayout implements
		WFUICommonInterface {
	private View mNetWorkError;
	/**
	 * The owner must set this before the panel can be tapped; the click handler calls it without a
	 * null check.
	 */
	public WFDetailWebview mWebView;
	private TextView tvNoNet;
	private ImageView mImgError;

	public WFDetailWebViewErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View contentView = LayoutInflater.from(context).inflate(R.layout.detail_webview_error_layout, null);
		addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mNetWorkError = contentView.findViewById(R.id.network_error);
		mImgError = (ImageView) contentView.findViewById(R.id.img_error);
		tvNoNet = (TextView) contentView.findViewById(R.id.tv_detail_no_net);
		mNetWorkError.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.reloadForError();
			}
		});
		
	}

	public void hide() {
		Message msg = Message.obtain();
		msg.obj = "setViewGone";
		handler.sendMessage(msg);
	}

	public void show() {
		Message msg = Message.obtain();
		msg.obj = "setViewVisible";
		handler.sendMessage(msg);
	}
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each message carries one of the two strings from show or hide; msg.obj must not be
			// null.
			if (msg.obj.equals("setViewGone")) {
				mNetWorkError.setVisibility(View.GONE);
			} else if (msg.obj.equals("setViewVisible")) {
				mNetWorkError.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	public void updateSKin() {
		// Skin mode defaults to true when it has never been stored, and true picks the white
		// background and the image_no_net image.
		Boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			mNetWorkError.setBackgroundResource(R.color.white);
			tvNoNet.setTextColor(getResources().getColor(R.color.post_menu_text_color_night));
			mImgError.setBackgroundResource(R.drawable.image_no_net);
		} else {
			mNetWorkError.setBackgroundResource(R.color.webview_night_bg);
			tvNoNet.setTextColor(getResources().getColor(R.color.post_menu_text_color));
			mImgError.setBackgroundResource(R.drawable.image_no_net_ng);
		}
	}
	@Override
	public void updateLanguage() {
		// Reloads the text from resources so it follows the language that is now selected.
		tvNoNet.setText(R.string.rec_nonet);
	}
}
