package com.garvirel.android.modules.main.message.model;

/**
 * Holds a single int flag, has_new_message, which reads 0 until set.
 */
public class MessageHasNewModel {

    private int has_new_message;

    public int getHas_new_message() {
        return has_new_message;
    }

    public void setHas_new_message(int has_new_message) {
        this.has_new_message = has_new_message;
    }
}
