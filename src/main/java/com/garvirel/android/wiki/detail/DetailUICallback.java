/*
 * Callbacks for the post detail screen: they report popup visibility, network and load state,
 * language, night mode, font size and webview actions, and control sliding.
 */
package com.garvirel.android.wiki.detail;

public interface DetailUICallback {
	public void update(boolean bShow);

	public void changeState(boolean netError, boolean canLoad);

	public void changeLanguage(int lang);

	public void setNight(boolean open);

	public void loadFontUrl(int size);
	
	public void dismissPop();
	
	public void reloadWebview();
	
	public void setCurrentUpdateTime(String current_time);
	
	public void setWebViewLocation();
	
	public void closeCurrentWebPage();
	
	public void setIsJumpToAppStatus(boolean is);
	
	public void isJumpToApp();
	
	public void isSlideAble(boolean able);
}
