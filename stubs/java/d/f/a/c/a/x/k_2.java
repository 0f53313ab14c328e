// Stand-in for AdMob's UnifiedNativeAd (com.google.android.gms.ads.formats.UnifiedNativeAd): not served here.
package d.f.a.c.a.x;

import d.f.a.c.a.t;

public abstract class k_2 {
    /** getAdvertiser */
    public abstract String a();

    /** getBody */
    public abstract String b();

    /** getCallToAction */
    public abstract String c();

    /** getHeadline */
    public abstract String d();

    /** getPrice */
    public abstract String e();

    /** getStarRating */
    public abstract Double f();

    /** getStore */
    public abstract String g();

    /** getVideoController */
    public abstract t h();

    /** UnifiedNativeAd.OnUnifiedNativeAdLoadedListener */
    public interface a {
        /** onUnifiedNativeAdLoaded */
        void a(k_2 ad);
    }
}
