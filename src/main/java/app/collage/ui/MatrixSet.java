/*
 * Groups six android.graphics.Matrix transforms in one object so they can be copied together.
 */
package app.collage.ui;

import android.graphics.Matrix;

public class MatrixSet implements Cloneable {
    public Matrix baseMatrix = new Matrix();
    public Matrix cropMatrix = new Matrix();
    public Matrix drawMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public Matrix startMatrix = new Matrix();
    public Matrix touchMatrix = new Matrix();

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies only the references, so each matrix is replaced with a new copy.
        // After that, changing a matrix on the clone leaves the original untouched.
        MatrixSet target = (MatrixSet)super.clone();
        target.startMatrix = new Matrix(this.startMatrix);
        target.drawMatrix = new Matrix(this.drawMatrix);
        target.touchMatrix = new Matrix(this.touchMatrix);
        target.baseMatrix = new Matrix(this.baseMatrix);
        target.savedMatrix = new Matrix(this.savedMatrix);
        target.cropMatrix = new Matrix(this.cropMatrix);
        return target;
    }
}
