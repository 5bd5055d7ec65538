/*
 * Binds a list of DataItem entries to rec_list_item rows, showing each item's content in the
 * number view and its title in the title view. Rows are recycled through a ViewHolder kept as the
 * view's tag. Unless look-page mode is on, the first three rows get their own number colours. Row
 * backgrounds alternate by even or odd position, using a day or night palette chosen by the skin
 * flag. setData, setSkinType and setIsLookPage only change fields; none of them calls
 * notifyDataSetChanged.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.ArrayList;

public class RecAdapter extends BaseAdapter{

	/**
	 * getCount and getView read this list directly, so it must not be null.
	 */
	private ArrayList<DataItem> thisWeekRecData;
	/**
	 * True selects the day palette and false the night one; the constructor overwrites the default
	 * from config.
	 */
	private boolean bSkinMode= true;
	/**
	 * Starts false, so the ranking colours apply until setIsLookPage(true) is called.
	 */
	private boolean mIsLookPage;
	private Context mContext;
	

	@Override
	public int getCount() {
		return thisWeekRecData.size();
	}
	
	public RecAdapter(Context context,ArrayList<DataItem> thisRecData,RelativeLayout mNoNet){
		this.thisWeekRecData = thisRecData;
		// The skin flag is read once here and falls back to true (day) when the config has no
		// value.
		mContext=context;
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the DataItem at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=convertView;
		ViewHolder holder;
		// Inflates only when no recycled view is offered; the holder caches the child lookups so
		// later bindings skip findViewById.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.rec_list_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.fragment_rec_title);
			holder.number = (TextView) view.findViewById(R.id.fragment_rec_number);
			holder.space = (TextView) view.findViewById(R.id.fragment_rec_space);
			holder.rec_no_data=(TextView) view.findViewById(R.id.rec_no_data);
			holder.divLine = (TextView) view.findViewById(R.id.div_line);
			holder.divLineTop = (TextView) view.findViewById(R.id.div_line_top);
			holder.rela = (RelativeLayout) view.findViewById(R.id.fragment_rec_rela1);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		DataItem thisRecDataItem=thisWeekRecData.get(position);
		holder.number.setText(thisRecDataItem.content);
		holder.title.setText(thisRecDataItem.title);
//非查看页面时前三个item的number使用特殊颜色，查看页面下都使用rec_num_other
			if (!mIsLookPage) {
				// Positions 0, 1 and 2 get rec_num_1, rec_num_2 and rec_num_3, and position 5 gets
				// rec_num_other. Every branch sets a colour, so a recycled row never keeps an
				// earlier rank colour.
				switch(position){
				case 0:
					holder.number.setTextColor(mContext.getResources().getColor(R.color.rec_num_1));
					break;
				case 1:
					holder.number.setTextColor(mContext.getResources().getColor(R.color.rec_num_2));
					break;
				case 2:
					holder.number.setTextColor(mContext.getResources().getColor(R.color.rec_num_3));
					break;
				default:
					holder.number.setTextColor(mContext.getResources().getColor(R.color.rec_num_other));
					break;
				}
			}else {
				holder.number.setTextColor(mContext.getResources().getColor(R.color.rec_num_other));
			}
			// With the day palette, position 4 (4 % 2 == 0) gets favor_background and position 3
			// gets rec_item_double; the night branch alternates in the same way.
			if (bSkinMode) {
				holder.divLine.setBackgroundResource(R.color.line_bg);
				if (position % 2 == 0) {
					holder.rela
							.setBackgroundResource(R.color.favor_background);
				} else {
					holder.rela
							.setBackgroundResource(R.color.rec_item_double);
				}
			} else {
				holder.divLine
						.setBackgroundResource(R.color.line_bg_night);
				if (position % 2 == 0) {
					holder.rela
							.setBackgroundResource(R.color.post_menu_bg_night);
				} else {
					holder.rela
							.setBackgroundResource(R.color.rec_item_double_ng);
				}
			}
			return view;
	}
	/**
	 * Replaces the list reference only; the caller must refresh the list view afterwards.
	 */
	public void setData(ArrayList<DataItem> thisWeekRecData) {
		this.thisWeekRecData = thisWeekRecData;
	}
	public void setSkinType(boolean bSkinType){
		this.bSkinMode=bSkinType;
	}

	/**
	 * Cached child views of one inflated row, stored as that row's tag.
	 */
	static class ViewHolder{
		TextView title;
		TextView number;
		TextView space;
		TextView rec_no_data;
		TextView divLine;
		TextView divLineTop;
		RelativeLayout rela;
	}
	/**
	 * Switches every row's number to rec_num_other on the next bind.
	 */
	public void setIsLookPage(boolean mIsLookPage){
		this.mIsLookPage=mIsLookPage;
	}

}
