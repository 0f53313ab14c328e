package app.ads;

import android.util.Log;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callbacks for the native ad in the admob_native layout (loadAdmobNativeAd). Only logs the end of the video.
 */
public class NativeVideoCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        Log.d("EditMagicalAds", "NativeVideoCallback video end");
    }
}
