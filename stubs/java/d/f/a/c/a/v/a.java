// Stand-in for AdMob's AppOpenAd (com.google.android.gms.ads.appopen.AppOpenAd): not served here. A load never
// fills: it ends in the callback's onAppOpenAdFailedToLoad, posted on the main Looper; nothing is shown.
package d.f.a.c.a.v;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.a.c.a.e_2;
import d.f.a.c.a.l_2;
import d.f.a.c.a.n_2;

public class a {
    /** load(context, adUnitId, request, orientation, loadCallback) */
    public static void a(Context context, String adUnitId, e_2 request, int orientation, a_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(n_2.noFill()));
    }

    /** show: no ad is ever held here, so showing fails. */
    public void a(Activity activity, l_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new d.f.a.c.a.a(0, "The ad is not ready.", d.f.a.c.a.a.DOMAIN)));
    }

    /** AppOpenAd.AppOpenAdLoadCallback */
    public abstract static class a_2 {
        /** onAppOpenAdLoaded */
        public void a(a ad) {
        }

        /** onAppOpenAdFailedToLoad */
        public void a(n_2 loadAdError) {
        }
    }
}
