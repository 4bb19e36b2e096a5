/*
 * Static holder for the Context that the sticker helpers use to reach assets; it must be assigned
 * before those helpers run.
 */
package com.tormerel.core.sticker;

import android.content.Context;

public class StickerContext {

    public static Context context;

    public static Context getContext() {
        return context;
    }
}
