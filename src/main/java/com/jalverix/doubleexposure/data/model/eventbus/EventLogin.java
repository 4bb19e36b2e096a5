/*
 * Event payload carrying one int status, set through setStatus.
 */
package com.jalverix.doubleexposure.data.model.eventbus;

public class EventLogin {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
