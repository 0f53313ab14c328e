// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the wrapper of an AdListener): not served here.
package d.f.a.c.h.a;

import d.f.a.c.a.c_2;

public class vk2 {
    public final c_2 a;

    public vk2(c_2 listener) {
        this.a = listener;
    }
}
