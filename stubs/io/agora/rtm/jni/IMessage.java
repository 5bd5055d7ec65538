// Stand-in for an Agora RTM native message (not served; no native code here): an id and a text.
package io.agora.rtm.jni;

public class IMessage {

    private final long id;
    private String text;

    IMessage(long id, String text) {
        this.id = id;
        this.text = text;
    }

    /** The message id. */
    public long b() {
        return id;
    }

    /** Frees the native message (none here). */
    public void c() {
    }

    /** Sets the text. */
    public void d(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
