/*
 * Groups the current user's own ranking entry with the full ranking list, both built from
 * XMGameRankingBean values.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

import java.util.ArrayList;

public class XMGameRankingListBean extends WFBaseBean{

	private static final long serialVersionUID = 1L;
	
	// 该用户排名情况
	private XMGameRankingBean person;
	
	// 排名情况列表
	private ArrayList<XMGameRankingBean> rankingList;

	public XMGameRankingBean getPerson() {
		return person;
	}

	public void setPerson(XMGameRankingBean person) {
		this.person = person;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it change this bean; it is null
	 * until a setter runs.
	 */
	public ArrayList<XMGameRankingBean> getRankingList() {
		return rankingList;
	}

	public void setRankingList(ArrayList<XMGameRankingBean> rankingList) {
		this.rankingList = rankingList;
	}
	
}
