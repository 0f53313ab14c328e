// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): not served here. Nothing is reported.
package d.e.a;

public class a {
}
