package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A hot search word. */
public class HPSearchHotRecItemBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String title;

	public HPSearchHotRecItemBean() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
