package com.jalverix.doubleexposure.ui.holder;

public class ListenerHolder {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public Listener getListener() {
        return listener;
    }
}
