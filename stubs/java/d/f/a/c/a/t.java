// Stand-in for AdMob's VideoController (com.google.android.gms.ads.VideoController): not served here.
package d.f.a.c.a;

public class t {
    public t.a callbacks;

    /** hasVideoContent */
    public boolean a() {
        return false;
    }

    /** setVideoLifecycleCallbacks */
    public void a(t.a callbacks) {
        this.callbacks = callbacks;
    }

    /** VideoController.VideoLifecycleCallbacks */
    public abstract static class a {
        /** onVideoEnd */
        public void a() {
        }
    }
}
