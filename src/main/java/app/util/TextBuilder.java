package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Small string-building helpers, and the overlay-button icon step of the overlays screen.
 */
public class TextBuilder {

    public static String concat(String a, String b) {
        return a + b;
    }

    /** A builder that starts with s. */
    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return create(s);
    }

    /**
     * Shows icon as the button's background and returns the next overlay, decoded from
     * nextDrawableRes, for the following button's preview.
     */
    public static Bitmap createButtonIcon(View button, BitmapDrawable icon, Context context, int nextDrawableRes) {
        button.setBackground(icon);
        return BitmapFactory.decodeResource(context.getResources(), nextDrawableRes);
    }
}
