// Stand-in for AdMob's AdRequest (com.google.android.gms.ads.AdRequest): not served here.
package d.f.a.c.a;

public class e_2 {
    public e_2(a builder) {
    }

    /** AdRequest.Builder */
    public static class a {
    }
}
