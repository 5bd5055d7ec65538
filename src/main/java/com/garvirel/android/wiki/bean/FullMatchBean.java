/*
 * Removes each span with class searchmatch from a text but keeps its inner text, and records where
 * each kept text now sits in the result. All the work runs in the constructor. When nothing
 * matches, newString equals oldString and hightList is null.
 */
package com.garvirel.android.wiki.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FullMatchBean {
	private String oldString;
	private  String newString;
	private List<WFSearchRegularResult> hightList;
	public FullMatchBean(String content){
		this.oldString =content;
		setNewStr();
	}
	
	/**
	 * Each match's offsets are rewritten as it is replaced. For example, in "a<span
	 * class="searchmatch">bc</span>d" the match spans 1 to 36 and becomes "abcd", with end set to
	 * 3. Every later match then shifts by 2 - 35 = -33.
	 */
	private void setNewStr(){
		hightList = regularSearchResultHightLight(oldString);
		if(0 == (null != hightList ? hightList.size() : 0)){
			hightList =  null;
			setNewString(oldString);
		}else{		
			StringBuffer newStringTemp = new StringBuffer(oldString);
			for(int i = 0; i< hightList.size() ; i++){
				WFSearchRegularResult result = hightList.get(i);
				// This is the length of the whole tagged match, measured before replacement.
				int tempLenght = result.getEnd() - result.getStart();
				newStringTemp.replace(result.getStart(), result.getEnd(),  result.getRealcontent());
				result.setEnd(result.getStart() + result.getRealcontent().length());
				// shift the following matches by the number of characters removed
				for(int j = i+1; j< hightList.size() ; j++){
					WFSearchRegularResult resultTemp = hightList.get(j);
					resultTemp.setStart(resultTemp.getStart()-tempLenght+result.getRealcontent().length());
					resultTemp.setEnd(resultTemp.getEnd()-tempLenght+result.getRealcontent().length());
				}
			}	
			setNewString(newStringTemp.toString());
		}
	}
	
	
	/**
	 * The lazy group stops each match at the first closing span, and whitespace is allowed around
	 * class. The method returns null, not an empty list, when nothing matches.
	 */
	private static List<WFSearchRegularResult> regularSearchResultHightLight(String str) {
		List<WFSearchRegularResult> searchResultLists = null;
		String regEx = "<span\\s*class=\\\"searchmatch\\\"\\s*>(.*?)<\\/span>"; // 表示要去掉的内容
		Pattern pat = Pattern.compile(regEx);
		Matcher mather = pat.matcher(str);
		while (mather.find()) {
			if (null == searchResultLists) {
				searchResultLists = new ArrayList<WFSearchRegularResult>();
			}
			String realcontent = mather.group(1);
			WFSearchRegularResult result = new WFSearchRegularResult(mather.start(), mather.end(), realcontent);
			searchResultLists.add(result);
		}
		return searchResultLists;
	}

	public String getOldString() {
		return oldString;
	}
	public void setOldString(String oldString) {
		this.oldString = oldString;
	}

	public String getNewString() {
		return newString;
	}

	public List<WFSearchRegularResult> getHightList() {
		return hightList;
	}
	private void setNewString(String newString) {
		this.newString = newString;
	}
}
