// Plain stand-in for the Aliyun VOD player SDK (com.aliyun.player), a vendor video service and renderer
// that can't run here; written from the app's calls.
package com.aliyun.player.bean;

/** A player error. */
public class ErrorInfo {

    private ErrorCode code;

    public ErrorCode getCode() {
        return code;
    }

    public void setCode(ErrorCode code) {
        this.code = code;
    }
}
