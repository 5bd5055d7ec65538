/*
 * Holds a message's text; the constructor fixes the type at 1, and the data starts as an empty
 * byte array.
 */
package app.rtm;

class RtmMessage extends io.agora.rtm.RtmMessage {
    private int type;
    /**
     * Starts as an empty array, so `getData` returns a non-null value unless replaced.
     */
    private byte[] data = new byte[]{};
    private String text;
    private long nativeHandle = 0;
    private boolean sent = false;

    RtmMessage(String text) {
        this.text = text;
        // type 1 is sent as a text message
        this.type = 1;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }
}
