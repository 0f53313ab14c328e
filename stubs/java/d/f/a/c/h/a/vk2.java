// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the wrapper of an AdListener): not served here.
package d.f.a.c.h.a;

import com.google.android.gms.ads.AdListener;

public class vk2 {
    public final AdListener a;

    public vk2(AdListener listener) {
        this.a = listener;
    }
}
