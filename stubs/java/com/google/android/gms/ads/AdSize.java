// Stand-in for AdMob's AdSize (com.google.android.gms.ads.AdSize): not served here.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** Width and height in dp. */
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The standard 50 dp banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp, 50);
    }
}
