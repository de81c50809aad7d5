/*
 * Unwraps each reply of the form code, msg, data into its data part. It returns that data on
 * success and otherwise throws a ParseException carrying the code and message. A token-invalid
 * reply first clears the stored user data, logs out, posts a logout event and shows a login dialog
 * on the top screen, then throws.
 */
package com.talrozo.medical.http;

import android.app.Activity;

import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.eventbus.LogoutEvent;
import com.talrozo.medical.helper.ActivityStackManager;

import app.common.util.PrefsStore;
import app.common.util.UserSession;


import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.parse.AbstractParser;

import rxhttp.wrapper.exception.ParseException;

/**
 * 统一报错逻辑
 * 防止用户连续点击进入多次登录页面
 */
@Parser(name = "Response", wrappers = {List.class, PageList.class})
public class ResponseParser<T> extends AbstractParser<T> {

    public ResponseParser() {
    }

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(@NotNull okhttp3.Response response) throws IOException {
        // The body is bound to Response<mType>, so for T = User the JSON is read as
        // Response<User>.
        final Type type = ParameterizedTypeImpl.get(Response.class, mType);
        Response<T> data = convert(response, type);
        T value = data.getData();
        if (value == null && mType == String.class) {
            //若需要直接获取响应内容，则将data字段替换成响应内容，否则data将为null
            value = (T) data.getMsg();
        }

        switch (data.getCode()) {
            case ApiCode.SUCCESS:
                if (value != null) {
                    return value;
                }
                // Success without data does not return here; it falls through to the throw, so the
                // caller gets an exception with code 0.
                break;
            case ApiCode.TOKEN_INVALID:
                // The login check makes logout, the event and the dialog run once, also for
                // parallel requests. Later 7005 responses arrive after logout and go straight to
                // the throw.
                synchronized (ResponseParser.class) {
                    if (UserSession.isLoggedIn()) {
                        //防止频繁进入多次登录流程
                        PrefsStore.getInstance("spUserName").clear();
                        UserSession.logout();
                        EventBus.getDefault().post(new LogoutEvent());
                        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
                        if (topActivity instanceof MyActivity) {
                            ((MyActivity) topActivity).showLoginInvalidDialog();
                        }
                    }
                }
        }
        // Every other code ends here, and so does 7005 after its handling; the numeric code
        // becomes the string error code that ErrorHelper compares against.
        throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
    }


}
