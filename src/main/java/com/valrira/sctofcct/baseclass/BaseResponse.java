package com.valrira.sctofcct.baseclass;

/**
 * The envelope of every API answer: a status code (0 is success), a message and the payload.
 */
public class BaseResponse<T> {
    private int status_code;
    private String msg;
    private T data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
