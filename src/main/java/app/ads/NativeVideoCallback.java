package app.ads;

import android.util.Log;

import d.f.a.c.a.t;

/**
 * Video lifecycle callbacks for the native ad in the admob_native layout (loadAdmobNativeAd). Only logs the end of the video.
 */
public class NativeVideoCallback extends t.a {
    @Override
    public void a() {
        Log.d("EditMagicalAds", "NativeVideoCallback video end");
    }
}
