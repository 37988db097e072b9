package com.zennedor.baselib.bean;

/**
 * The envelope of every backend answer.
 */
public class ResultBean<T> {
    private int code;
    private boolean success;
    private String message;
    private T data;
    private String otherData;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getOtherData() {
        return otherData;
    }
}
