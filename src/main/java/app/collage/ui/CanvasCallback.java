package app.collage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * The view that hosts a sticker surface: it keeps the selection, owns the two handle regions
 * (delete and resize) of the selected sticker, draws them over the stickers and receives every
 * touch. visible is true while the handles are shown.
 */
public abstract class CanvasCallback {
    public boolean visible = false;

    public abstract ImageTransform getSelected();

    public abstract void setSelected(ImageTransform selected);

    public abstract Context getContext();

    /** True when (x, y) is on the first handle of the selected sticker. */
    public abstract boolean isInsideFirstRegion(int x, int y);

    /** True when (x, y) is on the second handle of the selected sticker. */
    public abstract boolean isInsideSecondRegion(int x, int y);

    public abstract boolean onTouch(MotionEvent event);

    public abstract void drawOverlay(Canvas canvas);
}
