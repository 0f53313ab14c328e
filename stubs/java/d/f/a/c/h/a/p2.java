// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the NativeAdOptions parcel): not served here.
package d.f.a.c.h.a;

import d.f.a.c.a.x.d_2;

public class p2 {
    public final d_2 a;

    public p2(d_2 options) {
        this.a = options;
    }
}
