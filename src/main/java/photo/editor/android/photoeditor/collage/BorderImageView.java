/*
 * Draws in two passes: first, inside an optional circle or rounded-rectangle clip, a colour fill
 * and then the ImageView's own image; then, with the clip restored, the border stroke, so the clip
 * never cuts the border. Each setter stores its value and calls invalidate, so the next onDraw
 * picks it up. The clip shape uses radius, while the border shape uses rounded and roundRadius, so
 * the two can differ.
 */
package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The icon of a list item: an image (or a plain colour) that can be clipped to rounded corners
 * ("fillet") or to a circle, with an optional selection border, square or rounded by
 * roundRadius.
 */
public class BorderImageView extends ImageView {
    /**
     * Only affects the border: when true and circleState is false, the border is a rounded
     * rectangle of roundRadius.
     */
    public boolean rounded = false;
    public float roundRadius = 0;
    public boolean showBorder = false;
    public int borderColor = Color.rgb(0, 235, 232);
    public float borderWidth = 5.0f;
    public boolean filletState = false;
    public boolean circleState = false;
    /** Corner radius in px for the fillet and circle clips. */
    public int radius;
    /** Colour drawn under the image; 0 draws none. */
    public int imageColor = 0;

    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused and reset on every draw rather than allocated in onDraw.
     */
    public Path clipPath = new Path();
    public RectF rect = new RectF();

    public BorderImageView(Context context) {
        super(context);
        init();
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        radius = (int) (6 * getResources().getDisplayMetrics().density);
        borderPaint.setStyle(Paint.Style.STROKE);
        colorPaint.setStyle(Paint.Style.FILL);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public void setFilletState(boolean fillet) {
        filletState = fillet;
        invalidate();
    }

    public void setCircleState(boolean circle) {
        circleState = circle;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setImageColor(int color) {
        imageColor = color;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        rect.set(0, 0, w, h);
        int save = canvas.save();
        // The circle wins when both flags are set. It is centred and its radius is half the
        // shorter side, so a 100x60 view gets a 30 px circle at (50, 30).
        if (circleState || filletState) {
            clipPath.reset();
            if (circleState) {
                clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            }
            canvas.clipPath(clipPath);
        }
        if (imageColor != 0) {
            colorPaint.setColor(imageColor);
            canvas.drawRect(rect, colorPaint);
        }
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // a recycled icon bitmap: the frame is drawn without it
        }
        // Restoring before the border drops the clip, so the stroke can use the full view rect.
        canvas.restoreToCount(save);
        if (showBorder && borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so the path is inset by half the width to keep the
            // whole stroke inside the view: a width of 5 gives a rect from 2.5 to w - 2.5.
            float half = borderWidth / 2f;
            rect.set(half, half, w - half, h - half);
            if (circleState) {
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - half, borderPaint);
            } else if (rounded) {
                // The corner radius is capped at half the shorter side, so roundRadius 40 on an
                // 80x60 view becomes 30.
                float r = Math.min(roundRadius, Math.min(w, h) / 2f);
                canvas.drawRoundRect(rect, r, r, borderPaint);
            } else {
                canvas.drawRect(rect, borderPaint);
            }
        }
    }
}
