// Stand-in for AdMob's AdView (com.google.android.gms.ads.AdView): not served here. An empty FrameLayout;
// a load never fills: it ends in the listener's onAdFailedToLoad, posted on the main Looper.
package d.f.a.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public String adUnitId;
    public c_2 adListener;
    public f_2 adSize;

    public h_2(Context context) {
        super(context);
    }

    public h_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    /** loadAd */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.b(n_2.NO_FILL);
            }
        });
    }
}
