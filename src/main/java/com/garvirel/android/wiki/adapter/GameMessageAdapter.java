/*
 * Lists game messages with content, time and sender, coloring the title and sender by whether the
 * message is in the read list cached by WFHttpCacheManager under kWFCache_Game_Msg_Readed. The
 * list is read from the cache in the constructor, in setDataList and in refreshReadedLists;
 * getView only checks the copy held in memory. After a message is marked read in the cache,
 * refreshReadedLists or setDataList must run before its row changes color.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.XMGameMessageBean;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.dramerix.http.cache.WFHttpCacheManager;

import java.util.ArrayList;

public class GameMessageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<XMGameMessageBean> lists;
	
	/**
	 * May be null, in which case getView shows every message in the unread color.
	 */
	private ArrayList<XMGameMessageBean> readedLists;
	
	public GameMessageAdapter(Context context,ArrayList<XMGameMessageBean> lists){
		this.context = context;
		this.lists = lists;

		refreshReadedLists();
	}
	
	
	@Override
	public int getCount() {
		return lists.size();
	}

	static class ViewHolder{
		TextView title;
		TextView time;
		TextView from;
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
		View view;
		ViewHolder holder;
		if(convertView==null){
			view = LayoutInflater.from(context).inflate(R.layout.game_message_list_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.tv_subject_title);
			holder.from = (TextView) view.findViewById(R.id.tv_title);
			holder.time = (TextView) view.findViewById(R.id.tv_subject_time);
			
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		// Colors are set in both branches below, so a recycled row never keeps the read state of
		// its previous message.
		XMGameMessageBean bean = lists.get(position);
		
		
		// Membership relies on XMGameMessageBean's equals, since the cached beans are separate
		// objects from those in lists.
		if(readedLists!=null&&readedLists.contains(bean)){
			holder.title.setTextColor(context.getResources().getColor(R.color.game_message_list_read));
			holder.from.setTextColor(context.getResources().getColor(R.color.game_message_list_read));
		}else{
			holder.title.setTextColor(context.getResources().getColor(R.color.game_message_list_noread));
			holder.from.setTextColor(context.getResources().getColor(R.color.game_message_list_noread));
		}
		
		holder.title.setText(bean.getContent());
		holder.time.setText(bean.getTime());
		holder.from.setText(bean.getFrom());
		return view;
	}

	/**
	 * Swaps the rows and reloads the read list in the same call, so colors match the new data.
	 */
	public void setDataList(ArrayList<XMGameMessageBean> lists){
		this.lists = lists;
		refreshReadedLists();
	}
	
	@SuppressWarnings("unchecked")
	public void refreshReadedLists() {
		// Whatever object the cache returns is cast to a list of message beans.
		readedLists = (ArrayList<XMGameMessageBean>) WFHttpCacheManager.readObject(WFKeyValueManager.kWFCache_Game_Msg_Readed);
		
	}
}
