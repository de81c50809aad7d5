package com.talrozo.medical.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * 微信登录、分享的回调页（微信按类名回调，须在清单中导出）。
 * 微信客户端无法在这里回调本页，打开后直接关闭。
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
