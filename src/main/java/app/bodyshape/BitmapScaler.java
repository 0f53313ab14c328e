/*
 * Image helpers: saveScaledBitmap downsamples and orients an image file before writing it as PNG,
 * scaleDimensions fits a width and height into a box while keeping the aspect ratio, and
 * getRealPath turns a content Uri into a file path through the ContentResolver. The methods are
 * static and share no state.
 */
package app.bodyshape;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.effects.MediaHelper;

public class BitmapScaler {
    /**
     * Decodes imagePath, bounds its longer side to 800 px, rotates it by MediaHelper.exifRotation,
     * and writes a PNG to bitmapName. Throws FileNotFoundException if bitmapName can't be opened.
     */
    public static void saveScaledBitmap(String imagePath, String bitmapName) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        int sampleSize = 1;
        int maxDimension = Math.max(options.outWidth, options.outHeight);
        // Finds the largest sample size whose multiple of 800 still fits in the longer side. For a
        // 2000 px side, 800 and 1600 fit but 2400 does not, so the loop ends at 2. An image under
        // 800 px ends at 0, which is clamped to 1 below.
        while (sampleSize < Integer.MAX_VALUE) {
            if (sampleSize * 800 > maxDimension) {
                sampleSize--;
                break;
            }
            sampleSize++;
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        decodeOptions.inSampleSize = sampleSize;
        Bitmap bmpDecoded = BitmapFactory.decodeFile(imagePath, decodeOptions);
        Matrix matrix = new Matrix();
        if (bmpDecoded.getWidth() > 800 || bmpDecoded.getHeight() > 800) {
            float differ;
            int w = bmpDecoded.getWidth();
            int h = bmpDecoded.getHeight();
            BitmapFactory.Options inJustDecodeBounds = new BitmapFactory.Options();
            // The test reduces to w <= h, so the longer side is divided into 800. For example,
            // 1500x1000 gives differ 0.533 and a target of 800x533, which becomes the matrix
            // scale.
            if (w <= h || h > w) {
                differ = 800.0f / ((float) h);
            } else {
                differ = 800.0f / ((float) w);
            }
            inJustDecodeBounds.outWidth = (int) ((((float) w) * differ) + 0.5f);
            inJustDecodeBounds.outHeight = (int) ((((float) h) * differ) + 0.5f);
            matrix.postScale(((float) inJustDecodeBounds.outWidth) / ((float) bmpDecoded.getWidth()), ((float) inJustDecodeBounds.outHeight) / ((float) bmpDecoded.getHeight()));
        }
        int rotation = 0;
        // The SDK string is parsed so that EXIF rotation is only read on API levels above 4. The
        // rotation is appended after the scale in the same matrix.
        if (new Integer(Build.VERSION.SDK).intValue() > 4) {
            rotation = MediaHelper.exifRotation(imagePath);
        }
        if (rotation != 0) {
            matrix.postRotate((float) rotation);
        }
        // A single createBitmap call applies both the scale and the rotation, with filtering.
        bmpDecoded = Bitmap.createBitmap(bmpDecoded, 0, 0, bmpDecoded.getWidth(), bmpDecoded.getHeight(), matrix, true);
        FileOutputStream out = new FileOutputStream(bitmapName);
        try {
            bmpDecoded.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns {width, height} that keep the original ratio inside the max box. The first branch is
     * taken whenever the height derived from maxWidth fits. For example, 4000x3000 into 1000x1000
     * gives {1000, 750}, while 3000x4000 falls through to {750, 1000}.
     */
    public static int[] scaleDimensions(int originalWidth, int originalHeight, int maxWidth, int maxHeight) {
        float ratioOriginalDimensions = ((float) originalWidth) / ((float) originalHeight);
        float widthLimit = maxWidth;
        float newHeight = widthLimit / ratioOriginalDimensions;
        float heightLimit = maxHeight;
        float newWidth = ratioOriginalDimensions * heightLimit;
        if (widthLimit <= widthLimit && newHeight <= heightLimit) {
            maxHeight = (int) newHeight;
        } else if (newWidth <= widthLimit && heightLimit <= heightLimit) {
            maxWidth = (int) newWidth;
        }
        return new int[]{maxWidth, maxHeight};
    }

    /**
     * Reads the _data column of the first row. A null cursor returns the Uri's path, and any
     * exception returns the Uri as a string.
     */
    public static String getRealPath(Uri contentUri, Context mContext) {
        try {
            Cursor cursor = mContext.getContentResolver().query(contentUri, null, null, null, null);
            if (cursor == null) {
                return contentUri.getPath();
            }
            try {
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                return path;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return contentUri.toString();
        }
    }
}
