/*
 * Static helpers with no shared state. decodeBitmap reads the image bounds, looks up the rotation
 * with getOrientation, decodes a power-of-two sample through decodeSampled and
 * calculateInSampleSize, and finishes with rotateAndScale. parseTemplate fills StickerOptions from
 * XML, with intAttr supplying defaults. The other methods are one-step conversions of display
 * metrics, assets, intents and preferences.
 */
package lib.image.util.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.collage.ui.CollageLayout;
import app.collage.ui.MoveState;
import app.collage.ui.StickerOptions;

/**
 * The app's UI-metrics and bitmap helpers: dp/px conversion, screen size, asset and URI bitmap
 * decoding, EXIF rotation, preference reads, the hue colour filter and the collage template
 * parser.
 */
public class FilterFactory {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10 dp at
        // density 2.625 is 26.25, plus 0.5 is 26.75, giving 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthPx(Context context) {
        return getScreenWidth(context);
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen width in dp. */
    public static int getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Same rounding: 1080 px at density 2.625 is 411.4 dp, reported as 411.
        return (int) (dm.widthPixels / dm.density + 0.5f);
    }

    public static int screenWidthDp(Context context) {
        return getScreenWidthDp(context);
    }

    /** Scales to exactly width x height; returns the input when it already has that size. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // A null input or a non-positive size returns the input unchanged.
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Scales down so the longer side is at most maxSide, keeping the ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSide) {
        if (bitmap == null || maxSide <= 0) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longer = Math.max(w, h);
        if (longer <= maxSide) return bitmap;
        // For 4000 x 3000 with maxSide 1000, a scale of 0.25 gives 1000 x 750. The max with 1
        // keeps a very thin image's short side at least one pixel.
        float scale = (float) maxSide / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * The stream is returned open, and the caller must close it.
     */
    public static InputStream openAsset(Context context, String path) throws IOException {
        return context.getAssets().open(path);
    }

    /** Decodes an asset image by its path; null when it is missing or cannot be decoded. */
    public static Bitmap loadBitmapByName(Resources resources, String path) {
        if (resources == null || path == null) return null;
        InputStream is = null;
        // The finally block closes the stream on both the success and the failure path; errors
        // from close are ignored.
        try {
            is = resources.getAssets().open(path);
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static Bitmap loadBitmap(Context context, String path) {
        return loadBitmapByName(context.getResources(), path);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) return 1;
        // The sample size doubles while the next halving would leave both sides at least the
        // requested size. For 4000 x 3000 asked for 1000 x 1000 it stops at 2 (2000 x 1500),
        // because 3000 / 4 = 750 falls short. A non-positive request returns 1.
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** The image Uri a picker result carries, or null. */
    public static Uri getImageUri(Intent data) {
        if (data == null) return null;
        // Null for a null intent or for one with no data Uri.
        return data.getData();
    }

    public static Uri getUriFromIntent(Intent data) {
        return getImageUri(data);
    }

    public static Bitmap decodeScaledBitmap(Context context, Uri uri, int maxSize) {
        return decodeBitmap(context, uri, maxSize);
    }

    /**
     * Decodes the image at uri with a sample size so that its longer side is near maxSize, then
     * scales it to at most maxSize and turns it upright from its EXIF/MediaStore orientation.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int maxSize) {
        if (context == null || uri == null) return null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream is = context.getContentResolver().openInputStream(uri);
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and the stream
            // is consumed, so a second stream is opened for the real decode.
            BitmapFactory.decodeStream(is, null, options);
            if (is != null) is.close();
            int degrees = 0;
            // A Uri whose orientation cannot be read is decoded without rotation.
            try {
                degrees = getOrientation(context, uri);
            } catch (Exception ignored) {
            }
            is = context.getContentResolver().openInputStream(uri);
            // Both sides are given maxSize, so sampling stops once the shorter side would fall
            // below it. With maxSize 1000, a 4000 x 3000 image decodes at 2000 x 1500 and
            // rotateAndScale brings it to 1000 x 750.
            Bitmap bitmap = decodeSampled(is, options, maxSize, maxSize);
            if (is != null) is.close();
            return rotateAndScale(bitmap, degrees, maxSize);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static float exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        // Flipped, transposed, normal and unknown orientations all count as 0.
        return 0;
    }

    /**
     * Rotation in degrees of a content or file Uri: MediaStore's ORIENTATION column for content,
     * the EXIF tag for a file. Throws when neither can be read.
     */
    public static int getOrientation(Context context, Uri uri) throws IOException {
        // A file Uri is read from its path; every other scheme goes to the content resolver.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            ExifInterface exif = new ExifInterface(uri.getPath());
            return (int) exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        if (cursor == null) throw new IOException("no orientation for " + uri);
        try {
            // An empty cursor counts as unreadable, and the cursor is closed on every path.
            if (!cursor.moveToFirst()) throw new IOException("no orientation for " + uri);
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Decodes a stream whose bounds are already in options (outWidth/outHeight), sampled toward
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampled(InputStream is, BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Clearing inJustDecodeBounds here lets the same options object from the bounds pass be
        // reused directly.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(is, null, options);
    }

    /** Rotates by degrees and scales so the longer side is at most maxSize. */
    public static Bitmap rotateAndScale(Bitmap bitmap, int degrees, int maxSize) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = 1f;
        // This only downscales; a maxSize of 0 or less turns scaling off.
        if (maxSize > 0 && Math.max(w, h) > maxSize) {
            scale = (float) maxSize / Math.max(w, h);
        }
        // The same object comes back when nothing changes. Otherwise the input is recycled once a
        // new bitmap exists, so callers must not use it afterwards.
        if (degrees % 360 == 0 && scale == 1f) return bitmap;
        Matrix matrix = new Matrix();
        // Scaling is applied before rotation, and the filter flag of createBitmap smooths both. A
        // rotation of 90 or 270 degrees swaps width and height in the result.
        matrix.postScale(scale, scale);
        if (degrees % 360 != 0) matrix.postRotate(degrees);
        Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        if (out != bitmap) bitmap.recycle();
        return out;
    }

    public static String getPrefString(Context context, String prefsName, String key) {
        // Null when the key is absent.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    /** A colour filter that turns hues by value degrees (-180..180). */
    public static ColorFilter createHueFilter(float value) {
        // The value is clamped to -180..180 and turned into radians, so 90 becomes pi/2 and 270 is
        // treated as 180.
        float angle = Math.max(-180f, Math.min(180f, value)) / 180f * (float) Math.PI;
        // Zero returns an identity matrix, which leaves colours unchanged.
        if (angle == 0) return new ColorMatrixColorFilter(new ColorMatrix());
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // These are the red, green and blue luminance weights. Each row mixes them with the cos
        // and sin of the angle, so at pi/2 (cos 0, sin 1) only the weight and sine terms remain.
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        // The rows give the red, green, blue and alpha outputs. The fifth column holds zero
        // offsets, and the alpha row passes alpha through unchanged.
        float[] mat = new float[]{
                lumR + cos * (1 - lumR) + sin * (-lumR), lumG + cos * (-lumG) + sin * (-lumG), lumB + cos * (-lumB) + sin * (1 - lumB), 0, 0,
                lumR + cos * (-lumR) + sin * (0.143f), lumG + cos * (1 - lumG) + sin * (0.140f), lumB + cos * (-lumB) + sin * (-0.283f), 0, 0,
                lumR + cos * (-lumR) + sin * (-(1 - lumR)), lumG + cos * (-lumG) + sin * (lumG), lumB + cos * (1 - lumB) + sin * (lumB), 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1};
        ColorMatrix cm = new ColorMatrix();
        cm.set(mat);
        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Reads a collage template/sticker description into options:
     * <pre>
     * &lt;template name=".." text=".." scale="1" color="0" alpha="0" textSize="12" rotation="0"&gt;
     *   &lt;layout margin="10" offset="0" label="optional mask"&gt;
     *     &lt;point x="0" y="0" xLine="0" yLine="0" edge="0"/&gt; ...
     *   &lt;/layout&gt; ...
     * &lt;/template&gt;
     * </pre>
     * Coordinates are on the 3060 x 3060 canvas.
     */
    public static void parseTemplate(InputStream in, StickerOptions options) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        List<CollageLayout> layouts = new ArrayList<CollageLayout>();
        List<MoveState> cells = null;
        CollageLayout layout = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                // Attributes are read from either a template or a sticker tag; any that are
                // missing or unparsable keep the values options already held.
                if ("template".equals(tag) || "sticker".equals(tag)) {
                    String name = parser.getAttributeValue(null, "name");
                    if (name != null) options.name = name;
                    String text = parser.getAttributeValue(null, "text");
                    if (text != null) options.text = text;
                    options.scale = intAttr(parser, "scale", options.scale);
                    options.color = intAttr(parser, "color", options.color);
                    options.alpha = intAttr(parser, "alpha", options.alpha);
                    options.textSize = intAttr(parser, "textSize", options.textSize);
                    options.rotation = intAttr(parser, "rotation", options.rotation);
                } else if ("layout".equals(tag)) {
                    // Each layout tag starts a fresh cell list, which its point tags fill.
                    cells = new ArrayList<MoveState>();
                    layout = new CollageLayout();
                    layout.margin = intAttr(parser, "margin", 0);
                    layout.offset = intAttr(parser, "offset", 0);
                    layout.label = parser.getAttributeValue(null, "label");
                    layout.cells = cells;
                } else if ("point".equals(tag) && cells != null) {
                    MoveState state = new MoveState();
                    state.origin = new Point(intAttr(parser, "x", 0), intAttr(parser, "y", 0));
                    // xLine goes to touchCount, yLine to lastY and edge to lastX.
                    state.touchCount = intAttr(parser, "xLine", 0);
                    state.lastY = intAttr(parser, "yLine", 0);
                    state.lastX = intAttr(parser, "edge", 0);
                    cells.add(state);
                }
            } else if (event == XmlPullParser.END_TAG && "layout".equals(parser.getName()) && layout != null) {
                layouts.add(layout);
                layout = null;
                cells = null;
            }
            event = parser.next();
        }
        // Once parsing completes, items is replaced, with an empty list when no layout was found.
        options.items = layouts;
    }

    private static int intAttr(XmlPullParser parser, String name, int def) {
        String v = parser.getAttributeValue(null, name);
        if (v == null) return def;
        try {
            // Surrounding spaces are trimmed, so " 12 " gives 12. A missing, empty or non-integer
            // value such as "1.5" gives def.
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
