/*
 * Lists the titles of a list of HPOfferSubjectBean items, each row with a delete icon and a
 * divider coloured by the skin flag. Tapping the icon removes that item from the list the adapter
 * holds, which is the caller's own list object, and redraws the list.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.ArrayList;

public class PerfectSubjectInfoAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<HPOfferSubjectBean> mDB;
	
	/**
	 * Replaces the list without calling notifyDataSetChanged; the caller must trigger the redraw.
	 */
	public void setData(ArrayList<HPOfferSubjectBean> dB) {
		this.mDB = dB;
	}
	/**
	 * 建立包裹类
	 */
	static class ViewHolder {
		TextView title;
		ImageView dele;
		TextView line;
	}
	

	@Override
	public int getCount() {
		// A null list shows as empty, so rows are requested only when mDB is non-null.
		return mDB == null ? 0 : mDB.size();
	}

	public PerfectSubjectInfoAdapter(Context context, ArrayList<HPOfferSubjectBean> db) {
		this.mDB = db;
		this.mContext = context;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.perfectsubjectinfo_list_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) view
					.findViewById(R.id.perfectsubjectinfo_list_title);
			holder.dele = (ImageView) view
					.findViewById(R.id.perfectsubjectinfo_dele);
			holder.line = (TextView) view
					.findViewById(R.id.perfectsubjectinfo_list_line);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		HPOfferSubjectBean data = (HPOfferSubjectBean) mDB
				.get(position);
			holder.title.setText(data.getTitle());
			// Read on every bind so a skin change applies on the next redraw.
			boolean skinMode = WFConfigHelper.getBoolean(
					WFKeyValueManager.kWFConfig_Skin, true);
			if (skinMode) {
				holder.line
						.setBackgroundResource(R.color.subject_line_bg);
				holder.title.setTextColor(mContext.getResources().getColor(
						R.color.subject_title_textcolor));
			}else{
				holder.title.setTextColor(mContext.getResources().getColor(
						R.color.post_menu_text_color_night));
				holder.line.setBackgroundResource(R.color.line_bg_night);
			}
		holder.dele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes from the caller's list by the captured index. After the redraw, later
				// items shift down and get listeners for their new positions. For example,
				// deleting index 1 of three items moves the old index 2 to index 1.
				mDB.remove(position);
				notifyDataSetChanged();
			}
		});
		return view;
	}

}
