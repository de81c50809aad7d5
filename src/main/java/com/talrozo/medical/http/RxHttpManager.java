package com.talrozo.medical.http;

import android.app.Application;
import android.text.TextUtils;

import app.common.util.PrefsStore;

import i.z;

import java.io.File;
import java.util.concurrent.TimeUnit;

import m.q;
import m.w;
import m.y.e.a;

import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpManager {

    /**
     * Each of the three settings is 5000 with TimeUnit.SECONDS, which is over 83 minutes, not 5
     * seconds.
     */
    public static z getOkHttpClient() {
        return new z.a()
                .b(5000L, TimeUnit.SECONDS)
                .d(5000L, TimeUnit.SECONDS)
                .e(5000L, TimeUnit.SECONDS)
                .a();
    }

    public static void init(Application application) {

        q.a(getOkHttpClient(), false);


        //使用网络请求缓存之前必须先初始化缓存信息
        w.a(new File(application.getExternalCacheDir(), "medicalExam"), 10 * 1024 * 1024, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, 60000);

        // This runs for each request, so the token is reread every time. After ResponseParser
        // clears "spUserName", requests carry no x-access-token header.
        q.a(new a<m.y.j.w<?>, m.y.j.w<?>>() {
            @Override
            public m.y.j.w apply(m.y.j.w param) {
                param.g();
                String token = PrefsStore.getInstance("spUserName").getString("userToken");
                if (!TextUtils.isEmpty(token)) {
                    param.c("x-access-token", token);
                }
                return param;
            }
        });

    }


}
