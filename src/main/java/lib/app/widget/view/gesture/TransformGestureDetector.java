/*
 * Callers feed every touch event to onTouchEvent. A second finger going down measures the pair and
 * asks onTransformBegin whether to track the gesture, and each move then re-measures and calls
 * onTransform. Lifting down to fewer than two fingers, ACTION_UP or ACTION_CANCEL calls end, which
 * reports onTransformEnd only for a tracked gesture and zeroes both spans.
 */
package lib.app.widget.view.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector: reports the focus point (midpoint of the first two fingers), the
 * span vector between them and the scale factor against the span at the last accepted step.
 * The listener's onTransform returns true to make the current state the new reference, false to
 * keep measuring from the state at the gesture's start.
 */
public class TransformGestureDetector {

    public interface OnTransformListener {
        boolean onTransformBegin(View view, TransformGestureDetector detector);

        boolean onTransform(View view, TransformGestureDetector detector);

        void onTransformEnd(View view, TransformGestureDetector detector);
    }

    public static class SimpleOnTransformListener implements OnTransformListener {
        @Override
        public boolean onTransformBegin(View view, TransformGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onTransform(View view, TransformGestureDetector detector) {
            // Returning false leaves previousSpan at the gesture's start, so the scale factor
            // stays cumulative.
            return false;
        }

        @Override
        public void onTransformEnd(View view, TransformGestureDetector detector) {
        }
    }

    public final OnTransformListener listener;
    public float focusX;
    public float focusY;
    public Vector2D currentSpanVector = new Vector2D();
    public boolean isInProgress;
    public float currentSpan;
    public float previousSpan;

    public TransformGestureDetector(OnTransformListener listener) {
        this.listener = listener;
    }

    public float getScaleFactor() {
        // Both spans are zero outside a gesture, which gives 1. For example, a start span of 100
        // px and a current span of 150 px give 1.5.
        return previousSpan > 0 ? currentSpan / previousSpan : 1.0f;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new first finger clears any state left from a gesture whose end was never
                // seen.
                end(view);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger during a tracked gesture is ignored. Copying the span into
                // previousSpan makes the first reported factor 1.
                if (event.getPointerCount() >= 2 && !isInProgress) {
                    measure(event);
                    previousSpan = currentSpan;
                    // When onTransformBegin returns false, moves are ignored until another finger
                    // goes down.
                    isInProgress = listener.onTransformBegin(view, this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isInProgress && event.getPointerCount() >= 2) {
                    measure(event);
                    if (listener.onTransform(view, this)) {
                        previousSpan = currentSpan;
                    }
                }
                return true;
            // The event still counts the finger being lifted. So with three fingers down and one
            // lifting, two remain and the gesture goes on.
            case MotionEvent.ACTION_POINTER_UP:
                // With fewer than two fingers left the gesture is over.
                if (event.getPointerCount() - 1 < 2) {
                    end(view);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                end(view);
                return true;
            default:
                // Other actions are not consumed.
                return false;
        }
    }

    public void measure(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        // Only pointer indexes 0 and 1 are used. Fingers at (0,0) and (30,40) give focus (15,20),
        // span vector (30,40) and span 50.
        focusX = (x0 + x1) / 2.0f;
        focusY = (y0 + y1) / 2.0f;
        currentSpanVector.set(x1 - x0, y1 - y0);
        currentSpan = currentSpanVector.length();
    }

    public void end(View view) {
        if (isInProgress) {
            listener.onTransformEnd(view, this);
        }
        isInProgress = false;
        currentSpan = 0;
        previousSpan = 0;
    }
}
