// Plain stand-in for the Aliyun VOD player SDK (com.aliyun.player), a vendor video service and renderer
// that can't run here; written from the app's calls.
// Values as the SDK's error-code tables give them.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_SERVER_POP_UNKNOWN(0x20010100),
    ERROR_SERVER_POP_TOKEN_EXPIRED(0x2001010D),
    ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME(0x20010206),
    ERROR_LOADING_TIMEOUT(0x20030004);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
