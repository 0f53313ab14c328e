/*
 * Tracks two-finger touch input on top of TouchHandler. storeEvent records the signed spread
 * between pointer 0 and pointer 1, once for the stored down event and once for the current event,
 * so subclasses can compare the current spread with the earlier one. touchesEdge checks whether
 * either finger lies within the system edge slop of the screen border.
 */
package app.collage.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 双指操作
 */ 
public abstract class GestureBase extends TouchHandler {

    // 当前两指在X轴上的间距
    public float deltaX ;
    // 当前两指在Y轴上的间距
    public float deltaY ;
    // 上次两指在X轴上的间距
    public float prevDeltaX ;
    // 上次两指在Y轴上的间距
    public float prevDeltaY ;
    // 边缘阀值
    public final float edgeSlop;
    // X轴最大值
    public float maxX ;
    // Y轴最大值
    public float maxY ;

    /**
     * edgeSlop comes from ViewConfiguration and is already scaled to the screen density.
     */
    public GestureBase(Context context) {
        super(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        this.edgeSlop = conf.getScaledEdgeSlop();
    }

    /**
     * Both events must carry at least two pointers, because index 1 is read from each. The deltas
     * are pointer 1 minus pointer 0, so they can be negative.
     */
    @Override
    public void storeEvent(MotionEvent event) {
        super.storeEvent(event);
        MotionEvent e = this.downEvent;
        float p0x = e.getX(0);
        float p0y = e.getY(0);
        float p1y = e.getY(1);
        float p1x = e.getX(1);
        this.prevDeltaX = p1x - p0x;
        this.prevDeltaY = p1y - p0y;

        p0x = event.getX(0);
        p0y = event.getY(0);
        p1y = event.getY(1);
        p1x = event.getX(1);
        this.deltaX = p1x - p0x;
        this.deltaY = p1y - p0y;
    }

    /**
     * Also overwrites maxX and maxY on every call.
     */
    public boolean touchesEdge(MotionEvent event) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.maxX = dm.widthPixels - edgeSlop;
        this.maxY = dm.heightPixels - edgeSlop;

        float eX1 = event.getRawX();
        float eY1 = event.getRawY();
        // Pointer 1 has no raw accessor here, so its screen position is its view position plus
        // pointer 0's raw-minus-view offset.
        float dxr = event.getRawX() - event.getX();

        float eX2 = 0f;
        if (1 < event.getPointerCount()) eX2 = event.getX(1) + dxr;
        float dyr = event.getRawY() - event.getY();

        float eY2 = 0f;
        if (1 < event.getPointerCount()) {
            eY2 = event.getY(1) + dyr;
        }
        final boolean dangerX1 = eX1 < edgeSlop || eY1 < edgeSlop || eX1 > maxX || eY1 > maxY;
        final boolean dangerX2 = eX2 < edgeSlop || eY2 < edgeSlop || eX2 > maxX || eY2 > maxY;
        // This reduces to either point being in the edge band. Example: a width of 1080 and an
        // edgeSlop of 24 give a maxX of 1056, so a pointer at x 1060 counts. With a single
        // pointer, the second point stays at (0, 0), which is inside the band whenever edgeSlop is
        // positive.
        return (dangerX1 && dangerX2) || (dangerX1 || dangerX2);
    }
}
