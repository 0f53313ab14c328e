// Stand-in for AdMob's InitializationStatus (com.google.android.gms.ads.initialization.InitializationStatus): not served here.
package d.f.a.c.a.a0;

public class b_2 {
}
