// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the mediation adapter creator): not served here.
package d.f.a.c.h.a;

public class xa {
}
