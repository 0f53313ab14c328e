// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the wrapper of an
// OnUnifiedNativeAdLoadedListener): not served here.
package d.f.a.c.h.a;

import d.f.a.c.a.x.k_2;

public class l5 {
    public final k_2.a a;

    public l5(k_2.a listener) {
        this.a = listener;
    }
}
