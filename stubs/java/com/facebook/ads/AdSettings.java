// Stand-in for Facebook Audience Network's AdSettings (com.facebook.ads.AdSettings): not served here.
package com.facebook.ads;

public class AdSettings {
    /** No ad is ever served here, so a test device changes nothing. */
    public static void addTestDevice(String deviceIdHash) {
    }
}
