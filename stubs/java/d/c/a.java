// Stand-in for Google Play services' Preconditions (com.google.android.gms.common.internal.Preconditions): not served here.
package d.c;

public class a {
    /** checkNotNull */
    public static <T> T a(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
