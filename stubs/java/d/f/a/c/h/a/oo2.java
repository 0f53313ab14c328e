// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the AdRequest.Builder state): not served here.
package d.f.a.c.h.a;

import android.os.Bundle;

import java.util.HashSet;

public class oo2 {
    /** Network extras, by adapter class name. */
    public final Bundle b = new Bundle();
    /** Test device ids. */
    public final HashSet<String> d = new HashSet<>();
}
