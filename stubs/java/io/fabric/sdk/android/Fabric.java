// Stand-in for Fabric (io.fabric.sdk.android.Fabric): not served here. Nothing is started or sent.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static void with(Context context, Crashlytics... kits) {
    }
}
