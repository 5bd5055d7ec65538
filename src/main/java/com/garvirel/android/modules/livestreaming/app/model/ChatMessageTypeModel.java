/*
 * Generic holder that pairs a message type string with a payload of any type T. With the
 * no-argument constructor, both fields stay null until their setters run.
 */
package com.garvirel.android.modules.livestreaming.app.model;

public class ChatMessageTypeModel<T> {
    private String messageType;
    private T messageModel;

    public ChatMessageTypeModel() {
    }

    public ChatMessageTypeModel(String messageType, T messageModel) {
        this.messageType = messageType;
        this.messageModel = messageModel;
    }

    public T getMessageModel() {
        return messageModel;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageModel(T messageModel) {
        this.messageModel = messageModel;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
