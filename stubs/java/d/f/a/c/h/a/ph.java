// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the RewardedVideoAd
// implementation): not served here. A load never fills: it ends in the listener's
// onRewardedVideoAdFailedToLoad, posted on the main Looper; nothing is shown.
package d.f.a.c.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class ph implements RewardedVideoAd {
    public final Context context;
    public RewardedVideoAdListener listener;

    public ph(Context context) {
        this.context = context;
    }

    /** setRewardedVideoAdListener */
    public void a(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** loadAd(adUnitId, request) */
    public void a(String adUnitId, lo2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(LoadAdError.NO_FILL);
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
