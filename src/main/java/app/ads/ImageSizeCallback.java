/*
 * Glide target that receives one gallery cell's bitmap, decoded at the size passed to the
 * constructor, and puts it in the view holder's ImageView. Clearing the load swaps in the
 * placeholder instead.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import photo.editor.android.photoeditor.MyGalleryActivity;

/**
 * Glide target for one gallery cell: the image is loaded at the given size and shown in the
 * holder's ImageView.
 */
public class ImageSizeCallback extends CustomTarget<Bitmap> {
    public final MyGalleryActivity.GalleryAdapter adapter;
    public final MyGalleryActivity.GalleryAdapter.GalleryViewHolder holder;

    public ImageSizeCallback(MyGalleryActivity.GalleryAdapter adapter, int width, int height,
                             MyGalleryActivity.GalleryAdapter.GalleryViewHolder holder) {
        // Glide requests the bitmap at this size, and CustomTarget rejects sizes that are neither
        // positive nor Target.SIZE_ORIGINAL.
        super(width, height);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        holder.imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // The view must drop the bitmap here, because Glide may reuse it once the load is cleared.
        holder.imageView.setImageDrawable(placeholder);
    }
}
