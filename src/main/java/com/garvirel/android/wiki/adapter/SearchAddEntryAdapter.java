/*
 * Binds HPOfferSubjectBean entries to addentry_search_list_item rows, each showing a title over a
 * divider line. Rows are recycled through a ViewHolder kept as the view's tag. The skin flag is
 * read from config inside getView, so every bind uses the current day or night colours. setData
 * replaces the list reference; the caller refreshes the view.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.ArrayList;

public class SearchAddEntryAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<HPOfferSubjectBean> mDB;

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mDB == null ? 0 : mDB.size();
	}

	public SearchAddEntryAdapter(Context context,
			ArrayList<HPOfferSubjectBean> db) {
		mDB = db;
		mContext = context;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.addentry_search_list_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.addentry_list_title);
			holder.line=(TextView) view.findViewById(R.id.addentry_list_line);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// A null entry leaves the title unchanged, so a recycled row keeps its earlier text.
		HPOfferSubjectBean bean = mDB.get(position);
		if (bean != null) {
			holder.title.setText(bean.getTitle());
		}
		// Falls back to true (day) when the config has no value.
		boolean bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			holder.line.setBackgroundResource(R.color.subject_line_bg);
			holder.title.setTextColor(mContext.getResources().getColor(R.color.subject_title_textcolor));
		} else {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.post_menu_text_color_night));
			holder.line.setBackgroundResource(R.color.line_bg_night);
		}
		return view;
	}

	/**
	 * Cached child views of one row.
	 */
	static class ViewHolder {
		TextView line;
		TextView title;
	}

	public void setData(ArrayList<HPOfferSubjectBean> mWikiList) {
		mDB = mWikiList;
	}
}
