/*
 * Immutable event that carries one message string, set only through the constructor because the
 * class has no setter.
 */
package com.garvirel.android.modules.main.app.model;

public class StudyHomeMessageEvent {

    public StudyHomeMessageEvent(String message) {
        this.message = message;
    }
    private String message;

    public String getMessage() {
        return message;
    }
}
