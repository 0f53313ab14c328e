// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the AdLoader builder
// interface behind AdLoader.Builder): not served here. It keeps what is set on it for the loader.
package d.f.a.c.h.a;

import android.os.RemoteException;

public class pm2 {
    public final String adUnitId;
    public l5 nativeAdListener;
    public p2 nativeAdOptions;
    public vk2 adListener;

    public pm2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** forUnifiedNativeAd */
    public void a(l5 listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    /** withNativeAdOptions */
    public void a(p2 options) throws RemoteException {
        this.nativeAdOptions = options;
    }

    /** withAdListener */
    public void a(vk2 listener) throws RemoteException {
        this.adListener = listener;
    }

    /** build: the loader (AdLoader) reads this builder. */
    public pm2 M1() throws RemoteException {
        return this;
    }
}
