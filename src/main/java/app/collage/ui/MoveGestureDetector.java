/*
 * Tracks a drag as the movement of the centroid of all pointers between the stored reference event
 * and each move event. onActionDown starts a gesture on ACTION_DOWN, and onActionUp handles moves
 * and ends the gesture on UP or CANCEL; both are called from outside this class. On each move the
 * listener is asked to consume the change, and only when it returns true does the current event
 * become the new reference point.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector extends TouchHandler {

	public static interface MoveListener {

		public boolean onMove(MoveGestureDetector detector);
	}

	public static class SimpleMoveListener implements MoveListener {

		@Override
		public boolean onMove(MoveGestureDetector detector) {
			return false;
		}
	}

	public static final PointF ZERO = new PointF();

	public PointF currentCentroid;

	public PointF previousCentroid;

	public final MoveListener listener;
	public PointF delta = new PointF();
	public PointF translation = new PointF();

	public MoveGestureDetector(Context context, MoveListener listener) {
		super(context);
		this.listener = listener;

	}

	@Override
	public void onActionUp(int action, MotionEvent event) {
		switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				reset();
				break;
			case MotionEvent.ACTION_MOVE:
				storeEvent(event);
				// Moves whose pressure falls below 67% of the reference event's pressure are not
				// offered to the listener: 0.5 against 0.8 gives 0.625 and is skipped, while 0.6
				// against 0.8 gives 0.75 and is offered.
				if (pressure / previousPressure > 0.67f
						&& this.listener.onMove(this)) {
					if (this.downEvent != null) {
						this.downEvent.recycle();
					}
					// A copy is kept because the caller's event may be recycled after dispatch.
					this.downEvent = MotionEvent.obtain(event);
				}
				return;
			default:
		}
	}

	@Override
	public void onActionDown(int action, MotionEvent event) {
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				reset();
				this.downEvent = MotionEvent.obtain(event);
				storeEvent(event);
				return;
			case MotionEvent.ACTION_MOVE:
				this.moving = true;
				return;
			default:
		}
	}

	/**
	 * Averages the positions of all pointers, so two pointers at (0, 0) and (100, 50) give (50,
	 * 25). A null event yields the origin.
	 */
	public final PointF centroid(MotionEvent event) {
		PointF pointf = new PointF();
		if (event == null) {
			return new PointF(0f, 0f);
		}
		int pointerCount = event.getPointerCount();
		float centroidX = 0f;
		float centroidY = 0f;
		for (int pIndex = 0; pIndex < pointerCount; pIndex++) {
			centroidX += event.getX(pIndex);
			centroidY += event.getY(pIndex);
		}
		centroidX /= pointerCount;
		centroidY /= pointerCount;
		pointf.x = centroidX;
		pointf.y = centroidY;
		return pointf;
	}

	@Override
	public void storeEvent(MotionEvent event) {
		if (event == null || this.downEvent == null) {
			return;
		}
		super.storeEvent(event);

		MotionEvent previousEvent = downEvent;
		currentCentroid = centroid(event);
		previousCentroid = centroid(previousEvent);
		// When a finger was added or lifted since the reference event the centroid jumps, so that
		// step counts as no movement.
		if (previousEvent.getPointerCount() != event.getPointerCount()) {
			delta = ZERO;
		} else {
			delta = new PointF(currentCentroid.x - previousCentroid.x,
					currentCentroid.y - previousCentroid.y);
		}
		// translation sums every step since the detector was created; reset does not clear it.
		translation.x += delta.x;
		translation.y += delta.y;
	}

}
