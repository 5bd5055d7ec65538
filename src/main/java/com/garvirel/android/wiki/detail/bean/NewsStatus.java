/*
 * Carries an article's comment, vote and favourite counts as Strings keyed by id, so a screen
 * shows them as received and must parse them before counting. Public fields and their accessors
 * share the same state; the four-argument constructor takes id, comments, votes, favorite in that
 * order.
 */
package com.garvirel.android.wiki.detail.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** Comment, vote and favourite counts of a news article. */
public class NewsStatus extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	public String id;
	public String comments;
	public String votes;
	public String favorite;

	public NewsStatus() {
	}

	public NewsStatus(String id, String comments, String votes, String favorite) {
		this.id = id;
		this.comments = comments;
		this.votes = votes;
		this.favorite = favorite;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getVotes() {
		return votes;
	}

	public void setVotes(String votes) {
		this.votes = votes;
	}

	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}
}
