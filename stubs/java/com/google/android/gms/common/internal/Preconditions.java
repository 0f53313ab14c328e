// Stand-in for Google Play services' Preconditions (com.google.android.gms.common.internal.Preconditions): not served here.
package com.google.android.gms.common.internal;

public class Preconditions {
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
