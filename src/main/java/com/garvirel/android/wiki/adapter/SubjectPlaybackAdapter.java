/*
 * Feeds a ListView the questions of one round, one two-line row each. The first line numbers the
 * question from one, and the second carries a cross only when the bean holds a wrong answer id.
 * getCount treats a null list as empty, and a recycled row is reused.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirel.android.wiki.bean.XMGameQuestionDetailBean;

import java.util.ArrayList;

/** Lists the questions of a played round, numbered; a question answered wrong is marked. */
public class SubjectPlaybackAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<XMGameQuestionDetailBean> lists;

	public SubjectPlaybackAdapter(Context context, ArrayList<XMGameQuestionDetailBean> datas) {
		this.context = context;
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
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Position 0 with subject "Q" gives "1. Q" on the first line.
		XMGameQuestionDetailBean bean = lists.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText((position + 1) + ". " + bean.getSubject());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getWrong_id() == null ? "" : "\u00d7");
		return convertView;
	}
}
