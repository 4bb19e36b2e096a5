// Stand-in for Unity Ads 3.x's MetaData: with no Unity Ads SDK, commit() hands the values to no one.
package com.unity3d.ads.metadata;

import android.content.Context;

public class MetaData {
    public MetaData(Context context) {
    }

    public void commit() {
    }
}
