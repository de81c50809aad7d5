package com.talrozo.medical.helper.download.util;

import e.a.a.b.e_2;
import e.a.a.c.g0;
import e.a.a.c.i0;
import e.a.a.c.j0;
import e.a.a.n.b;

public class RxJavaThreadUtils {

    /**
     * The emitter is never signalled: the runnable runs on subscription and its exceptions are
     * dropped by the empty error consumer.
     */
    public static final void runOnSubThread(final Runnable runnable) {
        g0.a(new j0<String>() {
            @Override
            public void subscribe(@e_2 i0<String> emitter) throws Throwable {
                runnable.run();
            }
        })
                .b(b.b())
                .b(s -> {}, throwable -> {});

    }

    /**
     * Exceptions from the runnable are dropped here as well.
     */
    public static final void runOnUiThread(final Runnable runnable) {
        g0.a(new j0<String>() {
            @Override
            public void subscribe(@e_2 i0<String> emitter) throws Throwable {
                runnable.run();
            }
        })
                .b(e.a.a.a.e.b.b())
                .b(s -> {}, throwable -> {});

    }

}
