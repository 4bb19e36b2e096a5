// Stand-in for Vungle SDK 6's VungleException.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int VUNGLE_NOT_INTIALIZED = 9;

    public VungleException(int code) {
        super("Vungle error code " + code);
    }
}
