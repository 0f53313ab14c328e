// Stand-in for AdMob's AdRequest (com.google.android.gms.ads.AdRequest): not served here.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
