// Stand-in for AdMob's mediation adapter (com.google.ads.mediation.admob.AdMobAdapter): not served here.
// Only its class name is used, as the key of its network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
