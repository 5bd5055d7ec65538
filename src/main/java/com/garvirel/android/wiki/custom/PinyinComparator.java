/*
 * Orders FavoriteBean objects by PinyinUtils.getPingYin applied to each pinyin field; if either
 * result is null, compare returns -1.
 */
package com.garvirel.android.wiki.custom;

import com.garvirel.android.wiki.bean.FavoriteBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Object> {
	public int compare(Object o1, Object o2) {
		String py1 = PinyinUtils.getPingYin(((FavoriteBean) o1).getPinyin());
		String py2 = PinyinUtils.getPingYin(((FavoriteBean) o2).getPinyin());
		if (py1 != null && py2 != null) {
			return py1.compareTo(py2);
		} else {
			return -1;
		}
	}
}
