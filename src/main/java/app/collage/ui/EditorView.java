/*
 * Declares an editor API covering sizing, drawing into a Canvas, sticker management, mode,
 * callback, lock flag, touch handling, flip, save and bitmap export. Every method body is throw
 * null, so any call, including setSize or getBitmap, ends in a NullPointerException instead of
 * returning. Only the constructor completes, and callers cannot obtain a value from any method.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

/**
 * Collage editing surface. It holds stickers as ImageTransform items, a BitmapEditState mode, a
 * lock flag and a CanvasCallback, and exposes its rendered result through getBitmap.
 */
public class EditorView
{
    public EditorView()
    {
        // The list is created and not stored, so the constructor leaves no state behind.
        new LinkedList<>();
    }

    public void setSize(final int w, final int h)
    {
        // throw null raises NullPointerException, because throwing a null reference is itself a
        // null dereference.
        throw null;
    }

    public void drawContent(Canvas canvas) {
        throw null;
    }

    public void reset() {
        throw null;
    }

    public void addSticker(final ImageTransform sticker)
    {
        throw null;
    }

    public void setStickerListener(final ViewStateListener l)
    {
        throw null;
    }

    public void setMode(final BitmapEditState mode)
    {
        throw null;
    }

    public void setCallback(final CanvasCallback callback)
    {
        throw null;
    }

    public void setLocked(boolean locked)
    {
        throw null;
    }

    public boolean handleTouch(MotionEvent event) {
        throw null;
    }

    public void redraw() {
        throw null;
    }

    public Bitmap getBitmap() {
        throw null;
    }

    public ShadowRenderer getTouchedItem() {
        throw null;
    }

    public ImageTransform getSticker() {
        throw null;
    }

    public List<ImageTransform> getStickers() {
        throw null;
    }

    public int getWidth() {
        throw null;
    }

    public int getHeight() {
        throw null;
    }

    public void flip() {
        throw null;
    }

    public void save()
    {
        throw null;
    }

}
