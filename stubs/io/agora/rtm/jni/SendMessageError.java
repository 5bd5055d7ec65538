// Stand-in for one of Agora RTM's native result-code enums (not served): the codes of sending a channel message that the
// in-process service (IRtmService) returns.
package io.agora.rtm.jni;

public enum SendMessageError {
    /**
     * Fewer codes than Agora's native enum has.
     */
    OK(0), FAILURE(1), NOT_INITIALIZED(IRtmService.ERR_NOT_INITIALIZED);

    private final int code;

    SendMessageError(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    public static SendMessageError swigToEnum(int code) {
        for (SendMessageError e : values()) {
            if (e.code == code) return e;
        }
        throw new IllegalArgumentException("No enum " + SendMessageError.class + " with value " + code);
    }
}
