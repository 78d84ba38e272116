package com.garrato.jzjbfighting.data.base;

/**
 * The server's reply envelope: {"code": 200, "msg": "...", "data": ...}. 200 means success.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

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
