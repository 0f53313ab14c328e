// Stand-in for AdMob's InterstitialAd (com.google.android.gms.ads.InterstitialAd): not served here. A load
// never fills: it ends in the listener's onAdFailedToLoad, posted on the main Looper; nothing is shown.
package d.f.a.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class m_2 {
    public final Context context;
    public String adUnitId;
    public c_2 adListener;

    public m_2(Context context) {
        this.context = context;
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** loadAd */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.b(n_2.NO_FILL);
            }
        });
    }

    /** setAdListener */
    public void a(c_2 adListener) {
        this.adListener = adListener;
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** show: there is never an ad to show. */
    public void b() {
    }
}
