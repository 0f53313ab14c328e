/*
 * Draws a bitmap at its own pixel size with a dithered, anti-aliased, filtered paint, and reports
 * the bitmap's width and height as both intrinsic and minimum size. A null bitmap gives a 0x0
 * drawable that draws nothing.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ScaledBitmapDrawable extends Drawable {
    public int width;
    public int height;
    public ScaledBitmapDrawable(Bitmap bm) {
        new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        bitmap = bm;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }else {
            width = 0;
            height = 0;
        }
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Fixed at construction; draw uses it as both source and destination, so the bitmap is
        // painted unscaled at the canvas origin whatever bounds the Drawable is given.
        bounds = new Rect(0, 0, width, height);
        new RectF(bounds);
    }
    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, bounds, bounds, paint);
        }
    }
    @Override
    public int getIntrinsicHeight() {
        return height;
    }
    @Override
    public int getIntrinsicWidth() {
        return width;
    }
    @Override
    public int getMinimumHeight() {
        return height;
    }
    @Override
    public int getMinimumWidth() {
        return width;
    }
    @Override
    public int getOpacity() {
        // Always TRANSLUCENT, whatever the bitmap's pixels contain.
        return PixelFormat.TRANSLUCENT;
    }
    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter change the shared paint, so they apply to every later draw.
        paint.setAlpha(alpha);
    }
    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
    /**
     * Replacing bitmap later leaves width, height and bounds at the old bitmap's size.
     */
    public Bitmap bitmap;
    public Paint paint;
    public Rect bounds;
}
