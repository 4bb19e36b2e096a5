package com.jalverix.doubleexposure.network.base.remote.response;

import java.util.List;

public class BaseResponse<T> {
    private String status_code;
    private String status;
    private List<String> errors;
    private String msg;
    private T data;

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getErrors() {
        return errors;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
