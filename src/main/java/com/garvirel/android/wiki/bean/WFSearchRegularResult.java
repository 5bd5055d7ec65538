/*
 * Holds one match as two int positions and the content string. It can be built empty and filled
 * through setters, or built at once with start, end and content.
 */
package com.garvirel.android.wiki.bean;

import java.io.Serializable;

/** A match in a search result: its start, end and the content shown. */
public class WFSearchRegularResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private int start;
	private int end;
	private String realcontent;

	public WFSearchRegularResult() {
	}

	public WFSearchRegularResult(int start, int end, String realcontent) {
		this.start = start;
		this.end = end;
		this.realcontent = realcontent;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public String getRealcontent() {
		return realcontent;
	}

	public void setRealcontent(String realcontent) {
		this.realcontent = realcontent;
	}
}
