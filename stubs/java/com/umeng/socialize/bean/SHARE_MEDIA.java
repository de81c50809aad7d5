// Plain stand-in for Umeng share / WeChat sign-in (com.umeng.socialize), a share and sign-in service that
// can't run here; written from the app's calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
