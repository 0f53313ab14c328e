// Stand-in for the AdMob client's logging statics (com.google.android.gms.internal.ads.zzbbd / zzaza), which
// have no public names: not served here.
package d.f.a.c.e.q;

import android.util.Log;

public class g_2 {
    private static final String TAG = "Ads";

    /** Logs an error. */
    public static void b(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /** Logs a warning. */
    public static void c(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    /** Logs a warning. */
    public static void d(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
