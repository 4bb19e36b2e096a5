/*
 * Holds at most one listener; attachView and detachView only set and clear it, and getListener
 * returns null while none is attached.
 */
package com.jalverix.doubleexposure.ui.holder;

public class ListenerHolder<V extends Listener> {

    private V listener;

    public void setListener(V listener) {
        this.listener = listener;
    }

    public void attachView(V view) {
        setListener(view);
    }

    public void detachView() {
        clearListener();
    }

    public void clearListener() {
        listener = null;
    }

    public V getListener() {
        return listener;
    }
}
