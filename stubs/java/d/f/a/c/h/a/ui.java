// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the rewarded-interstitial
// callback holder): not served here.
package d.f.a.c.h.a;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class ui {
    public FullScreenContentCallback b;
    public OnUserEarnedRewardListener c;
}
