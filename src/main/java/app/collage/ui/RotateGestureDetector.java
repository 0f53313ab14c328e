/*
 * Watches a multi-touch gesture through GestureBase and reports it to a RotateListener.
 * onActionDown begins on a pointer going down and rechecks on moves while rotating is set;
 * whenever touchesEdge is false, onRotate fires and moving is set. onActionUp updates stored state
 * on moves and finishes on pointer-up or cancel.
 */
package app.collage.ui;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector extends GestureBase {
    public final RotateListener listener;
    public boolean rotating;

    public RotateGestureDetector(Context context, RotateListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface RotateListener {

        public void onRotate(RotateGestureDetector rotateGestureDetector);

        public boolean shouldRotate(RotateGestureDetector rotateGestureDetector);
    }

    /**
     * Its shouldRotate returns false, so onActionUp never replaces downEvent on moves.
     */
    public static class EmptyRotateListener implements RotateListener {

        @Override
        public void onRotate(RotateGestureDetector rotateGestureDetector) {
        }

        @Override
        public boolean shouldRotate(RotateGestureDetector rotateGestureDetector) {
            return false;
        }
    }

    @Override
    public void onActionDown(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (rotating) {
                    rotating = touchesEdge(event);
                    if (!rotating) {
                        listener.onRotate(this);
                        moving = true;
                    }
                }
                return;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Clears old state before copying the event, as the passed event may be reused
                // after the call.
                reset();
                downEvent = MotionEvent.obtain(event);
                storeEvent(event);
                rotating = touchesEdge(event);
                if (!rotating) {
                    listener.onRotate(this);
                    moving = true;
                }
        }
        return;
    }

    @Override
    public void onActionUp(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                storeEvent(event);
                // downEvent is recycled and replaced only when the listener agrees and pressure
                // stays above 0.67 of its previous value, e.g. 0.5 against 0.7 gives about 0.71.
                if (pressure / previousPressure > 0.67f && listener.shouldRotate(this)) {
                    downEvent.recycle();
                    downEvent = MotionEvent.obtain(event);
                }
                return;
            case MotionEvent.ACTION_POINTER_UP:
                storeEvent(event);
                if (!rotating) {
                    listener.onRotate(this);
                }
                reset();
                return;
            case MotionEvent.ACTION_CANCEL:
                if (!rotating) {
                    listener.onRotate(this);
                }
                reset();
                return;
        }
        return;
    }

    public float getRotation() {
        // Previous angle minus current, in degrees and not normalized: a delta going from (1,0) to
        // (0,1) gives 0 - 90 = -90.
        float rot = (float) ((Math.atan2(prevDeltaY, prevDeltaX) - Math.atan2(deltaY, deltaX)) * 180 / Math.PI);
        return rot;
    }

    @Override
    public void reset() {
        super.reset();
        rotating = false;
    }
}
