/*
 * Background job that builds a 120-pixel thumbnail for one MediaItem and delivers it on the loader
 * handler's thread. The callback must be a ListenerWrapper. If its inner callback is a
 * ThumbnailViews, the bitmap goes into the list row tagged with the item's bucket id, or into its
 * view holder. Any other inner callback just receives the bitmap. A null thumbnail is reported as
 * a failure after posting, but an exception during loading is reported directly on the worker
 * thread.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;

import app.util.TextBuilder;

public class ThumbnailLoadTask implements Runnable {
    public final ExecutorHolder loader;
    public final boolean fromFile;
    public final MediaItem item;
    public final ExecutorHolder.TaskCallback callback;
    public final Context appContext;

    public ThumbnailLoadTask(ExecutorHolder loader, boolean fromFile, MediaItem item, Context appContext, ExecutorHolder.TaskCallback callback) {
        this.loader = loader;
        this.fromFile = fromFile;
        this.item = item;
        this.appContext = appContext;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {

            final Bitmap thumb;
            // Both branches load the same 120-pixel thumbnail, so fromFile does not change the
            // result.
            if (fromFile) {
                thumb = item.loadThumbnail(appContext, 120);
            } else {
                thumb = item.loadThumbnail(appContext, 120);
            }

            loader.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }

                    Bitmap bitmap = thumb;
                    if (bitmap != null) {
                        MediaItem item1 = item;

                        // A plain album callback just receives the thumbnail. A ThumbnailViews
                        // callback gets its row updated here.
                        if (!(((ListenerWrapper) callback).callback instanceof ThumbnailViews)) {
                            ((ListenerWrapper) callback).callback.onSuccess(new FetchResult<Bitmap>(bitmap));
                            return;
                        }
                        ThumbnailViews views = (ThumbnailViews) ((ListenerWrapper) callback).callback;

                        if (views.host.listView != null) {
                            ListView listView = (ListView) views.host.listView;
                            // Rows are found by the tag "PhotoSelector" plus the bucket id. A row
                            // not currently in the list is not found, and the bitmap is then
                            // dropped without being cached.
                            String tag = TextBuilder.create("PhotoSelector").append(item1.bucketId).toString();
                            ImageView thumbView = (ImageView) listView.findViewWithTag(tag);
                            if (!bitmap.isRecycled() && thumbView != null) {
                                thumbView.setImageBitmap(bitmap);
                                // Cached under the bucket id, so each album keeps one cover
                                // bitmap.
                                views.host.bitmapCache.put(item1.bucketId, bitmap);
                            } else if (bitmap.isRecycled()) {
                                return;
                            } else {
                                return;
                            }
                        } else {
                            // The view is cleared before the holder's previous bitmap is recycled,
                            // so it never draws a recycled bitmap.
                            views.holder.cover.setImageBitmap(null);

                            Bitmap oldBitmap = views.holder.bitmap;
                            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                                oldBitmap = views.holder.bitmap;
                                oldBitmap.recycle();
                            }

                            views.holder.bitmap = bitmap;
                            views.holder.cover.setImageBitmap(bitmap);
                            views.holder.cover.setImageBitmap(bitmap);
                            return;
                        }
                    } else {
                        ListenerWrapper wrapper = (ListenerWrapper) callback;
                        wrapper.callback.onFailed(new Exception("no thumbnail for " + item.bucketId));
                    }
                }
            });
        } catch (Exception e) {
            ListenerWrapper wrapper = (ListenerWrapper) callback;
            if (wrapper == null) {
                // a missing callback fails with a NullPointerException
                throw null;
            }
            wrapper.callback.onFailed(e);
        }
    }
}
