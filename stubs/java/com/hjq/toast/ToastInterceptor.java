// Stand-in for the ToastUtils library (com.hjq.toast): the hook asked before each toast shows; the
// default lets every toast through; written from the app's calls.
package com.hjq.toast;

import android.widget.Toast;

public class ToastInterceptor {

    /** @return true to drop this toast */
    public boolean intercept(Toast toast, CharSequence text) {
        return false;
    }
}
