/*
 * Carries the subject list and the index of the chosen entry; the fragment passes it as an intent
 * extra to open the detail screen at that entry.
 */
package com.garvirel.android.wiki.game.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

import java.util.ArrayList;

public class HPSubjectDetailBean extends WFBaseBean{

	private static final long serialVersionUID = 1L;

	/**
	 * Index into list; the fragment sets it to the clicked position minus one.
	 */
	private int selected_position;
	
	private ArrayList<HPSubjectDetailData> list;

	public int getSelected_position() {
		return selected_position;
	}

	public void setSelected_position(int selected_position) {
		this.selected_position = selected_position;
	}

	public ArrayList<HPSubjectDetailData> getList() {
		return list;
	}

	public void setList(ArrayList<HPSubjectDetailData> list) {
		this.list = list;
	}
}
