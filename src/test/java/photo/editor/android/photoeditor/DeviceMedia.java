/*
 * Answers media-store URIs from an in-memory SQLite database so that the screens under test can
 * insert, query, update and open photos and songs. install registers one instance, which builds
 * the tables in onCreate. Every operation maps the URI to a table with table(), and query also
 * narrows the result to a trailing numeric id. openFile reuses query to find a row's _data path
 * and then opens that file.
 */
package photo.editor.android.photoeditor;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The device's media store, as the host answers it: image, video and audio rows in SQLite, queried with the caller's
 * projection, selection and sort order.
 */
public class DeviceMedia extends ContentProvider {
    public static DeviceMedia install() {
        return Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives a database held only in memory, so each installed instance starts
        // empty.
        db = SQLiteDatabase.create(null);
        // The three media tables share one column set. orientation and is_music default to 0 when
        // an insert leaves them out.
        for (String t : new String[]{"images", "video", "audio"}) {
            db.execSQL("CREATE TABLE " + t + " (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
                    + " mime_type TEXT, bucket_id TEXT, bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER,"
                    + " date_modified INTEGER, duration INTEGER, _size INTEGER, width INTEGER, height INTEGER,"
                    + " orientation INTEGER DEFAULT 0, is_music INTEGER DEFAULT 0)");
        }
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, kind INTEGER, image_id INTEGER)");
        return true;
    }

    static String table(Uri uri) {
        if (uri.getPathSegments().contains("thumbnails")) return "thumbnails";
        return uri.getPathSegments().contains("video") ? "video" : uri.getPathSegments().contains("audio") ? "audio" : "images";
    }

    /** Adds an image file's row as the media scanner would. */
    public Uri addImage(String path, String bucket, long taken) {
        ContentValues v = new ContentValues();
        v.put("_data", path);
        // This is the text after the last slash: /sdcard/DCIM/a.jpg gives a.jpg. A path with no
        // slash gives -1 + 1 = 0, so the whole path is kept.
        v.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        v.put("bucket_id", String.valueOf(bucket.hashCode()));
        v.put("bucket_display_name", bucket);
        v.put("datetaken", taken);
        // taken is in milliseconds, while date_added and date_modified are in seconds, so 1500 ms
        // is stored as 1.
        v.put("date_added", taken / 1000);
        v.put("date_modified", taken / 1000);
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** Adds a song file's row as the media scanner would. */
    public Uri addAudio(String path, String title) {
        ContentValues v = new ContentValues();
        v.put("_data", path);
        v.put("title", title);
        v.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        v.put("is_music", 1);
        return insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteQueryBuilder q = new SQLiteQueryBuilder();
        q.setTables(table(uri));
        String id = uri.getLastPathSegment();
        // A trailing all-digit segment such as .../media/5 adds _id=5, which the builder ANDs with
        // the caller's selection. The collection URI ends in media and adds nothing.
        if (id != null && id.matches("\\d+")) q.appendWhere("_id=" + id);
        return q.query(db, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id from db.insert becomes the last segment of the returned URI. SQLite
        // reports a failed insert as -1.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    /** A row's file, as the media store opens it for openInputStream(content://media/...). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            // The cursor is closed when the block ends, but the returned descriptor stays open for
            // the caller.
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
