/*
 * Holds one touch's position, start coordinates and dragging flag, which starts false.
 */
package app.collage.ui;

import android.graphics.PointF;

public class TouchPoint {
    public boolean dragging = false;
    public PointF position;
    public double startX;
    public double startY;
}
