// Stand-in for Unity Ads 3.x's MediationMetaData.
package com.unity3d.ads.metadata;

import android.content.Context;

public class MediationMetaData extends MetaData {
    public MediationMetaData(Context context) {
        super(context);
    }

    public void setOrdinal(int ordinal) {
    }
}
