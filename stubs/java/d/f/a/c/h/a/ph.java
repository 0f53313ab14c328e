// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the RewardedVideoAd
// implementation): not served here. A load never fills: it ends in the listener's
// onRewardedVideoAdFailedToLoad, posted on the main Looper; nothing is shown.
package d.f.a.c.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.a.c.a.f0.b_2;
import d.f.a.c.a.f0.c_2;
import d.f.a.c.a.n_2;

public class ph implements b_2 {
    public final Context context;
    public c_2 listener;

    public ph(Context context) {
        this.context = context;
    }

    /** setRewardedVideoAdListener */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** loadAd(adUnitId, request) */
    public void a(String adUnitId, lo2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.b(n_2.NO_FILL);
            }
        });
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** show: there is never an ad to show. */
    public void b() {
    }

    /** destroy(context) */
    public void a(Context context) {
        listener = null;
    }
}
