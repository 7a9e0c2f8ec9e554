// Stand-in for the AppLovin MAX SDK, which no registry here serves: the banner formats.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public enum MaxAdFormat {
    BANNER, MREC;

    /** Height 50 dp under 728 dp wide, else 90 dp. */
    public AppLovinSdkUtils.Size getAdaptiveSize(int widthDp, Context context) {
        return new AppLovinSdkUtils.Size(widthDp, widthDp < 728 ? 50 : 90);
    }
}
