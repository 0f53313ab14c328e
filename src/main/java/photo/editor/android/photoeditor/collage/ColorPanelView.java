/*
 * Draws a colour swatch in three layers: a border rectangle filling the padded area, an optional
 * SwatchDrawable bitmap, and then the current colour in a rectangle inset by one pixel on each
 * side, which leaves a 1px frame. onSizeChanged builds both rectangles and the swatch, so onDraw
 * relies on it having run. setColor and setBorderColor store the new value and call invalidate to
 * trigger a redraw.
 */
package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.collage.ui.SwatchDrawable;

/**
 * This class shows the color panel that shows only the selected color,
 * inside a border.
 */

public class ColorPanelView extends View{
    /**
     * Screen density, read in the constructor and used to convert the 5dp value passed to
     * SwatchDrawable into pixels.
     */
    public float density = 1.0F;
    public int borderColor;
    public int color;
    public Paint borderPaint;
    public Paint colorPaint;
    public RectF innerRect;
    public RectF outerRect;
    public SwatchDrawable swatchDrawable;

    public ColorPanelView(Context context)
    {
        this(context, null);
    }

    public ColorPanelView(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public ColorPanelView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        // Defaults to a gray border and an opaque black fill (-16777216 is 0xFF000000).
        borderColor = 0xff6e6e6e;
        color = -16777216;
        borderPaint = new Paint();
        colorPaint = new Paint();
        density = getContext().getResources().getDisplayMetrics().density;
    }

    public int getBorderColor()
    {
        return borderColor;
    }

    public int getColor()
    {
        return color;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // The drawing order matters: border first, swatch over it, colour last. A translucent
        // colour lets the swatch show through.
        RectF rectf = innerRect;
        borderPaint.setColor(borderColor);
        canvas.drawRect(outerRect, borderPaint);
        SwatchDrawable swatchdrawable = swatchDrawable;
        if(swatchdrawable != null)
        {
            Bitmap bitmap = swatchdrawable.bitmap;
            Rect rect = swatchdrawable.getBounds();
            Paint paint = swatchdrawable.paint;
            canvas.drawBitmap(bitmap, null, rect, paint);
            
        }
        colorPaint.setColor(color);
        canvas.drawRect(rectf, colorPaint);
    }

    @Override
    public void onMeasure(int i, int j)
    {
        // Takes the spec sizes as given, whatever their mode, so the view fills whatever size the
        // parent offers.
        setMeasuredDimension(MeasureSpec.getSize(i), MeasureSpec.getSize(j));
    }

    @Override
    public void onSizeChanged(int i, int j, int k, int l)
    {
        super.onSizeChanged(i, j, k, l);
        // With a 100x40 view and padding 2, outerRect is (2,2,98,38) and innerRect is (3,3,97,37).
        // The swatch receives innerRect's rounded bounds.
        outerRect = new RectF();
        outerRect.left = getPaddingLeft();
        outerRect.right = i - getPaddingRight();
        outerRect.top = getPaddingTop();
        outerRect.bottom = j - getPaddingBottom();
        RectF rectf = outerRect;
        float f = 1.0F + rectf.left;
        RectF rectf1 = outerRect;
        float f1 = 1.0F + rectf1.top;
        RectF rectf2 = outerRect;
        float f2 = -1.0F + rectf2.right;
        RectF rectf3 = outerRect;
        innerRect = new RectF(f, f1, f2, -1.0F + rectf3.bottom);
        // 5dp in pixels, truncated: density 1.5 gives 7.
        int k1 = (int)(5F * density);
        swatchDrawable = new SwatchDrawable(k1);
        Drawable drawable = swatchDrawable;
        int i1 = Math.round(innerRect.left);
        int j1 = Math.round(innerRect.top);
        int k2 = Math.round(innerRect.right);
        int l2 = Math.round(innerRect.bottom);
        drawable.setBounds(i1, j1, k2, l2);
    }

    public void setBorderColor(int i)
    {
        borderColor = i;
        invalidate();
    }

    public void setColor(int i)
    {
        color = i;
        invalidate();
    }
}
