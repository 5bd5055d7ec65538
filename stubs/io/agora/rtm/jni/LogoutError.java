// Stand-in for one of Agora RTM's native result-code enums (not served): the codes of logging out that the
// in-process service (IRtmService) returns.
package io.agora.rtm.jni;

public enum LogoutError {
    /**
     * Fewer codes than Agora's native enum has.
     */
    OK(0), FAILURE(1), NOT_INITIALIZED(IRtmService.ERR_NOT_INITIALIZED);

    private final int code;

    LogoutError(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    public static LogoutError swigToEnum(int code) {
        for (LogoutError e : values()) {
            if (e.code == code) return e;
        }
        throw new IllegalArgumentException("No enum " + LogoutError.class + " with value " + code);
    }
}
