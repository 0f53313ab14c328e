// Stand-in for imagecropview's ImageCropView (com.naver.android.helloyako.imagecrop.view): not served here.
// A small crop view: it shows the image from a file under a fixed crop frame of the given aspect
// ratio, lets the user move it (one finger) and zoom it (two fingers), and returns the part of the
// image inside the frame.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Unlike the library class, which extends ImageView, this draws the decoded bitmap itself on a
 * plain View, so ImageView methods such as setImageBitmap are not available.
 */
public class ImageCropView extends View {
    public static final int MAX_SIDE = 2048;

    public Bitmap bitmap;
    public int aspectWidth = 1;
    public int aspectHeight = 1;
    public float scale = 1f;
    public float translateX;
    public float translateY;
    public boolean fitted;
    public final RectF cropRect = new RectF();
    public final Paint shadePaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public ScaleGestureDetector scaleDetector;
    public float lastX;
    public float lastY;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setImageFilePath(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / options.inSampleSize > MAX_SIDE || bounds.outHeight / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        bitmap = BitmapFactory.decodeFile(path, options);
        fitted = false;
        invalidate();
    }

    public void setAspectRatio(int width, int height) {
        if (width > 0 && height > 0) {
            aspectWidth = width;
            aspectHeight = height;
        }
        fitted = false;
        invalidate();
    }

    /** The crop frame: the largest rectangle of the aspect ratio that fits inside the view, with a small margin. */
    public void updateCropRect(int viewWidth, int viewHeight) {
        float margin = Math.min(viewWidth, viewHeight) * 0.05f;
        float availableWidth = viewWidth - 2 * margin;
        float availableHeight = viewHeight - 2 * margin;
        float w = availableWidth;
        float h = w * aspectHeight / aspectWidth;
        if (h > availableHeight) {
            h = availableHeight;
            w = h * aspectWidth / aspectHeight;
        }
        float left = (viewWidth - w) / 2f;
        float top = (viewHeight - h) / 2f;
        cropRect.set(left, top, left + w, top + h);
    }

    /** Scales the image so that it just covers the crop frame and centres it there. */
    public void fitToCrop() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateCropRect(getWidth(), getHeight());
        scale = minScale();
        translateX = cropRect.centerX() - bitmap.getWidth() * scale / 2f;
        translateY = cropRect.centerY() - bitmap.getHeight() * scale / 2f;
        fitted = true;
    }

    public float minScale() {
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    public void zoomBy(float factor, float focusX, float focusY) {
        if (bitmap == null) {
            return;
        }
        float newScale = Math.max(minScale(), Math.min(scale * factor, minScale() * 8f));
        float applied = newScale / scale;
        translateX = focusX - (focusX - translateX) * applied;
        translateY = focusY - (focusY - translateY) * applied;
        scale = newScale;
        clamp();
        invalidate();
    }

    /** Keeps the crop frame covered by the image. */
    public void clamp() {
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        translateX = Math.min(cropRect.left, Math.max(cropRect.right - w, translateX));
        translateY = Math.min(cropRect.top, Math.max(cropRect.bottom - h, translateY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitted = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        if (!fitted) {
            fitToCrop();
        }
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();
        canvas.drawRect(0, 0, getWidth(), cropRect.top, shadePaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, shadePaint);
        // Only the frame outline is drawn; the library view can also draw grid lines inside and
        // outside the frame.
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (!fitted) {
            fitToCrop();
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    translateX += event.getX() - lastX;
                    translateY += event.getY() - lastY;
                    clamp();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The part of the image inside the crop frame, at the image's own resolution. Before the view is
     * laid out, the centred part of the image with the crop aspect ratio.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int x;
        int y;
        int w;
        int h;
        if (getWidth() > 0 && getHeight() > 0) {
            if (!fitted) {
                fitToCrop();
            }
            x = Math.round((cropRect.left - translateX) / scale);
            y = Math.round((cropRect.top - translateY) / scale);
            w = Math.round(cropRect.width() / scale);
            h = Math.round(cropRect.height() / scale);
        } else {
            w = bitmap.getWidth();
            h = Math.round((float) w * aspectHeight / aspectWidth);
            if (h > bitmap.getHeight()) {
                h = bitmap.getHeight();
                w = Math.round((float) h * aspectWidth / aspectHeight);
            }
            x = (bitmap.getWidth() - w) / 2;
            y = (bitmap.getHeight() - h) / 2;
        }
        x = Math.max(0, Math.min(x, bitmap.getWidth() - 1));
        y = Math.max(0, Math.min(y, bitmap.getHeight() - 1));
        w = Math.max(1, Math.min(w, bitmap.getWidth() - x));
        h = Math.max(1, Math.min(h, bitmap.getHeight() - y));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }
}
