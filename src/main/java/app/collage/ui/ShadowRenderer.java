/*
 * Draws one bitmap onto a canvas through m_matrix, in a style chosen by fields set before draw.
 * With outLine set, it draws either a cached blurred shadow image (m_bUseForCIX) or the bitmap
 * with strokes along its transformed bounds. With color non-zero, it draws a tinted copy.
 * Otherwise it draws the bitmap as is. createShadow builds the shadow image, and draw caches it in
 * m_BlurShadow until the non-shadow outline branch recycles it.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class ShadowRenderer {
    public Bitmap bitmap;
    public int color = 0;
    /**
     * Outer blur with radius 10. createShadow's canvas is 20 pixels larger in each dimension, 10
     * per side, matching this radius.
     */
    public BlurMaskFilter blurMaskFilter = new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.OUTER);
    public Paint bitmapPainet;
    public Bitmap m_BlurShadow;
    public Paint m_Paint;
    public Paint m_PaintZiaoBian;
    public boolean m_bUseForCIX = false;
    public Matrix m_matrix;
    public float m_outLine;
    public float m_outLinew;
    public float m_outLineh;
    public int m_shadowColor = -16777216;
    public int m_size;
    public int m_startSize;
    public boolean outLine = false;
    public boolean hide = false;
    public boolean picBulor = true;

    /**
     * Returns a new canvas of bitmapw+20 by bitmaph+20 holding the source drawn into an inset
     * rectangle, with its blurred alpha copy painted over it in m_shadowColor. For a 100x50
     * bitmap, that gives a 120x70 canvas with the image in (9,9)-(110,60). The guard reads the
     * bitmap field, not the argument, so a hidden or missing field returns the argument unchanged.
     */
    public Bitmap createShadow(Bitmap bitmap, int bitmapw, int bitmaph, BlurMaskFilter blurMaskFilter) {

        if (getBitmapWidth() < 1 || getBitmapHeight() < 1) {
            return bitmap;
        }
        Bitmap shadow = Bitmap.createBitmap(bitmapw + 20, bitmaph + 20, Bitmap.Config.ARGB_8888);
        bitmapPainet.setAntiAlias(true);
        bitmapPainet.setFilterBitmap(true);
        bitmapPainet.setMaskFilter(blurMaskFilter);
        bitmapPainet.setColor(this.m_shadowColor);
        Canvas canvas = new Canvas(shadow);
        this.m_PaintZiaoBian.setAntiAlias(true);
        this.m_PaintZiaoBian.setFilterBitmap(true);

        int[] offsetXY = new int[2];
        offsetXY[0] = bitmap.getWidth() / 2;
        offsetXY[1] = bitmap.getHeight() / 2;
        // extractAlpha with this paint returns a blurred, alpha-only copy of the bitmap and writes
        // its positioning offset into offsetXY.
        Bitmap outBitmap = bitmap.extractAlpha(this.bitmapPainet, offsetXY);

        Bitmap recycleCandidate;
        if (bitmap != outBitmap && bitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            recycleCandidate = null;
        } else {
            recycleCandidate = bitmap;
        }
        // The mask filter is cleared before the alpha copy is drawn, so the copy is painted in the
        // shadow color without a second blur.
        this.bitmapPainet.setMaskFilter(null);
        canvas.drawBitmap(bitmap, null, new RectF(9, 9, (float) (bitmapw + 10), (float) (bitmaph + 10)), this.m_PaintZiaoBian);
        canvas.drawBitmap(outBitmap, 0.0f, 0.0f, this.bitmapPainet);
        if (outBitmap != bitmap) {
            outBitmap.recycle();
        }
        if (!(recycleCandidate == bitmap || recycleCandidate == null || recycleCandidate.isRecycled())) {
            recycleCandidate.recycle();
        }
        return shadow;
    }

    public ShadowRenderer(int size) {
        this.m_Paint = new Paint();
        this.m_PaintZiaoBian = new Paint();
        this.bitmapPainet = new Paint();
        this.m_matrix = new Matrix();
        this.m_PaintZiaoBian.setDither(true);
        this.m_PaintZiaoBian.setFilterBitmap(true);
        this.m_PaintZiaoBian.setAntiAlias(true);
        this.m_startSize = size;
        this.m_size = size;
    }

    /**
     * Reports 0 when hide is set or no bitmap is assigned. The size guard in createShadow depends
     * on this.
     */
    public int getBitmapHeight() {
        int bh = 0;
        if (this.bitmap != null) {
            bh = this.bitmap.getHeight();
        }
        if (this.hide) {
            return 0;
        }
        return bh;
    }

    public int getBitmapWidth() {
        int bw = 0;
        if (this.bitmap != null) {
            bw = this.bitmap.getWidth();
        }
        if (this.hide) {
            return 0;
        }
        return bw;
    }

    public void draw(Canvas canvas) {
        if (this.outLine) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The path and src describe the m_outLinew by m_outLineh rectangle mapped through
            // m_matrix, so the strokes follow any scale or rotation of the image.
            Path path = new Path();
            path.moveTo(0.0f, 0.0f);
            path.lineTo(this.m_outLinew, 0.0f);
            path.lineTo(this.m_outLinew, this.m_outLineh);
            path.lineTo(0.0f, this.m_outLineh);
            path.close();
            path.transform(this.m_matrix);

            this.m_Paint.setAntiAlias(true);
            this.m_Paint.setFilterBitmap(true);
            float[] src =
                    {0.0f + 0.0f, 0.0f + 0.0f, this.m_outLinew, 0.0f + 0.0f, this.m_outLinew, this.m_outLineh + 0.0f, 0.0f + 0.0f, this.m_outLineh + 0.0f};
            this.m_matrix.mapPoints(src);
            if (this.bitmap == null) {
                return;
            }
            // Drawing runs while holding the bitmap's monitor and rechecks isRecycled inside it.
            // Code that recycles under the same lock therefore cannot do so mid-draw.
            synchronized (this.bitmap) {
                if (!(this.bitmap == null || this.bitmap.isRecycled())) {
                    if (this.m_bUseForCIX) {
                        // The shadow is built on first use and reused until the non-shadow branch
                        // below recycles and clears it.
                        if (this.m_BlurShadow == null) {
                            this.m_BlurShadow = createShadow(this.bitmap, this.bitmap.getWidth(), this.bitmap.getHeight(), this.blurMaskFilter);
                        }
                        canvas.drawBitmap(this.m_BlurShadow, this.m_matrix, this.m_PaintZiaoBian);
                    } else {
                        // Leaving shadow mode frees the cached shadow unless it is the bitmap
                        // itself, so returning to shadow mode rebuilds it.
                        if (!(this.m_BlurShadow == null || this.m_BlurShadow == this.bitmap || this.m_BlurShadow.isRecycled())) {
                            this.m_BlurShadow.recycle();
                            this.m_BlurShadow = null;
                        }
                        this.m_Paint.setStyle(Paint.Style.STROKE);
                        // The stroke width is half of m_outLine plus one, so an m_outLine of 6
                        // gives 4 pixels.
                        this.m_Paint.setStrokeWidth((this.m_outLine / 2.0f) + 1.0f);
                        this.m_Paint.setColor(0);
                        if (this.picBulor) {
                            canvas.drawPath(path, this.m_Paint);
                        }
                        canvas.drawBitmap(this.bitmap, this.m_matrix, this.m_PaintZiaoBian);
                        if (this.picBulor) {
                            this.m_Paint.setStyle(Paint.Style.STROKE);
                            this.m_Paint.setStrokeWidth((this.m_outLine / 2.0f) + 1.0f);
                            canvas.drawLine(src[0], src[1], src[2], src[3], this.m_Paint);
                            canvas.drawLine(src[2], src[3], src[4], src[5], this.m_Paint);
                            canvas.drawLine(src[0], src[1], src[6], src[7], this.m_Paint);
                            canvas.drawLine(src[6], src[7], src[4], src[5], this.m_Paint);
                        }
                    }
                }
            }
            return;
        }
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The tint keeps the bitmap's alpha and replaces its color. With an opaque color, a pixel
        // of alpha 128 comes out as that color at alpha 128. A new bitmap is created for this on
        // every draw.
        if (this.color != 0) {
            Bitmap test = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            try {
                Rect rect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
                Canvas tintCanvas = new Canvas(test);
                tintCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Paint p = new Paint();
                p.setAntiAlias(true);
                // The default paint is opaque, so filling with it gives every pixel full alpha.
                // The SRC_IN draw that follows then copies the bitmap as it is.
                tintCanvas.drawPaint(p);
                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                tintCanvas.drawBitmap(this.bitmap, rect, rect, p);
                p.setColor(this.color);
                tintCanvas.translate(0.0f, 0.0f);
                // With SRC_IN still set, this rectangle multiplies color by each pixel's existing
                // alpha.
                tintCanvas.drawRect(new RectF(0.0f, 0.0f, (float) this.bitmap.getWidth(), (float) this.bitmap.getHeight()), p);
            } catch (Exception e) {
                e.printStackTrace();
            }
            canvas.drawBitmap(test, this.m_matrix, this.m_PaintZiaoBian);
            return;
        }
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            canvas.drawBitmap(this.bitmap, this.m_matrix, this.m_PaintZiaoBian);
        }
    }
}
