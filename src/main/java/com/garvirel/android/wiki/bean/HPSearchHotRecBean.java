/*
 * Carries the search page's hot recommendations: a headline with separate day and night color
 * strings, placeholder text and a list of items. It has no logic; setters store values as given,
 * and the list may be null.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

import java.util.ArrayList;

/**
 * 搜索页面热搜推荐的实体类
 *
 * 
 */
public class HPSearchHotRecBean extends WFBaseBean {

	private static final long serialVersionUID = 1L;
	private String headline;//标题 
	/**
	 * The color strings are stored as received, and their format is not checked here.
	 */
	private String headlinedaycolor;
	private String headlinenightcolor;
	private String placeholder;// 搜索框提示文字 
	private ArrayList<HPSearchHotRecItemBean> list;// 搜索项列表

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public ArrayList<HPSearchHotRecItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<HPSearchHotRecItemBean> list) {
		this.list = list;
	}

	public String getHeadlinedaycolor() {
		return headlinedaycolor;
	}

	public void setHeadlinedaycolor(String headlinedaycolor) {
		this.headlinedaycolor = headlinedaycolor;
	}

	public String getHeadlinenightcolor() {
		return headlinenightcolor;
	}

	public void setHeadlinenightcolor(String headlinenightcolor) {
		this.headlinenightcolor = headlinenightcolor;
	}

}
