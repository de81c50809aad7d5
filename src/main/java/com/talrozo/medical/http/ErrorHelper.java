/*
 * Shows the server message as a toast when a request fails, except for the token-invalid code,
 * which ResponseParser answers with its own login dialog. Errors other than ParseException show
 * nothing.
 */
package com.talrozo.medical.http;

import com.hjq.toast.ToastUtils;

import rxhttp.wrapper.exception.ParseException;

public class ErrorHelper {

    public static final void dealReturnError(Throwable e) {
        if (e instanceof ParseException) {
            String errorCode = ((ParseException) e).getErrorCode();
            // The code is compared as a string because ParseException carries its code as one;
            // String.valueOf(7005) gives "7005".
            if (!String.valueOf(ApiCode.TOKEN_INVALID).equals(errorCode)) {
                //吐丝错误
                ToastUtils.show(e.getMessage());
            }
        }
    }

}
