// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the rewarded-interstitial
// load-callback wrapper): not served here.
package d.f.a.c.h.a;

import d.f.a.c.a.h0.a;

public class ti {
    public final a loadCallback;
    public final wi ad;

    public ti(a loadCallback, wi ad) {
        this.loadCallback = loadCallback;
        this.ad = ad;
    }
}
