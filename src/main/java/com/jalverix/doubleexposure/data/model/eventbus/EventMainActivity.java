/*
 * Event payload carrying one int action that can be set and read; it defaults to 0.
 */
package com.jalverix.doubleexposure.data.model.eventbus;

public class EventMainActivity {
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
