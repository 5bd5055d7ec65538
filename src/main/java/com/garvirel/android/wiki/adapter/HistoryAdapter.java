/*
 * Binds a list of HistoryBean rows, each showing a date header, a title with a category icon, a
 * divider and an optional selection checkbox. A row's date header is shown only when its time
 * differs from the row before it, so a run of entries with the same time shares one header.
 * Checkbox states live in a static map keyed by position. initDate resets that map to false for
 * every row whenever the constructor or setData supplies data, and getView reads it or fills in
 * missing positions. Binding any row also hides the progress bar passed to the constructor.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.HistoryBean;

import java.util.ArrayList;
import java.util.HashMap;

/**   
 *    描  述: 浏览历史
 */
public class HistoryAdapter extends BaseAdapter {

	private ArrayList<HistoryBean> mDB;// 浏览历史数据
	private Context mContext;
	private boolean bSkinMode;// 日间模式或夜间模式

	@Override
	public int getCount() {
		return mDB.size();
	}

	/**
	 * Hidden on every getView call, so it disappears as soon as the first row is bound.
	 */
	private ProgressBar mPro;
	private boolean isShowCheckBox;// 是否显示CheckBox
	// 用于存储CheckBox的选中状态
	private static HashMap<Integer, Boolean> isSelected;// 用于存储复选框的值

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            场景
	 * @param data
	 *            数据源
	 */
	public HistoryAdapter(Context context, ArrayList<HistoryBean> data,
			ProgressBar pro) {

		this.mDB = data;
		this.mContext = context;
		this.mPro = pro;
		// Because the map is static, this replaces it for every HistoryAdapter instance, not only
		// this one; initDate then fills it.
		isSelected = new HashMap<Integer, Boolean>();
		initDate();
	}

	// 初始化 isSelected 的数据
	private void initDate() {
		// 按照position的不同赋值
		if (getIsSelected() != null && getIsSelected().size() > 0) {
			getIsSelected().clear();
		}
		// Adds one false entry per row index. For three rows the map becomes {0=false, 1=false,
		// 2=false}.
		for (int i = 0; i < mDB.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	static class ViewHolder {
		ImageView category_image;// 文章分类图标
		TextView title;// 文章标题
		TextView time;// 更新时间
		TextView line;
		CheckBox selectChk;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		View layout;
		ViewHolder holder;
		if (convertView == null) {
			layout = LayoutInflater.from(mContext).inflate(
					R.layout.history_list_item, null);
			holder = new ViewHolder();
			holder.category_image = (ImageView) layout
					.findViewById(R.id.category_image);
			holder.title = (TextView) layout
					.findViewById(R.id.history_item_title);
			holder.time = (TextView) layout
					.findViewById(R.id.history_item_time);
			holder.line = (TextView) layout.findViewById(R.id.history_line);
			holder.selectChk = (CheckBox) layout
					.findViewById(R.id.history_select_chk);
			layout.setTag(holder);
		} else {
			layout = convertView;
			holder = (ViewHolder) layout.getTag();
		}
		HistoryBean r = mDB.get(position);
		// Row 0 always shows its time. Example: times A, A, B give headers on rows 0 and 2 only.
		// Times are compared with equals, so r.getTime() must be non-null for every row after the
		// first.
		if (position == 0) {
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText(r.getTime());
			if (bSkinMode) {
				holder.time.setBackgroundResource(R.color.more_divider_bg_color);
			} else {
				holder.time.setBackgroundResource(R.color.more_divider_bg_color_ng);
			}
		} else if (position != 0) {
			HistoryBean r0 = mDB.get(position - 1);
			// 与上一条时间相同时不重复显示时间
			if ((r.getTime()).equals(r0.getTime())) {
				// Hiding the header here matters because a recycled row may have had it visible.
				holder.time.setVisibility(View.GONE);
			} else {
				holder.time.setVisibility(View.VISIBLE);
				holder.time.setText(r.getTime());
				if (bSkinMode) {
					holder.time.setBackgroundResource(R.color.more_divider_bg_color);
				} else {
					holder.time.setBackgroundResource(R.color.more_divider_bg_color_ng);
				}
			}
		}
		holder.title.setText(display(r.getTitle(), r.getKey(),
				holder.category_image));
		if (bSkinMode) {
			holder.line.setBackgroundResource(R.color.line_bg);
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.post_menu_text_color));
		} else {
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.post_menu_text_color_night));
			holder.line.setBackgroundResource(R.color.line_bg_night);
		}
		// 多选框是否显示
		if (isShowCheckBox) {
			holder.selectChk.setVisibility(View.VISIBLE);
			// 根据isSelected来设置checkbox的选中状况
			if (getIsSelected().containsKey(position)) {
				holder.selectChk.setChecked(getIsSelected().get(position));
			} else {
				// Reached when the map lacks this position, for example after setIsSelected
				// supplied a smaller map. The entry is created so that later reads find it.
				getIsSelected().put(position, false);
				holder.selectChk.setChecked(false);
			}
		} else {
			holder.selectChk.setVisibility(View.GONE);
		}
		// Runs even when the checkbox is hidden; a position with no entry is shown unchecked.
		holder.selectChk.setChecked(Boolean.TRUE.equals(getIsSelected().get(position)));
		mPro.setVisibility(View.GONE);
		return layout;
	}

	// 添加cate图标
	private String display(String title, String id, ImageView category_image) {
		// Key and title are both split on ':'. The first key part chooses the icon, and the last
		// title part is the text shown. Example: key "Category:Law" shows cate_category, and title
		// "Category:Law" becomes "Law"; a title with no ':' is returned whole. Both arguments must
		// be non-null.
		String[] idStrm = id.split(":");
		String[] titleStrm = title.split(":");

		Log.e("MyFavorAdapter", "1" + idStrm[0]);
		Log.e("MyFavorAdapter", "2" + idStrm[idStrm.length - 1]);

		if (idStrm[0].equals("Image")) {
			category_image.setVisibility(View.VISIBLE);
			category_image.setBackgroundResource(R.drawable.cate_image);
		} else if (idStrm[0].equals("Category")) {
			category_image.setVisibility(View.VISIBLE);
			category_image.setBackgroundResource(R.drawable.cate_category);
		} else if (idStrm[0].equals("Portal")) {
			category_image.setVisibility(View.VISIBLE);
			category_image.setBackgroundResource(R.drawable.cate_portal);
		} else if (idStrm[0].equals("Help")) {
			category_image.setVisibility(View.VISIBLE);
			category_image.setBackgroundResource(R.drawable.cate_help);
		} else if (idStrm[0].equals("Template")) {
			category_image.setVisibility(View.VISIBLE);
			category_image.setBackgroundResource(R.drawable.cate_template);
		} else {
			// Any other first part hides the icon, so a recycled row does not keep the previous
			// row's icon.
			category_image.setVisibility(View.GONE);
		}
		return titleStrm[titleStrm.length - 1];

	}

	/**
	 * 设置数据源
	 * 
	 * @param dataItem
	 *            数据源
	 */
	public void setData(ArrayList<HistoryBean> dataItem) {

		this.mDB = dataItem;
		initDate();
	}

	public void isShowCheckBox(boolean isShowCheckBox) // 设置是否显示CheckBox
	{
		this.isShowCheckBox = isShowCheckBox;

	}

	public boolean getCheckBoxIsShow() {
		return isShowCheckBox;

	}

	/**
	 * Static, so it returns the map most recently created by a constructor or passed to
	 * setIsSelected, whichever instance did it.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		// 用于存储复选框的值
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> is) {
		// 用于存储复选框的值
		isSelected = is;
	}

	public void setSkinType(boolean bSkinMode) {
		this.bSkinMode = bSkinMode;
	}

	/**
	 * A null context is ignored and the previous one is kept.
	 */
	public void setContext(Context context) {
		if (context != null) {
			this.mContext = context;

		}
	}
}
