/*
 * Reads every image row from the external MediaStore, newest added first, and files each row as a
 * MediaItem into a new AlbumIndex. The whole index is returned, or null when any step throws, and
 * the cursor is closed on every path.
 */
package app.collage.ui;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

public class MediaDbReader {
    public AlbumIndex queryImages(Context context) {
        Cursor cursor = null;
        AlbumIndex index = new AlbumIndex(context);
        try {
            String columns[] = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DATE_MODIFIED};
            // Rows arrive newest first, so the first item of each bucket, whose folder AlbumIndex
            // uses for sorting, is its most recently added image.
            String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
            // A null cursor makes moveToFirst throw, and the catch turns that into a null result.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, sortOrder);
            if (cursor.moveToFirst()) {
                int idRow = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                // getColumnIndex returns -1 for a missing column, unlike the OrThrow lookups used
                // for the other columns.
                int bucketRow = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int bucketNameRow = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int pathRow = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int dateRow = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
                int orientationRow = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
                do {
                    MediaItem item = new MediaItem();
                    item.mediaId = cursor.getString(idRow);
                    item.bucketId = cursor.getString(bucketRow);
                    item.bucketName = cursor.getString(bucketNameRow);
                    item.path = cursor.getString(pathRow);
                    // dateTaken is filled from the DATE_ADDED column, so sorting albums by latest
                    // date uses the time each image was added.
                    item.dateTaken = cursor.getLong(dateRow);
                    item.orientation = cursor.getInt(orientationRow);

                    index.addItem(item);
                } while (cursor.moveToNext());
            }
            return index;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MediaDbScan", "Read images db failed" + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
