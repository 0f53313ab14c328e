// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the MobileAds singleton):
// not served here. Initialization contacts nothing and completes at once (posted on the main Looper).
package d.f.a.c.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.a.c.a.a0.b_2;
import d.f.a.c.a.a0.c_2;

public class so2 {
    private static so2 instance;

    public static synchronized so2 c() {
        if (instance == null) {
            instance = new so2();
        }
        return instance;
    }

    /** initialize(context, appId, listener) */
    public void a(Context context, String appId, c_2 listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
        }
    }

    /** getRewardedVideoAdInstance */
    public d.f.a.c.a.f0.b_2 a(Context context) {
        return new ph(context);
    }
}
