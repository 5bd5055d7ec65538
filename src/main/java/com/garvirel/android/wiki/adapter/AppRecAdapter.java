/*
 * Backs a list of recommended apps: each row shows an item's logo, name and feature text, and its
 * install button opens the item's download URL through a VIEW intent. Rows are recycled through
 * LoaderAdapter.ViewHolder objects kept in each view's tag. Text colors follow the flag set by
 * setSkinType. The logo is fetched by one shared ImageLoader, and the flag set by setFlagBusy
 * picks the fourth argument of DisplayImage. getView reads both flags on every call, so set them
 * before the list redraws.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.AppDataItem;
import com.garvirel.android.wiki.util.ImageLoader;
import com.garvirel.android.wiki.util.RoundAngleImageView;

import java.util.ArrayList;

public class AppRecAdapter extends BaseAdapter {
	private ArrayList<AppDataItem> dataitems;
	private Context mContext;
	private boolean bSkinMode;
	/**
	 * Overwritten at the start of every getView call with the item being bound, so it only holds
	 * the current row during that call; the click listener reads dataitems by position instead.
	 */
	private AppDataItem dataItem;

	/**
	 * Created once from the constructor's context and shared by every row.
	 */
	private ImageLoader mImageLoader;
	
	/**
	 * Read by getView on each bind; false until setFlagBusy changes it.
	 */
	private boolean mBusy=false;
	
	public AppRecAdapter(ArrayList<AppDataItem> dataitems,Context context){
		this.dataitems = dataitems;
		this.mContext = context;
		
		mImageLoader = new ImageLoader(context);
	}
	
	public void setFlagBusy(boolean flag) {
		mBusy=flag;
	}
	
	
	@Override
	public int getCount() {
		return dataitems.size();
	}

	public void setSkinType(boolean bSkinMode){
		this.bSkinMode = bSkinMode;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v;
		LoaderAdapter.ViewHolder vh;
		dataItem = dataitems.get(position);
		// Only a new row inflates the layout and looks up its four child views; a recycled row
		// already carries them in its tag.
		if(convertView==null){
			 v = LayoutInflater.from(mContext).inflate(R.layout.app_rec_list_item,null);
	         vh = new LoaderAdapter.ViewHolder();
	         vh.image = (RoundAngleImageView)v.findViewById(R.id.img_app_logo);
	         vh.title = (TextView)v.findViewById(R.id.app_name);
	         vh.button = (Button)v.findViewById(R.id.app_rec_install);
	         vh.content = (TextView)v.findViewById(R.id.app_rec_feature);
	         v.setTag(vh);
		}else{
			 v = convertView;
			 vh = (LoaderAdapter.ViewHolder)v.getTag();
		}
		String url = dataItem.getImgUrl();
	    // true selects the app_rec name and content colors, false the night colors; both views are
	    // set either way, so a recycled row never keeps the other mode's colors.
	    if(bSkinMode){
	    	vh.title.setTextColor(mContext.getResources().getColor(R.color.app_rec_name_color));
	    	vh.content.setTextColor(mContext.getResources().getColor(R.color.app_rec_content_color));
		}else{
			vh.title.setTextColor(mContext.getResources().getColor(R.color.post_menu_text_color_night));
			vh.content.setTextColor(mContext.getResources().getColor(R.color.set_background_night));
		}
	    
	    vh.title.setText(dataItem.getAppName());
	    vh.content.setText(dataItem.getFeature());
	    // Each bind replaces the recycled button's listener, so a tap acts on the position bound
	    // last.
	    vh.button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A null or empty download URL makes the tap do nothing.
				if(dataitems.get(position).getDownloadUrl()!= null && !"".equals(dataitems.get(position).getDownloadUrl())){
					Intent intent = new Intent();
	                intent.setAction("android.intent.action.VIEW");
	                Uri content_url = Uri.parse(dataitems.get(position).getDownloadUrl());
	                intent.setData(content_url);
	                mContext.startActivity(intent);
				}
			}
		});
	    // Reset before loading, so a recycled row doesn't keep showing the previous item's logo
	    // while the new one is fetched.
	    vh.image.setImageResource(R.drawable.ic_defalut_list);//添加一个默认图片
		// Both branches pass the same URL, view and other arguments; only the fourth argument
		// follows the busy flag.
		if (!mBusy) {
			mImageLoader.DisplayImage(url, vh.image, null, false,true);
		} else {
			mImageLoader.DisplayImage(url, vh.image, null, true,true);
		}
		return v;
	}


}
