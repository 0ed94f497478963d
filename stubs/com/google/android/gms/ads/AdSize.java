// Stand-in for the Google Mobile Ads SDK (see README): the banner size that the app sets; a smart banner
// is as wide as the screen and 32, 50 or 90 dp high for a screen below 400, up to 720 or above 720 dp.
package com.google.android.gms.ads;

import android.util.DisplayMetrics;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }

    int getHeightInPixels(DisplayMetrics metrics) {
        float dpHeight = metrics.heightPixels / metrics.density;
        return Math.round(metrics.density * (dpHeight < 400 ? 32 : (dpHeight <= 720 ? 50 : 90)));
    }
}
