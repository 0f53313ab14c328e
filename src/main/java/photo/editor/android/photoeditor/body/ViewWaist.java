/*
 * A FrameLayout that shows a waist drawable, replaceable through setImageResource, with a
 * bottom-right handle; the user drags it inside a container view and resizes it from the handle.
 * Events on the frame feed a TransformGestureDetector and then a one-finger drag path into
 * translateView, while events on the handle go to ScaleHandleListener, which changes the frame's
 * scale and counter-scales the handle so it keeps its on-screen size. The handle only resizes;
 * nothing in it rotates the frame or the image. translateView and clampTranslation read
 * container's size, so container must be set before the first touch.
 */
package photo.editor.android.photoeditor.body;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import lib.app.widget.view.gesture.TransformGestureDetector;
import lib.app.widget.view.gesture.Vector2D;

import photo.editor.android.photoeditor.R;

public class ViewWaist extends FrameLayout implements View.OnTouchListener {
    public int pivotIndex;
    /**
     * Area the frame must stay inside; its size sets the upper translation limits.
     */
    public View container;
    public int lastWidthValue;
    public int lastHeightValue;
    public int touchCount;
    public TransformGestureDetector gestureDetector;
    /**
     * Reference finger position, set on ACTION_DOWN and when the tracked pointer lifts.
     */
    public float lastTouchX;
    public float lastTouchY;
    public ImageView shapeImage;
    public ImageView startButton;
    /**
     * Pinches only move the frame by default; scale changes come from the handle.
     */
    public boolean rotationEnabled = false;
    public boolean translationEnabled = true;
    public boolean scaleEnabled = false;
    /**
     * Both scale paths keep the frame between a tenth of its laid-out size and that size.
     */
    public float minScale = 0.1f;
    public float maxScale = 1.0f;
    /**
     * -1 means no finger is tracked for one-finger dragging.
     */
    public int activePointerId = -1;

    // Corner handle: dragging it scales this view.
    public class ScaleHandleListener implements View.OnTouchListener {
        public float centerX;
        public float centerY;
        public float startDistance;
        public float startScale;
        public float anchorX;
        public float anchorY;

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.centerX = (ViewWaist.this.getLeft() + ViewWaist.this.getRight()) / 2.0f;
                this.centerY = (ViewWaist.this.getTop() + ViewWaist.this.getBottom()) / 2.0f;
                // Placed so the raw touch starts at the handle-to-centre offset from this point;
                // finger movement then changes the distance directly.
                this.anchorX = (event.getRawX() - ViewWaist.this.startButton.getX()) + this.centerX;
                this.anchorY = (event.getRawY() - ViewWaist.this.startButton.getY()) + this.centerY;
                this.startDistance = (float) Math.hypot(event.getRawX() - this.anchorX, event.getRawY() - this.anchorY);
                Math.toDegrees(Math.atan2(event.getRawY() - this.anchorY, event.getRawX() - this.anchorX));
                this.startScale = ViewWaist.this.getScaleX();
                ViewWaist.this.getRotation();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                Math.toDegrees(Math.atan2(event.getRawY() - this.anchorY, event.getRawX() - this.anchorX));
                // Ratio of current to starting distance times the starting scale: 120 over 80 at
                // scale 0.4 gives 0.6.
                float newScale = (float) Math.hypot(event.getRawX() - this.anchorX, event.getRawY() - this.anchorY) / this.startDistance * this.startScale;
                // Values outside minScale..maxScale are ignored rather than clamped, so the frame
                // stops at its last valid size.
                if (newScale >= ViewWaist.this.minScale && newScale <= ViewWaist.this.maxScale) {
                    ViewWaist viewWaist = ViewWaist.this;
                    // Passes the frame itself with a (0, 0) pivot, so the bounds are re-checked
                    // before the new scale is set.
                    viewWaist.clampTranslation(viewWaist, 0.0f, 0.0f);
                    ViewWaist.this.setScaleX(newScale);
                    ViewWaist.this.setScaleY(newScale);
                    // Inverse scale keeps the handle's on-screen size fixed, e.g. 2.5 at frame
                    // scale 0.4.
                    float localScale = 1.0f / newScale;
                    ViewWaist.this.startButton.setScaleX(localScale);
                    ViewWaist.this.startButton.setScaleY(localScale);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ViewWaist.this.startButton.getLayoutParams();
                    // On-screen gap stays about 30 px: 30 / 0.4 gives 75 inside the frame.
                    int margin = (int) (30.0f / newScale);
                    lp.setMargins(0, 0, margin, margin);
                    ViewWaist.this.startButton.setLayoutParams(lp);
                }
                // Returning true keeps the rest of the gesture on the handle.
                return true;
            } else {
                event.getAction();
            }
            return true;
        }
    }

    /**
     * Applies multi-finger changes measured from the focus and span saved at the start of the
     * transform.
     */
    public class TransformListener extends TransformGestureDetector.SimpleOnTransformListener {
        public float startX;
        public float startY;
        public Vector2D startVector;

        private TransformListener() {
            this.startVector = new Vector2D();
        }

        @Override
        public boolean onTransformBegin(View view, TransformGestureDetector detector) {
            this.startX = detector.focusX;
            this.startY = detector.focusY;
            // Saves the starting span direction so rotation angles are relative to the pinch's
            // start.
            this.startVector.set(detector.currentSpanVector);
            return true;
        }

        @Override
        public boolean onTransform(View view, TransformGestureDetector detector) {
            // Disabled transforms fall back to identity values, so the update below runs
            // unchanged.
            float scaleFactor = ViewWaist.this.scaleEnabled ? detector.getScaleFactor() : 1.0f;
            float rotationDelta = ViewWaist.this.rotationEnabled ? Vector2D.getAngle(this.startVector, detector.currentSpanVector) : 0.0f;
            float deltaX = ViewWaist.this.translationEnabled ? detector.focusX - this.startX : 0.0f;
            float deltaY = ViewWaist.this.translationEnabled ? detector.focusY - this.startY : 0.0f;
            float mi = ViewWaist.this.minScale;
            float mx = ViewWaist.this.maxScale;
            ViewWaist.this.clampTranslation(view, this.startX, this.startY);
            ViewWaist.this.translateView(view, deltaX, deltaY);
            // Clamps the pinch result: 0.2 times 0.4 gives 0.08, held at minScale 0.1.
            float scale = Math.max(mi, Math.min(mx, view.getScaleX() * scaleFactor));
            view.setScaleX(scale);
            view.setScaleY(scale);
            float rotation = view.getRotation() + rotationDelta;
            // Keeps rotation in -180..180: -175 minus 10 gives -185, stored as 175.
            if (rotation > 180.0f) {
                rotation -= 360.0f;
            } else if (rotation < -180.0f) {
                rotation += 360.0f;
            }
            view.setRotation(rotation);
            return false;
        }
    }

    // Moves the view by the given delta, clamped to the container bounds.
    // Returns true when the vertical or horizontal move was applied unclamped.
    public final boolean translateView(View v, float dx, float dy) {
        float[] point = new float[2];
        boolean consumed = false;
        point[0] = dx;
        point[1] = dy;
        // Turns a drag measured in the view's own coordinates into a parent-space shift via its
        // matrix.
        v.getMatrix().mapVectors(point);
        // Space freed on each side by scaling about the centre: height 300 at scale 0.5 gives 75,
        // so content can reach the container edge.
        float paddingX = (v.getWidth() - (getScaleX() * v.getWidth())) / 2.0f;
        float paddingY = (v.getHeight() - (getScaleY() * v.getHeight())) / 2.0f;
        float nTranslateY = v.getTranslationY() + point[1];
        float nTranslateX = v.getTranslationX() + point[0];
        float minTranslateY = -(v.getPaddingTop() + paddingY);
        // Largest translation that keeps the scaled content inside: container 800 high, view 300
        // at scale 0.5 gives 75 + 500 = 575.
        float maxTranslateY = paddingY + (this.container.getHeight() - v.getHeight()) + v.getPaddingBottom();
        float minTranslateX = -(v.getPaddingLeft() + paddingX);
        float maxTranslateX = paddingX + (this.container.getWidth() - v.getWidth()) + v.getPaddingRight();
        // Each axis is clamped separately, so a blocked direction does not stop movement along the
        // other.
        if (nTranslateY >= minTranslateY && nTranslateY < maxTranslateY) {
            v.setTranslationY(nTranslateY);
            consumed = true;
        } else if (nTranslateY < minTranslateY) {
            v.setTranslationY(minTranslateY);
        } else if (nTranslateY > maxTranslateY) {
            v.setTranslationY(maxTranslateY);
        }
        // An unclamped horizontal move returns true immediately.
        if (nTranslateX >= minTranslateX && nTranslateX < maxTranslateX) {
            v.setTranslationX(nTranslateX);
            return true;
        } else if (nTranslateX < minTranslateX) {
            v.setTranslationX(minTranslateX);
        } else if (nTranslateX > maxTranslateX) {
            v.setTranslationX(maxTranslateX);
        }
        return consumed;
    }

    // Re-applies the view's translation clamped to the container bounds, unless the pivot already matches.
    public void clampTranslation(View view, float px, float py) {
        // Nothing is changed when the view's pivot already matches the given point.
        if (view.getPivotX() == px && view.getPivotY() == py) {
            return;
        }
        float[] oldPoint = {0.0f, 0.0f};
        // Projects the view's local origin into parent coordinates.
        view.getMatrix().mapPoints(oldPoint);
        float[] newPoint = {0.0f, 0.0f};
        view.getMatrix().mapPoints(newPoint);
        // Limits match translateView's, so both methods agree on where the frame may sit.
        float paddingX = (view.getWidth() - (getScaleX() * view.getWidth())) / 2.0f;
        float paddingY = (view.getHeight() - (getScaleY() * view.getHeight())) / 2.0f;
        float nTranslateY = view.getTranslationY() + (newPoint[1] - oldPoint[1]);
        float nTranslateX = view.getTranslationX() + (newPoint[0] - oldPoint[0]);
        float minTranslateY = -(view.getPaddingTop() + paddingY);
        float maxTranslateY = paddingY + (this.container.getHeight() - view.getHeight()) + view.getPaddingBottom();
        float minTranslateX = -(view.getPaddingLeft() + paddingX);
        float maxTranslateX = paddingX + (this.container.getWidth() - view.getWidth()) + view.getPaddingRight();
        if (nTranslateY >= minTranslateY && nTranslateY < maxTranslateY) {
            view.setTranslationY(nTranslateY);
        } else if (nTranslateY < minTranslateY) {
            view.setTranslationY(minTranslateY);
        } else if (nTranslateY > maxTranslateY) {
            view.setTranslationY(maxTranslateY);
        }
        if (nTranslateX >= minTranslateX && nTranslateX < maxTranslateX) {
            view.setTranslationX(nTranslateX);
        } else if (nTranslateX < minTranslateX) {
            view.setTranslationX(minTranslateX);
        } else if (nTranslateX > maxTranslateX) {
            view.setTranslationX(maxTranslateX);
        }
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event first, so multi-finger transforms are tracked even when
        // dragging is off.
        this.gestureDetector.onTouchEvent(view, event);
        if (this.translationEnabled) {
            int action = event.getAction();
            // The result is the masked action: 6 ACTION_POINTER_UP, 0 DOWN, 1 UP, 2 MOVE, 3
            // CANCEL.
            int actionMasked = event.getActionMasked() & action;
            int newPointerIndex = 0;
            if (actionMasked == 6) {
                // Index of the lifted pointer, taken from bits 8 to 15 of the action.
                int pointerIndex = (0xff00 & action) >> 8;
                if (event.getPointerId(pointerIndex) == this.activePointerId) {
                    // A remaining finger takes over when the tracked one lifts, and its position
                    // resets the reference to avoid a jump.
                    if (pointerIndex == 0) {
                        newPointerIndex = 1;
                    }
                    this.lastTouchX = event.getX(newPointerIndex);
                    this.lastTouchY = event.getY(newPointerIndex);
                    this.activePointerId = event.getPointerId(newPointerIndex);
                }
            } else {
                if (actionMasked == 0) {
                    this.lastTouchX = event.getX();
                    this.lastTouchY = event.getY();
                    this.activePointerId = event.getPointerId(0);
                    return true;
                }
                if (actionMasked == 1) {
                    this.activePointerId = -1;
                    return true;
                }
                // Other actions end here; CANCEL also clears the tracked id.
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        return true;
                    }
                    this.activePointerId = -1;
                    return true;
                }
                // A tracked id missing from this event gives -1, and the move is skipped.
                int pointerIndex = event.findPointerIndex(this.activePointerId);
                if (pointerIndex != -1) {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    // Dragging waits while a multi-finger transform is in progress so the two
                    // paths do not fight.
                    if (!this.gestureDetector.isInProgress) {
                        translateView(view, x - this.lastTouchX, y - this.lastTouchY);
                    }
                }
            }
        }
        // Consuming every event keeps the whole gesture on this listener.
        return true;
    }

    /**
     * Swaps the shape drawable; the handle and the current transform are left as they are.
     */
    public void setImageResource(int resId) {
        this.shapeImage.setImageResource(resId);
    }

    public ViewWaist(Context context) {
        this(context, null);
    }

    public ViewWaist(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewWaist(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.gestureDetector = new TransformGestureDetector(new TransformListener());
        this.shapeImage = new ImageView(getContext());
        setOnTouchListener(this);
        this.shapeImage.setAdjustViewBounds(true);
        this.shapeImage.setImageResource(R.drawable.icn_waist);
        this.shapeImage.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.startButton = new ImageView(getContext());
        this.startButton.setAdjustViewBounds(true);
        this.startButton.setImageResource(R.drawable.scale);
        // Handle wraps its drawable at gravity 85 (BOTTOM|RIGHT) with a 10 px margin until the
        // first resize.
        FrameLayout.LayoutParams startButtonParams = new FrameLayout.LayoutParams(-2, -2, 85);
        startButtonParams.setMargins(0, 0, 10, 10);
        this.startButton.setLayoutParams(startButtonParams);
        // The shape goes in first so the handle draws above it and gets touches before it.
        addView(this.shapeImage);
        addView(this.startButton);
        this.startButton.setOnTouchListener(new ScaleHandleListener());
    }
}
