// Stand-in for Vungle SDK 6's VungleBanner: a view that stays empty (Banners never hands one out).
package com.vungle.warren;

import android.content.Context;
import android.widget.RelativeLayout;

public class VungleBanner extends RelativeLayout {
    VungleBanner(Context context) {
        super(context);
    }

    public void disableLifeCycleManagement(boolean disable) {
    }

    public void renderAd() {
    }

    public void finishAd() {
    }

    public void destroyAd() {
    }
}
