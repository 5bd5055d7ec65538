/*
 * A full-width, non-focusable popup showing an image and a message for empty lists. Taps anywhere
 * on the error area are forwarded to the HPUICallbackInterface passed in. noErrorDataUi and
 * noFavorDataUi swap the image and text, and hidePop dismisses the window. The skin and language
 * update methods do nothing.
 */
package com.garvirel.android.wiki.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.game.interfaces.HPUICallbackInterface;

public class WFShowErrorPopWindow extends PopupWindow implements
		WFUICommonInterface {
	private ImageView mImgError;
	private TextView mTvError;
	private Activity mContext;
	private View mMenuView;

	/**
	 * Inflates no content and leaves the view fields unset; only the Activity constructor sets
	 * them up.
	 */
	public WFShowErrorPopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WFShowErrorPopWindow(Activity context,
			final HPUICallbackInterface hpuiCommonInterface) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.error_layout, null);
		// 设置弹出窗体的View
		setContentView(mMenuView);

		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体不可获得焦点
		this.setFocusable(false);
		this.setAnimationStyle(R.style.AnimBottom);// 设置弹出窗体动画效果
		this.setBackgroundDrawable(null);
		RelativeLayout mRelaError = (RelativeLayout) mMenuView
				.findViewById(R.id.rela_error);
		// The callback is called on each tap, so hpuiCommonInterface must not be null when the
		// area is clicked.
		mRelaError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hpuiCommonInterface.onclick();
			}
		});
		mImgError = (ImageView) mMenuView.findViewById(R.id.error_imageView1);
		mTvError = (TextView) mMenuView.findViewById(R.id.error_sf);
	}

	@Override
	public void updateSKin() {

	}

	@Override
	public void updateLanguage() {

	}

	/**
	 * Needs the view fields set by the Activity constructor.
	 */
	public void noErrorDataUi() {
		mImgError.setImageResource(R.drawable.no_error_subject_ico);
		mTvError.setText("暂无错题");
	}

	public void noFavorDataUi() {
		mImgError.setImageResource(R.drawable.no_favor_subject_ico);
		mTvError.setText("收藏题目，创建属于自己的题库");
	}

	public void hidePop() {
		this.dismiss();
	}

}
