/*
 * Holds an error flag and message; both have getters only, no setters.
 */
package com.jalverix.doubleexposure.data.model;

public class ResponeBase {
    private boolean error;
    private String msg;

    public String getMsg() {
        return msg;
    }
    public boolean isError() {
        return error;
    }
}
