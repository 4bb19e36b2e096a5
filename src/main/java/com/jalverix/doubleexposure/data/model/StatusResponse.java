/*
 * Response holding a single status string, null when absent.
 */
package com.jalverix.doubleexposure.data.model;

public class StatusResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
