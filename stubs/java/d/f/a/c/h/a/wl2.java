// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the task that makes an
// AdLoader builder, as AdLoader.Builder does): not served here.
package d.f.a.c.h.a;

import android.content.Context;

public class wl2 {
    public final String adUnitId;

    public wl2(ol2 clientApi, Context context, String adUnitId, xa adapterCreator) {
        this.adUnitId = adUnitId;
    }

    /** Returns the AdLoader builder (pm2). */
    public Object a(Context context, boolean remote) {
        return new pm2(adUnitId);
    }
}
