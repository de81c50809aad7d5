/*
 * Runs a Runnable once on another thread by wrapping it in an Observable that never emits,
 * subscribing on either the IO scheduler or the Android main thread.
 */
package com.talrozo.medical.helper.download.util;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxJavaThreadUtils {

    public static final void runOnSubThread(final Runnable runnable) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Throwable {
                runnable.run();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {}, throwable -> {});

    }

    public static final void runOnUiThread(final Runnable runnable) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Throwable {
                runnable.run();
            }
        })
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> {}, throwable -> {});

    }

}
