/*
 * Pairs each server status constant with a fixed text code, which getStatus returns.
 */
package com.jalverix.doubleexposure.data.model;

public enum ServerStatus {

    ERROR("error"),
    BANNED("banned"),
    OKE("ok"),
    LOGIN("login_required");
    String status;

    ServerStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
