// Stand-in for Vungle SDK 6's AdConfig (its ad sizes).
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        VUNGLE_MREC, BANNER
    }
}
