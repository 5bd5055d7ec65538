/*
 * Binds a list of DataItem entries to rows of subject_list_item for a list view, reusing recycled
 * rows through a ViewHolder stored as each row's tag. Each bound row uses the day or night colour
 * set chosen by setSkinType and shows an ad badge for items whose count is "ad". It hands the
 * image URL to its own ImageLoader together with the busy flag from setFlagBusy. Callers swap the
 * backing list with setData and can reach the loader through getImageLoader.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.util.ImageLoader;

import java.util.ArrayList;

public class SubjectAdapter extends BaseAdapter {

	private ArrayList<DataItem> dataitems;
	private Context mContext;
	private ImageLoader mImageLoader;
	/**
	 * Passed to the image loader as the fourth DisplayImage argument; it stays false unless
	 * setFlagBusy(true) is called.
	 */
	private boolean mBusy = false;
	private RelativeLayout mNoNet;
	/**
	 * Defaults to false, so rows use the night colours until setSkinType(true) is called.
	 */
	private boolean bSkinMode;

	public SubjectAdapter(Context context, ArrayList<DataItem> dataitems,RelativeLayout mNoNet) {
		mContext = context;
		this.dataitems = dataitems;
		this.mNoNet = mNoNet;
		mImageLoader = new ImageLoader(mContext);
	}

	public void setFlagBusy(boolean busy) {
		this.mBusy = busy;
	}
	public void setSkinType(boolean bType) {
		bSkinMode = bType;
	}
	public ImageLoader getImageLoader(){
		return mImageLoader;
	}
	
	@Override
	public int getCount() {
		return dataitems == null ? 0 : dataitems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the DataItem at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the child views found once per inflated row, so recycled rows skip the findViewById
	 * lookups.
	 */
	static class ViewHolder {
		ImageView image;
		TextView title;
		TextView content;
		TextView ad;
		Button button;
		TextView picNg;
		TextView mLine;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout = null;

		// For a position past the end of the list nothing is bound and null is returned.
		if (position < dataitems.size()) {

			ViewHolder holder;
			if (convertView == null) {
				layout = LayoutInflater.from(mContext).inflate(
						R.layout.subject_list_item, null);

				holder = new ViewHolder();
				holder.image = (ImageView) layout
						.findViewById(R.id.home_list_image);
				holder.picNg = (TextView) layout
						.findViewById(R.id.home_list_pic_ng);
				holder.title = (TextView) layout
						.findViewById(R.id.home_list_title);
				holder.ad = (TextView) layout.findViewById(R.id.home_list_ad);
				holder.mLine = (TextView) layout.findViewById(R.id.textView);
				holder.content = (TextView) layout
						.findViewById(R.id.home_list_content);
				layout.setTag(holder);
			} else {
				layout = convertView;
				holder = (ViewHolder) layout.getTag();
			}

			DataItem dataItem = dataitems.get(position);
			String url = dataItem.getImageUrl();
			// Binding any row hides the no-network view that was passed to the constructor.
			mNoNet.setVisibility(View.GONE);
			// True selects the day colour resources and hides the picNg overlay; false selects the
			// _night resources and shows the overlay.
			if (bSkinMode) {
				holder.title.setTextColor(mContext.getResources().getColor(
						R.color.post_menu_text_color));
				holder.content.setTextColor(mContext.getResources().getColor(
						R.color.set_background));
				holder.ad.setTextColor(mContext.getResources().getColor(
						R.color.theme_ad_textcolor_color));
				holder.ad.setBackgroundColor(mContext.getResources().getColor(
						R.color.theme_ad_bg_color));
				holder.picNg.setVisibility(View.GONE);
				holder.mLine.setBackgroundResource(R.color.line_bg);
			} else {
				holder.title.setTextColor(mContext.getResources().getColor(
						R.color.post_menu_text_color_night));
				holder.content.setTextColor(mContext.getResources().getColor(
						R.color.set_background_night));
				holder.ad.setTextColor(mContext.getResources().getColor(
						R.color.theme_ad_textcolor_color_ng));
				holder.ad.setBackgroundColor(mContext.getResources().getColor(
						R.color.theme_ad_bg_color_ng));
				holder.picNg.setVisibility(View.VISIBLE);
				holder.mLine.setBackgroundResource(R.color.line_bg_night);
			}
			// Only the exact string "ad" in count shows the badge; null or any other value hides
			// it, which also clears a badge left on a recycled row.
			if (dataItem.count != null
					&& dataItem.count.equals("ad")) {
				holder.ad.setVisibility(View.VISIBLE);
			} else {
				holder.ad.setVisibility(View.GONE);
			}
			holder.title.setText(dataItem.title);
			holder.content.setText(dataItem.content);
			// The placeholder is set first so that a recycled row does not keep the previous
			// item's picture while the loader handles this URL.
			holder.image.setImageResource(R.drawable.ic_defalut_list);
			// The two calls differ only in their fourth argument, which carries mBusy.
			if (!mBusy) {
				mImageLoader.DisplayImage(url, holder.image, null, false, true);
			} else {
				mImageLoader.DisplayImage(url, holder.image, null, true, true);
			}

		}
		return layout;
	}

	public void setData(ArrayList<DataItem> homeItems) {
		// Replaces the list reference without notifying anyone; the list redraws only after
		// notifyDataSetChanged is called.
		dataitems = homeItems;
	}

}
