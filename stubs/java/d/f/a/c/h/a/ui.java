// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the rewarded-interstitial
// callback holder): not served here.
package d.f.a.c.h.a;

import d.f.a.c.a.l_2;
import d.f.a.c.a.q;

public class ui {
    /** FullScreenContentCallback */
    public l_2 b;
    /** OnUserEarnedRewardListener */
    public q c;
}
