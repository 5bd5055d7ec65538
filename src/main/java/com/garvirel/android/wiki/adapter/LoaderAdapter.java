/*
 * Binds WFArticle items to list rows that show a title, summary text, an optional ad badge and a
 * remotely loaded image. Rows are inflated once and reused through a ViewHolder tag. Each bind
 * picks day or night colors from the skin flag, resets the image to a placeholder, and hands the
 * article's image URL to the ImageLoader created in the constructor. setFlagBusy changes one
 * argument of that load call. setData and setSkinMode swap the list or reread the skin setting,
 * and the changes show on the next bind.
 */
package com.garvirel.android.wiki.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.WFArticle;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.ImageLoader;

import java.util.ArrayList;

/**   
 *    描  述: ListView下拉加载更多
 */
public class LoaderAdapter extends BaseAdapter {

	private Activity mActivity;
	private ArrayList<WFArticle> dataitems;// 数据源
	/**
	 * Set through setFlagBusy; getView reads it on each bind to choose the fourth DisplayImage
	 * argument.
	 */
	private boolean mBusy = false;
	private boolean bSkinMode;// 日间模式或夜间模式
	private ImageLoader mImageLoader;// 加载图片
	/**
	 * Hidden whenever any row is bound, since a bound row means there is data to show.
	 */
	private RelativeLayout mNoNet;

	/**
	 * 构造函数
	 * 
	 * @param act
	 *            Activity
	 * @param data
	 *            数据源
	 * @param mNoNet
	 *            无网络
	 */
	public LoaderAdapter(Activity act, ArrayList<WFArticle> data,
			RelativeLayout mNoNet) {
		mActivity = act;
		this.dataitems = data;
		this.mNoNet = mNoNet;
		mImageLoader = new ImageLoader(mActivity);// 实例化图片加载类
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
	}

	public void setFlagBusy(boolean busy) {
		mBusy = busy;
	}

	/**
	 * Exposes the same loader instance that getView uses for every row image.
	 */
	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested before setData supplies data.
		return dataitems == null ? 0 : dataitems.size();
	}

	static class ViewHolder {
		ImageView image;// 图片
		TextView title;// 标题
		TextView content;// 内容
		TextView picNg;// 图标
		TextView ad;// 广告标示
		Button button;
		TextView mLine;// 分割线
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout = null;
		// A position at or past the list size returns null without binding anything.
		if (position < dataitems.size()) {
			ViewHolder holder;
			if (convertView == null) {
				layout = LayoutInflater.from(mActivity).inflate(
						R.layout.home_list_item, null);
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

			WFArticle r = dataitems.get(position);

			String url = null;
			url = r.getImage();
			mNoNet.setVisibility(View.GONE);

			// 根据日间/夜间模式设置标题、内容等的颜色
			if (bSkinMode) {
				holder.title.setTextColor(mActivity.getResources().getColor(
						R.color.black));
				holder.content.setTextColor(mActivity.getResources().getColor(
						R.color.home_list_content_color));
				holder.ad.setTextColor(mActivity.getResources().getColor(
						R.color.theme_ad_textcolor_color));
				holder.ad.setBackgroundColor(mActivity.getResources().getColor(
						R.color.theme_ad_bg_color));
				holder.picNg.setVisibility(View.GONE);
				holder.mLine.setBackgroundResource(R.color.line_bg);
			} else {

				holder.title.setTextColor(mActivity.getResources().getColor(
						R.color.post_menu_text_color_night));
				holder.content.setTextColor(mActivity.getResources().getColor(
						R.color.set_background_night));
				holder.ad.setTextColor(mActivity.getResources().getColor(
						R.color.theme_ad_textcolor_color_ng));
				holder.ad.setBackgroundColor(mActivity.getResources().getColor(
						R.color.theme_ad_bg_color_ng));
				holder.picNg.setVisibility(View.VISIBLE);
				holder.mLine.setBackgroundResource(R.color.line_bg_night);

			}
			// Only the exact type "ad" shows the badge. A null type is checked first and hides it.
			if (r.getType() != null && r.getType().equals("ad")) {
				holder.ad.setVisibility(View.VISIBLE);
			} else {
				holder.ad.setVisibility(View.GONE);
			}
			holder.title.setText(r.getTitle());
			holder.content.setText(r.getContent());
			// The placeholder is set before loading, so a recycled row does not go on showing the
			// previous article's picture.
			holder.image.setImageResource(R.drawable.ic_defalut_list);
			// 按列表是否正在滚动选择加载方式
			if (!mBusy) {
				mImageLoader.DisplayImage(url, holder.image, null, false, true);
			} else {
				mImageLoader.DisplayImage(url, holder.image, null, true, true);
			}

		}
		return layout;
	}

	/**
	 * Only replaces the reference; rows change when getView next binds them.
	 */
	public void setData(ArrayList<WFArticle> dataItem) {
		dataitems = dataItem;
	}

	/**
	 * Rereads the same config key as the constructor. Rows already shown keep their colors until
	 * they are bound again.
	 */
	public void setSkinMode() {
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
	}

}
