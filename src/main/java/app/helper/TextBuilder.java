package app.helper;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Places stickers and text images over a photo (Body_StickerActivity, Body_TextActivity) and lets
 * the user move them: one finger drags, two fingers scale and turn.
 */
public class TextBuilder {

    /**
     * Shows the drawable in the new sticker view and makes it movable. It starts centred at
     * (fractionX, fractionY) of the parent it is added to; 0.5f, 0.5f is the middle.
     */
    public static void setStickerImage(ImageView view, int drawableRes, float fractionX, float fractionY) {
        view.setImageResource(drawableRes);
        makeMovable(view, fractionX, fractionY);
    }

    /**
     * Centres the view at (fractionX, fractionY) of its parent each time its size changes, until
     * the user first moves it, and attaches the drag/pinch listener.
     */
    public static void makeMovable(final View view, final float fractionX, final float fractionY) {
        final StickerTouchListener listener = new StickerTouchListener();
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (listener.moved || !(v.getParent() instanceof View)) return;
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) return;
                View parent = (View) v.getParent();
                v.setTranslationX(parent.getWidth() * fractionX - (right - left) / 2f - left);
                v.setTranslationY(parent.getHeight() * fractionY - (bottom - top) / 2f - top);
            }
        });
        view.setOnTouchListener(listener);
    }

    public static class StickerTouchListener implements View.OnTouchListener {
        public boolean moved;
        // Set when a second finger lifts: the next move only takes up the remaining finger.
        public boolean resync;
        public float lastX, lastY;
        public float startDistance, startAngle, startScale, startRotation;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    resync = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() == 2) {
                        MotionEvent mapped = mapToParent(v, event);
                        startDistance = distance(mapped);
                        startAngle = angle(mapped);
                        mapped.recycle();
                        startScale = v.getScaleX();
                        startRotation = v.getRotation();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    moved = true;
                    if (event.getPointerCount() >= 2 && startDistance > 0) {
                        MotionEvent mapped = mapToParent(v, event);
                        float scale = startScale * distance(mapped) / startDistance;
                        scale = Math.max(0.2f, Math.min(scale, 8f));
                        v.setScaleX(scale);
                        v.setScaleY(scale);
                        v.setRotation(startRotation + angle(mapped) - startAngle);
                        mapped.recycle();
                    } else if (event.getPointerCount() == 1 && !resync) {
                        v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                        v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    }
                    if (event.getPointerCount() == 1) resync = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    startDistance = 0;
                    resync = true;
                    break;
                default:
                    break;
            }
            return true;
        }

        // Distance and angle are taken between the two pointers' raw coordinates; onTouch hands
        // them an event mapped out of the view's own scale and rotation.
        public static float distance(MotionEvent event) {
            float dx = rawX(event, 0) - rawX(event, 1);
            float dy = rawY(event, 0) - rawY(event, 1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }

        public static float angle(MotionEvent event) {
            return (float) Math.toDegrees(Math.atan2(rawY(event, 1) - rawY(event, 0), rawX(event, 1) - rawX(event, 0)));
        }

        /** A copy of event in the parent's coordinates; the caller recycles it. */
        private static MotionEvent mapToParent(View v, MotionEvent event) {
            MotionEvent mapped = MotionEvent.obtain(event);
            mapped.transform(v.getMatrix());
            return mapped;
        }

        public static float rawX(MotionEvent event, int pointer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return event.getRawX(pointer);
            return event.getX(pointer) + event.getRawX() - event.getX();
        }

        public static float rawY(MotionEvent event, int pointer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return event.getRawY(pointer);
            return event.getY(pointer) + event.getRawY() - event.getY();
        }
    }
}
