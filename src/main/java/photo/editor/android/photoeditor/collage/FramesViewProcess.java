package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.collage.ui.ImageTemplateItem;

/**
 * Draws the chosen decorative frame over the whole collage, stretched to frameWidth x
 * frameHeight. A null frame (or frameWidth 0) draws nothing.
 */
public class FramesViewProcess extends View {
    public int frameWidth;
    public int frameHeight;
    public Bitmap frameBitmap;
    public ImageTemplateItem frameRes;
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public FramesViewProcess(Context context) {
        super(context);
    }

    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the frame and loads its image; the previous frame image is recycled.
     */
    public void setFrame(ImageTemplateItem frame) {
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        frameBitmap = null;
        frameRes = frame;
        if (frame != null) {
            frameBitmap = frame.getBitmap();
        }
    }

    public ImageTemplateItem getCurrentRes() {
        return frameRes;
    }

    /**
     * The frame drawn at the frame size, as a new bitmap the caller owns; null with no frame.
     */
    public Bitmap getBitmap() {
        int w = frameWidth > 0 ? frameWidth : getWidth();
        int h = frameHeight > 0 ? frameHeight : getHeight();
        if (frameBitmap == null || frameBitmap.isRecycled() || frameWidth == 0 || w < 1 || h < 1) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(frameBitmap, null, new Rect(0, 0, w, h), paint);
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameBitmap != null && !frameBitmap.isRecycled() && frameWidth > 0) {
            int h = frameHeight > 0 ? frameHeight : getHeight();
            canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, frameWidth, h), paint);
        }
    }
}
