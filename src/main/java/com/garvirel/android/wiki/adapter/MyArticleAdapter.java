/*
 * Lists the user's NewsInfo articles with a title, a loaded thumbnail, a night-mode cover image
 * and an optional selection checkbox. The constructor reads the skin flag, creates the ImageLoader
 * and replaces the static selection map. initDate then fills that map with one false entry per
 * article. getView reuses rows through a ViewHolder tag and, when checkboxes are shown, reads or
 * fills the map by position. setData only swaps the list, so the map keeps its old entries unless
 * initDate is called again.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 描 述: 所写文章的ListView适配器
 */
public class MyArticleAdapter extends BaseAdapter {

	private ArrayList<NewsInfo> mArticleIds;
	/**
	 * Held per instance; each adapter keeps the context passed to its own constructor.
	 */
	private Context mContext;
	private boolean isShowCheckBox;// 是否显示CheckBox
	/**
	 * Static, so every MyArticleAdapter shares this map. The constructor and setIsSelected replace
	 * it for all instances, even though getIsSelected and setIsSelected are instance methods.
	 */
	private static HashMap<Integer, Boolean> selectedMap;// 用于存储复选框的值

	/**
	 * Set by setFlagBusy and read on every bind to pick the fourth DisplayImage argument.
	 */
	private boolean mBusy = false;
	private ImageLoader mImageLoader;// 加载图片
	private boolean bSkinMode;// 日间模式或夜间模式

	/**
	 * 构造函数
	 * 
	 * @param articleIds
	 *            文章集合
	 * @param context
	 *            场景
	 * @param isShowCheckBox
	 *            是否可编辑
	 */
	public MyArticleAdapter(ArrayList<NewsInfo> articleIds, Context context,
			boolean isShowCheckBox) {

		this.mArticleIds = articleIds;
		// mContext is still null at this point in a new instance, so the given context is always
		// stored.
		if (mContext == null) {
			this.mContext = context;
		}

		this.isShowCheckBox = isShowCheckBox;

		mImageLoader = new ImageLoader(context);

		selectedMap = new HashMap<Integer, Boolean>();
		setSkinType();
		initDate();// 初始化
	}

	// 加载图片
	public void setFlagBusy(boolean busy) {
		mBusy = busy;
	}

	/**
	 * 初始化
	 */
	public void initDate() {

		// 按照position的不同赋值
		if (getIsSelected() != null && getIsSelected().size() > 0) {
			getIsSelected().clear();
		}
		// Example: three articles give {0=false, 1=false, 2=false}. If a longer list is set later
		// without initDate, getView adds its new positions as false while checkboxes are shown.
		for (int i = 0; i < mArticleIds.size(); i++) {
			getIsSelected().put(i, false);
		}

	}

	/**
	 * 读取日间模式或夜间模式
	 */
	public void setSkinType() {
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
	}

	/**
	 * 设置数据
	 * 
	 * @param articleIds
	 *            文章集合
	 */
	public void setData(ArrayList<NewsInfo> articleIds) {

		this.mArticleIds = articleIds;
	}

	@Override
	public int getCount() {
		// Assumes a non-null list, since size is called on it directly.
		return mArticleIds.size();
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

		View layout;
		ViewHolder holder;
		if (convertView == null) {
			layout = LayoutInflater.from(mContext).inflate(
					R.layout.myarticle_list_item, null);
			holder = new ViewHolder();
			// 分隔线和封面
			holder.line = (TextView) layout.findViewById(R.id.textView2);
			holder.imageCover = (ImageView) layout
					.findViewById(R.id.home_list_image_cover);
			holder.image = (ImageView) layout.findViewById(R.id.home_list_image);
			holder.select = (CheckBox) layout
					.findViewById(R.id.favor_select_chk);
			holder.title = (TextView) layout.findViewById(R.id.home_list_title);
			layout.setTag(holder);
		} else {
			layout = convertView;
			holder = (ViewHolder) layout.getTag();
		}

		NewsInfo r = mArticleIds.get(position);

		if (isShowCheckBox) {
			holder.select.setVisibility(View.VISIBLE);
			// 根据isSelected来设置checkbox的选中状况
			if (getIsSelected().containsKey(position)) {
				holder.select.setChecked(getIsSelected().get(position));
			} else {
				getIsSelected().put(position, false);
				holder.select.setChecked(false);
			}
		} else {
			holder.select.setVisibility(View.GONE);
		}

		// Night mode shows the cover image and switches the line and title colors. Both branches
		// set all three, so recycled rows match the current skin.
		if (bSkinMode) {
			holder.imageCover.setVisibility(View.GONE);
			holder.line.setBackgroundResource(R.color.line_bg);
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.black));
		} else {
			holder.imageCover.setVisibility(View.VISIBLE);
			holder.line.setBackgroundResource(R.color.line_bg_night);
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.post_menu_text_color_night));
		}

		

		// Prefers the thumbnail URL and falls back to the original image when no thumbnail is set.
		String url = r.getImagethumb();
		if (url == null) {
			url = r.getImageoriginal();
		}

		holder.title.setText(r.title);
		// Reset to no_pic before loading, so a recycled row does not keep the previous article's
		// picture.
		holder.image.setImageResource(R.drawable.no_pic);
		if (!mBusy) {
			mImageLoader.DisplayImage(url, holder.image, null, false, true);
		} else {
			mImageLoader.DisplayImage(url, holder.image, null, true, true);
		}
		return layout;
	}

	public HashMap<Integer, Boolean> getIsSelected() {
		// 用于存储复选框的值
		return selectedMap;
	}

	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		// 用于存储复选框的值
		this.selectedMap = isSelected;
	}

	public void isShowCheckBox(boolean isShowCheckBox) // 设置是否显示CheckBox
	{
		this.isShowCheckBox = isShowCheckBox;

	}

	public boolean getCheckBoxIsShow() {
		return isShowCheckBox;

	}

	static class ViewHolder {
		TextView title;
		ImageView image;
		CheckBox select;
		ImageView imageCover;
		TextView line;
	}
}
