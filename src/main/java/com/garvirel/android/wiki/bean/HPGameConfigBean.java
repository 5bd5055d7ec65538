/*
 * Carries two integer level limits for the question game, with no logic of its own; both stay 0
 * until set.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/**
 * @ClassName: HPGameConfigBean
 * @Description: 问答游戏配置信息
 * 
 */
public class HPGameConfigBean extends WFBaseBean {

	private static final long serialVersionUID = 1L;
	private int createQuestionLevel; // 生成问题限制的等级
	private int auditQuestionLevel;// 审核问题限制的等级

	public int getCreateQuestionLevel() {
		return createQuestionLevel;
	}

	public void setCreateQuestionLevel(int createQuestionLevel) {
		this.createQuestionLevel = createQuestionLevel;
	}

	public int getAuditQuestionLevel() {
		return auditQuestionLevel;
	}

	public void setAuditQuestionLevel(int auditQuestionLevel) {
		this.auditQuestionLevel = auditQuestionLevel;
	}

}
