/*
 * Pages a home banner carousel over a list of pre-built views, filling page n from the n-th
 * WFBannerBean with its title, image and click target. An "ad" banner opens ExternalPostActivity
 * with its URL and gets a coloured ad tag, while any other banner opens PostDetailActivity. The
 * skin flag decides whether each page shows a night overlay and which tag colours are used; it is
 * read from WFConfigHelper at construction and can be overridden with setSkinType. setData swaps
 * the banners and restarts the forced-rebuild counter that getItemPosition consumes.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.ExternalPostActivity;
import com.garvirel.android.wiki.bean.WFBannerBean;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.ImageLoader;
import com.garvirel.android.wiki.util.WFMobClick;

import java.util.ArrayList;

public class ThemeAdapter extends PagerAdapter {

	private ArrayList<WFBannerBean> themeDatas = new ArrayList<WFBannerBean>();
	private ArrayList<View> mLayouts;
	private Context mContext;
	private ImageLoader mImageLoader;
	private boolean bSkinMode;
	private TextView headNight;
	/**
	 * While true, getItemPosition tells the pager to rebuild its pages, and time counts those
	 * calls.
	 */
	private boolean flag;
	private int time;

	public ThemeAdapter(ArrayList<View> layouts,
			ArrayList<WFBannerBean> themeData, Context context) {
		mContext = context;
		mLayouts = layouts;
		this.themeDatas = themeData;
		this.bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		mImageLoader = new ImageLoader(context);

		flag = true;
		time = 0;
	}

	public void setSkinType(boolean bType) {
		bSkinMode = bType;
	}

	@Override
	public int getCount() {
		// With no banner data, four pages are reported, so the pager can show pre-built layouts
		// with the default image.
		return themeDatas.size() == 0 ? 4 : themeDatas.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int positon) {
		View layout = null;
		// A position without a pre-built view returns null and adds nothing to the container.
		if (positon < mLayouts.size()) {

			layout = mLayouts.get(positon);

			ImageView image = (ImageView) layout
					.findViewById(R.id.theme_imageView1);
			TextView title = (TextView) layout.findViewById(R.id.theme_textView1);
			final TextView mTopic = (TextView) layout
					.findViewById(R.id.theme_topic);

			// The field is overwritten on every call, so it always refers to the overlay of the
			// most recently instantiated page.
			headNight = (TextView) layout.findViewById(R.id.home_head_ng);
			if (!bSkinMode) {
				headNight.setVisibility(View.VISIBLE);
			} else {
				headNight.setVisibility(View.GONE);
			}

			// Reset to the default image first; with no banner data it stays, and the page gets no
			// click listener.
			image.setImageResource(R.drawable.ic_defalut);
			if (themeDatas.size() != 0) {
				final WFBannerBean dataItem = themeDatas.get(positon);
				// Copied into final locals so the anonymous click listener can capture them.
				final int position = positon;
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						CustomEventUtil.setCustomEvent(mContext, "HomeClick",
								"dest", "首页轮播图");

						Intent intent = new Intent();
						if (dataItem.getType().equals("ad")) {
							Log.e("", "dataItem.getType()  "+dataItem.getType());
							Log.e("", "dataItem.getUrl()  "+dataItem.getUrl());
							
							CustomEventUtil
									.setCustomEvent(mContext, "AD", "from",
											"首页轮播图", "title", dataItem.getTitle());

							dataItem.getTitle();

							intent.setClass(mContext,
									ExternalPostActivity.class);
							intent.putExtra("url", dataItem.getUrl());
							intent.putExtra("isFromSplash", false);

							WFMobClick.clickBanner(mContext, dataItem.getType(), position);

						} else {
							intent.putExtra("postDetail", dataItem.getUrl());
							intent.setClass(mContext, PostDetailActivity.class);

							CustomEventUtil.setCustomEvent(mContext, "ArticleView",
									"from", "首页轮播图");
						}
						mContext.startActivity(intent);
						Log.e("onItemClick", "" + System.currentTimeMillis());
					}
				});

				title.setText(dataItem.getTitle());
				// Non-ad banners hide the topic tag; ad banners set its text and day or night
				// colours without changing its visibility.
				if (dataItem.getType().equals("ad")) {
					mTopic.setText(R.string.theme_ad);
					if (bSkinMode) {
						if (null != mTopic) {
							mTopic.setTextColor(mContext.getResources()
									.getColor(R.color.theme_ad_textcolor_color));
							mTopic.setBackgroundColor(mContext.getResources().getColor(R.color.theme_ad_bg_color));
						}
					} else {
						if (null != mTopic) {
							mTopic.setTextColor(mContext
									.getResources()
									.getColor(
											R.color.theme_ad_textcolor_color_ng));
							mTopic.setBackgroundColor(mContext
									.getResources()
									.getColor(
											R.color.theme_ad_bg_color_ng));
						}
					}
				}else{
					mTopic.setVisibility(View.GONE);
				}
				mImageLoader.DisplayImage(dataItem.getImage(), image, null,
						false, false);
			}

			// A View may have only one parent, and addView throws IllegalStateException for a view
			// still attached elsewhere, so the view is detached first.
			if (layout.getParent() == null) {
				container.addView(layout);
			} else {
				((ViewGroup) layout.getParent()).removeView(layout);
				container.addView(layout);
			}
		}
		// The view itself is the page key; isViewFromObject matches it by identity, and
		// destroyItem removes it.
		return layout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// With fewer than 4 banners, force the pages to be rebuilt for the first few refreshes
		if (themeDatas.size() > 0 && themeDatas.size() < 4 && flag) {
			// Trace with two banners: calls one, two and three return POSITION_NONE, with time
			// reaching 3 and clearing flag on the third call, and the fourth call falls through to
			// the default. With zero banners, or four or more, flag is cleared on the first call.
			time++;
			if (time > 2) {
				flag = false;
			}
			return PagerAdapter.POSITION_NONE;
		} else {
			flag = false;
			// The default PagerAdapter result leaves existing pages where they are.
			return super.getItemPosition(object);
		}
	}

	public void setData(ArrayList<WFBannerBean> homeItems) {
		// Resets the counter so that the next refreshes rebuild the pages again; the caller still
		// has to call notifyDataSetChanged.
		themeDatas = homeItems;
		flag = true;
		time = 0;
	}

}
