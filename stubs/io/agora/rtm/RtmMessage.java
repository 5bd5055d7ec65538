// Stand-in for Agora RTM's message (not served).
package io.agora.rtm;

public abstract class RtmMessage {
    /** 1 text, 2 raw. */
    public abstract int getType();

    public abstract byte[] getData();

    public abstract String getText();

    public abstract void setText(String text);
}
