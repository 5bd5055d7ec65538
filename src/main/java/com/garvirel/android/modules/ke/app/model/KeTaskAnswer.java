/*
 * Holds one answer option of a task question: its text, type, id and an int rightness marker, plus
 * a selection flag with its own accessors. KeTaskQuestionModel keeps lists of these in a single
 * string column through AnswerConverter.
 */
package com.garvirel.android.modules.ke.app.model;

public class KeTaskAnswer {
    private String content;
    private String type;
    private String id;
    /**
     * Stored as an int, not a boolean.
     */
    private int isright;

    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsright() {
        return isright;
    }

    public void setIsright(int isright) {
        this.isright = isright;
    }

}
