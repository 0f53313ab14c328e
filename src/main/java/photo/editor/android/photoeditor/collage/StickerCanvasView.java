/*
 * Splits the work between a StickerCanvas renderer, which holds the sticker list, draws it and
 * routes touches, and the inner Selector. The renderer calls the Selector back for the current
 * selection, handle hit tests, gesture handling and the selection overlay. setRenderer must come
 * first: until then drawing, touch and counting do nothing, and the result bitmap is blank.
 * Gestures change only the selected sticker's touchMatrix. The handles are found by mapping the
 * sticker's own corner points through its full matrix, so they follow every move, scale and turn.
 */
package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.collage.ui.BitmapEditState;
import app.collage.ui.CanvasCallback;
import app.collage.ui.ImageTransform;
import app.collage.ui.StickerCanvas;
import app.collage.ui.ViewStateListener;

/**
 * The sticker layer over the collage. It draws the stickers of its StickerCanvas and lets the
 * user drag the selected sticker, turn and resize it with the handle at its bottom-right corner
 * and delete it with the handle at its top-left corner. Touches that hit no sticker pass through
 * to the photos below.
 */
public class StickerCanvasView extends View {

    /**
     * The renderer (sticker list, drawing, hit tests) and the selection it reports to.
     */
    public class RenderHolder {
        public StickerCanvas renderer;
        public Selector selector;
    }

    /**
     * Null until setRenderer; each method checks it before reaching the renderer.
     */
    public RenderHolder renderHolder;

    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float handleRadius;

    public StickerCanvasView(Context context) {
        super(context);
        init();
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    public void setRenderer(StickerCanvas renderer) {
        renderHolder = new RenderHolder();
        renderHolder.renderer = renderer;
        renderHolder.selector = new Selector();
        // Nothing behind the stickers: the fill colour (mode.rotation) is transparent.
        renderer.setMode(new BitmapEditState(null));
        // The Selector becomes the renderer's callback, so selection changes and gestures reported
        // by the renderer land in this view.
        renderer.setCallback(renderHolder.selector);
        // Before the first layout the size is zero; in that case onSizeChanged passes the size on
        // later.
        if (getWidth() > 0 && getHeight() > 0) {
            renderer.setSize(getWidth(), getHeight());
        }
    }

    public void setStickerCallBack(ViewStateListener listener) {
        if (renderHolder != null) {
            renderHolder.renderer.setStickerListener(listener);
        }
    }

    public int getStickersCount() {
        if (renderHolder == null) {
            return 0;
        }
        return renderHolder.renderer.getStickers().size();
    }

    /**
     * The stickers alone, without handles, on a transparent bitmap with this view's aspect ratio.
     * The caller owns (and recycles) it.
     */
    public Bitmap getResultBitmap() {
        if (renderHolder == null) {
            // Without a renderer the result is an empty bitmap of the view size, at least 1x1, so
            // createBitmap never gets a zero dimension.
            return Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        }
        return renderHolder.renderer.getBitmap();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderHolder != null && w > 0 && h > 0) {
            // StickerCanvas takes the horizontal extent first.
            renderHolder.renderer.setSize(w, h);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderHolder != null) {
            renderHolder.renderer.drawContent(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderHolder == null) {
            return false;
        }
        // The renderer's answer is returned unchanged. The view redraws after every event, so
        // handles and moved stickers show at once.
        boolean handled = renderHolder.renderer.handleTouch(event);
        invalidate();
        return handled;
    }

    /**
     * Corner of the selected sticker in view coordinates: 0 top-left, 1 bottom-right.
     */
    public float[] corner(ImageTransform t, int which) {
        // Corner 1 is the point (bitmapHeight, bitmapWidth) in the sticker's own coordinates.
        // drawOverlay uses the same point as its third corner and draws the turn handle there.
        float[] p = which == 0 ? new float[]{0, 0} : new float[]{t.bitmapHeight, t.bitmapWidth};
        t.getMatrix().mapPoints(p);
        return p;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The selection of the sticker layer and the gestures on it.
     */
    public class Selector extends CanvasCallback {
        public ImageTransform selected;
        /** 0 none, 1 dragging the sticker, 2 turning/resizing with the corner handle. */
        public int touchMode = 0;
        public float lastX, lastY;

        @Override
        public ImageTransform getSelected() {
            return selected;
        }

        @Override
        public void setSelected(ImageTransform selected) {
            this.selected = selected;
            if (selected == null) {
                // Clearing the selection also hides the overlay and ends any gesture in progress.
                visible = false;
                touchMode = 0;
            }
            invalidate();
        }

        @Override
        public Context getContext() {
            return StickerCanvasView.this.getContext();
        }

        /** The turn/resize handle at the bottom-right corner. */
        @Override
        public boolean isInsideFirstRegion(int x, int y) {
            if (!visible || selected == null) {
                return false;
            }
            float[] p = corner(selected, 1);
            // The hit area is 1.5 times the drawn handle radius: at density 2 the handle is 28 px,
            // so touches within 42 px of the corner count.
            return distance(x, y, p[0], p[1]) <= handleRadius * 1.5f;
        }

        /** The delete handle at the top-left corner. */
        @Override
        public boolean isInsideSecondRegion(int x, int y) {
            if (!visible || selected == null) {
                return false;
            }
            float[] p = corner(selected, 0);
            return distance(x, y, p[0], p[1]) <= handleRadius * 1.5f;
        }

        @Override
        public boolean onTouch(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (selected == null) {
                        touchMode = 0;
                        return false;
                    }
                    // Any down while a sticker is selected is claimed: on the corner handle it
                    // starts a turn/resize, anywhere else a drag.
                    touchMode = isInsideFirstRegion((int) x, (int) y) ? 2 : 1;
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (selected == null || touchMode == 0) {
                        return false;
                    }
                    Matrix touch = selected.matrices.touchMatrix;
                    if (touchMode == 1) {
                        // lastX/lastY are updated after each move, so each step applies only the
                        // change since the previous event.
                        touch.postTranslate(x - lastX, y - lastY);
                    } else {
                        // Turn and resize pivot on the sticker's centre, mapped into view
                        // coordinates through its current matrix.
                        float[] c = new float[]{selected.bitmapHeight / 2.0f, selected.bitmapWidth / 2.0f};
                        selected.getMatrix().mapPoints(c);
                        float before = distance(lastX, lastY, c[0], c[1]);
                        float after = distance(x, y, c[0], c[1]);
                        // Positions within 1 px of the centre are skipped, since the ratio would
                        // divide by almost zero and the angle would jump.
                        if (before > 1 && after > 1) {
                            // Scale is the change in distance from the centre, and the angle is
                            // the change in direction. Moving from 100 px right of the centre to
                            // 150 px below it gives scale 1.5 and a 90 degree turn.
                            float scale = after / before;
                            float angle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0])
                                    - Math.atan2(lastY - c[1], lastX - c[0]));
                            touch.postScale(scale, scale, c[0], c[1]);
                            touch.postRotate(angle, c[0], c[1]);
                        }
                    }
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Up or cancel is consumed only if this gesture was being handled.
                    boolean wasTouching = touchMode != 0;
                    touchMode = 0;
                    return wasTouching;
                default:
                    // Other actions, such as extra pointers, are claimed while a sticker is
                    // selected.
                    return selected != null;
            }
        }

        /** The frame around the selected sticker and its two handles. */
        @Override
        public void drawOverlay(Canvas canvas) {
            if (!visible || selected == null) {
                return;
            }
            // The four corners of the sticker's own rectangle are listed in drawing order and
            // mapped to view coordinates. pts[0..1] is the delete-handle corner and pts[4..5] the
            // turn-handle corner, matching corner(t, 0) and corner(t, 1).
            float[] pts = new float[]{0, 0, selected.bitmapHeight, 0, selected.bitmapHeight,
                    selected.bitmapWidth, 0, selected.bitmapWidth};
            selected.getMatrix().mapPoints(pts);
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            path.lineTo(pts[2], pts[3]);
            path.lineTo(pts[4], pts[5]);
            path.lineTo(pts[6], pts[7]);
            path.close();
            canvas.drawPath(path, borderPaint);
            handlePaint.setColor(0xFFE53935);
            canvas.drawCircle(pts[0], pts[1], handleRadius, handlePaint);
            handlePaint.setColor(0xFF1E88E5);
            canvas.drawCircle(pts[4], pts[5], handleRadius, handlePaint);
        }
    }
}
