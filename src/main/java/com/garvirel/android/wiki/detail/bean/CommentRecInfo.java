/*
 * Holds one recommended comment as received, every value a String: the ids, the creation time and
 * the vote count are all text, so anything that sorts or adds them must parse them first. The
 * fields are public and also have getter and setter pairs, so both paths reach the same state. The
 * empty constructor leaves each field null for later filling.
 */
package com.garvirel.android.wiki.detail.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A recommended comment of an article. */
public class CommentRecInfo extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	public String id;
	public String content;
	public String createtime;
	public String article;
	public String article_id;
	public String user_id;
	public String username;
	public String avatar;
	public String article_image;
	/**
	 * A count kept as text; parse it before doing any arithmetic with it.
	 */
	public String votes;

	public CommentRecInfo() {
	}

	/**
	 * Arguments go to the same-named fields in this order; swapping two Strings, say article and
	 * article_id, still compiles and silently mixes the fields.
	 */
	public CommentRecInfo(String id, String content, String createtime, String article, String article_id, String user_id, String username, String avatar, String article_image, String votes) {
		this.id = id;
		this.content = content;
		this.createtime = createtime;
		this.article = article;
		this.article_id = article_id;
		this.user_id = user_id;
		this.username = username;
		this.avatar = avatar;
		this.article_image = article_image;
		this.votes = votes;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getArticle() {
		return article;
	}

	public void setArticle(String article) {
		this.article = article;
	}

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getArticle_image() {
		return article_image;
	}

	public void setArticle_image(String article_image) {
		this.article_image = article_image;
	}

	public String getVotes() {
		return votes;
	}

	public void setVotes(String votes) {
		this.votes = votes;
	}
}
