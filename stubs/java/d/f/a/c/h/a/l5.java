// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the wrapper of an
// OnUnifiedNativeAdLoadedListener): not served here.
package d.f.a.c.h.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class l5 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public l5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
