// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the RewardedInterstitialAd
// implementation): not served here. A load never fills: it ends in the load callback's
// onRewardedInterstitialAdFailedToLoad, posted on the main Looper; nothing is shown.
package d.f.a.c.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.dynamic.ObjectWrapper;

public class wi {
    /** The remote ad. */
    public final Remote a = new Remote();
    public final Context b;
    /** The callback holder (full-screen callback and reward listener). */
    public final ui c = new ui();
    public final String adUnitId;

    public wi(Context context, String adUnitId) {
        this.b = context;
        this.adUnitId = adUnitId;
    }

    public class Remote {
        /** load(request, loadCallback) */
        public void b(lo2 request, ti callback) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(() -> callback.loadCallback.onRewardedInterstitialAdFailedToLoad(LoadAdError.noFill()));
        }

        /** setCallback */
        public void a(ui callback) throws RemoteException {
        }

        /** show(activity): no ad is ever held here, so showing fails. */
        public void d(ObjectWrapper activity) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (c.b != null) {
                    c.b.onAdFailedToShowFullScreenContent(new AdError(0, "The ad is not ready.", AdError.DOMAIN));
                }
            });
        }
    }
}
