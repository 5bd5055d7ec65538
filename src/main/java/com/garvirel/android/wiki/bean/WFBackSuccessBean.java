/*
 * Holds the status string of a server answer, with a no-arg constructor, getter and setter.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A plain status answer of the server. */
public class WFBackSuccessBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String status;

	public WFBackSuccessBean() {
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
