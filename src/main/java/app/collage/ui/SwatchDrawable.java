/*
 * Builds the checkerboard into a bitmap each time the bounds change, then copies that bitmap in
 * draw. Alpha and colour filter are kept on paint and applied only when drawing. Until bounds are
 * set, draw draws nothing.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The grey and white checkerboard drawn under a colour with alpha. squareSize is the side of one
 * square in pixels; the pattern is cached in bitmap for the current bounds.
 */
public class SwatchDrawable extends Drawable {
    public int squareSize;
    public int rows;
    public int columns;
    public Bitmap bitmap;
    public Paint paint = new Paint();
    public Paint whitePaint = new Paint();
    public Paint greyPaint = new Paint();

    public SwatchDrawable(int squareSize) {
        // The minimum of 1 keeps the divisions in onBoundsChange from dividing by zero.
        this.squareSize = Math.max(1, squareSize);
        whitePaint.setColor(0xFFFFFFFF);
        greyPaint.setColor(0xFFCBCBCB);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // For example, 100 px wide with squareSize 30 gives ceil(3.33) = 4 columns, the last one
        // partly outside.
        columns = (int) Math.ceil(bounds.width() / (double) squareSize);
        rows = (int) Math.ceil(bounds.height() / (double) squareSize);
        makeBitmap();
    }

    public void makeBitmap() {
        Rect b = getBounds();
        if (b.width() <= 0 || b.height() <= 0) {
            bitmap = null;
            return;
        }
        // The bitmap matches the bounds size and is drawn from 0,0; draw then places it onto the
        // bounds.
        bitmap = Bitmap.createBitmap(b.width(), b.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect r = new Rect();
        // The loops run to rows and columns inclusive. Squares past the bitmap edge are simply cut
        // off.
        for (int i = 0; i <= rows; i++) {
            for (int j = 0; j <= columns; j++) {
                r.top = i * squareSize;
                r.left = j * squareSize;
                r.bottom = r.top + squareSize;
                r.right = r.left + squareSize;
                // Squares where i + j is even are white, so the top-left square is white.
                canvas.drawRect(r, ((i + j) % 2 == 0) ? whitePaint : greyPaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
