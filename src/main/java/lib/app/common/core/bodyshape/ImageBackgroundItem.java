package lib.app.common.core.bodyshape;

import android.graphics.Bitmap;

/**
 * Holds the image that HeightActivity works on, so the line drags can read its height.
 */
public class ImageBackgroundItem {
    public static Bitmap background;
}
