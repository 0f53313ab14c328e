// Stand-in for AdMob's LoadAdError (com.google.android.gms.ads.LoadAdError): not served here.
package d.f.a.c.a;

public class n_2 extends a {
    /** ERROR_CODE_NO_FILL: the only answer a load gets here. */
    public static final int NO_FILL = 3;

    public n_2(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The failure every load ends in: no ad is served here. */
    public static n_2 noFill() {
        return new n_2(NO_FILL, "No fill.", DOMAIN);
    }
}
