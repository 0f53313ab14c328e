/*
 * Bitmap helpers for the body editor: static decoding plus instance save and load methods.
 * decodeScaledBitmap opens a content Uri, downsamples it toward a target size, then rescales it
 * and rotates it by EXIF. The save methods write PNG-compressed bitmaps under external storage and
 * return paths, and decodeFile decodes a file path. toolModels and savedImagePath are static and
 * shared by every caller; saveProfileImage stores its file path in savedImagePath.
 */
package app.bodyshape;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import photo.editor.android.photoeditor.R;

import app.effects.MediaHelper;

public class BodyImageUtils {
    /**
     * Shared list of tool entries; nothing in this class adds to it.
     */
    public static ArrayList<BodyToolModel> toolModels = new ArrayList<>();
    public static String savedImagePath = "";

    /**
     * The context argument is ignored, and the instance holds no state.
     */
    public BodyImageUtils(Context context) {
    }

    /**
     * Decodes uri downsampled toward max(width, height) and rotates it by MediaHelper.exifRotation
     * for the file's path. Returns null on out-of-memory while reading bounds, a missing file, or an
     * I/O error.
     */
    public static Bitmap decodeScaledBitmap(Context activity, Uri uri, float width, float height) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            FileDescriptor fileDescriptor;
            BitmapFactory.Options options;
            BitmapFactory.Options options2;
            float max;
            try {
                parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
                fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The bounds-only decode fills outWidth and outHeight without allocating pixels.
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                options2 = new BitmapFactory.Options();
                // The larger requested side is the target for both the downsampling and the later
                // scale.
                if (width > height) {
                    max = width;
                } else {
                    max = height;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
            int maxSize = (int) max;
            int sampleSize = 1;
            int maxDimension = Math.max(options.outWidth, options.outHeight);
            // Finds the largest sample size whose multiple of maxSize fits in the longer side.
            // With maxSize 1080 and a 4000 px side, 1080, 2160 and 3240 fit but 4320 does not, so
            // the result is 3. A result of 0 becomes 1.
            while (sampleSize < Integer.MAX_VALUE) {
                if (sampleSize * maxSize > maxDimension) {
                    sampleSize--;
                    break;
                }
                sampleSize++;
            }
            options2.inSampleSize = sampleSize > 0 ? sampleSize : 1;
            Bitmap bmpDecoded = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options2);
            if (bmpDecoded == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            // The test reduces to w >= h, so the longer side is scaled to maxSize. For example,
            // 1500x2000 with maxSize 1080 gives 810x1080.
            if (bmpDecoded.getWidth() > maxSize || bmpDecoded.getHeight() > maxSize) {
                float differ;
                int w = bmpDecoded.getWidth();
                int h = bmpDecoded.getHeight();
                BitmapFactory.Options inJustDecodeBounds = new BitmapFactory.Options();
                if (w > h || h <= w) {
                    differ = maxSize / ((float) w);
                } else {
                    differ = maxSize / ((float) h);
                }
                inJustDecodeBounds.outWidth = (int) ((((float) w) * differ) + 0.5f);
                inJustDecodeBounds.outHeight = (int) ((((float) h) * differ) + 0.5f);
                matrix.postScale(((float) inJustDecodeBounds.outWidth) / ((float) bmpDecoded.getWidth()), ((float) inJustDecodeBounds.outHeight) / ((float) bmpDecoded.getHeight()));
            }
            int r = 0;
            // EXIF rotation is read from a filesystem path, so the Uri is resolved first. If the
            // lookup fails, exifRotation receives the Uri string or path as it is.
            String realPath = BitmapScaler.getRealPath(uri, activity);
            if (new Integer(Build.VERSION.SDK).intValue() > 4) {
                r = MediaHelper.exifRotation(realPath);
            }
            if (r != 0) {
                matrix.postRotate((float) r);
            }
            Bitmap bitmap = Bitmap.createBitmap(bmpDecoded, 0, 0, bmpDecoded.getWidth(), bmpDecoded.getHeight(), matrix, true);
            // The finally block below also closes the descriptor, which covers the early returns.
            parcelFileDescriptor.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Uses the system display density rather than the context's own. For example, 16 dp at density
     * 2.0 gives 32, with any fraction truncated.
     */
    public static int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (((float) dp) * Resources.getSystem().getDisplayMetrics().density);
    }

    public String saveToExternalFolder(Context context, Bitmap bitmap) {
        new ContextWrapper(context);
        // The folder name comes from the save_folder_name string resource, under the external
        // storage root.
        File mypath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + context.getResources().getString(R.string.save_folder_name) + "/");
        mypath.mkdirs();
        // File names use whole seconds, so two saves within one second share a name and the second
        // overwrites the first.
        mypath = new File(mypath, "Body_" + Long.valueOf(System.currentTimeMillis() / 1000).toString() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(mypath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when the write failed; errors are only printed.
        Log.e("TAG", "saveToInternalStorage: " + mypath.getAbsolutePath());
        return mypath.getAbsolutePath();
    }

    /**
     * Returns null on any exception, such as a missing file. decodeStream may also return null for
     * data it cannot decode.
     */
    public Bitmap decodeFile(String datapath) {
        try (FileInputStream fis = new FileInputStream(new File(datapath))) {
            return BitmapFactory.decodeStream(fis);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Returns the folder path; the saved file's path goes to savedImagePath.
    public String saveProfileImage(Context context, Bitmap bitmap) {
        new ContextWrapper(context);
        File mypath = new File(Environment.getExternalStorageDirectory().getPath() + "/.BodyShape/");
        mypath.mkdirs();
        // The file name is fixed inside the hidden .BodyShape folder, so each call replaces the
        // previous profile image.
        File imageFile = new File(mypath, "profile.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "saveToInternalStorage: " + imageFile.getAbsolutePath());
        // This is set even if the write above failed.
        savedImagePath = imageFile.getAbsolutePath();
        return mypath.getAbsolutePath();
    }
}
