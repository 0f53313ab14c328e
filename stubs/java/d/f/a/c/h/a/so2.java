// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the MobileAds singleton):
// not served here. Initialization contacts nothing and completes at once (posted on the main Looper).
package d.f.a.c.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class so2 {
    private static so2 instance;

    public static synchronized so2 c() {
        if (instance == null) {
            instance = new so2();
        }
        return instance;
    }

    /** initialize(context, appId, listener) */
    public void a(Context context, String appId, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }

    /** getRewardedVideoAdInstance */
    public RewardedVideoAd a(Context context) {
        return new ph(context);
    }
}
