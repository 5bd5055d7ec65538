/*
 * Holds a recommended app's name, feature text, download link and image link. It can be built
 * empty and filled through setters, or built at once with all four values.
 */
package com.garvirel.android.wiki.bean;

import java.io.Serializable;

/** A recommended app. */
public class AppDataItem implements Serializable {
	/**
	 * A fixed id, so saved instances stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String appName;
	private String feature;
	private String downloadUrl;
	private String imgUrl;

	public AppDataItem() {
	}

	public AppDataItem(String appName, String feature, String downloadUrl, String imgUrl) {
		this.appName = appName;
		this.feature = feature;
		this.downloadUrl = downloadUrl;
		this.imgUrl = imgUrl;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
