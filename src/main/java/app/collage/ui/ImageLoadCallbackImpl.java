/*
 * Download callback that ignores the delivered result on completion and reloads the image from the
 * MaterialRes. It shows the image in the holder's ImageView only when the view exists and the
 * bitmap is non-null and not recycled. Errors and progress are ignored.
 */
package app.collage.ui;

import android.graphics.Bitmap;

public class ImageLoadCallbackImpl implements FileDownloader.DownloadCallback {

    public final BackgroundAdapter.ViewHolder holder;
    public final MaterialRes bitmapSource;

    public ImageLoadCallbackImpl(final BackgroundAdapter.ViewHolder holder, final MaterialRes bitmapSource){
        this.holder = holder;
        this.bitmapSource = bitmapSource;
    }

    @Override
    public void onComplete(Object result) {
        if(holder.image != null){
            final Bitmap bitmap = bitmapSource.loadBitmap();
            if(bitmap!=null && !bitmap.isRecycled()) {
                holder.image.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onProgress(Integer... values) {

    }
}
