/*
 * Binds HPOfferSubjectBean entries to relate_wiki_entry_list_item rows, each showing a title and a
 * divider line. Rows are recycled through a ViewHolder kept as the view's tag. The skin flag is
 * read from config on every getView call, so a skin change shows up the next time rows are bound,
 * with no setter needed. setData replaces the list reference without refreshing the view.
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

public class RelateWikiEntryAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<HPOfferSubjectBean> mDB;

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mDB == null ? 0 : mDB.size();
	}

	public RelateWikiEntryAdapter(Context context,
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
		// Inflates only when no recycled view is offered; later bindings reuse the cached holder.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.relate_wiki_entry_list_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) view
					.findViewById(R.id.relate_wiki_entry_list_title);
			holder.jump = (ImageView) view
					.findViewById(R.id.relate_wiki_entry_jump);
			holder.line=(TextView)view.findViewById(R.id.relate_wiki_entry_list_line);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// A null entry leaves the title unchanged, so a recycled row keeps the text of the row it
		// last showed.
		HPOfferSubjectBean bean = mDB.get(position);
		if (bean != null) {
			holder.title.setText(bean.getTitle());
		}
		// Falls back to true (day) when the config has no value.
		boolean bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			// Day mode pairs a white title with the relate_wiki_entry_list_line divider; night
			// mode uses the shared night colours.
			holder.line.setBackgroundResource(R.color.relate_wiki_entry_list_line);
			holder.title.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.post_menu_text_color_night));
			holder.line.setBackgroundResource(R.color.line_bg_night);
		}
		return view;
	}

	/**
	 * Cached child views of one row; jump is looked up here but getView never changes it.
	 */
	static class ViewHolder {
		TextView title;
		ImageView jump;
		TextView line;
	}

	public void setData(ArrayList<HPOfferSubjectBean> mWikiList) {
		mDB = mWikiList;
	}
}
