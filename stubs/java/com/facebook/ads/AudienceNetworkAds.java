// Stand-in for Facebook Audience Network's AudienceNetworkAds (com.facebook.ads.AudienceNetworkAds): not served
// here. Nothing is started or sent.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
