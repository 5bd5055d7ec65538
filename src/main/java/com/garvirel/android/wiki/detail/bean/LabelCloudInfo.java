/*
 * Holds one tag of a tag cloud together with its count, kept as text.
 */
package com.garvirel.android.wiki.detail.bean;

import java.io.Serializable;

/**
 * 标签云封装类
 */
public class LabelCloudInfo implements Serializable {

	private static final long serialVersionUID = 8347627313102235045L;
	public String tag;
	public String times;

	public LabelCloudInfo(String tag, String times) {
		this.tag = tag;
		this.times = times;
	}
}
