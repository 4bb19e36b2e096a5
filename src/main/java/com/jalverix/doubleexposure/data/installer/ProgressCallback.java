/*
 * Receives progress percentages and text messages.
 */
package com.jalverix.doubleexposure.data.installer;

public interface ProgressCallback {
    boolean onProgress(float percent);
    void onMessage(String message);
}
