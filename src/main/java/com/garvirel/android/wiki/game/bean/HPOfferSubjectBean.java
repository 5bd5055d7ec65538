package com.garvirel.android.wiki.game.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** An entry (key and title) linked to an offered question; entries are the same when their keys are. */
public class HPOfferSubjectBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String key;
	private String title;

	public HPOfferSubjectBean() {
	}

	public HPOfferSubjectBean(String key, String title) {
		this.key = key;
		this.title = title;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public boolean equals(Object o) {
		// Only the key counts. Two entries with the same key and different titles are equal, and
		// so are two entries with null keys.
		return o instanceof HPOfferSubjectBean && java.util.Objects.equals(key, ((HPOfferSubjectBean) o).key);
	}

	@Override
	public int hashCode() {
		// Uses the key alone so that it agrees with equals. A null key hashes to 0.
		return java.util.Objects.hashCode(key);
	}
}
