// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the AdRequest state): not served here.
package d.f.a.c.h.a;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class lo2 {
    public final Bundle networkExtras;
    public final Set<String> testDevices;

    public lo2(oo2 builder) {
        this.networkExtras = new Bundle(builder.b);
        this.testDevices = new HashSet<>(builder.d);
    }
}
