/*
 * Sets up RxHttp at application start with three parts: an OkHttp client, a disk cache, and a hook
 * that adds the saved login token to each outgoing request.
 */
package com.talrozo.medical.http;

import android.app.Application;
import android.text.TextUtils;

import app.common.util.PrefsStore;

import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.callback.Function;

import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpManager {

    public static OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.SECONDS)
                .readTimeout(5000L, TimeUnit.SECONDS)
                .writeTimeout(5000L, TimeUnit.SECONDS)
                .build();
    }

    public static void init(Application application) {

        RxHttp.init(getOkHttpClient(), false);


        //使用网络请求缓存之前必须先初始化缓存信息
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "medicalExam"), 10 * 1024 * 1024, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, 60000);

        RxHttp.setOnParamAssembly(new Function<rxhttp.wrapper.param.Param<?>, rxhttp.wrapper.param.Param<?>>() {
            @Override
            public rxhttp.wrapper.param.Param apply(rxhttp.wrapper.param.Param param) {
                param.getUrl();
                String token = PrefsStore.getInstance("spUserName").getString("userToken");
                // Without a saved token the header is left off. ResponseParser clears this same
                // store on code 7005, so later requests go out without the header.
                if (!TextUtils.isEmpty(token)) {
                    param.addHeader("x-access-token", token);
                }
                return param;
            }
        });

    }


}
