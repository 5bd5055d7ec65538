/*
 * Callback contract with one method that signals an adapter has finished loading.
 */
package com.garvirel.android.wiki.game.bean;

public interface HPAdapterLoadFinish {
	
	public void setAdapterLoadFinish();

}
