// Stand-in for AdMob's LoadAdError (com.google.android.gms.ads.LoadAdError): not served here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** ERROR_CODE_NO_FILL: the only answer a load gets here. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The failure every load ends in: no ad is served here. */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.", DOMAIN);
    }
}
