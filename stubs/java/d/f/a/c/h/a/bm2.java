// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the client-API holder): not served here.
package d.f.a.c.h.a;

public class bm2 {
    /** The singleton. */
    public static final bm2 j = new bm2();

    /** The client API. */
    public final ol2 b = new ol2();
}
