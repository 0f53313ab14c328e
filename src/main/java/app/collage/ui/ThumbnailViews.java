/*
 * Puts a loaded album cover bitmap into one bucket row and keeps it in the holder as well; a
 * failed load is only logged.
 */
package app.collage.ui;

import android.graphics.Bitmap;

/**
 * An album cover callback tied to the bucket list and one of its rows.
 */
public class ThumbnailViews implements AlbumIndex.AlbumCallback {
    public BucketAdapter host;
    public BucketAdapter.BucketViewHolder holder;

    public ThumbnailViews(BucketAdapter host, BucketAdapter.BucketViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public void onFailed(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(FetchResult<Bitmap> fetchResult) {
        // A null bitmap or a missing holder leaves the row's current cover as it was.
        if (fetchResult.data != null && holder != null) {
            holder.bitmap = fetchResult.data;
            holder.cover.setImageBitmap(fetchResult.data);
        }
    }
}
