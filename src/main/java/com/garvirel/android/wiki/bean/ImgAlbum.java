package com.garvirel.android.wiki.bean;

import java.io.Serializable;

/** An image of an article's album: its source, key, the article's title and id. */
public class ImgAlbum implements Serializable {
	private static final long serialVersionUID = 1L;
	public String imgSrc;
	public String key;
	public String title;
	public String id;

	/**
	 * The fields are set only here; key and id belong to the article the image comes from.
	 */
	public ImgAlbum(String imgSrc, String key, String title, String id) {
		this.imgSrc = imgSrc;
		this.key = key;
		this.title = title;
		this.id = id;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public String getId() {
		return id;
	}
}
