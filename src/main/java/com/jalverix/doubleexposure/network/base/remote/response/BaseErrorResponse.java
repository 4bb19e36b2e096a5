/*
 * Holds a server error's code and message; setError fills both together, and
 * BaseException.toServerError copies them into an exception.
 */
package com.jalverix.doubleexposure.network.base.remote.response;

public class BaseErrorResponse {
    private String code;
    private String message;

    public void setError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
