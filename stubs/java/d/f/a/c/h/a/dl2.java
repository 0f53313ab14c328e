// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the maker of the ad request parcel): not served here.
package d.f.a.c.h.a;

import android.content.Context;

public class dl2 {
    /** Makes the request parcel; here the request itself serves. */
    public static lo2 a(Context context, lo2 request) {
        return request;
    }
}
