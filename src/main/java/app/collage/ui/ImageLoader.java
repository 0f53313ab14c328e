/*
 * Decodes media URIs into bitmaps scaled to maxSize and turned upright from the stored
 * orientation, then fills a TemplateCollageActivity with them. LoadTask does the decoding on
 * whatever thread runs it and posts the result to the Handler's thread, where the activity's
 * bitmaps, templates and template view are set and loading is dismissed. Every use of listener
 * casts it to TemplateCollageActivity.ImageLoadCallback, and the activity is reached through that
 * callback's activity field. With a templateConfig the first image is repeated to fill the layout;
 * otherwise the first page of CollageTemplates is applied to all images.
 */
package app.collage.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.image.util.helper.FilterFactory;
import photo.editor.android.photoeditor.collage.TemplateCollageActivity;

public class ImageLoader {

    /**
     * Bound to the constructing thread's Looper; the posted block touches views, so the loader
     * must be built on the UI thread.
     */
    public final Handler handler;

    /**
     * Declared as the empty LoadCallback, but every use casts it to
     * TemplateCollageActivity.ImageLoadCallback, so another implementation fails with
     * ClassCastException.
     */
    public LoadCallback listener;

    public List<Uri> uris;

    public Context context;

    /**
     * Longest side wanted, in pixels; used both for the sample size and for the final scaling in
     * loadBitmap.
     */
    public int maxSize;

    public interface LoadCallback {
    }

    public ImageLoader(Context context, List<Uri> uris, int maxSize) {
        handler = new Handler();
        this.context = context;
        this.uris = uris;
        this.maxSize = maxSize;
    }


    public class LoadTask implements Runnable {
        @Override
        public void run() {
            try {
                // Called on the task's own thread, before any decoding starts.
                if (listener != null) {
                    ((TemplateCollageActivity.ImageLoadCallback) ImageLoader.this.listener).activity.showProcessDialog();
                }
                final List<Bitmap> result = new ArrayList<Bitmap>();
                Bitmap bitmap;
                // Images that fail to load are skipped, so result can be shorter than uris and its
                // indexes need not match the URIs.
                for (Uri uri : ImageLoader.this.uris) {
                    bitmap = loadBitmap(ImageLoader.this, uri);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        result.add(bitmap);
                    }
                }
                // Everything from here on runs later on the Handler's thread, outside this try, so
                // its exceptions are not caught by the catch below.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ImageLoader.this.listener != null) {
                            List<Bitmap> bitmaps = result;

                            TemplateCollageActivity.ImageLoadCallback callback = ((TemplateCollageActivity.ImageLoadCallback) ImageLoader.this.listener);

                            // Set before the empty check, so after a total failure the activity
                            // holds an empty list.
                            callback.activity.imageBitmaps = bitmaps;
                            if (bitmaps == null || bitmaps.size() < 1) {
                                Toast.makeText(callback.activity, "Image is not exist!", Toast.LENGTH_LONG).show();
                                callback.activity.dismissLoading();

                            } else {
                                // Only a single image gets templates sized from its pixels; with
                                // more images, collageTemplates keeps whatever it held until the
                                // check below.
                                if(callback.activity.imageBitmaps.size() == 1) {
                                    if(bitmaps.get(0) != null && bitmaps.get(0).getWidth() > 0) {
                                        callback.activity.collageTemplates = new CollageTemplates(callback.activity, callback.activity.imageBitmaps.size(),
                                               bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
                                    }else {
                                        callback.activity.collageTemplates = new CollageTemplates(callback.activity, callback.activity.imageBitmaps.size());
                                    }
                                }
                                // A preset config wins: visibleCount becomes its scale and the
                                // first bitmap is repeated that many times, so with scale 4 the
                                // view gets the same image four times and any other loaded images
                                // are not used.
                                if (callback.activity.templateConfig != null) {
                                    callback.activity.templateView.visibleCount = callback.activity.templateConfig.scale;

                                    List<Bitmap> tmpBitmaps = new ArrayList<Bitmap>();
                                    for (int i = 0; i < callback.activity.templateView.visibleCount; i++) {
                                        tmpBitmaps.add(callback.activity.imageBitmaps.get(0));
                                    }
                                    callback.activity.templateView.applyCollage(callback.activity.templateConfig,
                                            callback.activity.collageHeight, callback.activity.collageWidth);
                                    callback.activity.templateView.setBitmapList(tmpBitmaps);
                                    callback.activity.templateView.setBitmaps(tmpBitmaps, true);

                                } else {
                                    // Built on demand from the image count when nothing has built
                                    // the templates yet.
                                    if(callback.activity.collageTemplates == null) {
                                        callback.activity.collageTemplates = new CollageTemplates(callback.activity, callback.activity.imageBitmaps.size());
                                    }
                                    // The first page is the default layout.
                                    callback.activity.selectedTemplate = callback.activity.collageTemplates.getPage(0);
                                    if (callback.activity.selectedTemplate == null) {
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("TemplateResIsNull", "TemplateResIsNull" + "_" + callback.activity.imageBitmaps.size());
                                    }

                                    // With no template, nothing is applied to the view, but
                                    // loading is still dismissed below.
                                    if (callback.activity.selectedTemplate != null) {
                                        if (callback.activity.imageBitmaps.size() > 0) {
                                            callback.activity.templateView.visibleCount = callback.activity.imageBitmaps.size();
                                            callback.activity.templateView.applyCollage(callback.activity.selectedTemplate,
                                                    callback.activity.collageHeight, callback.activity.collageWidth);

                                            callback.activity.templateView.setBitmapList(callback.activity.imageBitmaps);
                                            callback.activity.templateView.setBitmaps(callback.activity.imageBitmaps, true);
                                        }
                                    }
                                }
                                // Runs for both the config and the template branch.
                                callback.activity.dismissLoading();
                            }

                        }
                    }
                });
            } catch (Exception e) {
                // Reached when showing the dialog or any decode throws, for example a non-numeric
                // orientation; the whole batch is then dropped and only loading is dismissed.
                if (ImageLoader.this.listener != null) {
                    ((TemplateCollageActivity.ImageLoadCallback) ImageLoader.this.listener).activity.dismissLoading();
                }
            }
        }
    }

    /**
     * Looks up the file path and orientation of uri, decodes the file sampled down toward
     * holder.maxSize, scales it, and rotates it by the orientation in degrees. Returns null when
     * the query gives no cursor or no row, when the path is null, or when decoding fails. Example:
     * an 800x600 result with orientation 90 comes back 600x800.
     */
    public static Bitmap loadBitmap(ImageLoader holder, Uri uri) {
        Bitmap result = null;
        Cursor cursor = holder.context.getContentResolver().query(uri, null, null, null, null);
        // The cursor is closed in both branches; a null cursor has nothing to close.
        if (cursor != null && cursor.moveToFirst()) {
            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            String orientation = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
            cursor.close();

            int neededSize = holder.maxSize;

            if (filePath != null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and null is
                // returned, so no pixels are read.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
                // FilterFactory picks the sample factor from the bounds just read and neededSize.
                opts.inSampleSize = FilterFactory.calculateInSampleSize(opts, neededSize, neededSize);
                opts.inJustDecodeBounds = false;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                bitmap = BitmapFactory.decodeFile(filePath, opts);
                Bitmap bm = null;
                if (bitmap != null) {
                    bm = FilterFactory.scaleBitmap(bitmap, neededSize);
                    // scaleBitmap may hand back its input; recycling only a distinct original
                    // keeps the returned bitmap usable.
                    if (bitmap != bm) {
                        FilterFactory.recycleBitmap(bitmap);
                    }
                }
                int degee = 0;
                if (orientation != null && !"".equals(orientation)) {
                    // parseInt throws on text that is not a number, which ends the whole LoadTask
                    // in its catch.
                    degee = Integer.parseInt(orientation);
                }
                if (degee != 0 && bm != null) {
                    Matrix matrix = new Matrix();
                    int width = bm.getWidth();
                    int height = bm.getHeight();
                    matrix.setRotate(degee);
                    Bitmap temp = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
                    // A new bitmap replaces the unrotated one, which is recycled; if createBitmap
                    // returned the same object it is kept.
                    if (bm != temp && !bm.isRecycled()) {
                        bm.recycle();
                    }
                    bm = temp;
                }
                result = bm;
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return result;
    }


}
