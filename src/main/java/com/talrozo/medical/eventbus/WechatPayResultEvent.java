package com.talrozo.medical.eventbus;

/**
 * Result of a WeChat payment: 0 paid, -1 failed, -2 cancelled.
 */
public class WechatPayResultEvent {

    public int errorCode;

    public WechatPayResultEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErorrCode() {
        return errorCode;
    }
}
