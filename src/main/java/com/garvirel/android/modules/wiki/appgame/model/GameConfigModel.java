/*
 * Carries two int level values, one named for creating questions and one for auditing them. Both
 * are 0 on a new instance, and nothing here compares them with a user's level.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

public class GameConfigModel extends MBAModel {

    private int createQuestionLevel;
    private int auditQuestionLevel;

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
