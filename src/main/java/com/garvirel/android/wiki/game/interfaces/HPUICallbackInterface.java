package com.garvirel.android.wiki.game.interfaces;

/**
 * 点击回调接口
 */
public interface HPUICallbackInterface {
	/**
	 * 点击按钮回调
	 */
	public void onclick();
}
