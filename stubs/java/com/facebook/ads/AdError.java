// Stand-in for Facebook Audience Network's AdError (com.facebook.ads.AdError): not served here.
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** The failure every load ends in: no ad is served here. */
    public static AdError noFill() {
        return new AdError(NO_FILL_ERROR_CODE, "No fill");
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
