package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * One photo cell of a collage. The photo fills the cell (centre crop, or fit when fitToScreen is
 * off), turned by the rotation degree and moved/zoomed by the user; it is clipped to the cell's
 * outline path (rounded by cornerRadius when canCorner) and, when a mask is set, to the mask's
 * alpha. drowRectangle draws the selection outline in the drawLineMode colour. With usingShadow,
 * the photo shrinks by changePadding on each side and a shadow of its outline shows behind it.
 */
public class CollageImageView extends ImageView {

    /** Told when the cell is long-pressed (start of a photo swap). */
    public interface OnCustomLongClickListener {
        default void onCustomLongClick(CollageImageView view) {
        }
    }

    /** Told when the cell's photo changes. */
    public interface OnImageListener {
        default void onImageChanged(CollageImageView view, Bitmap bitmap) {
        }
    }

    public Bitmap sourceBitmap;
    /** The fit of the photo into the cell. */
    public Matrix baseMatrix = new Matrix();
    /** The user's pan and zoom on top of baseMatrix. */
    public Matrix touchMatrix = new Matrix();
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Rounds the clip outline with cornerEffect. */
    public Paint cornerPaint = new Paint();
    public boolean canCorner = true;
    public CornerPathEffect cornerEffect;
    public int cornerRadius;
    public OnImageListener imageListener;
    public OnCustomLongClickListener longClickListener;
    public int index;
    public Path path;
    public Bitmap mask;
    public boolean fitToScreen = true;
    public boolean drowRectangle = false;
    public int drawLineMode = Color.WHITE;
    public boolean usingShadow = false;
    public boolean showFrame = false;
    public boolean longClickEnabled = true;
    /** The shadow's room, as TemplateView.shadowValue starts; the slider sets it once it moves. */
    public int changePadding = 10;
    public int radius = 0;
    public int rotationDegree = 0;
    public CollageLayout collageInfo;
    public float lastX;
    public float lastY;
    public float lastSpan;

    public CollageImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        shadowPaint.setColor(0x99000000);
        // Drawn last, the shadow shows only where the photo left the cell empty.
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        setChangePadding(changePadding);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!longClickEnabled || longClickListener == null) return false;
                longClickListener.onCustomLongClick(CollageImageView.this);
                return true;
            }
        });
    }

    public void setFitToScreen(boolean fit) {
        this.fitToScreen = fit;
        updateBaseMatrix();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCustomeLongClickListener(OnCustomLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setIsLongclick(boolean enabled) {
        this.longClickEnabled = enabled;
        setLongClickable(enabled);
    }

    public void setlongclickEnable(boolean enabled) {
        setIsLongclick(enabled);
    }

    public CollageLayout getCollageInfo() {
        return collageInfo;
    }

    public void setCollageInfo(CollageLayout info) {
        this.collageInfo = info;
    }

    public Bitmap getSrcBitmap() {
        return sourceBitmap;
    }

    /** Shows bitmap as the cell's photo; a new photo starts from the plain fit. */
    public void setImage(Bitmap bitmap, boolean resetTouch, Matrix matrix, float maxZoom) {
        sourceBitmap = bitmap;
        if (resetTouch) {
            touchMatrix.reset();
        }
        if (matrix != null) {
            touchMatrix.set(matrix);
        }
        super.setImageBitmap(bitmap);
        updateBaseMatrix();
        if (imageListener != null) {
            imageListener.onImageChanged(this, bitmap);
        }
    }

    public void setBitmap(Bitmap bitmap, boolean resetTouch) {
        setImage(bitmap, resetTouch, null, 4f);
    }

    public void setSourceBitmap(Bitmap bitmap, boolean resetTouch) {
        setImage(bitmap, resetTouch, null, 4f);
    }

    /** A flipped or turned photo (TemplateView.setSelectedBitmap) becomes the cell's photo; pan and zoom are kept. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        super.setImageBitmap(bitmap);
        updateBaseMatrix();
    }

    /** Replaces the shown bitmap and keeps the current pan, zoom and rotation. */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        updateBaseMatrix();
    }

    public void setRotationDegree(int degree) {
        this.rotationDegree = degree;
        updateBaseMatrix();
    }

    public void setIsUsingShadow(boolean shadow) {
        this.usingShadow = shadow;
        invalidate();
    }

    public void setChangePadding(int padding) {
        this.changePadding = padding;
        // The shadow is blurred over half the padding; onDraw draws none without padding.
        shadowPaint.setMaskFilter(padding > 0 ? new BlurMaskFilter(padding / 2f, BlurMaskFilter.Blur.NORMAL) : null);
        invalidate();
    }

    public void setDrawLineMode(int color) {
        this.drawLineMode = color;
        invalidate();
    }

    public void setDrowRectangle(boolean draw) {
        this.drowRectangle = draw;
        invalidate();
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
        invalidate();
    }

    public void setIsCanCorner(boolean canCorner) {
        this.canCorner = canCorner;
        invalidate();
    }

    public void setIsShowFrame(boolean show) {
        this.showFrame = show;
        invalidate();
    }

    public void setPath(Path path) {
        this.path = path;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        this.cornerRadius = radius;
        cornerEffect = (canCorner && radius > 0) ? new CornerPathEffect(radius) : null;
        cornerPaint.setPathEffect(cornerEffect);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /** Fits the photo to the cell size (centre crop, or centre inside) and turns it. */
    public void updateBaseMatrix() {
        Bitmap bitmap = sourceBitmap;
        int w = getWidth();
        int h = getHeight();
        if (bitmap == null || bitmap.isRecycled() || w <= 0 || h <= 0) {
            return;
        }
        baseMatrix.reset();
        boolean turned = (Math.abs(rotationDegree) / 90) % 2 == 1;
        float bw = turned ? bitmap.getHeight() : bitmap.getWidth();
        float bh = turned ? bitmap.getWidth() : bitmap.getHeight();
        float scale = fitToScreen ? Math.max(w / bw, h / bh) : Math.min(w / bw, h / bh);
        baseMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        baseMatrix.postRotate(rotationDegree);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate(w / 2f, h / 2f);
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(touchMatrix);
        setImageMatrix(m);
        invalidate();
    }

    /** The outline the photo is clipped to, in view coordinates. */
    public Path getClipPath(int w, int h) {
        if (path != null) return path;
        Path p = new Path();
        p.addRect(new RectF(0, 0, w, h), Path.Direction.CW);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int save = canvas.saveLayer(0, 0, w, h, null);
        Path clip = getClipPath(w, h);
        if (canCorner && cornerRadius > 0) {
            Path rounded = new Path();
            cornerPaint.getFillPath(clip, rounded);
            clip = rounded;
        }
        canvas.clipPath(clip);
        boolean shadow = usingShadow && changePadding > 0;
        if (shadow) {
            canvas.translate(changePadding, changePadding);
            canvas.scale((w - 2f * changePadding) / Math.max(1, w), (h - 2f * changePadding) / Math.max(1, h));
            canvas.save();
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
        if (mask != null && !mask.isRecycled()) {
            canvas.drawBitmap(mask, null, new RectF(0, 0, w, h), maskPaint);
        }
        if (shadow) {
            // The outline, moved down and right by half the padding, blurred over the other half.
            canvas.restore();
            canvas.translate(changePadding / 2f, changePadding / 2f);
            canvas.drawPath(clip, shadowPaint);
        }
        canvas.restoreToCount(save);
        if (drowRectangle) {
            borderPaint.setColor(drawLineMode == -1 ? Color.WHITE : drawLineMode);
            borderPaint.setPathEffect(cornerEffect);
            canvas.drawPath(clip, borderPaint);
        }
    }

    /** Drags move the photo, two fingers zoom it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float s = span(event);
                    if (lastSpan > 0 && s > 0) {
                        touchMatrix.postScale(s / lastSpan, s / lastSpan, getWidth() / 2f, getHeight() / 2f);
                    }
                    lastSpan = s;
                } else {
                    touchMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                updateBaseMatrix();
                break;
        }
        return super.onTouchEvent(event);
    }

    public float span(MotionEvent event) {
        if (event.getPointerCount() < 2) return 0;
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** The cell drawn at width x height, for the saved collage. */
    public Bitmap renderBitmap(int width, int height) {
        if (width <= 0 || height <= 0) return null;
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        canvas.scale(width / (float) w, height / (float) h);
        boolean outline = drowRectangle;
        drowRectangle = false;
        draw(canvas);
        drowRectangle = outline;
        return out;
    }
}
