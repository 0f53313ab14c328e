// Stand-in for AdMob's AdError (com.google.android.gms.ads.AdError): not served here.
package com.google.android.gms.ads;

public class AdError {
    public static final String DOMAIN = "com.google.android.gms.ads";

    /**
     * Public fields stand in for AdMob's getCode, getMessage, getDomain.
     */
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
