// Stand-in for Fabric (io.fabric.sdk.android.Fabric): not served here. Nothing is started or sent.
package e.a.a.a;

import android.content.Context;

public class f_2 {
    /** with(context, kits) */
    public static void a(Context context, d.e.a.a... kits) {
    }
}
