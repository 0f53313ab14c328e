// Stand-in for AdMob's InitializationStatus (com.google.android.gms.ads.initialization.InitializationStatus): not served here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
