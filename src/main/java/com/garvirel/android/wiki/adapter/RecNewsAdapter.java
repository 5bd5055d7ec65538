/*
 * Binds NewsInfo entries to home_list_item rows as an image plus a title that may wrap over
 * several lines, with the content view hidden. Images go through an ImageLoader that the adapter
 * creates and exposes via getImageLoader. The flag set by setFlagBusy changes only the fourth
 * argument passed to DisplayImage. The skin flag is read from config in the constructor and again
 * whenever setSkinMode is called. setData and setDataList both just replace the list reference.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.ImageLoader;

import java.util.ArrayList;

public class RecNewsAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<NewsInfo> listDatas;
	private boolean bSkinMode;
	private ImageLoader mImageLoader; 
	/**
	 * Passed as DisplayImage's fourth argument: false while idle, true while busy.
	 */
	private boolean mBusy =false;

	public RecNewsAdapter(Context context, ArrayList<NewsInfo> datas){
		this.mContext=context;
		listDatas=datas;
		mImageLoader = new ImageLoader(context);
		// Reads the skin once, so a later skin change needs another setSkinMode call.
		setSkinMode();
	}
	
	public void setFlagBusy(boolean busy){
		mBusy=busy;
	}
	
	public ImageLoader getImageLoader(){
		return mImageLoader;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// Binds a row only when the position lies inside the current list.
		if(position<listDatas.size()){
			view = convertView;
			ViewHolder holder;
			
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(	R.layout.home_list_item, null);
				holder = new ViewHolder();

				holder.image = (ImageView) view.findViewById(R.id.home_list_image);
				holder.picNg = (TextView) view.findViewById(R.id.home_list_pic_ng);
				holder.title = (TextView) view.findViewById(R.id.home_list_title);
				holder.mLine = (TextView) view	.findViewById(R.id.textView);
				holder.content = (TextView) view.findViewById(R.id.home_list_content);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			
			NewsInfo newsInfo=listDatas.get(position);
			// Prefers the thumbnail URL and falls back to the original image when the thumbnail is
			// null or empty.
			String imgUrl = newsInfo.getImagethumb();
			if(TextUtils.isEmpty(imgUrl)){
				imgUrl = newsInfo.getImageoriginal();
			}
			// Every row sets every colour and picNg's visibility, so recycled rows never keep the
			// other skin's look; night mode makes picNg visible and day mode hides it.
			if (bSkinMode) {
				holder.title.setTextColor(mContext.getResources().getColor(R.color.black));
				holder.content.setTextColor(mContext.getResources().getColor(R.color.home_list_content_color));
				holder.picNg.setVisibility(View.GONE);
				holder.mLine.setBackgroundResource(R.color.line_bg);
			} else {
				holder.title.setTextColor(mContext.getResources().getColor(R.color.post_menu_text_color_night));
				holder.content.setTextColor(mContext.getResources().getColor(R.color.set_background_night));
				holder.picNg.setVisibility(View.VISIBLE);
				holder.mLine.setBackgroundResource(R.color.line_bg_night);
			}

			// 标题允许多行显示
			holder.title.setSingleLine(false);
			// 隐藏内容，只显示标题
			holder.content.setVisibility(View.GONE);
			holder.title.setText(newsInfo.getTitle());
			// Sets the placeholder first, so a recycled row shows it instead of the previous row's
			// image until the loader sets the new one.
			holder.image.setImageResource(R.drawable.ic_defalut_list);
			// Both calls are the same except for the fourth argument, which mirrors mBusy.
			if (!mBusy) {
				mImageLoader.DisplayImage(imgUrl,holder.image,null,false,true);
			} else {
				mImageLoader.DisplayImage(imgUrl,holder.image,null,true,true);
			}
	
		}

		return view;

	}

	/**
	 * Cached child views of one inflated row, kept as its tag.
	 */
	static class ViewHolder {
		ImageView image;
		TextView title;
		TextView content;
		TextView ad;
		TextView picNg;
		TextView mLine;
		Button button;
	}

	public void setData(ArrayList<NewsInfo> datas) {
		this.listDatas = datas;
	}

	/**
	 * Public so callers can re-read the skin after it changes; it does not redraw the rows itself.
	 */
	public void setSkinMode() {
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
	}
	
	/**
	 * Has the same effect as setData.
	 */
	public void setDataList(ArrayList<NewsInfo> mWikiList) {
		listDatas = mWikiList;
	}
}
