// Stand-in for AdMob's RewardItem (com.google.android.gms.ads.rewarded.RewardItem): not served here.
package d.f.a.c.a.g0;

public interface a {
}
