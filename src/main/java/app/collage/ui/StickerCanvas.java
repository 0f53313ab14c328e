/*
 * Sticker layer for an editor: stickers sit in a list whose order is the drawing order, so the
 * last one is drawn on top and found first by hit tests. handleTouch resolves selection on
 * ACTION_DOWN, feeds every event to a GestureDetector that reports taps to the ViewStateListener,
 * then hands the event to the CanvasCallback. mode holds the background and the display and export
 * sizes that setSize, drawContent and getBitmap share. setCallback must come before touches or
 * drawing that use the callback, since it creates the detector and handleTouch reads the callback
 * without a null check.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

public class StickerCanvas
extends EditorView {
    /**
     * Written by setSize and drawContent, read by getBitmap; left null until setMode is called.
     */
    public BitmapEditState mode;
    public CanvasCallback callback;
    /**
     * drawContent draws nothing until flip sets this, and nothing in this class clears it.
     */
    public boolean dirty;
    public GestureDetector gestureDetector;
    public ViewStateListener listener;
    /**
     * Index order is draw order: index 0 is drawn first, the last index on top.
     */
    public List<ImageTransform> stickerList = new LinkedList<>();
    /**
     * Set on ACTION_DOWN together with the callback's selection; save and getTouchedItem read the
     * callback's selection instead.
     */
    public ImageTransform selected;

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Reports a hit as onItemAdded and a miss as onStop; the false return is ignored by
         * handleTouch, which returns callback.onTouch.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            ImageTransform sticker;
            float x;
            float y;
            x = e.getX();
            y = e.getY();
            sticker = findStickerAt(x, y);
            if (sticker != null) {
                if (listener != null)
                    listener.onItemAdded(sticker.source);
            } else if (listener != null)
                listener.onStop();
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Reports a tapped sticker as onItemRemoved, then moves it to the top.
            ImageTransform sticker;
            float x;
            float y;
            x = event.getX();
            y = event.getY();
            sticker = findStickerAt(x, y);
            if (sticker != null) {
                if (listener != null)
                    listener.onItemRemoved(sticker.source);
            }
            if (sticker != null) {
                // Bring the tapped sticker to the top of the drawing order
                stickerList.remove(sticker);
                // Appending after the removal makes it the last entry, so drawContent paints it
                // last and findStickerAt finds it first.
                stickerList.add(sticker);
            }

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap only reports onStart; selection is not changed here.
            if (listener != null)
                listener.onStart();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    }

    @Override
    public void addSticker(ImageTransform sticker) {
        // Appended, so a new sticker is drawn above all existing ones.
        stickerList.add(sticker);
    }

    @Override
    public void redraw() {
        // Frees the blur shadows of outLine stickers, sparing a shadow that is the sticker's own
        // bitmap or already recycled, then empties the list.
        if (stickerList != null) {
            if (stickerList.size() > 0) {
                for (int i = 0; i < stickerList.size(); i++) {
                    ImageTransform trans = stickerList.get(i);
                    if (trans.source.outLine) {
                        if (trans.source.m_BlurShadow != null && trans.source.m_BlurShadow != trans.source.bitmap && !trans.source.m_BlurShadow.isRecycled()) {
                            trans.source.m_BlurShadow.recycle();
                            trans.source.m_BlurShadow = null;
                        }
                    }
                }
            }
            // Uses the same lock as setLocked; the loop above runs outside it.
            synchronized (stickerList) {
                stickerList.clear();
            }
        }
    }

    @Override
    public Bitmap getBitmap() {
        // Clears the flag handleTouch sets on selection before rendering, since drawContent ends
        // with callback.drawOverlay.
        if (callback != null) {
            if (callback.visible) {
                callback.visible = false;
            }
        }
        int bitmapWidth = mode.targetHeight;
        int bitmapHeight = mode.targetWidth;
        // Each axis scales from the on-screen size to the export size; for example targetHeight
        // 1600 over maxHeight 800 scales by 2. Both sizes must be positive, since createBitmap
        // rejects zero sizes.
        float scaleWidth = ((float) bitmapWidth) / ((float) mode.maxHeight);
        float scaleHeight = ((float) bitmapHeight) / ((float) mode.maxWidth);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scaleWidth, scaleHeight);
        // If flip has not set dirty, drawContent draws nothing and the bitmap stays transparent.
        drawContent(canvas);
        return bitmap;
    }

    @Override
    public ShadowRenderer getTouchedItem() {
        ShadowRenderer item;
        ImageTransform trans;
        item = null;
        // Reads the callback's selection, not the selected field, and needs a callback.
        trans = callback.getSelected();
        if (trans != null) {
            item = trans.source;
        }
        return item;
    }

    @Override
    public ImageTransform getSticker() {
        return selected;
    }

    @Override
    public List<ImageTransform> getStickers() {
        return stickerList;
    }

    @Override
    public int getWidth() {
        // Returns the sticker count, not a pixel width; findStickerAt uses it as the loop bound.
        return stickerList.size();
    }

    @Override
    public int getHeight() {
        // Counts the stickers whose source is not outLine.
        int num = 0;
        if (stickerList != null) {
            if (stickerList.size() > 0) {
                for (int i = 0; i < stickerList.size(); i++) {
                    if (!stickerList.get(i).source.outLine)
                        num++;
                }
            }
        }
        return num;
    }

    @Override
    public void flip() {
        // Only marks the view for drawing; no pixels are changed here.
        dirty = true;
    }

    @Override
    public void save() {
        // Removes the callback's selected sticker and clears that selection; the selected field is
        // left unchanged.
        ImageTransform trans = callback.getSelected();
        if (trans != null) {
            stickerList.remove(trans);
            callback.setSelected(null);
        }
    }

    @Override
    public void setMode(BitmapEditState state) {
        mode = state;
    }

    @Override
    public void setCallback(CanvasCallback callback) {
        this.callback = callback;
        // The detector is made once, with the first callback's context; later calls swap the
        // callback but keep the detector.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this.callback.getContext(), new GestureListener());
        }
    }

    @Override
    public void reset() {
        if (callback != null) {
            if (callback.visible) {
                callback.visible = false;
            }
        }
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        ImageTransform trans;
        if(event.getAction()== MotionEvent.ACTION_DOWN) {

            // Touches in the first region go straight to the callback, skipping selection and the
            // gesture detector.
            if (callback.isInsideFirstRegion((int) event.getX(), (int) event.getY())) {
                return callback.onTouch(event);
            } else if (callback.isInsideSecondRegion((int) event.getX(), (int) event.getY())) {
                // The second region reports onDestroy before passing the touch on, again skipping
                // the detector.
                if (listener != null) {
                    listener.onDestroy();
                }
                return callback.onTouch(event);
            } else if ((trans = findStickerAt(event.getX(), event.getY())) != null) {
                callback.visible = true;
                selected = trans;
                callback.setSelected(selected);
            } else {
                // A touch on empty space clears both selections and reports onStop.
                callback.setSelected(null);
                selected = null;
                if (listener != null)
                    listener.onStop();
            }
        }
            // Every action, not only ACTION_DOWN, reaches the detector and then the callback.
            if (gestureDetector != null)
                gestureDetector.onTouchEvent(event);
            return callback.onTouch(event);

    }

    public ImageTransform findStickerAt(float x, float y) {
        ImageTransform transform;
        // Walks from the top of the drawing order down; with overlapping stickers at indexes 0 to
        // 2, index 2 wins, and hidden stickers are skipped.
        for (int i = getWidth() - 1; i >= 0; i--) {
            transform = stickerList.get(i);
            if (transform.visible)
                if (transform.containsPoint(x, y))
                    return transform;
        }
        return null;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (dirty) {
            if (mode != null) {
                if (mode.maxHeight > 0 && mode.maxWidth > 0) {
                    // Keeps the export size in the screen aspect: maxWidth 600, maxHeight 800 and
                    // targetHeight 1600 give targetWidth 1200.
                    mode.targetWidth = (int) (((float) mode.maxWidth / (float) mode.maxHeight) * mode.targetHeight);
                    if (mode.bitmap == null) {
                        Rect backRect = new Rect(0, 0, mode.maxHeight, mode.maxWidth);
                        // Without a background bitmap the canvas is filled with mode.rotation as a
                        // color.
                        canvas.drawColor(mode.rotation);
                    } else if (mode.flipped) {

                        Rect backRect = new Rect(0, 0, mode.maxHeight, mode.maxWidth);
                        BitmapDrawable backDrawable = new BitmapDrawable(mode.bitmap);
                        // The flipped case tiles the bitmap in both directions across the area
                        // instead of drawing it once.
                        backDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        backDrawable.setDither(true);
                        backDrawable.setBounds(backRect);
                        backDrawable.draw(canvas);

                    } else {
                        Rect src = new Rect(0, 0, mode.maxHeight, mode.maxWidth);
                        Rect dst = new Rect(0, 0, mode.maxHeight, mode.maxWidth);
                        canvas.drawBitmap(mode.bitmap, src, dst, mode.paint);
                    }
                }
            }
            if (stickerList != null) {
                for (int i = 0; i < stickerList.size(); i++) {
                    ImageTransform transform = (ImageTransform) stickerList.get(i);
                    if (transform.visible) {
                        // The sticker's current matrix is copied into its source before drawing,
                        // so the source draws at its present transform.
                        transform.source.m_matrix = transform.getMatrix();
                        transform.source.draw(canvas);
                    }
                }
            }
            // The overlay goes last, above every sticker.
            if (callback != null)
                callback.drawOverlay(canvas);
        }
    }

    @Override
    public void setSize(int height, int width) {
        if (mode != null) {
            // Targets are only raised, never lowered, here: target 1000 with max 1200 becomes
            // 1200, but a max of 800 leaves it at 1000.
            mode.maxHeight = height;
            if (mode.maxHeight > mode.targetHeight) {
                mode.targetHeight = mode.maxHeight;
            }
            mode.maxWidth = width;
            if (mode.maxWidth > mode.targetWidth) {
                mode.targetWidth = mode.maxWidth;
            }
        }
    }

    @Override
    public void setStickerListener(ViewStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLocked(boolean locked) {
        if (stickerList != null) {
            // Shares the list lock with redraw's clear.
            synchronized (stickerList) {
                if (stickerList.size() > 0) {
                    for (int i = 0; i < stickerList.size(); i++) {
                        ImageTransform trans = stickerList.get(i);
                        if (trans.source.outLine) {
                            trans.source.m_bUseForCIX = locked;
                            // Unlocking drops each outLine sticker's blur shadow, recycling it
                            // only when it is a separate, live bitmap; unlike redraw, the
                            // reference is cleared in every case.
                            if (!locked) {
                                if (trans.source.m_BlurShadow != null && trans.source.m_BlurShadow != trans.source.bitmap && !trans.source.m_BlurShadow.isRecycled()) {
                                    trans.source.m_BlurShadow.recycle();
                                }
                                trans.source.m_BlurShadow = null;
                            }
                        }
                    }
                }
            }
        }
    }

}
