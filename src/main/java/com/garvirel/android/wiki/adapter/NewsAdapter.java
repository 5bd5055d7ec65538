/*
 * Lists news items as rows of thumbnail, title and summary, with day or night colours and a cover
 * image shown only at night. Images go through an ImageLoader created with the adapter's context.
 * The busy flag from setFlagBusy chooses the fourth argument of each DisplayImage call. Setters
 * only store values, so rows update on the next getView.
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
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.ImageLoader;
import com.garvirel.android.wiki.util.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class NewsAdapter extends BaseAdapter {
    private ArrayList<NewsInfo> listDatas;
    /**
     * Context of this instance, used to inflate rows and read resources; ImageLoader receives it
     * as well.
     */
    private Context mContext;
    private ImageLoader mImageLoader;
    private SharePrefUtil mSharePrefUtil;
    /**
     * True picks day resources; the default read from config is true.
     */
    private boolean bSkinMode;
    /**
     * Passed to DisplayImage as its fourth argument on every bind; false until setFlagBusy changes
     * it.
     */
    private boolean mBusy = false;
    private Set<String> readSet = new HashSet<String>();
    
    public NewsAdapter(ArrayList<NewsInfo> datalist,Context context){
        this.listDatas = datalist;
        // mContext has no value yet during construction, so this always takes the given context.
        if (mContext == null) {
            mContext = context;
        }
        mImageLoader = new ImageLoader(context);
        //通过Key从配置文件读取夜间模式.
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
    }
    
    public void setFlagBusy(boolean bFlag){
        mBusy = bFlag;
    }
    
    public void setSkinType(boolean SkinType){
    	bSkinMode = SkinType;
    }
    
    public void setDataList(ArrayList<NewsInfo> data){
        this.listDatas = data;
    }
    
    
    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so callers cannot get the
        // NewsInfo through them.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    static class ViewHolder{
        TextView line;
        TextView content;
        ImageView image;
        ImageView imageCover;
        TextView title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        View view = null;
        ViewHolder holder = null;
        // A new row is inflated only when none is recycled; otherwise the holder in its tag is
        // reused.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.news_list_item, null);
            holder = new ViewHolder();
            holder.line = (TextView) view.findViewById(R.id.textView2);
            holder.image = (ImageView) view.findViewById(R.id.home_list_image);
            holder.title = (TextView) view.findViewById(R.id.home_list_title);
            holder.content = (TextView) view.findViewById(R.id.home_list_content);
            holder.imageCover = (ImageView) view.findViewById(R.id.home_list_image_cover);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        NewsInfo newsInfo = listDatas.get(position);
        if (bSkinMode == true) {
            
            holder.line.setBackgroundResource(R.color.line_bg);
            holder.imageCover.setVisibility(View.GONE);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.content.setTextColor(mContext.getResources().getColor(R.color.home_list_content_color));
        } else {
            holder.line.setBackgroundResource(R.color.line_bg_night);
            // At night the cover image is shown; by day it is gone.
            holder.imageCover.setVisibility(View.VISIBLE);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.post_menu_text_color_night));
            holder.content.setTextColor(mContext.getResources().getColor(R.color.set_background_night));
        }
        
        // The thumbnail URL is used when present, otherwise the original image URL; if both are
        // null, null goes to the loader.
        String url = newsInfo.getImagethumb();
        if (url == null) {
            url = newsInfo.getImageoriginal();
        }
        holder.title.setText(newsInfo.title);
        holder.content.setText(newsInfo.summary);
        // The placeholder is set before loading, so a recycled row first shows it instead of its
        // previous item's image.
        holder.image.setImageResource(R.drawable.ic_defalut_list);
        if (!mBusy) {
            mImageLoader.DisplayImage(url, holder.image, null , false , true);
        } else {
            mImageLoader.DisplayImage(url,holder.image, null , true, true);
        }
        
        return view;
    }

}
