/*
 * getView reuses recycled cells and looks the item's key up in ImageCache.bitmapCache. It shows
 * the cached thumbnail, or nothing while a load starts. load runs item.loadThumbnail on the
 * ExecutorHolder pool and posts the result through its handler. There the result is stored in the
 * LRU cache and set on the view only if the view's tag still equals the key. pending maps each
 * load in progress to its view.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The photo grid: one square thumbnail per MediaItem, loaded on the shared thread pool and kept
 * in ImageCache.
 */
public class ThumbnailAdapter extends BaseAdapter {
    public Context context;
    public GridView gridView;
    public List<MediaItem> items = new ArrayList<MediaItem>();
    /**
     * The cell side in pixels, and also the thumbnail size requested from loadThumbnail.
     */
    public int itemWidth = 90;
    public int itemLimit = 0;
    public Map<CacheKey, ImageView> pending = new HashMap<CacheKey, ImageView>();

    public ThumbnailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view;
        if (convertView instanceof ImageView) {
            view = (ImageView) convertView;
        } else {
            view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        final MediaItem item = (MediaItem) items.get(position);
        // The key is mediaId, falling back to path. When both are null, no load starts and the
        // cell stays blank.
        final String key = item.mediaId != null ? item.mediaId : item.path;
        // The tag records which item the view shows now; the load callback compares against it.
        view.setTag(key);
        ImageCache cache = ImageCache.getInstance();
        Bitmap cached = key == null ? null : cache.bitmapCache.get(key);
        // Setting null clears a recycled view's old thumbnail while the new one loads.
        view.setImageBitmap(cached);
        if (cached == null && key != null) {
            load(view, item, key);
        }
        return view;
    }

    public void load(final ImageView view, final MediaItem item, final String key) {
        final CacheKey cacheKey = new CacheKey(key);
        pending.put(cacheKey, view);
        // The thread pool is created the first time a load needs it.
        if (ExecutorHolder.instance == null || ExecutorHolder.instance.executor == null) {
            ExecutorHolder.initialize();
        }
        final ExecutorHolder holder = ExecutorHolder.instance;
        // The size is captured at submission, so a later change to itemWidth does not affect this
        // load.
        final int size = itemWidth;
        holder.executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = item.loadThumbnail(context, size);
                holder.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The entry is removed in every case, cancelled or not.
                        pending.remove(cacheKey);
                        // A cancelled or failed load leaves the cache untouched, so the item is
                        // loaded again the next time it is bound.
                        if (cacheKey.cancelled || bitmap == null) return;
                        ImageCache.getInstance().bitmapCache.put(key, bitmap);
                        // For example, a view bound to A whose load is still running may be
                        // rebound to B. A's bitmap is then cached but not shown on the view.
                        if (key.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
