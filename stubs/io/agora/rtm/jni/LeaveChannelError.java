// Stand-in for one of Agora RTM's native result-code enums (not served): the codes of leaving a channel that the
// in-process service (IRtmService) returns.
package io.agora.rtm.jni;

public enum LeaveChannelError {
    /**
     * Fewer codes than Agora's native enum has.
     */
    OK(0), FAILURE(1), NOT_INITIALIZED(IRtmService.ERR_NOT_INITIALIZED);

    private final int code;

    LeaveChannelError(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    public static LeaveChannelError swigToEnum(int code) {
        for (LeaveChannelError e : values()) {
            if (e.code == code) return e;
        }
        throw new IllegalArgumentException("No enum " + LeaveChannelError.class + " with value " + code);
    }
}
