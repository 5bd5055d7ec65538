/*
 * Shows a leaderboard: each row carries the bean's rank, username and score, with a badge
 * background for ranks 1 to 3, and the entry equal to the current person gets highlight colors.
 * The rank becomes a string once, and that string drives both the row text and the badge choice.
 * setDataList and setPerson only replace fields, so the list shows the change when it next
 * redraws.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.XMGameRankingBean;

import java.util.ArrayList;

public class GameRankingAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<XMGameRankingBean> lists;
	/**
	 * Compared by equals against each row's bean; null highlights no row.
	 */
	private XMGameRankingBean person;
	
	public GameRankingAdapter(Context context,ArrayList<XMGameRankingBean> lists,XMGameRankingBean xmPerson){
		this.context = context;
		this.lists = lists;
		this.person = xmPerson;
	}
	
	
	@Override
	public int getCount() {
		return lists.size();
	}

	static class ViewHolder{
		TextView name;
		TextView score;
		TextView ranking;
		TextView rankingTop;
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
		// A new row inflates game_ranking_list_item and caches its four text views; a recycled row
		// takes them from its tag.
		if(convertView==null){
			view = LayoutInflater.from(context).inflate(R.layout.game_ranking_list_item, null);
			holder = new ViewHolder();
			holder.rankingTop = (TextView) view.findViewById(R.id.tv_ranking_top);
			holder.ranking = (TextView) view.findViewById(R.id.tv_ranking);
			holder.name = (TextView) view.findViewById(R.id.tv_name);
			holder.score = (TextView) view.findViewById(R.id.tv_score);
			
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		XMGameRankingBean bean = lists.get(position);
		// Appending "" turns the rank into text, e.g. 2 becomes "2", which both text views show
		// and which is matched against "1", "2" and "3" below.
		String rand = bean.getRand()+"";
		holder.rankingTop.setText(rand);
		holder.ranking.setText(rand);
		holder.name.setText(bean.getUsername()+"");
		holder.score.setText(bean.getScore()+"");
		// Every row sets both background and score color, so a recycled row never keeps the
		// highlight of the person's row.
		if(person!=null&&person.equals(bean)){
			view.setBackgroundColor(Color.parseColor("#fdf9d2"));
			holder.score.setTextColor(Color.parseColor("#f5af36"));
		}else{
			view.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.score.setTextColor(Color.parseColor("#60b8e2"));
		}
		// Each rank gets its own badge drawable; any other value, e.g. "10", hides the badge and
		// leaves only the ranking text.
		if(rand.equals("1")){
			holder.rankingTop.setVisibility(View.VISIBLE);
			holder.rankingTop.setBackgroundResource(R.drawable.game_ranking_one_bg);
		}else if(rand.equals("2")){
			holder.rankingTop.setVisibility(View.VISIBLE);
			holder.rankingTop.setBackgroundResource(R.drawable.game_ranking_two_bg);
		}else if(rand.equals("3")){
			holder.rankingTop.setVisibility(View.VISIBLE);
			holder.rankingTop.setBackgroundResource(R.drawable.game_ranking_three_bg);
		}else{
			holder.rankingTop.setVisibility(View.GONE);
		}
		
		return view;
	}

	public void setDataList(ArrayList<XMGameRankingBean> lists){
		this.lists = lists;
	}
	
	public void setPerson(XMGameRankingBean person){
		this.person = person;
	}
}
