// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the UnifiedNativeAd
// implementation): not served here. No native ad ever loads, so none is ever made.
package d.f.a.c.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class d5 extends UnifiedNativeAd {
    /** The remote ad. */
    public final Remote a = new Remote();
    /** The icon image, or null. */
    public Image c;
    public final VideoController videoController = new VideoController();

    @Override
    public String getAdvertiser() {
        return null;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public String getCallToAction() {
        return null;
    }

    @Override
    public String getHeadline() {
        return null;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public VideoController getVideoController() {
        return videoController;
    }

    public static class Remote {
        public void destroy() throws RemoteException {
        }
    }

    public static class Image {
        public Drawable b;
    }
}
