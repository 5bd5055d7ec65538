/*
 * A serializable menu entry holding its text, an anchor, a childs string and an integer directory
 * level. The constructor sets all four, setters can change each one, and toString prints all four.
 */
package com.garvirel.android.wiki.bean;

import java.io.Serializable;

/**
 * menu 数据类
 * 
 */
public class MenuData implements Serializable{
	private static final long serialVersionUID = -7396819827529839971L;
	
	private String text;
	private String anchor;
	private String childs;
	private int directoryLevel; 
	
	/**
	 * The constructor stores its arguments without checking them.
	 */
	public MenuData(String text , String anchor , String childs, int nDirectoryLevel){
		this.text = text;
		this.anchor = anchor;
		this.childs = childs;
		this.directoryLevel = nDirectoryLevel;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	public String getChilds() {
		return childs;
	}

	public void setChilds(String childs) {
		this.childs = childs;
	}

	public int getDirectoryLevel() {
		return directoryLevel;
	}

	public void setDirectoryLevel(int directoryLevel) {
		this.directoryLevel = directoryLevel;
	}

	/**
	 * Returns the class's fixed serialization identifier.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "MenuData [text=" + text + ", anchor=" + anchor + ", childs=" + childs + ", directoryLevel=" + directoryLevel + "]";
	}
	
	
}
