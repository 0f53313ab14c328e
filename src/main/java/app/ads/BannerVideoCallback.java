package app.ads;

import android.util.Log;

import d.f.a.c.a.t;

/**
 * Video lifecycle callbacks for the native ad in the admob_nativenew layout (loadAdmobNativeAdNew). Only logs the end of the video.
 */
public class BannerVideoCallback extends t.a {
    @Override
    public void a() {
        Log.d("EditMagicalAds", "BannerVideoCallback video end");
    }
}
