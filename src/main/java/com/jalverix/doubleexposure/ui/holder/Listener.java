/*
 * Marker interface with no methods that bounds ListenerHolder's type parameter.
 */
package com.jalverix.doubleexposure.ui.holder;

public interface Listener {
}
