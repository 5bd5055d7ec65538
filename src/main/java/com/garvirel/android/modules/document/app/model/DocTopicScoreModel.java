/*
 * Holds one boolean flag, read by isScore, which stays false until setScore(true).
 */
package com.garvirel.android.modules.document.app.model;

public class DocTopicScoreModel {

    private boolean score;

    public void setScore(boolean score) {
        this.score = score;
    }

    public boolean isScore() {
        return score;
    }
}
