/*
 * Holds a bitmap together with its rotation, flip flag and size limits, with a 640 by 640 default
 * target. Its Paint uses dithering and bitmap filtering for smoother scaled drawing.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class BitmapEditState {
    public Bitmap bitmap;
    public int rotation;
    public boolean flipped = false;
    public int targetWidth = 640;
    public int targetHeight = 640;
    public int maxWidth;
    public int maxHeight;

    public Paint paint;

    public BitmapEditState(Bitmap source) {
        this.bitmap = source;
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }
}
