/*
 * Receives a Glide bitmap at the requested width and height for one more-app row. On success it
 * shows the bitmap in the holder's logo and hides the progress bar. On failure it only hides the
 * progress bar, leaving the logo as it was.
 */
package app.effects;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import photo.editor.android.photoeditor.BooData.MagicStatusMoreAppActivity;

public class MagicBitmapTarget extends SimpleTarget<Bitmap> {
    public final MagicStatusMoreAppActivity.MoreAppAdapter.MoreAppViewHolder holder;

    public MagicBitmapTarget(MagicStatusMoreAppActivity.MoreAppAdapter adapter, int width, int height,
                             MagicStatusMoreAppActivity.MoreAppAdapter.MoreAppViewHolder holder) {
        super(width, height);
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        holder.logo.setImageBitmap(resource);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        holder.progressBar.setVisibility(View.GONE);
    }
}
