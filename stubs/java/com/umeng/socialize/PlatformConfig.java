// Plain stand-in for Umeng share / WeChat sign-in (com.umeng.socialize), a share and sign-in service that
// can't run here; written from the app's calls.
// The WeChat app id and secret are only kept.
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }
}
