/*
 * Shows a list of reason strings and puts a check image on the one row whose index equals pos,
 * which setChoose sets. pos starts at 0, so the first row appears chosen until another index is
 * given. Rows are inflated with the context from WFHttpEnvironment, not one passed to the
 * constructor.
 */
package com.garvirel.android.wiki.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.dramerix.http.util.WFHttpEnvironment;

import java.util.ArrayList;

public class DisagreeReasonAdapter extends BaseAdapter{

	private ArrayList<String> mDB;
	/**
	 * Index of the checked row; a value outside the list's range checks no row.
	 */
	private int pos;
	
	@Override
	public int getCount() {
		// A null list yields an empty list view instead of throwing.
		return mDB==null?0:mDB.size();
	}

	
	public DisagreeReasonAdapter(ArrayList<String> mDB){
		this.mDB = mDB;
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
		View v;
		ViewHolder vh;
		if(convertView==null){
			v = LayoutInflater.from(WFHttpEnvironment.getContext()).inflate(R.layout.disagree_reason_list_item,null);
			vh = new ViewHolder();
			vh.title = (TextView)v.findViewById(R.id.tv_disagreeReview);
			vh.choose = (ImageView)v.findViewById(R.id.iv_disagreeReview);
			vh.line = (TextView)v.findViewById(R.id.relate_wiki_entry_list_line);
			v.setTag(vh);
		}else{
			v = convertView;
			vh = (ViewHolder) v.getTag();
		}
		String name = mDB.get(position);
		vh.title.setText(name);
		// Both branches set visibility, so a recycled row never keeps the check of another
		// position.
		if(pos == position){
			vh.choose.setVisibility(View.VISIBLE);
		}else{
			vh.choose.setVisibility(View.GONE);
		}
		return v;
	}
	
	public void setData(ArrayList<String> mDB){
		this.mDB = mDB;
		
	
	}
	
	/**
	 * Only stores the index; the checks move when the list next redraws its rows.
	 */
	public void setChoose(int pos){
		this.pos = pos;
	}
	
	static class ViewHolder{
        TextView title;
        ImageView choose;
        TextView line;
    }

}
