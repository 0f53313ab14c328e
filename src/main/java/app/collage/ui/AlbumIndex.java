/*
 * Groups media items into albums keyed by bucket id and orders those albums for display. addItem
 * fills the bucket map one item at a time and records each bucket's name. getAlbums then sorts the
 * buckets with a comparator built on getSortKey, which puts camera folders first and otherwise
 * uses the newest date in each bucket.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AlbumIndex {
    public HashMap<String, List<MediaItem>> buckets = new HashMap<String, List<MediaItem>>();
    public HashMap<String, String> bucketNames;
    public Context context;

    public AlbumIndex(Context context) {
        // allocated and discarded
        new HashMap<String, String>();
        bucketNames = new HashMap<String, String>();
        this.context = context;
    }

    public void addItem(MediaItem item) {
        String id = item.bucketId;
        if (buckets.get(id) == null) {
            List<MediaItem> items = new LinkedList<MediaItem>();
            buckets.put(id, items);
            items.add(item);
        } else {
            buckets.get(id).add(item);
        }
        // Overwritten on every add, so the last item added decides the album's display name.
        bucketNames.put(id, item.bucketName);
    }

    /**
     * Sort key for one bucket; a larger key places the album earlier in the list. The folder is
     * the first item's path up to its last slash. A folder containing both DCIM and Camera gets
     * Long.MAX_VALUE, and one containing only DCIM gets Long.MAX_VALUE - 100. Anything else,
     * including a missing path or one without a slash, falls back to the latest date. Example:
     * "/sdcard/DCIM/Camera/a.jpg" gives folder "/sdcard/DCIM/Camera" and key Long.MAX_VALUE.
     */
    public static long getSortKey(AlbumIndex index, String id) {
        String path = null;
        long timeKey = 0;
        List<MediaItem> items = index.buckets.get(id);
        if (items != null && items.size() > 0) {
            path = items.get(0).path;
            if (path != null) {
                int slash = path.lastIndexOf("/");
                path = slash >= 0 && slash < path.length() ? path.substring(0, slash) : null;
            }
        }

        if (path == null) {
            timeKey = index.getLatestDate(id);
        } else {
            timeKey = path.contains("DCIM") ? Long.MAX_VALUE - 100 : 0;
            timeKey = path.contains("DCIM") && path.contains("Camera") ? Long.MAX_VALUE : timeKey;
            timeKey = timeKey == 0 ? index.getLatestDate(id) : timeKey;
        }

        return timeKey;
    }

    public class AlbumSortComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Map.Entry<String, List<MediaItem>> e1 = (Map.Entry<String, List<MediaItem>>) o1;
            Map.Entry<String, List<MediaItem>> e2 = (Map.Entry<String, List<MediaItem>>) o2;
            // The arguments are swapped so that larger keys sort first, giving descending order;
            // keys are recomputed on every comparison.
            return Long.valueOf(getSortKey(AlbumIndex.this, e2.getKey())).compareTo(getSortKey(AlbumIndex.this, e1.getKey()));
        }
    }

    /**
     * Largest dateTaken in the bucket, or 0 when the bucket is unknown or no date exceeds 0.
     */
    public long getLatestDate(String id) {
        long latestDate = 0;
        List<MediaItem> items = buckets.get(id);
        if (items != null) {
            for (MediaItem item : items) {
                long date = item.dateTaken;
                if (date > latestDate) {
                    latestDate = date;
                }
            }
        }
        return latestDate;
    }

    public List<List<MediaItem>> getAlbums() {
        List<Map.Entry> entries = new ArrayList<Map.Entry>(buckets.entrySet());
        Collections.sort(entries, new AlbumSortComparator());
        List<List<MediaItem>> albums = new ArrayList<List<MediaItem>>();
        for (Map.Entry entry : entries) {
            albums.add((List<MediaItem>) entry.getValue());
        }
        return albums;
    }

    public interface AlbumCallback {
        void onFailed(Throwable throwable);

        void onSuccess(FetchResult<Bitmap> fetchResult);
    }
}
