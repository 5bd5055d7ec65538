/*
 * Feeds a ListView from a list of question beans, one two-line row per bean. getCount treats a
 * null list as empty, and getView reuses a recycled row when one is given, writing the question
 * into the first line and its time into the second.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirel.android.wiki.game.bean.HPErrorSubjectBean;

import java.util.ArrayList;

/** Lists the user's wrong or collected questions: the question and its time. */
public class HPMyErrorSubjectAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HPErrorSubjectBean> lists;

	public HPMyErrorSubjectAdapter(Context context, ArrayList<HPErrorSubjectBean> datas) {
		this.context = context;
		this.lists = datas;
	}

	/**
	 * Swaps the list reference only; no change notification is sent from here.
	 */
	public void setData(ArrayList<HPErrorSubjectBean> datas) {
		this.lists = datas;
	}

	@Override
	public int getCount() {
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a new row is inflated; a recycled one keeps its layout and just gets new text.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Both lines are rewritten on every call, so a reused row never shows the previous bean's
		// text.
		HPErrorSubjectBean bean = lists.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getSubject());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getCreatetime());
		return convertView;
	}
}
