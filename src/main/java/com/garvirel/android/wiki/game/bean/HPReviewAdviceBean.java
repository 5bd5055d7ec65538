/*
 * Holds one review result: a login name, an audit comment and an audit reason, with equality based
 * on the values of all three fields.
 */
package com.garvirel.android.wiki.game.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

public class HPReviewAdviceBean extends WFBaseBean {

	private static final long serialVersionUID = 1L;

	private String user_loginname;
	private String audit_comment;
	private String audit_reason;

	public HPReviewAdviceBean(String user_loginname, String audit_comment,
			String audit_reason) {
		this.user_loginname = user_loginname;
		this.audit_comment = audit_comment;
		this.audit_reason = audit_reason;
	}

	public HPReviewAdviceBean() {
	}

	public String getUser_loginname() {
		return user_loginname;
	}

	public void setUser_loginname(String user_loginname) {
		this.user_loginname = user_loginname;
	}

	public String getAudit_comment() {
		return audit_comment;
	}

	public void setAudit_comment(String audit_comment) {
		this.audit_comment = audit_comment;
	}

	public String getAudit_reason() {
		return audit_reason;
	}

	public void setAudit_reason(String audit_reason) {
		this.audit_reason = audit_reason;
	}

	/**
	 * Combines the three fields with multiplier 31, using 0 for null, so it agrees with equals;
	 * with all three fields null the result is ((1*31)*31)*31 = 29791.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((audit_comment == null) ? 0 : audit_comment.hashCode());
		result = prime * result + ((audit_reason == null) ? 0 : audit_reason.hashCode());
		result = prime * result + ((user_loginname == null) ? 0 : user_loginname.hashCode());
		return result;
	}

	/**
	 * Requires the exact same class, so an instance of a subclass is never equal to this class; a
	 * null field matches only null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HPReviewAdviceBean other = (HPReviewAdviceBean) obj;
		if (audit_comment == null) {
			if (other.audit_comment != null)
				return false;
		} else if (!audit_comment.equals(other.audit_comment))
			return false;
		if (audit_reason == null) {
			if (other.audit_reason != null)
				return false;
		} else if (!audit_reason.equals(other.audit_reason))
			return false;
		if (user_loginname == null) {
			if (other.user_loginname != null)
				return false;
		} else if (!user_loginname.equals(other.user_loginname))
			return false;
		return true;
	}
}
