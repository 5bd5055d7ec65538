/*
 * Shows one page of "hot" recommendations as a fixed-size grid of titles, and opens the matching
 * post when a title is tapped. In onCreateView, getData reads comma-separated names and ids from
 * SharePrefUtil and cuts out the slice for page `num`. initUI then binds that slice to a
 * MyGridView through HotGridAdapter. A night-mode broadcast, registered in onCreateView and
 * unregistered in onDestroy, triggers setSKinMode. That method recolours the grid and rebinds
 * every cell, and each cell reads the current skin flag again as it is drawn.
 */
package com.garvirel.android.wiki.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.MyGridView;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotRecFragment extends WFBaseFragment implements AdapterView.OnItemClickListener {

	private View layout;
	private MyGridView mGridView;
	private HotGridAdapter mGridAdapter;
	/**
	 * Zero-based page index taken from the "num" argument; it picks which slice of the stored ids
	 * this fragment shows.
	 */
	private int num; // 页码

	private List<String> namesList;
	private List<String> idsList;
	private String[] names;
	private String[] ids;
	private String font;
	private boolean bSkinMode;
	private SharePrefUtil mSharePrefUtil;
	private boolean mIsComplexFont;
	/**
	 * Grid shape; column is also the grid's column count, and count = row * column is both the
	 * page size and the fixed cell count.
	 */
	private int column;
	private int row;
	private int count;

	private boolean mIsTablet;
	private int mCurrentOrientation;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_hot_rec_gridview, null);
		bSkinMode=WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,true);
		mSharePrefUtil=SharePrefUtil.getInstance(getActivity());
		mIsComplexFont=WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
		if(mIsComplexFont){
			font="complex";
		}else{
			font="simple";
		}
		mIsTablet = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_IsTablet, false);
		// Bundle.getInt returns 0 when "num" is absent, so a missing argument shows the first
		// page.
		num = getArguments().getInt("num");
		IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
		// The receiver lives from view creation until onDestroy, which unregisters it.
		getActivity().registerReceiver(mNightModeReceiver, nightModeFilter);
		// getData must run before initUI, because initUI reads column and the adapter reads count
		// and namesList.
		getData();
		initUI();
		return layout;
	}
	/**
	 * Sets the page size from tablet or phone constants, then slices the stored lists. Example:
	 * with row 2 and column 4, count is 8. For num 1, from is 8 and end is 16; with 11 stored ids,
	 * end is clipped to 11 and the page holds ids 8..10.
	 */
	private void getData(){
		
		if (mIsTablet) {
			row = RecFragment.HOT_ROW_LAND;
			column = RecFragment.HOT_COLUMN_LAND;
		} else {
			row = RecFragment.HOT_ROW;
			column = RecFragment.HOT_COLUMN;

		}
		count = row * column;
		
		
		
		String hot_sort_names=mSharePrefUtil.getHotRecNames();
		String hot_sort_ids=mSharePrefUtil.getHotRecIds();
		// When no names are stored, namesList and idsList stay null, so the grid shows count empty
		// cells and taps do nothing.
		if(null!=hot_sort_names){
			names=hot_sort_names.split(",");
			// Names and ids are split independently and sliced with the same bounds, so entry i of
			// each page is treated as the same item.
			ids=hot_sort_ids.split(",");
			int from=num*count;
			if(from < ids.length){
			int end=from+count;
			if(ids.length<end){
				end=ids.length;
			}
			// Arrays.asList and subList give fixed views over the split arrays, not copies; they
			// are only read here.
			idsList=Arrays.asList(ids);
			idsList=idsList.subList(from, end);
			namesList=Arrays.asList(names);
			namesList=namesList.subList(from, end);
			}else{
				idsList = new ArrayList<String>();
				namesList = new ArrayList<String>();
			}
		}
	
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onDestroy() {
		Log.e("HotRecFragment", "onDestroy");
		getActivity().unregisterReceiver(mNightModeReceiver);
		super.onDestroy();
	}

	private void initUI() {
		mGridView = (MyGridView) layout
				.findViewById(R.id.fragment_hot_rec_gridView);
		mGridView.setNumColumns(column);

		mGridAdapter = new HotGridAdapter();
		mGridView.setAdapter(mGridAdapter);
		mGridView.setOnItemClickListener(this);

	}

	/**
	 * Handles the app's night-mode switch broadcast by reapplying colours while the fragment is
	 * alive.
	 */
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			setSKinMode();
		}
	};

	/**
	 * Re-reads the skin flag (true means day) and sets the grid background accordingly.
	 * notifyDataSetChanged makes every visible cell rebind with the matching colours.
	 */
	public void setSKinMode() {

		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			mGridView.setBackgroundResource(R.color.hot_rec_grid_div);
		} else {
			mGridView.setBackgroundResource(R.color.line_bg_night);
		}
		if (mGridAdapter != null) {
			mGridAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		Log.e("HotRecFragment", "onPause");
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onStop() {
		Log.e("HotRecFragment", "onStop");
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	/**
	 * getCount always returns the full page size, so the grid keeps its shape even when the slice
	 * is shorter; cells past namesList get no title.
	 */
	class HotGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = convertView;
			// Inflates a cell and caches its views in a ViewHolder tag only on first use; recycled
			// views reuse the cached lookups.
			if (view == null) {

				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_rec_listv_head_hot_item, null);
				holder = new ViewHolder();
				holder.title = (TextView) view
						.findViewById(R.id.fragment_rec_listv_head_hot_item_tv);
				holder.item = (RelativeLayout) view
						.findViewById(R.id.home_listv_head_hot_item);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// The skin is read on every bind rather than from the field, so cells follow the
			// current setting after notifyDataSetChanged.
			bSkinMode = WFConfigHelper.getBoolean(
					WFKeyValueManager.kWFConfig_Skin, true);
			if (bSkinMode) {
				holder.item
						.setBackgroundResource(R.color.favor_background);
				holder.title.setTextColor(getResources().getColor(
						R.color.grid_text_color));
			} else {
				holder.item
						.setBackgroundResource(R.color.post_menu_bg_night);
				holder.title.setTextColor(getResources().getColor(
						R.color.grid_text_color_night));
			}
			if (namesList != null) {
				if (namesList.size() > position) {
					holder.title.setText(namesList.get(position));
				}

			}
			return view;
		}

	}

	static class ViewHolder {
		TextView title;
		RelativeLayout item;
	}

	/**
	 * Acts only for positions that have a name. It logs two analytics events, then opens
	 * PostDetailActivity with the id under "postDetail" and a slide-in transition.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mGridAdapter != null) {
			if (namesList != null) {
				if (namesList.size() > position) {
					Log.e("TAG", "mkey" + idsList.get(position));
					CustomEventUtil.setCustomEvent(getActivity(),
							"CategoryView", "channel", "热门分类", "title",
							namesList.get(position));
					CustomEventUtil
							.setCustomEvent(getActivity(), "ArticleView",
									"from", "热门分类");
					Intent intent = new Intent();
					intent.putExtra("postDetail", idsList.get(position));
					intent.setClass(getActivity(), PostDetailActivity.class);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

				}
			}

		}
	}

}
