/*
 * Lists topic article titles, inflating a fresh row on each call with no view recycling, and hides
 * the divider under the last row. The divider color follows the skin setting, which getView reads
 * from WFConfigHelper on every call (true when unset). A change to the stored setting therefore
 * shows on the next redraw without any call to this adapter.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.detail.bean.TopicsArticlesInfo;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.ArrayList;

public class ArticleTopicAdapter extends BaseAdapter{

	private ArrayList<TopicsArticlesInfo> topicsInfos = new ArrayList<TopicsArticlesInfo>();
	private Context mContext;
	private boolean bSkinMode;
	
    public ArticleTopicAdapter(
    		ArrayList<TopicsArticlesInfo> topicsInfos,
    		Context context){
    	this.topicsInfos = topicsInfos;
        this.mContext = context;
    }
	
	@Override
	public int getCount() {
		return topicsInfos.size();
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
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,true);

		// convertView is ignored, so no divider visibility carries over from an earlier row.
		View v = LayoutInflater.from(mContext).inflate(R.layout.topics_rec_item,null);
		TextView title = (TextView)v.findViewById(R.id.topic_title);
		TextView line = (TextView)v.findViewById(R.id.textView2);
		
		title.setText(topicsInfos.get(position).title);
		// With 5 topics only position 4 hides its divider; every other row keeps the default
		// visibility from the fresh layout.
		if(position == topicsInfos.size()-1){
			line.setVisibility(View.GONE);
		}
		// true selects comment_rec_diver_bg, false the night divider color.
		if(bSkinMode){
			line.setBackgroundResource(R.color.comment_rec_diver_bg);
		}else{
			line.setBackgroundResource(R.color.divider_bg_color_ng);
		}
		return v;
	}


	
	
}
