/*
 * Draws a rounded, stroked chevron centred in the padded area. onDraw recomputes tipOffset from
 * the public fraction field on every draw, so a caller changes the shape by setting fraction and
 * invalidating the view. The colour changes only when a caller passes an evaluator to updateColor.
 */
package photo.editor.android.photoeditor.BooData;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chevron that turns from pointing down (fraction 0) to pointing up (fraction 1). With
 * animateColor the colour follows the fraction from downColor to upColor.
 */
public class MagicStatusExpandIconView extends View {
    public float fraction;
    public boolean animateColor;
    public int downColor = Color.WHITE;
    public int upColor = Color.LTGRAY;
    public int color = Color.WHITE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public float tipOffset;

    public MagicStatusExpandIconView(Context context) {
        this(context, null);
    }

    public MagicStatusExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
    }

    /** The tip of the chevron moves from below the arms (down) to above them (up). */
    public void updateArrow() {
        // Fraction 0 gives 1 (tip below), 0.5 gives 0 (a flat line), 1 gives -1 (tip above).
        tipOffset = 1f - 2f * fraction;
    }

    public void updateColor(ArgbEvaluator evaluator) {
        // Fraction 0.5 blends downColor and upColor halfway, channel by channel.
        color = (Integer) evaluator.evaluate(fraction, downColor, upColor);
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when the padding leaves no room.
        if (w <= 0 || h <= 0) {
            return;
        }
        updateArrow();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float half = Math.min(w, h) * 0.35f;
        // In a 100 by 100 view, half is 35 and at fraction 0 rise is 17.5: the arm ends sit 17.5
        // above the centre and the tip 17.5 below it, so the chevron points down.
        float rise = half * 0.5f * tipOffset;
        // The stroke is a tenth of the smaller side, never thinner than 2 pixels.
        paint.setStrokeWidth(Math.max(2f, Math.min(w, h) / 10f));
        // The same Path object is reused, so it must be reset before every redraw.
        path.reset();
        path.moveTo(cx - half, cy - rise);
        path.lineTo(cx, cy + rise);
        path.lineTo(cx + half, cy - rise);
        canvas.drawPath(path, paint);
    }
}
