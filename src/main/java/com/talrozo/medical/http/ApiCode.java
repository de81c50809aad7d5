/*
 * Result codes carried in the code field of server replies; 0 means success.
 */
package com.talrozo.medical.http;

public class ApiCode {

    public static final int SUCCESS = 0;

    /**
     * 授权失败
     */
    public static final int TOKEN_INVALID = 7005;

    public static final String THIRD_UNREGIST = "7018";


}
