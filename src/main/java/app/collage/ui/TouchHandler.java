/*
 * Base class for gesture detectors; it keeps copies of the gesture's reference down event and of
 * the latest event, together with the pressure of each. Subclasses set downEvent before calling
 * storeEvent, which does nothing until then. reset recycles both copies and ends the gesture.
 */
package app.collage.ui;

import android.content.Context;
import android.view.MotionEvent;

public abstract class TouchHandler {

	public MotionEvent downEvent;
	public float previousPressure;

	public float pressure;
	public MotionEvent lastEvent;

	public boolean moving;

	public abstract void onActionDown(int action, MotionEvent event);

	public abstract void onActionUp(int action, MotionEvent event);

	public final Context context;

	public TouchHandler(Context context) {
		this.context = context;
	}

	public void storeEvent(MotionEvent event) {

		if (event == null || this.downEvent == null) {
			return;
		}
		MotionEvent motionEvent = this.downEvent;
		if (this.lastEvent != null) {
			// The previous copy is recycled before it is replaced, so each stored copy is released
			// once.
			this.lastEvent.recycle();
			this.lastEvent = null;
		}
		this.lastEvent = MotionEvent.obtain(event);
		event.getEventTime();
		motionEvent.getEventTime();
		// Pressure is read at the action index, which for a move is 0, the first pointer.
		this.pressure = event.getPressure(event.getActionIndex());
		this.previousPressure = motionEvent.getPressure(motionEvent
				.getActionIndex());

	}

	public void reset() {
		if (this.downEvent != null) {
			this.downEvent.recycle();
			this.downEvent = null;
		}
		if (this.lastEvent != null) {
			this.lastEvent.recycle();
			this.lastEvent = null;
		}
		this.moving = false;
	}

}
