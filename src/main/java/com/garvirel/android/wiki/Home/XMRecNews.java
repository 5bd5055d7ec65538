/*
 * Shows a block of five recommended news items inside a scrolling home screen and lets the user
 * page through them. Loading takes two steps: getRecNewsData asks the article service for the
 * latest list from a start offset, handle receives a string of article ids and requests their
 * details, and infoHandle stores the resulting NewsInfo list and hands it to the adapter. The page
 * counter num is shared by onRefresh and changeData. listDatas is shared between infoHandle and
 * the item-click listener, which opens the tapped item in NewsDetailActivity.
 */
package com.garvirel.android.wiki.Home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.RecNewsAdapter;
import com.garvirel.android.wiki.custom.ListViewForScrollview;
import com.garvirel.android.wiki.detail.NewsDetailActivity;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.service.WFArticleService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.WFErrorToast;

import java.util.ArrayList;

public class XMRecNews extends RelativeLayout {
	private Context context;

	private TextView mTitle;
	private TextView mDivider;
	private TextView mChange;
	private ImageView mImgChange;
	private RelativeLayout mRlChange;
	private TextView tvDivBottom;
	private RecNewsAdapter mAdapter;
	private ListViewForScrollview mListView;

	private RecArticle parent;
	private View inflate;

	public XMRecNews(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The layout is inflated with no root, so its own root layout params are not applied; the
		// addView call below supplies full width and wrap-content height instead.
		inflate = LayoutInflater.from(context).inflate(
				R.layout.view_main_rec_news, null);

		this.addView(inflate, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		initUI();
	}

	private void initUI() {
		mTitle = (TextView) inflate
				.findViewById(R.id.tv_home_list_title_news_recommend);
		mDivider = (TextView) inflate.findViewById(R.id.tv_line);
		mChange = (TextView) inflate.findViewById(R.id.tv_change);
		mImgChange = (ImageView) inflate.findViewById(R.id.iv_change_ico);
		mRlChange = (RelativeLayout) inflate.findViewById(R.id.rl_change);
		tvDivBottom = (TextView) inflate.findViewById(R.id.tv_div_bottom);
		mListView = (ListViewForScrollview) inflate
				.findViewById(R.id.home_rec_news_listview);

		// Only the rl_change container gets a click listener, and its taps reach changeData
		// through mClickListener.
		mRlChange.setOnClickListener(mClickListener);

		mListView.setOnItemClickListener(itemClickListener);
	}

	public void setParent(RecArticle parent) {
		this.parent = parent;
	}

	public void setBtnVisibility(boolean isShow) {
		if (isShow) {
			mChange.setVisibility(View.VISIBLE);
		} else {
			mChange.setVisibility(View.GONE);
		}
	}

	/**
	 * The adapter is created on the first delivery and reused after that: the new list is swapped
	 * in and the adapter is notified so the list view redraws.
	 */
	protected void setDatas(ArrayList<NewsInfo> listDatas) {
		setNoNet();
		if (mAdapter == null) {
			mAdapter = new RecNewsAdapter(context, listDatas);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.setDataList(listDatas);
			mAdapter.notifyDataSetChanged();
		}
	}

	private void setNoNet() {

	}

	/**
	 * Resets paging to the first page, which is offset 0.
	 */
	protected void onRefresh() {
		num = 0;
		getRecNewsData(num * 5);
	}

	protected void changeData() {
		// Cycle through five pages of five items each
		num++;
		// num runs from 0 to 4, so the offsets are 0, 5, 10, 15 and 20; the tap after offset 20
		// wraps back to 0.
		if (num > 4) {
			num = 0;
		}
		// The dialog stays up until one of the two callbacks hides it.
		DialogUtils.showNoTitleDialog(context, "", false, true);
		getRecNewsData(num * 5);
		// setParent must have been called before this point, because parent is dereferenced here.
		parent.setLocation();
	}

	private int num = 0;
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads from listDatas, the list last stored by infoHandle, which is the same list
			// given to the adapter, so the position matches the rows shown.
			NewsInfo newsInfo = (NewsInfo) listDatas.get(position);
			Intent intent = new Intent();
			intent.setClass(context, NewsDetailActivity.class);
			intent.putExtra("newsInfo", newsInfo);
			context.startActivity(intent);
		}
	};

	OnClickListener mClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_change:
				changeData();
				break;

			default:
				break;
			}
		}
	};

	private WFUICallBackHandle handle = new WFUICallBackHandle() {
		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(context, t);
		}

		@Override
		public void onSuccess(Object responseObject, boolean cache) {
			// Only a String response goes on; it is passed with the cache flag to fetch the full
			// news entries for those ids.
			if ((responseObject != null) && (responseObject instanceof String)) {
				String articleIds = (String) responseObject;
				WFArticleService.Article_newsInfoList(articleIds, cache,
						infoHandle);
			}
		}
	};

	protected ArrayList<NewsInfo> listDatas;

	private WFUICallBackHandle infoHandle = new WFUICallBackHandle() {
		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(context, t);
		}

		@Override
		public void onSuccess(Object responseObject, boolean cache) {
			// Once data arrives, the change text is shown again; a null response leaves the
			// current list in place.
			DialogUtils.hideDialog();
			if (responseObject != null) {
				setBtnVisibility(true);
				listDatas = (ArrayList<NewsInfo>) responseObject;
				setDatas(listDatas);
			}
		}
	};

	/**
	 * Requests five items from the start offset, which the callers compute as num * 5.
	 */
	public void getRecNewsData(int start) {
		WFArticleService.Article_latestNewsList(start, 5, handle);
	}

	/**
	 * true selects the resource set without the night or _ng suffix, and false selects the night
	 * set; after that the adapter is told to update its skin and redraw.
	 */
	public void setNight(boolean bSkinMode) {
		if (bSkinMode) {
			mTitle.setTextColor(context.getResources().getColor(
					R.color.home_list_title_recommend_tv_color));
			mDivider.setBackgroundResource(R.color.line_bg);
			mChange.setTextColor(context.getResources().getColor(
					R.color.home_change_tv_color));

			mImgChange.setBackgroundResource(R.drawable.img_home_change);
			tvDivBottom
					.setBackgroundResource(R.color.more_divider_bg_color);
		} else {
			mTitle.setTextColor(context.getResources().getColor(
					R.color.home_list_title_recommend_tv_color_ng));
			mDivider.setBackgroundResource(R.color.line_bg_night);
			mChange.setTextColor(context.getResources().getColor(
					R.color.post_menu_text_color_night));

			mImgChange.setBackgroundResource(R.drawable.img_home_change_ng);
			tvDivBottom
					.setBackgroundResource(R.color.more_divider_bg_color_ng);
		}
		if (mAdapter != null) {
			mAdapter.setSkinMode();
			mAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Reloads both strings from resources so they follow the current locale.
	 */
	public void changeLanguage() {
		mTitle.setText(R.string.main_news_recommend);
		mChange.setText(R.string.main_btn_change);
	}

}
