// Stand-in for SafeDK's SafeDK (AppLovin ad-quality instrumentation): never runs, so never in offline mode.
package com.safedk.android;

public class SafeDK {
    private static final SafeDK INSTANCE = new SafeDK();

    private SafeDK() {
    }

    public static SafeDK getInstance() {
        return INSTANCE;
    }

    // whether SafeDK runs in offline mode
    public boolean r() {
        return false;
    }
}
