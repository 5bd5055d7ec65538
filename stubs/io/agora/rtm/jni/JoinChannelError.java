// Stand-in for one of Agora RTM's native result-code enums (not served): the codes of joining a channel that the
// in-process service (IRtmService) returns.
package io.agora.rtm.jni;

public enum JoinChannelError {
    /**
     * Fewer codes than Agora's native enum has.
     */
    OK(0), FAILURE(1), NOT_INITIALIZED(IRtmService.ERR_NOT_INITIALIZED);

    private final int code;

    JoinChannelError(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    public static JoinChannelError swigToEnum(int code) {
        for (JoinChannelError e : values()) {
            if (e.code == code) return e;
        }
        throw new IllegalArgumentException("No enum " + JoinChannelError.class + " with value " + code);
    }
}
