// Stand-in for one of Agora RTM's native result-code enums (not served): the codes of logging in that the
// in-process service (IRtmService) returns.
package io.agora.rtm.jni;

public enum LoginError {
    /**
     * Fewer codes than Agora's native enum has.
     */
    OK(0), FAILURE(1), NOT_INITIALIZED(IRtmService.ERR_NOT_INITIALIZED);

    private final int code;

    LoginError(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    public static LoginError swigToEnum(int code) {
        for (LoginError e : values()) {
            if (e.code == code) return e;
        }
        throw new IllegalArgumentException("No enum " + LoginError.class + " with value " + code);
    }
}
