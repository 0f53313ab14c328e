// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the UnifiedNativeAd
// implementation): not served here. No native ad ever loads, so none is ever made.
package d.f.a.c.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import d.f.a.c.a.t;
import d.f.a.c.a.x.k_2;

public class d5 extends k_2 {
    /** The remote ad. */
    public final Remote a = new Remote();
    /** The icon image, or null. */
    public Image c;
    public final t videoController = new t();

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public String e() {
        return null;
    }

    @Override
    public Double f() {
        return null;
    }

    @Override
    public String g() {
        return null;
    }

    @Override
    public t h() {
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
