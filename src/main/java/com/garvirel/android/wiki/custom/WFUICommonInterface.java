package com.garvirel.android.wiki.custom;

/**
 * UI parts that redraw when the skin or the language changes.
 */
public interface WFUICommonInterface {
	/**
	 * 更新皮肤
	 */
	public void updateSKin();
	
	/**
	 * 更新语言 简 繁体
	 */
	public void updateLanguage();
}
