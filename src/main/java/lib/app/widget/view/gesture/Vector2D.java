package lib.app.widget.view.gesture;

import android.graphics.PointF;

/**
 * A 2D vector (the span between two fingers).
 */
public class Vector2D extends PointF {

    public Vector2D() {
        super();
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /**
     * Degrees turned from vector a to vector b (counter-clockwise in screen terms is negative).
     */
    public static float getAngle(Vector2D a, Vector2D b) {
        double angleA = Math.atan2(a.y / a.length(), a.x / a.length());
        double angleB = Math.atan2(b.y / b.length(), b.x / b.length());
        return (float) Math.toDegrees(angleB - angleA);
    }
}
