/*
 * Loads the album index on whichever thread runs LoadAlbumsTask, then posts the result through the
 * handler. The current callback receives the result, which is null when the query failed.
 */
package app.collage.ui;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

public class MediaLoader {
    public Context context;
    public MediaDbReader loader;
    /**
     * Bound to the Looper of the thread that constructs the loader, so results are delivered on
     * that thread.
     */
    public final Handler handler = new Handler();
    public ExecutorService executor;
    public OnSelectListener callback;
    /** The album load in progress, if any. */
    public java.util.concurrent.Future<?> currentTask;

    public static MediaLoader instance;

    public MediaLoader(Context context, MediaDbReader loader) {
        this.context = context;
        this.loader = loader;
    }

    public class LoadAlbumsTask implements Runnable {
        @Override
        public void run() {
            final AlbumIndex albums = loader.queryImages(context);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSelected(albums);
                    }
                }
            });
        }
    }
}
