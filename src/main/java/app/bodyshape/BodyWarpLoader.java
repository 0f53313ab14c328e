/*
 * Carries the inputs of one body-shape warp: the part, the source and result bitmaps, a strength
 * and one or two rectangles. They are stored in public fields for the inherited background load to
 * read.
 */
package app.bodyshape;

import android.content.Context;
import android.graphics.Bitmap;

import app.loader.AsyncTaskLoader;

/**
 * The body-shape warp loader (ShapeEditActivity's loader 1). The constructor arguments map onto the
 * fields that AsyncTaskLoader.loadInBackground reads; the second region is used by BREAST only.
 */
public class BodyWarpLoader extends AsyncTaskLoader<Bitmap> {
    public enum BodyPart {WAIST, HIPS, BREAST}

    public BodyPart bodyPart;
    public BodyWarpEditor editor;
    public Bitmap sourceBitmap, resultBitmap;
    public int strength, left, top, width, height;
    public int secondLeft, secondTop, secondWidth, secondHeight;

    public BodyWarpLoader(Context context, BodyPart bodyPart, Bitmap source, Bitmap result, int strength, int left, int top, int width, int height) {
        super(context);
        this.bodyPart = bodyPart;
        // The editor comes from BodyWarpEditor.getInstance() rather than being passed in by the
        // caller.
        this.editor = BodyWarpEditor.getInstance();
        this.sourceBitmap = source;
        this.resultBitmap = result;
        this.strength = strength;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public BodyWarpLoader(Context context, BodyPart bodyPart, Bitmap source, Bitmap result, int strength, int left, int top, int width, int height,
                          int secondLeft, int secondTop, int secondWidth, int secondHeight) {
        // Chains to the shorter constructor first. When only that constructor is used, the second
        // rectangle stays all zeros.
        this(context, bodyPart, source, result, strength, left, top, width, height);
        this.secondLeft = secondLeft;
        this.secondTop = secondTop;
        this.secondWidth = secondWidth;
        this.secondHeight = secondHeight;
    }
}
