// Stand-in for AdMob's FullScreenContentCallback (com.google.android.gms.ads.FullScreenContentCallback): not served here.
package d.f.a.c.a;

public abstract class l_2 {
    /** onAdDismissedFullScreenContent */
    public void a() {
    }

    /** onAdShowedFullScreenContent */
    public void b() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void a(a adError) {
    }
}
