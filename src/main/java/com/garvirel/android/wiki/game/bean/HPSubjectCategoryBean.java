/*
 * Holds one subject category: its id cid, which SubjectCategoryActivity returns under
 * subjectCategorySelectedId when picked, and its name.
 */
package com.garvirel.android.wiki.game.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A subject category of the game. */
public class HPSubjectCategoryBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String cid;
	private String name;

	public HPSubjectCategoryBean() {
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
