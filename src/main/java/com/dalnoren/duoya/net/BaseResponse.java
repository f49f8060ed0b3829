package com.dalnoren.duoya.net;

/**
 * The server's answer: {"success":..., "msg":..., "data":...}. A failed request gives
 * success false and null data.
 */
public class BaseResponse<T> {
    private boolean success;
    private String msg;
    private T data;

    public static <T> BaseResponse<T> error(String msg) {
        BaseResponse<T> response = new BaseResponse<>();
        response.msg = msg;
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
