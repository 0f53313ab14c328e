/*
 * A FrameLayout that shows an oval drawable with a corner handle, and lets the user drag it inside
 * a container view, resize it from the handle and turn the oval image. Touches on the frame go
 * first to a TransformGestureDetector, whose TransformListener applies multi-finger changes, and
 * then to a one-finger drag path that calls translateView. Touches on the handle go to
 * ScaleHandleListener, which sets the frame's scale, rotates only the image and counter-scales the
 * handle. translateView and clampTranslation both read container's size, so container must be
 * assigned before the first touch or setShapeScale call.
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

public class ViewOval extends FrameLayout implements View.OnTouchListener {
    public int pivotIndex;
    /**
     * The parent area the frame must stay inside; its width and height set the upper translation
     * limits.
     */
    public View container;
    public int lastWidthValue;
    public int lastHeightValue;
    public int touchCount;
    /**
     * Finger position in this view's coordinates, recorded on ACTION_DOWN and when the tracked
     * pointer lifts; each drag delta is measured from it.
     */
    public float lastTouchX;
    public float lastTouchY;
    public TransformGestureDetector gestureDetector;
    public ImageView shapeImage;
    public ImageView startButton;
    /**
     * Only translation is on by default, so a pinch on the frame moves it but neither scales nor
     * rotates it; resizing goes through the handle.
     */
    public boolean rotationEnabled = false;
    public boolean translationEnabled = true;
    public boolean scaleEnabled = false;
    /**
     * Scale range shared by the handle and the pinch path; with a maximum of 1 the frame can
     * shrink from its laid-out size but never grow past it.
     */
    public float minScale = 0.1f;
    public float maxScale = 1.0f;
    /**
     * Id of the finger driving one-finger dragging; -1 means no finger is tracked.
     */
    public int activePointerId = -1;

    // Corner handle: dragging it scales this view and rotates the shape image.
    public class ScaleHandleListener implements View.OnTouchListener {
        /**
         * Centre of the frame from its layout edges, so translation and scale are not included.
         */
        public float centerX;
        public float centerY;
        public float startDegree;
        public float startDistance;
        public float startRotation;
        public float startScale;
        /**
         * Chosen so that at ACTION_DOWN the raw touch sits exactly the handle-to-centre offset
         * away from it; later moves change that distance by the finger's raw displacement.
         */
        public float anchorX;
        public float anchorY;

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN records the reference distance, angle, scale and rotation, so each later
            // move is measured against these and not against the previous event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.centerX = (ViewOval.this.getLeft() + ViewOval.this.getRight()) / 2.0f;
                this.centerY = (ViewOval.this.getTop() + ViewOval.this.getBottom()) / 2.0f;
                this.anchorX = (event.getRawX() - ViewOval.this.startButton.getX()) + this.centerX;
                this.anchorY = (event.getRawY() - ViewOval.this.startButton.getY()) + this.centerY;
                // At down this equals hypot(handle x minus centerX, handle y minus centerY).
                this.startDistance = (float) Math.hypot(event.getRawX() - this.anchorX, event.getRawY() - this.anchorY);
                this.startDegree = (float) Math.toDegrees(Math.atan2(event.getRawY() - this.anchorY, event.getRawX() - this.anchorX));
                this.startScale = ViewOval.this.getScaleX();
                this.startRotation = ViewOval.this.shapeImage.getRotation();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float degrees = (float) Math.toDegrees(Math.atan2(event.getRawY() - this.anchorY, event.getRawX() - this.anchorX));
                // Scale grows in proportion to the distance: startDistance 100, startScale 0.5 and
                // a current distance of 150 give 0.75.
                float newScale = (float) Math.hypot(event.getRawX() - this.anchorX, event.getRawY() - this.anchorY) / this.startDistance * this.startScale;
                // Out-of-range values are dropped, not clamped, so the frame keeps its last valid
                // scale; a zero startDistance yields infinity or NaN, which also fails this test.
                if (newScale >= ViewOval.this.minScale && newScale <= ViewOval.this.maxScale) {
                    ViewOval.this.clampTranslation(v, 0.0f, 0.0f);
                    // The angle change goes to the oval image only, so the frame stays unrotated
                    // and the bounds math, which considers scale only, still fits it.
                    float rotation = degrees - this.startDegree + this.startRotation;
                    ViewOval.this.setScaleX(newScale);
                    ViewOval.this.setScaleY(newScale);
                    ViewOval.this.shapeImage.setRotation(rotation);
                    // Counter-scaling keeps the handle at its on-screen size: at scale 0.5 it is
                    // drawn at 2x inside the frame.
                    float handleScale = 1.0f / newScale;
                    ViewOval.this.startButton.setScaleX(handleScale);
                    ViewOval.this.startButton.setScaleY(handleScale);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ViewOval.this.startButton.getLayoutParams();
                    // The margin grows by the same factor so the on-screen gap stays about 30 px,
                    // e.g. 60 at scale 0.5; the first move replaces the constructor's 10 px
                    // margin.
                    int margin = (int) (30.0f / newScale);
                    layoutParams.setMargins(0, 0, margin, margin);
                    ViewOval.this.startButton.setLayoutParams(layoutParams);
                }
                return true;
            }
            event.getAction();
            return true;
        }
    }

    /**
     * Receives multi-finger transforms from the detector; each change is measured from the focus
     * point and span saved in onTransformBegin, not from the previous event.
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
            this.startVector.set(detector.currentSpanVector);
            return true;
        }

        @Override
        public boolean onTransform(View view, TransformGestureDetector detector) {
            // Disabled transforms contribute identity values (factor 1, zero angle, zero delta),
            // so one update path serves every flag combination.
            float scaleFactor = ViewOval.this.scaleEnabled ? detector.getScaleFactor() : 1.0f;
            float rotationDelta = ViewOval.this.rotationEnabled ? Vector2D.getAngle(this.startVector, detector.currentSpanVector) : 0.0f;
            float deltaX = ViewOval.this.translationEnabled ? detector.focusX - this.startX : 0.0f;
            float deltaY = ViewOval.this.translationEnabled ? detector.focusY - this.startY : 0.0f;
            ViewOval viewOval = ViewOval.this;
            float mi = viewOval.minScale;
            float ma = viewOval.maxScale;
            // Called with the begin focus as pivot; when the view's pivot already equals it, this
            // returns at once.
            viewOval.clampTranslation(view, this.startX, this.startY);
            viewOval.translateView(view, deltaX, deltaY);
            // The product is clamped: scale 0.9 times a factor 1.5 gives 1.35, held at maxScale
            // 1.0.
            float scale = Math.max(mi, Math.min(ma, view.getScaleX() * scaleFactor));
            view.setScaleX(scale);
            view.setScaleY(scale);
            float rotation = view.getRotation() + rotationDelta;
            // Wraps rotation into -180..180: 170 plus 20 gives 190, stored as -170.
            if (rotation > 180.0f) {
                rotation -= 360.0f;
            } else if (rotation < -180.0f) {
                rotation += 360.0f;
            }
            view.setRotation(rotation);
            return false;
        }
    }

    // Scales this view, shifts it horizontally and keeps the handle at its on-screen size.
    public void setShapeScale(float scale, float offsetX) {
        // Scale is set first so the matrix and bounds used by translateView already reflect it.
        setScaleX(scale);
        setScaleY(scale);
        // mapVectors multiplies the delta by the view's scale, so dividing by scale first leaves a
        // net shift near offsetX: 40 at scale 0.5 passes 80, mapped back to 40 when the frame is
        // unrotated.
        translateView(this, offsetX * 1.0f / scale, 0.0f);
        float handleScale = 1.0f / scale;
        this.startButton.setScaleX(handleScale);
        this.startButton.setScaleY(handleScale);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.startButton.getLayoutParams();
        int margin = (int) (30.0f / scale);
        layoutParams.setMargins(0, 0, margin, margin);
        this.startButton.setLayoutParams(layoutParams);
    }

    // Moves the view by the given delta, clamped to the container bounds.
    // Returns true when the vertical or horizontal move was applied unclamped.
    public final boolean translateView(View view, float dx, float dy) {
        float[] mapPoint = new float[2];
        boolean consumed = false;
        mapPoint[0] = dx;
        mapPoint[1] = dy;
        // Converts the delta through the view's matrix, so a drag measured in the view's own
        // scaled, rotated coordinates moves it the matching distance in the parent.
        view.getMatrix().mapVectors(mapPoint);
        // Gap each side opens when the view scales about its centre: width 200 at scale 0.5 gives
        // 50, letting the translation go 50 past the left edge while the drawn content stays
        // inside.
        float measuredWidth = (view.getWidth() - (getScaleX() * view.getWidth())) / 2.0f;
        float measuredHeight = (view.getHeight() - (getScaleY() * view.getHeight())) / 2.0f;
        float translationY = view.getTranslationY() + mapPoint[1];
        float translationX = view.getTranslationX() + mapPoint[0];
        float paddingTop = -(view.getPaddingTop() + measuredHeight);
        // Upper limit: with a container 1000 wide and a view 200 wide at scale 0.5, the X limit is
        // 50 + 800 = 850, putting the visible right edge at 1000.
        float height = measuredHeight + (this.container.getHeight() - view.getHeight()) + view.getPaddingBottom();
        float paddingLeft = -(view.getPaddingLeft() + measuredWidth);
        float width = measuredWidth + (this.container.getWidth() - view.getWidth()) + view.getPaddingRight();
        // Each axis is handled on its own, so a drag into a corner still slides along the free
        // edge.
        if (translationY >= paddingTop && translationY < height) {
            view.setTranslationY(translationY);
            consumed = true;
        } else if (translationY < paddingTop) {
            view.setTranslationY(paddingTop);
        } else if (translationY > height) {
            view.setTranslationY(height);
        }
        // A free horizontal move returns true at once, whatever happened vertically.
        if (translationX >= paddingLeft && translationX < width) {
            view.setTranslationX(translationX);
            return true;
        } else if (translationX < paddingLeft) {
            view.setTranslationX(paddingLeft);
        } else if (translationX > width) {
            view.setTranslationX(width);
        }
        return consumed;
    }

    // Re-applies the view's translation clamped to the container bounds, unless the pivot already matches.
    public final void clampTranslation(View view, float px, float py) {
        if (view.getPivotX() == px && view.getPivotY() == py) {
            return;
        }
        float[] posBefore = {0.0f, 0.0f};
        // Maps the view's local origin through its matrix to find where it is drawn in the parent.
        view.getMatrix().mapPoints(posBefore);
        float[] posAfter = {0.0f, 0.0f};
        view.getMatrix().mapPoints(posAfter);
        // Same limits as translateView, applied to the current translation plus the origin shift.
        float measuredWidth = (view.getWidth() - (getScaleX() * view.getWidth())) / 2.0f;
        float measuredHeight = (view.getHeight() - (getScaleY() * view.getHeight())) / 2.0f;
        float translationY = view.getTranslationY() + (posAfter[1] - posBefore[1]);
        float translationX = view.getTranslationX() + (posAfter[0] - posBefore[0]);
        float paddingTop = -(view.getPaddingTop() + measuredHeight);
        float height = measuredHeight + (this.container.getHeight() - view.getHeight()) + view.getPaddingBottom();
        float paddingLeft = -(view.getPaddingLeft() + measuredWidth);
        float width = measuredWidth + (this.container.getWidth() - view.getWidth()) + view.getPaddingRight();
        if (translationY >= paddingTop && translationY < height) {
            view.setTranslationY(translationY);
        } else if (translationY < paddingTop) {
            view.setTranslationY(paddingTop);
        } else if (translationY > height) {
            view.setTranslationY(height);
        }
        if (translationX >= paddingLeft && translationX < width) {
            view.setTranslationX(translationX);
        } else if (translationX < paddingLeft) {
            view.setTranslationX(paddingLeft);
        } else if (translationX > width) {
            view.setTranslationX(width);
        }
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        // Every event reaches the detector first, even with translation off, so pinches are
        // tracked whatever the drag flag says.
        this.gestureDetector.onTouchEvent(view, event);
        if (this.translationEnabled) {
            int action = event.getAction();
            // Masking with the raw action leaves the masked code; 6 is ACTION_POINTER_UP, 0 DOWN,
            // 1 UP, 2 MOVE and 3 CANCEL.
            int actionMasked = event.getActionMasked() & action;
            int newPointerIndex = 0;
            if (actionMasked == 6) {
                // Bits 8 to 15 hold the index of the pointer that went up.
                int pointerIndex = (0xff00 & action) >> 8;
                if (event.getPointerId(pointerIndex) == this.activePointerId) {
                    // When the tracked finger lifts, another takes over: index 1 if index 0
                    // lifted, otherwise index 0, and its position becomes the new reference so the
                    // frame does not jump.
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
                // Any other action, and CANCEL after clearing the tracked id, ends here without
                // moving.
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        return true;
                    }
                    this.activePointerId = -1;
                    return true;
                }
                // If the tracked id is no longer in the event, findPointerIndex gives -1 and no
                // move happens.
                int pointerIndex = event.findPointerIndex(this.activePointerId);
                if (pointerIndex != -1) {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    // One-finger dragging pauses while the detector runs a multi-finger transform,
                    // so the two paths never both translate.
                    if (!this.gestureDetector.isInProgress) {
                        translateView(view, x - this.lastTouchX, y - this.lastTouchY);
                    }
                }
            }
        }
        // Always consuming the stream keeps later MOVE and UP events coming to this listener.
        return true;
    }

    public ViewOval(Context context) {
        this(context, null);
    }

    public ViewOval(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewOval(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.gestureDetector = new TransformGestureDetector(new TransformListener());
        this.shapeImage = new ImageView(getContext());
        setOnTouchListener(this);
        this.shapeImage.setAdjustViewBounds(true);
        this.shapeImage.setImageResource(R.drawable.breastoval);
        // The oval fills the frame (-1 is MATCH_PARENT); the handle wraps its drawable (-2 is
        // WRAP_CONTENT) at gravity 85, BOTTOM|RIGHT.
        this.shapeImage.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.startButton = new ImageView(getContext());
        this.startButton.setAdjustViewBounds(true);
        this.startButton.setImageResource(R.drawable.scale);
        FrameLayout.LayoutParams startButtonParams = new FrameLayout.LayoutParams(-2, -2, 85);
        startButtonParams.setMargins(0, 0, 10, 10);
        this.startButton.setLayoutParams(startButtonParams);
        // The oval is added first so the handle is drawn on top of it and receives touches before
        // it.
        addView(this.shapeImage);
        addView(this.startButton);
        this.startButton.setOnTouchListener(new ScaleHandleListener());
    }
}
