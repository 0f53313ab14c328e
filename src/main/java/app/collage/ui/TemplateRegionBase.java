package app.collage.ui;

import android.graphics.Matrix;

/**
 * Base for template regions: a position and visibility, visible by default.
 */
public abstract class TemplateRegionBase
{
    public float positionX;

    public float positionY;

    public boolean visible = true;

    public int bitmapWidth;

    public int bitmapHeight;

    /** The region's transform from bitmap space to view space. */
    public abstract Matrix getMatrix();

    /** True when the view point (x, y) falls on the region. */
    public abstract boolean containsPoint(float x, float y);
}
