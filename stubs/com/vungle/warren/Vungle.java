// Stand-in for Vungle SDK 6's Vungle: the SDK is never initialized.
package com.vungle.warren;

public final class Vungle {
    private Vungle() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
