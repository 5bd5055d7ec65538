/*
 * Fills a grid with filter label strings, each cell a text view inside a RelativeLayout whose text
 * color and background follow the skin flag. The flag is read once from WFConfigHelper in the
 * constructor (true when unset), so a later change to that setting only shows in a new adapter.
 * Cells are recycled through the ViewHolder kept in each view's tag.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.ArrayList;

public class FiltrateGridAdapter extends BaseAdapter{

	private ArrayList<String> filtrateList;
	private Context mContext;
	private boolean bSkinMode;
	@Override
	public int getCount() {
		// A null list is treated as empty.
		return filtrateList==null?0:filtrateList.size();
	}
	
	public FiltrateGridAdapter(Context context, ArrayList<String> filtrateList){
		this.mContext = context;
		this.filtrateList = filtrateList;
		this.bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it only identifies the same label while the list is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		ViewHolder vh;
        // A new cell inflates filtrate_item and caches its two views; a recycled cell takes them
        // from its tag.
        if(convertView==null){
        	 v = LayoutInflater.from(mContext).inflate(R.layout.filtrate_item, null);
        	 vh = new ViewHolder();
        	 vh.title = (TextView)v.findViewById(R.id.filtrate_item_textView);
        	 vh.mRela = (RelativeLayout)v.findViewById(R.id.filtrate_item_rela);
        	 v.setTag(vh);
         }else{
        	 v = convertView;
        	 vh = (ViewHolder) v.getTag();
         }
        String filtrate = filtrateList.get(position);
        vh.title.setText(filtrate);
        // Both branches set text color and background, so a recycled cell never keeps the other
        // mode's colors.
        if(bSkinMode){
        	vh.title.setTextColor(mContext.getResources().getColor(R.color.filtrate_item_textcolor));
        	vh.mRela.setBackgroundResource(R.color.white);
		}else{
			vh.title.setTextColor(mContext.getResources().getColor(R.color.filtrate_item_textcolor_ng));
			vh.mRela.setBackgroundResource(R.color.filtrate_item_rela_ng);
		}
		return v;
	}
	
    static class ViewHolder{
        TextView title;
        RelativeLayout mRela;
    }

}
