// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the NativeAdOptions parcel): not served here.
package d.f.a.c.h.a;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class p2 {
    public final NativeAdOptions a;

    public p2(NativeAdOptions options) {
        this.a = options;
    }
}
