// Stand-in for AdMob's AdLoader (com.google.android.gms.ads.AdLoader): not served here. A load never fills:
// it ends in the builder's AdListener.onAdFailedToLoad, posted on the main Looper.
package d.f.a.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.a.c.h.a.pm2;

public class d_2 {
    public final Context context;
    public final pm2 loader;

    public d_2(Context context, pm2 loader) {
        this.context = context;
        this.loader = loader;
    }

    /** loadAd */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loader.adListener != null) {
                loader.adListener.a.b(n_2.NO_FILL);
            }
        });
    }
}
