package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

/**
 * A two-colour gradient background.
 */
public class GradientBackground extends Background {
    public int[] colors;
    public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    public int gradientType = GradientDrawable.LINEAR_GRADIENT;
    /** Position in its list. */
    public int index;
    /** The drawable last built, and the one the item starts with. */
    public GradientDrawable activeGradient;
    public GradientDrawable defaultGradient;

    public GradientDrawable getGradientDrawable() {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setGradientType(gradientType);
        activeGradient = drawable;
        return drawable;
    }

    /** A 64 x 64 swatch of the gradient, for lists. */
    @Override
    public Bitmap getBitmap() {
        if (colors == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setGradientType(gradientType);
        drawable.setBounds(0, 0, 64, 64);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
