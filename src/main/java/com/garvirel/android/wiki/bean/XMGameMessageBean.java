/*
 * Holds one game message's sender, content and time. equals and hashCode both use those three
 * values, so two messages with the same values count as the same, for example as one entry in a
 * HashSet.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A message of the game. */
public class XMGameMessageBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String from;
	private String content;
	private String time;

	public XMGameMessageBean() {
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so equals(null) returns false.
		if (!(o instanceof XMGameMessageBean)) {
			return false;
		}
		XMGameMessageBean m = (XMGameMessageBean) o;
		// Objects.equals accepts nulls, so two messages that both lack a time compare equal on
		// that field.
		return java.util.Objects.equals(from, m.from) && java.util.Objects.equals(content, m.content)
				&& java.util.Objects.equals(time, m.time);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal messages always give equal
		// hashes.
		return java.util.Objects.hash(from, content, time);
	}
}
