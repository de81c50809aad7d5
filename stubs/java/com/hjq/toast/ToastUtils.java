// Stand-in for the ToastUtils library (com.hjq.toast): shows android.widget.Toast on the main thread from
// any thread, one at a time (a new toast replaces the shown one); written from the app's calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application application;
    private static ToastInterceptor interceptor = new ToastInterceptor();
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setToastInterceptor(ToastInterceptor toastInterceptor) {
        interceptor = toastInterceptor;
    }

    public static void show(int id) {
        show(application.getString(id));
    }

    public static void show(Object object) {
        show(String.valueOf(object));
    }

    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    private static void showNow(CharSequence text) {
        // This stub shows a plain system Toast with the platform's default look, while ToastUtils
        // draws its own styled toast view.
        Toast toast = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (interceptor != null && interceptor.intercept(toast, text)) {
            return;
        }
        if (current != null) {
            current.cancel();
        }
        current = toast;
        toast.show();
    }
}
