/*
 * Holds touch-move bookkeeping: the last pointer coordinates, a touch count, whether movement
 * happened, and an origin point that starts null.
 */
package app.collage.ui;

import android.graphics.Point;

public class MoveState {
    public Point origin;
    public boolean moved;
    public enum MoveMode {
        canMove,
        noMove
    }
    public int lastX;
    public int lastY;
    public int touchCount;
    public MoveState() {
        MoveMode mode = MoveMode.noMove;
        touchCount = 0;
        moved = false;
        lastX = 0;
        lastY = 0;
    }
}
