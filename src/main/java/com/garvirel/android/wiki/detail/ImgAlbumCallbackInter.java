/*
 * Receives the image album list parsed by ImgAlbumTask.
 */
package com.garvirel.android.wiki.detail;

import com.garvirel.android.wiki.bean.ImgAlbum;

import java.util.ArrayList;

public interface ImgAlbumCallbackInter {
	public void setImgAlbums(ArrayList<ImgAlbum> imgAlbums);
}
