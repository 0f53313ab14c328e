// Stand-in for AdMob's AdListener (com.google.android.gms.ads.AdListener): not served here.
package d.f.a.c.a;

public abstract class c_2 {
    /** onAdFailedToLoad(errorCode) */
    public void b(int errorCode) {
    }

    /** onAdClosed */
    public void k() {
    }

    /** onAdOpened */
    public void o() {
    }

    /** onAdLoaded */
    public void p() {
    }

    /** onAdLeftApplication */
    public void q() {
    }

    /** onAdClicked */
    public void u() {
    }
}
