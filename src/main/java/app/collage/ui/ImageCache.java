package app.collage.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * The photo picker's shared thumbnail cache.
 */
public class ImageCache {
    public static ImageCache instance;

    /** Loaded thumbnails by media id. */
    public Map<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();
    /** Loads in progress by media id. */
    public Map<String, CacheKey> pendingThumbnails = new HashMap<String, CacheKey>();
    public LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    public boolean loaded = false;

    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }
}
