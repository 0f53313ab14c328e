/*
 * Holds the colour as hue, sat, val and alpha, and every part works from these four fields.
 * Touches turn a position in one of the three rects into a new value, onDraw turns the values back
 * into gradients and tracker positions, and getColor packs them into an ARGB int. layoutRects
 * places the rects from the view size and must run again whenever the size or the alpha bar's
 * visibility changes, as onSizeChanged and setAlphaSliderVisible do.
 */
package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.collage.ui.IndexListener;

/**
 * An HSV colour picker: a saturation/value square, a hue bar on its right and, when shown, an
 * alpha bar below. Each change made by touch is reported to the listener as the colour int.
 */
public class ColorPickerView extends View {
    public IndexListener listener;
    public float hue = 0f;
    public float sat = 0f;
    public float val = 0f;
    public int alpha = 0xFF;
    public boolean alphaSliderVisible = false;

    public float density;
    /** Space kept around the panels, in px. */
    public float drawingOffset;
    public float barWidth;
    public float panelSpacing;

    public RectF satValRect = new RectF();
    public RectF hueRect = new RectF();
    public RectF alphaRect = new RectF();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint trackerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 none, 1 square, 2 hue bar, 3 alpha bar. */
    public int touchTarget = 0;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        drawingOffset = 6 * density;
        barWidth = 30 * density;
        panelSpacing = 10 * density;
        trackerPaint.setStyle(Paint.Style.STROKE);
        trackerPaint.setStrokeWidth(2 * density);
        trackerPaint.setColor(Color.WHITE);
    }

    /**
     * Splits the colour into HSV plus alpha; with notify false no listener callback is made.
     */
    public void setColor(int color, boolean notify) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        alpha = Color.alpha(color);
        invalidate();
        if (notify && listener != null) {
            listener.onIndexChanged(getColor());
        }
    }

    public int getColor() {
        // While the alpha bar is hidden, the stored alpha is ignored and the result is fully
        // opaque.
        return Color.HSVToColor(alphaSliderVisible ? alpha : 0xFF, new float[]{hue, sat, val});
    }

    public float getDrawingOffset() {
        return drawingOffset;
    }

    public void setOnColorChangedListener(IndexListener listener) {
        this.listener = listener;
    }

    public boolean getAlphaSliderVisible() {
        return alphaSliderVisible;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderVisible = visible;
        layoutRects(getWidth(), getHeight());
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutRects(w, h);
    }

    public void layoutRects(int w, int h) {
        // At density 1 on a 300x200 view with the alpha bar shown, offset 6 and bar 30 give
        // alphaRect (6, 164, 294, 194). Bottom then moves up to 154, hueRect is (264, 6, 294, 154)
        // and the square is (6, 6, 254, 154).
        float bottom = h - drawingOffset;
        if (alphaSliderVisible) {
            alphaRect.set(drawingOffset, bottom - barWidth, w - drawingOffset, bottom);
            bottom = alphaRect.top - panelSpacing;
        }
        hueRect.set(w - drawingOffset - barWidth, drawingOffset, w - drawingOffset, bottom);
        satValRect.set(drawingOffset, drawingOffset, hueRect.left - panelSpacing, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (satValRect.width() <= 0 || satValRect.height() <= 0) {
            return;
        }
        int pure = Color.HSVToColor(new float[]{hue, 1f, 1f});
        Shader valShader = new LinearGradient(0, satValRect.top, 0, satValRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader satShader = new LinearGradient(satValRect.left, 0, satValRect.right, 0, Color.WHITE, pure, Shader.TileMode.CLAMP);
        // Multiplying a white-to-black vertical ramp by a white-to-pure-hue horizontal ramp gives
        // full value at the top, black at the bottom, and saturation rising from left to right.
        paint.setShader(new ComposeShader(valShader, satShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(satValRect, paint);

        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Seven stops run from hue 360 down to 0 in steps of 60, so the bar goes from 360 at
            // the top to 0 at the bottom; the tracker and touch code use the same top-high
            // mapping.
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);

        if (alphaSliderVisible) {
            int opaque = Color.HSVToColor(new float[]{hue, sat, val});
            // The bar fades from the opaque colour on the left to the same colour with alpha 0 on
            // the right, which is why touch and tracker use 1 minus the fraction.
            paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, opaque, opaque & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
        }
        paint.setShader(null);

        float x = satValRect.left + sat * satValRect.width();
        float y = satValRect.top + (1f - val) * satValRect.height();
        canvas.drawCircle(x, y, 6 * density, trackerPaint);
        // For hue 90 on a 300 px bar, the tracker sits 0.75 * 300 = 225 px below the top.
        float hy = hueRect.top + (1f - hue / 360f) * hueRect.height();
        canvas.drawRect(hueRect.left, hy - density, hueRect.right, hy + density, trackerPaint);
        if (alphaSliderVisible) {
            float ax = alphaRect.left + (1f - alpha / 255f) * alphaRect.width();
            canvas.drawRect(ax - density, alphaRect.top, ax + density, alphaRect.bottom, trackerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The region is chosen once, on ACTION_DOWN. Later moves keep editing that value even
            // outside its rect, and clamp holds the fraction in 0..1.
            if (satValRect.contains(x, y)) {
                touchTarget = 1;
            } else if (hueRect.contains(x, y)) {
                touchTarget = 2;
            } else if (alphaSliderVisible && alphaRect.contains(x, y)) {
                touchTarget = 3;
            } else {
                touchTarget = 0;
                // Not consuming the down means no further events of this gesture reach this view.
                return false;
            }
        }
        if (touchTarget == 0) {
            return false;
        }
        if (touchTarget == 1) {
            sat = clamp((x - satValRect.left) / satValRect.width());
            val = 1f - clamp((y - satValRect.top) / satValRect.height());
        } else if (touchTarget == 2) {
            hue = 360f * (1f - clamp((y - hueRect.top) / hueRect.height()));
        } else {
            // Touching 40 % of the way along the alpha bar gives round(255 * 0.6) = 153.
            alpha = Math.round(255 * (1f - clamp((x - alphaRect.left) / alphaRect.width())));
        }
        // The up or cancel position is still applied before the target is cleared.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            touchTarget = 0;
        }
        invalidate();
        if (listener != null) {
            listener.onIndexChanged(getColor());
        }
        return true;
    }

    public static float clamp(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }
}
