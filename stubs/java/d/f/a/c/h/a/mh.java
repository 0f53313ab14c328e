// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the RewardItem implementation): not served here.
package d.f.a.c.h.a;

public class mh implements com.google.android.gms.ads.rewarded.RewardItem {
}
