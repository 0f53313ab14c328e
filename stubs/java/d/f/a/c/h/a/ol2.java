// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the client API): not served here.
package d.f.a.c.h.a;

public class ol2 {
}
