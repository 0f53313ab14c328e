// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the RewardItem implementation): not served here.
package d.f.a.c.h.a;

public class mh implements d.f.a.c.a.g0.a {
}
