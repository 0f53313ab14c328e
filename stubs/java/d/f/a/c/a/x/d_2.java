// Stand-in for AdMob's NativeAdOptions (com.google.android.gms.ads.formats.NativeAdOptions): not served here.
package d.f.a.c.a.x;

import d.f.a.c.a.u;

public class d_2 {
    public final u videoOptions;

    public d_2(a builder) {
        this.videoOptions = builder.e;
    }

    /** NativeAdOptions.Builder */
    public static class a {
        /** videoOptions */
        public u e;

        /** build */
        public d_2 a() {
            return new d_2(this);
        }
    }
}
