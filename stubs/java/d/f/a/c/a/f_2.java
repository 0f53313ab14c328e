// Stand-in for AdMob's AdSize (com.google.android.gms.ads.AdSize): not served here.
package d.f.a.c.a;

import android.content.Context;

public class f_2 {
    /** Width and height in dp. */
    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getCurrentOrientationAnchoredAdaptiveBannerAdSize: the standard 50 dp banner height. */
    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp, 50);
    }
}
