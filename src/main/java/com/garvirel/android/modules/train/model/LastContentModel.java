/*
 * Holds an event string plus a nested Data object with content, error, errorno and mode strings.
 * Nothing is derived or checked: each getter returns what its setter last stored, and unset fields
 * stay null. Callers must null-check getData() before reading any nested value.
 */
package com.garvirel.android.modules.train.model;

public class LastContentModel {

    private String event;
    private Data data;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested class, so a Data can be created on its own with new LastContentModel.Data(),
     * without an outer instance.
     */
    public static class Data {

        private String content;
        private String error;
        private String errorno;
        private String mode;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getErrorno() {
            return errorno;
        }

        public void setErrorno(String errorno) {
            this.errorno = errorno;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
