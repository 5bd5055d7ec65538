/*
 * Returns the image folder path, which is the shared file path plus img/.
 */
package com.garvirel.android.wiki.util;

public class FileManager {

	/**
	 * 图片存放目录 
	 * @return
	 */
	public static String getSaveFilePath() {
						return WFCommonUtil.getFilePath()+"img/";
	}

	 
}
