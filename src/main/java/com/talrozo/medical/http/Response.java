package com.talrozo.medical.http;

/**
 * The envelope of every server answer: code 0 is success, data holds the payload.
 */
public class Response<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
