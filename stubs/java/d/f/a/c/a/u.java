// Stand-in for AdMob's VideoOptions (com.google.android.gms.ads.VideoOptions): not served here.
package d.f.a.c.a;

public class u {
    /** startMuted */
    public final boolean startMuted;

    public u(a builder, Object unused) {
        this.startMuted = builder.a;
    }

    /** VideoOptions.Builder */
    public static class a {
        /** startMuted */
        public boolean a = true;
    }
}
