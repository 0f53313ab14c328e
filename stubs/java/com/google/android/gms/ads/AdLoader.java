// Stand-in for AdMob's AdLoader (com.google.android.gms.ads.AdLoader): not served here. A load never fills:
// it ends in the builder's AdListener.onAdFailedToLoad, posted on the main Looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.a.c.h.a.pm2;

public class AdLoader {
    public final Context context;
    public final pm2 loader;

    public AdLoader(Context context, pm2 loader) {
        this.context = context;
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loader.adListener != null) {
                loader.adListener.a.onAdFailedToLoad(LoadAdError.NO_FILL);
            }
        });
    }
}
