// Stand-in for AdMob's OnInitializationCompleteListener (com.google.android.gms.ads.initialization.OnInitializationCompleteListener): not served here.
package d.f.a.c.a.a0;

public interface c_2 {
    /** onInitializationComplete */
    void a(b_2 initializationStatus);
}
