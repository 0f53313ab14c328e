/*
 * Holds one image's MediaStore fields and produces a square thumbnail for it. loadThumbnail first
 * looks up the system thumbnail file by mediaId and caches its path in thumbPath. It decodes that
 * file as RGB_565, applies the stored orientation and centre-crops non-square results. Without a
 * usable thumbnail file it decodes the full image through its content URI instead. The rotation
 * then comes from EXIF or FilterFactory, and the image is sampled down before the final crop.
 */
package app.collage.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

import lib.image.util.helper.FilterFactory;
import app.util.TextBuilder;

public class MediaItem {
    public String mediaId;
    public String bucketId;
    public String bucketName;
    public String path;
    /**
     * Cached thumbnail file path; it stays null until a lookup finds one, so a failed lookup is
     * repeated on the next call.
     */
    public String thumbPath = null;
    public int orientation;
    public long dateTaken;

    /**
     * Returns the thumbnail or null, recycling each intermediate bitmap once a replacement exists.
     */
    public Bitmap loadThumbnail(Context context, int thumbnailSize) {
        String thumbsURI;
        if (thumbPath == null) {
            ContentResolver cr = context.getContentResolver();
            String[] projections = new String[]{MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails._ID};
            // Selects the thumbnail rows for this image by media id; only the first row's file
            // path is used.
            String selector = TextBuilder.concat("image_id=", mediaId);
            Cursor thumbCursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projections, selector, null, null);
            if (thumbCursor != null && thumbCursor.getCount() > 0) {
                int count = thumbCursor.getCount();
                thumbCursor.moveToFirst();
                int dataRow = thumbCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);
                thumbsURI = thumbCursor.getString(dataRow);
            } else {
                thumbsURI = null;
            }
            if (thumbCursor != null) {
                thumbCursor.close();
            }
            thumbPath = thumbsURI;
        } else {
            thumbsURI = thumbPath;
        }

        Bitmap bitmap = null;
        if (thumbsURI != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.outHeight = thumbnailSize;
            options.outWidth = thumbnailSize;
            bitmap = BitmapFactory.decodeFile(thumbsURI, options);
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            // Both -1 and 0 leave the bitmap unrotated. Otherwise the orientation is used as
            // degrees, and the original is recycled after the rotated copy is made.
            if (orientation != -1 && orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(orientation, bitmap.getWidth(), bitmap.getHeight());
                Bitmap t = bitmap;
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (!t.isRecycled()) {
                    t.recycle();
                }
            }

            // Only non-square bitmaps are centre-cropped and scaled to thumbnailSize. A square one
            // is returned at its decoded size, so a 96 by 96 thumbnail stays 96 by 96 when 120 is
            // requested.
            if (bitmap.getWidth() != bitmap.getHeight()) {
                Bitmap t = bitmap;
                Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, thumbnailSize, thumbnailSize);
                bitmap = thumb;
                // The source is recycled only when a different bitmap comes back, so a returned
                // input is never freed.
                if (t != thumb)  {
                    t.recycle();
                }
            }
        } else {
            bitmap = null;
            // Fallback path: the image is addressed by appending mediaId to the external images
            // content URI.
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
            // Stays -1 when every orientation lookup below fails.
            int orientationValue = -1;
            String scheme = uri.getScheme();
            if (scheme != null) {
                if (scheme.equalsIgnoreCase("file")) {
                    try {
                        String srcFilePath = uri.getPath();
                        ExifInterface exif = new ExifInterface(srcFilePath);
                        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        float degree = FilterFactory.exifToDegrees(exifOrientation);
                        orientationValue = (int) degree;
                    } catch (Exception e) {
                    }
                } else if (scheme.equalsIgnoreCase("content")) {
                    try {
                        orientationValue = FilterFactory.getOrientation(context, uri);
                    } catch (Exception e) {
                        // When FilterFactory cannot read the orientation, the image's file path is
                        // looked up and its EXIF tag converted to degrees instead. Failures here
                        // are swallowed and leave -1.
                        try {
                            Cursor imgCursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                                    null, null, null);
                            String originPath = "";
                            if (imgCursor != null && imgCursor.moveToFirst()) {
                                int db = imgCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                                String db2 = imgCursor.getString(db);
                                originPath = db2;
                            }
                            if (imgCursor != null) {
                                imgCursor.close();
                            }
                            ExifInterface aexif = new ExifInterface(originPath);
                            int aexifOrientation = aexif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            float adegree = FilterFactory.exifToDegrees(aexifOrientation);
                            orientationValue = (int) adegree;
                        } catch (Exception e2) {
                        }
                    }
                }
            }

            int orientation0 = orientationValue;
            try {
                InputStream in;
                InputStream is;
                BitmapFactory.Options options = new BitmapFactory.Options();
                in = context.getContentResolver().openInputStream(uri);
                InputStream is2 = context.getContentResolver().openInputStream(uri);
                // This stream is decoded only for bounds, which fills options with the image size
                // that decodeSampled receives along with the 180-pixel target.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is2, null, options);
                in.close();
                is2.close();

                is = context.getContentResolver().openInputStream(uri);
                Bitmap r = FilterFactory.decodeSampled(is, options, 180, 180);
                is.close();
                // The sampled bitmap is rotated by the detected orientation and scaled with a 180
                // target before the final crop.
                bitmap = FilterFactory.rotateAndScale(r, orientation0, 180);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            Bitmap t4 = bitmap;
            // On this path the result is always cropped to exactly thumbnailSize on each side,
            // whether square or not.
            bitmap = ThumbnailUtils.extractThumbnail(t4, thumbnailSize, thumbnailSize);
            if (t4 != bitmap) {
                t4.recycle();
            }
        }

        return bitmap;
    }
}
