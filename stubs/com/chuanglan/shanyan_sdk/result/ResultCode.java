// Stand-in for the Shanyan one-key login SDK's result codes (not served): code, status,
// description and detail of each outcome of its init.
package com.chuanglan.shanyan_sdk.result;

public enum ResultCode {
    SUCCESS(1022, 0, "success", "init succeeded"),
    CACHE_VALID(1022, 0, "success", "init config from cache"),
    APP_ID_EMPTY(1004, 1, "failure", "appId is empty"),
    CT_AUTH(1023, 1, "failure", "carrier sign-in refused by the init config"),
    EXCEPTION(1014, 1, "failure", "exception"),
    PARSE_ERROR(1015, 1, "failure", "init response could not be parsed"),
    REQUEST_FAILED(1016, 1, "failure", "init request failed");

    private final int code;
    private final int status;
    private final String description;
    private final String detail;

    ResultCode(int code, int status, String description, String detail) {
        this.code = code;
        this.status = status;
        this.description = description;
        this.detail = detail;
    }

    public int getCode() { return code; }
    public int getStatus() { return status; }
    public String getDescription() { return description; }
    public String getDetail() { return detail; }
}
