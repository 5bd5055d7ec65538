package com.garvirel.android.wiki.detail;

/**
 * Tells the article screen what the reader chose in the jump-back popup: whether the page still
 * counts as opened from another app, and whether the reader stays in the wiki.
 */
public interface NewsToWikCallback {
	/**
	 * The popup sends (false, false) to go back to the other app, and (false, true) to stay.
	 */
	public void changeState(boolean isJumpToApp, boolean isStayWiki);
}
