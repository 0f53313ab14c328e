/*
 * Places an image inside a template region using a stack of matrices kept in a MatrixSet.
 * getMatrix composes them into one transform for drawing. containsPoint inverts that transform to
 * test a screen point against the bitmap bounds.
 */
package app.collage.ui;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ImageTransform extends TemplateRegionBase implements Cloneable {
    public ShadowRenderer source;
    public MatrixSet matrices;

    public ImageTransform(ShadowRenderer source) {
        this.source = source;
        this.bitmapHeight = source.getBitmapWidth();
        this.bitmapWidth = source.getBitmapHeight();
        if (this.source != null) {
            matrices = new MatrixSet();
        }
    }

    public void postConcatCrop(Matrix matrix) {
        matrices.cropMatrix.postConcat(matrix);
    }

    public void postConcatDraw(Matrix matrix) {
        matrices.drawMatrix.postConcat(matrix);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies fields shallowly. A deep copy of the MatrixSet keeps the clone from
        // sharing matrices with the original.
        ImageTransform transform = (ImageTransform) super.clone();
        transform.matrices = (MatrixSet) matrices.clone();
        return transform;
    }

    @Override
    public Matrix getMatrix() {
        Matrix matrix = new Matrix();
        // The inner matrices act about the centre point (bitmapHeight / 2, bitmapWidth / 2). A
        // point is first shifted so that centre is at the origin, then the saved, crop, start and
        // draw matrices apply in that order. It is then shifted back, and finally the base and
        // touch matrices apply.
        matrix.setTranslate(bitmapHeight / 2.0f, bitmapWidth / 2.0f);
        matrix.preConcat(matrices.drawMatrix);
        matrix.preConcat(matrices.startMatrix);
        matrix.preConcat(matrices.cropMatrix);
        matrix.preConcat(matrices.savedMatrix);
        matrix.preTranslate(-bitmapHeight / 2.0f, -bitmapWidth / 2.0f);
        matrix.postConcat(matrices.baseMatrix);
        matrix.postConcat(matrices.touchMatrix);
        return matrix;
    }

    @Override
    public boolean containsPoint(float x, float y) {
        Matrix inv = new Matrix();
        Matrix matrix = getMatrix();
        // A transform that cannot be inverted, such as one with zero scale, maps no screen point
        // back, so nothing counts as inside.
        if (!matrix.invert(inv)) {
            return false;
        }
        float mapped[] = new float[]{x, y};
        inv.mapPoints(mapped);
        RectF rect = new RectF(0, 0, bitmapHeight, bitmapWidth);
        return rect.contains(mapped[0], mapped[1]);
    }
}
